/*
 * Callback for a loaded pendant ad bitmap. While the fragment is attached, it shows the ad image
 * view with that bitmap and records when the ad was displayed.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.graphics.Bitmap;

import com.example.autoscrollviewpager.BitmapLoadListener;
import com.elnotra.util.AppPrefs;

class PendantBitmapLoadCallback implements BitmapLoadListener {
  final NormalIrRemoteFragment fragment;

  PendantBitmapLoadCallback(NormalIrRemoteFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onBitmapLoaded(Bitmap source, String url) {
    if (source != null && this.fragment.isAdded()) {
      this.fragment.adImageView.setVisibility(View.VISIBLE);
      this.fragment.adImageView.setImageBitmap(source);
      // Stores the wall-clock time in milliseconds under "pendant_ad_show_time", the same key the
      // GIF callback writes.
      AppPrefs.getInstance().getPreferences().edit().putLong("pendant_ad_show_time", System.currentTimeMillis()).apply();
    }
  }
}
