/*
 * Checks, through the Engine recorder, which native calls the GL view and its renderer make, with
 * what arguments and on which thread. Touch and lifecycle events enter through the view or the
 * activity and are read back after drainRenderThread. Surface and frame callbacks are called on
 * the renderer straight from the test thread.
 */
package uk.co.rentanix.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.internal.DoNotInstrument;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import enginestub.Engine;
import uk.co.rentanix.crackAttack.library.libActivity;

@DoNotInstrument
@RunWith(RobolectricTestRunner.class)
public class CLengineGLRendererTest {
	private ActivityController<libActivity> controller;
	private CLengineGLSurfaceView view;

	@Before
	public void setUp() {
		// The recorder is static and shared by all tests, so the counts below start from zero only
		// after this.
		Engine.reset();
		controller = Robolectric.buildActivity(libActivity.class).setup();
		// The cast fails if the content frame's first child is not the GL view.
		view = (CLengineGLSurfaceView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Waits until the render thread has run everything queued before. */
	private void drainRenderThread() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		controller.get().runOnRenderThread(done::countDown);
		assertTrue(done.await(5, TimeUnit.SECONDS));
	}

	@Test
	public void touchesReachTheEngineOnTheRenderThread() throws Exception {
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL};
		for (int action : actions) {
			view.onTouchEvent(MotionEvent.obtain(0, 0, action, 10f, 20f, 0));
		}
		drainRenderThread();
		List<Engine.Call> touches = Engine.calls("nativeOnTouch");
		// Four events go in but three calls come out, because the test expects ACTION_CANCEL to
		// reach no nativeOnTouch.
		assertEquals(3, touches.size());
		for (int i = 0; i < 3; i++) {
			// The forwarded codes 0, 1 and 2 match ACTION_DOWN, ACTION_UP and ACTION_MOVE, in the
			// order they were sent.
			assertEquals(i, touches.get(i).args[0]);
			assertEquals(10f, touches.get(i).args[1]);
			assertEquals(20f, touches.get(i).args[2]);
			// GLSurfaceView gives its render thread a name starting with GLThread.
			assertTrue(touches.get(i).thread.startsWith("GLThread"));
		}
	}

	@Test
	public void surfaceAndFramesReachTheEngine() {
		// Every GL10 method answers null except glGetString, so a renderer call to a method with a
		// primitive return would throw NullPointerException on unboxing.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> method.getName().equals("glGetString") ? "Stand-in GPU" : null);
		CLengineGLRenderer renderer = view.GetRenderer();
		renderer.onSurfaceCreated(gl, null);
		assertEquals(1, Engine.calls("nativeClear").size());
		assertEquals("Stand-in GPU", view.getGPUInfo());

		renderer.onSurfaceChanged(gl, 320, 240);
		DisplayMetrics dm = controller.get().getResources().getDisplayMetrics();
		Object[] resize = Engine.calls("nativeResize").get(0).args;
		assertEquals(320, resize[0]);
		assertEquals(240, resize[1]);
		assertEquals(dm.xdpi, resize[2]);
		assertEquals(dm.ydpi, resize[3]);

		renderer.lostTextures();
		view.setDimUI(true);
		renderer.onDrawFrame(gl);
		renderer.onDrawFrame(gl);
		// The lost-textures flag is set once and two frames follow, yet only one
		// nativeLostTextures is expected, so the first frame consumes it.
		assertEquals(1, Engine.calls("nativeLostTextures").size());
		assertEquals(2, Engine.calls("nativeRender").size());
		// The dim change is expected only after the main looper has run its queued work.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, view.getSystemUiVisibility());

		view.setDimUI(false);
		controller.get().update();
		assertEquals(View.SYSTEM_UI_FLAG_VISIBLE, view.getSystemUiVisibility());
	}

	@Test
	public void pauseAndResumeReachTheEngineOnTheRenderThread() throws Exception {
		controller.pause();
		drainRenderThread();
		assertTrue(Engine.calls("nativePause").get(0).thread.startsWith("GLThread"));
		controller.resume();
		drainRenderThread();
		// There are two resumes: one from setup(), which resumes the activity, and one from the
		// resume() above.
		assertEquals(2, Engine.calls("nativeResume").size());
	}
}
