package org.dalsatra.artgle.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The network: whether the catalog and licence server answers, and downloads of the catalog's
 * images. The server's address is in one place, {@link #getServerUrl()}.
 */
public class NetworkUtil {

    /** The system property that sets the server's address, e.g. -Dartgle.server=http://localhost:8080/resources. */
    public static final String SERVER_PROPERTY = "artgle.server";

    /** The address of the catalog and licence server that the program was made for. */
    private static final String DEFAULT_SERVER_URL = "http://www.frame-catalog.example/resources";

    /** Milliseconds to wait for a connection and for data. */
    private static final int TIMEOUT = 5000;

    private static final Logger LOG = Logger.getLogger(NetworkUtil.class.getName());

    private NetworkUtil() {
    }

    /** The base address of the catalog and licence server's resources: the property artgle.server, else the program's own server. */
    public static String getServerUrl() {
        // Read on every call, so a property set while the program runs is used from then on.
        return System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER_URL);
    }

    /** The address of an image the catalog names by its path (/images/...): the server's address without its /resources. */
    public static String getImageUrl(String path) {
        String server = getServerUrl();
        int end = server.lastIndexOf("/resources");
        return (end < 0 ? server : server.substring(0, end)) + path;
    }

    /** True when the server answers an HTTP request (with any status). */
    public static boolean canConnectToServer() {
        try {
            HttpURLConnection connection = (HttpURLConnection) open(getServerUrl());
            // HEAD asks for the headers only, so no body is read. Any status counts as an answer;
            // only an IOException (no connection, timeout) means unreachable.
            connection.setRequestMethod("HEAD");
            try {
                connection.getResponseCode();
            } finally {
                connection.disconnect();
            }
            return true;
        } catch (IOException ex) {
            LOG.log(Level.FINE, "Server not reachable: " + getServerUrl(), ex);
            return false;
        }
    }

    /**
     * Downloads the file at url into the file at path. When the download fails the file is deleted,
     * so that callers (which check for a missing or empty file) try again later.
     */
    public static void download(String url, String path) {
        File file = new File(path);
        try {
            URLConnection connection = open(url);
            // An error status counts as a failure like an IOException, so the file ends up deleted
            // rather than filled with the server's error page.
            if (connection instanceof HttpURLConnection
                    && ((HttpURLConnection) connection).getResponseCode() >= 400) {
                throw new IOException("HTTP " + ((HttpURLConnection) connection).getResponseCode() + " for " + url);
            }
            // A bare file name has no parent folder to make.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException ex) {
            LOG.log(Level.INFO, "Download failed: {0}", ex.toString());
            // This runs on any failure, also once the file is partly written, so no half file is
            // left to look complete.
            file.delete();
        }
    }

    private static URLConnection open(String url) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        // Both waits are limited, so a server that does not answer blocks the caller about 5 s per
        // step, not for ever.
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        return connection;
    }
}
