/*
 * Static java.io helpers for the paths of skin files: checking existence and size, creating parent
 * folders, opening a stream, copying a stream into a file and reading a text file. prepareFile is
 * called before writeFile because writeFile's FileOutputStream fails when the folder does not
 * exist.
 */
package com.elnotra.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * File helpers for the downloaded skins and key images.
 */
public class SkinFiles {

    public static boolean fileExists(String path) {
        // A null path gives false rather than an exception.
        return path != null && new File(path).exists();
    }

    /** The length in bytes, 0 for a missing file. */
    public static long fileSize(String path) {
        return new File(path).length();
    }

    /** Makes the file's folders, so that it can be written. */
    public static void prepareFile(String path) {
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is ignored; if it fails, the error shows up later, when the
            // file is opened.
            parent.mkdirs();
        }
    }

    public static InputStream openFile(String path) throws IOException {
        return new FileInputStream(path);
    }

    public static InputStream openInputStream(String path) throws IOException {
        return openFile(path);
    }

    /** Copies the stream into the file, replacing it, and closes the stream. */
    public static void writeFile(String path, InputStream in) throws IOException {
        // Truncates any file that already exists at this path.
        OutputStream out = new FileOutputStream(path);
        try {
            // Copies in 4 KB chunks until read returns -1; each write uses only the bytes read in
            // that pass.
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            out.close();
            in.close();
        }
    }

    /** The file's text, its lines joined without line breaks. */
    public static String readFile(String path) throws IOException {
        // Decodes the file as UTF-8, whatever the platform default is.
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
        try {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } finally {
            reader.close();
        }
    }
}
