/*
 * Holds the icon view of one app grid cell and is stored as that cell's tag so the cell can be
 * reused.
 */
package com.ixtetro.icontrol;

import com.elnotra.widget.MySquareImageView;

class AppGridViewHolder {
    MySquareImageView appIcon;
}
