package com.nortevo.cricae.ptvsports.models;

import com.nortevo.cricae.ptvsports.facadelibrary.BaseModel;

/**
 * The backend's reply to a message sent to the show's host.
 */
public class ResponseSendMessageToHostModel extends BaseModel {
}
