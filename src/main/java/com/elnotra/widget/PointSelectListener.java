/*
 * Callback for a picked weight-chart point and a neighbouring record, which may be null.
 */
package com.elnotra.widget;

import com.ixtetro.member.WeightRecord;

public interface PointSelectListener
{
	public void onPointSelected(WeightRecord selected, WeightRecord prev);
}
