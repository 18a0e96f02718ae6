// Stand-in for the Play Billing Library: a store that answers unpaid. It connects at once, finds
// only the products and purchases a test has put in (none by default), and a purchase flow ends
// cancelled unless a test has put in a purchase of that product. Answers are posted to the main
// looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class BillingClient {

  private static final List<ProductDetails> testProducts = new ArrayList<>();
  private static final Map<String, List<Purchase>> testPurchases = new HashMap<>();

  private final PurchasesUpdatedListener purchasesUpdatedListener;
  private boolean ready;

  private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
    this.purchasesUpdatedListener = purchasesUpdatedListener;
  }

  public static Builder newBuilder(Context context) {
    return new Builder();
  }

  /** Test hook: the products the store knows. */
  public static void setTestProducts(List<ProductDetails> products) {
    testProducts.clear();
    testProducts.addAll(products);
  }

  /** Test hook: the purchases the store holds for a product type (ProductType.SUBS or INAPP). */
  public static void setTestPurchases(String productType, List<Purchase> purchases) {
    testPurchases.put(productType, new ArrayList<>(purchases));
  }

  /** Test hook: back to no products and no purchases. */
  public static void resetTest() {
    testProducts.clear();
    testPurchases.clear();
  }

  public void startConnection(BillingClientStateListener listener) {
    post(() -> {
      ready = true;
      listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    });
  }

  public boolean isReady() {
    return ready;
  }

  public void endConnection() {
    ready = false;
  }

  public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
    List<Purchase> purchases = new ArrayList<>();
    List<Purchase> stored = testPurchases.get(params.productType);
    if (stored != null) {
      purchases.addAll(stored);
    }
    post(() -> listener.onQueryPurchasesResponse(
            new BillingResult(BillingResponseCode.OK), purchases));
  }

  public void queryProductDetailsAsync(QueryProductDetailsParams params,
                                       ProductDetailsResponseListener listener) {
    List<ProductDetails> found = new ArrayList<>();
    for (ProductDetails details : testProducts) {
      for (QueryProductDetailsParams.Product product : params.productList) {
        if (details.getProductId().equals(product.productId)) {
          found.add(details);
          break;
        }
      }
    }
    post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), found));
  }

  /** Returns OK (the flow was shown); its outcome goes to the PurchasesUpdatedListener. */
  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    List<Purchase> bought = new ArrayList<>();
    for (BillingFlowParams.ProductDetailsParams item : params.productDetailsParamsList) {
      Purchase purchase = findPurchase(
              p -> p.productId().equals(item.productDetails.getProductId()));
      if (purchase != null) {
        bought.add(purchase);
      }
    }
    if (bought.isEmpty()) {
      post(() -> purchasesUpdatedListener.onPurchasesUpdated(
              new BillingResult(BillingResponseCode.USER_CANCELED), null));
    } else {
      post(() -> purchasesUpdatedListener.onPurchasesUpdated(
              new BillingResult(BillingResponseCode.OK), bought));
    }
    return new BillingResult(BillingResponseCode.OK);
  }

  public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                  AcknowledgePurchaseResponseListener listener) {
    Purchase purchase = findPurchase(
            p -> p.getPurchaseToken().equals(params.purchaseToken));
    if (purchase != null) {
      purchase.markAcknowledged();
    }
    post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK)));
  }

  private static Purchase findPurchase(Predicate<Purchase> wanted) {
    for (List<Purchase> purchases : testPurchases.values()) {
      for (Purchase purchase : purchases) {
        if (wanted.test(purchase)) {
          return purchase;
        }
      }
    }
    return null;
  }

  private static void post(Runnable runnable) {
    new Handler(Looper.getMainLooper()).post(runnable);
  }

  public static final class Builder {

    private PurchasesUpdatedListener listener;

    private Builder() {
    }

    public Builder setListener(PurchasesUpdatedListener listener) {
      this.listener = listener;
      return this;
    }

    /** The stand-in store has no pending purchases to enable; it keeps the call's shape. */
    public Builder enablePendingPurchases() {
      return this;
    }

    public BillingClient build() {
      return new BillingClient(listener);
    }
  }

  public static final class BillingResponseCode {

    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int SERVICE_UNAVAILABLE = 2;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ITEM_UNAVAILABLE = 4;
    public static final int DEVELOPER_ERROR = 5;
    public static final int ERROR = 6;
    public static final int ITEM_ALREADY_OWNED = 7;
    public static final int NETWORK_ERROR = 12;

    private BillingResponseCode() {
    }
  }

  public static final class ProductType {

    public static final String SUBS = "subs";
    public static final String INAPP = "inapp";

    private ProductType() {
    }
  }
}
