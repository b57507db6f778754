/*
 * Shows a file path in an alert dialog titled File path, with one Ok button that dismisses it.
 * showDialog builds and shows a new dialog on each call, using the activity given at construction.
 */
package org.cydelix.viewscomponents;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Shows the path of a long-pressed song's file.
 */
public class LongClickDialog {

    private final Activity activity;
    private final String path;

    public LongClickDialog(Activity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(path).setTitle("File path");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
