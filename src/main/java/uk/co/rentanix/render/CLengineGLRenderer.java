/*
 * Connects GLSurfaceView's render thread to a native engine. Surface creation clears native state
 * and records the GPU name, and each surface change passes the pixel size and display DPI to
 * native code. Each frame sleeps to keep to about a 16 ms cadence, reloads textures if flagged,
 * renders natively, then posts an activity update to the UI thread. startTime_ is shared by
 * onSurfaceCreated and onDrawFrame for that pacing, and lostTextures_ is set by lostTextures() and
 * consumed by the next frame.
 */
package uk.co.rentanix.render;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import uk.co.rentanix.crackAttack.library.libActivity;
import uk.co.rentanix.util.CLlog;

class CLengineGLRenderer implements GLSurfaceView.Renderer {
    private static final String TAG = "CrackAttackEngineGLRenderer";

    private long startTime_;
    /**
     * Set by lostTextures(); the next onDrawFrame reloads textures and clears it, and
     * onSurfaceCreated also clears it.
     */
    private boolean lostTextures_;
    private String gpuName;

    private libActivity activity_;

    // Constructor
    public CLengineGLRenderer(Context context, libActivity activity) {
        activity_ = activity;

        lostTextures_ = false;
    }

    // Native calls
    private native void nativeClear();

    private native void nativeResize(int w, int h, float xdpi, float ydpi);

    private native void nativeRender();

    private native void nativeLostTextures();

    private native void nativeOnTouch(int action, float x, float y);

    private native void nativeResume();

    private native void nativePause();

    // Implement renderer methods
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        CLlog.i(TAG, "OnSurfaceCreated");

        nativeClear();
        lostTextures_ = false;

        startTime_ = System.currentTimeMillis();

        try {
            // Falls back to an empty string if the query throws, so getGPUInfo returns "" rather
            // than failing.
            gpuName = gl.glGetString(GL10.GL_RENDERER);
        } catch (Exception e) {
            gpuName = "";
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int w, int h) {
        CLlog.i(TAG, "OnSurfaceChanged " + w + " " + h);

        DisplayMetrics dm = new DisplayMetrics();
        activity_.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // DPI statistics
        float xDpi = dm.xdpi;
        float yDpi = dm.ydpi;

        nativeResize(w, h, xDpi, yDpi);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        long endTime = System.currentTimeMillis();

        // dt runs from the end of the previous frame's sleep to now, so it covers the last render
        // plus the wait for this call.
        int dt = (int) (endTime - startTime_);
        final int targetDt = 16;
        // The 2 ms margin absorbs sleep overshoot: with dt = 5 the thread sleeps 16 - 5 - 2 = 9
        // ms, and with dt of 14 or more it does not sleep.
        int sleepTime = targetDt - dt - 2;
        if (sleepTime > 0) {
            try {
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
            }
        }

        // Taken after the sleep so the next frame's dt excludes this sleep.
        startTime_ = System.currentTimeMillis();

        // Textures are restored before nativeRender so this frame already draws with them.
        if (lostTextures_) {
            nativeLostTextures();
            lostTextures_ = false;
        }

        nativeRender();

        // Posted every frame and not waited on, so the activity update runs on the UI thread while
        // rendering continues.
        activity_.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity_.update();
            }
        });
    }

    // CLengineGLRenderer methods
    public void onPause() {
        CLlog.i(TAG, "CLengineGLRenderer::onPause");
        nativePause();
    }

    public void onResume() {
        nativeResume();
    }

    public void lostTextures() {
        lostTextures_ = true;
    }

    /**
     * Maps DOWN, UP and MOVE to native codes 0, 1 and 2. Any other action value, including ones
     * carrying pointer index bits, is dropped.
     */
    public void handleTouchEvent(int action, float x, float y) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                nativeOnTouch(0, x, y);
                break;

            case MotionEvent.ACTION_UP:
                nativeOnTouch(1, x, y);
                break;

            case MotionEvent.ACTION_MOVE:
                nativeOnTouch(2, x, y);
                break;

            default:
                break;
        }

    }

    /**
     * Null until onSurfaceCreated has run.
     */
    public String getGPUInfo() {
        return gpuName;
    }

}
