/*
 * Decodes Android bitmaps from raw resources, assets, skin files and file paths, caches some of
 * them by resource ID, and builds new bitmaps by scaling, brightening and drawing centered label
 * text. Resource decodes mostly ask for RGB_565 with purgeable input. The drawing and brightness
 * routines first copy the source into a mutable ARGB_8888 bitmap, so the caller's bitmap is left
 * untouched. The two cached getters share one static map keyed by resource ID, and the marking
 * methods end with the same optional matrix scaling that scaleBitmap performs. Saving checks
 * external storage first and compresses at quality 100.
 */
package com.elnotra.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;

import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Holds no state apart from the shared static cache and the label colors; every method is static.
 */
public class BitmapHelper {
	
	/**
	 * Label text colors for markImageScaled: the darker grey goes on sky and white themes and the
	 * lighter grey on every other theme, before the black overrides are applied.
	 */
	private static int markColorDark = Color.parseColor("#555555");
	private static int markColorLight = Color.parseColor("#737373");
	
	/**
	 * Shared by getCachedRawBitmap and getCachedArgbBitmap, so a resource ID decoded by one of
	 * them is returned by the other in whichever pixel config was used first.
	 */
	private static LruMap<Integer, Bitmap> bitmapCache = new LruMap<Integer, Bitmap>();
	
	static public Bitmap getCachedRawBitmap(int key, Context context) {
		// Key 0 is rejected up front and yields null without touching the cache.
		if (key == 0) {
			return null;
		}

		Bitmap bitmap = bitmapCache.get(key);

		// On a miss the raw resource is decoded as RGB_565 and stored, so later calls with the
		// same ID return the same Bitmap instance. Recycling it therefore affects every other
		// holder.
		if (bitmap == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inPurgeable = true;
			options.inInputShareable = true;
			bitmap = BitmapFactory.decodeStream(context.getResources()
					.openRawResource(key), null, options);

			bitmapCache.put(key, bitmap);
		}

		return bitmap;
	}

