/*
 * Caches the image, name and infrared-count views of one RemoteKeyAdapter row.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

public class RemoteKeyViewHolder {
	ImageView keyImage;
	TextView keyName;
	TextView infraredCount;
}
