// Stand-in for the Play Billing Library: hears the state of the connection to the store.
package com.android.billingclient.api;

public interface BillingClientStateListener {

  void onBillingSetupFinished(BillingResult billingResult);

  void onBillingServiceDisconnected();
}
