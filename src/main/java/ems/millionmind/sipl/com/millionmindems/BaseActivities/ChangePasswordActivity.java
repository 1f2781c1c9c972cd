/*
 * Lets a signed-in employee change their password. The layout's three password fields and save
 * button are bound through ButterKnife. Each field strips spaces as the user types. A save click
 * runs validation, then a connectivity check, then one GET request that carries a token, the
 * employee ID and code from shared preferences, and the old and new passwords as headers. The
 * response's first JSON object decides which dialog appears. The lifecycle callbacks keep
 * isActivityOnFront current, which gates the progress dialog, and cancel every request tagged with
 * tag_string_req once the screen pauses, stops or is destroyed.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.applicationurl.ApplicationConfiguration;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.ConnectionDetector;
import ems.millionmind.sipl.com.millionmindems.helpers.ICustomClickListener;
import ems.millionmind.sipl.com.millionmindems.helpers.VolleyErrorList;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends AppCompatActivity {

    @BindView(R.id.edit_old_password) AppCompatEditText edit_old_password;
    @BindView(R.id.edit_new_password) AppCompatEditText edit_new_password;
    @BindView(R.id.edit_confirm_password) AppCompatEditText edit_confirm_password;
    @BindView(R.id.btn_save_password) AppCompatButton btn_save_password;


    /**
     * Built in onCreate and used on click and in the request callbacks, so none of these may be
     * touched before onCreate runs.
     */
    SharedPreferenceManager spManager;
    ConnectionDetector cd;
    AlertDialogManager alertDialogManager;
    ProgressDialog pDialog;
    /**
     * True only between onStart/onResume and onPause/onStop; showDialog and dismissDialog do
     * nothing while it is false.
     */
    boolean isActivityOnFront;
    /**
     * Tag attached to every request queued here, so the lifecycle callbacks can cancel them as a
     * group.
     */
    String tag_string_req = "ChangePasswordActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Change Password");
        }

        spManager = new SharedPreferenceManager(this);
        cd = new ConnectionDetector(this);
        alertDialogManager = new AlertDialogManager(this);


        // Each keystroke that leaves a space in the field removes the last space, for example "ab
        // cd" becomes "ab" + "cd" = "abcd", and puts the cursor at the end. Because setText fires
        // onTextChanged again, any further spaces, such as from a paste, are removed one per pass
        // until none remain.
        edit_old_password.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (edit_old_password.getText().toString().contains(" ")) {
                    Toast.makeText(ChangePasswordActivity.this, "Space can not be entered as password", Toast.LENGTH_SHORT).show();
                    String text = edit_old_password.getText().toString();
                    String text_before_space = edit_old_password.getText().toString().substring(0, text.lastIndexOf(" "));
                    String text_after_space = edit_old_password.getText().toString().substring(text.lastIndexOf(" ") + 1, text.length());
                    edit_old_password.setText(text_before_space + text_after_space);
                    edit_old_password.setSelection(edit_old_password.length());
                }
            }
        });

        // Same space-stripping rule as the old-password field, applied to the new password.
        edit_new_password.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (edit_new_password.getText().toString().contains(" ")) {
                    Toast.makeText(ChangePasswordActivity.this, "Space can not be entered as password", Toast.LENGTH_SHORT).show();
                    String text = edit_new_password.getText().toString();
                    String text_before_space = edit_new_password.getText().toString().substring(0, text.lastIndexOf(" "));
                    String text_after_space = edit_new_password.getText().toString().substring(text.lastIndexOf(" ") + 1, text.length());
                    edit_new_password.setText(text_before_space + text_after_space);
                    edit_new_password.setSelection(edit_new_password.length());
                }
            }
        });


        // Same space-stripping rule again, so the confirmation can still match the new password.
        edit_confirm_password.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (edit_confirm_password.getText().toString().contains(" ")) {
                    Toast.makeText(ChangePasswordActivity.this, "Space can not be entered as password", Toast.LENGTH_SHORT).show();
                    String text = edit_confirm_password.getText().toString();
                    String text_before_space = edit_confirm_password.getText().toString().substring(0, text.lastIndexOf(" "));
                    String text_after_space = edit_confirm_password.getText().toString().substring(text.lastIndexOf(" ") + 1, text.length());
                    edit_confirm_password.setText(text_before_space + text_after_space);
                    edit_confirm_password.setSelection(edit_confirm_password.length());
                }
            }
        });

    }


    /**
     * Called through the debounced listener that the generated binding installs on the save
     * button.
     */
    @OnClick({R.id.btn_save_password})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_save_password:

                if (validation()) {
                    // The network check runs only after validation passes, so a blank or
                    // mismatched form never reaches the connectivity dialog.
                    if (cd.isConnectingToInternet()) {
                        // Trimmed values are sent, which matches the trimmed comparison that
                        // validation made.
                        changePassword(edit_old_password.getText().toString().trim(),edit_new_password.getText().toString().trim());
                    } else {
                        alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title), getResources().getString(R.string.internet_connection_error), false, null, null);
                    }
                }

                break;
        }
    }


    /**
     * Checks the fields in a fixed order: old, new and confirm must each be non-blank after
     * trimming, then confirm must equal new. The first failure shows its toast, moves focus to the
     * offending field and returns false. Later checks are skipped, so only one message is shown
     * per click.
     */
    public boolean validation() {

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

        }
        return true;
    }




    /**
     * Shows the progress dialog, then queues the request; both outcomes dismiss the dialog before
     * they show any alert. The passwords are captured as finals because getHeaders runs later,
     * when Volley sends the request.
     */
    public void changePassword(final String old_password, final String new_password) {

        showDialog();
        String apiName = "changePassword";

        String apiURL = "https://hrms.example/API/EMSWebAPI/" + apiName;

        StringRequest strReq = new StringRequest(Request.Method.GET, apiURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                dismissDialog();
                // A null body or an empty array only dismisses the progress dialog and shows no
                // message.
                if (response != null) {
                    try {
                        final JSONArray jArr = new JSONArray(response);
                        if (jArr.length() != 0) {
                            JSONObject jObjResponse = jArr.getJSONObject(0);

                            // "State" chooses success or failure, and in both cases the server's
                            // "Res" text is the message shown. A missing key throws JSONException
                            // and ends in the generic read error.
                            if (jObjResponse.getBoolean("State")) {

                                alertDialogManager.showDialog("Change Password", jObjResponse.getString("Res"), false, new ICustomClickListener() {
                                    @Override
                                    public void onClick() {
                                        // Fields are cleared only after the user taps the success
                                        // dialog's button, not when the response arrives.
                                        edit_old_password.getText().clear();
                                        edit_new_password.getText().clear();
                                        edit_confirm_password.getText().clear();
                                    }
                                }, null);

                            } else {
                                alertDialogManager.showDialog("Change Password", jObjResponse.getString("Res"), false, null, null);
                            }
                        }
                    } catch (JSONException e) {
                        alertDialogManager.showDialog("Change Password", "Unable to read the server response. Please try again.", false, null, null);
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                // VolleyErrorList turns the Volley failure into the text shown under the
                // connection-error title.
                String message = VolleyErrorList.getVolleyErrorStatus(error);
                alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title), message, false, null, null);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Token", ApplicationConfiguration.GetToken());
                params.put("EmpID", spManager.getCandidateID());
                params.put("EmpCode", spManager.getCandidateCode());
                params.put("OldPassword",old_password);
                params.put("NewPassword", new_password);

                return params;
            }
        };

        Application.getInstance().addToRequestQueue(strReq, tag_string_req);
    }



    /**
     * Shows nothing while the activity is not in front. Each call replaces pDialog with a new
     * instance.
     */
    public void showDialog() {
        if (isActivityOnFront) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    public void dismissDialog() {
        // The null check covers a dismiss that comes before any dialog was ever created.
        if (isActivityOnFront && pDialog != null) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActivityOnFront = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityOnFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismiss runs before the flag is cleared, because dismissDialog does nothing once
        // isActivityOnFront is false.
        dismissDialog();
        isActivityOnFront = false;
        // Cancelling stops Volley from delivering the response, so no dialogs are shown once the
        // screen is no longer in front.
        Application.getInstance().cancelPendingRequests(tag_string_req);

    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityOnFront = false;
        Application.getInstance().cancelPendingRequests(tag_string_req);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityOnFront = false;
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }


    /**
     * The action bar's up arrow simply closes this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
