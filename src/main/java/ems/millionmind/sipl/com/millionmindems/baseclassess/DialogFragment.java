/*
 * Declares a single click callback that receives the clicked view.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.view.View;

public interface DialogFragment {
    void onClick(View v);
}
