// Stand-in for the Play Billing Library: a product's details, read from JSON, e.g.
// {"productId":"...","oneTimePurchaseOfferDetails":{"formattedPrice":"$9.99"}} or
// {"productId":"...","subscriptionOfferDetails":[{"offerId":"...","offerToken":"...",
//  "pricingPhases":[{"formattedPrice":"$1.99","priceAmountMicros":1990000}]}]}
// (offerId left out for a base plan).
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetails {

  private final String productId;
  private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
  private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

  public ProductDetails(String json) throws JSONException {
    JSONObject object = new JSONObject(json);
    // Only productId is required here; the library's ProductDetails also carries product type,
    // title, name and description, which this stub neither reads nor exposes.
    productId = object.getString("productId");
    JSONObject oneTime = object.optJSONObject("oneTimePurchaseOfferDetails");
    oneTimePurchaseOfferDetails =
            oneTime == null ? null : new OneTimePurchaseOfferDetails(oneTime);
    JSONArray offers = object.optJSONArray("subscriptionOfferDetails");
    if (offers == null) {
      subscriptionOfferDetails = null;
    } else {
      subscriptionOfferDetails = new ArrayList<>();
      for (int i = 0; i < offers.length(); i++) {
        subscriptionOfferDetails.add(new SubscriptionOfferDetails(offers.getJSONObject(i)));
      }
    }
  }

  public String getProductId() {
    return productId;
  }

  /** Null for a subscription. */
  public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
    return oneTimePurchaseOfferDetails;
  }

  /** Null for a one-time product. */
  public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
    return subscriptionOfferDetails;
  }

  public static final class OneTimePurchaseOfferDetails {

    private final String formattedPrice;

    private OneTimePurchaseOfferDetails(JSONObject json) throws JSONException {
      formattedPrice = json.getString("formattedPrice");
    }

    public String getFormattedPrice() {
      return formattedPrice;
    }
  }

  public static final class SubscriptionOfferDetails {

    private final String offerId;
    private final String offerToken;
    private final PricingPhases pricingPhases;

    private SubscriptionOfferDetails(JSONObject json) throws JSONException {
      offerId = json.has("offerId") ? json.getString("offerId") : null;
      offerToken = json.getString("offerToken");
      pricingPhases = new PricingPhases(json.getJSONArray("pricingPhases"));
    }

    /** Null for a base plan. */
    public String getOfferId() {
      return offerId;
    }

    public String getOfferToken() {
      return offerToken;
    }

    public PricingPhases getPricingPhases() {
      return pricingPhases;
    }
  }

  public static final class PricingPhases {

    private final List<PricingPhase> pricingPhaseList = new ArrayList<>();

    private PricingPhases(JSONArray json) throws JSONException {
      for (int i = 0; i < json.length(); i++) {
        pricingPhaseList.add(new PricingPhase(json.getJSONObject(i)));
      }
    }

    public List<PricingPhase> getPricingPhaseList() {
      return pricingPhaseList;
    }
  }

  public static final class PricingPhase {

    private final String formattedPrice;
    private final long priceAmountMicros;

    private PricingPhase(JSONObject json) throws JSONException {
      formattedPrice = json.getString("formattedPrice");
      priceAmountMicros = json.getLong("priceAmountMicros");
    }

    public String getFormattedPrice() {
      return formattedPrice;
    }

    public long getPriceAmountMicros() {
      return priceAmountMicros;
    }
  }
}
