/*
 * Caches one probe row's views so getView looks them up once per inflated view and reuses them
 * from the view tag when the list recycles that view.
 */
package com.elnotra.standardremote;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ProbeViewHolder {
    public ImageView statusImage;
    public TextView nameText;
    public Button connectButton;
    public ImageView editButton;
    public ProgressBar progressBar;
    public EditText nameEdit;
    final BtProbeAdapter adapter;

    public ProbeViewHolder(BtProbeAdapter btProbeAdapter) {
        adapter = btProbeAdapter;
    }
}
