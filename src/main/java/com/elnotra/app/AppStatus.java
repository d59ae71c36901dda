/*
 * Reports an interrupted start only when the application instance exists and says it is destroyed;
 * a null instance counts as not interrupted.
 */
package com.elnotra.app;

/**
 * Whether the app's start was broken off: once the app has been destroyed (the user left it),
 * the welcome page does not go on to the main page.
 */
public class AppStatus {

    public static boolean isInterrupted() {
        IControlApplication app = IControlApplication.getInstance();
        return app != null && app.isDestroyed();
    }
}
