// Stand-in for the Google Mobile Ads SDK: an ad request. It carries nothing; every load succeeds.
package com.google.android.gms.ads;

public final class AdRequest {

  private AdRequest() {
  }

  public static final class Builder {

    public Builder() {
    }

    public AdRequest build() {
      return new AdRequest();
    }
  }
}
