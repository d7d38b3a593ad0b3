// Stand-in for Play Billing, which no registry here serves: which products a details query asks for.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsParams {
    final List<String> skus;

    private SkuDetailsParams(List<String> skus) {
        this.skus = skus;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final List<String> skus = new ArrayList<>();

        public Builder setSkusList(List<String> skusList) {
            skus.clear();
            skus.addAll(skusList);
            return this;
        }

        public Builder setType(String type) {
            return this;
        }

        public SkuDetailsParams build() {
            return new SkuDetailsParams(new ArrayList<>(skus));
        }
    }
}
