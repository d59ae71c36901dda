/*
 * Outline choices that KeyShapes.getRoundType picks from for each key.
 */
package com.elnotra.view.remotelayout;

public enum KeyShape {
    BaseRound, BaseLongRound, NoRound
}
