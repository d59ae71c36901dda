package com.elnotra.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elnotra.app.IControlApplication;
import com.elnotra.entity.control.KeyGroup;
import com.elnotra.image.UrlStreams;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Used through getInstance as one shared instance, though the public constructor also allows
 * separate ones; the decode options and context are per instance, and the remaining fields are
 * static and set once at class load.
 */
public class KeyImageLoader {

    private Context mContext;
    /**
     * Reused by every base-bitmap decode of this instance; set up once in the constructor and not
     * changed by any method here.
     */
    private BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

    /**
     * Local folder for the downloaded favorite images and their update_time.txt, chosen once in
     * the static block.
     */
    static String favoriteImgDir;
    public static String skinDir;
    /**
     * Remote folder holding update_time.txt and the black and white Favorites.png files fetched by
     * loadFavoriteKeyImgs.
     */
    static String favoriteRemoteUrl;

    static {
        // Runs on class load, so the application object must already exist before this class is
        // first touched. A null cache path falls back to the root of the app files directory,
        // without the fav_star_new subfolder.
        String cache_dir = IControlApplication.getInstance().getAppCacheBasePath();
        if (cache_dir != null) {
            favoriteImgDir = cache_dir + "/fav_star_new";
        } else {
            favoriteImgDir = IControlApplication.getAppContext().getFilesDir().getAbsolutePath();
        }

        // Skins other than white are read from here; for example, a theme whose toString is
        // "black" resolves to <files dir>/skins/black/.
        skinDir = IControlApplication.getAppContext().getFilesDir().getAbsolutePath() + "/skins";

        favoriteRemoteUrl = "http://downloads.example/app/fav_star_new";
    }

    private static KeyImageLoader instance;

    /**
     * Lazily creates the shared instance; synchronized so two threads calling at once get the same
     * object.
     */
    public static synchronized KeyImageLoader getInstance() {
        if (instance == null) {
            instance = new KeyImageLoader();
        }
        return instance;
    }

    public KeyImageLoader() {
        // A null preferred config lets BitmapFactory pick the pixel format from the source image,
        // and dithering is off. The purgeable and input-shareable flags let the decoder reclaim
        // pixel memory and keep a reference to the input where it can.
        decodeOptions.inPreferredConfig = null;
        decodeOptions.inPurgeable = true;
        decodeOptions.inInputShareable = true;
        decodeOptions.inDither = false;

        mContext = IControlApplication.getAppContext();
    }

    /**
     * Builds the ordered list of state images for a multi-state key. Files carry a numeric suffix
     * from 0 upward, so key type 833 gives six paths, air_wind0.png to air_wind5.png, while key
     * type 800 gives one path named by KeyImageNames. Any key type not listed yields an empty
     * list, and getKeyImgBitmaps then returns an empty list too.
     */
    private List<String> buildKeyImgPaths(int keyType, Theme theme) {
        List<String> img_paths = new ArrayList<String>();
        // Only simplified and traditional Chinese get their own folders; every other system
        // language falls back to en-rUS. The folder is only joined into paths for
        // language-specific images such as the 832 mode images.
        Language language = Language.getSystemDefault();
        String str_language = "en-rUS/";
        if (language == Language.SIMPLIFIED_CHINESE) {
            str_language = "zh-rCN/";
        } else if (language == Language.TRADITIONAL_CHINESE) {
            str_language = "zh-rTW/";
        }
        String PATH = "";
        if (theme == Theme.white) {
            PATH = "assets://pics/skins/" + theme.toString() + "/";
        } else {
            PATH = "file://" + skinDir + "/" + theme.toString() + "/";
        }
        switch (keyType) {
            case 800: {
                img_paths.add(PATH + KeyImageNames.INSTANCE.getKeyImgName(keyType) + ".png");
                break;
            }
            // Mode images live in the language folder, so with traditional Chinese this yields
            // <root>zh-rTW/mode0.png, then <root>zh-rTW/mode1.png.
            case 832: {
                img_paths.add(PATH + str_language + "mode0.png");
                img_paths.add(PATH + str_language + "mode1.png");
                break;
            }
            case 833: {
                for (int i = 0; i <= 5; i++) {
                    img_paths.add(PATH + "air_wind" + i + ".png");
                }
                break;
            }
            case 834: {
                for (int i = 0; i <= 2; i++) {
                    img_paths.add(PATH + "air_horizon" + i + ".png");
                }
                break;
            }
            case 835: {
                for (int i = 0; i <= 2; i++) {
                    img_paths.add(PATH + "air_vertical" + i + ".png");
                }
                break;
            }
            case 870: {
                for (int i = 0; i <= 3; i++) {
                    img_paths.add(PATH + "air_direct" + i + ".png");
                }
                break;
            }
            case 876: {
                for (int i = 0; i <= 2; i++) {
                    img_paths.add(PATH + "air_clock" + i + ".png");
                }
                break;
            }
            case 882: {
                for (int i = 0; i <= 1; i++) {
                    img_paths.add(PATH + "air_cool" + i + ".png");
                }
                break;
            }
            case 883: {
                for (int i = 0; i <= 1; i++) {
                    img_paths.add(PATH + "air_warm" + i + ".png");
                }
                break;
            }
            case 2003: {
                for (int i = 0; i <= 1; i++) {
                    img_paths.add(PATH + "air_more" + i + ".png");
                }
                break;
            }
        }

        return img_paths;
    }

