// Part of the engine stand-in (see Engine.java): the file manager's native methods.
package enginestub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import uk.co.rentanix.io.CLfileManager;

@Implements(CLfileManager.class)
public class ShadowCLfileManager {
	@Implementation
	protected static void nativeIFStream(byte[] dataIn, int size) {
		Engine.call("nativeIFStream", dataIn, size);
	}

	@Implementation
	protected static int nativeOFStreamSize() {
		return Engine.dataToSave.length;
	}

	@Implementation
	protected static void nativeOFStreamRead(byte[] dataOut) {
		System.arraycopy(Engine.dataToSave, 0, dataOut, 0, dataOut.length);
	}

	@Implementation
	protected static void nativeTextureData(Object dataIn, int width, int height, int tex, boolean hasAlpha) {
		Engine.call("nativeTextureData", dataIn, width, height, tex, hasAlpha);
	}

	@Implementation
	protected static void nativePkmTextureData(byte[] dataIn, int width, int height, int tex) {
		Engine.call("nativePkmTextureData", dataIn, width, height, tex);
	}

	@Implementation
	protected static boolean nativeGetUsingExpansionFiles() {
		return Engine.usingExpansionFiles;
	}

	@Implementation
	protected static void nativeForceReturnToMainMenu() {
		Engine.call("nativeForceReturnToMainMenu");
	}

	@Implementation
	protected static void nativeSetSharedStorageUnavailable() {
		Engine.call("nativeSetSharedStorageUnavailable");
	}

	@Implementation
	protected static void nativeSetExpansionFilesUnavailable() {
		Engine.call("nativeSetExpansionFilesUnavailable");
	}

	@Implementation
	protected static void nativeSetExpansionFilesAvailable() {
		Engine.call("nativeSetExpansionFilesAvailable");
	}

	@Implementation
	protected static void nativeExpansionFileDownloadDidComplete() {
		Engine.call("nativeExpansionFileDownloadDidComplete");
	}

	@Implementation
	protected static void nativeExpansionFileDownloadDidFail() {
		Engine.call("nativeExpansionFileDownloadDidFail");
	}

	@Implementation
	protected static void nativeConnectionDidFinishLoading(int downloadIndex) {
		Engine.call("nativeConnectionDidFinishLoading", downloadIndex);
	}

	@Implementation
	protected static void nativeConnectionDidFailWithError(int downloadIndex, String errorDesc) {
		Engine.call("nativeConnectionDidFailWithError", downloadIndex, errorDesc);
	}
}
