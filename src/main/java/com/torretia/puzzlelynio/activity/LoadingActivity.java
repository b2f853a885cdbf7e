/*
 * Landscape splash screen that waits for its first layout pass, then runs a background task that
 * does nothing. When the task completes, it launches PuzzleGameActivity with the same "level"
 * extra this activity received, or 0 if there was none. The launch uses BaseActivity's
 * keep-playing overload, so the background music carries on across the switch.
 */
package com.torretia.puzzlelynio.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import com.torretia.ourworld.lib.R;

public class LoadingActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.loading);

        // start the game once the loading layout has been drawn
        final View backgroundView = findViewById(R.id.backgroundView);
        backgroundView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                // hack run once only
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // The listener removes itself on its first callback, so later layout passes do
                    // not start the game again; below API 16 the older method name is used.
                    backgroundView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    backgroundView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                new StartGameTask(LoadingActivity.this).execute();
            }
        });
    }


    public class StartGameTask extends AsyncTask<Object, Object, Object> {
        BaseActivity context;

        private StartGameTask(BaseActivity context) {
            this.context = context;
        }

        @Override
        protected Object doInBackground(Object... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            final Intent intent = new Intent(context, PuzzleGameActivity.class);
            // getIntent here is the enclosing LoadingActivity's intent, because the task is an
            // inner class.
            int level = getIntent().getIntExtra("level", 0);
            intent.putExtra("level", level);
            context.startActivity(intent, true);
        }
    }
}