    /**
     * Counterpart of buildKeyImgPaths for the keys drawn by getExtraKeyImgBitmaps. Key 800 maps to
     * a fixed power.png here instead of a KeyImageNames lookup, 836 and 837 use the language
     * folder, and any unlisted key type gives an empty list.
     */
    private List<String> buildExtraKeyImgPaths(int keyType, Theme theme) {
        List<String> img_paths = new ArrayList<String>();
        Language language = Language.getSystemDefault();
        String str_language = "en-rUS/";
        if (language == Language.SIMPLIFIED_CHINESE) {
            str_language = "zh-rCN/";
        } else if (language == Language.TRADITIONAL_CHINESE) {
            str_language = "zh-rTW/";
        }
        String PATH = "";
        if (theme == Theme.white) {
            PATH = "assets://pics/skins/" + theme.toString() + "/";
        } else {
            PATH = "file://" + skinDir + "/" + theme.toString() + "/";
        }

        switch (keyType) {
            case 800: {

                img_paths.add(PATH + "power.png");

                break;
            }

            case 836: {
                img_paths.add(PATH + str_language + "fan_head_shaking0.png");
                img_paths.add(PATH + str_language + "fan_head_shaking1.png");
                break;
            }

            case 837: {
                img_paths.add(PATH + str_language + "wind_class0.png");
                img_paths.add(PATH + str_language + "wind_class1.png");
                break;
            }

            // The order is reversed against buildKeyImgPaths: index 0 here is air_clock1.png and
            // index 1 is air_clock0.png. Key 2003 below does the same, so callers reading by index
            // get the two states swapped relative to the main list.
            case 876: {
                img_paths.add(PATH + "air_clock1.png");
                img_paths.add(PATH + "air_clock0.png");
                break;
            }

            case 2003: {
                img_paths.add(PATH + "air_more1.png");
                img_paths.add(PATH + "air_more0.png");
                break;
            }

        }

        return img_paths;
    }

    /**
     * The four base-path helpers return paths without a scheme. The white theme gets an
     * asset-relative path suited to AssetManager.open; every other theme gets an absolute
     * skin-file path, which the base-bitmap getters hand to SkinFiles.openFile.
     */
    private String getBaseRoundPath(Theme theme) {
        return theme == Theme.white ? "pics/skins/" + theme.toString() + "/base_round.png" : skinDir + "/" + theme.toString() + "/base_round.png";
    }

    private String getBaseRoundPressedPath(Theme theme) {
        return theme == Theme.white ? "pics/skins/" + theme.toString() + "/base_round_pressed.png" : skinDir + "/" + theme.toString() + "/base_round_pressed.png";
    }


    private String getBaseLongPath(Theme theme) {
        return theme == Theme.white ? "pics/skins/" + theme.toString() + "/base_long.png" : skinDir + "/" + theme.toString() + "/base_long.png";
    }

    private String getBaseLongPressedPath(Theme theme) {
        return theme == Theme.white ? "pics/skins/" + theme.toString() + "/base_long_pressed.png" : skinDir + "/" + theme.toString() + "/base_long_pressed.png";
    }

