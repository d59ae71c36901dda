/*
 * Data holder naming a device by name, token, type and sub_type; SceneResult lists these in
 * errorDevices. The fields are package-private, with snake_case accessors, and hold null or 0
 * until set.
 */
package com.ixtetro.smartscene.model;

import com.ixtetro.IJsonable;

public class FailedDevice implements IJsonable {
    String name;
    int sub_type;
    String token;
    int type;

    public String getName() {
        return name;
    }

    public int getSub_type() {
        return sub_type;
    }

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }
}
