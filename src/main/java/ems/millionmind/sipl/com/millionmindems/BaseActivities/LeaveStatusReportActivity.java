/*
 * Lets a user pick a date range and a leave status, then fetches the matching leave records with a
 * GET request and lists them. The save menu action runs validateForm, checks connectivity, then
 * calls getLeaveReport, which sends the filters as request headers. Its callback fills
 * listLeaveReport, and notifyDataChanged hands that list to a new adapter. isActivityOnFront gates
 * showDialog and dismissDialog. The lifecycle methods clear that flag and cancel requests queued
 * under tag_string_req, so Volley delivers no callback once the screen has left the front.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import ems.millionmind.sipl.com.millionmindems.Adapter.LeaveStatusReport_Recycler_Adapter;
import ems.millionmind.sipl.com.millionmindems.Properties.LeaveType;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.applicationurl.ApplicationConfiguration;
import ems.millionmind.sipl.com.millionmindems.baseclassess.LeaveApplicationDetailReportFragment;
import ems.millionmind.sipl.com.millionmindems.datepicker.DatePickerDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.CommonFunction;
import ems.millionmind.sipl.com.millionmindems.helpers.ConnectionDetector;
import ems.millionmind.sipl.com.millionmindems.helpers.VolleyErrorList;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaveStatusReportActivity extends AppCompatActivity {
    /**
     * Static reference to the most recently created or started instance; onCreate and onStart both
     * reassign it, and nothing here clears it.
     */
    public static LeaveStatusReportActivity instance;
    @BindView(R.id.edit_text_fromDate)
    AppCompatEditText edit_text_fromDate;
    @BindView(R.id.edit_text_toDate)
    AppCompatEditText edit_text_toDate;
    @BindView(R.id.spinner_leave_status)
    Spinner spinner_leave_status;
    @BindView(R.id.recycler_view_leave)
    RecyclerView recycler_view_leave;
    @BindView(R.id.llRecycler)
    LinearLayout llRecycler;
    @BindView(R.id.text_view_leave_report_total)
    AppCompatTextView text_view_leave_report_total;
    /**
     * Spinner entries. Index 0 is a prompt that validateForm rejects, and the chosen entry's text
     * is sent as the Status header.
     */
    List<String> listLeaveStatus = new ArrayList<>();
    ProgressDialog pDialog;
    /**
     * Tag under which the report request is queued, and under which onPause, onStop and onDestroy
     * cancel it.
     */
    String tag_string_req = "LeaveStatusReportActivity";
    /**
     * Parsed rows of the latest response; cleared at the start of each response and passed to
     * notifyDataChanged when non-empty.
     */
    List<LeaveType> listLeaveReport = new ArrayList<>();
    DatePickerDialogManager datePicker;
    SharedPreferenceManager spManager;
    /**
     * True from onCreate/onStart until onPause; while false, showDialog shows nothing and
     * dismissDialog does nothing.
     */
    boolean isActivityOnFront;
    ConnectionDetector cd;
    AlertDialogManager alertDialog;

    /**
     * Both date fields open the same picker helper, which receives the field it should fill.
     */
    @OnClick({R.id.edit_text_fromDate, R.id.edit_text_toDate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_text_fromDate:
                datePicker.showDatePickerDialog(edit_text_fromDate);
                break;
            case R.id.edit_text_toDate:
                datePicker.showDatePickerDialog(edit_text_toDate);
                break;
            default:
                break;
        }
    }

    public void onButtonPressed(Uri uri) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_status_report);
        ButterKnife.bind(this);
        instance = this;

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Leave Status");
        }
        isActivityOnFront = true;
        datePicker = new DatePickerDialogManager(this);
        cd = new ConnectionDetector(this);
        spManager = new SharedPreferenceManager(this);
        alertDialog = new AlertDialogManager(this);

        // Order matters: position 0 must stay the prompt because validateForm tests
        // getSelectedItemPosition() == 0.
        listLeaveStatus.add("Select Leave Status");
        listLeaveStatus.add("All");
        listLeaveStatus.add("Approved");
        listLeaveStatus.add("Pending");
        listLeaveStatus.add("Rejected");
        bindSpinner(listLeaveStatus, spinner_leave_status);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The save item acts as the search button; it returns true even when validation fails,
            // so the event is always consumed.
            case R.id.action_Save:
                if (validateForm()) {
                    // When offline a dialog is shown instead of sending a request, so no progress
                    // dialog is opened.
                    if (cd.isConnectingToInternet()) {
                        getLeaveReport();
                    } else {
                        alertDialog.showDialog(getResources().getString(R.string.internet_connection_error_title), getResources().getString(R.string.internet_connection_error), false, null, null);
                    }
                }
                return true;
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing one toast: from date, to date,
     * status, then date order. For example, with every field empty only the leave_from_date toast
     * appears.
     */
    public boolean validateForm() {
        if (edit_text_fromDate.getText().toString().trim().isEmpty()) {
            Application.showToast(getResources().getString(R.string.leave_from_date));
            return false;
        } else if (edit_text_toDate.getText().toString().trim().isEmpty()) {
            Application.showToast(getResources().getString(R.string.leave_to_date));
            return false;
        } else if (spinner_leave_status.getSelectedItemPosition() == 0) {
            Application.showToast(getResources().getString(R.string.leave_status));
            return false;
        } else if (CommonFunction.getDateDifference(edit_text_fromDate.getText().toString().trim(), edit_text_toDate.getText().toString().trim()) < 0) {
            Application.showToast(getResources().getString(R.string.leave_from_to_date_difference));
            return false;
        }
        return true;
    }

    /**
     * Opens the progress dialog first, and either callback closes it. The filter values are read
     * inside getHeaders, not captured at this call.
     */
    public void getLeaveReport() {
        showDialog();
        StringRequest strReq = new StringRequest(Request.Method.GET,
                "https://hrms.example/API/EMSWebAPI/getLeaveReport",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // Clearing before parsing means a failed parse leaves the list empty,
                        // which falls through to the no-record branch below.
                        listLeaveReport.clear();
                        dismissDialog();
                        JSONArray leaveReportResponseArray;
                        String leaveReportResponseMessage = getResources().getString(R.string.no_record);
                        // A null body returns after the dialog is closed, with no dialog or
                        // visibility change.
                        if (response == null)
                            return;
                        try {
                            leaveReportResponseArray = new JSONArray(response);
                            // The first element decides the shape: an object holding "Error" means
                            // a server message instead of rows. An empty array throws here, is
                            // caught, and ends in the no-record dialog.
                            JSONObject leaveReportResponse = leaveReportResponseArray
                                    .getJSONObject(0);
                            if (leaveReportResponse.has("Error")) {
                                // The server message replaces the default no_record text shown in
                                // the dialog below.
                                leaveReportResponseMessage = leaveReportResponseArray
                                        .getJSONObject(0).getString("Error");

                            } else {
                                if (leaveReportResponseArray.length() != 0) {
                                    for (int i = 0; i < leaveReportResponseArray.length(); i++) {
                                        JSONObject jsonLeaveObject = leaveReportResponseArray.getJSONObject(i);
                                        LeaveType leaveObject = new LeaveType();
                                        // A missing key, or a LeaveApplicationID that cannot
                                        // convert to int, throws and ends the loop; rows added
                                        // before it stay in the list and are still shown.
                                        leaveObject.LEAVE_APPLICATION_ID = jsonLeaveObject.getInt("LeaveApplicationID");
                                        leaveObject.APPLIED_DATE = jsonLeaveObject.getString("AppliedDate");
                                        leaveObject.LEAVE_TYPE = jsonLeaveObject.getString("LeaveType");
                                        leaveObject.LEAVE_DATE = jsonLeaveObject.getString("LeavePeriod");
                                        leaveObject.LEAVE_DAYS = jsonLeaveObject.getString("LeaveDays");
                                        leaveObject.LEAVE_STATUS = jsonLeaveObject.getString("isApproved");
                                        listLeaveReport.add(leaveObject);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Example: three parsed rows set the label to "Total Record(s): 3", show
                        // llRecycler and bind a fresh adapter; zero rows hide the block and show
                        // leaveReportResponseMessage.
                        if (listLeaveReport.size() > 0) {
                            text_view_leave_report_total.setText("Total Record(s): " + listLeaveReport.size());
                            llRecycler.setVisibility(View.VISIBLE);
                            // A new layout manager is attached on each successful response.
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(LeaveStatusReportActivity.this);
                            recycler_view_leave.setLayoutManager(layoutManager);
                            notifyDataChanged(listLeaveReport);
                        } else {
                            llRecycler.setVisibility(View.GONE);
                            alertDialog.showDialog(getResources().getString(R.string.record_save_status_title), leaveReportResponseMessage, false, null, null);
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                // Network and HTTP failures end here; the dialog text comes from VolleyErrorList
                // for the given error.
                alertDialog.showDialog(getResources().getString(R.string.internet_connection_error_title), VolleyErrorList.getVolleyErrorStatus(error), false, null, null);
            }
        }) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The filters travel as headers on this GET, not as query parameters. Status is
                // the spinner text, such as "Approved" or "All".
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Token", ApplicationConfiguration.GetToken());
                headers.put("FromDate", edit_text_fromDate.getText().toString().trim());
                headers.put("ToDate", edit_text_toDate.getText().toString().trim());
                headers.put("Status", spinner_leave_status.getSelectedItem().toString().trim());
                // Selects whose leave is reported, using the ID held in the shared preferences.
                headers.put("EmpID", spManager.getCandidateID());
                return headers;
            }

        };

        // Adding request to request queue
        Application.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Builds and attaches a new adapter on every call instead of updating an existing one.
     */
    public void notifyDataChanged(List<LeaveType> listLeaveReport) {
        LeaveStatusReport_Recycler_Adapter leave_adapter = new LeaveStatusReport_Recycler_Adapter(this, listLeaveReport);
        recycler_view_leave.setAdapter(leave_adapter);
        leave_adapter.notifyDataSetChanged();
    }

    /**
     * If adapter setup throws, the exception message is logged and the spinner is left without
     * entries.
     */
    protected void bindSpinner(List<String> resultList, Spinner spinner) {
        try {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, resultList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
        } catch (Exception ex) {
            Log.e("Error", ex.getMessage());
        }
    }

    /**
     * Shows the detail fragment as a dialog with the ID passed as a string argument under
     * "LeaveApplicationID" and tagged "Query Fragment".
     */
    public void openLeaveDetailDialog(String leaveApplicationID) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        LeaveApplicationDetailReportFragment newFragment = new LeaveApplicationDetailReportFragment();
        Bundle data = new Bundle();
        data.putString("LeaveApplicationID", leaveApplicationID);
        newFragment.setArguments(data);
        newFragment.show(fragmentManager, "Query Fragment");
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActivityOnFront = true;
        instance = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // dismissDialog has to run before the flag is cleared, because it does nothing once
        // isActivityOnFront is false.
        dismissDialog();
        isActivityOnFront = false;
        // Cancelling here stops Volley from delivering the response to a paused screen; onStop and
        // onDestroy repeat the cancel.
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
     * Each call creates a new ProgressDialog and replaces the field. It cannot be cancelled by the
     * user, so only dismissDialog closes it.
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
        // Dismissal is skipped when the activity is not in front, since onPause closes the dialog
        // before clearing the flag.
        if (isActivityOnFront) {
            if (pDialog != null)
                pDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Ends the activity directly instead of using the default back handling.
        finish();
    }
}
