/*
 * Holds SkuDetails keyed by SKU. IabHelper's query thread fills it through the package-private
 * addSkuDetails, and callers read it through getSkuDetails.
 */
package com.iap.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The products that a query found, by SKU.
 */
public class Inventory {

    private final Map<String, SkuDetails> mSkuMap = new HashMap<String, SkuDetails>();

    /** Returns null for a SKU that the query did not find. */
    public SkuDetails getSkuDetails(String sku) {
        return mSkuMap.get(sku);
    }

    void addSkuDetails(SkuDetails details) {
        // A second entry with the same SKU replaces the first.
        mSkuMap.put(details.mSku, details);
    }
}
