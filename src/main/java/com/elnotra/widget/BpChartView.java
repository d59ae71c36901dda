/*
 * Wraps a hellocharts LineChartView, inflated from a layout, that plots a list of BpRecord values
 * against an index-based x axis. setRecords stores the records, builds one point list per measure
 * and calls updateChart. updateChart makes Line objects for the measure chosen by showType, sets
 * the scrollable maximum window, shows a ten-unit window around the last point and selects that
 * point. setDataType, restoreChart and setCrowdMode reuse the stored point lists. A viewport
 * listener calls the Refreshable once the window's left edge reaches the first point, and the
 * first Line in lines is the reference for every viewport and selection calculation.
 */
package com.elnotra.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.igenhao.wlokky.R;
import com.ixtetro.bpg.measure.BpCalculator;
import com.ixtetro.health.model.BpRecord;
import com.ixtetro.icontrol.log.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.listener.ViewportChangeListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class BpChartView extends RelativeLayout {

    private LineChartView chartView;
    private LineChartData lineData;

    private int lineStrokeWidth = 1;
    private int pointRadius = 4;
    private int labelTextSize = 12;

    private boolean showAxes = true;
    private boolean showAxisLabels = false;
    private boolean labelsEnabled = true;
    private boolean pointsEnabled = true;

    private ValueShape pointShape = ValueShape.CIRCLE;
    private boolean filled = true;
    private boolean hasArea = false;
    private boolean smooth = true;
    private boolean hasBaseline = false;

    private int pointSize = 3;
    private int strokeWidth = 3;

    private Viewport displayViewport;
    private Viewport maxViewport;

    /**
     * Lines currently handed to the chart; index 0 supplies the x range and the selected point for
     * every viewport calculation below.
     */
    List<Line> lines;

    /**
     * Point lists for each measure, all rebuilt together by setRecords, so switching showType
     * needs no new records.
     */
    private List<PointValue> spLines;
    private List<PointValue> dpLines;
    private List<PointValue> spo2Lines;
    private List<PointValue> beatsLines;
    private List<PointValue> breathLines;
    private List<PointValue> mapLines;
    private List<PointValue> lipidemiaLines;

    /**
     * Both setOnRecordSelectedListener and setRecordSelectListener write this same field.
     */
    BpRecordSelectListener recordCallback;
    /**
     * Called from the viewport listener set in updateChart when the visible window's left edge
     * equals the first point's x.
     */
    Refreshable viewportListener;

    int blueColorRes = R.color.color_038df7;
    int greenColorRes = R.color.color_64c80b;
    int yellowColorRes = R.color.color_ffbf00;
    int orangeColorRes = R.color.color_ff8d20;
    List<BpRecord> records = new ArrayList<>();

    int lineColor = R.color.dark_red;

    /**
     * Set by setCrowdMode; true picks the wide 30-unit window, false the 10-unit one.
     */
    boolean zoomedIn = false;
    /**
     * Measure codes read by updateChart: 0 sp and dp together, 1 beats, 2 spo2, 3 the
     * calcRatioScore value, 4 breath, 5 lipidemia.
     */
    private int showType = 0;

    public BpChartView(Context context) {
        super(context);

        init();
    }

    public BpChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public BpChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    // The newest record sits at x = 0, older records at negative x.
    private List<PointValue> buildDpPoints() {
        List<PointValue> points = new ArrayList<PointValue>();

        if (records == null || records.isEmpty()) {
            points.clear();
            return points;
        }

        // Walking i downward while inserting at index 0 leaves the list in ascending x. With 3
        // records: i=2 gives (0, record 0), i=1 gives (-1, record 1), i=0 gives (-2, record 2), so
        // the final list is [(-2, r2), (-1, r1), (0, r0)] and the last record in the list has the
        // most negative x. An empty or null list gives an empty point list.
        for (int i = records.size() - 1; i >= 0; i--) {
            points.add(0, new PointValue(i + 1 - records.size(),
                    records.get(records.size() - 1 - i).getDp()));
        }

        return points;
    }

    private List<PointValue> buildSpPoints() {
        List<PointValue> points = new ArrayList<PointValue>();

        if (records == null || records.isEmpty()) {
            points.clear();
            return points;
        }

        for (int i = records.size() - 1; i >= 0; i--) {
            points.add(0, new PointValue(i + 1 - records.size(),
                    records.get(records.size() - 1 - i).getSp()));
        }

        return points;
    }

    private List<PointValue> buildBeatsPoints() {
        List<PointValue> points = new ArrayList<PointValue>();

        if (records == null || records.isEmpty()) {
            points.clear();
            return points;
        }

        for (int i = records.size() - 1; i >= 0; i--) {
            points.add(0, new PointValue(i + 1 - records.size(),
                    records.get(records.size() - 1 - i).getBeats()));
        }

        return points;
    }

    private List<PointValue> buildBreathPoints() {
        List<PointValue> points = new ArrayList<PointValue>();

        if (records == null || records.isEmpty()) {
            points.clear();
            return points;
        }

        for (int i = records.size() - 1; i >= 0; i--) {
            points.add(0, new PointValue(i + 1 - records.size(),
                    records.get(records.size() - 1 - i).getBreath()));
        }

        return points;
    }

    private List<PointValue> buildSpo2Points() {
        List<PointValue> points = new ArrayList<PointValue>();

        if (records == null || records.isEmpty()) {
            points.clear();
            return points;
        }

        for (int i = records.size() - 1; i >= 0; i--) {
            points.add(0, new PointValue(i + 1 - records.size(),
                    records.get(records.size() - 1 - i).getSpo2()));
        }

        return points;
    }

    /**
     * Same x layout as buildDpPoints. The y value is BpCalculator.calcRatioScore (the ath value) of each
     * record's sp and dp.
     */
    private List<PointValue> buildMapPoints() {
        List<PointValue> points = new ArrayList<PointValue>();

        if (records == null || records.isEmpty()) {
            points.clear();
            return points;
        }

        for (int i = records.size() - 1; i >= 0; i--) {
            points.add(0, new PointValue(i + 1 - records.size(), BpCalculator.calcRatioScore(records.get(records.size() - 1 - i).getSp(),
                    records.get(records.size() - 1 - i).getDp())));
        }

        return points;
    }

    private List<PointValue> buildLipidemiaPoints() {
        List<PointValue> points = new ArrayList<PointValue>();

        if (records == null || records.isEmpty()) {
            points.clear();
            return points;
        }

        for (int i = records.size() - 1; i >= 0; i--) {
            points.add(0, new PointValue(i + 1 - records.size(),
                    records.get(records.size() - 1 - i).getLipidemia()));
        }

        return points;
    }

    /**
     * Only the bottom x axis is ever attached. The left y axis is set to null in both branches, so
     * no y labels are drawn.
     */
    private void applyAxes() {
        if (showAxes) {
            Axis axisX = new Axis();
            Axis axisY = new Axis().setAutoGenerated(false);
            axisX.setAutoGenerated(true);
            axisX.setInside(false);
            axisX.setHasSeparationLine(false);
            axisX.setHasLines(true);
            if (showAxisLabels) {
                axisX.setName("Axis X");
                axisY.setName("Axis Y");
            }
            lineData.setAxisXBottom(axisX);
            lineData.setAxisYLeft(null);
        } else {
            lineData.setAxisXBottom(null);
            lineData.setAxisYLeft(null);
        }
    }

    /**
     * Every line gets the same lineColor resource for stroke and points. The flag fields are
     * passed through as they stand: hasArea sets value labels, hasBaseline sets labels only for
     * the selected value, labelsEnabled sets whether the connecting line is drawn, and smooth sets
     * cubic curves.
     */
    private Line createLine(List<PointValue> values) {
        Line line = new Line(values);
        line.setColor(ContextCompat.getColor(getContext(), lineColor));
        line.setShape(pointShape);

        line.setCubic(smooth);
        line.setFilled(filled);
        line.setHasLabels(hasArea);
        line.setHasLabelsOnlyForSelected(hasBaseline);
        line.setHasLines(labelsEnabled);
        line.setHasPoints(pointsEnabled);
        line.setPointColor(ContextCompat.getColor(getContext(), lineColor));
        line.setPointRadius(pointSize);
        line.setStrokeWidth(strokeWidth);
        line.setAreaTransparency(12);

        return line;
    }

    private void init() {
        // Maximum window template: x from -25 to 5 and y from 0 to 200. updateChart later moves
        // left to the first point's x, while right stays 5.
        displayViewport = new Viewport();
        displayViewport.left = -25;
        displayViewport.right = 5;
        displayViewport.bottom = 0;
        displayViewport.top = 200;

        // Only top and bottom of this viewport are read, to give the visible window a fixed 0 to
        // 200 y range.
        maxViewport = new Viewport();
        maxViewport.left = 0;
        maxViewport.right = 10;
        maxViewport.top = 200;
        maxViewport.bottom = 0;

        LayoutInflater.from(getContext()).inflate(R.layout.layout_weight_chart, this);
        chartView = (LineChartView) findViewById(R.id.chart);
        chartView.setOnValueTouchListener(new ChartValueListener(this));
        // Horizontal container scrolling lets a scrolling parent take over when the chart cannot
        // scroll further.
        chartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        chartView.setZoomEnabled(false);
        chartView.setValueSelectionEnabled(true);
        // setContextClickable exists only from API 23, hence the version check.
        if (DeviceUtil.getSdkVersion() >= 23)
            chartView.setContextClickable(false);
    }

    /**
     * Rebuilds the chart from the point lists produced by the last setRecords call. showType must be
     * 0 to 5; any other value leaves lines empty, and lines.get(0) below throws
     * IndexOutOfBoundsException.
     */
    public void updateChart() {
        if (lines == null) {
            lines = new ArrayList<Line>();
        } else {
            lines.clear();
        }
        // Removing the listener first keeps the viewport resets below from firing onRefresh during
        // the rebuild; it is re-attached at the end.
        chartView.setViewportChangeListener(null);
        if (showType == 0) {
            Line sp = createLine(spLines);
            lines.add(sp);

            Line dp = createLine(dpLines);
            lines.add(dp);

        } else if (showType == 1) {
            Line beats = createLine(beatsLines);
            lines.add(beats);

        } else if (showType == 4) {
            Line breath = createLine(breathLines);
            lines.add(breath);

        } else if (showType == 2) {
            Line spo2 = createLine(spo2Lines);
            lines.add(spo2);

        } else if (showType == 3) {
            Line map = createLine(mapLines);
            lines.add(map);

        } else if (showType == 5) {
            Line lipidemia = createLine(lipidemiaLines);
            lines.add(lipidemia);
        }
        lineData = new LineChartData(lines);
        applyAxes();
        lineData.setBaseValue(Float.NEGATIVE_INFINITY);

        chartView.setLineChartData(lineData);
        // With 3 records the first point's x is -2, so the maximum window becomes -2..5. With no
        // points, -25 is used instead.
        displayViewport.left = lines.get(0).getValues() != null && lines.get(0).getValues().size() != 0 ? lines.get(0).getValues().get(0).getX() : -25;
        chartView.setMaximumViewport(displayViewport);
        if (lines.get(0).getValues() != null && lines.get(0).getValues().size() > 0) {
            Viewport v = new Viewport(chartView.getMaximumViewport());
            // The visible window is centered on the last point (x = 0 for non-empty data), e.g.
            // -5..5, with y taken from maxViewport.
            v.left = lines.get(0).getValues().get(lines.get(0).getValues().size() - 1).getX() - 5;
            v.right = lines.get(0).getValues().get(lines.get(0).getValues().size() - 1).getX() + 5;
            v.top = maxViewport.top;
            v.bottom = maxViewport.bottom;
            chartView.setCurrentViewport(v);
        }
        SelectedValue linesOrder = new SelectedValue();
        linesOrder.setFirstIndex(0);
        // Selects the last point of the first line, which is the x = 0 record. With no points this
        // index is -1.
        linesOrder.setSecondIndex(lines.get(0).getValues().size() - 1);
        chartView.selectValue(linesOrder);
        chartView.setViewportChangeListener(new ViewportChangeListener() {
            @Override
            public void onViewportChanged(Viewport newViewport) {
                // The exact comparison only matches when the window's left edge equals the first
                // point's x, which can happen because the maximum window starts at that x.
                if (lines.get(0).getValues() != null && lines.get(0).getValues().size() != 0 && newViewport.left == lines.get(0).getValues().get(0).getX()) {
                    // 滑动到头了
                    if (viewportListener != null) {
                        viewportListener.onRefresh();
                    }
                }
            }
        });
    }

    /**
     * Rebuilds from the same records list while keeping the current window and selection. setRecords
     * resets both, so they are captured first.
     */
    public void restoreChart() {
        chartView.setViewportChangeListener(null);
        // A SelectedValue with no index reports Integer.MIN_VALUE, which the check below treats as
        // nothing to restore.
        int selectedIndex = chartView.getSelectedValue().getSecondIndex();
        Viewport v = chartView.getCurrentViewport();
        // Copied by value so the saved bounds are unaffected when setRecords replaces the viewport.
        Viewport viewport = new Viewport(v.left, v.top, v.right, v.bottom);
        // This rebuilds every point list and calls updateChart, which replaces lineData, resets
        // the window and selection and re-attaches the viewport listener.
        setRecords(records);
        applyAxes();

        lineData.setBaseValue(Float.NEGATIVE_INFINITY);
        chartView.setLineChartData(lineData);


        // Recomputes the scrollable range from the rebuilt first line, just as updateChart does.
        displayViewport.left = lines.get(0).getValues() != null && lines.get(0).getValues().size() != 0 ? lines.get(0).getValues().get(0).getX() : -25;
        chartView.setMaximumViewport(displayViewport);

        chartView.setCurrentViewport(viewport);
        SelectedValue linesOrder = new SelectedValue();
        linesOrder.setFirstIndex(0);
        if (selectedIndex != Integer.MIN_VALUE)
            linesOrder.setSecondIndex(selectedIndex >= lines.get(0).getValues().size() ? lines.get(0).getValues().size() - 1 : selectedIndex);
        chartView.selectValue(linesOrder);
    }

    public void setOnRecordSelectedListener(BpRecordSelectListener listener) {
        recordCallback = listener;
    }

    public void setRecordSelectListener(BpRecordSelectListener listener) {
        recordCallback = listener;
    }

    public void setRefreshListener(Refreshable listener) {
        this.viewportListener = listener;
    }

    /**
     * The given list is kept as the same reference, not copied; null becomes a new empty list so
     * the builders and restoreChart always have a list.
     */
    public void setRecords(List<BpRecord> data) {
        if (data == null) {
            records = new ArrayList<>();
        } else
            records = data;

        lines = new ArrayList<Line>();

        spLines = buildSpPoints();
        dpLines = buildDpPoints();
        beatsLines = buildBeatsPoints();
        breathLines = buildBreathPoints();
        mapLines = buildMapPoints();
        spo2Lines = buildSpo2Points();
        lipidemiaLines = buildLipidemiaPoints();


        updateChart();
    }

    public void setCrowdMode(boolean zoomedIn) {
        this.zoomedIn = zoomedIn;

        // Runs only after a chart has been built with at least one point in the first line;
        // otherwise only the flag is stored.
        if (lines != null && lines.get(0).getValues() != null && lines.get(0).getValues().size() != 0 && chartView != null) {
            displayViewport.left = lines.get(0).getValues() != null && lines.get(0).getValues().size() != 0 ? lines.get(0).getValues().get(0).getX() : -25;
            chartView.setMaximumViewport(displayViewport);

            if (this.zoomedIn) {
                // Starts from a copy of the maximum window so y stays 0..200. For a last point at
                // x = 0 the window becomes -24..5.
                Viewport v = new Viewport(chartView.getMaximumViewport());
                v.left = lines.get(0).getValues().get(lines.get(0).getValues().size() - 1).getX() - 24;
                v.right = lines.get(0).getValues().get(lines.get(0).getValues().size() - 1).getX() + 5;

                chartView.setCurrentViewport(v);


            } else {

                // The narrow window matches updateChart, -5..5 around the last point, and the last
                // point is selected again.
                Viewport v = new Viewport();
                v.left = lines.get(0).getValues().get(lines.get(0).getValues().size() - 1).getX() - 5;
                v.right = lines.get(0).getValues().get(lines.get(0).getValues().size() - 1).getX() + 5;
                v.top = maxViewport.top;
                v.bottom = maxViewport.bottom;
                chartView.setCurrentViewport(v);
                SelectedValue linesOrder = new SelectedValue();
                linesOrder.setFirstIndex(0);
                linesOrder.setSecondIndex(lines.get(0).getValues().size() - 1);
                chartView.selectValue(linesOrder);
            }
        }
    }

    /**
     * color is a color resource id resolved through ContextCompat. Existing lines are recolored in
     * place, and storing lineColor makes later rebuilds keep the color.
     */
    public void setLineColor(int color) {
        lineColor = color;
        for (Line l : chartView.getLineChartData().getLines()) {
            l.setPointColor(ContextCompat.getColor(getContext(), color));
            l.setColor(ContextCompat.getColor(getContext(), color));
        }
        // The redraw is posted with a 200 ms delay rather than drawn at once.
        chartView.postInvalidateDelayed(200);
    }

    /**
     * The chart is rebuilt immediately, so setRecords must already have built the point lists.
     */
    public void setDataType(int showType) {
        this.showType = showType;
        updateChart();
    }

}
