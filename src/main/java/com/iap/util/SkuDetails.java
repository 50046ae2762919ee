/*
 * Parses one product description from the service's DETAILS_LIST and keeps the raw JSON for
 * toString.
 */
package com.iap.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One product as the billing service describes it, in JSON with productId, title and price.
 */
public class SkuDetails {

    /**
     * Package-private so that Inventory can key its map by it.
     */
    final String mSku;
    private final String mTitle;
    private final String mPrice;
    private final String mJson;

    public SkuDetails(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        mJson = json;
        // productId is required: a missing one fails the whole inventory query. optString gives an
        // empty string for a missing title or price.
        mSku = o.getString("productId");
        mTitle = o.optString("title");
        mPrice = o.optString("price");
    }

    public String getTitle() {
        return mTitle;
    }

    public String getPrice() {
        return mPrice;
    }

    public String toString() {
        return "SkuDetails:" + mJson;
    }
}
