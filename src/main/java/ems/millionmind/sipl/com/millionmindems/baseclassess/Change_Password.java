/*
 * Fragment where the signed-in candidate changes their password. Each of the three fields strips
 * spaces as they are typed. Tapping save runs validation, then a connectivity check, then an
 * AsyncTask that sends the candidate code and ID from shared preferences with the old and new
 * passwords. The JSON reply is shown in an alert dialog. isActivityOnFront is set in onStart and
 * cleared in onPause, onStop and onDetach; showDialog creates the progress dialog only while it is
 * true. On a successful reply, the fields are cleared when the user acknowledges the dialog.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.ConnectionDetector;
import ems.millionmind.sipl.com.millionmindems.helpers.ICustomClickListener;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;
import ems.millionmind.sipl.com.millionmindems.webservices.ServiceRequestResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class Change_Password extends Fragment {
    /**
     * These view fields are set by Change_Password_ViewBinding when ButterKnife.bind runs in
     * onCreateView, and they are null before that.
     */
    @BindView(R.id.edit_old_password)
    AppCompatEditText edit_old_password;
    @BindView(R.id.edit_new_password)
    AppCompatEditText edit_new_password;
    @BindView(R.id.edit_confirm_password)
    AppCompatEditText edit_confirm_password;
    @BindView(R.id.btn_save_password)
    AppCompatButton btn_save_password;

    /**
     * May stay null, or refer to a dialog from an earlier request, because showDialog skips
     * creating it when the fragment is not in front.
     */
    ProgressDialog pDialog;
    SharedPreferenceManager spManager;
    ConnectionDetector cd;
    boolean isActivityOnFront;
    AlertDialogManager alertDialogManager;

    public Change_Password() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_change__password, container, false);
        ButterKnife.bind(this, view);
        // The title is set through a static dashboard instance, so this fragment relies on that
        // activity having been created first.
        Employee_DashBoard_Activity.getInstance().toolbar.setTitle("Change Password");
        // Without this call, onCreateOptionsMenu would never be invoked for this fragment.
        setHasOptionsMenu(true);
        spManager = new SharedPreferenceManager(getActivity());
        cd = new ConnectionDetector(getActivity());
        alertDialogManager = new AlertDialogManager(getActivity());
        edit_old_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the last space is removed on each pass, for example "ab c" becomes "ab" +
                // "c" = "abc". setText fires this watcher again, so pasting "a b c" gives "a bc"
                // and then "abc", with one toast per space removed.
                if (edit_old_password.getText().toString().contains(" ")) {
                    Toast.makeText(getActivity(), "Space can not be entered as password", Toast.LENGTH_SHORT).show();
                    String sp_at_last_position = edit_old_password.getText().toString();

                    String start_string = edit_old_password.getText().toString().substring(0, sp_at_last_position.lastIndexOf(" "));
                    String last_string = edit_old_password.getText().toString().substring(sp_at_last_position.lastIndexOf(" ") + 1, sp_at_last_position.length());

                    edit_old_password.setText(start_string + last_string);
                    // setText moves the cursor to the start, so it is put back at the end to allow
                    // typing to continue.
                    edit_old_password.setSelection(edit_old_password.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        edit_new_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Uses the same space-stripping steps as the old-password watcher, applied to the
                // new-password field.
                if (edit_new_password.getText().toString().contains(" ")) {
                    Toast.makeText(getActivity(), "Space can not be entered as password", Toast.LENGTH_SHORT).show();
                    String sp_at_last_position = edit_new_password.getText().toString();

                    String start_string = edit_new_password.getText().toString().substring(0, sp_at_last_position.lastIndexOf(" "));
                    String last_string = edit_new_password.getText().toString().substring(sp_at_last_position.lastIndexOf(" ") + 1, sp_at_last_position.length());

                    edit_new_password.setText(start_string + last_string);
                    edit_new_password.setSelection(edit_new_password.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        edit_confirm_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Uses the same space-stripping steps, applied to the confirm field, so the
                // comparison in validation sees no spaces.
                if (edit_confirm_password.getText().toString().contains(" ")) {
                    Toast.makeText(getActivity(), "Space can not be entered as password", Toast.LENGTH_SHORT).show();
                    String sp_at_last_position = edit_confirm_password.getText().toString();

                    String start_string = edit_confirm_password.getText().toString().substring(0, sp_at_last_position.lastIndexOf(" "));
                    String last_string = edit_confirm_password.getText().toString().substring(sp_at_last_position.lastIndexOf(" ") + 1, sp_at_last_position.length());

                    edit_confirm_password.setText(start_string + last_string);
                    edit_confirm_password.setSelection(edit_confirm_password.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared first so the dashboard's menu is not added twice, then the logout,
        // save and search items are hidden on this screen.
        menu.clear();
        inflater.inflate(R.menu.employee__dash_board, menu);
        menu.findItem(R.id.action_logout).setVisible(false);
        menu.findItem(R.id.action_Save).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @OnClick(R.id.btn_save_password)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save_password:
                // No request is made unless every field passes validation and a connection is
                // available, and an offline tap shows only the connection dialog.
                if (validation()) {
                    if (cd.isConnectingToInternet()) {
                        // Only the old and new passwords are sent, while the confirm field is used
                        // only for the match check in validation.
                        changePassword(edit_old_password.getText().toString().trim(), edit_new_password.getText().toString().trim());
                    } else {
                        alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title), getResources().getString(R.string.internet_connection_error), false, null, null);
                    }
                }
                break;
        }
    }


    public boolean validation() {
        // Checks run in this order, and the first failure shows a toast, focuses that field and
        // returns false. Whitespace-only input counts as empty because of trim, and the match
        // check also compares trimmed text.
        if (edit_old_password.getText().toString().trim().isEmpty()) {
            Application.showToast(getResources().getString(R.string.old_password_validation));
            edit_old_password.requestFocus();
            return false;
        } else if (edit_new_password.getText().toString().trim().isEmpty()) {
            Application.showToast(getResources().getString(R.string.new_password_validation));
            edit_new_password.requestFocus();
            return false;
        } else if (edit_confirm_password.getText().toString().trim().isEmpty()) {
            Application.showToast(getResources().getString(R.string.confirm_password_validation));
            edit_confirm_password.requestFocus();
            return false;
        } else if (!edit_confirm_password.getText().toString().trim().equals(edit_new_password.getText().toString().trim())) {
            Application.showToast(getResources().getString(R.string.confirm_password_match_validation));
            edit_confirm_password.requestFocus();
            return false;
        } else
            return true;
    }


    public void changePassword(final String old_Password, final String new_Password) {

        // onPreExecute and onPostExecute run on the UI thread, while doInBackground runs on a
        // worker thread, so only the network call happens off the UI thread.
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showDialog();
            }

            @Override
            protected String doInBackground(Void... voids) {

                // Candidate code and ID are read from shared preferences when the task runs, not
                // when the button is tapped.
                return ServiceRequestResponse.changePassword(spManager.getCandidateCode(), spManager.getCandidateID(), old_Password, new_Password);
            }

            @Override
            protected void onPostExecute(String jsonString) {

                // The progress dialog is dismissed before any checks, so it closes on every
                // outcome, including a null reply.
                dismissDialog();
                // A null reply ends the request without any message to the user.
                if (jsonString == null)
                    return;
                try {

                    // Expects a JSON array whose first object has a boolean "State" and a message
                    // "Res"; if any of these are missing, the exception is caught and an error
                    // dialog appears.
                    JSONArray jsonArray = new JSONArray(jsonString);
                    JSONObject jData = jsonArray.getJSONObject(0);
                    if (jData.getBoolean("State")) {
                        // The fields are cleared only from the dialog's click callback, so they
                        // keep their text until the success message is acknowledged.
                        alertDialogManager.showDialog("Change Password", jData.getString("Res"), false, new ICustomClickListener() {
                            @Override
                            public void onClick() {
                                edit_old_password.getText().clear();
                                edit_new_password.getText().clear();
                                edit_confirm_password.getText().clear();
                            }
                        }, null);
                    } else {
                        alertDialogManager.showDialog("Change Password", jData.getString("Res"), false, null, null);
                    }
                } catch (Exception e) {
                    // error in parsing
                    alertDialogManager.showDialog("Change Password", "Could not read the server response. Please check whether your password was changed.", false, null, null);
                }
                super.onPostExecute(jsonString);
            }
        };

        task.execute();
    }


    public void showDialog() {
        // Creating a ProgressDialog needs the host activity, so it is skipped when the fragment is
        // paused, stopped or detached.
        if (isActivityOnFront) {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    public void dismissDialog() {
        // The null check covers requests where showDialog created no dialog.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        // Set before super.onStart, so the flag is true by the time a tap can start a request.
        isActivityOnFront = true;
        super.onStart();
    }

    @Override
    public void onDetach() {
        isActivityOnFront = false;
        super.onDetach();
    }

    @Override
    public void onPause() {
        isActivityOnFront = false;
        super.onPause();
    }

    @Override
    public void onStop() {
        isActivityOnFront = false;
        super.onStop();
    }


}
