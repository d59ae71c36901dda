/*
 * Outcome reported for a scene: a success flag, the scene id and name, and the devices that
 * failed.
 */
package com.ixtetro.smartscene.model;

import com.ixtetro.IJsonable;

import java.util.List;

public class SceneResult implements IJsonable {

    /**
     * Stays null until setErrorDevices is called, whatever the value of success.
     */
    List<FailedDevice> errorDevices;
    long scene_id;
    String scene_name;
    boolean success;

    public List<FailedDevice> getErrorDevices() {
        return errorDevices;
    }

    public long getScene_id() {
        return scene_id;
    }

    public String getScene_name() {
        return scene_name;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrorDevices(List<FailedDevice> errorDevices) {
        this.errorDevices = errorDevices;
    }

    public void setScene_id(long scene_id) {
        this.scene_id = scene_id;
    }

    public void setScene_name(String scene_name) {
        this.scene_name = scene_name;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
