/*
 * Declares no methods, so implementing it adds no behavior.
 */
package com.ixtetro.scale.user.localpic;

public interface LocalPictureListener {
}
