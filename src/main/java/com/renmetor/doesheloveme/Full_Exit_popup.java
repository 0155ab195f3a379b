/*
 * Shows a confirmation dialog over the given activity and keeps no state, so every showDialog call
 * builds a new AlertDialog.
 */
package com.renmetor.doesheloveme;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks whether to leave. Yes finishes the activity; no only dismisses the dialog.
 */
public class Full_Exit_popup {

    public void showDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the activity passed to showDialog is finished; AlertDialog buttons
                        // close the dialog by themselves once their listener returns.
                        activity.finish();
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }
}
