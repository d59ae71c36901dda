/*
 * Debounced click handler for the member picker's add button; rapid repeat taps are dropped, and
 * each accepted tap reaches onViewClicked, which switches on the view id.
 */
package com.ixtetro.bpg;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FamilyMemberSelectActivity_ViewBinding$2 extends DebouncingOnClickListener {
	final FamilyMemberSelectActivity_ViewBinding binding;
	final FamilyMemberSelectActivity target;

	FamilyMemberSelectActivity_ViewBinding$2(FamilyMemberSelectActivity_ViewBinding binding, FamilyMemberSelectActivity target) {
		super();
		this.binding = binding;
		this.target = target;
	}

	public void doClick(View view) {
		target.onViewClicked(view);
	}
}
