/*
 * Reports a result code and a list of families; the senders here pass null unless rcode is 10000.
 */
package com.ixtetro.family.callback;

import com.ixtetro.family.model.Family;

import java.util.List;

public interface FamiliesCallback {
	public void onFamilies(int rcode, List<Family> families);
}
