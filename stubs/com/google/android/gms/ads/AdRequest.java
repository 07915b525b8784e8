package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's request. With no ad network here, nothing reads what it is built with.
 */
public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
