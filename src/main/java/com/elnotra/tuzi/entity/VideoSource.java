/*
 * Lists the video sources with fixed int codes used for storage and comparison, and a toString
 * that returns a localized label from app resources rather than the constant name.
 */
package com.elnotra.tuzi.entity;

import android.content.Context;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;
import com.ixtetro.common.IJsonable;

public enum VideoSource implements IJsonable{
	/**
	 * These codes are persisted by TuziVideosCacherManager.saveVideoSource and compared with
	 * TuziVideoItemBean.videoSource, so changing one breaks the mapping of values already saved.
	 */
	SEARCH(0),TUZI(1),YOUKU(2);

	int value;
	private VideoSource(int value){
		this.value=value;
	}
	
	
	
	public int getValue() {
		return value;
	}



	/**
	 * Linear search over the constants; returns null for any code without a match, for example 3.
	 */
	public static VideoSource getByValue(int value){
		for (VideoSource videosource : VideoSource.values()) {
			if(videosource.getValue()==value){
				return videosource;
			}
		}
		return null;
	}

	@Override
    public String toString() {
        // Every branch calls getString on the application context, so the context must be
        // available before toString is used, including when it builds cache keys.
        Context appContext = IControlApplication.getAppContext();
        String name = null;
        switch (this) {
            case SEARCH:
            	name = appContext.getString(R.string.search_tuzi);
                break;
            case TUZI:
            	name = appContext.getString(R.string.menu_videosource_tuzi);
                break;
            case YOUKU:
            	name = appContext.getString(R.string.menu_videosource_youku);
                break;
            default:
            	name = appContext.getString(R.string.menu_videosource_tuzi);
                break;
        }
        return name;
    }

}
