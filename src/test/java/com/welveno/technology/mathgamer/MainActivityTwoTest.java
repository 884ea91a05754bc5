/*
 * Checks that MainActivityTwo shows the game layout with click listeners on both answer buttons,
 * and that tapping them leaves the sum and score text empty.
 */
package com.welveno.technology.mathgamer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTwoTest {

    @Test
    public void showsTheGameLayoutWhoseButtonsTakeClicksAndDoNothing() {
        MainActivityTwo activity = Robolectric.setupActivity(MainActivityTwo.class);
        // performClick returns true only when a click listener is set, so these asserts prove that
        // both buttons have one; the empty texts show that the clicks changed nothing.
        assertTrue(activity.findViewById(R.id.right_btn).performClick());
        assertTrue(activity.findViewById(R.id.wrong_btn).performClick());
        assertEquals("", ((TextView) activity.findViewById(R.id.sum)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.score)).getText().toString());
    }
}
