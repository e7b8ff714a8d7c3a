package com.apptracker.android.download;

/**
 * Holds three values together, as android.util.Pair holds two.
 */
public class UrlTriple<A, B, C> {
    public final A first;
    public final B second;
    public final C third;

    public UrlTriple(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
