/*
 * Sets up in-app billing through an IabHelper, keeps a fixed list of five gold-pack product ids,
 * queries their titles and prices, and runs and consumes purchases, passing results to the game
 * through GameGISActivity.mainActivity23.nativeCall23. onCreate must run first because it creates
 * mHelper; the other entry points do nothing, or return false, while mHelper is null, and
 * onDestroy puts it back to null. A purchase goes launchPurchaseFlow, then onActivityResult, then
 * mPurchaseFinishedListener, which sends the signature and receipt to the game and then consumes
 * the purchase. A query goes queryInventoryAsync, then mGotInventoryListener, which sends titles
 * and prices as JSON arrays.
 */
package com.iap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.caldador.lotxac.GameGISActivity;
import com.iap.util.IabHelper;
import com.iap.util.IabResult;
import com.iap.util.Inventory;
import com.iap.util.Purchase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class IAPManager23 {

    private final String TAG = IAPManager23.class.getSimpleName();
    private Context mContext;
    public IabHelper mHelper;
    public String iap_key23 = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    /**
     * Product ids in fixed order; purchaseItem23 picks from this list by index. It is filled when
     * setup succeeds, or by getListItem23 if it is still empty.
     */
    public List<String> SKU_ITEMS = new ArrayList<String>();

    public IAPManager23(Context mContext) {
        this.mContext = mContext;
    }

    public void onCreate() {
        // mHelper is assigned before setup reports back, so the null checks elsewhere pass while
        // setup is pending or after it failed.
        mHelper = new IabHelper(mContext, iap_key23);
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    Log.d(TAG, "Problem setting up In-app Billing: " + result);
                } else {
                    Log.d(TAG, "In-app Billing is set up OK");
                    SKU_ITEMS.add("gis.and.golditem.pack1");
                    SKU_ITEMS.add("gis.and.golditem.pack2");
                    SKU_ITEMS.add("gis.and.golditem.pack3");
                    SKU_ITEMS.add("gis.and.golditem.pack4");
                    SKU_ITEMS.add("gis.and.golditem.pack5");
                }
            }
        });
    }

    /**
     * Holds the id of the last requested purchase so the consume callback can compare against it.
     */
    private String ITEM_SKU = "";

    public void purchaseItem23(int idx) {
        Log.d("buyItem", Integer.toString(idx));
        // An index outside the list, such as 5 with five ids or any index before the list is
        // filled, does nothing.
        if (idx < SKU_ITEMS.size() && idx >= 0) {
            ITEM_SKU = SKU_ITEMS.get(idx);
            if (mHelper != null) {
                try {
                    // The cast needs mContext to be an Activity; 10001 is the request code that
                    // handleActivityResult later matches.
                    mHelper.launchPurchaseFlow((Activity) mContext, ITEM_SKU, 10001, mPurchaseFinishedListener, "");
                } catch (IabHelper.IabAsyncInProgressException e) {
                    Log.e(TAG, "BUY IAP ERROR");
                    Log.e(TAG, "exception", e);
                } catch (Exception e) {
                    Log.e(TAG, "BUY IAP ERROR");
                    Log.e(TAG, "exception", e);
                }
            }
        }
    }

    public void getListItem23() {
        if (mHelper != null) {
            try {
                // Fills the ids here when the setup callback has not added them yet, so the query
                // never runs with an empty list.
                if (SKU_ITEMS.size() == 0) {
                    SKU_ITEMS.add("gis.and.golditem.pack1");
                    SKU_ITEMS.add("gis.and.golditem.pack2");
                    SKU_ITEMS.add("gis.and.golditem.pack3");
                    SKU_ITEMS.add("gis.and.golditem.pack4");
                    SKU_ITEMS.add("gis.and.golditem.pack5");
                }
                Log.d(TAG, "QUERY LIST IAP ITEMS");
                // Passing true asks for item details as well, which the listener reads for titles
                // and prices.
                mHelper.queryInventoryAsync(true, SKU_ITEMS, mGotInventoryListener);
            } catch (IabHelper.IabAsyncInProgressException e) {
                Log.e(TAG, "QUERY LIST IAP ERROR");
                Log.e(TAG, "exception", e);
            } catch (Exception e) {
                Log.e(TAG, "QUERY LIST IAP ERROR");
                Log.e(TAG, "exception", e);
            }
        }
    }

    public void onDestroy() {
        if (mHelper != null) {
            try {
                mHelper.dispose();
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
        }
        // Set to null even if dispose threw, so every later call becomes a no-op.
        mHelper = null;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mHelper == null) {
            return false;
        }
        // Returns true when the helper handled the result; the caller should process it otherwise.
        return mHelper.handleActivityResult(requestCode, resultCode, data);
    }

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // A null purchase returns before any call to the game, whatever the result says.
            if (purchase == null) {
                return;
            }
            Log.d(TAG, "onIabPurchaseFinished => " + purchase.getSku());
            if (result.isFailure()) {
                Log.d(TAG, "onIabPurchaseFinished -> isFailure");
            } else {
                Log.d(TAG, "onIabPurchaseFinished -> success");
                String sign = purchase.getSignature();
                String receipt = purchase.getOriginalJson();
                List<String> list = new ArrayList<String>();
                list.add(sign);
                list.add(receipt);
                // Builds a two-element array, signature first and receipt JSON second, sent with
                // code 20 before consuming.
                JSONArray jsonArray = new JSONArray(list);
                GameGISActivity.mainActivity23.nativeCall23(20, jsonArray.toString());
                try {
                    // Consuming the purchase lets the same product be bought again.
                    mHelper.consumeAsync(purchase, mOnConsumeFinishedListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    Log.d(TAG, "BUY IAP ERROR");
                    Log.d(TAG, "exception", e);
                }
            }
        }
    };

    IabHelper.OnConsumeFinishedListener mOnConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "mOnConsumeFinishedListener: " + result);
            if (result.isFailure()) {
                Log.d(TAG, "Error consuming");
            } else if (purchase.getSku().equals(ITEM_SKU)) {
                Log.d(TAG, "Successful consuming");
            }
        }
    };

    public IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (result.isSuccess() && mHelper != null) {
                ArrayList<String> valuesTitle = new ArrayList<String>();
                ArrayList<String> valuesPrice = new ArrayList<String>();
                Log.d(TAG, "Got iaps!");
                for (int i = 0; i < SKU_ITEMS.size(); i++) {
                    String skuItem = SKU_ITEMS.get(i);
                    // Ids without details are skipped, so titles and prices stay aligned with each
                    // other but not with SKU_ITEMS; if pack2 is missing, four titles are sent and
                    // index 1 is pack3.
                    if (inventory.getSkuDetails(skuItem) != null) {
                        Log.d(TAG, "SKU = " + skuItem);
                        Log.d(TAG, "SKU " + skuItem + "= " + inventory.getSkuDetails(skuItem));
                        valuesTitle.add(inventory.getSkuDetails(skuItem).getTitle());
                        valuesPrice.add(inventory.getSkuDetails(skuItem).getPrice());
                    } else {
                        Log.d(TAG, "SKU RETURNED NULL " + skuItem);
                    }
                }
                // With no details found nothing is sent; a failed query, or a null helper, sends
                // code 8 with an empty string instead.
                if (valuesTitle.size() > 0) {
                    JSONArray titlesJsonArray = new JSONArray(valuesTitle);
                    GameGISActivity.mainActivity23.nativeCall23(6, titlesJsonArray.toString());
                    JSONArray pricesJsonArray = new JSONArray(valuesPrice);
                    GameGISActivity.mainActivity23.nativeCall23(7, pricesJsonArray.toString());
                }
            } else {
                GameGISActivity.mainActivity23.nativeCall23(8, "");
            }
        }
    };
}
