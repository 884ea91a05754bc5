// Stand-in for Google Play Games (not served here): logs each score as the server would take it.
package com.google.android.gms.games;

import android.util.Log;

public class LeaderboardsClient {

    public void submitScore(String leaderboardId, long score) {
        Log.i("PlayGames", "score " + score + " submitted to " + leaderboardId);
    }
}
