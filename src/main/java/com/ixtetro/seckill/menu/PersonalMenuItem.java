/*
 * Data holder for one personal-center menu cell: a display name, an icon id, an optional tag
 * drawable id, an enabled flag and a menuID. Items are built empty or with a name, then filled
 * through setEnableDrawable and setTagDrawableID, and the view reads them back through the
 * getters. The constants 0 to 14 are the values menuID takes.
 */
package com.ixtetro.seckill.menu;

import com.ixtetro.IJsonable;

/**
 * One entry in the personal-center grid; menuID holds one of the constants below and is what a
 * click handler switches on.
 */
public class PersonalMenuItem implements IJsonable {


    /**
     * Values must stay distinct, since menuID is compared against them; 0 to 14 are used with no
     * gaps.
     */
    final public static int SECKILL = 0;
    final public static int EXCHANGE = 1;
    final public static int DEVICES = 2;
    final public static int ASKREMOTE = 3;

    final public static int ORDER = 4;
    final public static int CONFIG = 5;
    final public static int HELP = 6;
    final  public static int COOPERATION = 7;
    final  public static int CHARITY = 8;
    final  public static int ELECTRICIAN = 9;
    final  public static int FREE_GOODS = 10;
    final public static int VIP = 11;
    final public static int U_BI_EXCHANGE = 12;
    final public static int MALL = 13;

    final  public static int INVITE = 14;


    /**
     * menuName is set only by the one-argument constructor; there is no setter.
     */
    String menuName;
    /**
     * Resource ids, left at 0 until set.
     */
    int drawableID;
    int tagDrawableID;
    /**
     * Defaults to SECKILL (0) until a caller sets an id.
     */
    int menuID = SECKILL;

    /**
     * Both start false; containTag turns true only through setTagDrawableID or setContainTag.
     */
    boolean enable;
    boolean containTag;

    /**
     * Leaves every field at its default: name null, ids 0, menuID SECKILL, disabled and untagged.
     */
    public PersonalMenuItem() {

    }

    public PersonalMenuItem(String name) {
        this.menuName = name;
    }

    /**
     * Sets the three fields a clickable item needs in one call; it leaves containTag untouched.
     */
    public void setEnableDrawable(boolean enable, int drawableID, int menuID) {
        this.enable = enable;
        this.drawableID = drawableID;
        this.menuID = menuID;
    }

    public int getMenuID() {
        return menuID;
    }

    public void setMenuID(int menuID) {
        this.menuID = menuID;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getDrawableID() {
        return drawableID;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * Setting a tag drawable also turns the tag on, so call setContainTag(false) afterwards to
     * hide it again.
     */
    public void setTagDrawableID(int tagDrawableID) {
        this.tagDrawableID = tagDrawableID;
        this.containTag = true;
    }

    public int getTagDrawableID() {
        return tagDrawableID;
    }

    public boolean isContainTag() {
        return containTag;
    }

    public void setContainTag(boolean containTag) {
        this.containTag = containTag;
    }
}
