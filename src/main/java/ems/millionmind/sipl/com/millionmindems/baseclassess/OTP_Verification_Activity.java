/*
 * Confirms a phone number by comparing a typed or handed-in OTP with the expected code, then sends
 * the candidate on to the next screen. onCreate reads the expected OTP, the mobile number and a
 * JSON candidate record from the launching intent. It starts a 45-second countdown and stores the
 * record's fields in the "Candidate" preferences, setting status false when the record is absent
 * or unusable. A match from onClick or setOTPNo calls getAadharScannedInfo, whose server reply
 * picks a dashboard or AadharCardActivity, with gotoChildActivity handling the not-yet-scanned
 * case. The static instance lets other code reach the live activity.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import ems.millionmind.sipl.com.millionmindems.BaseActivities.AadharCardActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.DashboardCandidateActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.DashboardTempCandidateActivity;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.applicationurl.ApplicationConfiguration;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.ConnectionDetector;
import ems.millionmind.sipl.com.millionmindems.helpers.OtpGenerator;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OTP_Verification_Activity extends AppCompatActivity {
    public static final String TAG = OTP_Verification_Activity.class.getSimpleName();
    @BindView(R.id.edit_text_otp_no)
    AppCompatEditText edit_text_otp_no;
    @BindView(R.id.btnResend)
    AppCompatButton btnResend;
    @BindView(R.id.txtCountdown)
    TextView txtCountdown;
    @BindView(R.id.button_Verify)
    AppCompatButton button_Verify;
    /**
     * otpNo is the expected code: it starts from the intent extra and is replaced on resend or by
     * setOTPNo, so only the most recent code matches.
     */
    String otpNo, mobileNo, jsonResult;
    /**
     * Starts true and is cleared by parseJsonResult when the candidate record is missing, carries
     * an Error key or fails to parse; its value is later written as the Initialized preference
     * before this screen is left.
     */
    boolean status = true;
    SharedPreferenceManager spManager;
    /**
     * Points at the live activity so other code can call setOTPNo; it is set in onCreate and
     * onStart and cleared in onDestroy.
     */
    private static OTP_Verification_Activity instance;
    ConnectionDetector connectionDetector;
    AlertDialogManager alertDialogManager;
    FragmentManager fm;

    public static OTP_Verification_Activity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);
        ButterKnife.bind(this);
        connectionDetector = new ConnectionDetector(this);
        alertDialogManager = new AlertDialogManager(this);
        Intent intent = getIntent();
        // Any of these extras may be null; a null otpNo makes every typed code a mismatch because
        // equals(null) is false.
        otpNo = intent.getStringExtra("otpNo");
        mobileNo = intent.getStringExtra("mobileNo");
        jsonResult = intent.getStringExtra("jsonResult");
        txtCountdown.setVisibility(View.VISIBLE);
        btnResend.setVisibility(View.GONE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        spManager = new SharedPreferenceManager(this);
        fm = getSupportFragmentManager();
        // The resend button stays hidden until this first countdown finishes.
        runCountdown();
        instance = this;
        // Parsing runs after spManager is created because parseJsonResult uses it first.
        parseJsonResult(jsonResult);
    }

    @OnClick({R.id.button_Verify, R.id.btnResend})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_Verify:
                // Empty input gets its own message; otherwise the text must equal otpNo exactly
                // with no trimming, so "1234 " fails against "1234".
                if (edit_text_otp_no.getText().toString().isEmpty()) {
                    Application.showToast(getResources().getString(R.string.otp_validation));
                } else {
                    if (edit_text_otp_no.getText().toString().equals(otpNo)) {
                        getAadharScannedInfo();
                    } else {
                        Application.showToast(getResources().getString(R.string.otp_validation_mismatch));
                    }
                }
                break;
            case R.id.btnResend:
                if (connectionDetector.isConnectingToInternet()) {
                    // The field is cleared and a fresh code generated, so a code from the earlier
                    // message stops matching.
                    edit_text_otp_no.getText().clear();
                    otpNo = OtpGenerator.getRandomOTPNumber();
                    // Ask the phone screen to send the new OTP to the same number
                    if (Phone_Verification_Activity.instance != null) {
                        // If the phone screen is no longer alive, the new code is still stored
                        // here but nothing passes it on.
                        Phone_Verification_Activity.instance.otpTask(mobileNo,
                                otpNo);
                    }
                    btnResend.setVisibility(View.GONE);
                    txtCountdown.setVisibility(View.VISIBLE);
                    // The resend button is shown only by onFinish, so a new timer starts only
                    // after the previous one has run out.
                    runCountdown();
                } else {
                    alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title),
                            getResources().getString(R.string.internet_connection_error),
                            false, null, null);
                }
                break;
        }
    }

    public void runCountdown() {
        // Counts 45 seconds in one-second ticks; integer division shows whole seconds left, e.g.
        // 30500 ms remaining displays 30.
        new CountDownTimer(45000, 1000) {

            public void onTick(long millisUntilFinished) {
                txtCountdown.setText(String.valueOf(millisUntilFinished / 1000));
            }

            // On expiry the countdown text is swapped for the resend button.
            public void onFinish() {
                txtCountdown.setVisibility(View.GONE);
                btnResend.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * Handles the not-yet-scanned path: writes status as Initialized, then opens
     * AadharCardActivity for an empty candidate code or one starting with "C"; any other code
     * leaves this screen open.
     */
    public void gotoChildActivity() {
        SharedPreferences.Editor editor = getApplicationContext()
                .getSharedPreferences("Candidate", MODE_PRIVATE).edit();
        editor.putBoolean("Initialized", status);
        // commit writes synchronously, so the flag is stored before the next activity starts and
        // this one finishes.
        editor.commit();

        if (spManager.getCandidateCode().equalsIgnoreCase("")) {
            Intent intent = new Intent(OTP_Verification_Activity.this,
                    AadharCardActivity.class);
            intent.putExtra("otpMobileNo", mobileNo);
            intent.putExtra("FromBackwards", true);
            startActivity(intent);
            finish();
        } else if (spManager.getCandidateCode().startsWith("C")) {
            Intent intent = new Intent(OTP_Verification_Activity.this,
                    AadharCardActivity.class);
            intent.putExtra("otpMobileNo", mobileNo);
            intent.putExtra("FromBackwards", true);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Lets other code supply the expected OTP: it becomes otpNo and fills the field, and when the
     * shown text equals it the server check starts without a button press.
     */
    public void setOTPNo(String rOTPNo) {
        edit_text_otp_no.getText().clear();
        edit_text_otp_no.setText(rOTPNo);
        otpNo = rOTPNo;
        if (edit_text_otp_no.getText().toString().equals(otpNo)) {
            getAadharScannedInfo();
        }
    }

    /**
     * Copies the first object of the candidate JSON array into the "Candidate" preferences under
     * the keys the rest of the app reads.
     */
    public void parseJsonResult(String jsonResult) {
        try {
            // Runs before any check, so it happens even when jsonResult is null or invalid.
            spManager.removeSharedPreference();
            if (jsonResult == null) {
                status = false;
            } else {
                JSONArray root = new JSONArray(jsonResult);
                JSONObject jsonObj = root.getJSONObject(0);
                // A first object with an Error key means no usable record: status becomes false
                // and nothing is written.
                if (jsonObj.has("Error") == false) {

                    SharedPreferences.Editor editor = getApplicationContext()
                            .getSharedPreferences("Candidate", MODE_PRIVATE).edit();
                    // Initialized is stored false here; once verification goes ahead it is
                    // overwritten with status.
                    editor.putBoolean("Initialized", false);
                    editor.putBoolean("BasicInfoUpdateStatus", true);
                    // getString throws JSONException on a missing key, which jumps to the catch
                    // before commit, so none of these values are saved and status turns false.
                    editor.putString("CandidateCode", jsonObj.getString("CandidateCode"));
                    editor.putString("CandidateID", jsonObj.getString("CandidateID"));
                    // The server's CandidateID is saved under both CandidateID and
                    // CandidateID_EMS, and some keys are renamed, such as Mobile to ContactNo and
                    // JobSkils to KeySkillIDs.
                    editor.putString("CandidateID_EMS", jsonObj.getString("CandidateID"));
                    editor.putString("CandidateName", jsonObj.getString("CandidateName"));
                    editor.putString("FatherName", jsonObj.getString("FatherName"));
                    editor.putString("DOB", jsonObj.getString("DOB"));
                    editor.putString("ContactNo", jsonObj.getString("Mobile"));
                    editor.putString("AlternateContactNo", jsonObj.getString("AlternateContactNo"));
                    editor.putString("PermanentAddress1", jsonObj.getString("PermanentAddress"));
                    editor.putString("PermanentPincode", jsonObj.getString("PermanentPincode"));
                    editor.putString("PermanentLandmark", jsonObj.getString("PermanentLandmark"));
                    editor.putString("PresentAddress", jsonObj.getString("PresentAddress"));
                    editor.putString("PresentPincode", jsonObj.getString("PresentPincode"));
                    editor.putString("PresentLandmark", jsonObj.getString("PresentLandmark"));
                    editor.putString("CityOfHiring", jsonObj.getString("CityOfHiring"));
                    editor.putString("RecruiterID", jsonObj.getString("RecruiterID"));
                    editor.putString("KeySkillIDs", jsonObj.getString("JobSkils"));
                    editor.putString("CityCode", jsonObj.getString("CityCode"));
                    editor.putString("StateCode", jsonObj.getString("StateCode"));
                    editor.putString("DLNo", jsonObj.getString("DLNo"));
                    editor.putString("DLExpiryDate", jsonObj.getString("DLExpiryDate"));
                    editor.putString("AppointmentURL", jsonObj.getString("AppointmentURL"));
                    editor.putString("CandidateType", jsonObj.getString("CandidateType"));
                    editor.putString("AadharNumber", jsonObj.getString("AadharNumber"));
                    editor.commit();
                } else {
                    status = false;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            status = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set again on each start so the reference follows whichever instance was started last.
        instance = this;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the reference only if it still points here, so a newer instance set in the
        // meantime is kept.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Asks the server whether the candidate's Aadhar card has been scanned and routes on the
     * reply; the headers carry the app token and the stored candidate ID.
     */
    public void getAadharScannedInfo() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "https://hrms.example/API/EMSWebAPI/getAadharScannedInfo",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A null or empty body is ignored and the user stays on this screen.
                        if (!(response == null || response.isEmpty())) {
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                JSONObject jsonObject;
                                boolean isAadharScanned = false;
                                if (jsonArray.getJSONObject(0).has("Error") == false) {
                                    jsonObject = jsonArray.getJSONObject(0);
                                    // Any letter case of "true" counts, e.g. "True"; any other
                                    // value, including "false", goes to gotoChildActivity.
                                    if (jsonObject.getString("IsAdharScanned").equalsIgnoreCase("true")) {
                                        isAadharScanned = true;
                                    }
                                    if (isAadharScanned) {
                                        SharedPreferences.Editor editor = getApplicationContext()
                                                .getSharedPreferences("Candidate", MODE_PRIVATE).edit();
                                        editor.putBoolean("Initialized", status);
                                        editor.commit();
                                        // An empty candidate code goes to the temporary candidate
                                        // dashboard, and a code starting with "C" goes to the full
                                        // dashboard.
                                        if (spManager.getCandidateCode().equalsIgnoreCase("")) {
                                            Intent intent = new Intent(OTP_Verification_Activity.this,
                                                    DashboardTempCandidateActivity.class);
                                            intent.putExtra("otpMobileNo", mobileNo);
                                            intent.putExtra("FromBackwards", true);
                                            startActivity(intent);
                                            finish();
                                        } else if (spManager.getCandidateCode().startsWith("C")) {
                                            Intent intent = new Intent(OTP_Verification_Activity.this,
                                                    DashboardCandidateActivity.class);
                                            intent.putExtra("otpMobileNo", mobileNo);
                                            intent.putExtra("FromBackwards", true);
                                            startActivity(intent);
                                            finish();
                                        }
                                    } else {
                                        gotoChildActivity();
                                    }
                                } else {
                                    // An Error reply still records Initialized and sends empty or
                                    // "C" codes to AadharCardActivity, the same screen as for an
                                    // unscanned card.
                                    SharedPreferences.Editor editor = getApplicationContext()
                                            .getSharedPreferences("Candidate", MODE_PRIVATE).edit();
                                    editor.putBoolean("Initialized", status);
                                    editor.commit();
                                    if (spManager.getCandidateCode().equalsIgnoreCase("")
                                            || spManager.getCandidateCode().startsWith("C")) {
                                        Intent intent = new Intent(OTP_Verification_Activity.this,
                                                AadharCardActivity.class);
                                        intent.putExtra("otpMobileNo", mobileNo);
                                        intent.putExtra("FromBackwards", true);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            } catch (JSONException e) {
                                // A malformed reply is only logged and the screen stays open.
                                e.printStackTrace();
                            }
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        // Any network or server failure shows the connection error message, and
                        // pressing Verify again retries.
                        Application.showToast(getResources().getString(R.string.internet_connection_error));
                    }
                }

        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Token", ApplicationConfiguration.GetToken());
                headers.put("EmpID", spManager.getCandidateID());
                return headers;
            }
        };
        Application.getInstance().addToRequestQueue(stringRequest, TAG);
    }


}
