/*
 * A fastjson-mapped holder for three int settings with plain accessors. Every field is a primitive
 * defaulting to 0, so keys missing from the JSON read as 0.
 */
package com.elnotra.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

/**
 * Where the floating button sits: the parent edge it aligns to (a RelativeLayout rule, or -1 to place it by marginLeft) and its margins.
 */
public class FloatConfig implements IJsonable {
	/**
	 * 0 when absent, which is distinct from -1, the value that means placement by marginLeft.
	 */
	@JSONField(name = "alignParent")
	int alignParent;

	/**
	 * The JSON key is fixed by the annotation, not by the accessor names.
	 */
	@JSONField(name = "marginTop")
	int marginTop;

	/**
	 * Used for placement when alignParent is -1. Defaults to 0 when absent.
	 */
	@JSONField(name = "marginLeft")
	int marginLeft;


	public int getAlignParent() {
		return alignParent;
	}

	public void setAlignParent(int alignParent) {
		this.alignParent = alignParent;
	}

	public int getMarginTop() {
		return marginTop;
	}

	public void setMarginTop(int marginTop) {
		this.marginTop = marginTop;
	}

	public int getMarginLeft() {
		return marginLeft;
	}

	public void setMarginLeft(int marginLeft) {
		this.marginLeft = marginLeft;
	}
}
