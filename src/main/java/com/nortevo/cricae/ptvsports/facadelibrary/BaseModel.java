package com.nortevo.cricae.ptvsports.facadelibrary;

/**
 * Common type of the models that the backend's replies are read into.
 */
public class BaseModel {
}