    /**
     * Returns at once unless VariableManager reports that an update is due. Otherwise the download
     * runs on a new thread and this method does not wait for it, so the new images reach callers
     * only on later path lookups.
     */
    public static void loadFavoriteKeyImgs() {
        Logger.d("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................0");
        if (!VariableManager.getInstance().isNeedUpdateFavoriteKeyImg()) {
            Logger.i("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................isNeedUpdateFavoriteKeyImg()==false");
            return;
        }

        // Fetches the remote update time and downloads both favorite images when it changed
        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {
                // The remote timestamp is first saved to a local file and then read back; that
                // text is the version compared against the stored one.
                String url_update_time = favoriteRemoteUrl + "/update_time.txt";
                String path_update_time = favoriteImgDir + "/update_time.txt";
                Logger.d("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................1");
                try {
                    // The remote stream is opened before prepareFile runs, so a network failure
                    // here leaves the local timestamp file untouched.
                    InputStream is = UrlStreams.openUrlStream(url_update_time);
                    Logger.d("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................2");
                    SkinFiles.prepareFile(path_update_time);
                    Logger.d("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................3");
                    SkinFiles.writeFile(path_update_time, is);
                    Logger.d("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................4");
                    String time_str = SkinFiles.readFile(path_update_time);
                    Logger.d("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................5");
                    // A null read, or a timestamp equal to the stored version, skips the image
                    // downloads; any other text triggers a refetch of both images.
                    if (time_str != null && !time_str.equals(VariableManager.getInstance().getFavoriteKeyImgVersion())) {
                        Logger.d("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................6");
                        // Minutes since the epoch become a query parameter, so each refetch asks
                        // for a URL not requested before. For example, 180000 ms gives 3 and the
                        // suffix ?v=3; two refreshes within the same minute share one value.
                        long time_update = System.currentTimeMillis() / (60 * 1000);
                        String params = "?v=" + time_update;
                        String url_img_black = favoriteRemoteUrl + "/black/Favorites.png" + params;
                        String url_img_white = favoriteRemoteUrl + "/white/Favorites.png" + params;
                        String path_img_black = favoriteImgDir + "/black/Favorites.png";
                        String path_img_white = favoriteImgDir + "/white/Favorites.png";

                        SkinFiles.prepareFile(path_img_black);
                        SkinFiles.prepareFile(path_img_white);
                        Logger.d("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................7" + "...url_img_black = " + url_img_black);

                        // Black is written before white, and the version is saved only after both
                        // writes return. If either download fails, the old version stays stored,
                        // so the next due run compares again and downloads again.
                        SkinFiles.writeFile(path_img_black, UrlStreams.openUrlStream(url_img_black));
                        Logger.d("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................8");
                        SkinFiles.writeFile(path_img_white, UrlStreams.openUrlStream(url_img_white));
                        Logger.d("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................9");
                        VariableManager.getInstance().saveFavoriteKeyImgVersion(time_str);
                        Logger.d("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................10");
                    }

                    // Recorded after a successful timestamp fetch whether or not the images
                    // changed; an exception in any earlier step skips this call.
                    VariableManager.getInstance().setFavoriteKeyImgUpgradeTime();

                } catch (IOException e) {
                    // Only IOException is printed; other exceptions and errors end the thread with
                    // no trace.
                    e.printStackTrace();
                } catch (Exception e) {
                } catch (Error e) {}
            }
        });

        t.start();

    }

    /**
     * Decodes the round key base for the theme with the shared options. Any exception while
     * opening or decoding is swallowed and the method returns null; decodeStream also returns null
     * for data it cannot decode.
     */
    public Bitmap getBaseRoundBitmap(Theme theme) {
        Bitmap bmp = null;

        try {
            // The stream is opened from the APK assets for the white theme and from the skin
            // folder for any other theme.
            bmp = BitmapFactory.decodeStream((theme == Theme.white ? IControlApplication.getAppContext().getAssets().open(getBaseRoundPath(theme)) : SkinFiles.openFile(getBaseRoundPath(theme))), null, decodeOptions);
        } catch (Exception e) {
        }

        return bmp;
    }

    /**
     * Maps a key type and an optional parameter to the URI of its pressed-state image, mostly by
     * appending _pressed.png to the KeyImageNames name under the theme root. An empty string means
     * the key has no pressed image: this holds for key 822, and for keys 828 and 829 when keyParam
     * is 5.
     */
    public String getKeyImgPathPressed(int keyType, Theme theme, Integer keyParam) {
        String imgPath = "";
        Language language = Language.getSystemDefault();
        String str_language = "en-rUS/";
        if (language == Language.SIMPLIFIED_CHINESE) {
            str_language = "zh-rCN/";
        } else if (language == Language.TRADITIONAL_CHINESE) {
            str_language = "zh-rTW/";
        }
        String PATH = "";
        if (theme == Theme.white) {
            PATH = "assets://pics/skins/" + theme.toString() + "/";
        } else {
            PATH = "file://" + skinDir + "/" + theme.toString() + "/";
        }
        switch (keyType) {
            case 822: {
                imgPath = "";
                break;
            }
            case 809:
            case 811:
            case 813: {
                imgPath = PATH + "up_pressed.png";
                break;
            }
            case 808: {
                imgPath = PATH + "ch_down_pressed.png";
                break;
            }
            case 807: {
                imgPath = PATH + "ch_up_pressed.png";
                break;
            }
            case 810:
            case 812:
            case 814: {
                imgPath = PATH + "down_pressed.png";
                break;
            }

            case 829: {
                // Key 829 with a null keyParam returns the normal image name, with no _pressed
                // suffix.
                if (keyParam == null) {
                    imgPath = PATH + KeyImageNames.INSTANCE.getKeyImgName(keyType) + ".png";
                } else {
                    // keyParam 10 swaps this key to the shared down arrow, so 829 with param 10
                    // gives <root>down_pressed.png; 828 with 10 below uses up_pressed.png instead.
                    if (keyParam == 10) {
                        imgPath = PATH + "down_pressed.png";
                    } else if (keyParam == 5) {
                        imgPath = "";
                    } else {
                        imgPath = PATH + KeyImageNames.INSTANCE.getKeyImgName(keyType) + "_pressed.png";
                    }
                }
                break;
            }
            case 828: {
                if (keyParam == 10) {
                    imgPath = PATH + "up_pressed.png";
                } else if (keyParam == 5) {
                    imgPath = "";
                } else {
                    imgPath = PATH + KeyImageNames.INSTANCE.getKeyImgName(keyType) + "_pressed.png";
                }
                break;
            }

            // language specific images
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

            {
                // The language folder sits between the theme root and the file name; for
                // simplified Chinese this gives <root>zh-rCN/<name>_pressed.png.
                imgPath = PATH + str_language + KeyImageNames.INSTANCE.getKeyImgName(keyType) + "_pressed.png";
                break;
            }

            // color keys share one image set for all themes
            case -97:
            case -96:
            case -95:
            case -94:
            case -93:
            case -92:
            case -91: {
                // Color keys always load from the colors folder in assets, whatever the skin. Only
                // the white theme uses the plain pressed image; every other theme uses the
                // _pressed_black variant.
                if (theme == Theme.white) {
                    imgPath = "assets://pics/skins/colors/" + KeyImageNames.INSTANCE.getKeyImgName(keyType) + "_pressed.png";
                } else {
                    imgPath = "assets://pics/skins/colors/" + KeyImageNames.INSTANCE.getKeyImgName(keyType) + "_pressed_black.png";
                }
                break;
            }

            default: {
                // Every key type not listed above, including unknown ones, falls back to the
                // KeyImageNames name plus _pressed.png.
                imgPath = PATH + KeyImageNames.INSTANCE.getKeyImgName(keyType) + "_pressed.png";

            }
        }

        Logger.d("KeyImageLoader", "getKeyImgPath......keyTYpe = " + keyType + ".....imgPath = " + imgPath);

        return imgPath;
    }

    /**
     * Returns the background image URI for a key group, or null for any group not listed, where
     * the key-path methods would use an empty string. Channel, zoom, temperature, volume and page
     * groups read from the language folder; camera, the three horizontal groups and menu do not.
     */
    public String getKeyGroupBgPath(KeyGroup keyGroup, Theme theme) {
        String imgPath = null;
        Language language = Language.getSystemDefault();
        String str_language = "en-rUS/";
        if (language == Language.SIMPLIFIED_CHINESE) {
            str_language = "zh-rCN/";
        } else if (language == Language.TRADITIONAL_CHINESE) {
            str_language = "zh-rTW/";
        }
        String PATH = "";
        if (theme == Theme.white) {
            PATH = "assets://pics/skins/" + theme.toString() + "/";
        } else {
            PATH = "file://" + skinDir + "/" + theme.toString() + "/";
        }
        switch (keyGroup) {
            case KEY_GROUP_VER_CHANNEL: {
                imgPath = PATH + str_language + "bg_ch.png";
                break;
            }

            case KEY_GROUP_CAMERA: {
                imgPath = PATH + "bg_camera.png";
                break;
            }

            // Three horizontal groups share the one bg_cast.png background.
            case KEY_GROUP_HOZ_REWIND_FORWARD:
            case KEY_GROUP_HOZ_TOP_BOTTOM:
            case KEY_GROUP_HOZ_PLAY_STOP: {
                imgPath = PATH + "bg_cast.png";
                break;
            }

            case KEY_GROUP_VER_ZOOM: {
                imgPath = PATH + str_language + "bg_zoom.png";
                break;
            }

            case KEY_GROUP_VER_TEMP: {
                imgPath = PATH + str_language + "bg_temp.png";
                break;
            }
            case KEY_GROUP_VER_VOICE: {
                imgPath = PATH + str_language + "bg_vol.png";
                break;
            }

            case KEY_GROUP_VER_PAGE: {
                imgPath = PATH + str_language + "bg_page.png";
                break;
            }

            case KEY_GROUP_MENU: {
                imgPath = PATH + "bg_menu.png";
                break;
            }

            default:
                break;
        }

        Logger.d("KeyImageLoader", "getKeyGroupBgPath" + "...........imgPath = " + imgPath);

        return imgPath;
    }

    /**
     * Loads each state image from buildKeyImgPaths synchronously, so the calling thread blocks
     * until all of them are loaded. Images that come back null are dropped, so the result can be
     * shorter than the path list, and later states then shift to lower indexes.
     */
    public List<Bitmap> getKeyImgBitmaps(int keyType, Theme theme) {
        List<String> imgPaths = buildKeyImgPaths(keyType, theme);
        List<Bitmap> bitmaps = new ArrayList<Bitmap>();

        // The target is a square of the screen-dependent key size; a size of 120 asks the loader
        // for 120 by 120.
        int size = ScreenUtil.getInstance(IControlApplication.getOrCreateInstance()).getKeyImageSize();

        ImageSize imageSize = new ImageSize(size, size);

        Bitmap bitmap = null;

        for (String imgPath : imgPaths) {
            bitmap = ImageLoader.getInstance(IControlApplication.getOrCreateInstance()).getImageLoader().loadImageSync(imgPath, imageSize);
            if (bitmap != null) {
                bitmaps.add(bitmap);
            }
        }

        return bitmaps;
    }

    /**
     * Pressed round base, decoded the same way as getBaseRoundBitmap and null on any failure.
     */
    public Bitmap getBaseRoundPressedBitmap(Theme theme) {
        Bitmap bmp = null;

        try {
            bmp = BitmapFactory.decodeStream((theme == Theme.white ? IControlApplication.getAppContext().getAssets().open(getBaseRoundPressedPath(theme)) : SkinFiles.openFile(getBaseRoundPressedPath(theme))), null, decodeOptions);
        } catch (Exception e) {
        }

        return bmp;
    }

    /**
     * Normal-state counterpart of getKeyImgPathPressed, with the same theme-root and
     * language-folder rules. Key 822, and keys 828 and 829 when keyParam is 5, give an empty
     * string, and key 2001 prefers the downloaded favorite image.
     */
    public String getKeyImgPath(int keyType, Theme theme, Integer keyParam) {
        String imgPath = "";
        Language language = Language.getSystemDefault();
        String str_language = "en-rUS/";
        if (language == Language.SIMPLIFIED_CHINESE) {
            str_language = "zh-rCN/";
        } else if (language == Language.TRADITIONAL_CHINESE) {
            str_language = "zh-rTW/";
        }
        String PATH = "";
        if (theme == Theme.white) {
            PATH = "assets://pics/skins/" + theme.toString() + "/";
        } else {
            PATH = "file://" + skinDir + "/" + theme.toString() + "/";
        }
        switch (keyType) {
            case 822: {
                imgPath = "";
                break;
            }
            case 809:
            case 811:
            case 813: {
                imgPath = PATH + "up.png";
                break;
            }
            case 808: {
                imgPath = PATH + "ch_down.png";
                break;
            }
            case 807: {
                imgPath = PATH + "ch_up.png";
                break;
            }
            case 810:
            case 812:
            case 814: {
                imgPath = PATH + "down.png";
                break;
            }

            // keyParam 10 turns this key into the down arrow and 5 hides its image; other values,
            // and null, take the key's own name.
            case 829: {
                if (keyParam == Integer.valueOf(10)) {
                    imgPath = PATH + "down.png";
                } else if (keyParam == Integer.valueOf(5)) {
                    imgPath = "";
                } else {
                    imgPath = PATH + KeyImageNames.INSTANCE.getKeyImgName(keyType) + ".png";
                }
                break;
            }

            case 828: {
                if (keyParam == Integer.valueOf(10)) {
                    imgPath = PATH + "up.png";
                } else if (keyParam == Integer.valueOf(5)) {
                    imgPath = "";
                } else {
                    imgPath = PATH + KeyImageNames.INSTANCE.getKeyImgName(keyType) + ".png";
                }
                break;
            }

            // color keys share one image set for all themes
            case -97:
            case -96:
            case -95:
            case -94:
            case -93:
            case -92:
            case -91: {
                // Unlike the pressed variant, the normal color image is the same file for every
                // theme.
                imgPath = "assets://pics/skins/colors/" + KeyImageNames.INSTANCE.getKeyImgName(keyType) + ".png";
                break;
            }
            // language specific images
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
            case 850: {
                imgPath = PATH + str_language + KeyImageNames.INSTANCE.getKeyImgName(keyType) + ".png";
                break;
            }
            case 2001: {
                // Only the black theme uses the black download; every other theme, not just white,
                // reads the white one.
                if (theme == Theme.black) {
                    imgPath = "file://" + favoriteImgDir + "/black/Favorites.png";
                } else {
                    imgPath = "file://" + favoriteImgDir + "/white/Favorites.png";
                }
                // fall back to the skin image when no downloaded favorite image is available
                if (!SkinFiles.fileExists(imgPath) || SkinFiles.fileSize(imgPath) <= 0) {
                    // Falls back to the skin image when the download never ran or wrote an empty
                    // file, such as before loadFavoriteKeyImgs has finished its first run.
                    imgPath = PATH + KeyImageNames.INSTANCE.getKeyImgName(keyType) + ".png";
                }
                break;
            }

            default: {
                imgPath = PATH + KeyImageNames.INSTANCE.getKeyImgName(keyType) + ".png";
            }
        }

        Logger.d("KeyImageLoader", "getKeyImgPath......keyTYpe = " + keyType + ".....imgPath = " + imgPath);

        return imgPath;
    }


    /**
     * Same synchronous loading and dropping of null results as getKeyImgBitmaps, driven by
     * buildExtraKeyImgPaths.
     */
    public List<Bitmap> getExtraKeyImgBitmaps(int keyType, Theme theme) {
        List<String> imgPaths = buildExtraKeyImgPaths(keyType, theme);
        List<Bitmap> bitmaps = new ArrayList<Bitmap>();

        int size = ScreenUtil.getInstance(IControlApplication.getOrCreateInstance()).getKeyImageSize();

        ImageSize imageSize = new ImageSize(size, size);

        Bitmap bitmap = null;

        for (String imgPath : imgPaths) {
            bitmap = ImageLoader.getInstance(IControlApplication.getOrCreateInstance()).getImageLoader().loadImageSync(imgPath, imageSize);
            if (bitmap != null) {
                bitmaps.add(bitmap);
            }
        }

        return bitmaps;
    }


    /**
     * Same open-and-decode pattern as getBaseRoundBitmap, for the long base image; null on any
     * failure.
     */
    public Bitmap getBaseLongBitmap(Theme theme) {
        Bitmap bmp = null;

        try {
            bmp = BitmapFactory.decodeStream((theme == Theme.white ? IControlApplication.getAppContext().getAssets().open(getBaseLongPath(theme)) : SkinFiles.openFile(getBaseLongPath(theme))), null, decodeOptions);
        } catch (Exception e) {
        }

        return bmp;
    }

    /**
     * Pressed long base, decoded like the other base getters and null on any failure.
     */
    public Bitmap getBaseLongPressedBitmap(Theme theme) {
        Bitmap bmp = null;

        try {
            bmp = BitmapFactory.decodeStream((theme == Theme.white ? IControlApplication.getAppContext().getAssets().open(getBaseLongPressedPath(theme)) : SkinFiles.openFile(getBaseLongPressedPath(theme))), null, decodeOptions);
        } catch (Exception e) {
        }

        return bmp;
    }

    /**
     * Gives the single pressed image for a multi-state key from buildKeyImgPaths, since all states
     * of a key share one pressed file. For example, key 833 has six normal images but only
     * air_wind_pressed.png. Any unlisted key type returns an empty string.
     */
    public String getPressedKeyImgPath(int keyType, Theme theme) {
        String imgPath = "";
        Language language = Language.getSystemDefault();
        String str_language = "en-rUS/";
        if (language == Language.SIMPLIFIED_CHINESE) {
            str_language = "zh-rCN/";
        } else if (language == Language.TRADITIONAL_CHINESE) {
            str_language = "zh-rTW/";
        }
        String PATH = "";
        if (theme == Theme.white) {
            PATH = "assets://pics/skins/" + theme.toString() + "/";
        } else {
            PATH = "file://" + skinDir + "/" + theme.toString() + "/";
        }
        switch (keyType) {
            case 800: {
                imgPath = PATH + "power_pressed.png";
                break;
            }
            case 832: {
                imgPath = PATH + str_language + "mode_pressed.png";
                break;
            }
            case 833: {
                imgPath = PATH + "air_wind_pressed.png";
                break;
            }
            case 834: {
                imgPath = PATH + "air_horizon_pressed.png";
                break;
            }

            case 835: {
                imgPath = PATH + "air_vertical_pressed.png";
                break;
            }

            case 870: {
                imgPath = PATH + "air_direct_pressed.png";
                break;
            }

            case 876: {
                imgPath = PATH + "air_clock_pressed.png";
                break;
            }

            case 882: {
                imgPath = PATH + "air_cool_pressed.png";
                break;
            }

            case 883: {
                imgPath = PATH + "air_warm_pressed.png";
                break;
            }

            case 2003: {
                imgPath = PATH + "air_more_pressed.png";
                break;
            }

            default: {
                imgPath = "";
            }
        }

        Logger.d("KeyImageLoader", "getKeyImgPath......keyTYpe = " + keyType + ".....imgPath = " + imgPath);

        return imgPath;
    }

    /**
     * Pressed counterpart of buildExtraKeyImgPaths, with one file for each key type covered there.
     * 836 and 837 sit under the language folder, and any other key type gives an empty string.
     */
    public String getPressedExtraKeyImgPath(int keyType, Theme theme) {
        String imgPath = "";
        Language language = Language.getSystemDefault();
        String str_language = "en-rUS/";
        if (language == Language.SIMPLIFIED_CHINESE) {
            str_language = "zh-rCN/";
        } else if (language == Language.TRADITIONAL_CHINESE) {
            str_language = "zh-rTW/";
        }
        String PATH = "";
        if (theme == Theme.white) {
            PATH = "assets://pics/skins/" + theme.toString() + "/";
        } else {
            PATH = "file://" + skinDir + "/" + theme.toString() + "/";
        }
        switch (keyType) {
            case 800: {
                imgPath = PATH + "power_pressed.png";
                break;
            }

            case 836: {
                imgPath = PATH + str_language + "fan_head_shaking_pressed.png";
                break;
            }

            case 837: {
                imgPath = PATH + str_language + "wind_class_pressed.png";
                break;
            }

            case 876: {
                imgPath = PATH + "air_clock_pressed.png";
                break;
            }

            case 2003: {
                imgPath = PATH + "air_more_pressed.png";
                break;
            }

            default: {
                imgPath = "";
            }
        }

        Logger.d("KeyImageLoader", "getKeyImgPath......keyTYpe = " + keyType + ".....imgPath = " + imgPath);

        return imgPath;
    }
}
