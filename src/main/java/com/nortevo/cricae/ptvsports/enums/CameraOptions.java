/*
 * Pairs the two image-source choices with fixed integer values that getValue returns.
 */
package com.nortevo.cricae.ptvsports.enums;

public enum CameraOptions {

    TakePicture(0),
    Gallery(1);

    private int value;

    private CameraOptions(int value){
        this.value = value;
    }

    public int getValue(){
        return this.value;
    }
}
