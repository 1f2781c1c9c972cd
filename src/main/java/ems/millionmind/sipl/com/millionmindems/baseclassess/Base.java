package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.app.Activity;
import android.support.v4.app.DialogFragment;

/**
 * Dialog that reports its positive and negative clicks to the host activity.
 */
public class Base extends DialogFragment {

    /* The activity that creates an instance of this dialog fragment must
      * implement this interface in order to receive event callbacks.
      * Each method passes the DialogFragment in case the host needs to query it. */
    public interface BaseDialogListener {
        public void onDialogPositiveClick(DialogFragment dialog);
        public void onDialogNegativeClick(DialogFragment dialog);
    }

    /**
     * Set in onAttach from the host activity.
     */
    BaseDialogListener dialogListener;

    // Override the Fragment.onAttach() method to instantiate the BaseDialogListener
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the BaseDialogListener so we can send events to the host
            dialogListener = (BaseDialogListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement NoticeDialogListener");
        }
    }
}
