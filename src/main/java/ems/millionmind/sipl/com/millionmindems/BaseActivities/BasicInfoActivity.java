/*
 * Presents and saves a candidate's basic profile form: names, contact numbers, birth date,
 * addresses, driving licence, state, hiring city, recruiter, key skills and the aadhar number. On
 * creation it loads the state, city, recruiter and skill lookups from the local database. It fills
 * the spinners with a placeholder at position zero and restores earlier answers from shared
 * preferences through getCandidateInfoLocal. Choosing a state rebuilds the hiring-city list in
 * place. The save item runs validateForm, maps shown names back to codes, posts the form with
 * Volley, and on success writes the values to the "Candidate" preferences and opens the candidate
 * or employee dashboard.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import ems.millionmind.sipl.com.millionmindems.FirebaseCloudMessaging.MyFirebaseInstanceIDService;
import ems.millionmind.sipl.com.millionmindems.Properties.City;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.applicationurl.ApplicationConfiguration;
import ems.millionmind.sipl.com.millionmindems.databases.DataBaseHandlerSelect;
import ems.millionmind.sipl.com.millionmindems.datepicker.DatePickerDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.ConnectionDetector;
import ems.millionmind.sipl.com.millionmindems.helpers.ICustomClickListener;
import ems.millionmind.sipl.com.millionmindems.helpers.VolleyErrorList;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The form views are bound by ButterKnife in onCreate, so the annotated fields stay null until
 * that call has run.
 */
public class BasicInfoActivity extends AppCompatActivity
{
    public static final String TAG = "BasicInfoActivity";
    /**
     * Static handle to the latest instance; it is assigned in onCreate and again in onStart.
     */
    public static BasicInfoActivity instance;
    /**
     * Set true in onCreate and onStart; onPause, onStop and onDestroy each set it false.
     */
    boolean isActivityOnFront;
    ProgressDialog pDialog;
    AlertDialogManager alertDialogManager;
    DataBaseHandlerSelect dbSelect;
    MenuItem action_save;
    ConnectionDetector cd;
    DatePickerDialogManager datePicker;
    /**
     * State names shown in spinner_state. They come from the keys of hashMapState, with the
     * placeholder inserted at index 0.
     */
    List<String> listState = new ArrayList();
    /**
     * City names shown in spinner_hiring_city. The adapter reads this same list object, so the
     * list is cleared and refilled rather than replaced.
     */
    List<String> listCity = new ArrayList();
    /**
     * Recruiter names, sorted ignoring case, with the placeholder at index 0.
     */
    List<String> listRecruiterNames = new ArrayList();
    /**
     * Skill names offered by the key-skills dialog, in the iteration order of hashMapKeySkills.
     */
    List<String> listKeySkills = new ArrayList();
    /**
     * Every city from the local database. Each rebuild of the city list filters it by STATE_CODE.
     */
    List<City> listComplexCity = new ArrayList<City>();
    /**
     * State name to state code. The names are shown, get(name) yields the code, and a stored code
     * is found with containsValue.
     */
    HashMap<String, String> hashMapState = new HashMap();
    /**
     * City code to city name, holding only the cities of the state last used to fill listCity.
     */
    HashMap<String, String> hashMapCity = new HashMap();
    /**
     * Recruiter ID to recruiter name. A stored ID is restored with containsKey, and on save a
     * chosen name is turned back into its ID.
     */
    HashMap<String, String> hashMapRecruiterDetials = new HashMap();
    /**
     * Skill ID to skill name. Names are shown in the dialog and IDs are sent to the server.
     */
    HashMap<String, String> hashMapKeySkills = new HashMap();
    SharedPreferenceManager spManager;
    /**
     * Tag put on the save request so the lifecycle methods can cancel it; it holds the same text
     * as TAG.
     */
    String tag_string_req = "BasicInfoActivity";
    /**
     * Names of the skills currently chosen, used to pre-check rows in the skills dialog. Later
     * assignments come from Arrays.asList, which gives a fixed-size list.
     */
    List<String> checkedItemList = new LinkedList<>();
    /**
     * Sent and stored on save, but validateForm puts no rule on it.
     */
    @BindView(R.id.edit_text_aadhar_number) AppCompatEditText edit_text_aadhar_number;
    @BindView(R.id.edit_text_name) AppCompatEditText edit_text_name;
    @BindView(R.id.edit_text_father_name) AppCompatEditText edit_text_father_name;
    @BindView(R.id.edit_text_contact_no) AppCompatEditText edit_text_contact_no;
    @BindView(R.id.edit_text_alternate_contact_no) AppCompatEditText edit_text_alternate_contact_no;
    @BindView(R.id.edit_text_dob) AppCompatEditText edit_text_dob;
    @BindView(R.id.edit_text_permanent_address) AppCompatEditText edit_text_permanent_address;
    @BindView(R.id.edit_text_permanent_address_pincode) AppCompatEditText edit_text_permanent_address_pincode;
    @BindView(R.id.edit_text_permanent_address_landmark) AppCompatEditText edit_text_permanent_address_landmark;
    @BindView(R.id.edit_text_present_address) AppCompatEditText edit_text_present_address;
    @BindView(R.id.edit_text_present_address_pincode) AppCompatEditText edit_text_present_address_pincode;
    @BindView(R.id.edit_text_present_address_landmark) AppCompatEditText edit_text_present_address_landmark;
    @BindView(R.id.edit_text_dl_no) AppCompatEditText edit_text_dl_no;
    @BindView(R.id.edit_text_dl_expiry_date) AppCompatEditText edit_text_dl_expiry_date;
    /**
     * Shows the chosen skill names joined by commas. Tapping it opens the multi-select dialog.
     */
    @BindView(R.id.edit_text_key_skills) AppCompatEditText edit_text_key_skills;

