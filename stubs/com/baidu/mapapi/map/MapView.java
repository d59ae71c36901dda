/*
 * Stand-in for Baidu's map SDK (com.baidu.mapapi, not on Maven Central): a plain stand-in that
 * lets the code run. No map is drawn and no search service is reached: an empty view.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An empty frame here, with lifecycle calls that do nothing; the real view draws the map.
 */
public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
