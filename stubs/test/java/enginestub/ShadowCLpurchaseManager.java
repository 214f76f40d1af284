// Part of the engine stand-in (see Engine.java): the purchase manager's native methods.
package enginestub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import uk.co.rentanix.iap.CLpurchaseManager;

@Implements(CLpurchaseManager.class)
public class ShadowCLpurchaseManager {
	@Implementation
	protected static void nativeHandleCompletedTransaction(String data) {
		Engine.call("nativeHandleCompletedTransaction", data);
	}

	@Implementation
	protected static void nativeRefreshProductListFailed() {
		Engine.call("nativeRefreshProductListFailed");
	}

	@Implementation
	protected static void nativeHandleFailedTransaction(boolean userCanceled) {
		Engine.call("nativeHandleFailedTransaction", userCanceled);
	}
}
