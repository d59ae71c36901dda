/*
 * Declares an empty interface that places no requirements on implementers.
 */
package com.ixtetro.charity;

public interface ContributeBase {
}
