/*
 * Stand-in for the ad service's AdSize, which no registry here serves: the two sizes that the
 * app's banners ask for.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Both sizes carry no width or height, unlike the real AdSize.
     */
    public static final AdSize BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
