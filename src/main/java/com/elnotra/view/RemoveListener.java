/*
 * Single-method callback that receives an int index to remove.
 */
package com.elnotra.view;

public interface RemoveListener {
    void onRemove(int index);
}
