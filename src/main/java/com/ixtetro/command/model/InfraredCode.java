/*
 * Pairs a raw infrared byte array with a text description; fastjson writes them under the keys ifd
 * and desc.
 */
package com.ixtetro.command.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.family.common.IJsonable;

public class InfraredCode implements IJsonable {

    /**
     * The array reference is stored as given and returned as-is by getInfared, so the caller and
     * this object share the same bytes.
     */
    @JSONField(name = "ifd")
    private byte[] infared;

    @JSONField(name = "desc")
    private String desc;

    public InfraredCode() {

    }

    public InfraredCode(byte[] infared, String desc, boolean temp) {

        this.infared = infared;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public byte[] getInfared() {
        return infared;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setInfared(byte[] infared) {
        this.infared = infared;
    }
}
