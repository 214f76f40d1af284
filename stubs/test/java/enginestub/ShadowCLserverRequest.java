// Part of the engine stand-in (see Engine.java): the server request's native methods.
package enginestub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import uk.co.rentanix.util.CLserverRequest;

@Implements(CLserverRequest.class)
public class ShadowCLserverRequest {
	@Implementation
	protected static void nativeServerRequestDidFinishLoading(int requestID, boolean isReconnect, byte[] buffer) {
		Engine.call("nativeServerRequestDidFinishLoading", requestID, isReconnect, buffer);
	}

	@Implementation
	protected static void nativeServerRequestDidFailWithError(int requestID, String error) {
		Engine.call("nativeServerRequestDidFailWithError", requestID, error);
	}
}
