/*
 * Collects a leave application from the employee and posts it to a web API. onCreateView binds the
 * views and fills two spinners: application types come from a fixed list and leave reasons from
 * the local database. The date fields open a date picker. The add-dates button validates the form
 * and expands the from–to range into one LeaveType row per day, shown in the RecyclerView. The
 * Save menu item validates again, checks that rows exist and that there is connectivity, then
 * sends a POST whose leave rows are read back through static methods of
 * Leave_Type_Recycler_Adapter. isActivityOnFront gates the progress dialog, and every request
 * carries one tag so stopping or detaching cancels it.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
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

import ems.millionmind.sipl.com.millionmindems.Adapter.Leave_Type_Recycler_Adapter;
import ems.millionmind.sipl.com.millionmindems.Properties.LeaveType;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.databases.DataBaseHandlerSelect;
import ems.millionmind.sipl.com.millionmindems.datepicker.DatePickerDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.CommonFunction;
import ems.millionmind.sipl.com.millionmindems.helpers.ConnectionDetector;
import ems.millionmind.sipl.com.millionmindems.helpers.VolleyErrorList;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaveApplicationFragment extends Fragment {
    @BindView(R.id.spinner_application_type)
    Spinner spinner_application_type;
    @BindView(R.id.spinner_leave_Type)
    Spinner spinner_leave_Type;

    @BindView(R.id.edit_text_fromDate)
    AppCompatEditText edit_text_fromDate;

    @BindView(R.id.edit_text_LeaveReason)
    AppCompatEditText edit_text_leaveReason;

    @BindView(R.id.edit_text_toDate)
    AppCompatEditText edit_text_toDate;

    @BindView(R.id.btnAddLeaveDates)
    AppCompatButton btnAddLeaveDates;

    @BindView(R.id.recycler_view_leave)
    RecyclerView recycler_view_leave;

    @BindView(R.id.llRecycler)
    LinearLayout llRecycler;

    /**
     * Entry 0 is a prompt rather than a real choice: validateForm rejects position 0, and
     * clearField resets the spinner back to it.
     */
    List<String> listApplicationType = new ArrayList<>();


    /**
     * Replaced in onCreateView by the database query result, so this initial empty list is only a
     * placeholder until the view exists.
     */
    List<String> listLeaveReason = new ArrayList<>();

    /**
     * Used both when queueing the save request and when cancelling it, so the two calls must keep
     * the same value.
     */
    String tag_string_req="LeaveApplicationFragment";

    ProgressDialog pDialog ;
    /**
     * Set in onCreateView and onStart, cleared in onStop and onDetach; showDialog and
     * dismissDialog do nothing while it is false.
     */
    boolean isActivityOnFront;

    SharedPreferenceManager spManager;
    DatePickerDialogManager datePicker;
    AlertDialogManager alertDialog;
    public LeaveApplicationFragment() {
        // Required empty public constructor
    }

    DataBaseHandlerSelect dbSelect;
    ConnectionDetector cd;
    public static LeaveApplicationFragment newInstance(String param1, String param2) {
        LeaveApplicationFragment fragment = new LeaveApplicationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view=inflater.inflate(R.layout.fragment_leave_application, container, false);
        setHasOptionsMenu(true);
        // Must run before the spinners and fields below are touched, since it fills every
        // @BindView field through LeaveApplicationFragment_ViewBinding.
        ButterKnife.bind(this,view);
        // Relies on the dashboard activity instance already existing; the toolbar title is set
        // each time the view is created.
        Employee_DashBoard_Activity.getInstance().toolbar.setTitle("Leave Application");
        isActivityOnFront=true;
        dbSelect=new DataBaseHandlerSelect(getActivity());
        datePicker=new DatePickerDialogManager(getActivity());
        cd=new ConnectionDetector(getActivity());
        spManager=new SharedPreferenceManager(getActivity());
        alertDialog=new AlertDialogManager(getActivity());
        // Only reasons filtered by "Leave" are offered for the leave-type spinner.
        listLeaveReason=dbSelect.getLeaveReason("Leave");
        // onCreateView can run again for the same fragment instance when its view is recreated,
        // and this list survives; without clear the three entries would be appended a second time.
        listApplicationType.clear();
        listApplicationType.add("Select Application Type");
        listApplicationType.add("Against Absenteeism");
        listApplicationType.add("Planned Leave");
        bindSpinner(listApplicationType,spinner_application_type);
        bindSpinner(listLeaveReason,spinner_leave_Type);
        return view;
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }


    @Override
    public void onDetach() {
        // Clearing the flag first stops the dialog helpers from touching UI, and cancelling by tag
        // prevents Volley from delivering callbacks to a detached fragment.
        isActivityOnFront=false;
        Application.getInstance().cancelPendingRequests(tag_string_req);
        super.onDetach();
    }
    public void onButtonPressed(Uri uri) {

    }

    /**
     * Wraps the list in an ArrayAdapter with the platform spinner layouts; any exception is logged
     * and the spinner is left without an adapter.
     */
    protected void bindSpinner(List<String> list, Spinner spinner) {
        try {
            ArrayAdapter<String> dataAdapterPlaceOfPosting = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list);
            dataAdapterPlaceOfPosting.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(dataAdapterPlaceOfPosting);
        } catch (Exception ex) {
            Log.e("Error", ex.getMessage());
        }
    }



    /**
     * Date fields open a picker that writes into the tapped field; the button builds the per-day
     * rows only after the whole form passes validation.
     */
    @OnClick({R.id.edit_text_fromDate, R.id.edit_text_toDate, R.id.btnAddLeaveDates})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_text_fromDate:
                datePicker.showDatePickerDialog(edit_text_fromDate);
                break;
            case R.id.edit_text_toDate:
                datePicker.showDatePickerDialog(edit_text_toDate);
                break;
            case R.id.btnAddLeaveDates:
                if (validateForm()) {
                    llRecycler.setVisibility(View.VISIBLE);
                    List<LeaveType> list = getDaysBetweenDates(edit_text_fromDate.getText().toString().trim(), edit_text_toDate.getText().toString().trim());
                    // A fresh layout manager is attached each time rows are rebuilt.
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                    recycler_view_leave.setLayoutManager(mLayoutManager);
                    notifyDataChanged(list);
                }
                break;
        }
    }

    /**
     * Creates a new adapter every time rather than updating the old one, so any edits the user
     * made to earlier rows are replaced by the new list.
     */
    public void notifyDataChanged(List<LeaveType> list) {
        Leave_Type_Recycler_Adapter adapter = new Leave_Type_Recycler_Adapter(getActivity(), list);
        recycler_view_leave.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the activity's items before inflating the shared dashboard menu, then hides
        // logout and search so the remaining items, such as Save, are what this screen offers.
        menu.clear();
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.employee__dash_board, menu);
        menu.findItem(R.id.action_logout).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Checks run in order: form fields, then at least one generated row (zero means add-dates
        // was never pressed or the list was cleared), then connectivity, and only then the network
        // call.
        if (item.getItemId() == R.id.action_Save) {
            if (validateForm()) {
                if (Leave_Type_Recycler_Adapter.getListSize() == 0) {
                    Application.showToast(getResources().getString(R.string.leave_add_dates));
                } else if (cd.isConnectingToInternet()) {
                    saveLeaveDetail();
                } else {
                    alertDialog.showDialog(getResources().getString(R.string.internet_connection_error_title), getResources().getString(R.string.internet_connection_error), false, null, null);
                }
            }
        }
        // The super result is returned even when Save was handled here.
        return super.onOptionsItemSelected(item);
    }

    public void saveLeaveDetail() {
        // The dialog is shown before queueing; both the success and the error callbacks dismiss
        // it.
        showDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://hrms.example/API/EMSWebAPI/leaveEntry",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        // Kept as the shown message when the response is null, an empty array, or
                        // fails to parse as JSON.
                        String message = "Error while saving data, Please try again later";
                        boolean saveStatus = false;
                        if (response != null) {

                            try {
                                // The body is read as a JSON array and only its first object
                                // matters: State 1 means success with an optional Res text, State
                                // 0 a refusal explained by Res, and any other State carries its
                                // text in Error.
                                JSONArray jsonArray = new JSONArray(response);
                                if (jsonArray.length() != 0) {
                                    JSONObject jObj = jsonArray.getJSONObject(0);
                                    if (jObj.getInt("State") == 1) {
                                        try {
                                            message = jObj.getString("Res");
                                        } catch (JSONException js) {

                                        }
                                        saveStatus = true;
                                    } else if (jObj.getInt("State") == 0) {
                                        message = jObj.getString("Res");
                                    } else {
                                        message = jObj.getString("Error");
                                    }
                                }
                             } catch (JSONException ex) {

                             }
                        }
                        // A result dialog appears for every response, but the form is cleared only
                        // when State was 1.
                        alertDialog.showDialog(getResources().getString(R.string.record_save_status_title), message, false, null, null);
                        if(saveStatus){
                            clearField();
                        }


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(
                    VolleyError error) {
                dismissDialog();
                // The Volley error is turned into user-facing text by VolleyErrorList.
                alertDialog.showDialog(getResources().getString(R.string.internet_connection_error_title), VolleyErrorList.getVolleyErrorStatus(error), false, null, null);
            }
        }) {

            /**
             * Passing the leave form as request parameters
             * */

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the request body after queueing, so the values
                // below are read at send time rather than when Save was pressed.
                List<LeaveType> list = Leave_Type_Recycler_Adapter.getProcessedLeaveList();
                // LEAVE_DAYS counts rows regardless of each row's LeaveType, so three rows send
                // "3".
                int leaveDays=list.size();
                JSONArray jArray = new JSONArray();
                JSONObject obj = null;
                for (int i = 0; i < list.size(); i++) {
                    try {

                        obj = new JSONObject();
                        // Each element looks like {"LeaveDate": "<dd-MMM-yyyy>", "LeaveType":
                        // "Full Day"}, using whatever type the adapter holds for that row.
                        obj.put("LeaveDate", list.get(i).LEAVE_DATE);
                        obj.put("LeaveType", list.get(i).LEAVE_TYPE);
                        jArray.put(obj);

                    } catch (JSONException ex) {
                        // A row that fails to serialise is skipped, so LEAVE_DETAIL can hold fewer
                        // entries than LEAVE_DAYS.
                        ex.printStackTrace();
                    }
                }

                      Map<String, String> params = new HashMap<>();
                params.put("EMPID", spManager.getCandidateID());
                // Sends the label text of the selected type, not its index.
                params.put("LEAVE_APPLICATION_TYPE", spinner_application_type.getSelectedItem().toString().trim());
                params.put("LEAVE_DAYS", String.valueOf(leaveDays));
                params.put("LEAVE_FROM", edit_text_fromDate.getText().toString().trim());
                params.put("LEAVE_TO", edit_text_toDate.getText().toString().trim());
                params.put("LEAVE_REASON", edit_text_leaveReason.getText().toString().trim());
                params.put("LEAVE_DETAIL", jArray.toString());
                return params;
            }

        };
        Application.getInstance().addToRequestQueue(strReq, tag_string_req);
    }
    /**
     * Resets the form to its initial state; clearList returns the emptied shared list, which is
     * passed to a new adapter so the RecyclerView shows nothing.
     */
    public void clearField(){
        spinner_application_type.setSelection(0);
        edit_text_leaveReason.getText().clear();
        edit_text_fromDate.getText().clear();
        edit_text_toDate.getText().clear();
        llRecycler.setVisibility(View.GONE);
        List<LeaveType> list = Leave_Type_Recycler_Adapter.clearList();
        notifyDataChanged(list);
    }
    /**
     * Stops at the first failing check and shows a toast for it. A negative date difference means
     * the to date precedes the from date; a true result from getFromDateDifference on the from
     * date also rejects the form.
     */
    public boolean validateForm(){
        if (spinner_application_type.getSelectedItemPosition() == 0) {
            Application.showToast(getResources().getString(R.string.leave_application_type));
            return false;
        }else if(edit_text_leaveReason.getText().toString().trim().isEmpty()){
            Application.showToast(getResources().getString(R.string.leave_reason));
            edit_text_leaveReason.requestFocusFromTouch();
            return false;
        }else if(edit_text_fromDate.getText().toString().trim().isEmpty()){
            Application.showToast(getResources().getString(R.string.leave_from_date));
            return false;
        }else if(edit_text_toDate.getText().toString().trim().isEmpty()){
            Application.showToast(getResources().getString(R.string.leave_to_date));
            return false;
        }else if((CommonFunction.getDateDifference(edit_text_fromDate.getText().toString().trim(),edit_text_toDate.getText().toString().trim())<0l)){
            Application.showToast(getResources().getString(R.string.leave_from_to_date_difference));
            return false;
        }else if(CommonFunction.getFromDateDifference(edit_text_fromDate.getText().toString().trim())){
            Application.showToast(getResources().getString(R.string.leave_from_date_difference));
            return  false;
        }
        return true;
    }
    /**
     * Returns one "Full Day" row per calendar day from Date1 to Date2, both included. A three-day
     * range gives positions 0, 1 and 2. If Date2 is before Date1, or a date fails to parse, only
     * the first row is returned.
     */
    public static List<LeaveType> getDaysBetweenDates(String Date1, String Date2)

    {
        List<LeaveType> listDays=new ArrayList<>();
        // The first row keeps Date1 exactly as typed and is added before any parsing happens.
        LeaveType leave=new LeaveType();
        leave.POSITION=0;
        leave.LEAVE_DATE=Date1;
        leave.LEAVE_TYPE="Full Day";
        listDays.add(leave);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy",Locale.ENGLISH);

        Calendar c1 = Calendar.getInstance();

        try {
            c1.setTime(sdf.parse(Date1));

            int i=0;
            // Each pass advances the calendar by one day and adds a row, until the current day is
            // no longer before Date2; Date2 is re-parsed on every check.
            while(c1.getTime().before(sdf.parse(Date2)))
            {
                leave=new LeaveType();
                i++;
                c1.add(Calendar.DATE, 1);
                leave.POSITION=i;
                // Formatted with the same pattern as the input, so generated dates match the text
                // in the date fields.
                leave.LEAVE_DATE=sdf.format(c1.getTime());
                leave.LEAVE_TYPE="Full Day";
                listDays.add(leave);

                System.out.println(c1.getTime());
            }


        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        return  listDays;
    }



    @Override
    public void onStart() {
        super.onStart();
        isActivityOnFront=true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing must happen before the flag is cleared, because dismissDialog does nothing
        // once it is false; pending requests are then cancelled so no callback arrives after the
        // fragment stops.
        dismissDialog();
        isActivityOnFront=false;
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    /**
     * When the fragment is not in front, no dialog is created and pDialog keeps its previous
     * value.
     */
    public  void showDialog() {
        if (isActivityOnFront) {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    /**
     * Dismisses only while the fragment is in front and a dialog has been created at least once.
     */
    public void dismissDialog(){
        if(isActivityOnFront) {
            if (pDialog != null) {
                pDialog.dismiss();
            }
        }
    }
}
