package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** Stands in for Play Billing 3.x's SkuDetailsParams (not served here): the SKUs and their type to query. */
public final class SkuDetailsParams {
    private String skuType;
    private List<String> skusList;

    private SkuDetailsParams() {
    }

    public String getSkuType() {
        return skuType;
    }

    public List<String> getSkusList() {
        return skusList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final SkuDetailsParams params = new SkuDetailsParams();

        public Builder setSkusList(List<String> skusList) {
            params.skusList = new ArrayList<>(skusList);
            return this;
        }

        public Builder setType(String type) {
            params.skuType = type;
            return this;
        }

        public SkuDetailsParams build() {
            return params;
        }
    }
}
