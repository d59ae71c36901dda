/*
 * Lists the selectable skins, each with a numeric id, a display name read from the application's
 * string resources and a preview image URL. The URL base is chosen when the enum class is
 * initialized: in test mode it is the SDK's local server on port 8080, otherwise a fixed host.
 * Because this happens only once, switching test mode later does not change the URLs, and the
 * application context must already exist when the enum is first used.
 */
package com.elnotra.ott;

import com.ixtetro.icontrol.log.IxtetroSdk;
import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;

public enum SkinType {

    IXTETRO_BACKGROUND(
            0, 
            IControlApplication.getAppContext().getString(R.string.skin_ykjl),
            (IxtetroSdk.isTestMode() ? IxtetroSdk.localServerUrl + ":8080" : "http://203.0.113.10") + "/skinshop/default/skin_default.jpg"), 
    WATER_COLOR(1, IControlApplication.getAppContext().getString(R.string.skin_scsj),(IxtetroSdk.isTestMode() ? IxtetroSdk.localServerUrl + ":8080" : "http://203.0.113.10") + "/skinshop/skinlogo/2.jpg"), 
    EUROPE_LANDSCAPE(2, IControlApplication.getAppContext().getString(R.string.skin_ozfj),(IxtetroSdk.isTestMode() ? IxtetroSdk.localServerUrl + ":8080" : "http://203.0.113.10") + "/skinshop/eulogo/1.jpg");
    
    private int id = 0;
    
    private String name = "";
    
    private String url = "";
    
    SkinType(int id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }
    
    /**
     * An unknown id falls back to IXTETRO_BACKGROUND instead of returning null.
     */
    public static SkinType fromId(int id) {
        for (SkinType t : SkinType.values()) {
            if (t.getId() == id) {
                return t;
            }
        }
        return IXTETRO_BACKGROUND;
    }

    public int getId() {
        return id;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }
    
}
