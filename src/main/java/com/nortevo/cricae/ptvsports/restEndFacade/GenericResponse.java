package com.nortevo.cricae.ptvsports.restEndFacade;

/**
 * The envelope of the backend's replies.
 */
public class GenericResponse extends BaseModel {
}
