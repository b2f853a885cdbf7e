/*
 * Shows an alert with the given title and message. Its positive button sends a view intent for a
 * fixed market link through the activity the dialog was built with. The negative button has no
 * listener, so it only dismisses.
 */
package com.torretia.ourworld.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Tells of the full edition and opens its store page.
 */
public class MessageDialog {
    private static final String FULL_EDITION_URL = "market://details?id=com.torretia.ourworld";

    private final Activity activity;
    private final String title;
    private final String message;

    public MessageDialog(Activity activity, String title, String message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    /**
     * Nothing opens until the player presses the positive button, and each call builds and shows a
     * new dialog.
     */
    public void gotoUrl() {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.get, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(FULL_EDITION_URL)));
                    }
                })
                .setNegativeButton(R.string.close, null)
                .show();
    }
}
