/*
 * Opens a connection to the given URL and returns its input stream, which the caller must close.
 */
package com.elnotra.image;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class UrlStreams {
    public static InputStream openUrlStream(String url) throws IOException {
        URLConnection urlConnection = new URL(url).openConnection();
        return urlConnection.getInputStream();
    }
}
