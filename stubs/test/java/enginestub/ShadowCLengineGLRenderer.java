// Part of the engine stand-in (see Engine.java): the renderer's native methods.
package enginestub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "uk.co.rentanix.render.CLengineGLRenderer")
public class ShadowCLengineGLRenderer {
	@Implementation
	protected void nativeClear() {
		Engine.call("nativeClear");
	}

	@Implementation
	protected void nativeResize(int w, int h, float xdpi, float ydpi) {
		Engine.call("nativeResize", w, h, xdpi, ydpi);
	}

	@Implementation
	protected void nativeRender() {
		Engine.call("nativeRender");
	}

	@Implementation
	protected void nativeLostTextures() {
		Engine.call("nativeLostTextures");
	}

	@Implementation
	protected void nativeOnTouch(int action, float x, float y) {
		Engine.call("nativeOnTouch", action, x, y);
	}

	@Implementation
	protected void nativeResume() {
		Engine.call("nativeResume");
	}

	@Implementation
	protected void nativePause() {
		Engine.call("nativePause");
	}
}
