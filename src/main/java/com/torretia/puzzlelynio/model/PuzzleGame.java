/*
 * Holds one puzzle round. initGame asks a StaticGameLevel for outline paths for the given level
 * and scaler, then wraps each path in a Shape, numbered from zero in iteration order. The stored
 * level number then chooses the picture resource names.
 */
package com.torretia.puzzlelynio.model;

import android.graphics.Path;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.Collection;

public class PuzzleGame {
    private StaticGameLevel gameLevel = new StaticGameLevel();
    private Collection<Shape> shapes = new ArrayList<Shape>();
    private Hole hole = new Hole();
    private DisplayMetrics metrics;

    private int level;
    private Scaler scaler;

    public PuzzleGame(DisplayMetrics metrics) {
        this.metrics = metrics;
    }

    /**
     * Shapes are appended to the existing collection, so a second call keeps the shapes from the
     * first.
     */
    public void initGame(int level, Scaler scale) {
        this.level = level;
        scaler = scale;
        final Collection<Path> paths = gameLevel.createGameLevelPaths(metrics, level, scale);
        int i = 0;
        for (Path path : paths) {
            shapes.add(new Shape(i, path));
            i++;
        }
    }

    public Collection<Shape> getShapes() {
        return this.shapes;
    }


    public Hole getHole() {
        return this.hole;
    }

    public int getLevel() {
        return level;
    }

    public StaticGameLevel getGameLevel() {
        return gameLevel;
    }

    public void setGameLevel(StaticGameLevel gameLevel) {
        this.gameLevel = gameLevel;
    }

    /**
     * Only hard mode above level 4 uses the borderless picture. For example, hard level 5 gives
     * game_5_no_borders, hard level 3 gives game_3, and medium level 5 gives game_5.
     */
    public String getDropAreaPicture(GameSettings gameSettings) {
        if (gameSettings.isHard()) {
            if (level > 4) {
                return String.format("game_%d_no_borders", level);
            }
            return String.format("game_%d", level);
        }
        return String.format("game_%d", level);
    }

    public String getGamePictureName() {
        return String.format("game_%d", level);
    }
}
