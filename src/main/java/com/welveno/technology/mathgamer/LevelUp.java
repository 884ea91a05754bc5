/*
 * Decides whether a finished round unlocks the next level. Only a round played at the highest
 * unlocked level counts, and its score must reach a threshold that grows with the level; unknown
 * modes never level up.
 */
package com.welveno.technology.mathgamer;

public class LevelUp {
    boolean isLevelUp(int score, int currentLevel, int levelEnabled, String mode) {
        int level_multi;
        if (mode.equals("Begin")) {
            if (currentLevel == levelEnabled) {
                double mltp = 4.0;
                switch (currentLevel / 10) {
                    case 0:
                        mltp = 1.0;
                        break;
                    case 1:
                        mltp = 1.5;
                        break;
                    case 2:
                        mltp = 2.0;
                        break;
                    case 3:
                        mltp = 2.5;
                        break;
                    case 4:
                        mltp = 3.0;
                        break;
                    case 5:
                        mltp = 3.5;
                        break;
                }
                // The Begin multiplier rises by 0.5 per band of ten levels, and level 60 or above
                // keeps 4.0. Level 12 is band 1, so it needs 250 * 12 * 1.5 = 4500, while level 5
                // needs 1250.
                level_multi = (int) (250 * currentLevel * mltp);
                if (score >= level_multi) {
                    return true;
                }
            }
        } else if (mode.equals("Advance")) {
            if (currentLevel == levelEnabled) {
                // Advance needs a flat 1000 points per level, so level 3 needs 3000.
                level_multi=1000*currentLevel;
                if (score >= level_multi) {
                    return true;
                }
            }
        }
        return false;
    }
}
