/*
 * Stand-in for Google Mobile Ads' request (not the real library): an empty request.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
