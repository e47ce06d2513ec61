// Stand-in for the Play billing client, which only talks to the Play Store's billing service.
// It is a store that answers unpaid: it knows no product and no purchase until a test's own call
// adds one (addProduct, addPurchase). Answers come on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    private static final List<SkuDetails> products = new ArrayList<>();
    private static final List<Purchase> purchases = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests: the store sells this product from now on. */
    public static void addProduct(SkuDetails product) {
        products.add(product);
    }

    /** For tests: the player has paid for this purchase, which the next flow for its product ends in. */
    public static void addPurchase(Purchase purchase) {
        purchases.add(purchase);
    }

    /** For tests: the store forgets every product and purchase. */
    public static void clearStore() {
        products.clear();
        purchases.clear();
    }

    private static SkuDetails product(String sku) {
        for (SkuDetails product : products) {
            if (product.getSku().equals(sku)) return product;
        }
        return null;
    }

    private static Purchase purchaseOf(String sku) {
        for (Purchase purchase : purchases) {
            if (purchase.getSkus().contains(sku)) return purchase;
        }
        return null;
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
            }
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) {
            SkuDetails product = product(sku);
            if (product != null && product.getType().equals(params.type)) found.add(product);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
            }
        });
    }

    public void queryPurchasesAsync(String skuType, final PurchasesResponseListener responseListener) {
        final List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : purchases) {
            SkuDetails product = product(purchase.getSkus().get(0));
            if (product != null && product.getType().equals(skuType)) found.add(purchase);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), found);
            }
        });
    }

    /**
     * An unknown product is unavailable; a product already paid and acknowledged is owned; one
     * that a test paid for ends in its purchase; any other flow is cancelled, as nobody pays.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.skuDetails.getSku();
        final Purchase purchase = purchaseOf(sku);
        final BillingResult result;
        if (product(sku) == null) result = new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE);
        else if (purchase == null) result = new BillingResult(BillingResponseCode.USER_CANCELED);
        else if (purchase.isAcknowledged()) result = new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED);
        else result = new BillingResult(BillingResponseCode.OK);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(result, result.getResponseCode() == BillingResponseCode.OK
                        ? Collections.singletonList(purchase) : null);
            }
        });
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener responseListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledge();
                code = BillingResponseCode.OK;
            }
        }
        final BillingResult result = new BillingResult(code);
        handler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onAcknowledgePurchaseResponse(result);
            }
        });
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }
}
