/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ixtetro.icontrol;

class LocationPermissionHelper$1 {
}
