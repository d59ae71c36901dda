/*
 * GIF counterpart of the bitmap callback. A loaded GifDrawable is set on the ad image view, the
 * view is made visible, and the show time is saved.
 */
package com.ixtetro.icontrol;

import android.view.View;
import com.example.autoscrollviewpager.GifLoadListener;
import com.elnotra.util.AppPrefs;

import pl.droidsonroids.gif.GifDrawable;

class PendantGifLoadCallback implements GifLoadListener {
  final NormalIrRemoteFragment fragment;

  PendantGifLoadCallback(NormalIrRemoteFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onGifLoaded(GifDrawable source, String url) {
    // A null drawable or a detached fragment leaves the view and the stored show time untouched.
    if (source != null && this.fragment.isAdded()) {
      this.fragment.adImageView.setVisibility(View.VISIBLE);
      this.fragment.adImageView.setImageDrawable(source);
      AppPrefs.getInstance().getPreferences().edit().putLong("pendant_ad_show_time", System.currentTimeMillis()).apply();
    }
  }
}
