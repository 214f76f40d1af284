/*
 * Launcher activity that makes its window fullscreen with no title bar, then starts libActivity
 * with FLAG_ACTIVITY_NEW_TASK and an empty CRACK_ATTACK_ANDROID_FLAGS extra. It does this when
 * created and again for each new intent, and otherwise only logs its lifecycle events.
 */
package com.netease.crackattack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import uk.co.rentanix.crackAttack.library.libActivity;

public class CrackAttack extends Activity {
	private static final String TAG = "crackAttackLauncher";
	
	/**
	 * Both onCreate and onNewIntent call this, so each of them starts libActivity again.
	 */
	void launchLibActivity(){
		Intent intent = new Intent(this, libActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle b = new Bundle();
		b.putString("CRACK_ATTACK_ANDROID_FLAGS", "");
		intent.putExtras(b);
		startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "onCreate " + getIntent());
		super.onCreate(savedInstanceState);
		
        // requestWindowFeature has to run before any content is added to the window, so the window
        // setup comes before the launch.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		
        launchLibActivity();
	}

    @Override
    public void onNewIntent(Intent intent) {
		Log.i(TAG, "OnNewIntent " + intent);
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it instead of the one that
		// first created the activity.
		setIntent(intent);
        launchLibActivity();
    }
	
	@Override
	protected void onStart() {
		Log.i(TAG, "onStart");
		super.onStart();
	}

    @Override
    protected void onRestart() {
    	Log.i(TAG, "onRestart");
        super.onRestart();
    }
    
	@Override
	protected void onStop() {
		Log.i(TAG, "onStop");
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		Log.i(TAG, "onDestroy");
		super.onDestroy();
	}
}
