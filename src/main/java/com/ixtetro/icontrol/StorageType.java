/*
 * Package-private enum with the same two constants, LOCAL and CLOUD, as StorageMode.
 */
package com.ixtetro.icontrol;

enum StorageType {
    LOCAL, CLOUD
}
