/*
 * Stand-in for the ad service's AdRequest, which no registry here serves. A request carries
 * nothing, since there is no ad server to send it to.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    /**
     * Only build here; the library's Builder also takes targeting, such as keywords.
     */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
