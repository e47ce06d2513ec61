// Stand-in for the Play billing client, which only talks to the Play Store's billing service.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
