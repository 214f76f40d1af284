/*
 * Abstract base for in-app purchasing: subclasses carry out initialisation, purchases, product
 * refreshes, resume and close, and report results to native code through the static native
 * callbacks. The base class itself only holds the context and activity, a started flag that
 * purchaseIsSupported returns, and a check on price strings.
 */
package uk.co.rentanix.iap;

import android.content.Context;
import android.content.Intent;

import uk.co.rentanix.crackAttack.library.libActivity;
import uk.co.rentanix.util.CLlog;

public abstract class CLpurchaseManager
{
    public static final String TAG = "PurchaseManager";
    
    private CLpurchaseManager mPurchaseManager;
    private Context mContext;
    public boolean mStarted;
    /**
     * This is static, so every instance's getActivity returns the activity from the most recently
     * constructed manager.
     */
    private static libActivity mActivity;
    
    public CLpurchaseManager(Context context, libActivity thisActivity)
	{
    	mContext = context;
		mActivity = thisActivity;
		mPurchaseManager = this;
    	// It stays false until a subclass sets it, so purchases are reported as unsupported until
    	// then.
    	mStarted = false;
    }
    
	public abstract void initialise(String pSECRET); 
	public abstract boolean handleActivityResult(int requestCode, int resultCode, Intent data);
	public abstract void close();

	public abstract void purchaseItem(String glProductID);
	
	public abstract void refreshProductDetails(String[] pIdList);

	public libActivity getActivity()
	{
		return mActivity;
	}
	
	public boolean purchaseIsSupported()
	{
		return mStarted;
	}
		
    public boolean currencySymbolSupported(String priceString)
    {
    	CLlog.i(TAG, "currencySymbolSupported");
    	// This is true when the price contains the dollar sign or any of the three escaped
    	// symbols: "$0.99" gives true and "kr 10" gives false. A null price string throws a
    	// NullPointerException.
    	boolean retValue = ((priceString.contains("\u00a3") ||
    			priceString.contains("$") ||
    			priceString.contains("\u20ac") ||
    			priceString.contains("\u00a5")));
    	if (retValue)
    		CLlog.i(TAG, "currencySymbolSupported returned TRUE");
    	else
    		CLlog.i(TAG, "currencySymbolSupported returned FALSE");
    	
    	return retValue;
    }
    
    // ------------------------------------------------------------------
    //  NATIVE CALLS
    // ------------------------------------------------------------------

    public static native void nativeSetProductDetails (String id, String title, String desc, float price, String priceString);
    public static native void nativeHandleCompletedTransaction(String data);
    public static native void nativeRefreshProductListCompleted();
    public static native void nativeRefreshProductListFailed();
    public static native void nativeHandleFailedTransaction(boolean userCanceled);
    public static native void nativeHandleItemState ( String sku, boolean isOwned );
        
	public abstract void resume();
}
