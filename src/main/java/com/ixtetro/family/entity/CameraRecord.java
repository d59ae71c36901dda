/*
 * Plain bean kept in JSON lists by CameraPictureStore, which identifies records by commandId.
 * fastjson builds the JSON property names from the getters and needs the no-arg constructor, so
 * renaming a getter changes what saved lists map back to.
 */
package com.ixtetro.family.entity;

/**
 * A picture the super remote's camera took, under the command id that asked for it.
 */
public class CameraRecord {

    private String commandId;
    private String remoutURL;
    /**
     * Set to true by CameraPictureStore.savePicture.
     */
    private boolean show;
    private long time;

    public CameraRecord() {
    }

    public CameraRecord(String commandId, String remoutURL, boolean show, long time) {
        this.commandId = commandId;
        this.remoutURL = remoutURL;
        this.show = show;
        this.time = time;
    }

    public String getCommandId() {
        return commandId;
    }

    public void setCommandId(String commandId) {
        this.commandId = commandId;
    }

    public String getRemoutURL() {
        return remoutURL;
    }

    public void setRemoutURL(String remoutURL) {
        this.remoutURL = remoutURL;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
