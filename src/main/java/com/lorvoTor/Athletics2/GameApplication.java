/*
 * Hands the application to AdApi.applicationInit at startup, before any activity is created.
 */
package com.lorvoTor.Athletics2;

import android.app.Application;

import com.yd.sdk.api.AdApi;

public class GameApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		AdApi.applicationInit(this);
	}
}
