/*
 * A ListView of key rows for one machine type, backed by a KeyFunctionAdapter it creates itself.
 * Each tap flips a row's tick in the adapter's static checkedStates map and remembers the row as
 * the last one touched. Callers run initList first, may pre-tick rows with setCheckedKeys, and
 * read the result by key type through getCheckedKeyTypes or getSelectedKeyType. Because
 * checkedStates is static, ticks are keyed only by row position and are shared by every instance
 * of the view.
 */
package com.elnotra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The keys a DIY remote of a machine type can have, each with a check box: the user ticks the
 * keys a received signal belongs to. Rows and their checks are KeyFunctionAdapter's.
 */
public class RecInfrareds_ChoseKeyFunctionView extends ListView implements AdapterView.OnItemClickListener {

    private final KeyFunctionAdapter adapter;
    private Context activityContext;
    private int lastTicked = -1;

    public RecInfrareds_ChoseKeyFunctionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new KeyFunctionAdapter(context, new SoftReference<ListView>(this));
        setOnItemClickListener(this);
    }

    /** The screen's context, for what the view shows over it. */
    public void setActivityContext(Context activityContext) {
        this.activityContext = activityContext;
    }

    /**
     * The adapter's rows for machineType are built before the adapter is attached, so the list
     * first draws with those rows.
     */
    public void initList(int machineType) {
        adapter.initChoseAdapter(machineType);
        setAdapter(adapter);
    }

    /** Ticks the rows of the given key types. */
    public void setCheckedKeys(List<Integer> keyTypes) {
        // Each row's item is a map whose "keytype" entry is compared with keyTypes. Matching rows
        // are ticked, and nothing is unticked, so earlier ticks not in keyTypes stay. A null
        // keyTypes throws on contains.
        for (int i = 0; i < adapter.getCount(); i++) {
            Object keyType = ((Map<?, ?>) adapter.getItem(i)).get("keytype");
            if (keyTypes.contains(keyType)) {
                KeyFunctionAdapter.checkedStates.put(i, true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public List<Integer> getCheckedKeyTypes() {
        List<Integer> keyTypes = new ArrayList<Integer>();
        // A row counts only when its checkedStates entry exists and is true; a missing entry means
        // unticked. Results come in row order: ticks at rows 0 and 2 give those two rows' key
        // types.
        for (int i = 0; i < adapter.getCount(); i++) {
            Boolean checked = KeyFunctionAdapter.checkedStates.get(i);
            if (checked != null && checked) {
                keyTypes.add((Integer) ((Map<?, ?>) adapter.getItem(i)).get("keytype"));
            }
        }
        return keyTypes;
    }

    /**
     * The key type the user ticked last, while it stays ticked, or -1 (the keys the remote has
     * are ticked already: the new one is the one the user ticks).
     */
    public int getSelectedKeyType() {
        // Before any tap lastTicked is -1, and since the shown code only stores entries for
        // positions 0 and up, the lookup finds nothing and -1 is returned.
        Boolean checked = KeyFunctionAdapter.checkedStates.get(lastTicked);
        return checked != null && checked ? (Integer) ((Map<?, ?>) adapter.getItem(lastTicked)).get("keytype") : -1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A missing entry counts as unticked, so the first tap on a row ticks it and a second tap
        // unticks it.
        Boolean checked = KeyFunctionAdapter.checkedStates.get(position);
        KeyFunctionAdapter.checkedStates.put(position, checked == null || !checked);
        // Recorded even when the tap unticks the row, which is why getSelectedKeyType then reports
        // -1 for it.
        lastTicked = position;
        adapter.notifyDataSetChanged();
    }

    /** Lets go of the rows; the view is not used again afterwards. */
    public void clear() {
        // The adapter is detached from the list before its own clean runs.
        setAdapter(null);
        adapter.clean();
    }
}
