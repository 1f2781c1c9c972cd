/*
 * Takes a ten-digit mobile number, texts an OTP to it in the background and opens
 * OTP_Verification_Activity with the OTP, the number and the service's reply. Before otpTask is
 * called, the Next click checks connectivity and then the input. The task shows a progress dialog
 * and starts the SMS retriever on the UI thread, generates and sends the OTP off it, and then
 * hands over. Lifecycle callbacks keep isActivityOnFront current, and showDialog depends on that
 * flag.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.ConnectionDetector;
import ems.millionmind.sipl.com.millionmindems.helpers.OtpGenerator;
import ems.millionmind.sipl.com.millionmindems.webservices.ServiceRequestResponse;

public class Phone_Verification_Activity extends AppCompatActivity {

    @BindView(R.id.edit_text_mobile_no)
    AppCompatEditText edit_text_mobile_no;
    @BindView(R.id.button_next)
    AppCompatButton button_next;
    /**
     * Static handle reassigned in onCreate and onStart, so it points at the most recently created
     * or started instance.
     */
    public static Phone_Verification_Activity instance;
    ConnectionDetector cd;
    AlertDialogManager alertDialogManager;
    ProgressDialog pDialog;
    boolean isActivityOnFront;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_verification);
        ButterKnife.bind(this);
        instance = this;
        alertDialogManager = new AlertDialogManager(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        cd = new ConnectionDetector(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back, including the action-bar home button, always opens Login_Method_Activity and finishes
     * this screen rather than popping the stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Phone_Verification_Activity.this, Login_Method_Activity.class);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.button_next)
    public void onClick(View view) {
        if (!cd.isConnectingToInternet()) {
            Application.showToast(getResources().getString(R.string.internet_connection_error));
        } else {
            // An empty field and a wrong length share one message. Length is measured on the
            // untrimmed text, so any ten characters pass; for example, 11 digits are rejected.
            if (edit_text_mobile_no.getText().toString().isEmpty()) {
                Application.showToast(getResources().getString(R.string.mobile_validation));
            } else {
                if (edit_text_mobile_no.getText().toString().length() != 10) {
                    Application.showToast(getResources().getString(R.string.mobile_validation));
                } else {
                    otpTask(edit_text_mobile_no.getText().toString().trim(), null);
                }
            }
        }
    }

    /**
     * With otpFromOther null, a new OTP is generated, sent, and the next screen opened. With a
     * value such as "1234", that code is re-sent and the screen stays put.
     */
    public void otpTask(String mobileNumber, final String otpFromOther) {
        new AsyncTask<String, Void, String[]>() {

            @Override
            protected void onPreExecute() {
                showDialog();
                // The SMS retriever is started on the UI thread before the background send, and
                // the two toasts only report whether starting it succeeded.
                startSmsRecierver();
            }

            @Override
            protected String[] doInBackground(String... params) {
                String phoneNo = params[0];
                // A new OTP is generated only when the caller did not supply one
                String sentOtp = null;
                if (otpFromOther == null) {
                    sentOtp = OtpGenerator.getRandomOTPNumber();
                }
                String jsonResult = ServiceRequestResponse.sendSMS(phoneNo, sentOtp == null ? otpFromOther : sentOtp, getResources().getString(R.string.sms_type_otp));
                // result[0] is null when the caller supplied the OTP; result[1] is whatever
                // sendSMS returned, passed along without parsing.
                return new String[]{sentOtp, jsonResult};
            }

            @Override
            protected void onPostExecute(String[] result) {
                // Only the new-OTP path navigates, and it reads the field's current untrimmed text
                // rather than the trimmed number that was sent.
                if (otpFromOther == null)
                    gotoChildActivity(result, edit_text_mobile_no.getText().toString());
                dismissDialog();
            }
        }.execute(mobileNumber);
    }

    private void startSmsRecierver() {
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Toast.makeText(Phone_Verification_Activity.this, "Sucess Add listener", Toast.LENGTH_SHORT).show();
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(Phone_Verification_Activity.this, "Fail Add listener", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void gotoChildActivity(String[] result, String mobileNo) {
        Intent intent = new Intent(this, OTP_Verification_Activity.class);
        intent.putExtra("otpNo", result[0]);
        intent.putExtra("mobileNo", mobileNo);
        // The number is stored with OTPClear set to "0" in the OTPMobileNo preferences. commit()
        // writes synchronously, so the values are saved before the next activity starts.
        SharedPreferences.Editor edit = getSharedPreferences("OTPMobileNo", MODE_PRIVATE).edit();
        edit.putString("MobileNo", mobileNo);
        edit.putString("OTPClear", "0");
        edit.commit();
        intent.putExtra("jsonResult", result[1]);
        startActivity(intent);
        finish();
    }

    public void showDialog() {
        // While the activity is not started, no dialog is created, and dismissDialog then affects
        // only an earlier dialog, if one is still showing.
        if (isActivityOnFront) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    public void dismissDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        instance = this;
        isActivityOnFront = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityOnFront = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isActivityOnFront = false;
    }

    /**
     * Dismissing here stops a progress dialog from outliving its activity when the task is still
     * running.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isActivityOnFront = false;
        dismissDialog();
    }
}
