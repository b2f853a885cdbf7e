/*
 * Wraps a SharedPreferences store that holds a difficulty level and a music flag. Difficulty is
 * read from the store once and then cached in a field. The setters update that cache and write it
 * back with apply(). The music flag is read fresh on every call and defaults to true.
 */
package com.torretia.puzzlelynio.model;

import android.content.SharedPreferences;

public class GameSettings {
  public static final String GAME_DIFFICULTY = "gameDifficulty";
  public static final String NEED_MUSIC = "needMusic";
  SharedPreferences puzzleGamePreferences;

  /**
   * -1 means not loaded yet; 2 is medium and 3 is hard, and 2 is used when nothing is stored.
   */
  private int gameDifficulty = -1;

  public GameSettings(SharedPreferences puzzleGamePreferences) {
    this.puzzleGamePreferences = puzzleGamePreferences;
  }

  public boolean isHard() {
    readGameDifficulty();
    return gameDifficulty == 3;
  }

  private void readGameDifficulty() {
    if (gameDifficulty == -1) {
      gameDifficulty = puzzleGamePreferences.getInt(GAME_DIFFICULTY, 2);
    }
  }

  public void setHard() {
    gameDifficulty = 3;
    persistDifficulty();
  }

  private void persistDifficulty() {
    puzzleGamePreferences.edit()
        .putInt(GAME_DIFFICULTY, gameDifficulty)
        .apply();
  }

  public void setMedium() {
    gameDifficulty = 2;
    persistDifficulty();
  }

  public boolean isMedium() {
    readGameDifficulty();
    return gameDifficulty == 2;
  }

  public boolean needsMusic() {
    return puzzleGamePreferences.getBoolean(NEED_MUSIC, true);
  }

  public void setNeedsMusic(boolean needsMusic) {
    puzzleGamePreferences.edit()
        .putBoolean(NEED_MUSIC, needsMusic)
        .apply();
  }
}
