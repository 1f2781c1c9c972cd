package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;

/**
 * The password fields its binding fills; nothing hosts this fragment.
 */
public class Change_Password_Fragment extends Fragment {
    AppCompatEditText edit_text_old_password;
    AppCompatEditText edit_text_new_password;
    AppCompatEditText edit_text_confirm_password;
}
