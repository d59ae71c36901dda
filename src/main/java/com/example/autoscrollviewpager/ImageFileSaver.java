/*
 * Stores and reads image files in an AndroidImage folder under the application's cache directory.
 * Constructing an instance prunes the folder when it holds more than 20 entries, creates it if
 * needed and adds a .nomedia marker so media scanners skip it. The static save methods write a
 * bitmap as PNG or copy a raw stream under a given name and return the absolute path, or null on
 * failure. The instance methods find files by that same name to load a GIF, decode a bitmap, test
 * existence or read the size.
 */
package com.example.autoscrollviewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.elnotra.app.IControlApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class ImageFileSaver {
    private static String externalDir = Environment.getExternalStorageDirectory().getPath();

    private static String cacheDir=null;

    public ImageFileSaver(Context context) {
        cacheDir = context.getCacheDir().getPath();
        String dir = getImageCacheDir();

        File file1 = new File(dir);
        // 缓存文件超过20个时删除最早修改的10个
        if (file1.list() != null) {
            if (file1.list().length > 20) {
                List files = new ArrayList();
                Collections.addAll(files, file1.listFiles());
                // Sorted oldest first, so the first ten deleted are the least recently modified;
                // 25 entries leave 15. The .nomedia marker counts as an entry and may be deleted,
                // and is then recreated below.
                Collections.sort(files, new LastModifiedComparator(this));
                List<File> toDelete = new ArrayList<File>();
                for(int i = 0 ;i<10;i++){
                    toDelete.add((File) files.get(i));
                }
                for (File file : toDelete)
                    file.delete();
            }

        }

        File directory = new File(dir);
        if (directory.exists() == false) {
            directory.mkdir();
        }

        File nomedia = new File(dir+ File.separator+".nomedia");
        if (nomedia.exists() == false) {
            try {
                nomedia.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String saveBitmap(String imageName, Bitmap bitmap) {
        String path = null;
        if (bitmap != null) {
            try {
                String dir = getImageCacheDir();
                File directory = new File(dir);
                if (!directory.exists()) {
                    directory.mkdir();
                }

                File pic = new File(dir+ File.separator+imageName);
                // createNewFile does nothing for an existing file; the stream then truncates it,
                // so a save replaces any file of the same name.
                pic.createNewFile();
                FileOutputStream outPut = new FileOutputStream(pic);

                // PNG is lossless, so the quality value of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outPut);

                outPut.flush();
                outPut.close();

                // Any exception leaves path null and is not reported.
                path = pic.getAbsolutePath();
            } catch (Exception e) {
            }
        }
        return path;
    }

    public static String saveStream(String imageName, InputStream input){
        String path = null;
        if (input != null) {
            try {
                String dir = getImageCacheDir();
                File directory = new File(dir);
                if (!directory.exists()) {
                    directory.mkdir();
                }

                File pic = new File(dir+ File.separator+imageName);
                pic.createNewFile();
                FileOutputStream out = new FileOutputStream(pic);
                byte[] buffer = new byte[1024];
                int len;
                // Copies in 1024-byte chunks until read returns -1; the input stream is left open
                // for the caller to close.
                while((len = input.read(buffer))!=-1){
                    out.write(buffer, 0, len);
                }
                out.flush();
                out.close();

                path = pic.getAbsolutePath();
            } catch (Exception e) {
            }
        }
        return path;
    }

    static String getImageCacheDir(){
        return IControlApplication.getAppContext().getCacheDir().getAbsolutePath()+"/AndroidImage";
    }

    public GifDrawable loadGif(String cacheKey){
        GifDrawable gif =null;
        try {
            // Returns null, after printing the exception, when opening the file throws
            // IOException.
            gif = new GifDrawable(getImageCacheDir()+File.separator+cacheKey);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return gif;
    }

    public boolean exists2(String cacheKey){
        return new File(getImageCacheDir()+File.separator+cacheKey).exists();
    }

    public long fileSize(String cacheKey){
        return new File(getImageCacheDir()+File.separator+cacheKey).length();
    }

    public Bitmap getBitmap(String picName){
        // decodeFile returns null when the file is absent or cannot be decoded.
        return BitmapFactory.decodeFile(getImageCacheDir()+File.separator+picName);
    }

}
