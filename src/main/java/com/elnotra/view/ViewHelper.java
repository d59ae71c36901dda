/*
 * A single abstract hook through which screens forward typed view events.
 */
package com.elnotra.view;

/**
 * Receives a screen's view events: an event type, a message and any extra data.
 */
public abstract class ViewHelper {
    public abstract void handler(int evtType, String msg, Object extras);
}
