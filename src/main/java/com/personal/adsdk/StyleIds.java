/*
 * Single fixed int id, a static final literal inlined at use.
 */
package com.personal.adsdk;

public final class StyleIds {
    public static final int styleRes = 2131886091;
}
