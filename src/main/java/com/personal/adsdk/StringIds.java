/*
 * Fixed int ids as static final literals, inlined wherever code reads them.
 */
package com.personal.adsdk;

public final class StringIds {
    public static final int titleRes = 2131820577;
    public static final int descRes = 2131820607;
    public static final int buttonRes = 2131820708;
    public static final int linkRes = 2131820721;
}
