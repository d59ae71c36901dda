/*
 * A plain mutable message made of an int id and two untyped payload fields, object and extra;
 * receivers switch on the id and cast the payloads themselves. Many of the accessors are aliases
 * over these same two fields, so a value written through one name is read back through every
 * getter of that field.
 */
package com.elnotra.app;

import de.greenrobot.event.EventBus;

/**
 * An app-wide message: an id saying what happened, an object and an extra object it carries.
 * send() posts it on the default EventBus, where screens take it in onEventMainThread(Event).
 */
public class Event {

    /** A plug's bound remote failed to upload during WifiPlugManager.syncRemotes (110 ends it). */
    public static final int EVENT_WIFI_PLUG_REMOTE_SYNC_FAILURE = 111;

    /**
     * Defaults to 0 when the event is built with the no-argument constructor and the id is never
     * set.
     */
    private int id;
    private Object object;
    private Object extra;

    public Event() {
    }

    public Event(int id) {
        this.id = id;
    }

    public Event(int id, Object object) {
        this.id = id;
        this.object = object;
    }

    public Event(int id, Object object, Object extra) {
        this.id = id;
        this.object = object;
        this.extra = extra;
    }

    /**
     * Posts this same object, not a copy, so a subscriber that changes its fields changes what
     * later subscribers of the same post see.
     */
    public void send() {
        EventBus.getDefault().post(this);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /** The extra object: the key of a tested key view (event 200, sent with the view and the key). */
    public Object getData() {
        return extra;
    }

    /**
     * Despite its name, this writes the primary object, the same field that setObject writes, not
     * extra.
     */
    public void setEventInfo(Object info) {
        this.object = info;
    }

    public Object getExtra() {
        return extra;
    }

    public Object getExtraObject() {
        return extra;
    }

    public Object getSecondObject() {
        return extra;
    }

    public Object getTarget() {
        return extra;
    }

    public void setRemoteDevice(Object remoteDevice) {
        this.extra = remoteDevice;
    }

    public void setMachineType(int machineType) {
        // The int is autoboxed, so a receiver that reads extra gets an Integer, not a device
        // object.
        this.extra = machineType;
    }

    @Override
    public String toString() {
        return "Event{id=" + id + ", object=" + object + ", extra=" + extra + "}";
    }
}
