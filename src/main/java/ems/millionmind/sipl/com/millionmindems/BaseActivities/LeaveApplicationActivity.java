/*
 * Lets an employee build and submit a leave application. Two spinners pick the application type
 * and the reason, two date fields bound a range, and the add button expands that range into one
 * row per day, shown through Leave_Type_Recycler_Adapter. Saving validates the form again, then
 * requires the adapter to hold at least one row and a network connection. It then POSTs the
 * employee id, the form values and a JSON array of each day's date and type, read back from the
 * adapter's static list. A progress dialog covers the request, requests queued under
 * tag_string_req are cancelled when the screen is paused, stopped or destroyed, and a successful
 * reply resets the form and the day list.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class LeaveApplicationActivity extends AppCompatActivity {
    
    ProgressDialog pDialog;
    SharedPreferenceManager spManager;
    ConnectionDetector cd;
    AlertDialogManager alertDialog;
    DataBaseHandlerSelect dbSelect;
    DatePickerDialogManager datePicker;
    /**
     * Gates showing and dismissing the progress dialog; set in onCreate, onStart and onResume, cleared in
     * onPause, onStop and onDestroy.
     */
    boolean isActivityOnFront;
    
    @BindView(R.id.spinner_application_type)
    Spinner spinner_application_type;
    @BindView(R.id.spinner_leave_reason)
    Spinner spinner_leave_reason;
    @BindView(R.id.edit_text_fromDate)
    AppCompatEditText edit_text_fromDate;
    @BindView(R.id.edit_text_toDate)
    AppCompatEditText edit_text_toDate;
    @BindView(R.id.btnAddLeaveDates)
    AppCompatButton btnAddLeaveDates;
    @BindView(R.id.recycler_view_leave)
    RecyclerView recycler_view_leave;
    @BindView(R.id.llRecycler)
    LinearLayout llRecycler;
    
    /**
     * Index 0 is a placeholder prompt, and validateForm rejects a selection at position 0.
     */
    List<String> listApplicationType=new ArrayList<>();
    /**
     * Replaced in onCreate by the reasons read from the local database; validateForm also treats
     * its first entry as "nothing chosen".
     */
    List<String> listLeaveReason=new ArrayList<>();
    /**
     * The same tag is used to queue the save request and to cancel it in onPause, onStop and
     * onDestroy.
     */
    String tag_string_req="LeaveApplicationActivity";
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_application);
        ButterKnife.bind(this);
        // The action bar can be absent, depending on the theme, so it is checked before the up
        // arrow and title are set.
        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Leave Application");
        }
        
        // Set before any request can start, because showDialog and dismissDialog do nothing while
        // this flag is false.
        isActivityOnFront=true;
        
        dbSelect=new DataBaseHandlerSelect(this);
        datePicker=new DatePickerDialogManager(this);
        cd=new ConnectionDetector(this);
        spManager= new SharedPreferenceManager(this);
        alertDialog=new AlertDialogManager(this);
        
        
        
        // Reasons are filtered by the "Leave" category in the local database.
        listLeaveReason=dbSelect.getLeaveReason("Leave");
        listApplicationType.add("Select Application Type");
        listApplicationType.add("Against Absenteeism");
        listApplicationType.add("Planned Leave");
        // The placeholder is added first, so position 0 means no application type has been chosen
        // yet.
        bindSpinner( listApplicationType,spinner_application_type);
        bindSpinner( listLeaveReason,spinner_leave_reason);
    }
    
    protected void bindSpinner(List<String> dataList,Spinner spinnerType){
        // Any exception while the adapter is built or attached is ignored, and the spinner keeps
        // whatever adapter it already had.
        try{
            ArrayAdapter<String> adapter = new ArrayAdapter<String>( this, android.R.layout.simple_spinner_item,
                    dataList );
            adapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
            spinnerType.setAdapter( adapter );
        }catch(Exception ex){
        
        }
    }
    
    /**
     * One handler serves three views, with the view id picking the branch; each date field is
     * passed to DatePickerDialogManager so the picked date lands in that field.
     */
    @OnClick({R.id.edit_text_fromDate,R.id.edit_text_toDate,R.id.btnAddLeaveDates})
    public void onClick(View view){
        int id=view.getId();
        switch (id){
            case R.id.edit_text_fromDate:
                datePicker.showDatePickerDialog(edit_text_fromDate);
                break;
            case R.id.edit_text_toDate:
                datePicker.showDatePickerDialog(edit_text_toDate);
                break;
            case R.id.btnAddLeaveDates:
                // Validation comes first, so the range is known to be non-empty and ordered before
                // it is expanded. Each press rebuilds the day list from scratch, replacing any
                // rows and per-day types chosen earlier.
                if(validateForm()){
                    llRecycler.setVisibility( View.VISIBLE );
                    List<LeaveType> leaveDays = getDaysBetweenDates(edit_text_fromDate.getText().toString().trim(),edit_text_toDate.getText().toString().trim());
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    recycler_view_leave.setLayoutManager( layoutManager );
                    notifyDataChanged(leaveDays);
                }
                break;
        }
    }
    /**
     * A fresh adapter is attached on each call. The save path reads the rows back through the
     * adapter's static methods, not from the list passed here.
     */
    public void notifyDataChanged(List<LeaveType> list){
        Leave_Type_Recycler_Adapter adapter = new Leave_Type_Recycler_Adapter(this,list);
        recycler_view_leave.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.save_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        switch (id){
            // Checks run in order: form, then at least one added row, then connectivity. Each
            // failure shows its own message, and the event is still consumed by returning true.
            case R.id.action_Save:
                if(validateForm()){
                    if(Leave_Type_Recycler_Adapter.getListSize()==0){
                        Application.showToast(getResources().getString( R.string.leave_add_dates));
                    }else{
                        if(cd.isConnectingToInternet()){
                            saveLeaveDetail();
                        }else{
                            alertDialog.showDialog(getResources().getString( R.string.internet_connection_error_title),getResources().getString( R.string.internet_connection_error),false,null,null);
                        }
                    }
                }
                return true;
            // The up arrow closes the screen the same way the back key does.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    
    public void saveLeaveDetail(){
        // The dialog is shown before the request is queued, and both the success and the error
        // listener dismiss it.
        showDialog();
        StringRequest strReq = new StringRequest( Request.Method.POST,
                "https://hrms.example/API/EMSWebAPI/leaveEntry", new Response.Listener<String>() {
            
            @Override
            public void onResponse(String response) {
                dismissDialog();
                // This default message stays when the response is null, is not a JSON array, is
                // empty, or when reading a field throws.
                String message="Error while saving data, Please try again later";
                boolean isOk=false;
                if (response != null) {
                    try {
                        JSONArray jArray = new JSONArray( response );
                        if(jArray.length()!=0) {
                            JSONObject jObject = jArray.getJSONObject( 0 );
                            // State 1 marks success, and its Res text is optional. State 0 is a
                            // refusal explained by Res, and any other state is explained by Error.
                            // If a required field is missing, the catch below keeps the default
                            // message.
                            if( jObject.getInt( "State" ) == 1 ){
                                isOk=true;
                                try{
                                    message=jObject.getString( "Res" );
                                }catch(JSONException je){
                                
                                }
                            }else if( jObject.getInt( "State" ) == 0 ){
                                message=jObject.getString( "Res" );
                            }else {
                                message=jObject.getString( "Error" );
                            }
                        }
                    } catch( JSONException je ) {
                    
                    }
                }
                alertDialog.showDialog( getResources().getString( R.string.record_save_status_title ),message,false,null,null );
                // The form is cleared only on success, so a failed save can be retried with the
                // same input.
                if(isOk){
                    clearField();
                }
            }
        }, new Response.ErrorListener() {
            
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                // The error text comes from VolleyErrorList, so the cause of the Volley failure
                // decides what the user sees.
                alertDialog.showDialog( getResources().getString( R.string.internet_connection_error_title ),VolleyErrorList.getVolleyErrorStatus(error),false,null,null );
            }
        }) {
            
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                List<LeaveType> listLeaveType = Leave_Type_Recycler_Adapter.getProcessedLeaveList();
                // LEAVE_DAYS is the number of rows, whatever their type; a three-day range gives
                // 3.
                int count = listLeaveType.size();
                JSONArray details=new JSONArray(  );
    
                for (int i = 0; i < listLeaveType.size(); i++) {
                    try {
                        JSONObject object=new JSONObject(  );
                        object.put( "LeaveDate",listLeaveType.get( i ).LEAVE_DATE );
                        object.put( "LeaveType",listLeaveType.get( i ).LEAVE_TYPE );
                        details.put(object);
                    }catch(JSONException je){
                        je.printStackTrace();
                    }
                }
                Map<String, String> params = new HashMap<>();
                // The employee id comes from shared preferences.
                params.put( "EMPID", spManager.getCandidateID() );
                params.put( "LEAVE_APPLICATION_TYPE", spinner_application_type.getSelectedItem().toString().trim() );
                params.put( "LEAVE_DAYS", String.valueOf( count ) );
                params.put( "LEAVE_FROM", edit_text_fromDate.getText().toString().trim() );
                params.put( "LEAVE_TO", edit_text_toDate.getText().toString().trim() );
                params.put( "LEAVE_REASON", spinner_leave_reason.getSelectedItem().toString().trim() );
                params.put( "LEAVE_DETAIL", details.toString() );
                return params;
            }
        };
        
        // Adding request to request queue
        Application.getInstance().addToRequestQueue( strReq,tag_string_req );
    }
    
    /**
     * Position 0 puts both spinners back on their placeholders. The list returned by clearList is
     * handed to notifyDataChanged, so the recycler shows the emptied rows.
     */
    public void clearField(){
        spinner_application_type.setSelection( 0 );
        spinner_leave_reason.setSelection( 0 );
        edit_text_fromDate.getText().clear();
        edit_text_toDate.getText().clear();
        llRecycler.setVisibility( View.GONE );
        notifyDataChanged( Leave_Type_Recycler_Adapter.clearList() );
    }
    
    /**
     * Checks run in a fixed order; the first failure shows its toast and returns false, and later
     * checks are not reached.
     */
    public boolean validateForm(){
        if(spinner_application_type.getSelectedItemPosition()==0){
            Application.showToast(getResources().getString( R.string.leave_application_type));
            return false;
        }else if(spinner_leave_reason.getSelectedItemPosition()==0){
            Application.showToast(getResources().getString( R.string.leave_reason));
            return false;
        }else if(edit_text_fromDate.getText().toString().trim().isEmpty()){
            Application.showToast(getResources().getString( R.string.leave_from_date));
            return false;
        }else if(edit_text_toDate.getText().toString().trim().isEmpty()){
            Application.showToast(getResources().getString( R.string.leave_to_date));
            return false;
        }else if(CommonFunction.getDateDifference( edit_text_fromDate.getText().toString().trim(),edit_text_toDate.getText().toString().trim() )<0){
            Application.showToast(getResources().getString( R.string.leave_from_to_date_difference));
            return false;
        }else if(CommonFunction.getFromDateDifference( edit_text_fromDate.getText().toString().trim() )){// for Difference  between permitted date and From date difference for Leave Application
            Application.showToast(getResources().getString( R.string.leave_from_date_difference));
            return false;
        }else{
            return true;
        }
    }
    
    /**
     * Expands an inclusive range into "Full Day" rows, with POSITION counting from 0. For a
     * three-day range, the start row is added first. The loop then adds day two and day three, and
     * stops because the calendar now equals the end date and before() is false. That gives 3 rows
     * with positions 0 to 2. When start equals end, the loop never runs and one row results.
     */
    public static List<LeaveType> getDaysBetweenDates(String startdate, String enddate)
    {
        List<LeaveType> dates = new ArrayList<>();
        // The start row is added before any parsing, so even unparseable input yields one row
        // holding the raw start text.
        LeaveType leaveType=new LeaveType();
        leaveType.POSITION=0;
        leaveType.LEAVE_DATE=startdate;
        leaveType.LEAVE_TYPE="Full Day";
        dates.add(leaveType);
        
        // Locale.ENGLISH keeps the month abbreviations in the dd-MMM-yyyy pattern parseable
        // whatever the device locale is.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        
        try {
            calendar.setTime(sdf.parse(startdate));
            int i=0;
            // The end date is parsed again on every pass of the loop.
            while (calendar.getTime().before(sdf.parse(enddate)))
            {
                LeaveType leaveType1=new LeaveType();
                i++;
                calendar.add(Calendar.DATE, 1);
                leaveType1.POSITION=i;
                leaveType1.LEAVE_DATE=sdf.format(calendar.getTime());
                leaveType1.LEAVE_TYPE="Full Day";
                dates.add(leaveType1);
                
                System.out.println(calendar.getTime());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dates;
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        isActivityOnFront=true;
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        isActivityOnFront=true;
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is dismissed before the flag is cleared, because dismissDialog does nothing
        // once the flag is false.
        dismissDialog();
        isActivityOnFront=false;
        // Pending saves are cancelled so their callbacks are not delivered to a screen that is no
        // longer in front.
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        isActivityOnFront=false;
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityOnFront=false;
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }
    
    
    /**
     * Each call creates a new dialog, and only while the screen is in front. Because the dialog is
     * not cancelable, the user cannot dismiss it during the request.
     */
    public void showDialog(){
        if(isActivityOnFront){
            pDialog = new ProgressDialog(this);
            pDialog.setMessage( "Please wait..." );
            pDialog.setCancelable( false );
            pDialog.show();
        }
    }
    
    /**
     * When the screen is not in front, the dialog is left as it is.
     */
    public void dismissDialog(){
        if(isActivityOnFront){
            if(pDialog!=null)
                pDialog.dismiss();
        }
    }
    
    @Override
    public void onBackPressed(){
        finish();
    }
}
