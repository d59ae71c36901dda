/*
 * Delete-button listener for one row: it removes the first key equal to its key from the adapter
 * list and redraws the list.
 */
package com.elnotra.view;

import android.view.View;

import com.elnotra.ThrottledClickListener;
import com.ixtetro.remote.entity.RemoteKey;

class MacroKeyListAdapter$2 extends ThrottledClickListener {
	
	final MacroKeyListAdapter adapter;
	final RemoteKey key;
	
MacroKeyListAdapter$2(MacroKeyListAdapter adapter,RemoteKey key){
    	  this.adapter=adapter;
    	  this.key=key;
      }
	
	@Override
	public void doClick(View view) {
		adapter.keyList.remove(key);
		adapter.notifyDataSetChanged();
	}
}
