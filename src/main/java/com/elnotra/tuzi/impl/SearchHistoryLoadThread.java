/*
 * Loads the saved search words on a worker thread and posts them to the handler as a list under
 * MSG_HISTORY.
 */
package com.elnotra.tuzi.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.elnotra.tuzi.entity.TuziSearchCacherManager;
import com.ixtetro.icontrol.SearchHistoryFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchHistoryLoadThread extends Thread {
	
	Handler handler;
	Context context;

	public SearchHistoryLoadThread(Handler handler, Context context) {
		this.handler = handler;
		this.context = context;
	}

	@Override
	public void run() {
		super.run();
		try {
			String historyString = TuziSearchCacherManager.getSearchHistory();
			List<String> wordList;
			// An empty history gives an empty ArrayList. Otherwise the comma-joined string is
			// split, so "a,b" yields [a, b] in a fixed-size list.
			if(!historyString.equals(""))
				wordList = Arrays.asList(historyString.split(","));
			else
				wordList = new ArrayList<String>();
			Message msg = Message.obtain(handler);
			msg.what = SearchHistoryFragment.MSG_HISTORY;
			msg.obj = wordList;
			msg.sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
