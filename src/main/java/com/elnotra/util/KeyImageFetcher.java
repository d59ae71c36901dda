/*
 * Loads remote-control key images and panel backgrounds through a shared image loader. Some
 * results are kept in a map of soft references, keyed by strings built from the theme, the image
 * kind and other inputs. A single instance from getInstance owns that map and a KeyImageLoader,
 * which turns key types and themes into image paths or ready bitmaps. The key loaders report
 * through the callback interfaces, passing null on failure or when no path exists. The panel
 * loaders write straight into the given ImageView, while the fan-button and base-bitmap getters
 * return synchronously on the caller's thread. destroy clears the map and drops the instance, so
 * the next getInstance builds a new one.
 */
package com.elnotra.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.elnotra.app.IControlApplication;
import com.elnotra.entity.control.KeyGroup;
import com.elnotra.view.ImageLoadRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.RemoteKey;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 
 * <p>
 * Description: 异步获取按键图片的工具
 * </p>
 * 
 */
public class KeyImageFetcher {

	// 缓存key图片
	ConcurrentHashMap<String, SoftReference<Bitmap>> imageCache;

	/**
	 * Created lazily by getInstance and reset to null by destroy, so a later getInstance builds a
	 * fresh fetcher.
	 */
	private static KeyImageFetcher instance = null;
	/**
	 * Supplies image paths and ready bitmaps for key types and themes. destroy sets it to null, so
	 * a fetcher reference held across destroy should be replaced by calling getInstance again.
	 */
	KeyImageLoader pathProvider;

	/**
	 * 私有构造函数
	 */
	private KeyImageFetcher() {
		// Values are soft references that the garbage collector may clear under memory pressure,
		// so every read below checks get() for null before using the bitmap.
		imageCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>();
		pathProvider = new KeyImageLoader();
	}


	/**
	 * 单例获取KeyImageFetcher
	 */
	public static synchronized KeyImageFetcher getInstance() {
		// Being static synchronized, this locks on the class, so the null check and the creation
		// are atomic and concurrent first calls share one instance.
		if (instance == null)
			instance = new KeyImageFetcher();

		return instance;
	}

