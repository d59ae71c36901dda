package com.elnotra.rfdevice;

public interface IconSelectListener {
	/**
	 * 图标选择相应事件接口
	 * @param selectedIconPosition 选中的图标位置
	 */
	public void onIconSelected(int selectedIconPosition);
}
