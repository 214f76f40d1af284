package uk.co.rentanix.iap;

import android.content.Context;
import android.content.Intent;

import com.netease.ntunisdk.SdkBaidu;
import com.netease.ntunisdk.base.OnFinishInitListener;
import com.netease.ntunisdk.base.OnOrderCheckListener;
import com.netease.ntunisdk.base.OrderInfo;

import uk.co.rentanix.crackAttack.library.libActivity;
import uk.co.rentanix.util.CLlog;

/**
 * Buys items through the store channel SdkBaidu and passes each result back to the engine.
 */
public class CLbaiduPurchaseManager extends CLpurchaseManager implements OnOrderCheckListener
{
	private SdkBaidu mSdk = null;

	public CLbaiduPurchaseManager(Context context, libActivity thisActivity)
	{
		super(context, thisActivity);
	}

	/**
	 * The channel takes its keys from its own props, so pSECRET is not needed here.
	 */
	@Override
	public void initialise(String pSECRET)
	{
		CLlog.i(TAG, "initialise");
		mSdk = new SdkBaidu(getActivity());
		// This manager is the order listener, so every checkOrder result returns to
		// orderCheckDone.
		mSdk.setOrderListener(this);
		mSdk.init(new OnFinishInitListener() {
			public void finishInit(int code)
			{
				// Only code 0 marks purchases as started. An SDK init failure leaves
				// purchaseIsSupported false.
				mStarted = (code == 0);
			}
		});
	}

	@Override
	public void purchaseItem(String glProductID)
	{
		CLlog.i(TAG, "purchaseItem " + glProductID);
		// A fresh OrderInfo each time, so every purchase gets a new order id.
		mSdk.checkOrder(new OrderInfo(glProductID));
	}

	/**
	 * Status 2 is a paid order; anything else failed.
	 */
	@Override
	public void orderCheckDone(OrderInfo order)
	{
		CLlog.i(TAG, "orderCheckDone " + order.getProductId() + " status " + order.getOrderStatus());
		// Cancelled, failed and unknown orders all report failure with false.
		if (order.getOrderStatus() == 2)
			nativeHandleCompletedTransaction(order.getProductId());
		else
			nativeHandleFailedTransaction(false);
	}

	/**
	 * The channel lists no products.
	 */
	@Override
	public void refreshProductDetails(String[] pIdList)
	{
		nativeRefreshProductListFailed();
	}

	@Override
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		// No result belongs to this channel, so libActivity passes every result on to super.
		return false;
	}

	@Override
	public void resume()
	{
		if (mSdk != null)
			mSdk.sdkOnResume();
	}

	@Override
	public void close()
	{
		if (mSdk != null)
			mSdk.exit();
	}
}
