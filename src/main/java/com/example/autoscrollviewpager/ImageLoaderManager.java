/*
 * Process-wide bitmap loader. loadBitmap answers from a byte-weighted memory LRU or the disk
 * cache. On a miss it queues a BitmapDownloadTask on a one-thread executor; the decoded bitmap is
 * posted through a BitmapResultHandler to the listener, then written to disk and memory. Cache
 * keys are the URL with every non-word character stripped, while failure counts use the raw URL
 * and are persisted on each failure so downloads stop at maxRetries. addUrl feeds pendingUrls,
 * which BitmapPrefetchHandler loads in the background every three seconds while on Wi-Fi.
 */
package com.example.autoscrollviewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.elnotra.util.VariableManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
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

public class ImageLoaderManager {
	private static ImageLoaderManager instance;
	private LruCache<String, Bitmap> memoryCache;
	Context mContext;
	ImageFileSaver diskCache;
	List<String> pendingUrls;
	/**
	 * Handler() ties this prefetch loop to the looper of the thread that first calls getInstance,
	 * and it throws if that thread has no looper.
	 */
	Handler handler=new BitmapPrefetchHandler(this);
	int maxRetries=3;
	Hashtable<String, Integer> failureCounts;
	private ExecutorService executor=null;
	private ImageLoaderManager(Context context){
		mContext=context.getApplicationContext();
		// Bytes, the unit BitmapMemoryCache.sizeOf returns: a 256 MB heap allows 33,554,432 bytes
		// of bitmaps.
		int cacheSize=(int) Runtime.getRuntime().maxMemory()/8;
		memoryCache=new BitmapMemoryCache(this,cacheSize);
		diskCache=new ImageFileSaver(context);
		pendingUrls=new ArrayList<String>();
		// Fresh counts give every URL maxRetries new tries; otherwise the map saved by
		// saveIxtetroUrlError is parsed back from JSON.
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
	 * The context is used only by the first call.
	 */
	public static ImageLoaderManager getInstance(Context context){
		if (instance==null) {
			synchronized (ImageLoaderManager.class) {
				if (instance==null) {
					instance=new ImageLoaderManager(context);
				}
			}
		}
		return instance;
	}
	/**
	 * Same copy loop as GlideManager's: reads of up to 2 KB until end of stream, returning the
	 * byte count, with both streams left open.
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

	/**
	 * Null and empty URLs are ignored, and duplicates are kept. The message runs a prefetch tick
	 * at once on the handler's thread.
	 */
	public void addUrl(String u){
		if (u==null || u.length()==0) {
			return;
		}
		pendingUrls.add(u);
		handler.sendEmptyMessage(0);
	}
	public Bitmap loadBitmap(String url,BitmapLoadListener listener){
		Bitmap result=null;
		if (url.trim().equals("")) {
			if (listener!=null) {
				listener.onBitmapLoaded(null,url);
			}
			return result;
		}
		String k=url.replaceAll("[^\\w]","");
		result=getCached(k);
		if (result!=null) {
			if (listener!=null) {
				listener.onBitmapLoaded(result,url);
			}
			return result;
		}
		
		// Built on the calling thread, whose looper later runs the listener; Handler() throws here
		// if that thread has no looper.
		Handler handler=new BitmapResultHandler(this, listener,url);
		getExecutor().execute(new BitmapDownloadTask(this,url,handler,k));
		return result;
	}
	/**
	 * loadBitmap for a Consumer: it gets the bitmap, or null, when the listener would.
	 */
	public void load(String url, final Consumer<Bitmap> consumer){
		// The consumer also receives null, for a blank URL or a failed download; any exception it
		// throws is logged and dropped.
		loadBitmap(url, new BitmapLoadListener() {
			@Override
			public void onBitmapLoaded(Bitmap b, String u) {
				try {
					consumer.accept(b);
				} catch (Exception e) {
					Log.v("123", e.toString());
				}
			}
		});
	}
	public Bitmap getFromMemory(String url){
		return memoryCache.get(url);
	}
	/**
	 * Re-stripping leaves an already stripped key unchanged, so both URLs and keys work. Memory is
	 * checked first, then a non-empty disk file, whose decoded bitmap is promoted to memory.
	 */
	public Bitmap getCached(String url){
		String k=url.replaceAll("[^\\w]","");
		Bitmap b = null;
		if (getFromMemory(k)!=null) {
			b=getFromMemory(k);
		}else {
			if (diskCache.exists2(k) && diskCache.fileSize(k)!=0) {
				b = diskCache.getBitmap(k);
				cacheInMemory(k, b);
			}
		}
		return b;
	}
	/**
	 * Runs on the executor thread. Once the raw URL has maxRetries failures it returns null
	 * without a request. Otherwise it makes one GET with a 5 s connect timeout and decodes the
	 * full body.
	 */
	public Bitmap downloadBitmap(String uri) throws IOException{  
		Bitmap bitmap = null;  
		// Example: no entry means 0; the first failure stores 1, and once it reaches 3 later calls
		// stop at the check below.
		Integer count=failureCounts.get(uri);
		if (count==null) {
			count=0;
		}
		if (count>=maxRetries) {
			return null;
		}
		URL url2 = new URL(uri);
		HttpURLConnection con2 = (HttpURLConnection) url2.openConnection();
		con2.setRequestProperty("connection", "close");
		try {  
            con2.setConnectTimeout(5000);  
            con2.setRequestMethod("GET");  
              
            if(con2.getResponseCode() == 200){  
                InputStream is = con2.getInputStream();  
                ByteArrayOutputStream baos = new ByteArrayOutputStream();  
                copyStream(is,baos);  
                is.close();  
                  
                is = new ByteArrayInputStream(baos.toByteArray());  
                // Decoding from the in-memory copy means a failed network read throws before
                // decoding starts.
                bitmap = BitmapFactory.decodeStream(is);
                
                // A 200 reply whose body is not a decodable image still counts as a failure; the
                // return below skips the second count.
                if(bitmap == null){
                    Log.v("123","bit map null url = "+uri);
                    failureCounts.put(uri, ++count);
                    VariableManager.getInstance().saveIxtetroUrlError(failureCounts);
                }
                is.close();
                return bitmap;
            }  
        }  
        catch (Exception e) {  
        	Log.v("123", e.toString());
        }  
        finally {  
            // Runs on every exit, including the early return of a decoded bitmap.
            con2.disconnect();  
        }  
		// a non-200 response or a failed download counts as one more failure
		failureCounts.put(uri, ++count);
		VariableManager.getInstance().saveIxtetroUrlError(failureCounts);
        return null;  
    }
	/**
	 * An existing entry is never replaced, and null is skipped because LruCache.put rejects null
	 * values.
	 */
	public void cacheInMemory(String k, Bitmap b){
		if (getFromMemory(k)==null && b!=null) {
			memoryCache.put(k, b);		
		}
	}
	/**
	 * One worker thread: downloads queued by loadBitmap run one at a time in submission order.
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
