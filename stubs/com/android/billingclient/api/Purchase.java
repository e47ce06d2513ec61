// Stand-in for the Play billing client, which only talks to the Play Store's billing service.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A purchase of one product; a test makes one and hands it to BillingClient.addPurchase.
 */
public class Purchase {
    private final String sku;
    private final String purchaseToken;
    private boolean acknowledged;

    public Purchase(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(Collections.singletonList(sku));
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    void acknowledge() {
        acknowledged = true;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }
}
