/*
 * Builds one button per level index from firstLevel() to lastLevel(), then wires the next-page
 * link and the music and difficulty check boxes to the shared gameSettings. Last, it acts on any
 * action extra in the starting intent or in a later one. Level buttons and act() both go through
 * startLevel, which shows the full-edition dialog for a locked level or else starts
 * LoadingActivity with the level. Subclasses change only the two bounds and reuse all of this
 * wiring.
 */
package com.torretia.ourworld.lib;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.torretia.puzzlelynio.activity.Action;
import com.torretia.puzzlelynio.activity.BaseActivity;
import com.torretia.puzzlelynio.activity.GameCenter;
import com.torretia.puzzlelynio.activity.LoadingActivity;
import com.torretia.puzzlelynio.utils.MusicManager;

/**
 * The main screen: the first levels, the way to the next page and the music and hard toggles.
 * The game comes back here with the level it played and, for redo and next, an action.
 */
public class OurWorldMain extends BaseActivity {

    /**
     * Zero-based bounds, both inclusive, so this page gets lastLevel() - firstLevel() + 1 buttons:
     * five here, labelled 1 to 5.
     */
    protected int firstLevel() {
        return 0;
    }

    protected int lastLevel() {
        return 4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.levels);

        ViewGroup levels = (ViewGroup) findViewById(R.id.levels);
        for (int level = firstLevel(); level <= lastLevel(); level++) {
            // The loop variable changes on each pass, so each listener captures its own final
            // copy.
            final int chosenLevel = level;
            Button button = new Button(this);
            // The player counts levels from 1.
            button.setText(String.valueOf(level + 1));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startLevel(chosenLevel);
                }
            });
            levels.addView(button);
        }

        View nextPage = findViewById(R.id.nextPage);
        // The link stays only while this page ends before the last level index; on the final page
        // it is taken out of the layout.
        if (lastLevel() < GameCenter.MAX_LEVEL_INDEX) {
            nextPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(OurWorldMain.this, PageActivity.class), true);
                }
            });
        } else {
            nextPage.setVisibility(View.GONE);
        }

        CheckBox music = (CheckBox) findViewById(R.id.music);
        // The saved value is set before the listener is attached, so this first setChecked neither
        // starts nor pauses music.
        music.setChecked(gameSettings.needsMusic());
        music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                gameSettings.setNeedsMusic(checked);
                if (checked) {
                    MusicManager.playBackgroundMusic(OurWorldMain.this, MusicManager.MUSIC_GAME);
                } else {
                    MusicManager.pause();
                }
            }
        });

        CheckBox hard = (CheckBox) findViewById(R.id.hard);
        hard.setChecked(gameSettings.isHard());
        hard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // Unchecking always returns to medium, whatever difficulty was stored before hard.
                if (checked) {
                    gameSettings.setHard();
                } else {
                    gameSettings.setMedium();
                }
            }
        });

        // Runs after all views are wired, so an action in the launch intent can start a level at
        // once.
        act(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest intent, whose action act then
        // consumes.
        setIntent(intent);
        act(intent);
    }

    /**
     * Redo plays the returned level again and next the one after it; without an action (back)
     * the levels are only shown. The action is removed so that it is acted on once.
     */
    private void act(Intent intent) {
        if (!intent.hasExtra("action")) {
            return;
        }
        Action action = Action.actionByCode(intent.getIntExtra("action", 0));
        // Removing the extra means this intent object cannot start the level a second time.
        intent.removeExtra("action");
        // Example: redo with level 3 starts level 3 and next with level 3 starts level 4. Without
        // a level extra, the page's first level is used.
        int level = intent.getIntExtra("level", firstLevel());
        startLevel(action == Action.NEXT ? level + 1 : level);
    }

    private void startLevel(int level) {
        // A locked level starts nothing; the player gets the dialog that links to the full edition
        // instead.
        if (gameCenter.isLevelLocked(level)) {
            new MessageDialog(this, getString(R.string.get_app), getString(R.string.get_app_display)).gotoUrl();
            return;
        }
        Intent intent = new Intent(this, LoadingActivity.class);
        intent.putExtra("level", level);
        startActivity(intent, true);
    }
}
