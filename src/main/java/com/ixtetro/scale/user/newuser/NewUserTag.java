package com.ixtetro.scale.user.newuser;

/**
 * Marker interface; it declares no methods.
 */
public interface NewUserTag {
}
