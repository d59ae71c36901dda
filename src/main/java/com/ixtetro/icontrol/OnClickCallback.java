/*
 * A package-private callback for a click that carries no view or arguments.
 */
package com.ixtetro.icontrol;

interface OnClickCallback {
    void onClick();
}
