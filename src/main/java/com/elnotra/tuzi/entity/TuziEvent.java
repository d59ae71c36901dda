/*
 * Bundles an episode list, the video being played and a position into one IJsonable object; the
 * fields are set by the constructor and have no accessors, so only code in this package can read
 * them.
 */
package com.elnotra.tuzi.entity;

import com.ixtetro.common.IJsonable;

import java.util.List;

public class TuziEvent implements IJsonable{

	List<TuziVideoTvsItemBean> tvsplaynow;
	TuziVideoItemBean tvbeanplaynow;
	int tvposition;
	
	public TuziEvent(List<TuziVideoTvsItemBean> list, TuziVideoItemBean video, int position){
		tvbeanplaynow = video;
		tvsplaynow = list;
		tvposition = position;
	}

}
