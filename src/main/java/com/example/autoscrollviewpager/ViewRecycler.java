/*
 * Keeps detached page views for reuse, with one SparseArray per view type keyed by the page
 * position each view last showed. Lookups prefer the view parked at the same position and
 * otherwise take the one with the highest key. setViewTypeCount must run first, since it creates
 * the arrays the other methods read.
 */
package com.example.autoscrollviewpager;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class ViewRecycler{
	private SparseArray<View>[] typedScrapViews;
	private int viewTypeCount;
	private SparseArray<View> singleScrapViews;
	private View[] scrapViews = new View[0];
    private int[] scrapPositions = new int[0];

    /**
     * Scans keys in ascending order for the exact position and removes that view; otherwise it
     * removes and returns the last entry, which has the highest position. Example: with keys 1, 4
     * and 7, position 4 gives the view at 4, and position 5 gives the view at 7. An empty list
     * gives null.
     */
    static View findScrapView(SparseArray<View> scrapViews, int position) {
        final int size = scrapViews.size();
        if (size > 0) {
            View result;
            // See if we still have a view for this position.
            for (int i = 0; i < size; i++) {
                final int key=scrapViews.keyAt(i);
                result = scrapViews.get(key);
                if (key == position) {
                    scrapViews.remove(key);
                    return result;
                }
            }
            final int index = size - 1;
            result = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return result;
        }
        return null;
    }
	/**
	 * Drops entries beyond maxScrap from each type's list, starting at the highest key, so the
	 * lowest positions are kept. Example: keys 2, 5 and 9 with maxScrap 1 keep only 2.
	 */
	private void trimScrapViews() {
        final int maxScrap = scrapViews.length;
        final int typeCount = viewTypeCount;
        final SparseArray<View>[] scrapViews = typedScrapViews;

        // Remove excess views from every view type's scrap list
        for (int j = 0; j < typeCount; j++) {
            final SparseArray<View> current = scrapViews[j];
            final int size = current.size();
            final int extras = size - maxScrap;
            int index = size - 1;
            for (int i = 0; i < extras; i++) {
                current.remove(current.keyAt(index));
                index--;
            }
        }
    }
	/**
	 * The second parameter is a view type index, as passed by instantiateItem from
	 * getItemViewType. With a single type it is ignored; otherwise an index outside the arrays
	 * gives null rather than throwing.
	 */
	View getScrapView(int position, int viewTypeCount) {
		if (this.viewTypeCount == 1) {
			return findScrapView(singleScrapViews, position);
		} else {
			int whichScrap = viewTypeCount;
			if (whichScrap >= 0 && whichScrap < typedScrapViews.length) {
				return findScrapView(typedScrapViews[whichScrap], position);
			}
		}
		return null;
	}
	public void setViewTypeCount(int viewTypeCount) {
		// Replaces every list, so views parked before this call are dropped.
		if (viewTypeCount < 1) {
			throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
		}
		SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
		for (int i = 0; i < viewTypeCount; i++) {
			scrapViews[i] = new SparseArray<View>();
		}
		this.viewTypeCount = viewTypeCount;
		// singleScrapViews aliases slot 0, so the one-type path and the typed path share the same
		// list.
		singleScrapViews = scrapViews[0];
		typedScrapViews = scrapViews;
	}
	/**
	 * Only non-negative types are accepted.
	 */
	protected boolean isValidViewType(int viewType) {
		if (viewType >= 0) {
			return true;
		} else {
			return false;
		}
	}
	@SuppressWarnings("deprecation")
	void addScrapView(View child, int position, int viewType) {
		if (viewTypeCount == 1) {
			singleScrapViews.put(position, child);
		} else {
			typedScrapViews[viewType].put(position, child);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// Clears the page's accessibility delegate so one set for its old page is not still
			// attached when it is reused.
			child.setAccessibilityDelegate(null);
		}
	}
	@SuppressWarnings("deprecation")
	void clearScrapViews() {
        final View[] activeViews = scrapViews;
        final int[] activePositions = scrapPositions;
        final boolean hasMultipleActiveTypes = viewTypeCount > 1;
        SparseArray<View> scrap = singleScrapViews;

        // Walks from the last slot down; each occupied slot is nulled and its type set to -1
        // before the saved type is checked.
        for (int i = activeViews.length - 1; i >= 0; i--) {
            final View victim = activeViews[i];
            if (victim != null) {
                final int whichActiveTransientType = activePositions[i];
                activeViews[i] = null;
                activePositions[i] = -1;

                if (!isValidViewType(whichActiveTransientType)) {
                    continue;
                }

                if (hasMultipleActiveTypes) {
                    scrap = typedScrapViews[whichActiveTransientType];
                }

                // Keyed by the slot index i rather than by a page position.
                scrap.put(i, victim);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    victim.setAccessibilityDelegate(null);
                }
            }
        }
        // Trims every type's list to at most scrapViews.length entries.
        trimScrapViews();
    }
}
