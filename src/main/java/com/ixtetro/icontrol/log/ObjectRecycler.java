package com.ixtetro.icontrol.log;

/**
 * Recycler under the name some screens use.
 */
public class ObjectRecycler extends Recycler {
}
