/*
 * Signs an employee in with an employee code and password, then sends them to the next screen. A
 * click on the sign-in button checks connectivity and the form. loginEmployee then sends a GET
 * whose headers carry the credentials, a token and a device token. A good reply is stored through
 * spManager and starts getAadharScannedInfo, which opens the dashboard or the Aadhaar card screen
 * based on the reply. The forget-password click sends only the code to a second endpoint and shows
 * the returned status, while isActivityOnFront, set by the lifecycle callbacks, decides whether
 * the shared progress dialog may be shown or dismissed.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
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

import ems.millionmind.sipl.com.millionmindems.BaseActivities.AadharCardActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.DashboardEmployeeActivity;
import ems.millionmind.sipl.com.millionmindems.FirebaseCloudMessaging.MyFirebaseInstanceIDService;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.applicationurl.ApplicationConfiguration;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.ConnectionDetector;
import ems.millionmind.sipl.com.millionmindems.helpers.VolleyErrorList;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sign_In_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Filled by ButterKnife.bind in onCreate; these view fields stay null until that call runs.
     */
    @BindView(R.id.edit_text_employee_code)
    AppCompatEditText edit_text_employee_code;
    @BindView(R.id.edit_text_password)
    AppCompatEditText edit_text_password;
    @BindView(R.id.button_sign_in)
    AppCompatButton button_sign_in;
    @BindView(R.id.button_forget_password)
    AppCompatTextView button_forget_password;

    /**
     * Same text as tag_string_req; getAadharScannedInfo queues its request under this constant,
     * while the login and forget-password requests use tag_string_req.
     */
    public static final String TAG = "Sign_In_Activity";


    FragmentManager fm = null;
    /**
     * True from onStart or onResume until onPause or onStop; showDialog and dismissDialog do
     * nothing while it is false.
     */
    boolean isActivityOnFront;
    /**
     * Replaced by a new dialog on each showDialog call, so dismissDialog only reaches the most
     * recent one.
     */
    ProgressDialog pDialog;
    /**
     * Queue tag for the login and forget-password requests, used again by onStop and onDestroy to
     * cancel whatever is still pending.
     */
    String tag_string_req = "Sign_In_Activity";
    ConnectionDetector cd;
    AlertDialogManager alertDialogManager;
    SharedPreferenceManager spManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // Must follow setContentView so the bound ids exist in the inflated layout; it also wires
        // the @OnClick handler to both buttons.
        ButterKnife.bind(this);
        cd = new ConnectionDetector(this);
        alertDialogManager = new AlertDialogManager(this);
        spManager = new SharedPreferenceManager(this);

        // ORs in the underline flag so the paint flags already set on the view are kept.
        button_forget_password.setPaintFlags(button_forget_password.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        fm = getSupportFragmentManager();

        // The action bar can be absent under a theme without one, so the up button is only enabled
        // when it exists.
        if (this.getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation reuses onBackPressed, so both paths lead to Login_Method_Activity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back explicitly starts Login_Method_Activity and finishes this screen instead of using
        // the default back behaviour.
        Intent intent = new Intent(this, Login_Method_Activity.class);
        startActivity(intent);
        this.finish();
    }

    /**
     * Checks the code before the password and stops at the first blank field, so at most one toast
     * shows; trim makes whitespace-only input count as blank.
     */
    private boolean validateForm() {
        boolean valid = true;

        if (edit_text_employee_code.getText().toString().trim().isEmpty()) {
            Application.showToast(getResources().getString(R.string.employee_code_validation));
            // requestFocusFromTouch moves focus to the empty field even while the device is in
            // touch mode.
            edit_text_employee_code.requestFocusFromTouch();
            valid = false;
        } else if (edit_text_password.getText().toString().trim().isEmpty()) {
            Application.showToast(getResources().getString(R.string.employee_password_validation));
            edit_text_password.requestFocusFromTouch();
            valid = false;
        }

        return valid;
    }

    /**
     * Called for both bound buttons, so v.getId() picks the action; any other id falls through to
     * the default case and does nothing.
     */
    @Override
    @OnClick({R.id.button_sign_in, R.id.button_forget_password})
    public void onClick(View v) {
        String str_employee_code = "";
        switch (v.getId()) {
            case R.id.button_sign_in:
                // Connectivity is checked before the form, so with no network the connection
                // dialog appears even when the fields are blank.
                if (!cd.isConnectingToInternet()) {
                    /*
                     * Internet Connection is not present
                     */
                    alertDialogManager.showDialog(
                            getResources().getString(R.string.internet_connection_error_title),
                            getResources().getString(R.string.internet_connection_error), false, null, null);
                    return;

                }
                if (!validateForm())
                    return;

                loginEmployee();

                break;

            case R.id.button_forget_password:

                // Forget-password needs only the employee code; the password field is not read on
                // this path.
                str_employee_code = edit_text_employee_code.getText().toString().trim();
                if (str_employee_code.isEmpty()) {
                    Application.showToast(getResources().getString(R.string.employee_code_validation));
                    edit_text_employee_code.requestFocusFromTouch();
                    return;
                }

                forgetPassword();

                break;

            default:
                break;
        }
    }

    /**
     * This method will check the user credentials and store the returned profile details of the employee
     */
    public void loginEmployee() {
        showDialog();

        // The device token is read once when the request is built and captured for the DeviceID
        // header.
        MyFirebaseInstanceIDService mFBService = new MyFirebaseInstanceIDService();
        final String ID = mFBService.getDeviceToken();

        // The credentials travel as headers of a GET, and getHeaders reads the fields when Volley
        // asks for headers, not when this method runs.
        StringRequest strReq = new StringRequest(Request.Method.GET,
                "https://hrms.example/API/EMSWebAPI/login", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                // Dismissed first so the dialog closes for every reply, including ones that fail
                // to parse.
                dismissDialog();

                if (response != null) {

                    try {

                        // The reply must be a JSON array and only its first object is read; an
                        // empty array only closes the dialog.
                        JSONArray ArrOfObj = new JSONArray(response);

                        if (ArrOfObj.length() != 0) {

                            JSONObject objJson = ArrOfObj.getJSONObject(0);

                            // An Error key takes precedence over State, and its text is shown in a
                            // dialog.
                            if (objJson.has("Error")) {
                                alertDialogManager.showDialog(getResources().getString(R.string.forget_password_otp_status), objJson.getString("Error"), false, null, null);
                            } else {

                                // getBoolean throws JSONException when State is missing, and the
                                // catch below turns that into the retry toast.
                                Boolean bool = objJson.getBoolean("State");

                                if (bool) {
                                    // CandidateCode must be neither the text null, compared
                                    // case-insensitively, nor empty; for example "NULL" and ""
                                    // both give the retry toast.
                                    if (!objJson.getString("CandidateCode").equalsIgnoreCase("null")) {


                                        if (!objJson.getString("CandidateCode").isEmpty()) {
                                            // Stored before getAadharScannedInfo runs, because
                                            // that request sends spManager.getCandidateID() as its
                                            // EmpID header.
                                            spManager.parseJsonResult(objJson.toString());
                                            getAadharScannedInfo();
                                        } else
                                            Toast.makeText(Sign_In_Activity.this, "Please try again.", Toast.LENGTH_LONG).show();

                                    } else
                                        Toast.makeText(Sign_In_Activity.this, "Please try again.", Toast.LENGTH_LONG).show();


                                } else
                                    Toast.makeText(Sign_In_Activity.this, objJson.getString("Res"), Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.getMessage();
                        Toast.makeText(Sign_In_Activity.this, "Please try again.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport failures show the message from VolleyErrorList under the
                // connection-error title.
                dismissDialog();
                alertDialogManager.showDialog(
                        getResources().getString(R.string.internet_connection_error_title),
                        VolleyErrorList.getVolleyErrorStatus(error), false, null, null);

            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("UserCode", edit_text_employee_code.getText().toString().trim());
                params.put("Password", edit_text_password.getText().toString().trim());

                params.put("Token", ApplicationConfiguration.GetToken());
                params.put("DeviceID", ID);
                return params;
            }

        };

        // Queued under tag_string_req, so onStop and onDestroy cancel it if no reply has arrived
        // yet.
        Application.getInstance().addToRequestQueue(strReq,
                tag_string_req);
    }

    /**
     * This method is used to display JSON Array wait dialog.
     */
    public void showDialog() {
        // When the activity is not in front no dialog is created and pDialog keeps its previous
        // value.
        if (isActivityOnFront) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    /**
     * This method is used to dismiss the JSON Array wait dialog.
     */
    public void dismissDialog() {
        // If the reply arrives while the activity is not in front, this does nothing and the
        // dialog is left as it was.
        if (isActivityOnFront && pDialog != null) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        // Set before super.onStart so the flag is already true during the rest of start-up.
        isActivityOnFront = true;
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityOnFront = true;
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
        // A request cancelled here delivers neither its response nor its error callback.
        Application.getInstance().cancelPendingRequests(tag_string_req);

    }

    @Override
    public void onDestroy() {
        isActivityOnFront = false;
        super.onDestroy();
        // Repeats the cancel done in onStop; cancelling a tag with nothing pending has no effect.
        Application.getInstance().cancelPendingRequests(tag_string_req);

    }


    /***
     * This method is used to send of the OTP for updating the password
     */
    public void forgetPassword() {
        showDialog();
        // Sends the employee code as the TPCode header together with the token, and shows the
        // server's answer in a dialog.
        StringRequest strReq = new StringRequest(Request.Method.GET,
                "https://hrms.example/API/EMSWebAPI/forgetPassword", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                dismissDialog();
                if (response != null) {

                    try {

                        JSONArray ArrOfObj = new JSONArray(response);

                        if (ArrOfObj.length() != 0) {
                            JSONObject objJson = ArrOfObj.getJSONObject(0);
                            // Error wins over Status; if neither key is present nothing is shown
                            // beyond closing the dialog.
                            if (objJson.has("Error")) {

                                alertDialogManager.showDialog(getResources().getString(R.string.forget_password_otp_status), objJson.getString("Error"), false, null, null);

                            } else if (objJson.has("Status")) {

                                alertDialogManager.showDialog(getResources().getString(R.string.forget_password_otp_status), objJson.getString("Status"), false, null, null);
                            }

                        }
                    } catch (JSONException e) {
                        Toast.makeText(Sign_In_Activity.this, "Please try again.", Toast.LENGTH_LONG).show();
                    }
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                alertDialogManager.showDialog(
                        getResources().getString(R.string.internet_connection_error_title),
                        VolleyErrorList.getVolleyErrorStatus(error), false, null, null);

            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("Token", ApplicationConfiguration.GetToken());
                params.put("TPCode", edit_text_employee_code.getText().toString().trim());
                return params;
            }

        };

        Application.getInstance().addToRequestQueue(strReq,
                tag_string_req);
    }

    /**
     * Runs only after a login reply has been stored, and finishes this activity whichever screen
     * it opens next.
     */
    public void getAadharScannedInfo() {

        showDialog();
        StringRequest aadharScannedInfoRequest = new StringRequest(Request.Method.GET,
                "https://hrms.example/API/EMSWebAPI/getAadharScannedInfo", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                // An empty body is ignored; an empty array makes getJSONObject(0) throw, which the
                // catch turns into the retry toast.
                if (response != null && !response.isEmpty()) {
                    try {

                        JSONArray jsonArray = new JSONArray(response);

                        if (jsonArray.getJSONObject(0).has("Error")) {
                            Toast.makeText(Sign_In_Activity.this, "Error, Record not found.", Toast.LENGTH_SHORT).show();

                        } else {

                            // The flag is read with getString and compared case-insensitively, so
                            // a JSON boolean true and the text "True" both open the dashboard.
                            if (jsonArray.getJSONObject(0).getString("IsAdharScanned").equalsIgnoreCase("true")) {
                                Intent dashboardIntent = new Intent(Sign_In_Activity.this, DashboardEmployeeActivity.class);
                                startActivity(dashboardIntent);
                                Sign_In_Activity.this.finish();
                            } else {
                                Intent aadharCardIntent = new Intent(Sign_In_Activity.this, AadharCardActivity.class);
                                startActivity(aadharCardIntent);
                                Sign_In_Activity.this.finish();
                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(Sign_In_Activity.this, "Please try again.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                error.printStackTrace();
                alertDialogManager.showDialog(
                        getResources().getString(R.string.internet_connection_error_title),
                        VolleyErrorList.getVolleyErrorStatus(error), false, null, null);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Token", ApplicationConfiguration.GetToken());
                params.put("EmpID", spManager.getCandidateID());
                return params;
            }
        };
        // Queued under TAG, whose text matches tag_string_req, so the lifecycle cancel calls reach
        // this request too.
        Application.getInstance().addToRequestQueue(aadharScannedInfoRequest, TAG);
    }


}
