/*
 * Shows the signed-in employee's family members in a list, with a sliding form for adding or
 * editing one member. When the view is created, three background requests run: one loads the state
 * master, one the relation master, and one the family list. They fill the lookup maps, the
 * spinners and the RecyclerView. The Save menu item validates the form and turns the chosen
 * spinner text back into codes through the lookup maps. It then posts the record with
 * employeeFamilyDetailID, which is "0" for a fresh form or the id placed by setRecordInFields.
 * Delete asks for confirmation first, and a successful save or delete reloads the list; every
 * request shares the single pDialog, which is shown only while isActivityOnFront is true.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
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

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import ems.millionmind.sipl.com.millionmindems.Adapter.Relation_Recycler_Adapter;
import ems.millionmind.sipl.com.millionmindems.Properties.EmployeeRelationInfo;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.datepicker.DatePickerDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.CommonFunction;
import ems.millionmind.sipl.com.millionmindems.helpers.ConnectionDetector;
import ems.millionmind.sipl.com.millionmindems.helpers.ICustomClickListener;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;
import ems.millionmind.sipl.com.millionmindems.webservices.ServiceRequestResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Family_Info_Fragment extends Fragment {

//    views
    @BindView(R.id.recycler_relation)
    RecyclerView recycler_relation;

    @BindView(R.id.edit_text_name)
    AppCompatEditText edit_text_name;

    /**
     * Filled by the date picker when tapped; getDateDifference parses this text as dd-MMM-yyyy in
     * English, so text in any other shape fails the age check in validate.
     */
    @BindView(R.id.edit_text_dob)
    AppCompatEditText edit_text_dob;

    @BindView(R.id.edit_text_address)
    AppCompatEditText edit_text_address;

    @BindView(R.id.edit_text_district)
    AppCompatEditText edit_text_district;

    /**
     * Items come from getRelation with a prompt at position 0, so validate rejects positions <= 0
     * and saveFamilyInfo sends the RelationID found through hashMapRelation.
     */
    @BindView(R.id.spinner_relation)
    AppCompatSpinner spinner_relation;

    /**
     * Nothing in this class loads items here; the selected text is sent unchanged, and validate
     * treats position 0 as no choice.
     */
    @BindView(R.id.spinner_residing_with_employee)
    AppCompatSpinner spinner_residing_with_employee;

    /**
     * Items come from getState with a prompt at position 0; the StateCode sent on save is
     * recovered from hashMapState by the shown name.
     */
    @BindView(R.id.spinner_state)
    AppCompatSpinner spinner_state;

    @BindView(R.id.checkbox_nominee)
    AppCompatCheckBox checkbox_nominee;

    /**
     * Visible and enabled only while the nominee box is checked; an empty value is sent as "0".
     */
    @BindView(R.id.edit_text_percentage)
    AppCompatEditText edit_text_percentage;

    /**
     * Shown by setRecordInFields while an existing record is in the form and hidden again by
     * clearForm.
     */
    @BindView(R.id.text_view_cancel)
    AppCompatTextView text_view_cancel;

    /**
     * Panel state drives the Save menu item through the listener registered in onCreateView.
     */
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout sliding_layout;

    /**
     * Shown when the family list comes back empty or the raw response contains "Error".
     */
    @BindView(R.id.llNoRecordFound)
    LinearLayout llNoRecordFound;

    //class
    DatePickerDialogManager datePicker;
    AlertDialogManager alertDialogManager;
    ConnectionDetector cd;
    /**
     * One dialog reference shared by every request; showDialog replaces it and dismissDialog
     * closes whatever it points at.
     */
    ProgressDialog pDialog;
    SharedPreferenceManager spManager;
    Relation_Recycler_Adapter relation_recycler_adapter;

    //layout Manager
    LinearLayoutManager linearLayoutManager;
    //variables
    List<String> listState = new ArrayList<String>();
    /**
     * The same list object is cleared and refilled on each relation load and handed to the spinner
     * adapter by bindSpinner.
     */
    List<String> listRelation = new ArrayList<String>();
    /**
     * The adapter is built on this list instance; getEmployeeFamilyDetail clears and refills it in
     * place.
     */
    List<EmployeeRelationInfo> listFamily = new ArrayList<EmployeeRelationInfo>();

    private static final String TAG = "DemoActivity";
    /**
     * Set true in onCreate, onCreateView and onStart and false in onPause, onStop and onDetach;
     * showDialog creates a dialog only while it is true.
     */
    boolean isActivityOnFront;
    /**
     * Assigned in onCreateOptionsMenu; the panel listener uses both, so they are null until the
     * menu has been created.
     */
    MenuItem action_logout, action_save;
    /**
     * Published in onStart and not cleared anywhere here, so getInstance can return a fragment
     * that has already stopped.
     */
    public static Family_Info_Fragment instance;


    //maps
    HashMap<String, String> hashMapState = new HashMap<String, String>();
    /**
     * Maps RelationID to the relation text; saveFamilyInfo searches it by value to get the id
     * back. hashMapState works the same way with StateCode and StateName.
     */
    HashMap<String, String> hashMapRelation = new HashMap<String, String>();
    /**
     * "0" marks a form that was started fresh. setRecordInFields stores the id of the row being
     * edited, and clearForm resets it to "0".
     */
    String employeeFamilyDetailID = "0";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isActivityOnFront = true;
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_family_info, container, false);
        // Without this call onCreateOptionsMenu would not be invoked for the fragment.
        setHasOptionsMenu(true);
        // Binding must happen before the listener registration and helper setup below, because
        // they touch the bound views.
        ButterKnife.bind(this, view);
        Employee_DashBoard_Activity.getInstance().toolbar.setTitle("Family Info");
        isActivityOnFront = true;
        sliding_layout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Log.i(TAG, "onPanelSlide, offset " + slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Log.i(TAG, "onPanelStateChanged " + newState);
                // Logout stays hidden on every panel change. Save shows only when collapsed and
                // hides when expanded, and other states such as DRAGGING leave it as it was.
                action_logout.setVisible(false);
                if (newState.name().equals("COLLAPSED")) {
                    action_save.setVisible(true);
                } else if (newState.name().equals("EXPANDED")) {
                    action_save.setVisible(false);
                }
            }
        });
        // Tapping the faded area over the content collapses the panel, which in turn restores the
        // Save item through the listener above.
        sliding_layout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
        // The helpers must exist before the requests start, since their callbacks use
        // alertDialogManager and getEmployeeFamilyDetail reads spManager in the background.
        cd = new ConnectionDetector(getActivity());
        datePicker = new DatePickerDialogManager(getActivity());
        alertDialogManager = new AlertDialogManager(getActivity());
        spManager = new SharedPreferenceManager(getActivity());
        // The three requests run independently and may finish in any order; the family load
        // rebinds the relation spinner with whatever listRelation holds when it completes.
        getState();
        getRelation();
        getEmployeeFamilyDetail();
        return view;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops any items already in the menu, so the dashboard menu is inflated
        // exactly once before its items are adjusted.
        menu.clear();
        inflater.inflate(R.menu.employee__dash_board, menu);
        action_logout = menu.findItem(R.id.action_logout);
        action_save = menu.findItem(R.id.action_Save);
        // Only Save is left visible; search and logout are hidden here.
        menu.findItem(R.id.action_search).setVisible(false);
        action_logout.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_Save:
                // Connectivity is checked before saving; when offline an alert is shown instead,
                // and the event is consumed either way.
                if (cd.isConnectingToInternet()) {
                    saveFamilyInfo();
                } else {
                    alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title),
                            getResources().getString(R.string.internet_connection_error), false, null, null);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * ButterKnife sends clicks from the date field, the nominee box and the cancel text to this
     * single handler.
     */
    @OnClick({R.id.edit_text_dob, R.id.checkbox_nominee, R.id.text_view_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_text_dob:
                datePicker.showDatePickerDialog(edit_text_dob);
                break;
            case R.id.checkbox_nominee:
                // Runs after the click has toggled the box, so isChecked gives the new state;
                // clearForm and setRecordInFields apply the same visibility rule.
                if (checkbox_nominee.isChecked()) {
                    edit_text_percentage.setEnabled(true);
                    edit_text_percentage.setVisibility(View.VISIBLE);
                } else {
                    edit_text_percentage.setEnabled(false);
                    edit_text_percentage.setVisibility(View.GONE);
                }
                break;
            case R.id.text_view_cancel:
                clearForm();
                break;
            default:
                break;
        }
    }

    public void saveFamilyInfo() {
        final String funName = "SP_Android_SaveFamilyDetailInfo_EMS";
        final String empID = spManager.getCandidateID();
        final String relative_name = edit_text_name.getText().toString().trim();
        // String.valueOf turns a missing selection into "null", which matches no map value and
        // yields an empty code, but validate rejects that position before anything is sent.
        final String relation = matchValueFromHashmap(hashMapRelation, String.valueOf(spinner_relation.getSelectedItem()));
        final String dob = edit_text_dob.getText().toString().trim();
        final String residing_with_employee = spinner_residing_with_employee.getSelectedItem().toString();
        final String address = edit_text_address.getText().toString().trim();
        final String district = edit_text_district.getText().toString().trim();
        final String state_code = matchValueFromHashmap(hashMapState, String.valueOf(spinner_state.getSelectedItem()));
        // The service receives "1" or "0" for the checkbox, while the list returned by the server
        // carries text that setRecordInFields compares with "YES".
        final String isNominee = checkbox_nominee.isChecked() ? "1" : "0";
        final String percentage = edit_text_percentage.getText().toString().isEmpty() ? "0" : edit_text_percentage.getText().toString().trim();
        if (validate()) {
            // Parameter names pair with the values array in doInBackground by index, so both
            // arrays must keep the same order and length.
            final String[] fields = new String[]{"@EmployeeFamilyDetailID", "@EmpID", "@Name", "@Relation", "@DOB",
                    "@IsResidingWithEmp", "@Address", "@District", "@StateCode", "@IsNominee", "@Percentage"};
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    showDialog();
                }

                @Override
                protected String doInBackground(Void... params) {
                    // employeeFamilyDetailID is read from the field when the background task runs,
                    // not when the form values above are captured.
                    String values[] = new String[]{employeeFamilyDetailID, empID, relative_name, relation, dob, residing_with_employee, address, district, state_code, isNominee, percentage};
                    return ServiceRequestResponse.getJSONString(funName, fields, values, null, null);
                }

                @Override
                protected void onPostExecute(String result) {
                    dismissDialog();
                    // getResources needs an attached fragment, so a result that arrives after
                    // detach is dropped once the dialog has been dismissed.
                    if (!isAdded()) return;
                    // This fallback message remains when the result is null or an empty array.
                    String msg = getResources().getString(R.string.record_save_status_fail);
                    boolean blnStatus = false;
                    if (result != null) {
                        try {
                            // The first object decides the outcome. For example,
                            // [{"State":true,"Res":"Saved"}] shows "Saved" as a success,
                            // [{"State":false,"Res":"Exists"}] shows "Exists" as a failure, and
                            // [{"Error":"x"}] shows "x".
                            JSONArray jsonArray = new JSONArray(result);
                            if (jsonArray.length() > 0) { // if record found
                                JSONObject jsonObject = null;
                                jsonObject = jsonArray.getJSONObject(0);
                                if (!jsonObject.has("Error")) {
                                    if (jsonObject.getBoolean("State")) {
                                        msg = jsonObject.getString("Res");
                                        blnStatus = true;
                                    } else {
                                        msg = jsonObject.getString("Res");
                                        blnStatus = false;
                                    }
                                } else {
                                    msg = jsonObject.getString("Error");
                                    blnStatus = false;
                                }
                            }
                        } catch (JSONException e) {
                            msg = e.getMessage();
                            blnStatus = false;
                        }
                    }
                    // On success, pressing OK clears the form and reloads the list; on failure the
                    // form keeps its values so they can be corrected.
                    if (blnStatus) {
                        alertDialogManager.showDialog(getResources().getString(R.string.record_save_status_title), msg, false,
                                new ICustomClickListener() {
                                    @Override
                                    public void onClick() {
                                        clearForm();
                                        getEmployeeFamilyDetail();
                                    }
                                }, null);
                    } else {
                        alertDialogManager.showDialog(getResources().getString(R.string.record_save_status_title), msg, false, new ICustomClickListener() {
                            @Override
                            public void onClick() {
                            }
                        }, null);
                    }
                }
            }.execute((Void) null);
        }
    }

    public void clearForm() {
        // Resetting the id means the next save is sent as a fresh record rather than as the one
        // last edited.
        employeeFamilyDetailID = "0";
        edit_text_name.getText().clear();
        // Position 0 of each spinner is its prompt, which validate rejects.
        spinner_relation.setSelection(0);
        edit_text_dob.getText().clear();
        spinner_residing_with_employee.setSelection(0);
        edit_text_address.getText().clear();
        edit_text_district.getText().clear();
        spinner_state.setSelection(0);
        checkbox_nominee.setChecked(false);
        edit_text_percentage.setEnabled(false);
        edit_text_percentage.setVisibility(View.GONE);
        edit_text_percentage.getText().clear();
        text_view_cancel.setVisibility(View.GONE);
    }

    /**
     * Checks run in form order and stop at the first failure, which shows a toast and focuses the
     * field. The final percentage check only moves focus and shows no toast.
     */
    public boolean validate() {
        if (edit_text_name.getText().toString().isEmpty()) {
            Application.showToast(getResources().getString(R.string.first_name_validation));
            edit_text_name.requestFocus();
            return false;
        } else if (spinner_relation.getSelectedItemPosition() <= 0) {
            Application.showToast(getResources().getString(R.string.relation_validation));
            spinner_relation.requestFocus();
            return false;
        } else if (edit_text_dob.getText().toString().isEmpty()) {
            Application.showToast(getResources().getString(R.string.dob_validation));
            edit_text_dob.requestFocus();
            return false;
        } else if (!getDateDifference(edit_text_dob.getText().toString().trim())) {
            Application.showToast(getResources().getString(R.string.age_validation));
            edit_text_dob.requestFocus();
            return false;
        } else if (spinner_residing_with_employee.getSelectedItemPosition() == 0) {
            Application.showToast(getResources().getString(R.string.is_residing_with_emp_validation));
            spinner_residing_with_employee.requestFocus();
            return false;
        } else if (edit_text_address.getText().toString().isEmpty()) {
            Application.showToast(getResources().getString(R.string.address1_validation));
            edit_text_address.requestFocus();
            return false;
        } else if (edit_text_district.getText().toString().isEmpty()) {
            Application.showToast(getResources().getString(R.string.district_validation));
            edit_text_district.requestFocus();
            return false;
        } else if (spinner_state.getSelectedItemPosition() <= 0) {
            Application.showToast(getResources().getString(R.string.state_validation));
            spinner_state.requestFocus();
            return false;
        } else if (checkbox_nominee.isChecked() && edit_text_percentage.getText().toString().isEmpty()) {
            edit_text_percentage.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Unlike the other loads, this request shows no progress dialog.
     */
    public void getState() {
        final String funName = "Sp_Android_GetStateMaster";
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String[] fields = null;
                String values[] = null;
                return ServiceRequestResponse.getJSONString(funName, fields, values, null, null);
            }

            @Override
            protected void onPostExecute(String result) {
                if (result != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(result);
                        if (jsonArray.length() > 0) { // if record found
                            // The list is cleared, but hashMapState is not; existing keys are
                            // overwritten, so a code returned again keeps its latest name.
                            listState.clear();
                            JSONObject jsonObject = null;
                            // With the prompt first, each state sits one position after its index
                            // in the response. For example, [{"StateCode":"A","StateName":"X"}]
                            // gives the list ["Select State Name","X"] and the map {A=X}.
                            listState.add("Select State Name");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObject = jsonArray.getJSONObject(i);
                                hashMapState.put(jsonObject.getString("StateCode"), jsonObject.getString("StateName"));
                                listState.add(jsonObject.getString("StateName"));
                            }
                        } else {
                            // After an empty response the spinner holds a single entry at position
                            // 0, which validate never accepts.
                            listState.add("State not found");
                        }
                        bindSpinner(listState, spinner_state);
                    } catch (JSONException e) {
                        // This task opened no dialog itself, so this closes whatever progress
                        // dialog another request left open.
                        dismissDialog();
                        Log.e("Error", "" + e.getMessage());
                    }
                }
            }
        }.execute((Void) null);
    }

    /**
     * Mirrors getState, reading RelationID and Relation into hashMapRelation and listRelation.
     */
    public void getRelation() {
        final String funName = "SP_Android_GetRelation_EMS";
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String[] fields = null;
                String values[] = null;
                return ServiceRequestResponse.getJSONString(funName, fields, values, null, null);
            }

            @Override
            protected void onPostExecute(String result) {
                if (result != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(result);
                        if (jsonArray.length() > 0) { // if record found
                            listRelation.clear();
                            JSONObject jsonObject = null;
                            listRelation.add("Select Relation*");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObject = jsonArray.getJSONObject(i);
                                hashMapRelation.put(jsonObject.getString("RelationID"), jsonObject.getString("Relation"));
                                listRelation.add(jsonObject.getString("Relation"));
                            }
                        } else {
                            // As with states, an empty response leaves only position 0, so no
                            // relation can pass validate.
                            listRelation.add("State not found");
                        }
                        bindSpinner(listRelation, spinner_relation);
                    } catch (JSONException e) {
                        dismissDialog();
                        Log.e("Error", " " + e.getMessage());
                    }
                }
            }
        }.execute((Void) null);
    }

    /**
     * Loads the family rows for the candidate id in spManager, then rebuilds the list view or
     * shows the empty-state layout.
     */
    public void getEmployeeFamilyDetail() {
        final String funName = "SP_Android_GetEmployeeFamilyDetail_EMS";
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                showDialog();
            }

            @Override
            protected String doInBackground(Void... params) {
                String[] fields = new String[]{"@EmpID"};
                String values[] = new String[]{spManager.getCandidateID()};
                return ServiceRequestResponse.getJSONString(funName, fields, values, null, null);
            }

            @Override
            protected void onPostExecute(String result) {
                dismissDialog();
                if (result != null) {
                    // A plain substring test on the raw text, so any response containing "Error"
                    // anywhere shows the empty-state layout without being parsed.
                    if (!result.contains("Error")) {
                        try {
                            JSONArray jsonArray = new JSONArray(result);
                            // Clearing before the loop keeps the adapter's list from piling up
                            // rows across reloads.
                            listFamily.clear();
                            if (jsonArray.length() > 0) { // if record found
                                JSONObject jsonObject = null;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    jsonObject = jsonArray.getJSONObject(i);
                                    EmployeeRelationInfo emp_relation_info = new EmployeeRelationInfo();
                                    // A missing key makes getString throw, which ends the loop in
                                    // the catch below with only the earlier rows in listFamily.
                                    emp_relation_info.EmpFamilyDetailID = jsonObject.getString("EmpFamilyDetailID");
                                    emp_relation_info.Name = jsonObject.getString("Name");
                                    emp_relation_info.Relation = jsonObject.getString("Relation");
                                    emp_relation_info.DOB = jsonObject.getString("DOB");
                                    emp_relation_info.IsResidingWithEmp = jsonObject.getString("IsResidingWithEmp");
                                    emp_relation_info.District = jsonObject.getString("District");
                                    emp_relation_info.State = jsonObject.getString("StateName");
                                    emp_relation_info.Address = jsonObject.getString("Address");
                                    emp_relation_info.IsNominee = jsonObject.getString("IsNominee");
                                    emp_relation_info.Percentage = jsonObject.getString("Percentage");
                                    listFamily.add(emp_relation_info);
                                }
                            }
                            if (listFamily.size() > 0) {
                                llNoRecordFound.setVisibility(View.GONE);
                                // Each non-empty load builds a fresh adapter and layout manager
                                // over the same listFamily.
                                relation_recycler_adapter = new Relation_Recycler_Adapter(getActivity(), listFamily);
                                recycler_relation.setAdapter(relation_recycler_adapter);
                                linearLayoutManager = new LinearLayoutManager(getActivity());
                                recycler_relation.setLayoutManager(linearLayoutManager);
                            } else {
                                llNoRecordFound.setVisibility(View.VISIBLE);
                                // An empty result still notifies the previous adapter, so the rows
                                // it showed disappear.
                                if (relation_recycler_adapter != null)
                                    relation_recycler_adapter.notifyDataSetChanged();
                            }
                            // Rebinding creates a new adapter over listRelation, which resets the
                            // relation selection to position 0.
                            bindSpinner(listRelation, spinner_relation);
                        } catch (JSONException e) {
                            // On a parse failure the empty-state layout is hidden rather than
                            // shown.
                            llNoRecordFound.setVisibility(View.GONE);
                            dismissDialog();
                            Log.e("Error", " " + e.getMessage());
                        }
                    }
                    else{
                            llNoRecordFound.setVisibility(View.VISIBLE);
                    }
                }
            }
        }.execute((Void) null);
    }

    /**
     * Loads a listed member into the form for editing. Each spinner is set to the index
     * CommonFunction.getIndex returns for the stored text, so the spinners need their loaded lists
     * by this point.
     */
    public void setRecordInFields(EmployeeRelationInfo emp_relation) {
        //        Set visibility
        text_view_cancel.setVisibility(View.VISIBLE);
        //Set fields
        employeeFamilyDetailID = emp_relation.EmpFamilyDetailID;
        edit_text_name.setText(emp_relation.Name);
        spinner_relation.setSelection(CommonFunction.getIndex(spinner_relation, emp_relation.Relation));
        edit_text_dob.setText(emp_relation.DOB);
        spinner_residing_with_employee.setSelection(CommonFunction.getIndex(spinner_residing_with_employee, emp_relation.IsResidingWithEmp));
        edit_text_address.setText(emp_relation.Address);
        edit_text_district.setText(emp_relation.District);
        spinner_state.setSelection(CommonFunction.getIndex(spinner_state, emp_relation.State));
        // The list carries the nominee flag as text, so a case-insensitive "YES" checks the box
        // and anything else clears it.
        checkbox_nominee.setChecked(emp_relation.IsNominee.equalsIgnoreCase("YES"));
        if (checkbox_nominee.isChecked()) {
            edit_text_percentage.setEnabled(true);
            edit_text_percentage.setVisibility(View.VISIBLE);
            edit_text_percentage.setText(emp_relation.Percentage);
        } else {
            edit_text_percentage.setEnabled(false);
            edit_text_percentage.setVisibility(View.GONE);
            edit_text_percentage.getText().clear();
        }
        // Collapsing an open or anchored panel also brings Save back through the panel listener.
        if (sliding_layout != null && (sliding_layout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED ||
                sliding_layout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    /**
     * from[0] is the family detail id and from[1] the employee id; they reach doInBackground as
     * params once the confirmation dialog is accepted.
     */
    public void deleteFamilyInfo(final String from[]) {
        alertDialogManager.showDialog(getResources().getString(R.string.delete_confirmation_title), getResources().getString(R.string.delete_confirmation_family_msg), true, new ICustomClickListener() {
            @Override
            public void onClick() {
                new AsyncTask<String, Void, String>() {
                    protected void onPreExecute() {
                        showDialog();

                    }

                    @Override
                    protected String doInBackground(String... params) {
                        String result = "";
                        String empFamilyDetailID = params[0];
                        String empID = params[1];
                        String[] fields = new String[]{"@EmpFamilyDetailID", "@EmpID"};
                        String[] values = new String[]{empFamilyDetailID, empID};
                        String funName = "SP_Android_DeleteEmployeeFamilyDetail_EMS";
                        result = ServiceRequestResponse.getJSONString(funName, fields, values, null, null);
                        return result;
                    }

                    protected void onPostExecute(final String result) {
                        dismissDialog();
                        // Same guard as in saveFamilyInfo: a result after detach is dropped,
                        // because getResources needs an attached fragment.
                        if (!isAdded()) return;
                        String msg = getResources().getString(R.string.record_save_status_fail);
                        boolean blnStatus = false;
                        if (result != null) {
                            try {
                                JSONArray jsonArray = new JSONArray(result);
                                if (jsonArray.length() > 0) { // if record found
                                    JSONObject jsonObject = null;
                                    jsonObject = jsonArray.getJSONObject(0);
                                    if (!jsonObject.has("Error")) {
                                        if (jsonObject.getBoolean("State")) {
                                            msg = jsonObject.getString("Res");
                                            blnStatus = true;
                                        } else {
                                            msg = jsonObject.getString("Res");
                                            blnStatus = false;
                                        }
                                    } else {
                                        msg = jsonObject.getString("Error");
                                        blnStatus = false;
                                    }
                                }
                            } catch (JSONException e) {
                                msg = e.getMessage();
                                blnStatus = false;
                            }
                        }
                        // A successful delete only reloads the list; the form is left as it is.
                        if (blnStatus) {
                            alertDialogManager.showDialog(getResources().getString(R.string.record_save_status_title), msg, false, new ICustomClickListener() {
                                @Override
                                public void onClick() {
                                    getEmployeeFamilyDetail();
                                }
                            }, null);
                        } else {
                            alertDialogManager.showDialog(getResources().getString(R.string.record_save_status_title), msg, false, new ICustomClickListener() {
                                @Override
                                public void onClick() {
                                }
                            }, null);
                        }
                    }

                }.execute(from);
            }
        }, null);
    }

    /* Function used for binded the spinner value*/
    @SuppressWarnings("deprecation")
    protected void bindSpinner(List<String> list, Spinner spinner) {
        // Each call wraps the given list object in a new adapter. Any exception is logged, and the
        // spinner keeps its previous adapter.
        try {
            ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list);
            myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(myAdapter);
        } catch (Exception ex) {
            Log.e("Error", " " + ex.getMessage());
        }
    }

    /* Function used for show dialog */
    public void showDialog() {
        // No dialog is created while the fragment is paused or stopped; dismissDialog still works
        // on the last one created.
        if (isActivityOnFront) {
            // A new dialog replaces the reference each time, so only the latest one can later be
            // dismissed through pDialog.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    /* Function used for dismiss dialog */
    public void dismissDialog() {
        // Dismisses the latest dialog, also when its request ended while the fragment was paused.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Returns the fragment most recently started, or null before any onStart has run.
     */
    public static Family_Info_Fragment getInstance() {
        return instance;
    }

    public void onStart() {
        isActivityOnFront = true;
        // Publishing the instance in onStart makes getInstance return this fragment once it is
        // visible.
        instance = this;
        super.onStart();
    }

    public void onDetach() {
        // Dismissing on detach keeps the progress dialog from outliving the host activity.
        dismissDialog();
        isActivityOnFront = false;
        super.onDetach();
    }

    public void onPause() {
        // Clearing the flag stops later callbacks from creating progress dialogs after the
        // fragment has left the screen.
        isActivityOnFront = false;
        super.onPause();
    }

    public void onStop() {
        // Cleared again on stop so showDialog stays blocked until onStart sets the flag.
        isActivityOnFront = false;
        super.onStop();
    }

    /**
     * Reverse lookup over every entry: returns the key whose value equals shownText, or an empty
     * string when none does. For example, {"10"="Wife"} with "Wife" gives "10"; with duplicate
     * values the last match in HashMap order wins.
     */
    public String matchValueFromHashmap(HashMap<String, String> hashMap, String shownText) {
        String matchKey = "";
        Set s = hashMap.entrySet();
        Iterator it = s.iterator();
        while (it.hasNext()) {
            Map.Entry m = (Map.Entry) it.next();
            String key = (String) m.getKey();
            String value = (String) m.getValue();
            if (value.equals(shownText)) {
                matchKey = key;
            }
        }
        return matchKey.trim();
    }

    /* True when the given birth date is at least 18 years ago */
    public static boolean getDateDifference(String birthDate) {
        Date date = null;
        boolean blnAllowed = false;
        // Locale.ENGLISH lets month abbreviations such as "Mar" parse no matter what the device
        // language is.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        try {
            date = sdf.parse(birthDate);
            Calendar calendar = Calendar.getInstance();
            // The cutoff is the current moment minus 18 years and keeps the current time of day. A
            // birth date exactly 18 years back parses to midnight, which falls before that cutoff,
            // so it passes.
            calendar.add(Calendar.YEAR, -18);
            blnAllowed = date.before(calendar.getTime());
        } catch (Exception e) {
            Log.d("", "");
        }
        return blnAllowed;
    }
}
