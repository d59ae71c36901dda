/*
 * A one-method callback used to ask an implementer to refresh.
 */
package com.elnotra.widget;

public interface ChartStartListener
{
	/**
	 * Single call asking the implementer to refresh; it takes and returns nothing.
	 */
	void refresh();
}