	/**
	 * 异步获取按键组背景图<br>
	 * 缓存中已有则直接返回，否则返回null，加载完成后通过callback回调
	 */
	public Bitmap loadKeyGroupBg(KeyGroup keyType, Theme style, final BitmapCallback callback) {
		Logger.d("KeyImageFetcher", "loadKeyGroupBg....#############.....keyType = " + keyType + ",style = " + style);

		// Returns null without ever calling callback, so a caller passing a null keyType gets no
		// later notification.
		if (keyType == null)
			return null;

		// A null theme falls back to white, which also fixes the cache key built below.
		if (style == null)
			style = Theme.white;

		// The key is the theme string, an ampersand, then the group string, so the same group
		// under two themes is cached twice.
		String styleKeyType = style.toString() + "&" + keyType.toString();

		if (imageCache.containsKey(styleKeyType)) {
			final SoftReference<Bitmap> softReference = imageCache.get(styleKeyType);
			Logger.d("KeyImageFetcher", "loadKeyGroupBg....softReference = " + softReference);
			// get() returns null once the reference is cleared; a cleared or recycled entry falls
			// through to a fresh load and is simply overwritten later, not removed.
			Bitmap keyImage = softReference.get();

			if (keyImage != null && !keyImage.isRecycled())
				return keyImage;
		}

		ScreenUtil screenUtil = ScreenUtil.getInstance(IControlApplication.getOrCreateInstance());

		// The decode target is a fillSize square from ScreenUtil, the same square the key loaders
		// below use.
		final int fillSize = screenUtil.getImageSize();

		ImageSize imageSize = new ImageSize(fillSize, fillSize);

		String url = pathProvider.getKeyGroupBgPath(keyType, style);
		// Also returns null with no callback when the provider has no path for this group and
		// theme.
		if (url == null || url.equals(""))
			return null;

		ImageLoader imageLoader = ImageLoader.getInstance(IControlApplication.getOrCreateInstance());
		// loadImage only decodes and displays nothing, so the bitmap reaches the caller solely
		// through callback.
		imageLoader.getLoader().loadImage(url, imageSize, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

				// Only a usable bitmap is cached, but callback still receives loadedImage whatever
				// its state.
				if (loadedImage != null && !loadedImage.isRecycled())
					imageCache.put(styleKeyType, new SoftReference<Bitmap>(loadedImage));

				callback.onBitmapLoaded(loadedImage);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				// Failure yields null; a cancelled load calls neither method, because
				// SimpleImageLoadingListener leaves onLoadingCancelled empty.
				callback.onBitmapLoaded(null);
			}
		});

		// Null here means a load is in flight and its result arrives through callback.
		return null;
	}

	/**
	 * 获取可复用的key图片
	 */
	public Bitmap getKeyBitmap(Theme style) {
		// Delegates synchronously to the provider, and the result is not stored in imageCache.
		return pathProvider.getBaseRoundBitmap(style);
	}

	/**
	 * 异步获取按键图片列表，获取完成后在主线程回调
	 */
	public void loadKeyImageAsync(final int keyType, final Theme style, final KeyImagesCallback callback) {
		Logger.d("KeyImageFetcher", "loadKeyImage....#############.....keyType = " + keyType + ",style = " + style);

		// getKeyImgBitmaps runs on the cached executor, so the caller's thread is not held up
		// while a whole list is produced.
		TaskExecutor.getInstance().getCachedExecutor().execute(new Runnable() {

			@Override
			public void run() {
				Logger.w("KeyImageFetcher", "loadKeyImage..##############..开始异步获取按钮图片............keyType = " + keyType);
				final List<Bitmap> keyImages = pathProvider.getKeyImgBitmaps(keyType, style);

				// The list is handed to the main executor before callback runs, so callback always
				// sees it on that executor's thread.
				TaskExecutor.getInstance().getMainExecutor().execute(new Runnable() {

					@Override
					public void run() {
						callback.onKeyImagesLoaded(keyImages, keyType);
					}
				});
			}
		});
	}

	/**
	 * 异步获取工程上定义的按键图片（黑色风格）
	 */
	public void loadKeyImage(ImageView imageView, int keyType, final KeyImageCallback callback) {
		// Fixed to the black theme, with no key id.
		loadKeyImageWithId(imageView, keyType, Theme.black, null, callback);
	}

	/**
	 * 异步获取工程上定义的按键图片
	 */
	public void loadKeyImageWithId(ImageView imageView, final int keyType, Theme style, Integer keyId, final KeyImageCallback callback) {
		// Unlike the sibling loaders, this method does not default style to white, so a null theme
		// reaches the provider unchanged.
		String url = pathProvider.getKeyImgPath(keyType, style, keyId);

		// With no path, callback fires synchronously on the caller's thread with null, before this
		// method returns.
		if (url == null || url.isEmpty()) {
			callback.onKeyImageLoaded(null, keyType);
			return;
		}

		ScreenUtil screenUtil = ScreenUtil.getInstance(IControlApplication.getOrCreateInstance());

		final int fillSize = screenUtil.getImageSize();

		ImageSize imageSize = new ImageSize(fillSize, fillSize);

		// RGB_565 stores 2 bytes per pixel and no alpha, so a 200 x 200 image takes 80,000 bytes
		// instead of 160,000 with ARGB_8888.
		DisplayImageOptions options = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).build();

		// Wrapping the ImageView lets the loader display into it as well as report to the
		// listener.
		ImageViewAware extraForDownloader = new ImageViewAware(imageView);
		ImageLoader imageLoader = ImageLoader.getInstance(IControlApplication.getOrCreateInstance());
		imageLoader.getLoader().displayImage(url, extraForDownloader, options, imageSize, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				callback.onKeyImageLoaded(loadedImage, keyType);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				callback.onKeyImageLoaded(null, keyType);
			}
		}, null);
	}

	/**
	 * 异步获取工程上定义的按键图片
	 */
	public void loadKeyImageWithSize(ImageView imageView, final int keyType, Theme style, int keyWidth, final KeyImageCallback callback) {
		Logger.d("KeyImageFetcher", "loadKeyImage....#############.....keyType = " + keyType + ",style = " + style);

		if (style == null)
			style = Theme.white;

		// keyWidth only influences which path the provider picks; decoding still targets the
		// fillSize square.
		String url = pathProvider.getKeyImgPathPressed(keyType, style, keyWidth);

		if (url == null || url.isEmpty()) {
			callback.onKeyImageLoaded(null, keyType);
			return;
		}

		ScreenUtil screenUtil = ScreenUtil.getInstance(IControlApplication.getOrCreateInstance());

		final int fillSize = screenUtil.getImageSize();

		ImageSize imageSize = new ImageSize(fillSize, fillSize);

		DisplayImageOptions options = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).build();

		// An ImageLoadRequest takes the place of the ImageViewAware, carrying url, size, CROP and
		// an int id built from the view. The sum hashCode() + getId() wraps on overflow, for
		// example Integer.MAX_VALUE + 1 gives Integer.MIN_VALUE.
		ImageLoadRequest request = new ImageLoadRequest(url, imageSize, ViewScaleType.CROP, imageView.hashCode() + imageView.getId());
		ImageLoader imageLoader = ImageLoader.getInstance(IControlApplication.getOrCreateInstance());
		imageLoader.getLoader().displayImage(url, request, options, imageSize, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				callback.onKeyImageLoaded(loadedImage, keyType);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				callback.onKeyImageLoaded(null, keyType);
			}
		}, null);
	}

	/**
	 * 异步获取工程上定义的按键图片
	 */
	public void loadKeyImageWithStyle(ImageView imageView, final int keyType, Theme style, final KeyImageCallback callback) {
		Logger.d("KeyImageFetcher", "loadKeyImage....#############.....keyType = " + keyType + ",style = " + style);

		if (style == null)
			style = Theme.white;

		// The path comes from getPressedKeyImgPath. Otherwise this mirrors loadKeyImageWithSize,
		// except that there is no width and the request id is hashCode() alone.
		String url = pathProvider.getPressedKeyImgPath(keyType, style);

		if (url == null || url.isEmpty()) {
			callback.onKeyImageLoaded(null, keyType);
			return;
		}

		ScreenUtil screenUtil = ScreenUtil.getInstance(IControlApplication.getOrCreateInstance());

		final int fillSize = screenUtil.getImageSize();

		ImageSize imageSize = new ImageSize(fillSize, fillSize);

		DisplayImageOptions options = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).build();

		ImageLoadRequest request = new ImageLoadRequest(url, imageSize, ViewScaleType.CROP, imageView.hashCode());
		ImageLoader imageLoader = ImageLoader.getInstance(IControlApplication.getOrCreateInstance());
		imageLoader.getLoader().displayImage(url, request, options, imageSize, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				callback.onKeyImageLoaded(loadedImage, keyType);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				callback.onKeyImageLoaded(null, keyType);
			}
		}, null);
	}

	/**
	 * 根据遥控器按键异步获取按钮图片
	 */
	public void loadRemoteKeyImage(ImageView imageView, final RemoteKey remoteKey, Theme style, final RemoteImageCallback callback) {
		Logger.d("KeyImageFetcher", "loadKeyImage....###(final Key key, RemoteStyle style, final KeyImageCallback2 callback)##########.....key = " + remoteKey + ",style = "
				+ style);

		// A null key returns before any callback, since there is no type to report.
		if (remoteKey == null)
			return;

		if (style == null)
			style = Theme.white;

		// The key id is always null here, so the path depends only on the key's type and the
		// theme.
		String url = pathProvider.getKeyImgPath(remoteKey.getType(), style, null);

		if (url == null || url.equals("")) {
			callback.onRemoteImageLoaded(null, remoteKey.getType());
			return;
		}

		ScreenUtil screenUtil = ScreenUtil.getInstance(IControlApplication.getOrCreateInstance());

		int fillSize = screenUtil.getImageSize();

		ImageSize imageSize = new ImageSize(fillSize, fillSize);

		DisplayImageOptions options = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).build();

		ImageViewAware extraForDownloader = new ImageViewAware(imageView);
		ImageLoader imageLoader = ImageLoader.getInstance(IControlApplication.getOrCreateInstance());
		imageLoader.getLoader().displayImage(url, extraForDownloader, options, imageSize, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				// The type is read from remoteKey again at callback time rather than captured when
				// the load started.
				callback.onRemoteImageLoaded(loadedImage, remoteKey.getType());
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				callback.onRemoteImageLoaded(null, remoteKey.getType());
			}
		}, null);
	}

	/**
	 * 异步获取工程上定义的按键图片
	 */
	public void loadKeyImageAlt(ImageView imageView, final int keyType, Theme style, final KeyImageCallback callback) {
		Logger.d("KeyImageFetcher", "loadKeyImage....#############.....keyType = " + keyType + ",style = " + style);

		if (style == null)
			style = Theme.white;

		// Uses the extra pressed path; the rest matches loadKeyImageWithStyle, including the
		// hashCode()-only id.
		String url = pathProvider.getPressedExtraKeyImgPath(keyType, style);

		if (url == null || url.equals("")) {
			callback.onKeyImageLoaded(null, keyType);
			return;
		}

		ScreenUtil screenUtil = ScreenUtil.getInstance(IControlApplication.getOrCreateInstance());

		final int fillSize = screenUtil.getImageSize();

		ImageSize imageSize = new ImageSize(fillSize, fillSize);

		DisplayImageOptions options = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).build();

		ImageLoadRequest request = new ImageLoadRequest(url, imageSize, ViewScaleType.CROP, imageView.hashCode());
		ImageLoader imageLoader = ImageLoader.getInstance(IControlApplication.getOrCreateInstance());
		imageLoader.getLoader().displayImage(url, request, options, imageSize, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				callback.onKeyImageLoaded(loadedImage, keyType);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				callback.onKeyImageLoaded(null, keyType);
			}
		}, null);
	}

	/**
	 * 加载空调面板背景图，缓存中有则先显示缓存
	 */
	public void loadAirBoardBg(ImageView imageView, Theme style) {

		// style must not be null, since toString is called on it with no white fallback. A cached
		// bitmap is shown at once, but the fresh load below always follows and replaces it on
		// completion.
		if (imageCache.containsKey("air_board_bg" + style.toString())) {
			final SoftReference<Bitmap> softReference = imageCache.get("air_board_bg" + style.toString());
			Bitmap bg = softReference.get();
			if (bg != null)
				imageView.setImageBitmap(bg);
		}

		String url = "";
		// White loads from bundled assets at pics/skins, theme string, then air_board_bg.png;
		// other themes load from files under KeyImageLoader.skinDir.
		if (style == Theme.white)
			url = "assets://pics/skins/" + style.toString() + "/air_board_bg.png";
		else
			url = "file://" + KeyImageLoader.skinDir + "/" + style.toString() + "/air_board_bg.png";

		DisplayImageOptions options = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).build();

		ImageLoader imageLoader = ImageLoader.getInstance(IControlApplication.getOrCreateInstance());
		// No target size is given, so the loader chooses the decode size itself; the listener only
		// refreshes the cache.
		imageLoader.getLoader().displayImage(url, imageView, options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

				if (loadedImage != null && !loadedImage.isRecycled())
					imageCache.put("air_board_bg" + style.toString(), new SoftReference<Bitmap>(loadedImage));
			}
		});
	}

	/**
	 * 加载空调面板前景图，缓存中有则先显示缓存
	 * 
	 * @param colorful 是否使用彩色（可用）状态的图片
	 */
	public void loadAirForeground(ImageView imageView, final boolean colorful, int keyWidth, int keyHeight, Theme style) {
		// The key appends the theme and the colorful flag, so the 'true' and 'false' variants of
		// one theme are separate entries.
		if (imageCache.containsKey("air_fore" + style.toString() + colorful)) {
			final SoftReference<Bitmap> softReference = imageCache.get("air_fore" + style.toString() + colorful);
			Bitmap keyImage = softReference.get();

			if (keyImage != null)
				imageView.setImageBitmap(keyImage);
		}

		String url = "";
		// colorful chooses between the enabled and disabled board image, read from assets for
		// white and from skinDir otherwise.
		if (style == Theme.white)
			url = "assets://pics/skins/" + style.toString() + (colorful ? "/air_board_colorful.png" : "/air_board_colorful_disable.png");
		else
			url = "file://" + KeyImageLoader.skinDir + "/" + style.toString() + (colorful ? "/air_board_colorful.png" : "/air_board_colorful_disable.png");

		// Unlike the key loaders, this decode targets the caller's key width and height instead of
		// the screen-derived square.
		ImageSize imageSize = new ImageSize(keyWidth, keyHeight);

		DisplayImageOptions options = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).build();

		ImageViewAware extraForDownloader = new ImageViewAware(imageView);

		ImageLoader imageLoader = ImageLoader.getInstance(IControlApplication.getOrCreateInstance());
		imageLoader.getLoader().displayImage(url, extraForDownloader, options, imageSize, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (loadedImage != null && !loadedImage.isRecycled())
					imageCache.put("air_fore" + style.toString() + colorful, new SoftReference<Bitmap>(loadedImage));
			}
		}, null);
	}

	/**
	 * 获取可复用的key图片
	 */
	public Bitmap getKeyBitmapByStyle(Theme style) {
		return pathProvider.getBaseRoundPressedBitmap(style);
	}

	/**
	 * 异步获取额外的按键图片列表，获取完成后在主线程回调
	 */
	public void loadKeyImagesAsync(final int keyType, final Theme style, final KeyImagesCallback callback) {
		Logger.d("KeyImageFetcher", "loadKeyImage....#############.....keyType = " + keyType + ",style = " + style);

		// Same two-step hand-off as loadKeyImageAsync, but it uses the provider's extra key
		// bitmaps.
		TaskExecutor.getInstance().getCachedExecutor().execute(new Runnable() {

			@Override
			public void run() {
				Logger.w("KeyImageFetcher", "loadKeyImage..##############..开始异步获取按钮图片............keyType = " + keyType);
				final List<Bitmap> keyImages = pathProvider.getExtraKeyImgBitmaps(keyType, style);

				TaskExecutor.getInstance().getMainExecutor().execute(new Runnable() {

					@Override
					public void run() {
						callback.onKeyImagesLoaded(keyImages, keyType);
					}
				});
			}
		});
	}

	/**
	 * 加载风扇背景图，缓存中有则先显示缓存
	 */
	public void loadFanBg(ImageView imageView, Theme style) {

		// Same show-cached-then-reload pattern as loadAirBoardBg, keyed by 'fan_bg' plus the
		// theme.
		if (imageCache.containsKey("fan_bg" + style.toString())) {
			final SoftReference<Bitmap> softReference = imageCache.get("fan_bg" + style.toString());
			Bitmap bg = softReference.get();
			if (bg != null)
				imageView.setImageBitmap(bg);
		}

		String url = "";
		if (style == Theme.white)
			url = "assets://pics/skins/" + style.toString() + "/fan_bg.png";
		else
			url = "file://" + KeyImageLoader.skinDir + "/" + style.toString() + "/fan_bg.png";

		DisplayImageOptions options = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).build();

		ImageLoader imageLoader = ImageLoader.getInstance(IControlApplication.getOrCreateInstance());
		imageLoader.getLoader().displayImage(url, imageView, options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

				if (loadedImage != null && !loadedImage.isRecycled())
					imageCache.put("fan_bg" + style.toString(), new SoftReference<Bitmap>(loadedImage));
			}
		});
	}

	/**
	 * 获取可复用的key图片
	 */
	public Bitmap getKeyBitmapAlt(Theme style) {
		return pathProvider.getBaseLongBitmap(style);
	}

	/**
	 * 异步获取工程上定义的按键图片
	 */
	public void loadKeyImageDefault(ImageView imageView, int keyType, Theme style, final KeyImageCallback callback) {
		// Loads with the given theme and no key id; a null style is passed through unchanged.
		loadKeyImageWithId(imageView, keyType, style, null, callback);
	}

	/**
	 * 获取可复用的key图片
	 */
	public Bitmap getKeyBitmapFallback(Theme style) {
		return pathProvider.getBaseLongPressedBitmap(style);
	}

	/**
	 * Clears the shared cache for every holder of this instance, then drops the singleton and its
	 * provider.
	 */
	public void destroy() {
		if (imageCache != null)
			imageCache.clear();

		instance = null;
		pathProvider = null;
	}

	/**
	 * 按系统语言获取风扇按钮图片
	 */
	public Bitmap getFanButton(Theme style) {
		Language language = Language.getSystemDefault();
		// Simplified Chinese maps to 'zh-rCN/', traditional Chinese to 'zh-rTW/', and any other
		// language to 'en-rUS/'. The trailing slash lets lang sit directly before the file name.
		String lang = language == Language.SIMPLIFIED_CHINESE ? "zh-rCN/" : language == Language.TRADITIONAL_CHINESE ? "zh-rTW/" : "en-rUS/";
		Bitmap bg = null;
		// The key joins 'fan_button', the theme and lang, so each language has its own entry.
		if (imageCache.containsKey("fan_button" + style.toString() + lang)) {
			final SoftReference<Bitmap> softReference = imageCache.get("fan_button" + style.toString() + lang);
			bg = softReference.get();
			if (bg != null)
				return bg;
		}

		String url = "";
		// White uses the relative path under pics/skins and other themes a path under skinDir; the
		// flag passed to BitmapHelper is true exactly for the relative one.
		if (style == Theme.white)
			url = "pics/skins/" + style.toString() + "/" + lang + "fan_button.png";
		else
			url = KeyImageLoader.skinDir + "/" + style.toString() + "/" + lang + "fan_button.png";

		if (style == Theme.white)
			bg = BitmapHelper.loadBitmap(url, true);
		else
			bg = BitmapHelper.loadBitmap(url, false);

		// A null or recycled result is returned but not cached, so the next call loads again.
		if (bg != null && !bg.isRecycled())
			imageCache.put("fan_button" + style.toString() + lang, new SoftReference<Bitmap>(bg));

		// Everything runs on the caller's thread, so a cache miss waits for BitmapHelper to
		// return.
		return bg;
	}

	/**
	 * 按系统语言获取风扇按钮按下态图片
	 */
	public Bitmap getFanButtonPressed(Theme style) {
		Language language = Language.getSystemDefault();
		String lang = language == Language.SIMPLIFIED_CHINESE ? "zh-rCN/" : language == Language.TRADITIONAL_CHINESE ? "zh-rTW/" : "en-rUS/";

		Bitmap bg = null;
		// Unlike getFanButton, a cached bitmap is not returned early; it is kept in bg, and the
		// reload below is skipped only when it is non-null.
		if (imageCache.containsKey("fan_button_pressed" + style.toString() + lang)) {
			final SoftReference<Bitmap> softReference = imageCache.get("fan_button_pressed" + style.toString() + lang);
			bg = softReference.get();
		}

		// 缓存中没有或已被回收时重新加载
		if (bg == null) {

			String url = "";
			if (style == Theme.white)
				url = "pics/skins/" + style.toString() + "/" + lang + "fan_button_pressed.png";
			else
				url = KeyImageLoader.skinDir + "/" + style.toString() + "/" + lang + "fan_button_pressed.png";

			if (style == Theme.white)
				bg = BitmapHelper.loadBitmap(url, true);
			else
				bg = BitmapHelper.loadBitmap(url, false);

			if (bg != null && !bg.isRecycled())
				imageCache.put("fan_button_pressed" + style.toString() + lang, new SoftReference<Bitmap>(bg));
		}

		// May be null when neither the cache nor BitmapHelper yields a bitmap.
		return bg;
	}

}
