/*
 * Process-wide GIF loader. loadGif answers from a memory LRU of GifDrawables or from the disk
 * cache. On a miss it queues a GifDownloadTask on a one-thread executor, and the result reaches
 * the listener through a GifResultHandler. Downloads are written to disk under the URL with every
 * non-word character stripped, and that same key serves memory, disk reads and load's file Uri.
 * Per-URL failure counts are persisted after each failure and stop downloads at maxRetries, while
 * GifPrefetchHandler works through pendingUrls.
 */
package com.example.autoscrollviewpager;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.elnotra.util.VariableManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.functions.Consumer;

import pl.droidsonroids.gif.GifDrawable;

public class GlideManager {
	private static  GlideManager instance;
	private LruCache<String, GifDrawable> memoryCache;
	private ExecutorService executor=null;
	Context mContext;
	ImageFileSaver diskCache;
	/**
	 * Handler() binds to the looper of the thread running the constructor, so the first
	 * getInstance call must come from a looper thread such as the main thread.
	 */
	Handler handler=new GifPrefetchHandler(this);
	List<String> pendingUrls;
	/**
	 * Keyed by the full, unstripped URL; each value is that URL's number of failed attempts.
	 */
	Hashtable<String, Integer> failureCounts;
	int maxRetries=3;
	private GlideManager(Context context){
		mContext=context.getApplicationContext();
		// Budget in bytes, the unit GifMemoryCache weighs entries in: a 256 MB heap gives
		// 33,554,432.
		int cacheSize=(int) Runtime.getRuntime().maxMemory()/8;
		memoryCache=new GifMemoryCache(this,cacheSize);
		diskCache=new ImageFileSaver(context);
		
		pendingUrls=new ArrayList<String>();
		
		// When isNeedLoadImage() is true, past failures are dropped and every URL gets maxRetries
		// fresh tries; otherwise the map saved as JSON by saveIxtetroUrlError is restored.
		if (VariableManager.getInstance().isNeedLoadImage()) {
			failureCounts=new Hashtable<String, Integer>();
		}else {
			String str=VariableManager.getInstance().getIxtetroUrlError();
			if (str!=null && str.length()!=0) {
				failureCounts=JSON.parseObject(str, Hashtable.class);
			}else {
				failureCounts=new Hashtable<String, Integer>();
			}
		}
	}
	/**
	 * Fetches picUrl into the disk cache. It returns normally on success and on a non-200 reply.
	 * It throws only if the URL or connection cannot be created, and it counts a failure for a
	 * non-200 reply or for any exception inside the try.
	 */
	final void downloadGif(String picUrl) throws IOException {
		Integer count=failureCounts.get(picUrl);
		if (count==null) {
			count=0;
		}
		// Example: after three recorded failures count is 3, so no request is made and the caller
		// finds no new file.
		if(count>=maxRetries){
			return;
		}
		URL url2 = new URL(picUrl);
		HttpURLConnection con2 = (HttpURLConnection) url2.openConnection();
		con2.setRequestProperty("connection", "close");
		try {  
            con2.setConnectTimeout(5000);  
            con2.setRequestMethod("GET");  
              
            if(con2.getResponseCode() == 200){  
                InputStream is = con2.getInputStream();  
                ByteArrayOutputStream baos = new ByteArrayOutputStream();  
                // The whole body is buffered in memory first, so a read that fails mid-stream
                // throws before saveStream is reached.
                copyStream(is,baos);  
                is.close();  
                  
                is = new ByteArrayInputStream(baos.toByteArray());  
                // This key must match the one loadGif and load compute, or the task's disk read
                // and load's Uri will miss the file.
                ImageFileSaver.saveStream(picUrl.replaceAll("[^\\w]",""), is);
                is.close();
            }else{
            	Log.v("123", "file null 2222....... url = "+picUrl);
            	failureCounts.put(picUrl, ++count);
            	VariableManager.getInstance().saveIxtetroUrlError(failureCounts);
            }  
            // Returning here skips the failure count below; the finally block still disconnects.
            return;
        }catch (Exception e) {  
        	Log.v("123", e.toString());
        }finally{
        	con2.disconnect();
        }
		// reached only when the download threw
		Log.v("123", "file null 33333....... url = "+picUrl);
		failureCounts.put(picUrl, ++count);
		VariableManager.getInstance().saveIxtetroUrlError(failureCounts);
	}
	/**
	 * Lazily builds the single instance; the context is used only on the first call, and later
	 * calls ignore it.
	 */
	public static GlideManager getInstance(Context context){
		if (instance==null) {
			synchronized (GlideManager.class) {
				if (instance==null) {
					instance=new GlideManager(context);
				}
			}
		}
		return instance;
	}
	/**
	 * Copies until end of stream in reads of at most 2048 bytes and returns the total. For
	 * example, 5000 bytes may arrive as 2048 + 2048 + 904. Neither stream is closed.
	 */
	public static int copyStream(InputStream input, OutputStream output) throws IOException {  
        byte[] buffer = new byte[2048];  
        int count = 0;  
        int n = 0;  
        while (-1 != (n = input.read(buffer))) {  
            output.write(buffer, 0, n);  
            count += n;  
        }  
        return count;  
    } 
	public GifDrawable getFromMemory(String url){
		return memoryCache.get(url);
	}
	/**
	 * Stripping is repeated here so callers may pass either a URL or an already stripped key;
	 * stripping twice gives the same key. A disk file counts only when it exists and is non-empty.
	 */
	public GifDrawable getCached(String url){
		String k=url.replaceAll("[^\\w]","");
		GifDrawable b = null;
		if (getFromMemory(k)!=null) {
			b=getFromMemory(k);
		}else {
			if (diskCache.exists2(k) && diskCache.fileSize(k)!=0) {
				b = diskCache.loadGif(k);
				// A disk hit is promoted to memory; a null decode is skipped by cacheInMemory.
				cacheInMemory(k, b);
			}
		}
		return b;
	}
	public GifDrawable loadGif(String url,GifLoadListener listener){
		GifDrawable result=null;
		// A blank URL is answered with null at once; a null URL throws here.
		if (url.trim().equals("")) {
			if (listener!=null) {
				listener.onGifLoaded(null,url);
			}
			return result;
		}
		String k=url.replaceAll("[^\\w]","");
		result=getCached(k);
		if (result!=null) {
			if (listener!=null) {
				listener.onGifLoaded(result, url);
			}
			return result;
		}
		// Created on the calling thread, whose looper later runs the listener, so a miss must be
		// requested from a looper thread.
		Handler handler=new GifResultHandler(this, listener,url);

		getExecutor().execute(new GifDownloadTask(this, url, k, handler));
		
		return result;
	}
	/**
	 * loadGif for a Consumer: once the GIF is in the disk cache, the consumer gets that file's Uri.
	 */
	public void load(String url, final Consumer<Uri> consumer){
		final String k=url.replaceAll("[^\\w]","");
		loadGif(url, new GifLoadListener() {
			@Override
			public void onGifLoaded(GifDrawable b, String u) {
				// A failed load never reaches the consumer, unlike ImageLoaderManager.load, which
				// passes null on.
				if (b == null) {
					return;
				}
				try {
					consumer.accept(Uri.fromFile(new File(ImageFileSaver.getImageCacheDir(), k)));
				} catch (Exception e) {
					Log.v("123", e.toString());
				}
			}
		});
	}
	public void cacheInMemory(String k, GifDrawable b){
		// Keeps an existing entry and skips null, since LruCache.put rejects null values.
		if (getFromMemory(k)==null && b!=null) {
			memoryCache.put(k, b);		
		}
	}
	/**
	 * Lazily creates one worker thread, so GIF downloads run one at a time in submission order.
	 * The lock is the same class literal that ImageLoaderManager.getExecutor locks on.
	 */
	public ExecutorService getExecutor() {
		if (executor==null) {
			synchronized (ExecutorService.class) {
				if (executor==null) {
					executor=Executors.newFixedThreadPool(1);
				}
			}
		}
		return executor;
	}
}
