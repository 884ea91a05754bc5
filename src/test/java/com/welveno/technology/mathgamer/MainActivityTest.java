/*
 * Plays the game screen under Robolectric through its buttons. Each test reads the shown sum and
 * answer, taps right or wrong on purpose, and checks the score, chances, timer, dialogs and logged
 * side effects. Play Games and ad calls show up only as log lines under the "PlayGames" and "Ads"
 * tags. The scoring seen here is 5 points per level in Begin (level 3 gives 15) and 25 per level
 * in Advance (level 2 gives 50). Three misses end a game, and reaching a level's threshold saves
 * the next level and starts again.
 */
package com.welveno.technology.mathgamer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void runAnswersAtOnce() {
        // Runs AsyncTask work on the calling thread, so a tap's effects are done before the next
        // assertion reads them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * The activity reads the mode and level from these extras, and setup() followed by idling the
     * looper leaves it resumed with its first problem shown.
     */
    private static ActivityController<MainActivity> start(String mode, int level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("MODE", mode).putExtra("LEVEL", level);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    private static MainActivity play(String mode, int level) {
        return start(mode, level).get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int[] shownNumbers(Activity activity) {
        // The sum is shown as "a + b" followed by a newline and "=", so "7 + 23\n=" becomes [7,
        // 23].
        String[] numbers = text(activity, R.id.sum).replace("\n=", "").split(" \\+ ");
        return new int[]{Integer.parseInt(numbers[0]), Integer.parseInt(numbers[1])};
    }

    /** Taps right or wrong as the shown sum asks, or the other button when correctly is false. */
    private static void answer(Activity activity, boolean correctly) {
        int[] numbers = shownNumbers(activity);
        boolean sumIsTrue = numbers[0] + numbers[1] == Integer.parseInt(text(activity, R.id.answer));
        // To answer correctly, this taps right when the shown answer equals the sum and wrong when
        // it doesn't; with correctly false the choice flips. For 4 + 5 shown with 10, a correct
        // answer taps wrong.
        activity.findViewById(sumIsTrue == correctly ? R.id.right_btn : R.id.wrong_btn).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void answer(Activity activity, boolean correctly, int times) {
        for (int i = 0; i < times; i++) {
            answer(activity, correctly);
        }
    }

    private static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Matches a substring of any message logged under the tag.
     */
    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void correctTapsScoreByModeAndLevelAndWrongTapsCostAChance() {
        MainActivity begin = play("Begin", 3);
        int[] numbers = shownNumbers(begin);
        // Begin level 3 draws one number from 1-10 and one from 21-30, in either order.
        int low = Math.min(numbers[0], numbers[1]), high = Math.max(numbers[0], numbers[1]);
        assertTrue(low >= 1 && low <= 10 && high >= 21 && high <= 30);
        answer(begin, true);
        // One right answer on Begin level 3 scores 15.
        assertEquals("15", text(begin, R.id.score));
        assertTrue(visible(begin, R.id.chance3));
        // A miss keeps the score and hides the third chance.
        answer(begin, false);
        assertEquals("15", text(begin, R.id.score));
        assertFalse(visible(begin, R.id.chance3));

        MainActivity advance = play("Advance", 2);
        answer(advance, true);
        assertEquals("50", text(advance, R.id.score));
    }

    @Test
    public void startedTimerCostsAChanceWhenItsModesTimeRunsOut() {
        String[] modes = {"Begin", "Advance", "Practice"};
        // Time allowed per problem in each mode, in milliseconds.
        long[] millis = {3000, 1500, 4000};
        for (int i = 0; i < modes.length; i++) {
            ActivityController<MainActivity> game = start(modes[i], 1);
            MainActivity activity = game.get();
            // Five idle seconds before any answer cost nothing, so the timer starts only after the
            // first answer.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertTrue(modes[i] + ": no timer before the first answer", visible(activity, R.id.chance3));
            answer(activity, true);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis[i] / 2));
            int progress = ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress();
            // Halfway through, the bar reads about 500, within 10 either way.
            assertTrue(modes[i] + ": " + progress, progress >= 490 && progress <= 510);
            // 30 ms before the limit the chance is still there, and 30 ms past it the chance is
            // gone.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis[i] / 2 - 30));
            assertTrue(modes[i], visible(activity, R.id.chance3));
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(60));
            assertFalse(modes[i], visible(activity, R.id.chance3));
            // Destroying the game stops its timer before the next mode runs.
            game.pause().stop().destroy();
        }
    }

    @Test
    public void threeMissesEndTheGameAndSubmitTheScoreThenPlayRestartsIt() {
        MainActivity activity = play("Begin", 1);
        answer(activity, true);
        // One right answer scores 5, and then three misses use up the chances and end the game.
        answer(activity, false, 3);

        assertFalse(activity.findViewById(R.id.right_btn).isEnabled());
        assertFalse(activity.findViewById(R.id.wrong_btn).isEnabled());
        Dialog gameOver = ShadowDialog.getLatestDialog();
        assertTrue(gameOver.isShowing());
        assertEquals("5", ((TextView) gameOver.findViewById(R.id.dialog_score)).getText().toString());
        // Game over submits the final score to the leaderboard.
        assertTrue(logged("PlayGames", "score 5 submitted to leaderboard_math_gamer_leaderboard"));
        // Back is ignored while the game over dialog is up, so the activity keeps running.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // Play closes the dialog, shows a rewarded video, and restores the buttons, the chances
        // and a score shown as " 0".
        gameOver.findViewById(R.id.play).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(gameOver.isShowing());
        assertTrue(logged("Ads", "rewarded video shown"));
        assertTrue(activity.findViewById(R.id.right_btn).isEnabled());
        assertTrue(visible(activity, R.id.chance3));
        assertEquals(" 0", text(activity, R.id.score));
        answer(activity, true);
        // Scoring after the restart starts again from zero.
        assertEquals("5", text(activity, R.id.score));
    }

    @Test
    public void exitOnGameOverClosesTheScreen() {
        MainActivity activity = play("Begin", 1);
        // Three misses with no right answer also end the game, and Exit finishes the activity.
        answer(activity, false, 3);
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void achievementUnlocksOnlyOnItsLevelWithEnoughSolvedProblems() {
        MainActivity rookieTooSoon = play("Begin", 1);
        // 24 right answers on Begin level 1 are one short of the rookie achievement, and 25 unlock
        // it.
        answer(rookieTooSoon, true, 24);
        answer(rookieTooSoon, false, 3);
        assertFalse(logged("PlayGames", "achievement_rookie"));

        MainActivity rookie = play("Begin", 1);
        answer(rookie, true, 25);
        answer(rookie, false, 3);
        assertTrue(logged("PlayGames", "achievement_rookie"));

        // 25 right answers on Advance level 25 unlock the master achievement.
        MainActivity master = play("Advance", 25);
        answer(master, true, 25);
        answer(master, false, 3);
        assertTrue(logged("PlayGames", "achievement_master"));
    }

    @Test
    public void reachingTheThresholdSavesTheNextLevelAndResetsAfterTheLevelUpDialog() {
        MainActivity activity = play("Begin", 1);
        // The opening miss hides the third chance, so its return later shows that the level change
        // restores chances. The 50 right answers then score 50 x 5 = 250, which is Begin level 1's
        // threshold.
        answer(activity, false);
        answer(activity, true, 50);

        // The next level, 2, is saved as unlocked for Begin.
        assertEquals(2, activity.getSharedPreferences("MathGamerPreferences", Context.MODE_PRIVATE)
                .getInt("LevelEnabled_Begin", 1));
        Dialog levelUp = ShadowDialog.getLatestDialog();
        assertTrue(levelUp.isShowing());
        assertFalse(visible(activity, R.id.chance3));

        // Four seconds later the dialog has closed and the game has reset. The chances are back
        // and the score is 0; the score of 250 was submitted, the novice achievement unlocked and
        // an interstitial shown.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(levelUp.isShowing());
        assertTrue(visible(activity, R.id.chance3));
        assertEquals("0", text(activity, R.id.score));
        assertTrue(logged("PlayGames", "score 250 submitted"));
        assertTrue(logged("PlayGames", "achievement_novice"));
        assertTrue(logged("Ads", "interstitial shown"));
        int[] numbers = shownNumbers(activity);
        // Play has moved to level 2, whose ranges are 11-20 and 1-10, so one number is at least 11
        // and a right answer scores 10.
        assertTrue(Math.max(numbers[0], numbers[1]) >= 11);
        answer(activity, true);
        assertEquals("10", text(activity, R.id.score));
    }

    @Test
    public void soundsPlayOnlyWhileTheToggleIsChecked() {
        MainActivity activity = play("Begin", 1);
        // The private sound pool is read by reflection to see which sounds were played.
        SoundPool sounds = ReflectionHelpers.getField(activity, "soundpool");
        answer(activity, true);
        answer(activity, false);
        // Sound is off at the start, so neither the right nor the wrong sound plays.
        assertFalse(shadowOf(sounds).wasResourcePlayed(R.raw.right));
        assertFalse(shadowOf(sounds).wasResourcePlayed(R.raw.wrong));

        // After one tap on the toggle, both sounds play.
        activity.findViewById(R.id.toggleButton).performClick();
        answer(activity, true);
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.right));
        answer(activity, false);
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.wrong));
    }
}
