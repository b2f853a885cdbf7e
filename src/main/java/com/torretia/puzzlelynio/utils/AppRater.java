/*
 * Keeps a launch count and a stop flag in the private appRater preferences. Each call to
 * app_launched raises the count and, from the fifth launch on, shows a rate dialog. Rate and no
 * thanks both set the stop flag, so later calls return before counting. Later leaves the flag
 * unset, so the dialog comes back on the next launch.
 */
package com.torretia.puzzlelynio.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.torretia.ourworld.lib.R;

/**
 * Counts the app's launches in its own preferences and, from a set count on, asks the player to
 * rate the app in the store until the player rates it or says no.
 */
public class AppRater {
    private static final int LAUNCHES_UNTIL_PROMPT = 5;
    private static final String PREFERENCES = "appRater";
    private static final String LAUNCH_COUNT = "launchCount";
    private static final String DONT_SHOW_AGAIN = "dontShowAgain";

    public static void app_launched(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (preferences.getBoolean(DONT_SHOW_AGAIN, false)) {
            return;
        }
        // The count is saved before the check, so launches 1 to 4 only count and launch 5 is the
        // first to ask.
        int launchCount = preferences.getInt(LAUNCH_COUNT, 0) + 1;
        preferences.edit().putInt(LAUNCH_COUNT, launchCount).apply();
        if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
            showRateDialog(context, preferences);
        }
    }

    private static void showRateDialog(final Context context, final SharedPreferences preferences) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is written before the store is opened, so the prompt stays off
                        // whatever happens after leaving the app.
                        stopAsking(preferences);
                        // The link is built from the running package name, so it points at
                        // whichever package calls this.
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                    }
                })
                .setNeutralButton(R.string.later, null)
                .setNegativeButton(R.string.no_thanks, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        stopAsking(preferences);
                    }
                })
                .show();
    }

    private static void stopAsking(SharedPreferences preferences) {
        preferences.edit().putBoolean(DONT_SHOW_AGAIN, true).apply();
    }
}
