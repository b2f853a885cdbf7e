/*
 * Checks the model and utility rules the screens depend on, mostly without starting an activity.
 * These cover level path counts and scaling, how Scaler picks its scales and density factor, which
 * levels the free edition locks, action codes, stored settings, which picture a level draws,
 * resource lookup by name, MusicManager's forced and unforced starts, and when a shape covers its
 * hole. screen builds bare DisplayMetrics, and preferences opens the same file the toggles test
 * reads.
 */
package com.torretia.puzzlelynio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.SharedPreferences;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import com.torretia.ourworld.lib.R;
import com.torretia.puzzlelynio.model.GameSettings;
import com.torretia.puzzlelynio.model.PuzzleGame;
import com.torretia.puzzlelynio.model.Scaler;
import com.torretia.puzzlelynio.model.Shape;
import com.torretia.puzzlelynio.model.StaticGameLevel;
import com.torretia.puzzlelynio.utils.MusicManager;
import com.torretia.puzzlelynio.utils.ResourceUtil;
import com.torretia.puzzlelynio.view.ShapeView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules that the jobs rest on. */
public class RulesTest extends AppTestSupport {

    /**
     * Only these two fields are filled; the others keep their defaults.
     */
    private static DisplayMetrics screen(int densityDpi, int heightPixels) {
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.densityDpi = densityDpi;
        metrics.heightPixels = heightPixels;
        return metrics;
    }

