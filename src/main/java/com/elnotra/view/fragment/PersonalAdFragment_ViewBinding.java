/*
 * Connects a PersonalAdFragment to its inflated layout. The three tile layouts are looked up,
 * stored in the fragment and given the click listeners $1 to $3, and then the three images and
 * three name labels are looked up and stored. Each tile view is also kept here so that unbind can
 * remove its listener after it has cleared the fragment's fields. A binding supports one unbind.
 */
package com.elnotra.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class PersonalAdFragment_ViewBinding
  implements Unbinder
{
  
  private PersonalAdFragment target;
  
  private View layoutAd1View;
  private View layoutAd2View;
  private View layoutAd3View;
  
  public PersonalAdFragment_ViewBinding(final PersonalAdFragment target, View source)
  {
    this.target = target;
    
    View view;
    // The found view stays untyped in view, so the same object is cast into the field, saved for
    // unbind and given its listener; a missing or wrongly typed view fails with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.layout_ad1, "field 'layout_ad1' and method 'onClick'");
    target.layout_ad1 = Utils.castView(view, R.id.layout_ad1, "field 'layout_ad1'", LinearLayout.class);
    layoutAd1View = view;
    view.setOnClickListener(new PersonalAdFragment_ViewBinding$1(this, target));
    view = Utils.findRequiredView(source, R.id.layout_ad2, "field 'layout_ad2' and method 'onClick'");
    target.layout_ad2 = Utils.castView(view, R.id.layout_ad2, "field 'layout_ad2'", LinearLayout.class);
    layoutAd2View = view;
    view.setOnClickListener(new PersonalAdFragment_ViewBinding$2(this, target));
    view = Utils.findRequiredView(source, R.id.layout_ad3, "field 'layout_ad3' and method 'onClick'");
    target.layout_ad3 = Utils.castView(view, R.id.layout_ad3, "field 'layout_ad3'", LinearLayout.class);
    layoutAd3View = view;
    view.setOnClickListener(new PersonalAdFragment_ViewBinding$3(this, target));
    target.img_ad1 = Utils.findRequiredViewAsType(source, R.id.img_ad1, "field 'img_ad1'", ImageView.class);
    target.img_ad2 = Utils.findRequiredViewAsType(source, R.id.img_ad2, "field 'img_ad2'", ImageView.class);
    target.img_ad3 = Utils.findRequiredViewAsType(source, R.id.img_ad3, "field 'img_ad3'", ImageView.class);
    target.name_ad1 = Utils.findRequiredViewAsType(source, R.id.name_ad1, "field 'name_ad1'", TextView.class);
    target.name_ad2 = Utils.findRequiredViewAsType(source, R.id.name_ad2, "field 'name_ad2'", TextView.class);
    target.name_ad3 = Utils.findRequiredViewAsType(source, R.id.name_ad3, "field 'name_ad3'", TextView.class);
  }
  
  @Override
  public void unbind()
  {
    PersonalAdFragment target = this.target;
    // target is cleared first and acts as the bound flag, so a second unbind throws instead of
    // repeating the teardown.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.layout_ad1 = null;
    target.layout_ad2 = null;
    target.layout_ad3 = null;
    target.img_ad1 = null;
    target.img_ad2 = null;
    target.img_ad3 = null;
    target.name_ad1 = null;
    target.name_ad2 = null;
    target.name_ad3 = null;
    
    // Listeners are removed last, through the views kept here, because the fragment's fields are
    // already null.
    layoutAd1View.setOnClickListener(null);
    layoutAd1View = null;
    layoutAd2View.setOnClickListener(null);
    layoutAd2View = null;
    layoutAd3View.setOnClickListener(null);
    layoutAd3View = null;
  }
}
