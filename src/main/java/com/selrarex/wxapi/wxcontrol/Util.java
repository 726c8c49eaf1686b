/*
 * Small blocking HTTP helpers. httpGet and httpPost both go through request, which sends a GET
 * when no entity is given and a POST otherwise, and returns the whole answer as bytes or null.
 * Because they block, they belong off the main thread.
 */
package com.selrarex.wxapi.wxcontrol;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Util {
    public static byte[] httpGet(String url) {
        return request(url, null);
    }

    public static byte[] httpPost(String url, String entity) {
        // A null entity becomes an empty body, so the call still POSTs rather than falling back to
        // GET.
        return request(url, entity == null ? "" : entity);
    }

    /**
     * GETs the url, or POSTs the entity when there is one, and returns the answer's body; null
     * when the request fails or the answer is not 200.
     */
    private static byte[] request(String url, String entity) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);
            if (entity != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(entity.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Only 200 counts: a 204, or a redirect that is not followed, also yields null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return body.toByteArray();
            }
        } catch (IOException e) {
            return null;
        } finally {
            // Runs on every path, including the early null returns, so the connection is always
            // released.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
