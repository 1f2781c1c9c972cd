/*
 * Builds and shows the app's alert dialogs. The positive button is always present, and the
 * negative button appears only when its callback is supplied. Either button dismisses the dialog
 * before calling back.
 */
package ems.millionmind.sipl.com.millionmindems.helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Shows the app's message dialogs: OK always, Cancel only when a negative callback is given.
 */
public class AlertDialogManager {
    private Context context;

    public AlertDialogManager(Context context) {
        this.context = context;
    }

    /**
     * Uses fixed OK and Cancel labels, and the button rules of showDialogWithButtonTitle apply.
     */
    public void showDialog(String title, String message, boolean cancelable, ICustomClickListener positive, ICustomClickListener negative) {
        showDialogWithButtonTitle("OK", "Cancel", title, message, cancelable, positive, negative);
    }

    public void showDialogWithButtonTitle(String positiveLabel, String negativeLabel, String title, String message, boolean cancelable,
                                          final ICustomClickListener positive, final ICustomClickListener negative) {
        // With cancelable set to false, Back and taps outside cannot close the dialog, so only a
        // button ends it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // A null positive callback makes OK simply close the dialog.
                        if (positive != null) {
                            positive.onClick();
                        }
                    }
                });
        // Without a negative callback no second button is added at all, so negativeLabel goes
        // unused in that case.
        if (negative != null) {
            builder.setNegativeButton(negativeLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    negative.onClick();
                }
            });
        }
        builder.show();
    }
}
