/*
 * Loads the native library when the class is initialised. onCreate then builds the file manager,
 * audio system, shake sensor, GL view and purchase manager, and publishes the activity, file
 * manager and purchase manager in static fields for callers without a reference. Resume and pause
 * go to the GL view, sensor and music; activity results and destroy go to the purchase manager.
 * onCreate must run before the instance methods, since each of them dereferences fields it sets.
 */
package uk.co.rentanix.crackAttack.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import uk.co.rentanix.audio.CLaudioSystem;
import uk.co.rentanix.iap.CLbaiduPurchaseManager;
import uk.co.rentanix.iap.CLpurchaseManager;
import uk.co.rentanix.input.CLshakeSensor;
import uk.co.rentanix.io.CLfileManager;
import uk.co.rentanix.render.CLengineGLSurfaceView;
import uk.co.rentanix.util.CLlog;

/**
 * The game activity: hosts the engine's GL view and creates the Java services the engine calls,
 * forwarding the lifecycle to them.
 */
public class libActivity extends Activity
{
	private static final String TAG = "libActivity";

	static
	{
		// Runs once when the class is initialised, so the library is loaded before any instance
		// exists; a missing library throws UnsatisfiedLinkError here.
		System.loadLibrary("crackattack");
	}

	/**
	 * Static, so the engine and the helper classes reach the latest created activity.
	 */
	private static libActivity mActivity = null;
	private static CLfileManager mFileManager = null;
	private static CLpurchaseManager mPurchaseManager = null;

	private CLengineGLSurfaceView mGLView;
	private CLshakeSensor mShakeSensor;

	public static libActivity getActivityInstance()
	{
		return mActivity;
	}

	public static CLfileManager getFileManager()
	{
		return mFileManager;
	}

	public static CLpurchaseManager getPurchaseManager()
	{
		return mPurchaseManager;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		CLlog.i(TAG, "onCreate " + getIntent());
		super.onCreate(savedInstanceState);
		// Set before the helpers are built, so anything they reach through getActivityInstance
		// while being constructed already sees this activity.
		mActivity = this;

		mFileManager = new CLfileManager(this);
		mFileManager.init();
		// The instance is not kept; the later musicResume and musicPause calls are static.
		new CLaudioSystem(this, this);
		mShakeSensor = new CLshakeSensor(this);

		mGLView = new CLengineGLSurfaceView(this, this);
		setContentView(mGLView);

		// Only constructed here; initialise is left to a later caller.
		mPurchaseManager = new CLbaiduPurchaseManager(this, this);
	}

	/**
	 * Called on the UI thread after each frame.
	 */
	public void update()
	{
		mGLView.updateUI();
	}

	public void runOnRenderThread(Runnable r)
	{
		mGLView.queueEvent(r);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mGLView.onResume();
		mShakeSensor.registerListener();
		CLaudioSystem.musicResume();
		// onPause has no matching purchase call; the manager is closed only in onDestroy.
		mPurchaseManager.resume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		mGLView.onPause();
		mShakeSensor.unregisterListener();
		CLaudioSystem.musicPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The purchase manager gets the result first; only results it does not claim reach the
		// default handling.
		if (!mPurchaseManager.handleActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy()
	{
		// Closed before super.onDestroy; for the Baidu manager this calls the channel's exit if
		// initialise created one.
		mPurchaseManager.close();
		super.onDestroy();
	}
}
