/*
 * Holds a horizontal and a vertical scroll position, set once in the constructor and read only
 * through getters.
 */
package com.torretia.puzzlelynio.view;

public class ZoomState {
    private int scrollStateX;
    private int scrollStateY;

    public ZoomState(int x, int y) {
        scrollStateX = x;
        scrollStateY = y;
    }

    public int getScrollStateX() {
        return scrollStateX;
    }

    public int getScrollStateY() {
        return scrollStateY;
    }
}
