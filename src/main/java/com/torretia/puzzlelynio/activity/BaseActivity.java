/*
 * Shared base for the game's activities. The first onCreate in the process builds the static
 * GameSettings and GameCenter from the same private preferences and starts background music. A
 * static keepPlaying flag, set by the startActivity and finish overloads just before a screen
 * switch, tells the next onPause to leave the music playing. onResume restarts the music when it
 * is enabled and clears the flag, so later ordinary pauses silence it again.
 */
package com.torretia.puzzlelynio.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.torretia.puzzlelynio.model.GameSettings;
import com.torretia.puzzlelynio.utils.AppRater;
import com.torretia.puzzlelynio.utils.MusicManager;

public class BaseActivity extends Activity {
    protected static GameCenter gameCenter;
    protected static GameSettings gameSettings;

    private static boolean keepPlaying = false;

    @Override
    protected void onPause() {
        super.onPause();
        System.out.println(String.format("Pause keep playing: %b", keepPlaying));
        // keep on playing if load next activity
        if (gameSettings.needsMusic() && !keepPlaying) {
            MusicManager.pause();
            // The player is released only when the activity is finishing without a keep-playing
            // handoff; a plain pause keeps it for the next resume.
            if (isFinishing()) {
                MusicManager.release();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println(String.format("Resume %b", keepPlaying));
        if (gameSettings.needsMusic()) {
            MusicManager.playBackgroundMusic(this, MusicManager.MUSIC_GAME);
        }
        keepPlaying = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The statics are null only on the first launch in the process, so app rating and music
        // setup run once.
        if (gameSettings == null) {
            AppRater.app_launched(this);

            SharedPreferences puzzleGamePreferences = getSharedPreferences("puzzleGamePreferences", MODE_PRIVATE);
            gameSettings = new GameSettings(puzzleGamePreferences);
            gameCenter = new GameCenter(puzzleGamePreferences);

            setupMusicService();
        }
    }

    private void setupMusicService() {
        if (gameSettings.needsMusic()) {
            MusicManager.playBackgroundMusic(this, MusicManager.MUSIC_GAME);
        }
    }

    public void startActivity(Intent intent, boolean keepPlaying) {
        BaseActivity.keepPlaying = keepPlaying;

        super.startActivity(intent);
    }

    public void finish(boolean keepPlaying) {
        BaseActivity.keepPlaying = keepPlaying;

        super.finish();
    }
}
