/*
 * Holds the four views of one recorded-signal row so a recycled row can be rebound without looking
 * them up again.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

public class InfraredViewHolder {

	public ImageView tagImage;		//信号质量标签图标
	public TextView noteText;	//信号备注
	public TextView lengthText;	//信号长度
	public ImageView deleteButton;	//删除（按钮图片）

}
