/*
 * Click listener that the binding attaches to the third ad tile; each accepted click reaches
 * doClick and goes with the tile view to the fragment's onClick, which reads index 2.
 */
package com.elnotra.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalAdFragment_ViewBinding$3
  extends DebouncingOnClickListener
{
  
  final PersonalAdFragment_ViewBinding binding;
  
  final PersonalAdFragment target;
  
  PersonalAdFragment_ViewBinding$3(PersonalAdFragment_ViewBinding binding, PersonalAdFragment target)
  {
    this.binding = binding;
    this.target = target;
  }
  
  @Override
  public void doClick(View view)
  {
    target.onClick(view);
  }
}
