package com.nortevo.cricae.ptvsports.services;

import android.content.Context;

public abstract interface IApplicationPushObserver {

	public abstract void processPushMessage(Context paramContext,
			BaseResponseModel paramBaseResponseModel);
}
