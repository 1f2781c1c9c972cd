/*
 * Candidate home screen: each dashboard button opens one candidate screen, and the logout button
 * asks for confirmation before clearing the saved session. onCreate sets up the dialog helper and
 * preference manager that the logout branch of onClick uses, so both must exist before any click
 * arrives. An intent flagged "FromBackwards" sends the user straight on to the basic information
 * screen, with this dashboard left underneath.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.baseclassess.Login_Method_Activity;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.ICustomClickListener;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;

/**
 * Dashboard of a registered candidate (code "C..."): opens the candidate's screens.
 */
public class DashboardCandidateActivity extends AppCompatActivity {
    Button btnCandidateHome;
    Button btnBankDetail;
    Button btnDocumentInfo;
    Button btnUploadResume;
    Button btnJobSearch;
    Button btnLogout;
    Button btnEmployeeReference;
    Button btnNotification;
    AlertDialogManager alertDialogManager;
    SharedPreferenceManager spManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_candidate);
        ButterKnife.bind(this);
        alertDialogManager = new AlertDialogManager(this);
        spManager = new SharedPreferenceManager(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Dashboard");
        }
        // When the launching intent carries FromBackwards set to true, the basic information
        // screen is opened at once on top of this dashboard, so Back returns here. A missing extra
        // defaults to false and the dashboard simply shows.
        if (getIntent().getBooleanExtra("FromBackwards", false)) {
            startActivity(new Intent(this, BasicInfoActivity.class));
        }
    }

    /**
     * Dispatches on the clicked view's id, and ids not listed fall to default and do nothing. Each
     * screen is started on top of the dashboard, which stays in the back stack.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCandidateHome:
                startActivity(new Intent(this, BasicInfoActivity.class));
                break;
            case R.id.btnBankDetail:
                startActivity(new Intent(this, BankInfoActivity.class));
                break;
            case R.id.btnDocumentInfo:
                startActivity(new Intent(this, CandidateDocumentInfoActivity.class));
                break;
            case R.id.btnUploadResume:
                startActivity(new Intent(this, UploadResumeActivity.class));
                break;
            case R.id.btnJobSearch:
                startActivity(new Intent(this, JobSearchActivity.class));
                break;
            case R.id.btnEmployeeReference:
                startActivity(new Intent(this, EmployeeReferenceActivity.class));
                break;
            case R.id.btnNotification:
                startActivity(new Intent(this, NotificationActivity.class));
                break;
            case R.id.btnLogout:
                // Logout needs confirmation. The dialog is cancelable and has no Cancel button
                // because the negative callback is null, so dismissing it leaves the session
                // intact.
                alertDialogManager.showDialog(getResources().getString(R.string.logout_title), getResources()
                        .getString(R.string.logout_message), true, new ICustomClickListener() {
                    @Override
                    public void onClick() {
                        // Both the session and the attendance preferences are cleared before the
                        // login screen opens. finish() then removes the dashboard so Back cannot
                        // return to a logged-out session.
                        spManager.removeSharedPreference();
                        spManager.removeAttendanceSharedPreference();
                        startActivity(new Intent(DashboardCandidateActivity.this, Login_Method_Activity.class));
                        finish();
                    }
                }, null);
                break;
            default:
                break;
        }
    }
}
