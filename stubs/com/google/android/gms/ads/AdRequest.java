/*
 * Stand-in for the ad service's request (the ad service is not rebuilt here): a plain value object
 * built through its Builder, with no targeting options.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