    @BindView(R.id.spinner_gender) Spinner spinner_gender;
    @BindView(R.id.spinner_state) Spinner spinner_state;
    @BindView(R.id.spinner_hiring_city) Spinner spinner_hiring_city;
    @BindView(R.id.spinner_recruiter_name) Spinner spinner_recruiter_name;

    /**
     * Clear button for the DL expiry date. validateForm shows it when a date exists without a DL
     * number, and tapping it clears the date and hides the button.
     */
    @BindView(R.id.img_clear_dl_expirydate) ImageView img_clear_dl_expirydate;

    TextWatcher textWatcher;

    /**
     * Scans every item and compares its text with myString, ignoring case. When several items
     * match, the last one wins; when none match, it returns 0, which is the placeholder on the
     * spinners here. Example: "delhi" against ["Select State Name*", "Delhi"] gives 1.
     */
    public static int getIndex(Spinner spinner, String myString){
        int index = 0;
        for (int i=0;i<spinner.getCount();i++){
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)){
                index = i;
            }
        }
        return index;
    }

    /**
     * Parses a dd-MMM-yyyy date with English month names and returns true only when it lies after
     * the present moment. The parsed date falls at midnight while now includes the time of day, so
     * today's date gives false and tomorrow's gives true.
     */
    public static boolean checkDlExpiryDate(String dlExpiryDate){
        boolean checkDate = false;
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        Date dateExpiry = null;
        Date dateToday = null;
        Calendar c = Calendar.getInstance();

        try
        {
            dateExpiry = sdf.parse(dlExpiryDate);
            dateToday = c.getTime();
            checkDate = dateExpiry.after(dateToday);

        }
        catch (Exception e)
        {
            // Any exception from parsing lands here, with checkDate still false, so the date is
            // treated as expired.
            Log.d("","");
        }
        return checkDate;
    }

    // True when the given date lies more than 18 years in the past
    public static boolean getDateDifference(String DOB){

        // Starts false, so an empty or unparseable birth date counts as under 18.
        boolean checkAge = false;
        Date date1 = null;
        Date date2;
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        try
        {
            date1 = sdf.parse(DOB);
            Calendar c = Calendar.getInstance();
            // Moves the calendar back 18 years from the current moment, keeping the time of day.
            // Example: at 10:00 on 15-Jun of year Y, "15-Jun-(Y-18)" parses to midnight, which is
            // before 10:00, so it passes; "16-Jun-(Y-18)" fails.
            c.add(Calendar.YEAR, -18);
            date2 = c.getTime();
            checkAge =  date1.before(date2);

        }
        catch (Exception e)
        {
            Log.d("","");
        }
        return checkAge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_info);
        // Binds every annotated view; all field access below depends on it.
        ButterKnife.bind(this);
        // Publishes this activity through the static field before any lookups run.
        instance = this;
        if(getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Update Profile");
        }
        isActivityOnFront = true;

        // Helpers for the local database, dialogs, date picking and preferences, each built with
        // this activity as context.
        dbSelect = new DataBaseHandlerSelect(this);
        alertDialogManager  = new AlertDialogManager(this);
        datePicker = new DatePickerDialogManager(this);
        spManager = new SharedPreferenceManager(this);

        // The lookups are loaded before any spinner is filled, because the spinner lists are
        // derived from them.
        hashMapState = dbSelect.getState();
        listComplexCity = dbSelect.getCity();
        hashMapRecruiterDetials = dbSelect.getRecruiterDetails();
        hashMapKeySkills = dbSelect.getKeySkills();

        // The placeholder at index 0 makes position 0 mean nothing chosen, which validateForm and
        // spinnerItemSelected rely on. State names keep HashMap key order and are not sorted.
        listState = new ArrayList<>(hashMapState.keySet());
        listState.add(0, "Select State Name*");

        listRecruiterNames = new ArrayList<>(hashMapRecruiterDetials.values());
        // Both names are lower-cased before comparing, so "b" sorts after "A".
        Collections.sort(listRecruiterNames, (String s1, String s2) -> s1.toLowerCase().compareTo(s2.toLowerCase()));

        listKeySkills = new ArrayList<>(hashMapKeySkills.values());

        // Prefills the city list for the state code stored in preferences, so
        // getCandidateInfoLocal can select a saved hiring city before the user picks any state.
        listCity.clear();
        for(int i = 0; i < listComplexCity.size(); i++){
            if(listComplexCity.get(i).STATE_CODE.equalsIgnoreCase(spManager.getCandidateStateCode())){
                hashMapCity.put(listComplexCity.get(i).CITY_CODE, listComplexCity.get(i).CITY_NAME);
                listCity.add(listComplexCity.get(i).CITY_NAME);
            }
        }
        // Added after filtering so the placeholder stays at index 0.
        listCity.add(0,"Select City Of Hiring*");
        // The hiring-city adapter is built on the listCity object itself. spinnerItemSelected
        // changes what it offers by clearing and refilling this list and notifying the adapter.
        bindSpinner(listState, spinner_state);
        bindSpinner(listCity, spinner_hiring_city);
        // Added after sorting so the placeholder is not sorted among the names.
        listRecruiterNames.add(0,"Select Recruiter Name");
        bindSpinner(listRecruiterNames, spinner_recruiter_name);
        cd = new ConnectionDetector(this);

        // When an OTP-verified number exists and no contact number is stored yet, the number goes
        // into the contact field and the field is disabled.
        String otpNumber = spManager.getOTPNo();
        String contactNumber = spManager.getCandidateContactNo();
        if (otpNumber != null && !otpNumber.equals("") && contactNumber != null && contactNumber.equalsIgnoreCase("")){
            edit_text_contact_no.setText(otpNumber);
            edit_text_contact_no.setEnabled(false);

            // Resets the OTP store, then writes the same number back with "OTPClear" set to "1".
            spManager.removeOTPMobileNoSharedPreference();
            SharedPreferences sp = getSharedPreferences("OTPMobileNo", MODE_PRIVATE);
            SharedPreferences.Editor spe = sp.edit();
            spe.putString("MobileNo", edit_text_contact_no.getText().toString().trim());
            spe.putString("OTPClear", "1");
            spe.commit();

            // Stores the number as the candidate's ContactNo and marks the record initialized, so
            // getCandidateInfoLocal below reads it back.
            sp = getSharedPreferences("Candidate", MODE_PRIVATE);
            spe = sp.edit();
            spe.putString("ContactNo", otpNumber);
            spe.putBoolean("Initialized", true);
            spe.commit();
        }

        // Restores saved answers only after the spinners have adapters, since it sets spinner
        // positions.
        getCandidateInfoLocal();
        // Pressing Next in the present-address landmark field jumps to the state spinner and opens
        // it.
        focusOnNextWidget(edit_text_present_address_landmark, spinner_state);
        // Device registration runs only for users whose stored type is not Employee;
        // getCandidateType must not return null here.
        if (!spManager.getCandidateType().equalsIgnoreCase("Employee")){
            getDeviceID();
        }
    }

    /**
     * The ArrayAdapter keeps a reference to the given list, so later edits to that list show after
     * notifyDataSetChanged. Any exception is only logged, and the spinner is then left without
     * this adapter.
     */
    protected void bindSpinner(List<String> listSpinner, Spinner spinner){
        try{
            ArrayAdapter dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, listSpinner);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(dataAdapter);
        }catch (Exception ex){
            Log.e("Error", ex.getMessage() + "");
        }
    }

    /**
     * Only spinner_state has a branch here, so selections on the city and recruiter spinners do
     * nothing in this handler.
     */
    @OnItemSelected({R.id.spinner_state,R.id.spinner_hiring_city,R.id.spinner_recruiter_name})
    public void spinnerItemSelected(Spinner spinner, int position)
    {
        if(spinner.getId() == R.id.spinner_state)
        {
            // A real state enables the city spinner and rebuilds its list for that state's code.
            if(position != 0)
            {
                spinner_hiring_city.setClickable(true);
                String selectedState = spinner_state.getItemAtPosition(position).toString();
                // The shown name becomes a code through hashMapState, and that code is compared
                // with each city's STATE_CODE, ignoring case.
                String getStateCode = hashMapState.get(selectedState);
                // The same list object held by the adapter is cleared and refilled, with the
                // placeholder first, and the adapter is then notified.
                listCity.clear();
                hashMapCity.clear();
                listCity.add(0,"Select City Of Hiring*");
                for(int i = 0; i < listComplexCity.size(); i++){
                    if(listComplexCity.get(i).STATE_CODE.equalsIgnoreCase(getStateCode)){
                        hashMapCity.put(listComplexCity.get(i).CITY_CODE, listComplexCity.get(i).CITY_NAME);
                        listCity.add(listComplexCity.get(i).CITY_NAME);
                    }
                }
                ((ArrayAdapter) spinner_hiring_city.getAdapter()).notifyDataSetChanged();
                // hellonow is 0 right after getCandidateInfoLocal restores a saved state, so the
                // next state selection handled keeps the restored city. Every later state change
                // puts the city back on its placeholder. Example: restore sets 0, that selection
                // sees 0 and raises it to 1, and a later user pick sees 1 and resets the city.
                if (hellonow != 0){
                    spinner_hiring_city.setSelection(0);
                }
                hellonow++;
            }else{
                // With the state placeholder chosen, the city returns to its placeholder and the
                // spinner cannot be clicked.
                spinner_hiring_city.setSelection(0);
                spinner_hiring_city.setClickable(false);
            }
        }
    }
    @Override
    protected void onStart()
    {
        super.onStart();
        isActivityOnFront = true;
        // Re-publishes this instance each time the activity becomes visible again.
        this.instance = this;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        isActivityOnFront = false;
        // Cancels queued requests carrying tag_string_req when the activity leaves the foreground.
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        isActivityOnFront = false;
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        isActivityOnFront = false;
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    @Override
    public void onBackPressed()
    {
        // Closes the screen directly rather than calling the default back handling.
        finish();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Runs each time the menu is prepared. For Employee users it reloads the form from
        // preferences and hides Save, so they get no Save item; other users see it.
        action_save =  menu.findItem(R.id.action_Save);
        if(spManager.getCandidateType().equalsIgnoreCase("Employee")){
            getCandidateInfoLocal();
            action_save.setVisible(false);
        } else{
            action_save.setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflates save_menu; onPrepareOptionsMenu then decides whether its Save item is shown.
        getMenuInflater().inflate(R.menu.save_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        switch(menuItem.getItemId())
        {
            case R.id.action_Save:
                // Save checks connectivity first. When offline it only shows an error dialog, and
                // the form is neither validated nor sent.
                if(cd.isConnectingToInternet())
                    saveCandidateBasicInfo();
                else
                    alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title), getResources().getString(R.string.internet_connection_error), false, null, null);
                return true;
            // The Up arrow closes the screen just like Back.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, showing that field's toast,
     * moving focus there and returning false. Name, father's name, contact number, birth date and
     * state are always required. The hiring city is required unless the stored candidate name is
     * "Admin" in any case, and the recruiter and skills are never required.
     */
    public boolean validateForm(){
        boolean isValidated = true;
        if (edit_text_name.getText().toString().trim().isEmpty())
        {
            Application.showToast(getResources().getString(R.string.first_name_validation));
            isValidated = false;
            edit_text_name.requestFocusFromTouch();
            return isValidated;
        }
        if (edit_text_father_name.getText().toString().trim().isEmpty())
        {
            Application.showToast(getResources().getString(R.string.father_name_validation));
            isValidated = false;
            edit_text_father_name.requestFocusFromTouch();
            return isValidated;
        }
        if (edit_text_contact_no.getText().toString().trim().isEmpty())
        {
            Application.showToast(getResources().getString(R.string.contact_no_validation));
            isValidated = false;
            edit_text_contact_no.requestFocusFromTouch();
            return isValidated;
        }
        // Measures the untrimmed text, so surrounding spaces count toward the required 10
        // characters.
        if (edit_text_contact_no.getText().toString().length() != 10)
        {
            Application.showToast(getResources().getString(R.string.mobile_validation));
            isValidated = false;
            edit_text_contact_no.requestFocusFromTouch();
            return isValidated;
        }
        // The alternate number is optional. When given, it must be 10 characters and must differ
        // from the main number after trimming.
        if (!edit_text_alternate_contact_no.getText().toString().trim().isEmpty())
        {
            if (edit_text_alternate_contact_no.getText().toString().length() != 10)
            {
                Application.showToast(getResources().getString(R.string.mobile_validation));
                isValidated = false;
                edit_text_alternate_contact_no.requestFocusFromTouch();
                return isValidated;
            }

            if (edit_text_alternate_contact_no.getText().toString().trim().equals(edit_text_contact_no.getText().toString().trim()))
            {
                Application.showToast(getResources().getString(R.string.alternate_no_validation));
                isValidated = false;
                edit_text_alternate_contact_no.requestFocusFromTouch();
                return isValidated;
            }

        }
        if (edit_text_dob.getText().toString().trim().isEmpty())
        {
            Application.showToast(getResources().getString(R.string.dob_validation));
            isValidated = false;
            edit_text_dob.requestFocusFromTouch();
            // performClick reopens the date picker, so the user can choose a date straight away.
            edit_text_dob.performClick();
            return isValidated;
        }
        // The age rule comes from getDateDifference; an unparseable date also fails it.
        if (!getDateDifference(edit_text_dob.getText().toString().trim()))
        {
            Application.showToast(getResources().getString(R.string.age_validation));
            isValidated = false;
            edit_text_dob.requestFocusFromTouch();
            edit_text_dob.performClick();
            return isValidated;
        }

        // Pincodes are optional, but an entered pincode must be exactly 6 characters.
        if (edit_text_permanent_address_pincode.getText().toString().isEmpty() == false && edit_text_permanent_address_pincode.getText().toString().length() != 6)
        {
            Application.showToast(getResources().getString(R.string.pincode_validation_digit));
            isValidated = false;
            edit_text_permanent_address_pincode.requestFocusFromTouch();
            return isValidated;
        }

        if (edit_text_present_address_pincode.getText().toString().isEmpty() == false && edit_text_present_address_pincode.getText().toString().length() != 6)
        {
            Application.showToast(getResources().getString(R.string.pincode_validation_digit));
            isValidated = false;
            edit_text_present_address_pincode.requestFocusFromTouch();
            return isValidated;
        }

        if (spinner_state.getSelectedItemPosition() == 0)
        {
            Application.showToast(getResources().getString(R.string.state_validation));
            isValidated = false;
            spinner_state.requestFocusFromTouch();
            return isValidated;
        }
        else if (spinner_hiring_city.getSelectedItemPosition() == 0 && !spManager.getCandidateName().equalsIgnoreCase("Admin"))
        {
            Application.showToast(getResources().getString(R.string.city_validation));
            isValidated = false;
            spinner_hiring_city.requestFocusFromTouch();
            return isValidated;
        }

        // The DL number and expiry date go together: a number needs a date, and a date needs a
        // number.
        if (edit_text_dl_no.getText().toString().isEmpty() == false && edit_text_dl_expiry_date.getText().toString().trim().isEmpty())
        {
            Application.showToast(getResources().getString(R.string.dl_expirydate_validation));
            isValidated = false;
            edit_text_dl_expiry_date.requestFocusFromTouch();
            edit_text_dl_expiry_date.performClick();
            return isValidated;
        }
        if (edit_text_dl_expiry_date.getText().toString().isEmpty() == false && edit_text_dl_no.getText().toString().isEmpty())
        {
            Application.showToast(getResources().getString(R.string.dl_number_validation));
            isValidated = false;
            edit_text_dl_no.requestFocusFromTouch();
            // Reveals the clear button so the user can drop the date instead of typing a number.
            img_clear_dl_expirydate.setVisibility(View.VISIBLE);
            return isValidated;
        }
        // An entered expiry date must also lie after the present moment, as checked by
        // checkDlExpiryDate.
        if (edit_text_dl_expiry_date.getText().toString().isEmpty() == false && checkDlExpiryDate(edit_text_dl_expiry_date.getText().toString()) == false){
            Application.showToast(getResources().getString(R.string.dl_expirydate_check_validation));
            isValidated = false;
            edit_text_dl_expiry_date.requestFocusFromTouch();
            edit_text_dl_expiry_date.performClick();
            return isValidated;

        }

        return isValidated;
    }

    @OnClick({R.id.edit_text_dob, R.id.edit_text_dl_expiry_date, R.id.img_clear_dl_expirydate,R.id.edit_text_key_skills})
    public void onClick(View v)
    {
        switch(v.getId()) {
            case R.id.edit_text_dob:
                // Opens the picker for the birth date, handing DatePickerDialogManager the target
                // field and the permanent-address field.
                datePicker.showDatePickerDialog(edit_text_dob, edit_text_permanent_address);
                break;
            case R.id.edit_text_dl_expiry_date:
                // The expiry picker opens only once a DL number is typed; otherwise a toast asks
                // for the number.
                if (edit_text_dl_no.getText().toString().trim().isEmpty() == false)
                    datePicker.showDatePickerDialog(edit_text_dl_expiry_date);
                else{
                    Application.showToast(getResources().getString(R.string.dl_number_validation));
                    edit_text_dl_no.setFocusable(true);
                }
                break;
            case R.id.img_clear_dl_expirydate:
                // Clearing the date also hides the button until validateForm shows it again.
                edit_text_dl_expiry_date.setText("");
                img_clear_dl_expirydate.setVisibility(View.GONE);
                break;
            case R.id.edit_text_key_skills:
                // Opens the dialog with the skills in checkedItemList pre-checked.
                multipleSelectionKeySkills(listKeySkills, checkedItemList);
                break;
        }


    }

    /**
     * Reverse lookup: returns the trimmed key whose value equals keyData exactly, matching case,
     * or "" when no value matches. With duplicate values, the key returned depends on HashMap
     * iteration order. Example: {"12":"North"} and "North" give "12". Used to turn shown city,
     * recruiter and skill names into their codes.
     */
    public String matchValueFromHashmap(HashMap<String, String> hashMap, String keyData){
        String key = "";
        for (Map.Entry<String, String> entry:
                hashMap.entrySet()) {
            if (entry.getValue().equals(keyData))
            {
                key = entry.getKey();
            }
        }
        return key.trim();
    }

    /**
     * Forward lookup by exact key. It matches get, except that a missing key gives "" and the
     * value is trimmed. Used for state name to code, and for city code and recruiter ID to names.
     */
    public String matchKeyFromHashmap(HashMap<String, String> hashMap, String keyData){
        String value = "";
        for (Map.Entry<String, String> entry:
                hashMap.entrySet()) {
            if (entry.getKey().equals(keyData))
            {
                value = entry.getValue();
            }
        }
        return value.trim();
    }

    /**
     * Counter read and incremented by spinnerItemSelected; getCandidateInfoLocal resets it to 0
     * after restoring a saved state.
     */
    int hellonow = 0;
    /**
     * Reacts only to the Next action, but returns true for every action, so other editor actions
     * on this field are consumed as well.
     */
    public void focusOnNextWidget(EditText editText1, Spinner spinner1){
        editText1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // Focus leaves the text field before the spinner takes it, and performClick
                    // opens the spinner's dropdown.
                    v.clearFocus();
                    spinner1.requestFocusFromTouch();
                    spinner1.performClick();
                }
                return true;
            }
        });
    }

    /**
     * Copies the saved candidate record from preferences into the form when one exists. Several
     * fields are filled only if the field before them ended up non-empty, and most are then set
     * again further down, so the later assignment is what remains. The literal text "null" is
     * treated as no value in many of these checks.
     */
    public void getCandidateInfoLocal(){
        if (spManager.getSharedPreferenceExistence()){
            edit_text_name.setText(spManager.getCandidateName());
            // Father's name is filled only when a name was loaded, and the contact number only
            // when father's name is present.
            if(!edit_text_name.getText().toString().isEmpty()){
                edit_text_father_name.setText(spManager.getCandidateFatherName());
            }
            if(!edit_text_father_name.getText().toString().isEmpty()){
                edit_text_contact_no.setText(spManager.getCandidateContactNo());
            }
            //alternate number
            if (spManager.getCandidateAlternateContactNo() !=null && !spManager.getCandidateAlternateContactNo().equals("null")) {
                edit_text_alternate_contact_no.setText(spManager.getCandidateAlternateContactNo());
            }

            edit_text_dob.setText(spManager.getCandidateDOB());
            if (!edit_text_dob.getText().toString().isEmpty()){
                edit_text_permanent_address.setText(spManager.getCandidatePermanentAddress1());
            }

            String permanentPincode = spManager.getCandidatePermanentPincode();
            // The pincode read here must not be null, since equals is called on it.
            edit_text_permanent_address_pincode.setText(permanentPincode.equals("null")?"":permanentPincode);
            edit_text_permanent_address_landmark.setText(spManager.getCandidatePermanentLandmark());
            edit_text_present_address.setText(spManager.getCandidatePresentAddress());
            edit_text_present_address_pincode.setText(spManager.getCandidatePresentPincode());
            edit_text_present_address_landmark.setText(spManager.getCandidatePresentLandmark());
            edit_text_dl_no.setText(spManager.getCandidateDLNo() == null ? "" : spManager.getCandidateDLNo());
            edit_text_dl_expiry_date.setText(spManager.getCandidateDLExpiryDate());

            // Second pass over contact, alternate number, addresses and DL fields, now filtering
            // out null and "null". Where the later check fails for the present pincode or a DL
            // field, the first-pass value stays.
            edit_text_contact_no.setText(spManager.getCandidateContactNo());
            if(!edit_text_contact_no.getText().toString().isEmpty()){
                edit_text_alternate_contact_no.setText(spManager.getCandidateAlternateContactNo() == null || spManager.getCandidateAlternateContactNo().equals("null") ? "" : spManager.getCandidateAlternateContactNo());
            }


            edit_text_permanent_address.setText(spManager.getCandidatePermanentAddress1());
            edit_text_permanent_address_pincode.setText(spManager.
                    getCandidatePermanentPincode() == null || spManager.getCandidatePermanentPincode().equals("null")?"":spManager.getCandidatePermanentPincode());
            edit_text_permanent_address_landmark.setText(spManager.getCandidatePermanentLandmark());
            edit_text_present_address.setText(spManager.getCandidatePresentAddress());
            if (spManager.getCandidatePresentPincode() !=null && !spManager.getCandidatePresentPincode().equals("null")) {
                edit_text_present_address_pincode.setText(spManager.getCandidatePresentPincode());
            }
            edit_text_present_address_landmark.setText(spManager.getCandidatePresentLandmark());

            if (spManager.getCandidateDLNo() !=null && !spManager.getCandidateDLNo().equals("null")) {
                edit_text_dl_no.setText(spManager.getCandidateDLNo());
            }
            if (spManager.getCandidateDLExpiryDate() !=null && !spManager.getCandidateDLExpiryDate().equals("null")) {
                edit_text_dl_expiry_date.setText(spManager.getCandidateDLExpiryDate());
            }

            // The stored state code is matched among the map's values, turned back into its state
            // name, and that name is selected by position.
            if(!spManager.getCandidateStateCode().isEmpty()){
                if(hashMapState.containsValue(spManager.getCandidateStateCode())) {
                    spinner_state.setSelection(getIndex(spinner_state, matchValueFromHashmap(hashMapState,spManager.getCandidateStateCode())));
                    // Resets the counter so the state selection this triggers does not clear the
                    // city restored below.
                    hellonow = 0;
                }
            }

            if(!spManager.getCandidateCityCode().isEmpty()){
                // hashMapCity holds only one state's cities, so a stored city code outside it is
                // not restored.
                if(hashMapCity.containsKey(spManager.getCandidateCityCode())) {

                    spinner_hiring_city.setSelection(getIndex(spinner_hiring_city, matchKeyFromHashmap(hashMapCity, spManager.getCandidateCityCode())));
                }
            }
            if(!spManager.getCandidateRecruiterID().isEmpty()){
                // The recruiter is restored only when its ID exists in the local recruiter table.
                if(hashMapRecruiterDetials.containsKey(spManager.getCandidateRecruiterID())) {
                    spinner_recruiter_name.setSelection(getIndex(spinner_recruiter_name, matchKeyFromHashmap(hashMapRecruiterDetials, spManager.getCandidateRecruiterID())));
                }
            }
            if(spManager.getCandidateKeySkillIDs() !=null && !spManager.getCandidateKeySkillIDs().trim().equals("null")){
                // Shows the stored skill text as it is and splits it on commas to pre-check the
                // dialog; a value without a comma becomes a one-element list.
                edit_text_key_skills.setText(spManager.getCandidateKeySkillIDs());
                checkedItemList = Arrays.asList(spManager.getCandidateKeySkillIDs().contains(",") ? spManager.getCandidateKeySkillIDs().split(",") : new String[]{spManager.getCandidateKeySkillIDs()});
            }
            if(spManager.getAadharNumber() !=null && !spManager.getAadharNumber().trim().equalsIgnoreCase("null")){
                edit_text_aadhar_number.setText(spManager.getAadharNumber());
            }
        }
        // Runs on every call, even with no saved record: it resets the OTP store and records the
        // current contact number with "OTPClear" set to "1".
        spManager.removeOTPMobileNoSharedPreference();
        SharedPreferences sp = getSharedPreferences("OTPMobileNo", MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        spe.putString("MobileNo", edit_text_contact_no.getText().toString().trim());
        spe.putString("OTPClear", "1");
        spe.commit();
    }

    /**
     * Builds a dialog around a multi-choice ListView of listSkills. Rows whose trimmed name
     * appears in alreadySelected start checked. Any exception while building or showing the dialog
     * is only logged.
     */
    protected void multipleSelectionKeySkills(List<String> listSkills, List<String> alreadySelected){
        try{
            AlertDialog.Builder listBuilder = new AlertDialog.Builder(this);
            listBuilder.setTitle("Select Key Skills");

            final ListView listCheck = new ListView(this);
            listCheck.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            listBuilder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // Okay joins the checked names in list order with commas and writes the result
                    // to the skills field. Example: checking "Welding" and then "Driving" further
                    // down gives "Welding,Driving". The split names become checkedItemList for the
                    // next opening.
                    String checkedkeys = "";
                    for (int i = 0; i < listCheck.getCount(); i++){
                        if(listCheck.isItemChecked(i)){
                            checkedkeys += checkedkeys.equals("") ? (String)listCheck.getItemAtPosition(i) : "," + (String)listCheck.getItemAtPosition(i);
                        }
                        checkedItemList = Arrays.asList(checkedkeys.contains(",") ? checkedkeys.split(",") : new String[]{checkedkeys});
                    }
                    edit_text_key_skills.setText(checkedkeys);
                    dialog.dismiss();
                }
            });

            listBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // Cancel closes the dialog and leaves both the skills field and
                    // checkedItemList unchanged.
                    dialog.cancel();
                }
            });
            ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, listSkills) ;
            listCheck.setAdapter(listAdapter);
            // Marks each previously chosen name by its position in listSkills, so earlier
            // selections show as checked.
            if(alreadySelected.size() > 0){
                for(int i = 0; i < alreadySelected.size(); i++){
                    int getIndex = listSkills.indexOf(alreadySelected.get(i).trim());
                    listCheck.setItemChecked(getIndex, true);
                }
            }

            listBuilder.setView(listCheck);
            AlertDialog listDialog = listBuilder.create();
            listDialog.show();

        }catch (Exception ex){
            Log.e("Error", ex.getMessage());
        }
    }

    /**
     * Sends the form only when validateForm passes. Shown names are turned back into codes, each
     * value is copied into a final local for the anonymous request classes, and the request is
     * queued with tag_string_req. The response leads either to a success dialog that opens a
     * dashboard or to a failure dialog that keeps the form open.
     */
    public void saveCandidateBasicInfo() {
        String CandidateID;
        String candidateName;
        String fatherName;
        String contactNo;
        String alternate_contact_no;
        String dob;
        String permanent_address_1;
        String permanent_pincode;
        String permanent_landmark;
        String present_address_1;
        String present_pincode;
        String present_landmark;

        String stateCode;
        String cityCode;
        String DLNo;
        String DLExpiryDate;
        String RecruiterID;
        String SkillsID;
        boolean isValidated;

        isValidated = validateForm();
        if(isValidated) {
            SharedPreferences sp = getSharedPreferences("Candidate", MODE_PRIVATE);
            // CandidateID falls back to "0" when none is stored.
            CandidateID = sp.getString("CandidateID", "0");
            candidateName = edit_text_name.getText().toString().trim();
            fatherName = edit_text_father_name.getText().toString().trim();
            contactNo = edit_text_contact_no.getText().toString().trim();
            alternate_contact_no = edit_text_alternate_contact_no.getText().toString().trim();
            dob = edit_text_dob.getText().toString().trim();
            permanent_address_1 = edit_text_permanent_address.getText().toString().trim();
            permanent_pincode = edit_text_permanent_address_pincode.getText().toString().trim();
            permanent_landmark = edit_text_permanent_address_landmark.getText().toString().trim();
            present_address_1 = edit_text_present_address.getText().toString().trim();
            present_pincode = edit_text_present_address_pincode.getText().toString().trim();
            present_landmark = edit_text_present_address_landmark.getText().toString().trim();

            // Placeholder selections are not keys or values in these maps, so their lookups give
            // "".
            stateCode = matchKeyFromHashmap(hashMapState, spinner_state.getSelectedItem().toString());
            cityCode = matchValueFromHashmap(hashMapCity, spinner_hiring_city.getSelectedItem().toString());
            DLNo = edit_text_dl_no.getText().toString().trim();
            DLExpiryDate = edit_text_dl_expiry_date.getText().toString().trim();
            RecruiterID = matchValueFromHashmap(hashMapRecruiterDetials, spinner_recruiter_name.getSelectedItem().toString());
            // Splits the skills field on commas and maps each name to its ID. Example:
            // "Welding,Driving" with {"7":"Welding","9":"Driving"} gives "7,9".
            String[] checkedKeys = edit_text_key_skills.getText().toString().contains(",")? edit_text_key_skills.getText().toString().trim().split(","): new String[]{edit_text_key_skills.getText().toString().trim()};
            SkillsID = "";
            for (int i = 0; i < checkedKeys.length; i++){
                SkillsID += SkillsID.equals("") ? matchValueFromHashmap(hashMapKeySkills, checkedKeys[i].toString().trim()) : "," + matchValueFromHashmap(hashMapKeySkills, checkedKeys[i].toString().trim());
            }

            String type = spManager.getCandidateType();
            // A blank stored type is sent as "Candidate".
            type = type.trim().equalsIgnoreCase("") ? "Candidate" : type;

            // Final copies let the response listener and getParams read these values when Volley
            // calls them later.
            final String CandidateID_Recieve = CandidateID;
            final String CandidateName_recieve = candidateName.trim();
            final String FatherName_recieve = fatherName.trim();
            final String ContactNo_recieve = contactNo.trim();
            final String AlternateContactNo_recieve = alternate_contact_no.trim();
            final String DOB_recieve = dob.trim();
            final String PermanentAddress1_recieve = permanent_address_1.trim();
            final String PermanentPincode_recieve = permanent_pincode.trim();
            final String PermanentLandmark_recieve = permanent_landmark.trim();

            final String PresentAddress1_recieve = present_address_1.trim();
            final String PresentPincode_recieve = present_pincode.trim();
            final String PresentLandmark_recieve = present_landmark.trim();
            final String HiringCityCode_recieve = cityCode.trim();
            final String DLNO_recieve = DLNo.trim();
            final String DLExpiryDate_recieve = DLExpiryDate.trim();
            final String RecruiterID_recieve = RecruiterID.trim();
            final String SkillsID_recieve = SkillsID.trim();
            final String TYPE_recieve = type;
            final String AadharNumber_recieve = edit_text_aadhar_number.getText().toString().trim();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://hrms.example/API/EMSWebAPI/saveUpdateCandidateBasicInfo", new Response.Listener<String>()
            {
                @Override
                public void onResponse(String response)
                {
                    boolean isSaved = false;
                    // Default failure text, kept when the response is null or the array is empty.
                    String message = getResources().getString(R.string.record_save_status_fail);

                    if (response != null)
                    {
                        JSONArray jsonArray;
                        try
                        {
                            // The body must be a JSON array, and only its first object is read.
                            jsonArray = new JSONArray(response);
                            if (jsonArray.length() > 0)
                            {
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                // An "Error" key takes precedence. Otherwise the boolean "State"
                                // tells whether the save succeeded, and "Res" carries the message
                                // either way.
                                if (!jsonObject.has("Error"))
                                {
                                    if (jsonObject.getBoolean("State"))
                                    {
                                        // On success every saved value goes into the "Candidate"
                                        // preferences for getCandidateInfoLocal and later screens.
                                        // Candidate code, ID, key skill IDs, type and appointment
                                        // URL come from the response, not from the form.
                                        spManager.removeOTPMobileNoSharedPreference();
                                        isSaved = true;
                                        message = jsonObject.getString("Res");
                                        SharedPreferences sp = getSharedPreferences("Candidate", MODE_PRIVATE);
                                        SharedPreferences.Editor spe = sp.edit();
                                        spe.putBoolean("Initialized", true);
                                        spe.putBoolean("BasicInfoUpdateStatus", true);
                                        spe.putString("CandidateCode", jsonObject.getString("CandidateCode"));
                                        spe.putString("CandidateID", String.valueOf(jsonObject.getInt("CandidateID")));
                                        // The same server ID is stored under both CandidateID and
                                        // CandidateID_EMS.
                                        spe.putString("CandidateID_EMS", String.valueOf(jsonObject.getInt("CandidateID")));

                                        spe.putString("CandidateName", CandidateName_recieve);
                                        spe.putString("FatherName", FatherName_recieve);
                                        spe.putString("DOB", DOB_recieve);
                                        spe.putString("ContactNo", ContactNo_recieve);

                                        spe.putString("AlternateContactNo", AlternateContactNo_recieve);
                                        spe.putString("PermanentAddress1", PermanentAddress1_recieve);
                                        spe.putString("PermanentPincode", PermanentPincode_recieve);
                                        spe.putString("PermanentLandmark", PermanentLandmark_recieve);
                                        spe.putString("PresentAddress", PresentAddress1_recieve);
                                        spe.putString("PresentPincode", PresentPincode_recieve);
                                        spe.putString("PresentLandmark", PresentLandmark_recieve);
                                        spe.putString("RecruiterID", RecruiterID_recieve);
                                        spe.putString("KeySkillIDs", jsonObject.getString("JobSkils"));
                                        spe.putString("CityCode", HiringCityCode_recieve);
                                        // The state code is kept only in local preferences;
                                        // getParams does not send it.
                                        spe.putString("StateCode", stateCode);
                                        spe.putString("DLNo", DLNO_recieve);
                                        spe.putString("DLExpiryDate", DLExpiryDate_recieve);
                                        spe.putString("CandidateType", jsonObject.getString("CandidateType"));
                                        spe.putString("AppointmentURL", jsonObject.getString("AppointmentURL"));
                                        spe.putString("AadharNumber", AadharNumber_recieve);
                                        spe.commit();
                                        // Refreshes the form from the just-written preferences,
                                        // then registers the device for users who are not
                                        // Employee.
                                        getCandidateInfoLocal();
                                        if (!spManager.getCandidateType().equalsIgnoreCase("Employee")){
                                            getDeviceID();
                                        }
                                    } else
                                        message = jsonObject.getString("Res");
                                } else
                                {
                                    message = jsonObject.getString("Error");
                                }
                            }
                        } catch (JSONException e)
                        {
                            // Any parsing error, including a missing key, shows the exception
                            // message as the dialog text.
                            message = e.getMessage();
                        }
                    }
                    if (isSaved)
                    {
                        alertDialogManager.showDialog(getResources().getString(R.string.record_save_status_title), message, false, new ICustomClickListener()
                        {
                            @Override
                            public void onClick()
                            {
                                // After the dialog's button, the newly stored type picks the
                                // dashboard, and the three flags clear the task so Back cannot
                                // return to this screen.
                                if (!spManager.getCandidateType().equalsIgnoreCase("Employee")){
                                    Intent intent = new Intent(BasicInfoActivity.this, DashboardCandidateActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                }else {
                                    Intent intent = new Intent(BasicInfoActivity.this, DashboardEmployeeActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }, null);
                    } else
                    {
                        alertDialogManager.showDialog(getResources().getString(R.string.record_save_status_title), message, false, new ICustomClickListener()
                        {
                            @Override
                            public void onClick()
                            {

                            }
                        }, null);
                    }
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // Network failures show the connection-error title with text from
                    // VolleyErrorList.
                    alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title), VolleyErrorList.getVolleyErrorStatus(error), false, null, null);
                }
            })
            {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError
                {
                    // Volley calls getParams when it builds the request body and sends these
                    // entries as form fields, using the copies taken right after validation.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("EMP_ID", CandidateID_Recieve);
                    params.put("CANIDATE_NAME", CandidateName_recieve);
                    params.put("FATHER", FatherName_recieve);
                    params.put("CONTACT_NO", ContactNo_recieve);
                    params.put("ALTERNATE_CONTACT_NO", AlternateContactNo_recieve);
                    params.put("DOB", DOB_recieve);
                    params.put("PERMANENT_ADDRESS", PermanentAddress1_recieve);
                    params.put("PERMANENT_PINCODE", PermanentPincode_recieve);
                    params.put("PERMANENT_LANDMARK", PermanentLandmark_recieve);
                    params.put("PRESENT_ADDRESS", PresentAddress1_recieve);
                    params.put("PRESENT_PINCODE", PresentPincode_recieve);
                    params.put("PRESENT_LANDMARK", PresentLandmark_recieve);
                    params.put("HIRING_CITY_CODE", HiringCityCode_recieve);
                    params.put("DLNO", DLNO_recieve);
                    params.put("DL_EXPIRY_DATE", DLExpiryDate_recieve);
                    params.put("RECRUITER_ID", RecruiterID_recieve);
                    params.put("SKILLS_ID", SkillsID_recieve);
                    params.put("TYPE",TYPE_recieve);
                    params.put("AADHARNO",AadharNumber_recieve);
                    return params;
                }
            };
            // Queued under tag_string_req so onPause, onStop and onDestroy can cancel it.
            Application.getInstance().addToRequestQueue(stringRequest, tag_string_req);
        }
    }

    /**
     * Sends a GET request whose headers carry the stored contact number, candidate code, device
     * token and application token. A null contact number or code is sent as "". The request is
     * tagged with TAG, which holds the same text as tag_string_req.
     */
    public void getDeviceID(){
        String endPoints = "getDeviceID";
        final String mobileNo = spManager.getCandidateContactNo() != null ? spManager.getCandidateContactNo() : "";
        final String code = spManager.getCandidateCode() != null ? spManager.getCandidateCode() : "";
        StringRequest jsonReq = new StringRequest(Request.Method.GET, "https://hrms.example/API/EMSWebAPI/" + endPoints, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null && !response.equalsIgnoreCase("")) {
                    try {
                        new JSONArray(response).length();
                    } catch (Exception ignored) {
                        String msg = ignored.getMessage();

                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String msg = error.getMessage();

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley reads the headers when it dispatches the request, so the device token
                // from MyFirebaseInstanceIDService and the application token are fetched at that
                // time.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("MobileNo", mobileNo);
                headers.put("CandidateCode", code);
                headers.put("DeviceID", new MyFirebaseInstanceIDService().getDeviceToken());
                headers.put("Token", ApplicationConfiguration.GetToken());
                return headers;
            }
        };
        Application.getInstance().addToRequestQueue(jsonReq, TAG);
    }

}
