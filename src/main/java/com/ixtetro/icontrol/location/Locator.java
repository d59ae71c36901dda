/*
 * Starts a location lookup reporting to the callback; implementers share TAG.
 */
package com.ixtetro.icontrol.location;

public interface Locator {

   static String TAG = Locator.class.getName();

   void locate(LocationCallback callback);
}
