/*
 * Maps a chart point back to its record in the chart view's list, recolors the line from that
 * record's two pressures, and passes the record to the view's callback if one is set.
 */
package com.elnotra.widget;

import com.ixtetro.health.model.BpRecord;
import com.ixtetro.bpg.measure.BpCalculator;

import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PointValue;

/**
 * 图表中的数据点被选中时调用该类的实例。 
 *
 */
class ChartValueListener implements LineChartOnValueSelectListener {

	final BpChartView chartView;
	
	ChartValueListener(BpChartView chartView) {
		this.chartView = chartView;
	}
	
	@Override
	public void onValueDeselected() {

	}

	@Override
	public void onValueSelected(int seriesIndex, int pointIndex, PointValue value) {

		if(chartView.records==null||chartView.records.size()==0) return;
		
		// Points run in reverse list order, so with 5 records point 0 maps to records.get(4), the
		// last one.
		BpRecord log = chartView.records.get(chartView.records.size()-1-pointIndex);
		chartView.setLineColor(BpCalculator.getColor(log.getSp(), log.getDp()));
		if(chartView.recordCallback!=null) chartView.recordCallback.onRecordSelected(log);

	}

}
