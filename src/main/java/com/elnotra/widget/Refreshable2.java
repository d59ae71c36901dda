package com.elnotra.widget;

public interface Refreshable2
{
	/**
	 * Single call asking the implementer to refresh; it takes and returns nothing.
	 */
	void refresh();
}
