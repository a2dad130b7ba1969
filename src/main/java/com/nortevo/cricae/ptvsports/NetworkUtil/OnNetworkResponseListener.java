/*
 * Callback pair for network calls: one receives the parsed response model, the other receives an
 * error message.
 */
package com.nortevo.cricae.ptvsports.NetworkUtil;

import com.nortevo.cricae.ptvsports.services.BaseResponseModel;

public interface OnNetworkResponseListener
{
	public void onResponseReceive(BaseResponseModel baseResponseModel);
	public void onErrorReceive(String message);
}
