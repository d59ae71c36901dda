/*
 * An empty class with no fields or methods of its own.
 */
package com.ixtetro.icontrol.leftmenu;

public class LeftMenuPlaceholder {
}
