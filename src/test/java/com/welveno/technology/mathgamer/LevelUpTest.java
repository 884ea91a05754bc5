/*
 * Checks the score at which a level counts as passed in each mode, and that nothing passes when
 * the two level arguments differ or the mode is Practice.
 */
package com.welveno.technology.mathgamer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LevelUpTest {

    @Test
    public void thresholdsCountOnlyOnTheHighestUnlockedLevel() {
        LevelUp levelUp = new LevelUp();
        // Begin: 250 x level x a multiplier that rises 0.5 per ten levels, 4.0 from level 60.
        assertFalse(levelUp.isLevelUp(249, 1, 1, "Begin"));
        // Worked thresholds: level 1 needs 250 x 1 x 1.0 = 250, level 12 needs 250 x 12 x 1.5 =
        // 4500, and level 54 needs 250 x 54 x 3.5 = 47250.
        assertTrue(levelUp.isLevelUp(250, 1, 1, "Begin"));
        assertFalse(levelUp.isLevelUp(4499, 12, 12, "Begin"));
        assertTrue(levelUp.isLevelUp(4500, 12, 12, "Begin"));
        assertFalse(levelUp.isLevelUp(47249, 54, 54, "Begin"));
        assertTrue(levelUp.isLevelUp(47250, 54, 54, "Begin"));
        assertTrue(levelUp.isLevelUp(60000, 60, 60, "Begin"));
        // Even a huge score fails when the two level arguments differ.
        assertFalse(levelUp.isLevelUp(1000000, 3, 4, "Begin"));
        // Advance: 1000 x level.
        assertFalse(levelUp.isLevelUp(4999, 5, 5, "Advance"));
        assertTrue(levelUp.isLevelUp(5000, 5, 5, "Advance"));
        assertFalse(levelUp.isLevelUp(1000000, 5, 6, "Advance"));
        assertFalse(levelUp.isLevelUp(1000000, 1, 1, "Practice"));
    }
}
