/*
 * Callback contract that delivers either a result with an extra value or an error.
 */
package app.callback;

import com.anchorfree.partner.api.a_2;

import errors.SdkException;

public interface ResultCallback<T> {

    void onResult(a_2 result, T extra);

    void onError(SdkException ex);
}
