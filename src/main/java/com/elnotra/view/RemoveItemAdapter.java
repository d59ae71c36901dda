package com.elnotra.view;

import android.widget.BaseAdapter;

/**
 * The adapter whose rows RemoveItemViewHolder caches. Nothing in the app lists such rows, so it holds no
 * members of its own.
 */
public abstract class RemoveItemAdapter extends BaseAdapter {
}
