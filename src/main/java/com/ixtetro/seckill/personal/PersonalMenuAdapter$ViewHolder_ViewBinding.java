/*
 * ButterKnife binding for the menu grid row holder. The constructor looks up the four row views in
 * the inflated item view and stores them in the holder's fields, and unbind clears them again.
 * Unbind may run once per binding; a second call throws IllegalStateException.
 */
package com.ixtetro.seckill.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class PersonalMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PersonalMenuAdapter.ViewHolder target;

  public PersonalMenuAdapter$ViewHolder_ViewBinding(PersonalMenuAdapter.ViewHolder target, View source) {
    this.target = target;

    // The required lookup throws when the id is absent from the layout or the view has another
    // type, and the quoted text names the field in the message.
    target.imgviewTag = Utils.findRequiredViewAsType(source, R.id.imgview_tag, "field 'imgviewTag'", TextView.class);
    target.imgviewIcon = Utils.findRequiredViewAsType(source, R.id.imgview_icon, "field 'imgviewIcon'", ImageView.class);
    target.txtviewName = Utils.findRequiredViewAsType(source, R.id.txtview_name, "field 'txtviewName'", TextView.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PersonalMenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any repeated unbind fail the check above.
    this.target = null;

    target.imgviewTag = null;
    target.imgviewIcon = null;
    target.txtviewName = null;
    target.itemContent = null;
  }
}
