/*
 * Uploads a local file to object storage under a key built from its SHA-1 content hash, and
 * reports the outcome through ImageUploadedCallback. upload forwards to uploadFile. uploadFile
 * hashes the file with computeFileSha1, which relies on NetUtil.sha1Hex, then builds the object
 * key and hands the transfer to OssClient. The UploadSaveCallback it passes turns OssClient's
 * result into a URL that starts with imageBaseUrl.
 */
package com.ixtetro.util;

import com.ixtetro.icontrol.log.IxtetroSdk;
import android.content.Context;
import android.util.Log;

import com.ixtetro.callback.ImageUploadedCallback;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.icontrol.log.OssClient;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helper for uploading files to OSS.
 */
public class ImageUploader {

    /**
     * Prefix placed before an uploaded object key to form the URL given to callers; it is set once
     * when the class loads, so a later change of test mode does not affect it.
     */
    static String imageBaseUrl = IxtetroSdk.isTestMode() ? IxtetroSdk.localServerUrl + ":8080/images/" : "http://images.example/";

    public static void upload(String filePath, String category, Context context, ImageUploadedCallback callback) {
        uploadFile(filePath, category, context, callback);
    }

    public static void uploadFile(String filePath, String category, Context context, ImageUploadedCallback callback) {
        OssClient client = OssClient.getInstance(context);
        try {
            // The extension is the text after the last dot: "a/b.jpg" with category "img/" and
            // hash "abc" gives the key "img/abc.jpg". A path with no dot uses the whole path as
            // the extension.
            String[] parts = filePath.split("\\.");
            String sha1 = computeFileSha1(filePath);
            String ossPath = category + sha1 + "." + parts[parts.length - 1];
            client.upload(ossPath, filePath, new UploadSaveCallback(callback));
        } catch (Exception e) {
            Log.e("FileUtils", "path illegal:" + filePath);
            callback.onUploaded(1, null);
        }
    }

    /**
     * Reads the whole file into memory and returns NetUtil.sha1Hex of its bytes; on any failure it
     * closes the stream if it was opened and returns JsonUtil.getDefaultString() instead of
     * throwing.
     */
    public static String computeFileSha1(String filePath) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(filePath);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, read);
            }
            inputStream.close();
            return NetUtil.sha1Hex(baos.toByteArray());
        } catch (Exception e) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            return JsonUtil.getDefaultString();
        }
    }
}
