/*
 * Declares an authentication provider: a check of requested permission names against allowed
 * entries for form data, start and stop calls tied to an Android Context, and a key getter.
 */
package app.auth;

import android.content.Context;

import authdata.FormData;
import authdata.PermissionEntry;

import java.util.List;

import listeners.AuthListener;

import providers.DataProvider;

public interface AuthProvider {

    boolean checkPermissions(FormData formData, List<String> requestedPermissions,
            List<PermissionEntry> allowedPermissions);

    void start(Context context, String url, AuthListener listener,
            String range, DataProvider provider);

    void stop(Context context);

    String getKey();

}
