/*
 * Binds the add-key steps screen's views to the inherited stateImage and stepLayout fields through
 * the AndroidAnnotations notifier. onCreate makes this instance's notifier the current one while
 * init_ registers with it, then puts the previous notifier back. onCreateView keeps the root view
 * that findViewById searches, and onViewCreated fires the notifier so that onViewChanged can look
 * up the two views.
 */
package com.elnotra.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.igenhao.wlokky.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddKeyStepsFragment_
  extends AddKeyStepsFragment
  implements HasViews, OnViewChangedListener
{
  
  private View contentView_;
  
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public View findViewById(int id)
  {
    // Before onCreateView has stored a root, every lookup returns null.
    if (contentView_ == null) {
      return null;
    }
    return contentView_.findViewById(id);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      // The layout is inflated only when the parent returns no view; attachToRoot is false because
      // the fragment manager adds the returned view to the container itself.
      contentView_ = inflater.inflate(R.layout.fragment_addkey_steps, container, false);
    }
    return contentView_;
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    stateImage = ((ImageView) hasViews.findViewById(R.id.imgview_add_key_steps_state));
    stepLayout = ((RelativeLayout) hasViews.findViewById(R.id.layout_step));
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Runs after super.onViewCreated returns, so the two fields are still unassigned while the
    // parent's onViewCreated runs.
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
}
