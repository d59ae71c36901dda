/*
 * Per-position test of whether a tag may be selected.
 */
package com.elnotra.widget;

public interface TagFilter {
    boolean isSelectable(int position);
}
