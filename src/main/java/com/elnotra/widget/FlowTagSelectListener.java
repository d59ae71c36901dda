/*
 * Callback that reports the list of selected tag positions in a FlowTagLayout.
 */
package com.elnotra.widget;

import java.util.List;

public interface FlowTagSelectListener {

    void onTagsSelected(FlowTagLayout layout, List<Integer> position);
}
