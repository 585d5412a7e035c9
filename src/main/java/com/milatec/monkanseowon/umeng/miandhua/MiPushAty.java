package com.milatec.monkanseowon.umeng.miandhua;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.milatec.monkanseowon.ui.MainAty;
import com.umeng.message.UmengNotifyClickActivity;

/**
 * Landing screen for vendor push clicks: it forwards straight to MainAty's composition tab.
 */
public class MiPushAty extends UmengNotifyClickActivity {

	/**
	 * Log tag holding the full class name.
	 */
	private static String TAG = "com.milatec.monkanseowon.umeng.miandhua.MiPushAty";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // The screen shows nothing itself: it opens MainAty on the composition tab and finishes at
        // once.
        Intent intent = new Intent(this, MainAty.class);
        intent.putExtra(MainAty.KEY_SHOW_POSITION, MainAty.FGT_COMPOSITION_CHANGES);
        startActivity(intent);
		finish();
	}

	@Override
	public void onMessage(Intent intent) {
		super.onMessage(intent);

		// The raw message is only logged after the base class has handled it.
		String body = intent.getStringExtra("body");
		Log.e(TAG, body);
	}

}
