/*
 * Process-wide provider that builds one room configuration, filling its channel list from an
 * integer array resource. The instance keeps the first context ever passed to getInstance, and
 * buildRemote caches its result, so the configuration is built once per process.
 */
package com.elnotra.ott;

import android.content.Context;

import com.igenhao.wlokky.R;
import com.ixtetro.star.model.ChannelNum;
import com.ixtetro.star.model.RoomConfig;

import java.util.ArrayList;
import java.util.List;

public class OttChannelProvider {

	private static OttChannelProvider instance;

	private Context mContext;

	private RoomConfig ottRemote;

	private OttChannelProvider(Context context) {
		mContext = context;
	}

	public static synchronized OttChannelProvider getInstance(Context context) {
		if (instance == null)
			instance = new OttChannelProvider(context);
		return instance;
	}

	/**
	 * Only the first call builds; later calls return the cached object and ignore their name
	 * argument. Each array value becomes an enabled channel, in resource order.
	 */
	public RoomConfig buildRemote(String name) {
		if (ottRemote == null) {
			ottRemote = new RoomConfig();
			ottRemote.setProvider_id(15658734);
			ottRemote.setRemote_id(name);
			int[] arr = mContext.getResources().getIntArray(R.array.ott_channels_tvhome);
			List<ChannelNum> channelNums = new ArrayList<ChannelNum>();
			for (int num : arr) {
				ChannelNum channelNum = new ChannelNum();
				channelNum.setChannel_id(num);
				channelNum.setEnable(true);
				channelNums.add(channelNum);
			}
			ottRemote.setChannelNums(channelNums);
			ottRemote.setEnable(true);
		}
		return ottRemote;
	}

}
