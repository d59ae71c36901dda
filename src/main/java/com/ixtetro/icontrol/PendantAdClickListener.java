/*
 * Click handler for the pendant ad image. It hides the image, records the click in tracking and in
 * preferences, then opens the advertisement from the fragment's activity.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.util.AdValidator;
import com.elnotra.util.AppPrefs;
import com.elnotra.util.TrackingEvents;
import com.ixtetro.model.Advertisement;

class PendantAdClickListener implements android.view.View.OnClickListener {
  final Advertisement advertisement;
  final NormalIrRemoteFragment fragment;

  PendantAdClickListener(NormalIrRemoteFragment fragment, Advertisement advertisement) {
    this.fragment = fragment;
    this.advertisement = advertisement;
  }

  @Override
  public void onClick(View v) {
    this.fragment.adImageView.setVisibility(View.GONE);
    TrackingEvents.trackSmallWidgetAdName(this.advertisement.getName());
    // The flag key joins the prefix with the ad id, so id 7 gives "pendant_ad_clicked7" and each
    // ad keeps its own flag. apply() writes asynchronously.
    AppPrefs.getInstance().getPreferences().edit().putBoolean("pendant_ad_clicked" + this.advertisement.getId(), true).apply();
    AdValidator.openAd(this.fragment.getActivity(), this.advertisement);
  }
}
