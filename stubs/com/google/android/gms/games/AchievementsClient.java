// Stand-in for Google Play Games (not served here): logs each achievement as the server would take it.
package com.google.android.gms.games;

import android.util.Log;

public class AchievementsClient {

    public void unlock(String achievementId) {
        Log.i("PlayGames", "achievement unlocked: " + achievementId);
    }
}
