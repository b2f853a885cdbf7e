package com.torretia.ourworld.lib;

import com.torretia.puzzlelynio.activity.GameCenter;

/**
 * The second page of levels; the levels above 6 are locked in the free edition.
 */
public class PageActivity extends OurWorldMain {
    @Override
    protected int firstLevel() {
        return 5;
    }

    @Override
    protected int lastLevel() {
        return GameCenter.MAX_LEVEL_INDEX;
    }
}
