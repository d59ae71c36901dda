/*
 * Empty interface with no methods, so it declares no behaviour of its own.
 */
package com.ixtetro.smartscene.main;

public interface SceneCallbackBase {
}
