package com.torretia.puzzlelynio.model;

import android.graphics.Path;

/**
 * One piece of a level: its place in the level's order, which names its picture, and its outline
 * on the hole view.
 */
public class Shape {
    private final int index;
    private final Path path;

    public Shape(int index, Path path) {
        this.index = index;
        this.path = path;
    }

    public int getIndex() {
        return index;
    }

    public Path getPath() {
        return path;
    }
}
