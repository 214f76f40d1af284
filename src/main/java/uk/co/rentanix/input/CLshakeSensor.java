/*
 * Detects shakes from accelerometer events and reports each one to native code through
 * nativeHandleShake. registerListener attaches the listener to the default accelerometer and
 * unregisterListener detaches it. Both of them, and the listener itself, do nothing while
 * SHAKE_SENSOR_ENABLED is false.
 */
package uk.co.rentanix.input;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import uk.co.rentanix.crackAttack.library.libActivity;

public class CLshakeSensor
{
	private static final native void nativeHandleShake();
	
	private static boolean SHAKE_SENSOR_ENABLED = false;
	
	private static libActivity mMainActivity = null;
	
	private SensorManager mSensorManager;
	
	public CLshakeSensor(libActivity pMainActivity)
	{
		mMainActivity = pMainActivity;
	}

	private int numMovements = 0;
	private long lastMovementTime = 0;
	private long nextSensorSampleTime = System.currentTimeMillis();
	private float [] gravity = {0,0,0};
	static float [] movement = {0,0,0};

	private final SensorEventListener mSensorEventListener = new SensorEventListener()
	{
		public void onSensorChanged(SensorEvent se)
		{
			// is the sensor enabled?
			if (SHAKE_SENSOR_ENABLED == false)
				return;
			
			// every 50ms
			long curTime = System.currentTimeMillis();
	        // A reading is used at most once every 50 ms; events that arrive sooner are dropped
	        // without updating the filter.
	        if (nextSensorSampleTime < curTime)
		    {
				// low-pass filter to isolate gravity
				gravity[0] = 0.8f * gravity[0] + (1 - 0.8f) * se.values[0];
				gravity[1] = 0.8f * gravity[1] + (1 - 0.8f) * se.values[1];
				gravity[2] = 0.8f * gravity[2] + (1 - 0.8f) * se.values[2];
				
				movement[1] = movement[0] = movement[2] = 0;
				movement[0] = se.values[0] - gravity[0];
				movement[1] = se.values[1] - gravity[1];
				movement[2] = se.values[2] - gravity[2];
				
				// This is the squared length of the movement, so the threshold of 20 means a
				// length above about 4.47.
				float strength = movement[0]*movement[0] + movement[1]*movement[1] + movement[2]*movement[2];
				
				if (strength > 20)
				{
					numMovements++;
					lastMovementTime = curTime;
				}
				else
				{
					// reset count if no movement for a while
					if ((lastMovementTime + 500) < curTime)
					{
						numMovements = 0;
					}
				}
				
				// number of movements to register for a shake
				if (numMovements > 5)
				{
					numMovements 		= 0;
					lastMovementTime 	= curTime;
					
					// it's a shake!
					nativeHandleShake();
				}
							
				// nexttime
				nextSensorSampleTime = curTime + 50;
		    }				
		}

		public void onAccuracyChanged( Sensor sensor, int accuracy )
		{
			// ignore
		}		
	};
	
	public void registerListener()
	{
		if (SHAKE_SENSOR_ENABLED)
		{
			mSensorManager = (SensorManager)mMainActivity.getSystemService( Context.SENSOR_SERVICE );
			if (mSensorManager != null)
			{
				mSensorManager.registerListener( mSensorEventListener, mSensorManager.getDefaultSensor( Sensor.TYPE_ACCELEROMETER ), SensorManager.SENSOR_DELAY_NORMAL );
			}
		}
	}

	public void unregisterListener()
	{
		if (SHAKE_SENSOR_ENABLED && mSensorManager!=null)
		{
			mSensorManager.unregisterListener( mSensorEventListener );
		}
	}
}
