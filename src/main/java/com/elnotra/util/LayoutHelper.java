/*
 * Converts between old template names, RemoteTemplateType ids and the localised layout names by
 * scanning RemoteTemplateType.
 */
package com.elnotra.util;

/**
 * A remote's layout id names one of the RemoteTemplateType templates; the old database named it
 * by the template's name. A layout id that no template has gets no name.
 */
public class LayoutHelper {

    public static int getLayoutId(String mapName) {
        for (RemoteTemplateType t : RemoteTemplateType.values()) {
            // Compares against the enum constant's name exactly and with case.
            if (t.name().equals(mapName)) {
                return t.getId();
            }
        }
        // A null name, an unknown name, or a name that differs only in case gives 0.
        return 0;
    }

    public static String getLayoutNameSimplified(int layoutId) {
        RemoteTemplateType t = RemoteTemplateType.fromId(layoutId);
        return t == null ? "" : t.getName();
    }

    public static String getLayoutNameTraditional(int layoutId) {
        RemoteTemplateType t = RemoteTemplateType.fromId(layoutId);
        return t == null ? "" : t.getNameTraditional();
    }

    public static String getLayoutNameDefault(int layoutId) {
        RemoteTemplateType t = RemoteTemplateType.fromId(layoutId);
        return t == null ? "" : t.getName_en();
    }
}
