/*
 * Abstract base for remotes that carries an integer category code and makes subclasses supply an
 * id and a name.
 */
package com.ixtetro.remote.entity;

public abstract class RemoteCategoryBase {

	public static final int REMOTE_CATEGORY_WIFI_OTHER = -1;
	public static final int REMOTE_CATEGORY_IR = 0;
	public static final int REMOTE_CATEGORY_WIFI_BOX = 1;
	public static final int REMOTE_CATEGORY_WIFI_PLUG = 2;
	public static final int REMOTE_CATEGORY_IR_STB = 3;
	public static final int REMOTE_CATEGORY_SUPER_REMOET = 4;
	
	/**
	 * The constants above are not enforced, so setCategory stores any int.
	 */
	int category;

	public int getCategory() {
		return category;
	}

	public abstract String getId();

	public abstract String getName();

	public void setCategory(int category) {
		this.category = category;
	}
}
