/*
 * Maps each sign-in provider to an integer value; the providers run from 0 to 2 and NO_OPERATOR is
 * -1.
 */
package com.nortevo.cricae.ptvsports.enums;

public enum LoginOperators {

    GOOGLE_PLUS(0),
    FACEBOOK(1),
    BY_MOBILE(2),
    NO_OPERATOR(-1);

    private int value;
    LoginOperators(int value){
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }

}
