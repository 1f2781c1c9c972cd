/*
 * Edits an employee's family-member records against a web API. State and relation lookups come
 * from the local database into spinners, and the existing family list is fetched with Volley into
 * a RecyclerView inside a sliding panel. Choosing a record with setRecordInFields fills the form
 * and stores its detail id in employeeFamilyDetailID; saveFamilyInfo posts the form with that id,
 * and clearForm resets it to "0". A successful save clears the form and refetches the list, and a
 * confirmed delete refetches it. Every request carries one tag so the lifecycle methods can cancel
 * them all, and isActivityOnFront controls whether the shared progress dialog may be shown or
 * dismissed.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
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
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import ems.millionmind.sipl.com.millionmindems.Adapter.Relation_Recycler_Adapter;
import ems.millionmind.sipl.com.millionmindems.Properties.EmployeeRelationInfo;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.applicationurl.ApplicationConfiguration;
import ems.millionmind.sipl.com.millionmindems.databases.DataBaseHandlerSelect;
import ems.millionmind.sipl.com.millionmindems.datepicker.DatePickerDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.CommonFunction;
import ems.millionmind.sipl.com.millionmindems.helpers.ConnectionDetector;
import ems.millionmind.sipl.com.millionmindems.helpers.ICustomClickListener;
import ems.millionmind.sipl.com.millionmindems.helpers.VolleyErrorList;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.ANCHORED;
import static com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.COLLAPSED;
import static com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.EXPANDED;

public class FamilyInfoActivity extends AppCompatActivity {
    @BindView(R.id.spinner_residing_with_employee)
    AppCompatSpinner spinner_residing_with_employee;
    @BindView(R.id.spinner_state)
    AppCompatSpinner spinner_state;
    @BindView(R.id.spinner_relation)
    AppCompatSpinner spinner_relation;
    @BindView(R.id.edit_text_name)
    AppCompatEditText edit_text_name;
    @BindView(R.id.edit_text_dob)
    AppCompatEditText edit_text_dob;
    @BindView(R.id.edit_text_address)
    AppCompatEditText edit_text_address;
    @BindView(R.id.edit_text_district)
    AppCompatEditText edit_text_district;
    @BindView(R.id.edit_text_percentage)
    AppCompatEditText edit_text_percentage;
    @BindView(R.id.checkbox_nominee)
    AppCompatCheckBox checkbox_nominee;
    @BindView(R.id.recycler_relation)
    RecyclerView recycler_relation;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout sliding_layout;
    @BindView(R.id.text_view_cancel)
    AppCompatTextView text_view_cancel;
    @BindView(R.id.llNoRecordFound) LinearLayout llNoRecordFound;

    DatePickerDialogManager datePicker;
    /**
     * Set to this activity in onCreate and onStart; none of the lifecycle methods here reset it.
     */
    public static FamilyInfoActivity instance;
    LinearLayoutManager linearLayoutManager;
    Relation_Recycler_Adapter relation_recycler_adapter;
    List<String> listState=new ArrayList<>();
    List<String> listRelation=new ArrayList<>();
    List<EmployeeRelationInfo> listFamily = new ArrayList<>();
    /**
     * Maps each state spinner label (the keys) to a state code; saveFamilyInfo looks up the
     * selected label here to fill STATE_CODE.
     */
    HashMap<String,String> hashMapState=new HashMap<>();
    /**
     * The values here are the relation spinner labels; saving reverses the lookup with
     * matchValueFromHashmap and sends the matching key as RELATION.
     */
    HashMap<String,String> hashMapRelation=new HashMap<>();
    AlertDialogManager alertDialogManager;
    ConnectionDetector cd;
    SharedPreferenceManager spManager;
    DataBaseHandlerSelect dbSelect;
    /**
     * Assigned in onCreateOptionsMenu; the panel listener in onCreate toggles its visibility.
     */
    MenuItem action_save;
    /**
     * Id of the record being edited, sent as EMPLOYEE_FAMILY_DETAIL_ID. setRecordInFields sets it
     * from a chosen record, and clearForm puts it back to "0", its starting value.
     */
    String employeeFamilyDetailID="0";
    ProgressDialog pDialog;
    /**
     * True from onCreate/onStart until onPause, onStop or onDestroy; showDialog and dismissDialog
     * do nothing while it is false.
     */
    boolean isActivityOnFront;
    /**
     * Attached to every request this activity queues, so one cancelPendingRequests call drops
     * fetch, save and delete requests alike.
     */
    String tag_string_req = FamilyInfoActivity.class.getSimpleName();

    @Override
    protected void onStart()
    {
        super.onStart();
        instance = this;
        isActivityOnFront = true;
    }
    @Override
    protected void onPause()
    {
        super.onPause();
        // dismissDialog checks isActivityOnFront, so the dialog has to be dismissed before the
        // flag is cleared; in the reverse order it would stay on screen.
        dismissDialog();
        isActivityOnFront = false;
        // Cancelling by tag stops any pending fetch, save or delete response from being delivered,
        // so no callback updates views or opens dialogs after the activity leaves the foreground.
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        isActivityOnFront = false;
        // Cancelling again costs nothing when nothing is pending and also drops any request queued
        // since onPause.
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityOnFront = false;
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_info);
        // Binding must follow setContentView because ButterKnife finds the @BindView ids in the
        // inflated layout; every view field used below depends on it.
        ButterKnife.bind(this);

        instance = this;
        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Family Info");
        }
        isActivityOnFront = true;
        sliding_layout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset)
            {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState state)
            {

                // Matches the panel state by enum name: the save item is hidden while the panel is
                // fully expanded and shown again once it collapses. Anchored or dragging states
                // leave it as it was.
                if(state.name().equals("COLLAPSED")){
                    action_save.setVisible(true);
                }
                else if(state.name().equals("EXPANDED")){
                    action_save.setVisible(false);
                }
            }
        });
        // Tapping the faded area collapses the panel, and through the listener above that brings
        // the save item back.
        sliding_layout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sliding_layout.setPanelState(COLLAPSED);
            }
        });
        cd = new ConnectionDetector(this);
        datePicker = new DatePickerDialogManager(FamilyInfoActivity.this);
        alertDialogManager = new AlertDialogManager(FamilyInfoActivity.this);
        spManager = new SharedPreferenceManager(this);
        dbSelect = new DataBaseHandlerSelect(this);
        // Lookups are read locally, so both spinners are filled before the network fetch returns.
        // The state spinner lists the map's keys in HashMap iteration order, and that order
        // decides which label sits at position 0.
        hashMapState = dbSelect.getState();
        listState = new ArrayList<>(hashMapState.keySet());
        bindSpinner(listState,spinner_state);
        hashMapRelation = dbSelect.getRelation();
        // Unlike states, relations show the map's values, so the key must be recovered when
        // saving.
        listRelation = new ArrayList<>(hashMapRelation.values());
        bindSpinner(listRelation,spinner_relation);
        // The fetch runs last, after both spinners are bound, because its success handler rebinds
        // the relation spinner.
        getEmployeeFamilyDetail();
    }
    /**
     * Loads one fetched record into the form for editing. It stores the record's id so the next
     * save targets that record, shows the cancel link, and moves each spinner to the position
     * CommonFunction.getIndex returns for the record's text.
     */
    public void setRecordInFields(EmployeeRelationInfo employeeRelationInfo){
        text_view_cancel.setVisibility(View.VISIBLE);

        employeeFamilyDetailID = employeeRelationInfo.EmpFamilyDetailID;
        edit_text_name.setText(employeeRelationInfo.Name);

        spinner_relation.setSelection(CommonFunction.getIndex(spinner_relation, employeeRelationInfo.Relation));
        edit_text_dob.setText(employeeRelationInfo.DOB);

        spinner_residing_with_employee.setSelection(CommonFunction.getIndex(spinner_residing_with_employee, employeeRelationInfo.IsResidingWithEmp));
        edit_text_address.setText(employeeRelationInfo.Address);
        edit_text_district.setText(employeeRelationInfo.District);
        spinner_state.setSelection(CommonFunction.getIndex(spinner_state, employeeRelationInfo.State));
        // Nominee is checked only when IsNominee equals "YES" ignoring case, e.g. "yes" or "Yes".
        // For any other value the percentage field is hidden and emptied so a value from an
        // earlier record is not carried over.
        checkbox_nominee.setChecked(employeeRelationInfo.IsNominee.equalsIgnoreCase("YES") ? true : false);
        if (checkbox_nominee.isChecked()) {
            edit_text_percentage.setEnabled(true);
            edit_text_percentage.setVisibility(View.VISIBLE);
            edit_text_percentage.setText(employeeRelationInfo.Percentage);
        } else {
            edit_text_percentage.setEnabled(false);
            edit_text_percentage.setVisibility(View.GONE);
            edit_text_percentage.getText().clear();
        }

        // Only an expanded or anchored panel is collapsed; the resulting state change reaches the
        // listener, which shows the save item again.
        if (sliding_layout != null && (sliding_layout.getPanelState() == EXPANDED || sliding_layout.getPanelState() == ANCHORED)) {
            sliding_layout.setPanelState(COLLAPSED);
        }
    }
    /**
     * Gives the spinner a new ArrayAdapter over the list, which also puts the selection back on
     * the first item. Any exception is only logged, and the spinner keeps whatever adapter it had.
     */
    protected void bindSpinner(List<String> countryList,Spinner spinner){
        try{
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(FamilyInfoActivity.this,android.R.layout.simple_spinner_item,countryList);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(dataAdapter);
        }catch(Exception ex){
            Log.e("Error"," "+ex.getMessage());
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflating here is what makes action_save available to the panel listener.
        getMenuInflater().inflate(R.menu.save_menu,menu);
        action_save = menu.findItem(R.id.action_Save);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_Save:
                // Connectivity is checked only before starting the save; failures during the
                // request are handled by the error listener in saveFamilyInfo.
                if(cd.isConnectingToInternet())
                    saveFamilyInfo();
                else
                    alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title),
                            getResources().getString(R.string.internet_connection_error),
                            false,
                            null,
                            null);
                return true;
            // The Up arrow finishes the activity the same way the back button does.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * One handler for three views bound by ButterKnife, told apart by view id.
     */
    @OnClick({R.id.edit_text_dob,R.id.checkbox_nominee, R.id.text_view_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_text_dob:
                // getDateDifference later parses this text as dd-MMM-yyyy, so the age check only
                // passes text in that form.
                datePicker.showDatePickerDialog(edit_text_dob);
                break;
            case R.id.checkbox_nominee:
                // The click arrives after the checkbox has toggled, so isChecked already reflects
                // the new state.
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
        }
    }
    /**
     * Returns the form to new-record mode. The id goes back to "0", every spinner to position 0
     * and every text field to empty; nominee is unchecked with the percentage field hidden, and
     * the cancel link is hidden. It is called by the cancel link and after a successful save.
     */
    public void clearForm(){
        employeeFamilyDetailID="0";
        edit_text_name.getText().clear();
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
     * Checks fields in screen order and stops at the first failure, showing that field's toast,
     * focusing it and returning false. Spinner position 0 counts as no choice for relation,
     * residing and state. A non-empty DOB must also pass getDateDifference, so text that will not
     * parse fails with the age message.
     */
    public boolean validate(){
        if (edit_text_name.getText().toString().isEmpty()) {
            Application.showToast(getResources().getString(R.string.first_name_validation));
            edit_text_name.requestFocus();
            return false;
        } else if (spinner_relation.getSelectedItemPosition() == 0) {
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
        }  else if (spinner_residing_with_employee.getSelectedItemPosition() ==0) {
            Application.showToast(getResources().getString(R.string.is_residing_with_emp_validation));
            spinner_residing_with_employee.requestFocus();
            return false;
        }
        else if (edit_text_address.getText().toString().isEmpty()) {
            Application.showToast(getResources().getString(R.string.address1_validation));
            edit_text_address.requestFocus();
            return false;
        } else if (edit_text_district.getText().toString().isEmpty()) {
            Application.showToast(getResources().getString(R.string.district_validation));
            edit_text_district.requestFocus();
            return false;
        } else if (spinner_state.getSelectedItemPosition()==0) {
            Application.showToast(getResources().getString(R.string.state_validation));
            spinner_state.requestFocus();
            return false;
        }
        else if (checkbox_nominee.isChecked() && edit_text_percentage.getText().toString().isEmpty()) {
            edit_text_percentage.requestFocus();
            return false;
        }

        return true;
    }
    /**
     * Reverse lookup that scans every entry and returns the trimmed key whose value equals the
     * given text. For example {" 7" -> "Mother"} with "Mother" gives "7". With duplicate values,
     * the last match in iteration order wins. With no match, an empty key is returned.
     */
    public String matchValueFromHashmap(HashMap<String, String> hashmap,String value){
        String matchKey="";
        for (Map.Entry<String, String> entry : hashmap.entrySet()) {
            if (entry.getValue().equals(value)) {
                matchKey = entry.getKey();
            }
        }
        return matchKey.trim();
    }
    /**
     * Returns true only when the dd-MMM-yyyy text, with English month names, parses to a moment
     * strictly earlier than now minus 18 years. A birthday falling on this day 18 years ago parses
     * to midnight, before the cutoff's current time of day, so it passes; a birth one day later
     * fails.
     */
    public static boolean getDateDifference(String DateOfBirth) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy",
                Locale.ENGLISH);
        boolean ageCheck = false;
        try {
            Date birthDate = sdf.parse(DateOfBirth);
            Calendar birthCalendar = Calendar.getInstance();
            // CUT DATE
            birthCalendar.add(Calendar.YEAR, -18);
            Date cutoffTime = birthCalendar.getTime();
            if (birthDate.before(cutoffTime)) {
                ageCheck = true;
            } else {
                ageCheck = false;
            }
        } catch (Exception e) {
            Log.d("", "");
        }
        return ageCheck;
    }
    /**
     * Shows the progress dialog and sends a GET with Token and EmpID headers. The JSON array in
     * the response rebuilds listFamily and the list view; a failed request shows an alert instead.
     */
    public void getEmployeeFamilyDetail(){
        showDialog();
        StringRequest strReq;
        strReq = new StringRequest(Request.Method.GET,
                "https://hrms.example/API/EMSWebAPI/getEmployeeFamilyDetail",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        if (response != null){
                            // Any body containing "Error" anywhere counts as a failure: the
                            // no-record view is shown and listFamily is left as it was.
                            if(!response.contains("Error")){
                                try{
                                    JSONArray jsonArray = new JSONArray(response);
                                    // Cleared before parsing so a refetch replaces the list
                                    // instead of appending. If an object is missing a key,
                                    // getString throws, and items parsed before it remain in the
                                    // list.
                                    listFamily.clear();
                                    if(jsonArray.length()>0){
                                        for (int i = 0; i <jsonArray.length(); i++){
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            EmployeeRelationInfo employeeRelationInfo = new EmployeeRelationInfo();
                                            // The numeric id is stored as text, the same form
                                            // employeeFamilyDetailID uses; the server's StateName
                                            // field fills State.
                                            employeeRelationInfo.EmpFamilyDetailID = String.valueOf(jsonObject.getInt("EmpFamilyDetailID"));
                                            employeeRelationInfo.Name = jsonObject.getString("Name");
                                            employeeRelationInfo.Relation = jsonObject.getString("Relation");
                                            employeeRelationInfo.DOB = jsonObject.getString("DOB");
                                            employeeRelationInfo.IsResidingWithEmp = jsonObject.getString("IsResidingWithEmp");
                                            employeeRelationInfo.District = jsonObject.getString("District");
                                            employeeRelationInfo.State = jsonObject.getString("StateName");
                                            employeeRelationInfo.Address = jsonObject.getString("Address");
                                            employeeRelationInfo.IsNominee = jsonObject.getString("IsNominee");
                                            employeeRelationInfo.Percentage = jsonObject.getString("Percentage");
                                            listFamily.add(employeeRelationInfo);
                                        }
                                    }
                                    if(listFamily.size()>0){
                                        llNoRecordFound.setVisibility(View.GONE);
                                        // A new adapter and layout manager are created on every
                                        // fetch that returns at least one record.
                                        relation_recycler_adapter = new Relation_Recycler_Adapter(FamilyInfoActivity.this,listFamily);
                                        recycler_relation.setAdapter(relation_recycler_adapter);
                                        linearLayoutManager = new LinearLayoutManager(FamilyInfoActivity.this);
                                        recycler_relation.setLayoutManager(linearLayoutManager);
                                    }else{
                                        llNoRecordFound.setVisibility(View.VISIBLE);
                                        // For an empty array, an existing adapter is notified so
                                        // it redraws after listFamily was cleared.
                                        if (relation_recycler_adapter != null)
                                            relation_recycler_adapter.notifyDataSetChanged();
                                    }
                                    // Rebinding puts the relation spinner back on its first item
                                    // after each successful parse.
                                    bindSpinner(listRelation,spinner_relation);
                                }catch(JSONException ex){
                                    // A body that fails to parse shows the no-record view.
                                    llNoRecordFound.setVisibility(View.VISIBLE);
                                    Log.e("Error"," "+ex.getMessage());
                                }
                            }else{
                                llNoRecordFound.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog();
                        // Network and HTTP failures show the message VolleyErrorList derives from
                        // the error, under the connection-error title.
                        alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title),
                                VolleyErrorList.getVolleyErrorStatus(error),
                                false,
                                null,
                                null);
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Token",ApplicationConfiguration.GetToken());
                headers.put("EmpID",spManager.getCandidateID());
                return headers;
            }

        };

        // Adding request to request queue
        Application.getInstance().addToRequestQueue(strReq, tag_string_req);
    }
    /**
     * Posts the form as a form-encoded body built in getParams. Field values are read now into
     * finals, but employeeFamilyDetailID is read from the field when Volley builds the body. This
     * request identifies the employee through EMP_ID in the body and overrides no headers.
     */
    public void saveFamilyInfo(){
        showDialog();
        final String empID = spManager.getCandidateID();
        final String relative_name = edit_text_name.getText().toString().trim();
        // The spinner shows relation values, so the matching map key is what gets sent.
        final String relation = matchValueFromHashmap(hashMapRelation,spinner_relation.getSelectedItem().toString());
        final String dob = edit_text_dob.getText().toString().trim();
        final String residing_with_employee = spinner_residing_with_employee.getSelectedItem().toString();
        final String address = edit_text_address.getText().toString().trim();
        final String district = edit_text_district.getText().toString().trim();
        // The spinner shows state labels, which are the map's keys; get returns the code sent as
        // STATE_CODE.
        final String state_code = hashMapState.get(spinner_state.getSelectedItem().toString());
        // Sent as "1" or "0", while fetched records carry IsNominee, which setRecordInFields
        // compares against "YES".
        final String isNominee = checkbox_nominee.isChecked() ? "1" : "0";
        // An empty field is sent as "0"; for example, an unchecked nominee with a cleared field
        // sends IS_NOMINEE "0" and PERCENTAGE "0".
        final String percentage = edit_text_percentage.getText().toString().isEmpty() ? "0" : edit_text_percentage.getText().toString().trim();

        StringRequest strReq;
        strReq = new StringRequest(Request.Method.POST,
                "https://hrms.example/API/EMSWebAPI/saveFamilyInfo",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        // The failure message stays in place for a null body or an empty array.
                        String strMessage =getResources().getString(R.string.record_save_status_fail);
                        boolean resultState =false;
                        if (response != null){
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                if (jsonArray.length() > 0){
                                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                                    // Only the first object is read. An "Error" key supplies the
                                    // message; otherwise the State boolean decides success and Res
                                    // gives the message either way. A missing State or Res throws,
                                    // and the exception message is shown.
                                    if(!jsonObject.has("Error")){
                                        if(jsonObject.getBoolean("State")){
                                            resultState = true;
                                            strMessage = jsonObject.getString("Res");
                                        }else{
                                            strMessage = jsonObject.getString("Res");
                                        }
                                    }else{
                                        strMessage = jsonObject.getString("Error");
                                    }
                                }
                            }catch (JSONException ex){
                                strMessage = ex.getMessage();
                            }
                        }
                        // After success, confirming the dialog clears the form and refetches, so
                        // the list shows the saved record and the form returns to new-record mode.
                        // After failure, the form is kept so it can be corrected.
                        if(resultState){
                            alertDialogManager.showDialog(getResources().getString(R.string.record_save_status_title),
                                    strMessage,
                                    false,
                                    new ICustomClickListener() {
                                        @Override
                                        public void onClick() {
                                            clearForm();
                                            getEmployeeFamilyDetail();
                                        }
                                    },
                                    null);
                        }else{
                            alertDialogManager.showDialog(getResources().getString(R.string.record_save_status_title),
                                    strMessage,
                                    false,
                                    new ICustomClickListener() {
                                        @Override
                                        public void onClick() {

                                        }
                                    },
                                    null);
                        }

                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog();
                        alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title),
                                VolleyErrorList.getVolleyErrorStatus(error),
                                false,
                                null,
                                null);
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> saveParams = new HashMap<String, String>();
                saveParams.put("EMPLOYEE_FAMILY_DETAIL_ID", employeeFamilyDetailID);
                saveParams.put("EMP_ID", empID);
                saveParams.put("NAME", relative_name);
                saveParams.put("RELATION", relation);
                saveParams.put("DOB", dob);
                saveParams.put("IS_RESIDING_WITH_EMP", residing_with_employee);
                saveParams.put("ADDRESS", address);
                saveParams.put("DISTRICT", district);
                saveParams.put("STATE_CODE", state_code);
                saveParams.put("IS_NOMINEE", isNominee);
                saveParams.put("PERCENTAGE", percentage);

                return saveParams;
            }

        };

        // Adding request to request queue
        Application.getInstance().addToRequestQueue(strReq, tag_string_req);
    }
    /**
     * Asks for confirmation first; the request is only built and queued inside the confirm
     * listener. Both ids travel as headers on a GET rather than in the URL.
     */
    public void deleteFamilyInfo(final String familyDetailID,final String empID){
        alertDialogManager.showDialog(getResources().getString(R.string.delete_confirmation_title) ,
                getResources().getString(R.string.delete_confirmation_family_msg),
                true,
                new ICustomClickListener() {
                    @Override
                    public void onClick() {
                        showDialog();
                        StringRequest strReq;
                        strReq = new StringRequest(Request.Method.GET,
                                "https://hrms.example/API/EMSWebAPI/deleteFamilyInfo",
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        dismissDialog();
                                        String strMessage =getResources().getString(R.string.record_save_status_fail);
                                        boolean resultState =false;
                                        if (response != null){
                                            try {
                                                JSONArray jsonArray = new JSONArray(response);
                                                if (jsonArray.length() > 0){
                                                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                                                    // Same response handling as saveFamilyInfo: the
                                                    // first object's Error, or else its State and Res,
                                                    // decide the message.
                                                    if(!jsonObject.has("Error")){
                                                        if(jsonObject.getBoolean("State")){
                                                            resultState = true;
                                                            strMessage = jsonObject.getString("Res");
                                                        }else{
                                                            strMessage = jsonObject.getString("Res");
                                                        }
                                                    }else{
                                                        strMessage = jsonObject.getString("Error");
                                                    }
                                                }
                                            }catch (JSONException ex){
                                                strMessage = ex.getMessage();
                                            }
                                        }
                                        if(resultState){
                                            alertDialogManager.showDialog(getResources().getString(R.string.record_save_status_title),
                                                    strMessage,
                                                    false,
                                                    new ICustomClickListener() {
                                                        @Override
                                                        public void onClick() {
                                                            // Success only refetches the list; the form is left
                                                            // as it is.
                                                            getEmployeeFamilyDetail();
                                                        }
                                                    },
                                                    null);
                                        }else{
                                            alertDialogManager.showDialog(getResources().getString(R.string.record_save_status_title),
                                                    strMessage,
                                                    false,
                                                    new ICustomClickListener() {
                                                        @Override
                                                        public void onClick() {

                                                        }
                                                    },
                                                    null);
                                        }

                                    }
                                },
                                new Response.ErrorListener() {

                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        dismissDialog();
                                        alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title),
                                                VolleyErrorList.getVolleyErrorStatus(error),
                                                false,
                                                null,
                                                null);
                                    }
                                }) {

                            @Override
                            public Map<String, String> getHeaders() throws AuthFailureError {
                                Map<String, String> headers = new HashMap<String, String>();
                                headers.put("Token", ApplicationConfiguration.GetToken());
                                headers.put("EmpFamilyDetailID", familyDetailID);
                                headers.put("EmpID", empID);
                                return headers;
                            }
                        };

                        // Adding request to request queue
                        Application.getInstance().addToRequestQueue(strReq, tag_string_req);
                    }
                },
                null);
    }
    /**
     * Creates a new non-cancelable ProgressDialog on each call, only while the activity is in
     * front. pDialog holds just the latest one, which is the one dismissDialog closes.
     */
    public  void showDialog(){
        if(isActivityOnFront) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    public void dismissDialog(){
        // Skipped while not in front, which is why onPause dismisses before clearing the flag.
        if(isActivityOnFront && pDialog!=null)
            pDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, skipping the default back handling, so the sliding panel does not
        // collapse first.
        finish();
    }
}
