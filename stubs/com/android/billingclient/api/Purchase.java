// Stand-in for the Play Billing Library: a purchase, read from its JSON, e.g.
// {"productId":"...","purchaseToken":"...","purchaseState":1,"acknowledged":false}.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {

  private final String originalJson;
  private final String productId;
  private final String purchaseToken;
  private final int purchaseState;
  private boolean acknowledged;

  /**
   * Takes only the JSON; the library's public constructor also takes the purchase signature.
   */
  public Purchase(String originalJson) throws JSONException {
    JSONObject json = new JSONObject(originalJson);
    this.originalJson = originalJson;
    this.productId = json.getString("productId");
    this.purchaseToken = json.getString("purchaseToken");
    this.purchaseState = json.optInt("purchaseState", PurchaseState.PURCHASED);
    this.acknowledged = json.optBoolean("acknowledged", false);
  }

  public String getOriginalJson() {
    return originalJson;
  }

  public String getPurchaseToken() {
    return purchaseToken;
  }

  public int getPurchaseState() {
    return purchaseState;
  }

  public boolean isAcknowledged() {
    return acknowledged;
  }

  String productId() {
    return productId;
  }

  void markAcknowledged() {
    acknowledged = true;
  }

  public static final class PurchaseState {

    public static final int PURCHASED = 1;
    public static final int PENDING = 2;

    private PurchaseState() {
    }
  }
}
