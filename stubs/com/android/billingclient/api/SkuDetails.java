// Stand-in for Play Billing, which no registry here serves: a product on sale, known by its id.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public String getDescription() {
        return "In-app product " + sku;
    }
}
