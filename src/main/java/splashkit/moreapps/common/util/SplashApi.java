/*
 * Performs one synchronous HTTP request and reports the result through a callback on the calling
 * thread. The body is read from the input stream for codes under 400 and from the error stream
 * otherwise. An IOException replaces the body with the exception message.
 */
package splashkit.moreapps.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Blocking HTTP calls to the splash server; callers run them off the main thread.
 */
public class SplashApi {
    /**
     * The server's address, a setting: the system property splash.base.url, else this machine.
     */
    public static String baseUrl = System.getProperty("splash.base.url", "http://127.0.0.1:8733/");

    public interface SplashCallback {
        void onSuccess(int statusCode, String response);

        void onFailure(int statusCode, String response);
    }

    /**
     * Requests baseUrl + path, as a GET, or as a POST of params. A 2xx answer goes to onSuccess,
     * any other answer, or no answer (code 0), to onFailure.
     */
    public static void request(String params, String path, boolean post, SplashCallback callback) {
        // Stays 0 unless getResponseCode returns, so a failed connect goes to onFailure. A read
        // error after a 2xx code still reaches onSuccess, with the exception message as the body.
        int code = 0;
        String body = "";
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
            // Each timeout is 10 seconds, so a dead server can block the caller for about 10 s to
            // connect and 10 s per read.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (post) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(params.getBytes(StandardCharsets.UTF_8));
                }
            }
            code = connection.getResponseCode();
            // getErrorStream can return null, hence the check below; in that case the body stays
            // empty.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                in.close();
                body = bytes.toString("UTF-8");
            }
        } catch (IOException e) {
            // String.valueOf turns a null message into the text "null" rather than leaving body
            // null.
            body = String.valueOf(e.getMessage());
        }
        if (code >= 200 && code < 300) {
            callback.onSuccess(code, body);
        } else {
            callback.onFailure(code, body);
        }
    }
}
