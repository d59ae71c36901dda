/*
 * Plain value holder describing one kind of RF device: a display name, a category type, a drawable
 * resource id and a subtype.
 */
package com.elnotra.rfdevice;

import com.ixtetro.common.IJsonable;

public class RFDeviceType implements IJsonable {
    //名字
    String name;
    //大类
    int type;
    //图标
    int drawable;
    //小类
    int smalltype;

    public RFDeviceType() {

    }

    /**
     * This constructor leaves smalltype at 0; it can be set later through setSmalltype.
     */
    public RFDeviceType(String name, int type, int drawable) {
        super();
        this.name = name;
        this.type = type;
        this.drawable = drawable;
    }

    public RFDeviceType(String name, int type, int drawable, int smalltype) {
        super();
        this.name = name;
        this.type = type;
        this.drawable = drawable;
        this.smalltype = smalltype;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getName() {
        return name;
    }

    public int getSmalltype() {
        return smalltype;
    }

    public int getType() {
        return type;
    }

    public void setSmalltype(int smalltype) {
        this.smalltype = smalltype;
    }
}
