/*
 * Names one of two directions, forward or backward, for a match.
 */
package com.ixtetro.icontrol;

enum MatchDirection {
    FORWARD,
    BACKWARD
}
