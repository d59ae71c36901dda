package com.elnotra.view;

import android.widget.BaseAdapter;

/**
 * The adapter whose rows TitleItemHolder caches. Nothing in the app lists such rows, so it holds no
 * members of its own.
 */
public abstract class TitleListAdapter extends BaseAdapter {
}
