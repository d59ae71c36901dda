/*
 * Holds the views of one Wi-Fi plug row for the click listeners that act on it.
 * PlugNameConfirmListener swaps nameEdit for nameText and cancelButton for powerToggle when
 * editing ends, and RemoteControlClickListener reads nameEdit to hide the keyboard.
 */
package com.elnotra.view;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

class WifiPlugItemViews
{
  FrameLayout rootLayout;

  TextView    statusText;
  TextView    nameText;
  ImageView   editIcon;
  ImageView   checkIcon;
  RelativeLayout editRow;
  RelativeLayout nameRow;
  EditText    nameEdit;
  Button      saveButton;
  Button      cancelButton;

  ToggleButton powerToggle;
  ToggleButton modeToggle;

  RelativeLayout groupRow;
  RelativeLayout sensorRow;
  TextView       hintText;
  ImageView      statusIcon;
  RelativeLayout wifiRow;
  ImageView      arrowIcon;
  RelativeLayout shareRow;
  ImageView      clearIcon;
  RelativeLayout passwordRow;
  ToggleButton   switchToggle;
  RelativeLayout remoteRow;
  RelativeLayout tempRow;
  RelativeLayout sleepRow;
}
