/*
 * Grid modes: EDITING and PUSHING remove the trailing add placeholder.
 */
package com.elnotra.view;

public enum SceneMode {

    NORMAL, EDITING, PUSHING
}
