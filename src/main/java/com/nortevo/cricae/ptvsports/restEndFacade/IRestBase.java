/*
 * Callback through which RestEndFacade hands back a request id and its result list.
 */
package com.nortevo.cricae.ptvsports.restEndFacade;

public interface IRestBase {
    void OnRestReceive(Object id, Object model);
}
