package com.elnotra.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.member.WeightRecord;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.model.b_2;
import lecho.lib.hellocharts.model.e;
import lecho.lib.hellocharts.model.f;
import lecho.lib.hellocharts.model.g;
import lecho.lib.hellocharts.model.h;
import lecho.lib.hellocharts.model.j;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * Line chart of WeightRecord weights. list[0] is drawn at x = 0 and each later record one step
 * further left.
 */
public class WeightChartView extends RelativeLayout {
    private int axisMargin = 1;
    private int axisSpacing = 4;
    private int axisTextSize = 12;
    private boolean showAxes = true;
    private boolean showAxisNames = false;
    private boolean pointsVisible = true;
    private boolean pointsCubic = true;
    private j pointShape = j.CIRCLE;
    private boolean filled = true;
    private boolean hasLabels = false;
    private boolean interactive = true;
    private boolean labelsAbovePoints = false;

    private int pointRadius = 3;

    private int strokeWidth = 3;

    private LineChartView chartView;

    private Viewport initialViewport;


    /**
     * These are color resource ids, not resolved colors; colorForRecord returns one of them.
     */
    int colorUnderweight = R.color.color_038df7;
    int colorNormal = R.color.color_64c80b;
    int colorOverweight = R.color.color_ffbf00;
    int colorObese = R.color.color_ff8d20;

    private Viewport maxViewport;
    List<WeightRecord> list = new ArrayList<>();


    /*图形生成所需*/
    private f lineData;

    /**
     * Also a resource id, resolved through ContextCompat each time the line is built.
     */
    int lineColor = R.color.dark_red;
    boolean fullRange = false;


    /**
     * Rebuilds the line from list and passes back the viewport copy and index read before the
     * rebuild. Needs setRecords to have run first, because points and lines are created there.
     */
    public void redraw() {
        chartView.a((lecho.lib.hellocharts.e.e) null);

        int index = chartView.ahk().ahe();
        Viewport tmp = chartView.age();
        // Copied field by field, so the values read here stay fixed while the chart data changes.
        Viewport currViewport = new Viewport(tmp.left, tmp.top, tmp.right, tmp.bottom);

        // 清理之前的数据
        points.clear();
        lines.clear();

        // Example with 3 records: points become (-2, list[2]), (-1, list[1]), (0, list[0]),
        // ascending by x.
        for (int i = list.size() - 1; i >= 0; i--) {
            points.add(0, new g(i + 1 - list.size(), list.get(list.size() - 1 - i).getWeight()));
        }

        e line = new e(points);
        line.ny(ContextCompat.getColor(getContext(), lineColor));
        line.a(pointShape);
        line.eD(interactive);
        line.eF(filled);
        line.eB(hasLabels);
        line.eC(labelsAbovePoints);
        line.eA(pointsVisible);
        line.ez(pointsCubic);
        line.nz(ContextCompat.getColor(getContext(), lineColor));
        line.nC(pointRadius);
        line.nB(strokeWidth);
        line.nA(12);

        lines.add(line);


        lineData = new f(lines);

        if (showAxes) {
            b_2 axisX = new b_2();
            b_2 axisY = new b_2().ev(false);
            axisX.ev(true);
            axisX.ex(false);
            axisX.ey(false);
            axisX.ew(true);

            if (showAxisNames) {
                axisX.jf("Axis X");
                axisY.jf("Axis Y");
            }
            lineData.a(axisX);
            lineData.b(null);
        } else {
            lineData.a(null);
            lineData.b(null);
        }

        lineData.ab(Float.NEGATIVE_INFINITY);

        chartView.a(lineData);

        // The left edge moves to the first point's x, e.g. -2 for 3 records, or -25 when there are
        // none. right stays 5.
        initialViewport.left = points == null || points.size() == 0 ? -25f : points.get(0).getX();
        chartView.e(initialViewport);
        chartView.b(currViewport);

        h selectedValue = new h();
        selectedValue.nD(0);
        // Integer.MIN_VALUE means no index. Otherwise the index is clamped to the last point: 7
        // with 5 points gives 4, and with no points it gives -1.
        if (index != Integer.MIN_VALUE) {
            selectedValue.nE(index >= points.size() ? points.size() - 1 : index);
        }
        chartView.b(selectedValue);
    }

