/*
 * Represents a network box as a remote that fastjson can serialise: the constructor copies host,
 * name and MAC from an OttBox, and getOtt builds an OttBox back from those fields when none is
 * attached. The ott field is left out of the JSON, so after deserialisation only id, name, mac and
 * the connected flag remain, and getOtt recreates the box when it is first asked for.
 */
package com.ixtetro.icontrol.baseremote;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.elnotra.ott.OttBox;
import com.ixtetro.common.IJsonable;
import com.ixtetro.remote.entity.RemoteCategoryBase;

@JSONType(ignores = {"ott"})
public class NetworkRemote extends RemoteCategoryBase implements IJsonable {
    @JSONField(name = "ott")
    private OttBox ott;
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "mac")
    private String mac;
    @JSONField(name = "isconnected")
    private boolean isConnected = true;

    private boolean isNeverOpened = false;

    public NetworkRemote() {

    }

    public NetworkRemote(OttBox x) {
        super();
        setCategory(1);
        // The box's host becomes the id, which is the only field equals compares.
        this.id = x.getHost();
        this.name = x.getName();
        this.mac = x.getMac();
    }

    // Two remotes are equal when their ids are equal, whatever their name or MAC; this calls getId
    // on the other object, so that object's id must not be null.
    @Override
    public boolean equals(Object o) {
        if (o instanceof NetworkRemote) {
            NetworkRemote other = (NetworkRemote) o;
            return other.getId().equals(id);
        }
        return false;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getMac() {
        return mac;
    }

    @Override
    public String getName() {
        return name;
    }

    // The box is created once and cached; later calls to setId or setMac do not update the cached
    // box, and only setName does.
    public OttBox getOtt() {
        if (ott == null) {
            ott = new OttBox(id, name);
            ott.setMac(mac);
        }
        return ott;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public boolean isNeverOpened() {
        return isNeverOpened;
    }

    public void setConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;

        // Keeps the name of a cached box in step with this remote's name.
        if (ott != null) {
            ott.setName(name);
        }
    }

    public void setNeverOpened(boolean isNeverOpened) {
        this.isNeverOpened = isNeverOpened;
    }

    public void setOtt(OttBox ott) {
        this.ott = ott;
    }
}
