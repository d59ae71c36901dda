/*
 * Declares an empty interface with no methods in this package.
 */
package com.ixtetro.scale.user.info;

public interface UserInfoCallback {
}
