/*
 * Checks BpCalculator's level index, which is decided by the worse of systolic and diastolic, and
 * its pulse and oxygen band names at their edges.
 */
package com.ixtetro.bpg.measure;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BpCalculatorTest {

    @Test
    public void theWorseOfTheTwoPressuresDecidesTheLevel() {
        // 139/89 is below both limits and gives 0, while 140 systolic or 90 diastolic alone is
        // enough for 1.
        assertEquals(0, BpCalculator.getLevelIndex(139, 89));
        assertEquals(1, BpCalculator.getLevelIndex(140, 70));
        assertEquals(1, BpCalculator.getLevelIndex(120, 90));
        // A systolic of 135 alone gives 0, but a diastolic of 96 lifts the level to 2.
        assertEquals(2, BpCalculator.getLevelIndex(135, 96));
        assertEquals(3, BpCalculator.getLevelIndex(160, 80));
        // A diastolic of 110 or a systolic of 180 each reaches the top level, 4.
        assertEquals(4, BpCalculator.getLevelIndex(120, 110));
        assertEquals(4, BpCalculator.getLevelIndex(180, 60));
    }

    @Test
    public void pulseAndOxygenBands() {
        // 100 is still pulse band 1 and 101 starts band 2; oxygen 93 is band 0 and 94 is band 1.
        assertEquals(BpCalculator.pulseLevels[0], BpCalculator.getPulseLevelName(50));
        assertEquals(BpCalculator.pulseLevels[1], BpCalculator.getPulseLevelName(100));
        assertEquals(BpCalculator.pulseLevels[2], BpCalculator.getPulseLevelName(101));
        assertEquals(BpCalculator.oxygenLevels[0], BpCalculator.getOxygenLevelName(93));
        assertEquals(BpCalculator.oxygenLevels[1], BpCalculator.getOxygenLevelName(94));
    }
}
