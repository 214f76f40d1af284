/*
 * Tests the Baidu purchase manager that libActivity's onCreate creates, against the fake BDGameSDK
 * and an Engine stub that records each native call by name. Both fakes are reset before the
 * activity is built, so no calls or settings carry over between tests.
 */
package uk.co.rentanix.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.gamesdk.BDGameSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.internal.DoNotInstrument;

import enginestub.Engine;
import uk.co.rentanix.crackAttack.library.libActivity;

@DoNotInstrument
@RunWith(RobolectricTestRunner.class)
public class CLbaiduPurchaseManagerTest {
	private CLpurchaseManager purchases;

	@Before
	public void setUp() {
		Engine.reset();
		BDGameSDK.reset();
		Robolectric.buildActivity(libActivity.class).setup();
		purchases = libActivity.getPurchaseManager();
	}

	@Test
	public void purchaseIsUnpaidUnlessTheStoreSaysPaid() {
		purchases.initialise("secret");
		assertTrue(purchases.purchaseIsSupported());
		purchases.purchaseItem("gems");
		assertEquals("gems", BDGameSDK.lastPayOrder.productName);
		// With no pay result scripted, the order comes back unpaid, so the engine gets one failure
		// call with false and no completion.
		assertEquals(false, Engine.calls("nativeHandleFailedTransaction").get(0).args[0]);
		assertTrue(Engine.calls("nativeHandleCompletedTransaction").isEmpty());

		BDGameSDK.setPayResult(0);
		purchases.purchaseItem("gems");
		// Pay result 0 gives status 2, so the product id goes to the completion call and the
		// failure count stays at 1.
		assertEquals("gems", Engine.calls("nativeHandleCompletedTransaction").get(0).args[0]);
		assertEquals(1, Engine.calls("nativeHandleFailedTransaction").size());
	}

	@Test
	public void failedInitLeavesPurchasesUnsupported() {
		BDGameSDK.initResult = -10;
		purchases.initialise("secret");
		// Init result -10 is reported as code 1, so mStarted stays false.
		assertFalse(purchases.purchaseIsSupported());
	}

	@Test
	public void productListFails() {
		purchases.refreshProductDetails(new String[] {"gems"});
		assertEquals(1, Engine.calls("nativeRefreshProductListFailed").size());
	}

	@Test
	public void currencySymbolsAreRecognised() {
		// A pound sign is accepted and a CHF prefix is not.
		assertTrue(purchases.currencySymbolSupported("\u00a30.99"));
		assertFalse(purchases.currencySymbolSupported("CHF 1.00"));
	}
}
