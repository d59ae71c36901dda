/*
 * Holds one app's data for the grid and the store list: package name, title, icon, store fields
 * (size, count label, introduction, download URL) and category. Entries sort by category code and
 * are equal when their package names match. matches() tests whether this title contains another
 * entry's title.
 */
package com.elnotra.ott;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class AppEntry implements Serializable, Comparable {

	private static final long serialVersionUID = -7665701947613005223L;
	private Drawable icon;
	private String packageName;
	private String description;
	private boolean preset;
	private int index;
	private int id;
	private boolean flagR = false;
	/**
	 * String fields start empty rather than null, so the store list can put them on text views as
	 * they are.
	 */
	private String size = "";
	private String countLabel = "";
	private String introduce = "";
	private boolean onTv = false;
	private String url = "";
	private String iconUrl = "";
	private String extra = "";
	private AppCategory category = AppCategory.ALL;

	public AppEntry() {

	}

	public AppEntry(Drawable icon, String title) {
		this.icon = icon;
		this.description = title;

	}

	public AppEntry(String packageName) {
		this.packageName = packageName;

	}

	public AppEntry(Drawable icon, String title, String packageName, boolean preset, int index) {
		this.icon = icon;
		this.description = title;
		this.preset = preset;
		this.index = index;
		this.packageName = packageName;
	}

	/**
	 * Returns the difference of the category codes. LIVE (8) against MIX (22) gives -14, so LIVE
	 * sorts first; two entries of the same category compare as 0.
	 */
	public int compareIndex(AppEntry anotherApp) {

		return this.category.index - anotherApp.getCategory().getIndex();
	}

	public void setCategory(AppCategory category) {
		this.category = category;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setCountLabel(String countLabel) {
		this.countLabel = countLabel;
	}

	public void setOnTv(boolean onTv) {
		this.onTv = onTv;
	}

	@Override
	public int compareTo(Object another) {
		return compareIndex((AppEntry) another);
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof AppEntry) {
			AppEntry r = (AppEntry) o;
			// Only the package name counts. The argument's package name must not be null, while
			// this entry's may be.
			return r.getPackageName().equals(packageName);
		} else
			return false;
	}

	public String getDescription() {
		return description;
	}

	public Drawable getDrawable() {
		return icon;
	}

	public int getId() {
		return id;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getSize() {
		return size;
	}

	public String getUrl() {
		return url;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDrawable(Drawable drawable) {

		this.icon = drawable;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setUrl(String url) {
		this.url = url;
	}


	public boolean matches(Object o) {
		if (o instanceof AppEntry) {
			AppEntry r = (AppEntry) o;
			// Tests titles as substrings: an entry titled "Video Player" matches one titled
			// "Video", but not the other way round. This entry's title must not be null.
			return description.contains(r.getDescription());
		} else
			return false;
	}

	public String getIntroduce() {
		return introduce;
	}

	public boolean isOnTv() {
		return onTv;
	}


	public AppCategory getCategory() {
		return category;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getCountLabel() {
		return countLabel;
	}

	public boolean isPreset() {
		return preset;
	}
}
