// Stand-in for the Google Mobile Ads SDK's AdRequest, which is not served here: with no ad network,
// its targeting goes nowhere.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int GENDER_FEMALE = 2;

    public static class Builder {
        public Builder setGender(int gender) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
