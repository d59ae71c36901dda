/*
 * Callback contract for item actions, with a single notification method.
 */
package com.elnotra.view;

public interface OnItemActionListener {
	
	/**
	 * 添加(+)按钮被单击了
	 */
	void onAddClick();
}
