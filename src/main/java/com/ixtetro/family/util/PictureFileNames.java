/*
 * Turns a URL into a file name: its last path segment without any query, or a timestamp name when
 * that segment is empty.
 */
package com.ixtetro.family.util;

/**
 * File names for pictures saved from the camera: the last part of the picture's URL.
 */
public class PictureFileNames {

    public static String getFileName(String url) {
        if (url == null) {
            return System.currentTimeMillis() + ".jpg";
        }
        // With no '/', lastIndexOf gives -1, so the whole string is kept. For example, "a.jpg?x=1"
        // becomes "a.jpg".
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name.isEmpty() ? System.currentTimeMillis() + ".jpg" : name;
    }
}
