/*
 * Keeps one process-wide cache of skin button bitmaps decoded from the app's assets, grouped by
 * theme name and then by key type. getButtonBitmap turns a key type, theme and language folder
 * into an asset path, decodes on a miss or when the cached bitmap was recycled, and stores the
 * result. loadCtrOptimalImages and loadImagesForKey run that lookup over a list of key types for
 * the black theme and then notify a Handler. clean and recycleBitmaps release the cached bitmaps,
 * and clean also discards the map and resets the other fields. Only getInstance is synchronized;
 * the cache maps are plain HashMaps.
 */
package com.elnotra.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.icontrol.log.Recycler;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class BitmapManager {

    private Context mContext;
    private boolean optimalLoaded;
    private static BitmapManager instance;
    /**
     * Null until loadCtrOptimalImages or getButtonBitmap creates it, and set back to null by
     * clean().
     */
    private Map<String, Map<Integer, Bitmap>> bitmapsByStyle; // skins
    private RemoteStateManager loader;
    private int sdkVersion;

    /**
     * Captures the application context and the instance returned by
     * RemoteStateManager.getInstance.
     */
    private BitmapManager() {
        mContext = IControlApplication.getAppContext();
        optimalLoaded = false;
        loader = RemoteStateManager.getInstance();
        sdkVersion = Build.VERSION.SDK_INT;
    }

    /**
     * Decodes one asset with the caller's options and closes the stream before returning; an
     * IOException from open reaches the caller.
     */
    private Bitmap openAssetBitmap(String assets_bmp_path, Options options) throws IOException {
        InputStream is = mContext.getAssets().open(assets_bmp_path);

        Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);

        is.close();
        Recycler.add(is);
        return bitmap;
    }

    /**
     * Builds an asset path under pics/skins. skin arrives already wrapped in slashes and lang ends
     * with a slash. With skin "/black/" and lang "en-rUS/", key 822 gives
     * pics/skins/black/en-rUS/822.png, key 100 gives pics/skins/black/100.png and 807 gives
     * pics/skins/black/up.png. Key -95 gives pics/skins/colors/-95.png whatever the skin.
     */
    private String buildSkinImagePath(int key_type, String skin, String lang) {
        String path = "";
        switch (key_type) {
            case -97:
            case -96:
            case -95:
            case -94:
            case -93:
            case -92:
            case -91:
                path = "pics/skins/colors/" + key_type + ".png";
                break;
            case 807:
            case 809:
            case 811:
            case 813:
                path = "pics/skins" + skin + "up.png";
                break;
            case 808:
            case 810:
            case 812:
            case 814:
                path = "pics/skins" + skin + "down.png";
                break;
            case 822:
            case 823:
            case 832:
            case 833:
            case 836:
            case 837:
            case 838:
            case 840:
            case 842:
            case 843:
            case 844:
            case 845:
            case 846:
            case 848:
            case 849:
            case 850:
                // language-specific images
                path = "pics/skins" + skin + lang + key_type + ".png";
                break;
            default:
                path = "pics/skins" + skin + key_type + ".png";
                break;
        }
        return path;
    }


    /**
     * Creates the single instance on first use; synchronized so concurrent first calls still
     * create only one.
     */
    public static synchronized BitmapManager getInstance() {
        if (instance == null)
            instance = new BitmapManager();

        return instance;
    }

    /**
     * skin.toString() keys the outer map, while the slash-wrapped form only goes into the asset
     * path. A recycled entry counts as a miss and is decoded again. If the asset cannot be opened,
     * the IOException is printed, nothing is stored, and whatever the lookup found is returned,
     * which may be null.
     */
    public Bitmap getButtonBitmap(int key_type, Theme skin, String lang, android.graphics.BitmapFactory.Options options) {

        String theme = "/" + skin.toString() + "/";
        // Creates the outer map and the theme's map when they are missing.
        if (bitmapsByStyle == null) {
            bitmapsByStyle = new HashMap<String, Map<Integer, Bitmap>>();
        }
        Map<Integer, Bitmap> bitmaps = bitmapsByStyle.get(skin.toString());
        if (bitmaps == null) {
            bitmaps = new HashMap<Integer, Bitmap>();
            bitmapsByStyle.put(skin.toString(), bitmaps);
        }
        Logger.d("BitmapManager", "尝试获取按钮图片-> " + key_type);
        Bitmap bitmap = bitmaps.get(key_type);
        if (null == bitmap || bitmap.isRecycled()) {
            Logger.v("BitmapManager", "@@@@@@@@@@@@@@@@@@@@@@@  加载按钮图片-> " + key_type);
            String path = buildSkinImagePath(key_type, theme, lang);
            try {
                bitmap = openAssetBitmap(path, options);
                bitmaps.put(key_type, bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Logger.i("BitmapManager", "按钮图片-> " + bitmap);

        return bitmap;
    }

    /**
     * Fetches the key types for this key through DataBaseManager and preloads them. A null list
     * means nothing is loaded and the handler is not notified.
     */
    public void loadImagesForKey(Integer key, Handler handler) {
        List<Integer> loadThis = DataBaseManager.getInstance().getKeyTypes(key, false);
        if (loadThis != null)
            loadCtrOptimalImages(loadThis, handler);
    }

    /**
     * The theme is fixed to black. key_types must be mutable because -90 is appended to it, and
     * the caller sees that change.
     */
    public void loadCtrOptimalImages(List<Integer> key_types, Handler handler) {
        Theme theme = Theme.black;
        key_types.add(-90);

        BitmapFactory.Options options = new Options();
        // A null preferred config lets the decoder choose the pixel format from the image.
        options.inPreferredConfig = null;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inDither = false;

        Logger.d("BitmapManager",
                "loadCtrOptimalImgs.............................................mContext = "
                        + mContext);

        // Simplified and Traditional Chinese get their own folders; every other language uses
        // en-rUS/.
        Language current_lang = Language.getCurrentLanguage();
        String lang = "en-rUS/";
        if (current_lang == Language.SIMPLIFIED_CHINESE) {
            lang = "zh-rCN/";
        } else if (current_lang == Language.TRADITIONAL_CHINESE) {
            lang = "zh-rTW/";
        }

        if (bitmapsByStyle == null) {
            bitmapsByStyle = new HashMap<String, Map<Integer, Bitmap>>();
        }

        String theme_str = "/" + Theme.black.toString() + "/";

        Map<Integer, Boolean> loaded_imgs = new HashMap<Integer, Boolean>();

        if (bitmapsByStyle.get(theme.toString()) == null) {
            Map<Integer, Bitmap> bitmaps = new HashMap<Integer, Bitmap>();
            bitmapsByStyle.put(theme.toString(), bitmaps);
        }

        // Each call goes through the cache, so keys already present and not recycled are not
        // decoded again.
        for (Integer key : key_types) {
            Bitmap bitmap = getButtonBitmap(key, theme, lang, options);
            Logger.i("BitmapManager", "按钮图片-> " + bitmap);
            loaded_imgs.put(key, true);
        }

        // tell the handler that loading has finished
        if (handler != null) {
            Message msg = new Message();
            msg.what = 25689;
            handler.sendMessage(msg);
        }
    }

    /**
     * Decodes an asset path directly, without the button cache, using the same options as the
     * preload.
     */
    public Bitmap loadAssetBitmap(String path) throws IOException {
        BitmapFactory.Options options = new Options();
        options.inPreferredConfig = null;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inDither = false;

        return openAssetBitmap(path, options);
    }

    /**
     * Recycles every cached bitmap and drops the whole map. The next getButtonBitmap call creates
     * it again.
     */
    public void clean() {
        // Each live bitmap is recycled and its entry set to null before the outer map is cleared.
        if (bitmapsByStyle != null) {
            Logger.w("BitmapManager", "图片集合不为null，回收。。。。。");
            Iterator<Entry<String, Map<Integer, Bitmap>>> it = bitmapsByStyle.entrySet()
                    .iterator();
            while (it.hasNext()) {
                Entry<String, Map<Integer, Bitmap>> entry = it.next();
                if (entry.getValue() != null) {
                    Iterator<Entry<Integer, Bitmap>> itchild = entry.getValue().entrySet().iterator();
                    while (itchild.hasNext()) {
                        Entry<Integer, Bitmap> child_entry = itchild.next();
                        Bitmap bitmap = child_entry.getValue();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                            Recycler.add(bitmap);
                            bitmap = null;
                            child_entry.setValue(null);
                        }
                    }
                }
            }

            bitmapsByStyle.clear();
            bitmapsByStyle = null;
        } else {
            Logger.v("BitmapManager", "图片集合为null。。。。。");
        }

        // Unlike recycleBitmaps, clean also drops the RemoteStateManager reference and resets
        // optimalLoaded.
        loader = null;
        optimalLoaded = false;
    }

    /**
     * Recycles the bitmaps but keeps bitmapsByStyle non-null and empty. After this,
     * getButtonBitmap creates the theme map again on demand.
     */
    public void recycleBitmaps() {
        if (bitmapsByStyle != null) {
            Logger.w("BitmapManager", "图片集合不为null，回收。。。。。");
            Iterator<Entry<String, Map<Integer, Bitmap>>> it = bitmapsByStyle.entrySet()
                    .iterator();
            while (it.hasNext()) {
                Entry<String, Map<Integer, Bitmap>> entry = it.next();
                if (entry.getValue() != null) {
                    Iterator<Entry<Integer, Bitmap>> itchild = entry.getValue().entrySet().iterator();
                    while (itchild.hasNext()) {
                        Entry<Integer, Bitmap> child_entry = itchild.next();
                        Bitmap bitmap = child_entry.getValue();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                            Recycler.add(bitmap);
                            bitmap = null;
                            child_entry.setValue(null);
                        }
                    }
                }
            }

            bitmapsByStyle.clear();
        }
    }

}
