/*
 * Wraps one URLConnection and passes each call straight to it, so reporters work through a small
 * set of calls. setRequestMethod, getResponseCode and disconnect cast to HttpURLConnection, so the
 * wrapped connection must be an HTTP or HTTPS one or those calls throw ClassCastException.
 */
package com.safedk.android.network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URLConnection;

/**
 * SafeDK's own HTTP connection: a URLConnection with the calls its reporters make.
 */
public class SafeDKUrlConnection {
    private final URLConnection connection;

    public SafeDKUrlConnection(URLConnection connection) {
        this.connection = connection;
    }

    public void setDoOutput(boolean doOutput) {
        connection.setDoOutput(doOutput);
    }

    public void setUseCaches(boolean useCaches) {
        connection.setUseCaches(useCaches);
    }

    /**
     * HttpURLConnection throws ProtocolException for an unknown method. The method must be set
     * before getOutputStream or getResponseCode opens the connection.
     */
    public void setRequestMethod(String method) throws ProtocolException {
        ((HttpURLConnection) connection).setRequestMethod(method);
    }

    public void setRequestProperty(String key, String value) {
        connection.setRequestProperty(key, value);
    }

    /**
     * Unlike setRequestProperty, this keeps any earlier values of the same key.
     */
    public void addRequestProperty(String key, String value) {
        connection.addRequestProperty(key, value);
    }

    public void setConnectTimeout(int timeout) {
        connection.setConnectTimeout(timeout);
    }

    public OutputStream getOutputStream() throws IOException {
        return connection.getOutputStream();
    }

    public int getResponseCode() throws IOException {
        return ((HttpURLConnection) connection).getResponseCode();
    }

    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    public void disconnect() {
        ((HttpURLConnection) connection).disconnect();
    }
}
