/*
 * A callback that receives the full list of selected files after each change.
 */
package com.elnotra.view;

import java.util.List;

/**
 * Told the files picked so far each time a picture is selected or unselected.
 */
public interface SelectionListener {
    void onSelectionChanged(List<String> selectedFiles);
}
