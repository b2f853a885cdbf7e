/*
 * Drives the app under Robolectric as a player would. Each test launches screens through the
 * AppTestSupport helpers, clicks or touches views, and then checks the resulting screens, started
 * intents, dialogs, shadow media players or stored settings. Screens are chained by reading the
 * next started intent and building that activity, so a test takes the app's own path from launcher
 * to loading to game. startedLevel reads the level a screen hands to LoadingActivity without going
 * on into the game.
 */
package com.torretia.puzzlelynio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torretia.ourworld.lib.OurWorldMain;
import com.torretia.ourworld.lib.PageActivity;
import com.torretia.ourworld.lib.R;
import com.torretia.puzzlelynio.model.GameSettings;
import com.torretia.puzzlelynio.view.ShapeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** One test a job of the game, J1 to J13, each from the launcher or the screen the job starts on. */
public class JobsTest extends AppTestSupport {

    @Test
    public void launcherOpensMainScreenWithMusic() {
        // The main screen has five buttons, labelled 1 to 5 for indices 0 to 4, shows the
        // next-page link, and has the game music playing right after launch.
        OurWorldMain main = launch().get();
        ViewGroup levels = main.findViewById(R.id.levels);
        assertEquals(5, levels.getChildCount());
        assertEquals("1", ((TextView) levels.getChildAt(0)).getText());
        assertEquals("5", ((TextView) levels.getChildAt(4)).getText());
        assertTrue(main.findViewById(R.id.nextPage).isShown());
        assertTrue(player(R.raw.our_gathering).isPlaying());
    }

    @Test
    public void levelButtonStartsGameThroughLoading() {
        // play(3) runs main screen, loading and game in turn. The game must receive index 3, start
        // with four shapes in its deck, and have laid out the hole view with a width.
        PuzzleGameActivity game = play(3);
        assertEquals(3, game.getIntent().getIntExtra("level", -1));
        assertEquals(4, deck(game).size());
        View hole = holeView(game);
        assertTrue(hole.getWidth() > 0);
    }

