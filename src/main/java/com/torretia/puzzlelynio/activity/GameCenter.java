/*
 * Answers level-access questions from a flag read once from ResourceUtil.isPro. Levels above 6 are
 * locked unless that flag is set, and any index of 16 or higher counts as the last level.
 */
package com.torretia.puzzlelynio.activity;

import android.content.SharedPreferences;

import com.torretia.puzzlelynio.utils.ResourceUtil;

@SuppressWarnings("BooleanMethodIsAlwaysInverted")
public class GameCenter {
    public static final int MAX_LEVEL_INDEX = 16;

    private static final boolean isPRO = ResourceUtil.isPro();

    private SharedPreferences puzzleGamePreferences;

    public GameCenter(SharedPreferences puzzleGamePreferences) {
        this.puzzleGamePreferences = puzzleGamePreferences;
    }

    /**
     * Without the flag, level 7 is locked, while level 6 is never locked.
     */
    public boolean isLevelLocked(int level) {
        return level > 6 && !isAdFree();
    }

    public boolean isAdFree() {
        return isPRO;
    }

    public boolean isLastLevel(int currentLevel) {
        return currentLevel >= MAX_LEVEL_INDEX;
    }
}
