/*
 * Opened through a URI: stores the whole URI in the app's ".v2.playerprefs" SharedPreferences,
 * keyed by its scheme, then hands off to UnityPlayerActivity. onCreate must set mThisActivity
 * before it posts the message, because the static handler reads it.
 */
package com.fenvevio.bokuneko.scheme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.unity3d.player.UnityPlayerActivity;

public class SchemeIntentActivity extends Activity
{
	private static Handler mMoveActivityHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
    		// Null means the hand-off already ran, so a repeated message does nothing.
    		if( mThisActivity != null ) {
    			Intent i = new Intent( mThisActivity.getApplication(), UnityPlayerActivity.class );
    			mThisActivity.startActivity(i);
    			mThisActivity.finish();
    			mThisActivity = null;
    		}
    	}
    };
    private static Activity mThisActivity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Context context = getApplicationContext();

		// PlayerPrefsで設定保存
		Intent intent = getIntent();
		// Launches without a URI or scheme skip storing and still move on to Unity.
		Uri data = (intent != null) ? intent.getData() : null;
		if (data != null && data.getScheme() != null) {
			String prefsName = context.getPackageName() + ".v2.playerprefs";
			SharedPreferences packagePrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = packagePrefs.edit();
			editor.putString(data.getScheme(), data.toString());
			editor.commit();
		}

		// 少し待ってからUnityPlayerActivityへ遷移
		mThisActivity = this;
		// The delay is 10 ms.
		mMoveActivityHandler.sendEmptyMessageDelayed( 0, 10 );
	}

}
