/*
 * Common base for the game's custom views, built from only a Context.
 */
package com.torretia.puzzlelynio.view;

import android.content.Context;
import android.view.View;

public abstract class AbstractView extends View {

    public AbstractView(Context context) {
        super(context);
    }

}
