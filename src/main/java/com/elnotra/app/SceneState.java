/*
 * Holds the scene, type, brand, model, action and value strings in static fields shared across the
 * whole process, taken from a Bundle under the matching capitalised keys. Calling load with a null
 * bundle resets everything just as clear does. hasAnyField reports whether any of the first four
 * is non-empty.
 */
package com.elnotra.app;

import android.os.Bundle;

public class SceneState {

    private static String scene = null;

    private static String type = null;

    private static String brand = null;

    private static String model = null;

    private static String action = null;

    private static String value = null;

    public static void load(Bundle bundle) {

        if (bundle != null) {
            scene = bundle.getString("Scene");
            type = bundle.getString("Type");
            brand = bundle.getString("Brand");
            model = bundle.getString("Model");
            action = bundle.getString("Action");
            value = bundle.getString("Value");
        } else {
            scene = null;
            type = null;
            brand = null;
            model = null;
            action = null;
            value = null;
        }

    }

    public static String getScene() {
        return scene;
    }

    public static void clear() {
        scene = null;
        type = null;
        brand = null;
        model = null;
        action = null;
        value = null;
    }

    public static String getType() {
        return type;
    }

    public static String getBrand() {
        return brand;
    }

    public static String getModel() {
        return model;
    }

    /**
     * action and value are not checked, so a bundle that carries only those still gives false;
     * empty strings count as absent.
     */
    public static boolean hasAnyField() {

        return (scene != null && scene.length() > 0) || (type != null && type.length() > 0) || (brand != null && brand.length() > 0) || (model != null && model.length() > 0);

    }
}
