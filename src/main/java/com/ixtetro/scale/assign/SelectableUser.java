/*
 * Declares an empty interface with no methods, so it adds no behaviour.
 */
package com.ixtetro.scale.assign;

public interface SelectableUser {
}