    public WeightChartView(Context context) {
        super(context);
        initViews();
    }

    public WeightChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WeightChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public WeightChartView(Context context, AttributeSet attrs, int defStyleAttr,
                           int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * The initial viewport spans x -25..5 and maxViewport spans x 0..10; both span y 0..200.
     */
    private void initViews() {
        initialViewport = new Viewport();
        initialViewport.left = -25;
        initialViewport.right = 5;
        initialViewport.bottom = 0;
        initialViewport.top = 200;

        maxViewport = new Viewport();
        maxViewport.left = 0;
        maxViewport.right = 10;
        maxViewport.top = 200;
        maxViewport.bottom = 0;

        LayoutInflater.from(getContext()).inflate(R.layout.layout_weight_chart, this);
        chartView = (LineChartView) findViewById(R.id.chart);
        chartView.a(new ChartTouchListener(this));
        chartView.a(true, lecho.lib.hellocharts.d.g.HORIZONTAL);
        chartView.aV(false);
        chartView.eu(true);
        // setContextClickable exists only from API 23.
        if (DeviceUtil.getSdkVersion() >= 23)
            chartView.setContextClickable(false);
    }

    // Picks a color by the record's BMI
    public int colorForRecord(WeightRecord record) {
        // BMI = kg / m². E.g. 70 at 175 cm: 70 / 1.75² ≈ 22.9, which is normal. With the default
        // heightCm of 1 the divisor is 0.0001, so almost any weight counts as obese. heightCm 0
        // gives infinity, and NaN (0/0) also ends at colorObese.
        double bmi = record.getWeight() / Math.pow(heightCm / 100.0, 2);
        // Below 18.5 is underweight, 18.5 to 24.0 inclusive is normal, above 24.0 up to 30.0 is
        // overweight, and above 30.0 is obese.
        return bmi < 18.5 ? colorUnderweight : (
                bmi >= 18.5 && bmi <= 24.0 ? colorNormal
                        : (bmi > 24.0 && bmi <= 30.0 ? colorOverweight : colorObese));
    }

    Refreshable2 startListener;
    PointSelectListener dataListener;


    List<e> lines;
    List<g> points;

    public void setStartListener(Refreshable2 startListener) {
        this.startListener = startListener;
    }

    public void setDataListener(PointSelectListener dataListener) {
        this.dataListener = dataListener;
    }


    /**
     * Keeps the caller's list itself, not a copy; null becomes an empty list. Creates the points
     * and lines that redraw and setFullRange rely on.
     */
    public void setRecords(List<WeightRecord> records) {
        chartView.a((lecho.lib.hellocharts.e.e) null);

        if (records == null) list = new ArrayList<WeightRecord>();
        else list = records;

        lines = new ArrayList<e>();
        points = new ArrayList<g>();

        // list is never null here. With no records the chart gets a line with no points.
        if (list == null || list.isEmpty())
            points.clear();
        else
            for (int i = list.size() - 1; i >= 0; i--) {
                points.add(0, new g(i + 1 - list.size(), list.get(list.size() - 1 - i).getWeight()));
            }

        e line = new e(points);
        line.ny(ContextCompat.getColor(getContext(), lineColor));
        line.a(pointShape);
        line.eD(interactive);
        line.eF(filled);
        line.eB(hasLabels);
        line.eC(labelsAbovePoints);
        line.eA(pointsVisible);
        line.ez(pointsCubic);
        line.nz(ContextCompat.getColor(getContext(), lineColor));
        line.nC(pointRadius);
        line.nB(strokeWidth);
        line.nA(12);

        lines.add(line);

        lineData = new f(lines);

        if (showAxes) {
            b_2 axisX = new b_2();
            b_2 axisY = new b_2().ev(false);
            axisX.ev(true);
            axisX.ex(false);
            axisX.ey(false);
            axisX.ew(true);

            if (showAxisNames) {
                axisX.jf("Axis X");
                axisY.jf("Axis Y");
            }
            lineData.a(axisX);
            lineData.b(null);
        } else {
            lineData.a(null);
            lineData.b(null);
        }

        lineData.ab(Float.NEGATIVE_INFINITY);

        chartView.a(lineData);

        initialViewport.left = points == null || points.size() == 0 ? -25f : points.get(0).getX();
        chartView.e(initialViewport);

        // A window 10 units wide centred on the last point, which sits at x = 0: it shows x -5..5
        // at y 0..200.
        if (points != null && points.size() > 0) {
            Viewport viewport = new Viewport(chartView.agf());
            viewport.left = points.get(points.size() - 1).getX() - 5f;
            viewport.right = points.get(points.size() - 1).getX() + 5;
            viewport.top = maxViewport.top;
            viewport.bottom = maxViewport.bottom;
            chartView.b(viewport);
        }

        h selectedValue = new h();
        selectedValue.nD(0);
        // Selects the last point; with no records this passes -1.
        selectedValue.nE(lines.get(0).agC().size() - 1);
        chartView.b(selectedValue);
        // Notifies startListener once the viewport reaches the first point
        chartView.a(new lecho.lib.hellocharts.e.e() {
            @Override
            public void a(Viewport viewport) {
                // Exact float comparison: this fires only when the left edge lands precisely on
                // the first point's x, e.g. -2.0 with 3 records.
                if (points != null && points.size() != 0 && viewport.left == points.get(0)
                        .getX()) {

                    if (startListener != null)
                        startListener.refresh();
                }
            }
        });
    }

    /**
     * Only stores the flag until setRecords has produced points.
     */
    public void setFullRange(boolean fullRange) {
        this.fullRange = fullRange;

        if (points != null && points.size() != 0 && chartView != null) {
            initialViewport.left = points == null || points.size() == 0 ? -25f : points.get(0).getX();
            chartView.e(initialViewport);

            if (this.fullRange) {
                Viewport viewport = new Viewport(chartView.agf());
                // Full range spans 29 units and ends 5 past the last point, e.g. -24..5 when the
                // last point is at x = 0. Top and bottom stay as copied.
                viewport.left = points.get(points.size() - 1).getX() - 24;
                viewport.right = points.get(points.size() - 1).getX() + 5;
                chartView.b(viewport);
            } else {
                // Narrow range is 10 units around the last point, with y fixed to 0..200; the last
                // point is selected again.
                Viewport viewport = new Viewport();
                viewport.left = points.get(points.size() - 1).getX() - 5;
                viewport.right = points.get(points.size() - 1).getX() + 5;
                viewport.top = maxViewport.top;
                viewport.bottom = maxViewport.bottom;
                chartView.b(viewport);

                h selectedValue = new h();
                selectedValue.nD(0);
                selectedValue.nE(lines.get(0).agC().size() - 1);
                chartView.b(selectedValue);
            }
        }
    }

    /**
     * lineColor is a color resource id, and an unknown id makes ContextCompat.getColor throw. The
     * chart redraws after 200 ms.
     */
    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;

        final e line = (e) chartView.ahf().aha().get(0);
        line.nz(ContextCompat.getColor(getContext(), lineColor));
        line.ny(ContextCompat.getColor(getContext(), lineColor));
        chartView.postInvalidateDelayed(200);
    }


    /**
     * Stays 1 cm until setHeightCm is called. colorForRecord divides by its square in metres.
     */
    double heightCm = 1;

    public void setHeightCm(double heightCm) {
        this.heightCm = heightCm;
    }
}
