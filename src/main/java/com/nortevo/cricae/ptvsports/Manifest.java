/*
 * Exposes the app's C2D_MESSAGE permission name as a string constant.
 */
package com.nortevo.cricae.ptvsports;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.nortevo.cricae.ptvsports.permission.C2D_MESSAGE";
  }
}
