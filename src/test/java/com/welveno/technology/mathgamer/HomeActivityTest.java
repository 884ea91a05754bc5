/*
 * Walks the path from the home screen to a running game for both modes. The mode button must start
 * the grid with the matching MODE extra, and tapping the first level in that grid must start
 * MainActivity with the same mode and LEVEL 1.
 */
package com.welveno.technology.mathgamer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: the launcher, its grid, and the grid's first level. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void eachModeButtonOpensItsGridWhoseFirstLevelStartsTheGame() {
        int[] buttons = {R.id.begin, R.id.advance};
        String[] modes = {"Begin", "Advance"};
        // A fresh home activity for each mode keeps one loop's started intents from showing up in
        // the next loop.
        for (int i = 0; i < modes.length; i++) {
            HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
            home.findViewById(buttons[i]).performClick();
            Intent levels = shadowOf(home).getNextStartedActivity();
            assertEquals(GameLevelsActivity.class.getName(), levels.getComponent().getClassName());
            assertEquals(modes[i], levels.getStringExtra("MODE"));

            // The grid is built from the exact intent the home screen sent, so the extra is
            // checked end to end; level 1 needs no saved unlock.
            GameLevelsActivity grid = Robolectric.buildActivity(GameLevelsActivity.class, levels).setup().get();
            shadowOf(getMainLooper()).idle();
            RecyclerView levelGrid = grid.findViewById(R.id.levelGrid);
            levelGrid.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent game = shadowOf(grid).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
            assertEquals(modes[i], game.getStringExtra("MODE"));
            assertEquals(1, game.getIntExtra("LEVEL", 0));
        }
    }
}
