/*
 * Gives each air-conditioner key kind an int code and a KeyGroupVertex placement for its key
 * group. getKeyEntity rebuilds the vertex on every call from the current ScreenUtil settings. It
 * chooses between a span layout and a layout derived from grid height, then stores the result in
 * the constant's keyEntity field before returning it. Because enum constants are shared, that
 * field holds only the vertex from the most recent call.
 */
package com.elnotra.view.remotelayout;

import com.elnotra.app.IControlApplication;
import com.elnotra.entity.KeyGroupVertex;
import com.elnotra.util.ScreenUtil;
import com.elnotra.view.SpanConfig;

public enum AirKeyType {
    POWER(800), MODE(832), WINDAMOUT(833), DIRECTION_HORIZON(834), DIRECTION_VERTICAL(835), WIND_DERECTION(870), WARM(883),
    COOL(882), TIME(876), CUSTOM(2003);

    /**
     * Code matched against the switch labels in initKeyEntity; callers also read it through
     * getType.
     */
    private int type;
    /**
     * Set only by initKeyEntity, so it stays null until getKeyEntity is first called on the
     * constant.
     */
    private KeyGroupVertex keyEntity;


    AirKeyType(int type) {
        this.type = type;

    }


    private void initKeyEntity(int type) {

        int grid_height = ScreenUtil.getInstance(IControlApplication.getAppContext()).getGridHeight();

        // The span branch is used only when the screen offers a span layout and span layout is
        // switched on; otherwise positions come from the grid height.
        if (ScreenUtil.getInstance(IControlApplication.getAppContext()).hasSpanLayout() && ScreenUtil.isSpanLayoutEnabled()) {

            int tmp_span_large = SpanConfig.SPAN_LARGE;
            int tmp_span_small = SpanConfig.SPAN_SMALL;
            int tmp_span_medium = SpanConfig.SPAN_MEDIUM;
            // Span positions form a three by three lattice. The first argument is SPAN_MEDIUM plus
            // zero, one or two SPAN_LARGE steps, the second is SPAN_SMALL plus the same steps, and
            // the last argument is fixed at 4. For example COOL takes two steps in the first
            // argument and one in the second.
            switch (type) {
                case 800: // POWER
                    keyEntity = new KeyGroupVertex(tmp_span_medium, tmp_span_small, 4);
                    break;
                case 832: // MODE
                    keyEntity = new KeyGroupVertex(tmp_span_medium, tmp_span_large + tmp_span_small, 4);
                    break;
                case 833: // WINDAMOUT
                    keyEntity = new KeyGroupVertex(tmp_span_medium, (tmp_span_large * 2) + tmp_span_small, 4);
                    break;
                case 834: // DIRECTION_HORIZON
                    keyEntity = new KeyGroupVertex(tmp_span_large + tmp_span_medium, tmp_span_small, 4);
                    break;
                case 835: // DIRECTION_VERTICAL
                    keyEntity = new KeyGroupVertex(tmp_span_medium + tmp_span_large, tmp_span_large + tmp_span_small, 4);
                    break;
                case 870: // WIND_DERECTION
                    keyEntity = new KeyGroupVertex(tmp_span_medium + tmp_span_large, tmp_span_large + tmp_span_small, 4);
                    break;
                case 876: // TIME
                    keyEntity = new KeyGroupVertex(tmp_span_medium + tmp_span_large, (tmp_span_large * 2) + tmp_span_small, 4);
                    break;
                case 882: // COOL
                    keyEntity = new KeyGroupVertex(tmp_span_medium + (tmp_span_large * 2), tmp_span_large + tmp_span_small, 4);
                    break;
                case 883: // WARM
                    keyEntity = new KeyGroupVertex((tmp_span_large * 2) + tmp_span_medium, tmp_span_small, 4);
                    break;
                case 2003: // CUSTOM
                    keyEntity = new KeyGroupVertex(tmp_span_medium + (tmp_span_large * 2), (tmp_span_large * 2) + tmp_span_small, 4);
                    break;

            }
        } else {
            // Here positions scale with grid height using integer division. With a grid height of
            // 20, MODE gets (4, 15), WINDAMOUT (18, 1), DIRECTION_HORIZON (18, 8), TIME (23, 10)
            // since 40 / 3 is 13, and COOL (23, 5) since 20 / 3 is 6.
            switch (type) {
                case 800: // POWER
                    keyEntity = new KeyGroupVertex(4, 1, 4);
                    break;
                case 832: // MODE
                    keyEntity = new KeyGroupVertex(4, grid_height - 5, 4);
                    break;
                case 833: // WINDAMOUT
                    keyEntity = new KeyGroupVertex(grid_height - 2, 1, 4);
                    break;
                case 834: // DIRECTION_HORIZON
                    keyEntity = new KeyGroupVertex(grid_height - 2, (grid_height / 2) - 2, 4);
                    break;
                case 835: // DIRECTION_VERTICAL
                    keyEntity = new KeyGroupVertex(grid_height - 2, grid_height - 5, 4);
                    break;
                case 876: // TIME
                    keyEntity = new KeyGroupVertex(grid_height + 3, ((grid_height * 2) / 3) - 3, 4);
                    break;
                case 882: // COOL
                    keyEntity = new KeyGroupVertex(grid_height + 3, (grid_height / 3) - 1, 4);
                    break;
                case 883: // WARM
                    keyEntity = new KeyGroupVertex(grid_height + 3, 1, 4);
                    break;
                case 870: // WIND_DERECTION
                    keyEntity = new KeyGroupVertex(grid_height - 2, grid_height - 5, 4);
                    break;
                case 2003: // CUSTOM
                    keyEntity = new KeyGroupVertex(grid_height + 3, grid_height - 5, 4);
                    break;
            }
        }


    }


    /**
     * Recomputes instead of caching, so a change in screen or span settings shows up on the next
     * call.
     */
    public KeyGroupVertex getKeyEntity() {
        initKeyEntity(type);
        return keyEntity;
    }

    public int getType() {
        return type;
    }
}
