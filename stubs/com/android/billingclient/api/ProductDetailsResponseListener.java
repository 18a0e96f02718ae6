// Stand-in for the Play Billing Library: hears the answer of a product details query.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {

  void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
