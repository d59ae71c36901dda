/*
 * Plain bean holding a packet string, a description and an int hasResp value, each read and
 * written through a matching getter and setter with no checks or defaults.
 */
package com.ixtetro.plug.bean;

import com.ixtetro.IJsonable;

public class PacketInfo implements IJsonable {

    private String pckt;

    private String desc;

    private int hasResp;

    public String getDesc() {
        return desc;
    }

    public int getHasResp() {
        return hasResp;
    }

    public String getPckt() {
        return pckt;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHasResp(int hasResp) {
        this.hasResp = hasResp;
    }

    public void setPckt(String pckt) {
        this.pckt = pckt;
    }
}
