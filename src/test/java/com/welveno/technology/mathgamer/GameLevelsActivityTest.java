/*
 * Drives the level grid activity under Robolectric. Each test seeds the count of unlocked levels
 * per mode in shared preferences, launches the grid for a mode, and checks every one of its 54
 * buttons. An unlocked level carries the on id and a click listener, and a locked one carries the
 * off id and none. A tap on an unlocked level must start MainActivity with the mode and the
 * 1-based level, and must play the drum sound.
 */
package com.welveno.technology.mathgamer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameLevelsActivityTest {

    /**
     * commit() writes synchronously, so the value is stored before the next activity reads it;
     * each key is "LevelEnabled_" plus the mode.
     */
    private static void saveUnlocked(String key, int levels) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MathGamerPreferences", Context.MODE_PRIVATE)
                .edit().putInt(key, levels).commit();
    }

    /**
     * setup() runs create, start and resume, and idling the main looper then runs posted work such
     * as the RecyclerView's first layout, so view holders exist before the caller looks.
     */
    private static ActivityController<GameLevelsActivity> grid(String mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameLevelsActivity.class).putExtra("MODE", mode);
        ActivityController<GameLevelsActivity> controller = Robolectric.buildActivity(GameLevelsActivity.class, intent).setup();
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    /** Binds every level as the grid would and checks that exactly the first unlocked ones take clicks. */
    private static void assertUnlocked(GameLevelsActivity activity, int unlocked) {
        RecyclerView levelGrid = activity.findViewById(R.id.levelGrid);
        RecyclerView.Adapter adapter = levelGrid.getAdapter();
        assertEquals(54, adapter.getItemCount());
        assertEquals(3, ((GridLayoutManager) levelGrid.getLayoutManager()).getSpanCount());
        // Each position gets a fresh holder bound directly rather than taken from laid-out
        // children, since only the rows that fit on screen get laid out; position p shows the
        // label p+1.
        for (int position = 0; position < 54; position++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(levelGrid, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            Button button = (Button) holder.itemView;
            assertEquals(String.valueOf(position + 1), button.getText().toString());
            assertEquals(position < unlocked ? R.id.levelButton : R.id.levelButton_off, button.getId());
            assertEquals(position < unlocked, button.hasOnClickListeners());
        }
    }

    @Test
    public void gridUnlocksTheSavedLevelsOfItsModeAndRereadsThemOnStart() {
        // With no saved count, only level 1 is open.
        assertUnlocked(grid("Begin").get(), 1);

        saveUnlocked("LevelEnabled_Begin", 3);
        // Each mode keeps its own key, so Begin shows 3 unlocked levels while Advance shows 2.
        saveUnlocked("LevelEnabled_Advance", 2);
        ActivityController<GameLevelsActivity> begin = grid("Begin");
        assertUnlocked(begin.get(), 3);
        assertUnlocked(grid("Advance").get(), 2);

        saveUnlocked("LevelEnabled_Begin", 5);
        // The same activity sees the new count of 5 after a stop and restart, so the grid rereads
        // preferences on start rather than only when it is created.
        begin.pause().stop().restart().start().resume();
        assertUnlocked(begin.get(), 5);
    }

    @Test
    public void tappingAnUnlockedLevelStartsThatLevel() {
        saveUnlocked("LevelEnabled_Advance", 3);
        GameLevelsActivity activity = grid("Advance").get();
        RecyclerView levelGrid = activity.findViewById(R.id.levelGrid);
        // Position 2 is level 3, the last of the three unlocked levels.
        levelGrid.findViewHolderForAdapterPosition(2).itemView.performClick();

        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("Advance", game.getStringExtra("MODE"));
        assertEquals(3, game.getIntExtra("LEVEL", 0));
        // The sound pool is a private field, read by reflection to check that the drum sound was
        // played.
        SoundPool sounds = ReflectionHelpers.getField(activity, "soundpool");
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.drum));

        // Position 3 is level 4, which is locked, so the tap starts nothing.
        levelGrid.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
