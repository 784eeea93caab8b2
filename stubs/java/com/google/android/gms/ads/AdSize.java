package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdSize (no ad network here): a width and height in dp.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
