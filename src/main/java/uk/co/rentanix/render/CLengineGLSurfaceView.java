/*
 * Builds the OpenGL ES 2.0 surface that hosts CLengineGLRenderer and relays input and lifecycle to
 * it. Touch events are copied and queued onto the GL thread, and pause and resume are handed to
 * the activity's runOnRenderThread before the base class pauses or resumes. System UI dimming is
 * deferred: setDimUI records a pending change and updateUI applies it. The activity and both UI
 * flags are static, so they are shared by every instance and reset by each constructor.
 */
package uk.co.rentanix.render;

import static android.opengl.GLDebugHelper.CONFIG_CHECK_GL_ERROR;
import static android.opengl.GLDebugHelper.CONFIG_CHECK_THREAD;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.View;

import uk.co.rentanix.crackAttack.library.libActivity;
import uk.co.rentanix.util.CLlog;

public class CLengineGLSurfaceView extends GLSurfaceView {
    private static final String TAG = "crackAttackEngineGLSurface";

    private CLengineGLRenderer renderer_;

    /**
     * Static, so each new view overwrites the activity used by onPause and onResume.
     */
    private static libActivity activity_;
    private static boolean shouldDimUI_ = false;
    private static boolean shouldChangeUI_ = false;

    // Constructor
    public CLengineGLSurfaceView(Context context, libActivity thisActivity) {
        super(context);

        // Must precede setRenderer so the GL thread creates a 2.0 context.
        setEGLContextClientVersion(2);

        activity_ = thisActivity;
        shouldDimUI_ = false;
        shouldChangeUI_ = false;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            // Asks to keep the EGL context, and with it the textures, across pause. The method
            // exists only from Honeycomb on.
            setPreserveEGLContextOnPause(true);
        }

        renderer_ = new CLengineGLRenderer(context, thisActivity);
        setDebugFlags(CONFIG_CHECK_GL_ERROR | CONFIG_CHECK_THREAD);
        // Starts the render thread, so the setup calls above must come first.
        setRenderer(renderer_);

        setFocusableInTouchMode(true);
        requestFocus();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // The values are copied into finals because the MotionEvent may be reused once this method
        // returns, before the queued Runnable runs.
        final int action = event.getAction();
        final float x = event.getX();
        final float y = event.getY();

        if (renderer_ != null) {
            queueEvent(new Runnable() {
                public void run() {
                    renderer_.handleTouchEvent(action, x, y);
                }
            });
        }
        // Consuming every event keeps later MOVE and UP events coming to this view.
        return true;
    }

    /**
     * Applies only a change recorded by setDimUI and then clears the pending flag either way.
     * Below Ice Cream Sandwich the change is dropped.
     */
    public void updateUI() {
        if (shouldChangeUI_) {
            if (shouldDimUI_) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    this.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                }
            } else {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    this.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }
        }
        shouldChangeUI_ = false;
    }

    public void setDimUI(boolean dimUI) {
        // Only a real change marks work: setDimUI(true) twice in a row queues one update.
        if (shouldDimUI_ != dimUI) {
            shouldChangeUI_ = true;
        }
        shouldDimUI_ = dimUI;
    }

    public void onPause() {
        CLlog.i(TAG, "CLengineGLSurfaceView::onPause");
        if (renderer_ != null) {
            // The renderer's pause is handed off before super.onPause pauses the GL thread.
            activity_.runOnRenderThread(new Runnable() {
                public void run() {
                    renderer_.onPause();
                }
            });
        }

        super.onPause();
    }

    public void onResume() {
        if (renderer_ != null) {
            // The resume call is handed off first, then super.onResume restarts the GL thread.
            activity_.runOnRenderThread(new Runnable() {
                public void run() {
                    renderer_.onResume();
                }
            });
        }
        super.onResume();
    }

    // Methods
    public CLengineGLRenderer GetRenderer() {
        return renderer_;
    }

    public String getGPUInfo() {
        // Gives "" when there is no renderer; the renderer itself may still give null before its
        // surface exists.
        return (renderer_ != null) ? renderer_.getGPUInfo() : "";
    }

}
