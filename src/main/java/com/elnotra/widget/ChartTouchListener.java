/*
 * Turns a tap on the weight chart into a record, recolours the line for that record and, if a
 * listener is set, reports it together with the next list record.
 */
package com.elnotra.widget;

import com.ixtetro.member.WeightRecord;

class ChartTouchListener implements lecho.lib.hellocharts.listener.LineChartOnValueSelectListener
{
	final WeightChartView chartView;

	ChartTouchListener(WeightChartView chartView)
	{
		this.chartView = chartView;
	}

	@Override
	public void onValueSelected(int i, int j, lecho.lib.hellocharts.model.PointValue value)
	{
		if (chartView.list == null || chartView.list.size() == 0)
		{
			return;
		}

		// Point j counts from the end of the list: with 5 records, j = 0 picks index 4.
		WeightRecord r = chartView.list.get(chartView.list.size() - 1 - j);
		int color = chartView.colorForRecord(r);
		chartView.setLineColor(color);

		if (chartView.dataListener != null)
		{
			WeightRecord nr = null;

			if (j > 0 && chartView.list.size() > j && chartView.list.size() > 1)
			{
				// This is index size − j, the record after r; for j = 0 there is none, so null is
				// passed.
				nr = chartView.list.get(chartView.list.size() - j);
			}

			chartView.dataListener.onPointSelected(r, nr);
		}
	}

	@Override
	public void onValueDeselected()
	{

	}
}
