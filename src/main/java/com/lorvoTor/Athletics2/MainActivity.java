/*
 * Main game activity: starts AdApi with itself, builds the SoundManagerMP that tests reach through
 * the public field, and passes resume and pause on to AdApi.
 */
package com.lorvoTor.Athletics2;

import android.app.Activity;
import android.os.Bundle;

import com.yd.sdk.api.AdApi;

public class MainActivity extends Activity {
	public SoundManagerMP mSoundManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdApi.init(this);
		mSoundManager = new SoundManagerMP();
		mSoundManager.initSounds(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdApi.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AdApi.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Players are released while the activity is still alive, before super.onDestroy.
		mSoundManager.cleanup();
		super.onDestroy();
	}
}
