/*
 * Gives each fan key kind an int code and a KeyGroupVertex placement, computed from ScreenUtil in
 * either a span layout or a grid-height layout. The constructor computes the vertex once when the
 * enum is first loaded, and getKeyEntity recomputes and overwrites it on every call.
 */
package com.elnotra.view.remotelayout;

import com.elnotra.app.IControlApplication;
import com.elnotra.entity.KeyGroupVertex;
import com.elnotra.util.ScreenUtil;
import com.elnotra.view.SpanConfig;

public enum FanKeyType {

    POWER(800), HEAD_SHAKING(836), TIME(876), WIND_CLASS(837), CUSTOM(2003);


    private int type;
    private KeyGroupVertex keyEntity;


    FanKeyType(int type) {

        this.type = type;

        // Runs during enum initialization, so ScreenUtil and the application context must be
        // available when FanKeyType is first used.
        initKeyEntity(type);
    }


    private void initKeyEntity(int type) {

        int grid_width = ScreenUtil.getInstance(IControlApplication.getAppContext()).getGridWidth();
        int grid_height = ScreenUtil.getInstance(IControlApplication.getAppContext()).getGridHeight();

        // Column count from integer division of screen width by grid width. In span mode POWER,
        // WIND_CLASS and CUSTOM use it minus 10 as the second argument, e.g. 1080 / 30 gives 36
        // and so 26, while HEAD_SHAKING and TIME use a fixed 8.
        int total_cols = ScreenUtil.screenWidth / grid_width;

        if (ScreenUtil.getInstance(IControlApplication.getAppContext()).hasSpanLayout() && ScreenUtil.isSpanLayoutEnabled()) {
            switch (type) {
                case 800: // POWER
                    total_cols = total_cols - 10;
                    keyEntity = new KeyGroupVertex(SpanConfig.SPAN_MEDIUM, total_cols, 4);
                    break;
                case 836: // HEAD_SHAKING
                    keyEntity = new KeyGroupVertex(SpanConfig.SPAN_MEDIUM, 8, 4);
                    break;
                case 837: // WIND_CLASS
                    total_cols = total_cols - 10;
                    keyEntity = new KeyGroupVertex(SpanConfig.SPAN_MEDIUM + SpanConfig.SPAN_LARGE, total_cols, 4);
                    break;
                case 876: // TIME
                    keyEntity = new KeyGroupVertex(SpanConfig.SPAN_MEDIUM + (SpanConfig.SPAN_LARGE * 2), 8, 4);
                    break;
                case 2003: // CUSTOM
                    total_cols = total_cols - 10;
                    keyEntity = new KeyGroupVertex(SpanConfig.SPAN_MEDIUM + (SpanConfig.SPAN_LARGE * 2), total_cols, 4);
                    break;
            }
        } else {
            // With a grid height of 20 this gives HEAD_SHAKING (1, 15), WIND_CLASS (22, 8), TIME
            // (22, 1) and CUSTOM (22, 15), each with last argument 4.
            switch (type) {
                case 800: // POWER
                    keyEntity = new KeyGroupVertex(1, 1, 4);
                    break;
                case 836: // HEAD_SHAKING
                    keyEntity = new KeyGroupVertex(1, grid_height - 5, 4);
                    break;
                case 837: // WIND_CLASS
                    keyEntity = new KeyGroupVertex(grid_height + 2, (grid_height / 2) - 2, 4);
                    break;
                case 838:
                    keyEntity = new KeyGroupVertex(grid_height, 1, 4);
                    break;
                case 876: // TIME
                    keyEntity = new KeyGroupVertex(grid_height + 2, 1, 4);
                    break;
                case 2003: // CUSTOM
                    keyEntity = new KeyGroupVertex(grid_height + 2, grid_height - 5, 4);
                    break;
            }
        }


    }


    public KeyGroupVertex getKeyEntity() {
        initKeyEntity(type);
        return keyEntity;
    }

    public int getType() {
        return type;
    }
}
