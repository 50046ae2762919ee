/*
 * Keeps at most one billing operation running: flagStartAsync claims mAsyncOperation and
 * flagEndAsync frees it, both synchronized on the helper, so a second start throws
 * IabAsyncInProgressException. Only startSetup works before the service connects and reports
 * support; until then flagStartAsync throws IllegalStateException. Query and consume free the slot
 * on their worker thread before posting the listener to mHandler, so that listener may start the
 * next operation. A purchase holds the slot until handleActivityResult receives its request code.
 * dispose refuses while the slot is held, and it unbinds the connection that startSetup made.
 */
package com.iap.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Talks to Google Play's in-app billing service (API version 3). Setup binds the service; queries and
 * consumption run on a worker thread and report on the UI thread; a purchase is started as the
 * service's buy intent and ends in handleActivityResult. Only one operation runs at a time.
 * The signature of a purchase is not checked here: it is handed on with the receipt.
 */
public class IabHelper {

    /**
     * Package-private because IabResult.isSuccess compares against it; every other code counts as
     * a failure.
     */
    static final int BILLING_RESPONSE_RESULT_OK = 0;
    private static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    private static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    private static final int IABHELPER_BAD_RESPONSE = -1002;

    private static final String TAG = "IabHelper";
    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_INAPP = "inapp";
    private static final String RESPONSE_CODE = "RESPONSE_CODE";