    @Test
    public void lockedLevelAsksForFullVersion() {
        PageActivity page = Robolectric.buildActivity(PageActivity.class).setup().get();
        ViewGroup levels = page.findViewById(R.id.levels);
        // The page covers indices 5 to 16, twelve buttons. The third, labelled 8, is index 7 and
        // locked, so only the dialog appears and nothing starts. The second, index 6, starts
        // normally.
        assertEquals(12, levels.getChildCount());
        assertEquals("8", ((TextView) levels.getChildAt(2)).getText());
        levels.getChildAt(2).performClick();
        assertEquals(page.getString(R.string.get_app), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertNull(shadowOf(page).getNextStartedActivity());
        levels.getChildAt(1).performClick();
        assertEquals(6, startedLevel(page));
    }

    @Test
    public void moreButtonOpensFullVersionStorePage() {
        // At index 6 the next button is invisible, and the more-puzzles dialog's positive button
        // sends the fixed market link.
        PuzzleGameActivity game = play(6);
        assertEquals(View.INVISIBLE, game.findViewById(R.id.next).getVisibility());
        game.findViewById(R.id.morePuzzles).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.torretia.ourworld", store.getDataString());
    }

    @Test
    public void shapeIsPlacedOverItsHoleAndMovesBackElsewhere() {
        PuzzleGameActivity game = play(0);
        ShapeView shape = deck(game).get(1);
        int deckWidth = shape.getWidth();
        // A press enlarges the shape, and a release away from its hole shrinks it back to its deck
        // width with the woosh sound.
        touch(shape, MotionEvent.ACTION_DOWN, shape.getLeft(), shape.getTop());
        idle(300);
        assertTrue(shape.getWidth() > deckWidth);
        touch(shape, MotionEvent.ACTION_UP, 0, 0);
        idle(300);
        assertEquals(deckWidth, shape.getWidth());
        assertTrue(player(R.raw.woosh).isPlaying());

        // After a drop over its hole, the shape leaves the layout with the blop sound. The deck
        // still holds four shapes, and its fourth takes the top margin of the freed slot.
        int slotTop = shape.getInitialLayoutParams().topMargin;
        drop(game, shape);
        assertNull(shape.getParent());
        assertTrue(player(R.raw.blop).isPlaying());
        List<ShapeView> deck = deck(game);
        assertEquals(4, deck.size());
        assertEquals(slotTop, deck.get(3).getInitialLayoutParams().topMargin);
    }

    @Test
    public void placingEveryShapeWins() {
        // Level 4 has seven shapes. Dropping the first deck shape until none are left keeps the
        // winner bar hidden until the last drop, which shows the bar, hides the ad and plays
        // hooray.
        PuzzleGameActivity game = play(4);
        int placed = 0;
        while (!deck(game).isEmpty()) {
            assertEquals(View.INVISIBLE, game.findViewById(R.id.winnerBar).getVisibility());
            drop(game, deck(game).get(0));
            placed++;
        }
        assertEquals(7, placed);
        assertEquals(View.VISIBLE, game.findViewById(R.id.winnerBar).getVisibility());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.adView).getVisibility());
        assertTrue(player(R.raw.hooray).isPlaying());
    }

    @Test
    public void redoNextAndBackReturnToTheLevels() {
        PuzzleGameActivity game = play(0);
        // Redo finishes the game and sends an intent back to OurWorldMain. Delivering it through
        // newIntent restarts level 0.
        tap(game.findViewById(R.id.redo));
        assertTrue(game.isFinishing());
        Intent redo = next(game, OurWorldMain.class);
        // Single top lets the existing main screen take the intent in onNewIntent rather than a
        // new copy of the screen.
        assertTrue((redo.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        ActivityController<OurWorldMain> main = launch();
        main.newIntent(redo);
        assertEquals(0, startedLevel(main.get()));

        game = play(0);
        // Back carries no action, so the main screen starts nothing.
        tap(game.findViewById(R.id.back));
        main.newIntent(next(game, OurWorldMain.class));
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        game = play(5);
        // Next from index 5 opens PageActivity, which then starts index 6.
        tap(game.findViewById(R.id.next));
        PageActivity page = started(game, PageActivity.class);
        assertEquals(6, startedLevel(page));
    }

    @Test
    public void zoomShowsWholeHoleAndLocksScrollAndDrag() {
        PuzzleGameActivity game = play(5);
        View zoom = game.findViewById(R.id.zoom);
        View scroll = game.findViewById(R.id.scroll);
        View hole = holeView(game);
        assertEquals(View.VISIBLE, zoom.getVisibility());
        scroll.scrollTo(0, 100);

        // Holding zoom scales the hole view to 480/768, scrolls it to the top and blocks scroll
        // touches and shape drags. Releasing it restores scale 1 and the earlier 100-pixel scroll.
        touch(zoom, MotionEvent.ACTION_DOWN, 0, 0);
        assertEquals(480f / 768f, hole.getScaleY(), 0.001f);
        assertEquals(0, scroll.getScrollY());
        assertFalse(scroll.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        ShapeView shape = deck(game).get(0);
        FrameLayout.LayoutParams before = shape.getInitialLayoutParams();
        touch(shape, MotionEvent.ACTION_DOWN, 0, 0);
        touch(shape, MotionEvent.ACTION_MOVE, 300, 300);
        // The move leaves the pressed shape at the left margin the deck gave it.
        assertEquals(before.leftMargin, ((FrameLayout.LayoutParams) shape.getLayoutParams()).leftMargin);

        touch(zoom, MotionEvent.ACTION_UP, 0, 0);
        assertEquals(1f, hole.getScaleY(), 0f);
        assertEquals(100, scroll.getScrollY());
    }

    @Test
    public void dropOnScrolledLevelCountsTheScroll() {
        PuzzleGameActivity game = play(5);
        View scroll = game.findViewById(R.id.scroll);
        View holeContainer = game.findViewById(R.id.holeContainer);
        // With both scroll views moved 150 pixels, drop subtracts those offsets from the hole
        // centre, and the shape must still land and leave the layout.
        scroll.scrollTo(0, 150);
        holeContainer.scrollTo(150, 0);
        assertEquals(150, scroll.getScrollY());
        assertEquals(150, holeContainer.getScrollX());
        ShapeView shape = deck(game).get(3);
        drop(game, shape);
        assertNull(shape.getParent());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void togglesSetMusicAndHardModeShowsBorderlessPicture() {
        OurWorldMain main = launch().get();
        GameSettings settings = new GameSettings(main.getSharedPreferences("puzzleGamePreferences", 0));
        // Unchecking music stores false and stops the game music; checking hard stores the hard
        // setting.
        main.findViewById(R.id.music).performClick();
        assertFalse(settings.needsMusic());
        assertFalse(player(R.raw.our_gathering).isPlaying());
        main.findViewById(R.id.hard).performClick();
        assertTrue(settings.isHard());

        PuzzleGameActivity game = play(5);
        View hole = holeView(game);
        Bitmap shown = Bitmap.createBitmap(hole.getWidth(), hole.getHeight(), Bitmap.Config.ARGB_8888);
        hole.draw(new Canvas(shown));
        // The corner pixel is first shown to differ between the bordered and borderless pictures,
        // so matching it proves which one the hard game drew.
        int noBorders = BitmapFactory.decodeResource(game.getResources(), R.drawable.game_5_no_borders).getPixel(0, 0);
        assertNotEquals(BitmapFactory.decodeResource(game.getResources(), R.drawable.game_5).getPixel(0, 0), noBorders);
        assertEquals(noBorders, shown.getPixel(hole.getWidth() - 1, hole.getHeight() - 1));
    }

    @Test
    public void loadedAdLiftsZoomButton() {
        PuzzleGameActivity game = play(5);
        View ad = game.findViewById(R.id.adView);
        assertTrue(ad.isShown());
        View zoom = game.findViewById(R.id.zoom);
        // Ten dp in pixels: on this hdpi screen the density is 1.5, so 15. After the looper runs,
        // the zoom button's bottom must sit that far above the ad's top.
        int margin = Math.round(10 * game.getResources().getDisplayMetrics().density);
        idle(0);
        assertEquals(ad.getTop() - margin, zoom.getBottom());
    }

    @Test
    public void musicPlaysAcrossScreensAndPausesWhenAppIsLeft() {
        ActivityController<OurWorldMain> main = launch();
        // Pausing main after its next-page click leaves the music playing. Pausing the page on its
        // own pauses it, and resuming brings it back.
        main.get().findViewById(R.id.nextPage).performClick();
        main.pause();
        assertTrue(player(R.raw.our_gathering).isPlaying());
        ActivityController<PageActivity> page =
                Robolectric.buildActivity(PageActivity.class, next(main.get(), PageActivity.class)).setup();
        page.pause();
        assertFalse(player(R.raw.our_gathering).isPlaying());
        page.resume();
        assertTrue(player(R.raw.our_gathering).isPlaying());
        // Pausing a finishing page releases the player, which then ends in the END state.
        page.get().finish();
        page.pause();
        assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.END,
                shadowOf(player(R.raw.our_gathering)).getState());
    }

    @Test
    public void ratePromptShowsFromItsLaunchCountUntilNoThanks() {
        // Each launch counts toward the prompt. Clearing gameSettings makes every launch start as
        // a new process would.
        for (int launch = 1; launch <= 4; launch++) {
            launch();
            BaseActivity.gameSettings = null;
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        launch();
        AlertDialog fifth = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(fifth.getContext().getString(R.string.rate_title), shadowOf(fifth).getTitle());
        // Later leaves the prompt on, so launch six shows a new dialog. No thanks stops it, so
        // launch seven adds none and the sixth stays the latest.
        fifth.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        BaseActivity.gameSettings = null;
        launch();
        AlertDialog sixth = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(fifth, sixth);
        sixth.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs pending main-looper work from the click before the next launch.
        idle(0);
        BaseActivity.gameSettings = null;
        launch();
        assertSame(sixth, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** The level of the game that the screen started through LoadingActivity. */
    private static int startedLevel(android.app.Activity screen) {
        // next also asserts that the intent targets LoadingActivity, so a screen that started
        // something else fails here.
        return next(screen, LoadingActivity.class).getIntExtra("level", -1);
    }
}