    private static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("puzzleGamePreferences", 0);
    }

    @Test
    public void levelsHaveTheirRectanglesScaledByTheScaler() {
        // Expected path counts for indices 0 to 16. Index 17 and -1 give empty collections rather
        // than throwing.
        int[] counts = {10, 10, 3, 6, 7, 5, 9, 21, 8, 15, 45, 60, 20, 7, 17, 34, 28};
        StaticGameLevel levels = new StaticGameLevel();
        // Level 5 on a 480-pixel hdpi screen is not scaled, as the next test checks, so counts
        // come from unscaled paths.
        Scaler oneToOne = new Scaler(5, screen(DisplayMetrics.DENSITY_HIGH, 480));
        for (int level = 0; level < counts.length; level++) {
            assertEquals(counts[level], levels.createGameLevelPaths(null, level, oneToOne).size());
        }
        assertTrue(levels.createGameLevelPaths(null, 17, oneToOne).isEmpty());
        assertTrue(levels.createGameLevelPaths(null, -1, oneToOne).isEmpty());

        // Pinning x at 1.5 and y at 1 shows the stretch on level 0's first path: it is 576 pixels
        // wide, 1.5 × 384, while y stays 10 to 392.
        Scaler wide = new Scaler(0, screen(DisplayMetrics.DENSITY_XHIGH, 768)) {
            @Override
            public float getxScale() {
                return 1.5f;
            }

            @Override
            public float getyScale() {
                return 1f;
            }
        };
        Path first = levels.createGameLevelPaths(null, 0, wide).iterator().next();
        RectF bounds = new RectF();
        first.computeBounds(bounds, true);
        assertEquals(new RectF(900, 10, 1476, 392), bounds);
    }

    @Test
    public void scalerFitsLevelsUpToFourToTheScreenByDensityGroup() {
        // Level 4 on an hdpi screen 480 pixels high scales y by 480/768 = 0.625 and x by
        // 480/0.96/800 = 0.625, with density factor 1.
        Scaler high = new Scaler(4, screen(DisplayMetrics.DENSITY_HIGH, 480));
        assertTrue(high.shouldScale());
        assertEquals(480f / 768f, high.getyScale(), 0.0001f);
        assertEquals(480f / 0.96f / 800f, high.getxScale(), 0.0001f);
        assertEquals(1f, high.densityFactor(), 0f);
        assertEquals(1f, new Scaler(0, screen(DisplayMetrics.DENSITY_LOW, 240)).densityFactor(), 0f);

        // An xhdpi screen 960 pixels high gives y 960/1536 = 0.625 and density factor 2, as xxhdpi
        // does; ldpi gives 1, like hdpi.
        Scaler extraHigh = new Scaler(0, screen(DisplayMetrics.DENSITY_XHIGH, 960));
        assertEquals(960f / 1536f, extraHigh.getyScale(), 0.0001f);
        assertEquals(2f, extraHigh.densityFactor(), 0f);
        assertEquals(2f, new Scaler(0, screen(DisplayMetrics.DENSITY_XXHIGH, 960)).densityFactor(), 0f);

        // Level 5 keeps scale 1 on both axes even on this screen, because shouldScale is false for
        // it.
        Scaler unscaled = new Scaler(5, screen(DisplayMetrics.DENSITY_XHIGH, 960));
        assertFalse(unscaled.shouldScale());
        assertEquals(1f, unscaled.getxScale(), 0f);
        assertEquals(1f, unscaled.getyScale(), 0f);
    }

    @Test
    public void freeEditionLocksLevelsAboveSixAndKnowsTheLastLevel() {
        // The free edition shows ads, keeps index 6 open and locks 7, matching the page's third
        // button. Index 16 is the last level.
        GameCenter center = new GameCenter(preferences());
        assertFalse(center.isAdFree());
        assertFalse(center.isLevelLocked(6));
        assertTrue(center.isLevelLocked(7));
        assertFalse(center.isLastLevel(15));
        assertTrue(center.isLastLevel(16));
    }

    @Test
    public void actionCodesMapBackAndUnknownCodeThrows() {
        // Each code maps back to the same constant. 0 maps to none and throws, and act uses this
        // same call on an intent's action extra.
        assertSame(Action.REDO, Action.actionByCode(Action.REDO.getCode()));
        assertSame(Action.NEXT, Action.actionByCode(Action.NEXT.getCode()));
        try {
            Action.actionByCode(0);
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void settingsReadDifficultyOnceKeepAndPersistIt() {
        // Defaults are medium and music on. A difficulty written to the preferences after
        // construction is not seen, so the object keeps what it first read. Its own setters write
        // through, as new objects show.
        GameSettings settings = new GameSettings(preferences());
        assertTrue(settings.isMedium());
        assertTrue(settings.needsMusic());
        preferences().edit().putInt(GameSettings.GAME_DIFFICULTY, 3).commit();
        assertFalse(settings.isHard());
        settings.setMedium();
        assertTrue(new GameSettings(preferences()).isMedium());
        settings.setHard();
        assertTrue(settings.isHard());
        assertTrue(new GameSettings(preferences()).isHard());
        settings.setNeedsMusic(false);
        assertFalse(new GameSettings(preferences()).needsMusic());
    }

    @Test
    public void onlyHardLevelsAboveFourUseTheBorderlessPicture() {
        // Level 5 draws game_5 on medium and game_5_no_borders on hard. Level 4 keeps game_4 even
        // on hard, and its game picture has the same name.
        GameSettings settings = new GameSettings(preferences());
        DisplayMetrics metrics = screen(DisplayMetrics.DENSITY_HIGH, 480);
        PuzzleGame five = new PuzzleGame(metrics);
        five.initGame(5, new Scaler(5, metrics));
        PuzzleGame four = new PuzzleGame(metrics);
        four.initGame(4, new Scaler(4, metrics));
        assertEquals("game_5", five.getDropAreaPicture(settings));
        settings.setHard();
        assertEquals("game_5_no_borders", five.getDropAreaPicture(settings));
        assertEquals("game_4", four.getDropAreaPicture(settings));
        assertEquals("game_4", four.getGamePictureName());
    }

    @Test
    public void resourcesAreFoundByNameInTheFreeEdition() {
        // Names resolve to drawable ids, and a name with no drawable, such as game_17, gives 0
        // rather than throwing.
        assertFalse(ResourceUtil.isPro());
        assertEquals(R.drawable.game_16_27, ResourceUtil.findResourceId("game_16_27"));
        assertEquals(0, ResourceUtil.findResourceId("game_17"));
    }

    @Test
    public void effectsAreForcedAndPausedMusicResumesAsPrevious() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        MusicManager.playBackgroundMusic(context, MusicManager.MUSIC_GAME);
        assertTrue(player(R.raw.our_gathering).isPlaying());
        // Game music leaves no current music, so an unforced start still goes through.
        MusicManager.playBackgroundMusic(context, MusicManager.MUSIC_SHAPE_BACK);
        assertTrue(player(R.raw.woosh).isPlaying());
        // Now a current music blocks unforced starts, but not forced effects.
        MusicManager.playBackgroundMusic(context, MusicManager.MUSIC_END_GAME);
        assertNull(player(R.raw.hooray));
        MusicManager.playSoundEffect(context, MusicManager.MUSIC_SHAPE_MATCH);
        assertTrue(player(R.raw.blop).isPlaying());

        // Pause stops the sounds; MUSIC_PREVIOUS then restarts the last one played, blop, not
        // woosh.
        MusicManager.pause();
        assertFalse(player(R.raw.woosh).isPlaying());
        MusicManager.start(context, MusicManager.MUSIC_PREVIOUS, false, false);
        assertTrue(player(R.raw.blop).isPlaying());
    }

    @Test
    public void shapeCoversItsHoleWhenItsCentreIsInsideTheShiftedTarget() {
        // The path spans x 10 to 50 and y 20 to 60, and a shift of 5 moves the target to x 15 to
        // 55. The view is 20 pixels square, so position (20, 30) puts its centre at (30, 40),
        // inside the target, and (0, 0) puts it at (10, 10), outside. A shift of 40 moves the
        // target to x 50 to 90, past 30.
        Path path = new Path();
        path.addRect(new RectF(10, 20, 50, 60), Path.Direction.CW);
        ShapeView shape = new ShapeView(RuntimeEnvironment.getApplication(), new Shape(0, path));
        assertEquals(new RectF(15, 20, 55, 60), shape.getTargetShapeRect(5));
        shape.layout(0, 0, 20, 20);
        assertFalse(shape.doesCover(5, 0, 0));
        assertTrue(shape.doesCover(5, 20, 30));
        assertFalse(shape.doesCover(40, 20, 30));
    }
}
