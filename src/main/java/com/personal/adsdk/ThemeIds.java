/*
 * Single fixed int id, inlined at compile time wherever read.
 */
package com.personal.adsdk;

public final class ThemeIds {
    public static final int theme = 2131623938;
}
