// Stand-in for the Play Billing Library: hears the answer of an acknowledgement.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {

  void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