    private final Context mContext;
    private final String mSignatureBase64;
    /**
     * Bound to the main looper, so query and consume listeners run on the UI thread although their
     * work runs on a worker thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only in onServiceConnected; null before the service connects, after it disconnects and
     * after dispose.
     */
    private IInAppBillingService mService;
    private ServiceConnection mServiceConn;
    /**
     * True only once isBillingSupported returned 0. dispose clears it, after which every operation
     * throws IllegalStateException.
     */
    private boolean mSetupDone;
    /**
     * Name of the running operation, or null when none runs; it is touched only inside
     * synchronized methods and also appears in the exception messages.
     */
    private String mAsyncOperation;
    /**
     * Set together with mPurchaseListener only when a buy screen is started; a non-null listener
     * marks a purchase that is waiting for its result.
     */
    private int mRequestCode;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /** Thrown when an operation starts, or the helper is disposed, while another operation runs. */
    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    public IabHelper(Context ctx, String base64PublicKey) {
        // The application context outlives any Activity, and the same context must bind the
        // connection and later unbind it.
        mContext = ctx.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // No package answers the bind intent, so the listener runs at once on the caller's thread
        // with code 3. No connection is made, and mServiceConn stays null, so dispose unbinds
        // nothing.
        if (mContext.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()) {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "billing unavailable"));
            return;
        }
        mServiceConn = new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder service) {
                mService = IInAppBillingService.Stub.asInterface(service);
                int response;
                try {
                    // Runs on the main thread inside the connection callback. A RemoteException
                    // becomes -1001, which, like any non-zero code, leaves setup undone.
                    response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
                } catch (RemoteException e) {
                    response = IABHELPER_REMOTE_EXCEPTION;
                }
                mSetupDone = response == BILLING_RESPONSE_RESULT_OK;
                listener.onIabSetupFinished(new IabResult(response, mSetupDone ? "setup successful" : "billing not supported"));
            }

            public void onServiceDisconnected(ComponentName name) {
                // The binding itself stays. If the service returns, onServiceConnected runs again,
                // which repeats the support check and calls the listener a second time.
                mService = null;
            }
        };
        mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus,
            final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        // The slot is claimed on the caller's thread, so a refused start throws there and no
        // thread is started.
        flagStartAsync("refresh inventory");
        new Thread(new Runnable() {
            public void run() {
                final Inventory inventory = new Inventory();
                IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "inventory refreshed");
                try {
                    // With querySkuDetails false nothing is asked, and the listener gets an empty
                    // inventory with success.
                    if (querySkuDetails) {
                        Bundle query = new Bundle();
                        query.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(moreSkus));
                        Bundle details = mService.getSkuDetails(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, query);
                        // A bundle without RESPONSE_CODE reads as 0 and counts as success.
                        int response = details.getInt(RESPONSE_CODE);
                        if (response != BILLING_RESPONSE_RESULT_OK) {
                            result = new IabResult(response, "error refreshing inventory");
                        } else {
                            // A malformed entry throws JSONException and ends the loop with -1002,
                            // yet entries added before it stay in the inventory handed to the
                            // listener.
                            for (String json : details.getStringArrayList("DETAILS_LIST")) {
                                inventory.addSkuDetails(new SkuDetails(json));
                            }
                        }
                    }
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "remote exception while refreshing inventory");
                } catch (JSONException e) {
                    result = new IabResult(IABHELPER_BAD_RESPONSE, "bad product details");
                }
                final IabResult finalResult = result;
                // The slot is freed before posting, so the listener on the UI thread can start the
                // next operation without IabAsyncInProgressException.
                flagEndAsync();
                mHandler.post(new Runnable() {
                    public void run() {
                        listener.onQueryInventoryFinished(finalResult, inventory);
                    }
                });
            }
        }).start();
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) throws IabAsyncInProgressException {
        flagStartAsync("launchPurchaseFlow");
        int response;
        try {
            // A blocking binder call on the caller's thread; extraData goes to the service as the
            // developer payload.
            Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
            response = buyIntentBundle.getInt(RESPONSE_CODE);
            if (response == BILLING_RESPONSE_RESULT_OK) {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                // Stored before the buy screen starts, so a result arriving for requestCode finds
                // its listener. Returning here keeps the operation slot held until
                // handleActivityResult frees it.
                mRequestCode = requestCode;
                mPurchaseListener = listener;
                act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                return;
            }
        } catch (RemoteException | IntentSender.SendIntentException e) {
            Log.e(TAG, "exception", e);
            response = IABHELPER_REMOTE_EXCEPTION;
        }
        // Any non-zero code from getBuyIntent, or an exception, frees the slot and calls the
        // listener synchronously with no purchase.
        flagEndAsync();
        listener.onIabPurchaseFinished(new IabResult(response, "unable to buy " + sku), null);
    }

    /**
     * Returns true only for the result of the running purchase, which then goes to its listener.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        // mRequestCode starts at 0 and keeps its last value, so the null-listener check is what
        // tells whether a purchase is pending.
        if (requestCode != mRequestCode || listener == null) {
            return false;
        }
        // Cleared before the listener runs, so a repeated result returns false and the listener
        // may start another purchase at once.
        mPurchaseListener = null;
        flagEndAsync();
        // Null data gives -1002; an Intent without RESPONSE_CODE reads as 0.
        int response = data == null ? IABHELPER_BAD_RESPONSE : data.getIntExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
        if (resultCode == Activity.RESULT_OK && response == BILLING_RESPONSE_RESULT_OK) {
            try {
                // A receipt without productId or purchaseToken throws JSONException and falls
                // through to the failure report as -1002.
                Purchase purchase = new Purchase(data.getStringExtra("INAPP_PURCHASE_DATA"), data.getStringExtra("INAPP_DATA_SIGNATURE"));
                listener.onIabPurchaseFinished(new IabResult(response, "purchase successful"), purchase);
                return true;
            } catch (JSONException e) {
                response = IABHELPER_BAD_RESPONSE;
            }
        }
        // A failure never carries code 0. A cancelled screen whose data has RESPONSE_CODE 0, or no
        // code at all, is reported as -1002, while one with code 1 keeps 1.
        listener.onIabPurchaseFinished(new IabResult(response == BILLING_RESPONSE_RESULT_OK ? IABHELPER_BAD_RESPONSE : response,
                "purchase failed, result code " + resultCode), null);
        return true;
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
        flagStartAsync("consume");
        new Thread(new Runnable() {
            public void run() {
                IabResult result;
                try {
                    // The service's code is passed on unchanged, so IabResult.isSuccess reflects
                    // the service's own answer.
                    int response = mService.consumePurchase(API_VERSION, mContext.getPackageName(), purchase.getToken());
                    result = new IabResult(response, "consume of " + purchase.getSku());
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "remote exception while consuming " + purchase.getSku());
                }
                final IabResult finalResult = result;
                // Same order as the inventory query: the slot is freed before the listener is
                // posted.
                flagEndAsync();
                mHandler.post(new Runnable() {
                    public void run() {
                        listener.onConsumeFinished(purchase, finalResult);
                    }
                });
            }
        }).start();
    }

    /** Unbinds the billing service. It fails while an operation runs. */
    public synchronized void dispose() throws IabAsyncInProgressException {
        if (mAsyncOperation != null) {
            throw new IabAsyncInProgressException("can't dispose while " + mAsyncOperation + " runs");
        }
        mSetupDone = false;
        if (mServiceConn != null) {
            mContext.unbindService(mServiceConn);
            mServiceConn = null;
        }
        mService = null;
    }

    private synchronized void flagStartAsync(String operation) throws IabAsyncInProgressException {
        // Setup is checked first, so before setup any start throws the unchecked
        // IllegalStateException rather than IabAsyncInProgressException.
        if (!mSetupDone) {
            throw new IllegalStateException("billing helper is not set up, can't " + operation);
        }
        if (mAsyncOperation != null) {
            throw new IabAsyncInProgressException("can't start " + operation + " while " + mAsyncOperation + " runs");
        }
        mAsyncOperation = operation;
    }

    private synchronized void flagEndAsync() {
        mAsyncOperation = null;
    }
}
