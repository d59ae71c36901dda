/*
 * A choice between two storage locations, LOCAL and CLOUD.
 */
package com.ixtetro.icontrol;

public enum StorageMode {
    LOCAL, CLOUD
}
