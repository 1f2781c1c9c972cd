/*
 * Empty DialogFragment subclass that adds no members or behavior to its parent.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.support.v4.app.DialogFragment;

public class MyDialogFragment extends DialogFragment {

}
