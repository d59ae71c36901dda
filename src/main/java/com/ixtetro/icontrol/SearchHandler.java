/*
 * Delivers background search results to the fragment on the handler's thread, storing each list in
 * the fragment and passing it to the matching adapter; other message codes, such as MSG_ERROR, are
 * ignored.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elnotra.tuzi.entity.TuziVideoItemBean;

import java.util.List;

class SearchHandler extends Handler {

	final SearchHistoryFragment fragment;

	SearchHandler(SearchHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == SearchHistoryFragment.MSG_HISTORY) {
			fragment.historyData = (List<String>) msg.obj;
			// Only hides the history area; an empty list is still passed on to the adapter.
			if (fragment.historyData == null || fragment.historyData.size() == 0) {
				fragment.historyLayout.setVisibility(View.GONE);
			}
			fragment.historyAdapter.setList(fragment.historyData);

		} else if (msg.what == SearchHistoryFragment.MSG_SUGGEST) {
			fragment.suggestData = (List<TuziVideoItemBean>) msg.obj;

			fragment.suggestAdapter.setList(fragment.suggestData);
		}

	}
}
