package com.torretia.puzzlelynio.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torretia.ourworld.lib.OurWorldMain;
import com.torretia.ourworld.lib.PageActivity;
import com.torretia.ourworld.lib.R;
import com.torretia.puzzlelynio.utils.MusicManager;
import com.torretia.puzzlelynio.view.ShapeView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What the tests share: each test starts as a new process would, every sound can be played, and
 * the player's moves go through the app's own screens and touch handlers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-hdpi")
public abstract class AppTestSupport {
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void newProcess() {
        // The app keeps its settings and players in statics, which outlive a test in Robolectric.
        BaseActivity.gameSettings = null;
        MusicManager.release();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** The newest player created for a raw resource, or null. */
    MediaPlayer player(int rawId) {
        MediaPlayer found = null;
        for (MediaPlayer player : players) {
            if (((ShadowMediaPlayer) Shadow.extract(player)).getSourceResId() == rawId) {
                found = player;
            }
        }
        return found;
    }

    static ActivityController<OurWorldMain> launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(OurWorldMain.class, intent).setup();
    }

    /** The next intent that from started, which must be for an activity of the given type. */
    static Intent next(Activity from, Class<? extends Activity> type) {
        idle(0);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Builds the activity that from started next, as Android would. */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, next(from, type)).setup().get();
    }

    /** Chooses the level on its screen, as the player would, and waits for the game. */
    static PuzzleGameActivity play(int level) {
        Activity screen = launch().get();
        int first = 0;
        if (level > 4) {
            screen.findViewById(R.id.nextPage).performClick();
            screen = started(screen, PageActivity.class);
            first = 5;
        }
        ((ViewGroup) screen.findViewById(R.id.levels)).getChildAt(level - first).performClick();
        return started(started(screen, LoadingActivity.class), PuzzleGameActivity.class);
    }

    static List<ShapeView> deck(Activity game) {
        List<ShapeView> deck = new ArrayList<>();
        ViewGroup main = game.findViewById(R.id.main);
        for (int i = 0; i < main.getChildCount(); i++) {
            if (main.getChildAt(i) instanceof ShapeView) {
                deck.add((ShapeView) main.getChildAt(i));
            }
        }
        return deck;
    }

    /** The hole picture, which the game puts in a layout inside the horizontal scroll view. */
    static View holeView(Activity game) {
        return ((ViewGroup) ((ViewGroup) game.findViewById(R.id.holeContainer)).getChildAt(0)).getChildAt(0);
    }

    /** Presses the shape, drags its centre over its hole in the scrolled hole view and releases it. */
    static void drop(Activity game, ShapeView shape) {
        View scroll = game.findViewById(R.id.scroll);
        RectF hole = shape.getTargetShapeRect(scroll.getLeft());
        touch(shape, MotionEvent.ACTION_DOWN, shape.getLeft(), shape.getTop());
        idle(300);
        touch(shape, MotionEvent.ACTION_MOVE,
                hole.centerX() - game.findViewById(R.id.holeContainer).getScrollX() - shape.getWidth() / 2f,
                hole.centerY() - scroll.getScrollY() - shape.getHeight() / 2f);
        idle(0);
        touch(shape, MotionEvent.ACTION_UP, 0, 0);
    }

    static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 0, 0);
        touch(view, MotionEvent.ACTION_UP, 0, 0);
    }

    static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