	/**
	 * Reads the image size with a bounds-only decode, picks a sample size from the smaller of the
	 * two rounded ratios, then decodes the raw resource as RGB_565. Example: a 400x300 image with
	 * a 100x100 request gives hRatio round(3.0)=3 and wRatio round(4.0)=4, so inSampleSize is 3.
	 */
	public static Bitmap decodeSampledResource(int resId, Context context, int reqWidth, int reqHeight) {

		Bitmap bm;

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this call only fills outWidth and outHeight; bm is null
		// here and is overwritten by the real decode below.
		bm = BitmapFactory.decodeResource(context.getResources(), resId, options);

		int height = options.outHeight;
		int width = options.outWidth;
		
		int inSampleSize = 1;

		int hRatio = Math.round((float)height / (float)reqHeight);
		int wRatio = Math.round((float)width / (float)reqWidth);
		
		inSampleSize = hRatio < wRatio ? hRatio : wRatio;
		
		
		InputStream is = context.getResources().openRawResource(resId);
		
		BitmapFactory.Options ops = new BitmapFactory.Options();
		ops.inPreferredConfig = Bitmap.Config.RGB_565;
		ops.inPurgeable = true;
		ops.inInputShareable = true;
		// Ratios below 0.5 round to 0, for example a 40-pixel height against a 100-pixel request,
		// so the sample size is clamped to at least 1.
		ops.inSampleSize = inSampleSize < 1 ? 1 : inSampleSize; 			

		try {
			return bm = BitmapFactory.decodeStream(is, null, ops);
		} finally {
			// The raw stream is closed whether or not decoding throws; a failure to close is only
			// printed.
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Returns the same instance when scale is exactly 1.0. Otherwise it creates a new filtered
	 * bitmap with both sides multiplied by scale, so 200x100 at 0.5 becomes 100x50. The input is
	 * not recycled.
	 */
	static public Bitmap scaleBitmap(Bitmap bitmap, float scale) {
		
		Logger.w("BitmapHelper", "bitmap = " + bitmap + ",scale = "+ scale);

		if (scale != 1.0f) {
			Matrix matrix = new Matrix();
			matrix.setScale(scale, scale);
			Logger.w("BitmapHelper", "缩放比例：scale=" + scale);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap
					.getHeight(), matrix, true);
		}
		
		return bitmap;
	}
	
	static public Bitmap scale(Bitmap bitmap, float scale) {
		return scaleBitmap(bitmap, scale);
	}

	/**
	 * Draws the label at the bitmap's own size; see markImageScaled.
	 */
	static public Bitmap markImage(Bitmap bitmap, String mark_str, Theme theme, int key_type) {
		Logger.e("BitmapHelper", "markImg----------mark_str:" + mark_str+",keyType:"+key_type);

		return markImageScaled(bitmap,mark_str,theme,key_type,1.0f);
	}
	
	/**
	 * Copies the source into a mutable ARGB_8888 bitmap and draws mark_str centered on it, with a
	 * theme-dependent color and a size derived from AppUtils.getDisplayWidth. It then rescales the
	 * result when scale is not 1.0. A null mark_str skips the drawing but still returns a copy,
	 * scaled as requested.
	 */
	static public Bitmap markImageScaled(Bitmap bitmap, String mark_str, Theme theme, int key_type, float scale) {
		Bitmap bmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);

		if (mark_str != null) {
			int width_len = AppUtils.getDisplayWidth(mark_str);
			float mark_size = 0;

			Paint m_paint = new Paint(Paint.ANTI_ALIAS_FLAG);

			if(theme== Theme.sky || theme== Theme.white)
				m_paint.setColor(markColorDark);
			else
				m_paint.setColor(markColorLight);
			
			// Black replaces the theme grey for every key type on the ocean theme, and on other
			// themes for key types -97 through -91.
			if(theme!=Theme.ocean){
				if (key_type == -97 || key_type == -96 || key_type == -95 || key_type == -94 || key_type == -93 || key_type == -92 || key_type == -91)
					m_paint.setColor(Color.BLACK);
			}else{
				m_paint.setColor(Color.BLACK);
			}
				

			float defaultSizeLength = 40;
			
			int sizeDivider = 3;

			// heightRepaired is a divisor for the vertical offset below. The else branch keeps it
			// at 3 or more and -90 fixes it at 5, so it is never zero. Example: width_len 25 gives
			// 25/10-1=1, which is raised to 4; width_len 50 gives 4.
			int heightRepaired = 0;
			if(key_type==-90){
				defaultSizeLength = 45;
				heightRepaired = 5;
				sizeDivider = 4;
			}else{					
				heightRepaired = width_len / 10 - 1;
				if (heightRepaired < 3)
					heightRepaired = 4;
			}

			// The text is centered horizontally through Align.CENTER, and the baseline starts just
			// above the vertical middle: a 100-pixel-high bitmap gives 100/2.05 ≈ 48.8.
			float xPosition = (bmp.getWidth() * 1.0f) / 2f;
			float yPosition = (bmp.getHeight() * 1.0f) / 2.05f;

			Logger.d("BitmapHelper", "defaultSizeLength=" + defaultSizeLength+",heightRepaired="+heightRepaired+",sizeDivider="+sizeDivider);
			
			// Long labels shrink the font as width_len grows: a 120-pixel-wide bitmap with
			// width_len 48 gives 1200/40 = 30, and the baseline moves up by 30/8 = 3.75. Short
			// labels use a fixed fraction of the width: 120*0.8/3 = 32, or /4 = 24 for key type
			// -90.
			if (width_len >= defaultSizeLength) {
				
				mark_size = (bmp.getWidth() * 10f) / ((float) width_len - 8f); // 根据字符长度自动适配字体大小
				
				Logger.v("BitmapHelper", "根据长度适配字体大小:mark_size="+mark_size);
				yPosition -= mark_size / 8;
			}else {
				mark_size = (bmp.getWidth() * 0.8f * 1.0f) / sizeDivider; // 固定字体大小
				Logger.i("BitmapHelper", "固定字体大小:mark_size="+mark_size);
			}

			// Moves the baseline down by a fraction of itself: 48.8 with heightRepaired 4 becomes
			// about 61.
			yPosition = yPosition + yPosition / heightRepaired;

			m_paint.setTextSize(mark_size);
			m_paint.setTextAlign(Paint.Align.CENTER);
			Logger.v("BitmapHelper", "mark_str = " + mark_str);

			Canvas canvas = new Canvas(bmp);
			// Paints the source pixels onto the copy before the text, so the label lands on top of
			// the image.
			canvas.drawBitmap(bitmap, 0, 0, null);
			canvas.drawText(mark_str, xPosition, yPosition, m_paint);

			canvas.save(Canvas.FULL_COLOR_LAYER_SAVE_FLAG);
			canvas.restore();

		}	

		// Scaling runs after drawing, so the text is resized along with the image.
		if (scale != 1.0f) {
			Matrix matrix = new Matrix();
			matrix.setScale(scale, scale);
			bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp
					.getHeight(), matrix, true);
		}
		
