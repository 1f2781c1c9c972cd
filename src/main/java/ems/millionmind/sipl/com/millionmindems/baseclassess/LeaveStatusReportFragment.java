/*
 * Shows a leave status report. The user picks a from date, a to date and a status, then taps the
 * save action in the options menu, and the fragment fetches matching leave records with a Volley
 * GET and lists them in a RecyclerView. The form values go to the server as request headers,
 * together with a token and the employee ID from shared preferences, not as query parameters. A
 * progress dialog covers the request and is dismissed in both callbacks. Pending requests under
 * this fragment's tag are cancelled on pause, stop and detach, and the isActivityOnFront flag
 * decides whether dialogs may be created or dismissed.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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

public class LeaveStatusReportFragment extends Fragment {
    @BindView(R.id.spinner_leave_status)
    Spinner spinner_leave_status;
    @BindView(R.id.edit_text_fromDate)
    AppCompatEditText edit_text_fromDate;
    @BindView(R.id.edit_text_toDate)
    AppCompatEditText edit_text_toDate;
    @BindView(R.id.llRecycler)
    LinearLayout llRecycler;
    @BindView(R.id.text_view_leave_report_total)
    AppCompatTextView text_view_leave_report_total;
    @BindView(R.id.recycler_view_leave)
    RecyclerView recycler_view_leave;
    DatePickerDialogManager datePicker;
    AlertDialogManager alertDialog;
    ConnectionDetector cd;
    SharedPreferenceManager spManager;
    List<String> listLeaveStatus = new ArrayList<String>();
    ProgressDialog pDialog;
    /**
     * True from onCreateView or onStart until onPause or onStop; while it is false, showDialog and
     * dismissDialog do nothing.
     */
    boolean isActivityOnFront;
    /**
     * Set in onStart and returned by getInstance, so getInstance yields null until a fragment of
     * this class has started at least once.
     */
    private static LeaveStatusReportFragment instance;
    /**
     * Tag under which getLeaveReport queues its request and under which onPause, onStop and
     * onDetach cancel it.
     */
    String tag_string_req = "LeaveStatusReportFragment";
    public LeaveStatusReportFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_leave_status_report, container, false);
        setHasOptionsMenu(true);
        ButterKnife.bind(this, v);
        // Sets the title through the dashboard activity's static instance, so creating this view
        // relies on that instance being set.
        Employee_DashBoard_Activity.getInstance().toolbar.setTitle("Leave Status");
        isActivityOnFront = true;
        datePicker = new DatePickerDialogManager(getActivity());
        cd = new ConnectionDetector(getActivity());
        spManager = new SharedPreferenceManager(getActivity());
        alertDialog = new AlertDialogManager(getActivity());
        // The list is a field that outlives the view, so it is cleared before being refilled;
        // without this, a recreated view would show every option twice. Index 0 is a placeholder
        // that validateForm rejects, so the real choices start at index 1 with "All".
        listLeaveStatus.clear();
        listLeaveStatus.add("Select Leave Status");
        listLeaveStatus.add("All");
        listLeaveStatus.add("Approved");
        listLeaveStatus.add("Pending");
        listLeaveStatus.add("Rejected");
        bindSpinner(listLeaveStatus,spinner_leave_status);
        return v;
    }

    public void onButtonPressed(Uri uri) {
    }

    /**
     * Both date fields open the same picker, each passing itself as the field the picker works on.
     */
    @OnClick({R.id.edit_text_fromDate, R.id.edit_text_toDate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_text_fromDate:
                datePicker.showDatePickerDialog(edit_text_fromDate);
                break;
            case R.id.edit_text_toDate:
                datePicker.showDatePickerDialog(edit_text_toDate);
                break;
        }
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the items already in the menu before inflating the dashboard menu so entries are
        // not doubled, then hides logout and search for this screen.
        menu.clear();
        inflater.inflate(R.menu.employee__dash_board, menu);
        MenuItem item = menu.findItem(R.id.action_logout);
        item.setVisible(false);
        MenuItem item_search = menu.findItem(R.id.action_search);
        item_search.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();
        // The save action runs the report only after validation and a connectivity check pass;
        // every item, handled or not, falls through to super, whose result is returned.
        if (itemId == R.id.action_Save) {
            if(validateForm())
            {
                if(cd.isConnectingToInternet())
                {
                    getLeaveReport();
                }
                else
                {
                    alertDialog.showDialog(getResources().getString(R.string.internet_connection_error_title),getResources().getString(R.string.internet_connection_error), false,null,null);
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Checks run in order and stop at the first failure, each showing its own toast: empty from
     * date, empty to date, placeholder status at position 0, then a negative result from
     * CommonFunction.getDateDifference for the from and to texts. A filled form with "All" at
     * position 1 passes the third check.
     */
    public boolean validateForm() {
        if (edit_text_fromDate.getText().toString().trim().isEmpty()) {
            Application.showToast(getResources().getString(R.string.leave_from_date));
            return false;
        }
        else if (edit_text_toDate.getText().toString().trim().isEmpty()) {
            Application.showToast(getResources().getString(R.string.leave_to_date));
            return false;
        }
        else if (spinner_leave_status.getSelectedItemPosition() == 0) {
            Application.showToast(getResources().getString(R.string.leave_status));
            return false;
        }
        else if (CommonFunction.getDateDifference(edit_text_fromDate.getText().toString().trim(), edit_text_toDate.getText().toString()
                .trim()) < 0) {
            Application.showToast(getResources().getString(R.string.leave_from_to_date_difference));
            return false;
        }
        return true;
    }

    public void getLeaveReport() {
        showDialog();
        // The URL carries no query string; the filters travel in getHeaders below. showDialog runs
        // before the request is queued so the progress dialog covers the whole round trip.
        StringRequest strReq = new StringRequest(Request.Method.GET, "https://hrms.example/API/EMSWebAPI/getLeaveReport", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Clearing first means a repeated search replaces the earlier results instead of
                // appending to them.
                listLeaveReport.clear();
                dismissDialog();
                // Default text for the alert when no rows result; it is replaced by the server's
                // text when the first element carries an Error key.
                String message = getResources().getString(R.string.no_record);
                if (response == null) {
                }
                else {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        // Reading element 0 of an empty array throws JSONException, which the
                        // catch below absorbs, so an empty array also ends in the no-record alert.
                        if (jsonArray.getJSONObject(0).has("Error")) {
                            message = jsonArray.getJSONObject(0).getString("Error");
                        }
                        else {
                            if (jsonArray.length() == 0) {
                            }
                            else {
                                // Each object must have all six keys. A missing key throws
                                // JSONException, which stops the loop and leaves the rows parsed
                                // before it in the list.
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    JSONObject object = jsonArray.getJSONObject(j);
                                    LeaveType leave = new LeaveType();
                                    leave.LEAVE_APPLICATION_ID = object.getInt("LeaveApplicationID");
                                    leave.APPLIED_DATE = object.getString("AppliedDate");
                                    leave.LEAVE_TYPE = object.getString("LeaveType");
                                    leave.LEAVE_DATE = object.getString("LeavePeriod");
                                    leave.LEAVE_DAYS = object.getString("LeaveDays");
                                    leave.LEAVE_STATUS = object.getString("isApproved");
                                    listLeaveReport.add(leave);
                                }
                            }
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // For example, three parsed rows set the label to "Total Record(s): 3" and
                    // show the list; zero rows hide the list and show the message in an alert.
                    if (listLeaveReport.size() > 0) {
                        text_view_leave_report_total.setText("Total Record(s): " + listLeaveReport.size());
                        llRecycler.setVisibility(View.VISIBLE);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                        recycler_view_leave.setLayoutManager(linearLayoutManager);
                        notifyDataChanged(listLeaveReport);
                    } else {
                        llRecycler.setVisibility(View.GONE);
                        alertDialog.showDialog(getResources().getString(R.string.record_save_status_title), message, false, null, null);
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures are turned into text by VolleyErrorList and shown in
                // an alert, then the progress dialog is dismissed.
                alertDialog.showDialog(getResources().getString(R.string.internet_connection_error_title),VolleyErrorList.getVolleyErrorStatus(error), false,null,null);
                dismissDialog();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Token", ApplicationConfiguration.GetToken());
                headers.put("FromDate", edit_text_fromDate.getText().toString().trim());
                headers.put("ToDate", edit_text_toDate.getText().toString().trim());
                headers.put("Status",spinner_leave_status.getSelectedItem().toString().trim());
                headers.put("EmpID", spManager.getCandidateID());
                return headers;
            }

        };
        // Adding request to request queue
        Application.getInstance()
                .addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Builds a new adapter over the given list on every call and attaches it to the RecyclerView,
     * replacing any earlier adapter.
     */
    public void notifyDataChanged(List<LeaveType> listLeaveApproval) {
        LeaveStatusReport_Recycler_Adapter myAdapter = new LeaveStatusReport_Recycler_Adapter(getActivity(),listLeaveApproval);
        recycler_view_leave.setAdapter(myAdapter);
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Uses the platform's simple spinner layouts for the closed and the drop-down views. An
     * exception is logged under the tag Error instead of being thrown, and the spinner is then
     * left without an adapter.
     */
    protected void bindSpinner(List<String> list, Spinner spinner) {
        try {
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                    getActivity(), android.R.layout.simple_spinner_item,
                    list);
            dataAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(dataAdapter);
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }
    }

    /**
     * Rows parsed from the latest getLeaveReport response; the list is cleared at the start of
     * each response.
     */
    List<LeaveType> listLeaveReport = new ArrayList<LeaveType>();

    /**
     * Shows LeaveApplicationDetailReportFragment as a dialog through the activity's support
     * fragment manager, passing the ID as a string argument under the key LeaveApplicationID.
     */
    public void openLeaveDetailDialog(String LeaveApplicationID) {
        // Create an instance of the dialog fragment and show it
        FragmentManager fm = getActivity()
                .getSupportFragmentManager();
        LeaveApplicationDetailReportFragment dialog = new LeaveApplicationDetailReportFragment();
        Bundle args = new Bundle();
        args.putString("LeaveApplicationID", LeaveApplicationID);
        dialog.setArguments(args);
        dialog.show(fm, "Query Fragment");
    }
    public static LeaveStatusReportFragment getInstance() {
        return instance;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Asks Application to cancel requests still queued under tag_string_req once the fragment
        // leaves its activity.
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    @Override
    public void onStart() {
        super.onStart();
        instance = this;
        isActivityOnFront = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isActivityOnFront = false;
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissed before the flag is cleared, because dismissDialog does nothing once
        // isActivityOnFront is false.
        dismissDialog();
        isActivityOnFront = false;
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    /**
     * Creates a new non-cancelable dialog on each call and keeps only the latest one in pDialog;
     * when the fragment is not in front, no dialog is created.
     */
    public void showDialog() {
        if (isActivityOnFront) {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    /**
     * Dismisses the dialog last created by showDialog; it does nothing if no dialog was ever shown
     * or the fragment is no longer in front.
     */
    public void dismissDialog() {
        if (isActivityOnFront) {
            if (pDialog != null) {
                pDialog.dismiss();
            }
        }
    }
}
