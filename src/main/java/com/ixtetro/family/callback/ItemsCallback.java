/*
 * Reports a result code and a list of family activity items.
 */
package com.ixtetro.family.callback;

import com.ixtetro.family.model.FamilyActivity;

import java.util.List;

public interface ItemsCallback {
	public void onItems(int rcode, List<FamilyActivity> items);
}