		return bmp;
	}

	static public Bitmap markImageByInteger(Bitmap bitmap, String mark_str, Theme theme, Integer key_type) {
		return markImageByIntegerScaled(bitmap, mark_str, theme, key_type,1.0f);
	}
	
	/**
	 * Uses the same layout rules as markImageScaled, but the text is the same light blue on every
	 * theme and no key type switches it to black. key_type is unboxed for the -90 comparison, so
	 * it must not be null.
	 */
	static public Bitmap markImageByIntegerScaled(Bitmap bitmap, String mark_str, Theme theme, Integer key_type, float scale) {
		Bitmap bmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);

		if (mark_str != null) {
			int width_len = AppUtils.getDisplayWidth(mark_str);
			float mark_size = 0;

			Paint m_paint = new Paint(Paint.ANTI_ALIAS_FLAG);

			if(theme== Theme.sky || theme== Theme.white)
				m_paint.setColor(Color.rgb(107, 191, 255));
			else
				m_paint.setColor(Color.rgb(107, 191, 255));

			
			float defaultSizeLength = 40;
			
			int sizeDivider = 3;

			int heightRepaired = 0;
			if(key_type==-90){
				defaultSizeLength = 45;
				heightRepaired = 5;
				sizeDivider = 4;
			}else{				
				heightRepaired = width_len / 10 - 1;
				if (heightRepaired < 3)
					heightRepaired = 4;
			}

			float xPosition = (bmp.getWidth() * 1.0f) / 2f;
			float yPosition = (bmp.getHeight() * 1.0f) / 2.05f;

			Logger.d("BitmapHelper", "defaultSizeLength=" + defaultSizeLength+",heightRepaired="+heightRepaired+",sizeDivider="+sizeDivider);
			
			if (width_len >= defaultSizeLength) {

				
				mark_size = (bmp.getWidth() * 10f) / ((float) width_len - 8f); // 根据字符长度自动适配字体大小
				
				Logger.v("BitmapHelper", "根据长度适配字体大小:mark_size="+mark_size);
				yPosition -= mark_size / 8;
			}
			else {
				mark_size = (bmp.getWidth() * 0.8f * 1.0f) / sizeDivider; // 固定字体大小
				Logger.i("BitmapHelper", "固定字体大小:mark_size="+mark_size);
			}

			yPosition = yPosition + yPosition / heightRepaired;

			m_paint.setTextSize(mark_size);
			m_paint.setTextAlign(Paint.Align.CENTER);
			Logger.v("BitmapHelper", "mark_str = " + mark_str);

			Canvas canvas = new Canvas(bmp);
			canvas.drawBitmap(bitmap, 0, 0, null);
			canvas.drawText(mark_str, xPosition, yPosition, m_paint);

			canvas.save(Canvas.FULL_COLOR_LAYER_SAVE_FLAG);
			canvas.restore();

		}		

		if (scale != 1.0f) {
			Matrix matrix = new Matrix();
			matrix.setScale(scale, scale);
			bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp
					.getHeight(), matrix, true);
		}
		
		return bmp;
	}

	
	/**
	 * Writes the bitmap at quality 100 to filePath and does nothing when external storage is not
	 * mounted. A null bitmap still creates or truncates the file, leaving it empty. If opening or
	 * compressing throws, the file is deleted and the error printed.
	 */
	public static void saveBitmap(Bitmap bitmap, String filePath, CompressFormat format) {
		if(!isExternalStorageMounted())
			return;
		
		File file = new File(filePath);
		FileOutputStream output = null;

		try {
			output = new FileOutputStream(file);
			if (bitmap != null && bitmap.compress(format, 100, output)) {
				output.flush();
			}
		} catch (Exception e) {
			if(file != null)
			file.delete();
			e.printStackTrace();
		} finally {
			// close also runs when the stream was never opened; the exception this raises is
			// caught here and printed.
			try {
				output.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Uses the same cache as getCachedRawBitmap but decodes misses as ARGB_8888. There is no check
	 * for key 0, which goes straight to openRawResource.
	 */
	static public Bitmap getCachedArgbBitmap(int key, Context context) {

		Bitmap bitmap = bitmapCache.get(key);

		if (bitmap == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			options.inPurgeable = true;
			options.inInputShareable = true;
			bitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(key), null, options);

			bitmapCache.put(key, bitmap);
		}

		return bitmap;
	}
	
    /**
     * Multiplies the red, green and blue channels of a copy by brightness and leaves alpha
     * unchanged. At 1.5 a channel of 100 becomes 150, and 200 is capped at 255. The copy is drawn
     * onto itself through the color filter, and the source is not modified.
     */
    static public Bitmap adjustBrightness(Bitmap src, float brightness) {
        Bitmap bitmap = src.copy(Bitmap.Config.ARGB_8888, true);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        ColorMatrix cMatrix = new ColorMatrix();
        cMatrix.reset();
        cMatrix.setScale(brightness, brightness, brightness, 1);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cMatrix);
        paint.setColorFilter(filter);

        canvas.drawBitmap(bitmap, 0, 0, paint);

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
		
		return bitmap;
	}    
    
    
    /**
     * Decodes an image file to fit within size by portSize. Example: a 2000x1500 file with limits
     * 800 and 600 gives ratios 2.5 and 2.5, truncated to inSampleSize 2. When the file already
     * fits, both ratios stay 0 and the decoder treats that sample size as 1. Any exception,
     * including one from a failed decode, is printed and null is returned.
     */
    public static Bitmap loadScaledBitmap(String imagePath, int size, int portSize) {
        Bitmap bitmap = null;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            BitmapFactory.decodeFile(imagePath, options);
            float wRatio = 0;
            float hRatio = 0;

            if (options.outWidth > size || options.outHeight > portSize) {
                wRatio = (float) options.outWidth / (float) size;
                hRatio = (float) options.outHeight / (float) portSize;
            }

            options.inJustDecodeBounds = false;
            options.inSampleSize = (int) Math.max(wRatio, hRatio);

            WeakReference<Bitmap> weakRefbitmap = new WeakReference<Bitmap>(BitmapFactory.decodeFile(imagePath, options));

            bitmap = Bitmap.createBitmap(weakRefbitmap.get(), 0, 0, weakRefbitmap.get().getWidth(), weakRefbitmap.get().getHeight(), null, true);

            bitmap = ((null == bitmap) ? null : bitmap);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }
	
	
	/**
	 * Works like saveBitmap but reports success: it returns true only when the bitmap is non-null,
	 * compress returns true and the flush completes.
	 */
	public static boolean saveBitmapResult(Bitmap bitmap, String filePath, CompressFormat format) {
		if(!isExternalStorageMounted())
			return false;

		File file = new File(filePath);
		FileOutputStream output = null;
		boolean bResult = false;
		
		try {
			output = new FileOutputStream(file);
			
			if (bitmap != null && bitmap.compress(format, 100, output)) {
				output.flush();
				bResult = true;
			}
		} catch (Exception e) {
			if(file != null)
			file.delete();
			e.printStackTrace();
		} finally {
			try {
				output.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return bResult;
	}
	
	
	/**
	 * True only for the fully mounted state, so read-only media count as unmounted.
	 */
	public static boolean isExternalStorageMounted() {
		 return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * Opens from assets or via SkinFiles and decodes as RGB_565. It returns null when opening
	 * throws IOException.
	 */
	public static Bitmap loadBitmap(String path, boolean from_assets){
		Bitmap bmp = null;
			BitmapFactory.Options options = new BitmapFactory.Options(); 
			options.inJustDecodeBounds = true; 
			try {
				InputStream is = null;
				if(from_assets){
					is = IControlApplication.getAppContext().getAssets().open(path);
				}else{
					is = SkinFiles.openInputStream(path);
				}
				
				BitmapFactory.Options ops = new BitmapFactory.Options();
				ops.inPreferredConfig = Bitmap.Config.RGB_565;
				ops.inPurgeable = true;
				ops.inInputShareable = true;
				
				// A stream that cannot be decoded gives null here rather than an exception.
				bmp = BitmapFactory.decodeStream(is, null, ops);
				if (is != null)
					is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}	
		
		return bmp;
	}
	
	/**
	 * Decodes a file path as RGB_565. A missing file is logged and null is returned, and the
	 * stream is closed in finally even if decoding throws.
	 */
	public static Bitmap loadBitmapFile(String path){
		Bitmap b = null;
		try {
			BitmapFactory.Options ops = new BitmapFactory.Options();
			ops.inPreferredConfig = Bitmap.Config.RGB_565;
			ops.inPurgeable = true;
			ops.inInputShareable = true;
			
			InputStream is = new FileInputStream(path);
			try {
				b = BitmapFactory.decodeStream(is, null, ops); 
			} finally {
				try {
					is.close();
				} catch (IOException e) {
					Log.e("BitmapHelper", e.toString());
				}
			}
		} catch (FileNotFoundException e) {
			Log.e("BitmapHelper", e.toString());
		}
		
		return b;
	}
	
    /**
     * Uses a fixed brightness of 1.5, so each color channel rises by half and is capped at 255.
     */
    static public Bitmap enhanceBrightness(Bitmap src) {
		return BitmapHelper.adjustBrightness(src, 1.5f);
	}    
    
    
    /**
     * Drawable转换成Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable that holds a bitmap returns that very Bitmap, not a copy, so recycling
        // the result also affects the drawable.
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            if (bd.getBitmap() != null) {
                return bd.getBitmap();
            }
        }
        // Drawables with no intrinsic size, reported as 0 or less, are rendered into a 1x1 bitmap
        // instead.
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0)
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        else
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // setBounds sets the drawable's own bounds to the bitmap size, and they stay that way
        // after drawing.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
    
    
}
