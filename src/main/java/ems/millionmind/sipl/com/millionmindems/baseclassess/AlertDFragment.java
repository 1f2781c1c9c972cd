/*
 * Shows a modal prompt reading Enter Mobile Number with OK and Cancel buttons; both click handlers
 * are empty, so either button only closes the dialog.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class AlertDFragment extends DialogFragment {

    /**
     * DialogFragment calls this when the fragment is shown; getActivity() supplies the context
     * because the fragment is attached by then, and the fragment shows and dismisses the dialog it
     * returns.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Enter Mobile Number")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // User cancelled the dialog
                    }
                });
        // Create the AlertDialog object and return it
        return builder.create();
    }
}
