/*
 * Reports a result code and one family, which is null unless rcode is 10000.
 */
package com.ixtetro.family.callback;

import com.ixtetro.family.model.Family;

public interface FamilyCallback {
	public void onFamily(int rcode, Family family);
}
