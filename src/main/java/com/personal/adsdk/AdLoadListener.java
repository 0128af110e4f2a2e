/*
 * Ad load callbacks: raw JSON data, loaded, error message, closed.
 */
package com.personal.adsdk;

import org.json.JSONObject;

public interface AdLoadListener {
    void onAdData(JSONObject jsonObject);

    void onAdLoaded();

    void onAdError(String str);

    void onAdClosed();
}
