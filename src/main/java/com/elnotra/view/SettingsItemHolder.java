/*
 * Caches a settings row's name, description and enable toggle views.
 */
package com.elnotra.view;

import android.widget.TextView;
import android.widget.ToggleButton;

class SettingsItemHolder {
	public TextView nameText;
	public TextView descriptionText;
	public ToggleButton enableToggle;

}
