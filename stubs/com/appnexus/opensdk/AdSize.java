package com.appnexus.opensdk;

/** Stand-in for the AppNexus ad SDK's ad size. */
public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
