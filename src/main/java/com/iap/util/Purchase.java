/*
 * Parses a purchase receipt once, in the constructor. It keeps the raw JSON and the signature
 * unchanged for passing on, and pulls out the SKU and the token that consumption needs.
 */
package com.iap.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the billing service returns it: the receipt (JSON) and its signature.
 */
public class Purchase {

    private final String mOriginalJson;
    private final String mSignature;
    private final String mSku;
    private final String mToken;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        mOriginalJson = jsonPurchaseInfo;
        mSignature = signature;
        // getString throws JSONException when productId or purchaseToken is missing, so every
        // Purchase has both; IabHelper turns that exception into a bad-response result.
        mSku = o.getString("productId");
        mToken = o.getString("purchaseToken");
    }

    public String getSku() {
        return mSku;
    }

    /**
     * Package-private; consumeAsync reads it.
     */
    String getToken() {
        return mToken;
    }

    public String getSignature() {
        return mSignature;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }
}
