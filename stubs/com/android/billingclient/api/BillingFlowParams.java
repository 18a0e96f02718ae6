// Stand-in for the Play Billing Library: the products a purchase flow offers.
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {

  final List<ProductDetailsParams> productDetailsParamsList;

  private BillingFlowParams(List<ProductDetailsParams> productDetailsParamsList) {
    this.productDetailsParamsList = productDetailsParamsList;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {

    private List<ProductDetailsParams> productDetailsParamsList;

    private Builder() {
    }

    public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
      this.productDetailsParamsList = list;
      return this;
    }

    /**
     * Builds with a missing or empty list; the library's builder throws IllegalArgumentException
     * for that.
     */
    public BillingFlowParams build() {
      return new BillingFlowParams(productDetailsParamsList);
    }
  }

  public static final class ProductDetailsParams {

    final ProductDetails productDetails;

    private ProductDetailsParams(ProductDetails productDetails) {
      this.productDetails = productDetails;
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public static final class Builder {

      private ProductDetails productDetails;

      private Builder() {
      }

      public Builder setProductDetails(ProductDetails productDetails) {
        this.productDetails = productDetails;
        return this;
      }

      /** The stand-in store has one price per product, so the chosen offer is not kept. */
      public Builder setOfferToken(String offerToken) {
        return this;
      }

      public ProductDetailsParams build() {
        return new ProductDetailsParams(productDetails);
      }
    }
  }
}
