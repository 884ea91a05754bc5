/*
 * Checks the random source behind each problem: the two number ranges of every level, the
 * inclusive range helper, and the pool a shown answer is drawn from. Each level is drawn 200 times
 * and accepts its two numbers in either order. Where a level's two ranges differ, both orders must
 * occur.
 */
package com.welveno.technology.mathgamer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class LevelsTest {

    private static boolean in(int value, int min, int max) {
        return value >= min && value <= max;
    }

    @Test
    public void eachLevelDrawsOneNumberFromEachOfItsRangesInEitherOrder() {
        Levels levels = new Levels();
        // Block b keeps its second range at b*10+1..b*10+10 while the first climbs by tens to 91-99.
        int level = 0;
        // Ten blocks holding 10, 9, ... 1 levels give 55 levels. For example, level 10 is b=0, a=9
        // with ranges 91-99 and 1-10, and level 11 is b=1, a=1 with 11-20 for both numbers.
        for (int b = 0; b < 10; b++) {
            for (int a = b; a < 10; a++) {
                level++;
                // The top end is clamped to 99, so the last range holds only nine values.
                int min1 = a * 10 + 1, max1 = Math.min(a * 10 + 10, 99);
                int min2 = b * 10 + 1, max2 = Math.min(b * 10 + 10, 99);
                Set<Boolean> firstFromFirstRange = new HashSet<>();
                for (int draw = 0; draw < 200; draw++) {
                    levels.getNumbers(level);
                    int first = levels.getFirstNumber(), second = levels.getSecondNumber();
                    boolean inOrder = in(first, min1, max1) && in(second, min2, max2);
                    assertTrue("level " + level + ": " + first + ", " + second,
                            inOrder || in(second, min1, max1) && in(first, min2, max2));
                    firstFromFirstRange.add(inOrder);
                }
                // When both ranges are the same (a equals b) the two orders can't be told apart,
                // so only levels with differing ranges must show both.
                if (a != b) {
                    assertEquals("level " + level + " order", 2, firstFromFirstRange.size());
                }
            }
        }
        assertEquals(55, level);
        int first = levels.getFirstNumber();
        // Level 56 lies past the table, so the draw leaves the current numbers unchanged.
        levels.getNumbers(56);
        assertEquals(first, levels.getFirstNumber());
    }

    @Test
    public void randomNumberInRangeIsInclusiveAndRejectsReversedBounds() {
        Set<Integer> seen = new HashSet<>();
        for (int draw = 0; draw < 200; draw++) {
            // 200 draws over three values must hit each of 3, 4 and 5, which shows that both ends
            // are included.
            seen.add(Levels.getRandomNumberInRange(3, 5));
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList(3, 4, 5)), seen);
        assertEquals(4, Levels.getRandomNumberInRange(4, 4));
        try {
            Levels.getRandomNumberInRange(5, 4);
            fail("min > max must throw");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void randomAnswerIsOneOfItsFourCandidates() {
        Set<Integer> seen = new HashSet<>();
        for (int draw = 0; draw < 400; draw++) {
            int answer = Levels.getRandomAnswer(3, 7);
            // An answer is either a value from 3 to 7 or one of three fixed values.
            assertTrue(String.valueOf(answer), in(answer, 3, 7) || answer == 0 || answer == 20 || answer == 30);
            // All in-range answers share one bucket, so four buckets mean that each kind of
            // candidate appeared.
            seen.add(in(answer, 3, 7) ? 3 : answer);
        }
        assertEquals(4, seen.size());
    }
}
