/*
 * Builds a multipart/form-data HTTP request that is streamed straight into the connection. The
 * constructor sets up the connection and opens its output stream, each addFormField or addFilePart
 * call writes one part, and finish writes the closing boundary, reads the status code and
 * disconnects. Calls must follow that order, with none after finish, because the stream is closed
 * then.
 */
package com.safedk.android.network;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * A multipart/form-data request: form fields and files written as they are added, sent by finish.
 */
public class MultipartUtility {
    private static final String LINE = "\r\n";
    /**
     * Built from System.nanoTime in hex, it differs between instances. It must not appear inside
     * any field value or file, or the server would split the body there.
     */
    private final String boundary = "SafeDK" + Long.toHexString(System.nanoTime());
    private final String charset;
    private final HttpURLConnection connection;
    private final OutputStream out;
    private int responseCode;

    public MultipartUtility(String method, String requestUrl, String charset, int timeout,
            Map<String, String> requestProperties) throws IOException {
        this.charset = charset;
        connection = (HttpURLConnection) new URL(requestUrl).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        for (Map.Entry<String, String> property : requestProperties.entrySet()) {
            connection.setRequestProperty(property.getKey(), property.getValue());
        }
        // Opening the stream connects, so every request property must be set above this line.
        out = connection.getOutputStream();
    }

    public void addFormField(String name, String value) throws IOException {
        write("--" + boundary + LINE + "Content-Disposition: form-data; name=\"" + name + "\"" + LINE
                + "Content-Type: text/plain; charset=" + charset + LINE + LINE + value + LINE);
    }

    public void addFilePart(String name, File file) throws IOException {
        write("--" + boundary + LINE + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\""
                + file.getName() + "\"" + LINE + "Content-Type: application/octet-stream" + LINE + LINE);
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[4096];
            // The loop stops on 0 as well as on -1. The file's bytes are copied raw and are not
            // encoded through the charset.
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        write(LINE);
    }

    /** Ends the request and sends it; getResponseCode then gives the server's answer. */
    public void finish() throws IOException {
        write("--" + boundary + "--" + LINE);
        // Closing the output before getResponseCode ends the body, and the disconnect in finally
        // frees the connection even when reading the status fails.
        out.close();
        try {
            responseCode = connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    public int getResponseCode() {
        return responseCode;
    }

    private void write(String text) throws IOException {
        out.write(text.getBytes(charset));
    }
}
