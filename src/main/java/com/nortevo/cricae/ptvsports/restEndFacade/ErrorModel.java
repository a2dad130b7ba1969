package com.nortevo.cricae.ptvsports.restEndFacade;

/**
 * A failed request: the HTTP status (or -1, -2 for local failures), the exception text and the
 * reason, which starts empty.
 */
public class ErrorModel extends BaseModel {
    private int status;
    private String exception;

    public ErrorModel() {
        setReason("");
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }
}
