/*
 * Shows and saves a candidate's basic profile form. On view creation it loads states, then
 * recruiters, then key skills, with each task starting the next, and only then fills the fields
 * from stored candidate preferences. Choosing a state loads that state's cities. Spinners show
 * names while the hash maps hold code-to-name pairs, so names are turned into codes before saving
 * and codes into names when restoring. Saving validates the form, sends every field on a
 * background task and, on success, stores the reply and the values in the "Candidate" preferences.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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

import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.datepicker.DatePickerDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.ConnectionDetector;
import ems.millionmind.sipl.com.millionmindems.helpers.ICustomClickListener;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;
import ems.millionmind.sipl.com.millionmindems.webservices.ServiceRequestResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Candidate_BasicInfo_Fragment extends Fragment {

    /**
     * ButterKnife.bind in onCreateView fills these view fields, so no method that touches them may
     * run before that call.
     */
    @BindView(R.id.img_clear_dl_expirydate)ImageView img_clear_dl_expirydate;
    @BindView(R.id.edit_text_alternate_contact_no) AppCompatEditText edit_text_alternate_contact_no;
    @BindView(R.id.edit_text_name) AppCompatEditText edit_text_name;
    @BindView(R.id.edit_text_father_name) AppCompatEditText edit_text_father_name;
    @BindView(R.id.edit_text_contact_no) AppCompatEditText edit_text_contact_no;
    @BindView(R.id.edit_text_dob) AppCompatEditText edit_text_dob;
    @BindView(R.id.edit_text_permanent_address) AppCompatEditText edit_text_permanent_address;
    @BindView(R.id.edit_text_permanent_address_pincode) AppCompatEditText edit_text_permanent_address_pincode;
    @BindView(R.id.edit_text_permanent_address_landmark) AppCompatEditText edit_text_permanent_address_landmark;
    @BindView(R.id.edit_text_present_address) AppCompatEditText edit_text_present_address;
    @BindView(R.id.edit_text_present_address_pincode) AppCompatEditText edit_text_present_address_pincode;
    @BindView(R.id.edit_text_present_address_landmark) AppCompatEditText edit_text_present_address_landmark;
    @BindView(R.id.spinner_state) Spinner spinner_state;
    @BindView(R.id.spinner_hiring_city) Spinner spinner_hiring_city;
    @BindView(R.id.edit_text_dl_no) AppCompatEditText edit_text_dl_no;
    @BindView(R.id.edit_text_dl_expiry_date) AppCompatEditText edit_text_dl_expiry_date;
    @BindView(R.id.edit_text_key_skills) AppCompatEditText edit_text_key_skills;
    @BindView(R.id.spinner_recruiter_name) Spinner spinner_recruiter_name;
    @BindView(R.id.spinner_gender) Spinner spinner_gender;

    /**
     * Guards showing the progress dialog. It is set in onCreate, onCreateView and onStart, and
     * cleared in onPause, onStop and onDetach.
     */
    boolean isActivityOnFront;
    TextWatcher textWatcher;
    /**
     * Items for the spinners and the key skill checklist. The state, city and recruiter lists keep
     * a placeholder at position 0, and validateForm and spinnerItemSelected rely on that.
     * bindSpinner hands the list itself to the adapter, so each load clears the list and rebinds
     * it.
     */
    List<String> listState = new ArrayList<>();
    List<String> listCity = new ArrayList<>();
    List<String> listRecruiterNames = new ArrayList<>();
    List<String> listKeySkills = new ArrayList<>();

    /**
     * Each map holds server code to display name, such as "3" to a state name. The spinners show
     * only the names, so matchValueFromHashmap and matchKeyFromHashmap convert between the two.
     */
    HashMap<String,String> hashMapState = new HashMap<>();
    HashMap<String,String> hashMapCity = new HashMap<>();
    HashMap<String,String> hashMapRecruiterDetials = new HashMap<>();
    HashMap<String,String> hashMapKeySkills = new HashMap<>();

    /**
     * Holds only the most recent progress dialog. showDialog replaces it on each call and
     * dismissDialog closes it; the save task and the chain of loads share it.
     */
    ProgressDialog pDialog;
    AlertDialogManager alertDialogManager;
    SharedPreferenceManager spManager;
    ConnectionDetector cd;
    DatePickerDialogManager datePicker;
    /**
     * Key skill names to tick when the checklist dialog opens. getCandidateInfoLocal and the
     * dialog's Okay button replace it with a fixed-size Arrays.asList view, so it must be
     * reassigned rather than added to.
     */
    List<String> checkedItemList = new LinkedList<String>();

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public Candidate_BasicInfo_Fragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment with an empty argument bundle.
     * The parameters are not used.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Candidate_BasicInfo_Fragment.
     */
    public static Candidate_BasicInfo_Fragment newInstance(String param1, String param2) {
        Candidate_BasicInfo_Fragment fragment = new Candidate_BasicInfo_Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Compares each item's text with compareString, ignoring case. It keeps the last matching
     * position, and returns 0, the placeholder, when nothing matches. For items "Select…", "A" and
     * "B" and input "b", the loop sets index to 2.
     */
    public static int getIndex(Spinner spinner, String compareString) {
        int index = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if(spinner.getItemAtPosition(i).toString().equalsIgnoreCase(compareString)) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Parses dlDate as a two-digit day, a three-letter English month and a four-digit year. It
     * returns true only when that midnight lies strictly after the current moment, so a date equal
     * to today fails. Text that cannot be parsed is caught and also gives false.
     */
    public static boolean checkDlExpiryDate(String dlDate) {
        boolean _return = false;
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        try {
            Date  date = sdf1.parse(dlDate);
            Date todaysDate = Calendar.getInstance().getTime();
            if (date.after(todaysDate)) {
                _return = true;
            } else {
                _return = false;
            }
        } catch (Exception ex) {
            Log.d("", "");
            _return = false;
        }
        return _return;
    }

    /**
     * Returns true when the parsed birth date, at midnight, falls before the current moment moved
     * back 18 years. The shift keeps the current time of day, so on the eighteenth birthday the
     * check already passes. Unparsable text gives false.
     */
    public static boolean getDateDifference(String dob)
    {
        boolean _return = false;
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        try {
            Date date = sdf1.parse(dob);
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, -18);
            Date dateBefore18Years = calendar.getTime();
            if (date.before(dateBefore18Years)) {
                _return = true;
            }
        } catch (Exception ex) {
            Log.d("", "");
            _return = false;
        }
        return _return;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that a progress dialog requested during view creation can
        // be shown.
        isActivityOnFront = true;
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflates without attaching to the container, because the fragment manager attaches the
        // returned view.
        View view = inflater.inflate(R.layout.fragment_candidate_basic_info, container, false);

        setHasOptionsMenu(true);
        // Must run before bindSpinner and focusOnNextWidget below, which use the bound views.
        ButterKnife.bind(this, view);

        // Depends on the hosting dashboard activity's static instance and its toolbar being set up
        // before this fragment creates its view.
        Employee_DashBoard_Activity.getInstance().toolbar.setTitle("Update Profile");

        isActivityOnFront = true;
        // Placeholders are bound at once so the spinners show a prompt while the state request is
        // still running.
        listState.add("Select State Name*");
        listCity.add("Select City Of Hiring*");
        bindSpinner(listState,spinner_state);
        bindSpinner(listCity,spinner_hiring_city);
        // Runs before spManager and the other helpers are created. This works because execute runs
        // only onPreExecute at once; onPostExecute, which uses spManager, runs later on the main
        // thread after this method has returned.
        getState();

        alertDialogManager = new AlertDialogManager(Candidate_BasicInfo_Fragment.this.getActivity());
        datePicker = new DatePickerDialogManager(Candidate_BasicInfo_Fragment.this.getActivity());
        spManager = new SharedPreferenceManager(Candidate_BasicInfo_Fragment.this.getActivity());
        cd = new ConnectionDetector(Candidate_BasicInfo_Fragment.this.getActivity());

        // When a verified OTP number is stored and the stored candidate contact number is an empty
        // string, the number is placed in the field and locked. The manager's OTP entry is
        // removed, and the number is then written back to "OTPMobileNo" with OTPClear set to "1".
        // commit writes synchronously.
        if (spManager.getOTPNo() != null && !spManager.getOTPNo().equals("") && spManager.getCandidateContactNo() != null && spManager.getCandidateContactNo().equalsIgnoreCase("")) {
            edit_text_contact_no.setText(spManager.getOTPNo());
            edit_text_contact_no.setEnabled(false);
            spManager.removeOTPMobileNoSharedPreference();

            SharedPreferences spOTPNO = Candidate_BasicInfo_Fragment.this.getActivity().getSharedPreferences("OTPMobileNo", Context.MODE_PRIVATE);
            SharedPreferences.Editor spEditorOTPNO = spOTPNO.edit();
            spEditorOTPNO.putString("MobileNo", edit_text_contact_no.getText().toString().trim());
            spEditorOTPNO.putString("OTPClear", "1");
            spEditorOTPNO.commit();
        }

        // Pressing Next on the present address landmark field moves to the state spinner and opens
        // its drop-down.
        focusOnNextWidget(edit_text_present_address_landmark,spinner_state);

        return view;
    }


    /**
     * Returns true for every editor action, so the keyboard's default handling is consumed even
     * for actions other than Next. Only IME_ACTION_NEXT moves focus: it clears the text field,
     * focuses the spinner in touch mode and opens it with performClick.
     */
    public void focusOnNextWidget(EditText edt,Spinner controlToFocus){


        edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                switch (actionId) {
                    case EditorInfo.IME_ACTION_NEXT:
                        v.clearFocus();
                        controlToFocus.requestFocusFromTouch();
                        controlToFocus.performClick();
                        break;
                }
                return true;
            }
        });

    }

    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart(){
        isActivityOnFront = true;
        super.onStart();
    }

    /**
     * The dialog is dismissed while the activity is still attached, before the flag is cleared, so
     * a load in progress does not leave its dialog behind.
     */
    @Override
    public void onDetach() {
        dismissDialog();
        isActivityOnFront = false;
        super.onDetach();

    }

    @Override
    public void onPause() {
        // Once cleared, showDialog creates no dialog until onStart or onCreate sets the flag
        // again.
        isActivityOnFront = false;
        super.onPause();

    }

    @Override
    public void onStop() {
        isActivityOnFront = false;
        super.onStop();

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu first so the activity's menu items are not duplicated, then inflates the
        // dashboard menu and hides logout and search, leaving the save action.
        menu.clear();
        inflater.inflate(R.menu.employee__dash_board, menu);
        menu.findItem(R.id.action_logout).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_Save:
                // Connectivity is checked before validation. Offline, the form is not validated
                // and an error dialog with no listeners is shown.
                if (cd.isConnectingToInternet()) {
                    saveCandidateBasicInfo();
                } else {
                    alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title), getResources().getString(R.string.internet_connection_error),false, null, null);
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * One handler for the four bound views, dispatched on the clicked view's id.
     */
    @OnClick({R.id.img_clear_dl_expirydate, R.id.edit_text_dl_expiry_date, R.id.edit_text_dob, R.id.edit_text_key_skills})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.edit_text_dob:
                // Birth date picker. The permanent address field is passed as the helper's second
                // argument.
                datePicker.showDatePickerDialog(edit_text_dob, edit_text_permanent_address);
                break;
            case R.id.edit_text_dl_expiry_date:
                // An expiry date needs a driving licence number first. Without one, a toast is
                // shown and the picker stays closed.
                if (edit_text_dl_no.getText().toString().trim().isEmpty()) {
                    Application.showToast(getResources().getString(R.string.dl_number_validation));
                    edit_text_dl_no.setFocusable(true);

                    return;
                }
                datePicker.showDatePickerDialog(edit_text_dl_expiry_date);
                break;
            case R.id.img_clear_dl_expirydate:
                // Clears the expiry date and hides its clear icon. validateForm shows the icon
                // again when an expiry date has no licence number.
                edit_text_dl_expiry_date.setText("");
                img_clear_dl_expirydate.setVisibility(View.GONE);
                break;
            case R.id.edit_text_key_skills:
                // Opens the checklist over the loaded skill names, with the names in
                // checkedItemList ticked.
                multipleSelectionKeySkills(listKeySkills,checkedItemList);
                break;

        }

    }

    /**
     * Does nothing unless validateForm passes. All view text is read here on the main thread into
     * effectively final locals, because doInBackground and onPostExecute capture these values
     * instead of reading the views.
     */
    public void saveCandidateBasicInfo() {

        if (validateForm()) {
            SharedPreferences spCandidate = Candidate_BasicInfo_Fragment.this.getActivity().getSharedPreferences("Candidate", Context.MODE_PRIVATE);

            // "0" is sent when no candidate id has been stored on the device yet.
            String candidateIDFromDevice = spCandidate.getString("CandidateID", "0");
            String candidateName = edit_text_name.getText().toString().trim();
            String fatherName = edit_text_father_name.getText().toString().trim();
            String contactNo = edit_text_contact_no.getText().toString().trim();
            String alternateContactNo = edit_text_alternate_contact_no.getText().toString().trim();
            String dob = edit_text_dob.getText().toString().trim();
            String permanentAddress = edit_text_permanent_address.getText().toString().trim();
            String permanentPincode = edit_text_permanent_address_pincode.getText().toString().trim();
            String permanentLandmark = edit_text_permanent_address_landmark.getText().toString().trim();
            String presentAddress = edit_text_present_address.getText().toString().trim();
            String presentPincode = edit_text_present_address_pincode.getText().toString().trim();
            String presentLandmark = edit_text_present_address_landmark.getText().toString().trim();
            // Spinner names are turned back into codes. A placeholder or "not found" item has no
            // entry in its map and gives "". The state code is only stored locally after a
            // successful save; it is not sent.
            String stateCode = matchValueFromHashmap(hashMapState, spinner_state.getSelectedItem().toString());
            String cityCode = matchValueFromHashmap(hashMapCity, spinner_hiring_city.getSelectedItem().toString());
            String dlNo = edit_text_dl_no.getText().toString().trim();
            String dlExpirydate = edit_text_dl_expiry_date.getText().toString().trim();
            String recruiterID = matchValueFromHashmap(hashMapRecruiterDetials, spinner_recruiter_name.getSelectedItem().toString());
            String keyskillIDs = "";

            String[] keyskillIDArray;
            // Splits the comma-joined skill names and maps each name to its id, joining the ids
            // with commas. With {"3":"Java","7":"SQL"}, the text "Java,SQL" gives "3,7". An
            // unknown name maps to "", so "Java,Other" gives "3,"; an unknown first name adds
            // nothing, and the next id is then added without a leading comma.
            if (edit_text_key_skills.getText().toString().contains(",")) {
                keyskillIDArray = edit_text_key_skills.getText().toString().trim().split(",");
            } else {
                keyskillIDArray = new String[]{edit_text_key_skills.getText().toString().trim()};
            }
            for (int i = 0; i < keyskillIDArray.length; i++) {
                keyskillIDs = keyskillIDs + (keyskillIDs.equals("") ? matchValueFromHashmap(hashMapKeySkills, keyskillIDArray[i].toString().trim()) : ("," + matchValueFromHashmap(hashMapKeySkills, keyskillIDArray[i].toString().trim())));
            }
            String candidateType = spManager.getCandidateType();
            // An empty stored candidate type is sent as "Candidate".
            candidateType = candidateType.trim().equalsIgnoreCase("") ? "Candidate" : candidateType;

            String key_skills_IDs = keyskillIDs;
            String candidate_Type = candidateType;
            // Runs with no execute arguments; every value reaches doInBackground through the
            // captured locals.
            AsyncTask run = new AsyncTask<String, Void, String>() {
                @Override
                protected void onPreExecute() {
                    showDialog();
                }

                @Override
                protected String doInBackground(String... key) {
                    // Parameter names and values are matched by position, 18 each, so both arrays
                    // must change together. An empty recruiter id or skill list is sent as "0".
                    return ServiceRequestResponse.getJSONString("Sp_Android_InsertIntoCandidateMaster_EMS",
                            new String[]{"@CandidateIDFromDevice", "@CandidateName", "@FatherName", "@ContactNo", "@AlternateContactNo",
                                    "@DOB", "@PermanentAddress", "@PermanentPincode", "@PermanentLandmark", "@PresentAddress",
                                    "@PresentPincode", "@PresentLandmark", "@HiringCityCode", "@DLNo", "@DLExpiryDate",
                                    "@RecruiterID", "@SkillIDs", "@Type"
                            },
                            new String[]{candidateIDFromDevice, candidateName, fatherName, contactNo, alternateContactNo,
                                    dob, permanentAddress, permanentPincode, permanentLandmark, presentAddress,
                                    presentPincode, presentLandmark, cityCode, dlNo, dlExpirydate,
                                    recruiterID.equals("") ? "0" : recruiterID, key_skills_IDs.equals("") ? "0" : key_skills_IDs, candidate_Type
                            }, null, null);
                }

                @Override
                protected void onPostExecute(String result) {
                    // The progress dialog is closed first, so every outcome below ends with only
                    // the result dialog on screen.
                    dismissDialog();
                    Boolean isSaveSuccessful = false;
                    String messageToDisplay = getResources().getString(R.string.record_save_status_fail);

                    // The reply is read as a JSON array, and only its first object counts. A null
                    // reply or an empty array keeps the generic failure message. An "Error" key
                    // gives its text. Otherwise the boolean "State" decides, and "Res" holds the
                    // message.
                    if (result != null) {
                        try {
                            JSONArray jsonArrayResult = new JSONArray(result);
                            if (jsonArrayResult.length() > 0) {
                                JSONObject jsonResult = jsonArrayResult.getJSONObject(0);
                                if (!jsonResult.has("Error")) {
                                    isSaveSuccessful = jsonResult.getBoolean("State");
                                    if (isSaveSuccessful) {

                                        // Clears the OTP number so the locked contact field is not
                                        // filled from it again.
                                        spManager.removeOTPMobileNoSharedPreference();
                                        messageToDisplay = jsonResult.getString("Res");

                                        // Stores the server's CandidateCode and CandidateID, the
                                        // latter also under CandidateID_EMS, which getKeySkills
                                        // compares with "0". The form values are stored alongside
                                        // the server's JobSkils, CandidateType and AppointmentURL.
                                        // Any of these keys missing from the reply throws a
                                        // JSONException, which sends control to the catch below
                                        // with the save unreported.
                                        SharedPreferences spCandidate = Candidate_BasicInfo_Fragment.this.getActivity().getSharedPreferences("Candidate", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor spEditorCandidate = spCandidate.edit();
                                        spEditorCandidate.putBoolean("Initialized", true);
                                        spEditorCandidate.putBoolean("BasicInfoUpdateStatus", true);
                                        spEditorCandidate.putString("CandidateCode", jsonResult.getString("CandidateCode"));
                                        spEditorCandidate.putString("CandidateID", jsonResult.getString("CandidateID"));
                                        spEditorCandidate.putString("CandidateID_EMS", jsonResult.getString("CandidateID"));
                                        spEditorCandidate.putString("CandidateName", candidateName);
                                        spEditorCandidate.putString("FatherName", fatherName);
                                        spEditorCandidate.putString("DOB", dob);
                                        spEditorCandidate.putString("ContactNo", contactNo);
                                        spEditorCandidate.putString("AlternateContactNo", alternateContactNo);
                                        spEditorCandidate.putString("PermanentAddress1", permanentAddress);
                                        spEditorCandidate.putString("PermanentPincode", permanentPincode);
                                        spEditorCandidate.putString("PermanentLandmark", permanentLandmark);
                                        spEditorCandidate.putString("PresentAddress", presentAddress);
                                        spEditorCandidate.putString("PresentPincode", presentPincode);
                                        spEditorCandidate.putString("PresentLandmark", presentLandmark);
                                        spEditorCandidate.putString("RecruiterID", recruiterID);
                                        spEditorCandidate.putString("KeySkillIDs", jsonResult.getString("JobSkils"));
                                        spEditorCandidate.putString("CityCode", cityCode);
                                        spEditorCandidate.putString("StateCode", stateCode);
                                        spEditorCandidate.putString("DLNo", dlNo);
                                        spEditorCandidate.putString("DLExpiryDate", dlExpirydate);
                                        spEditorCandidate.putString("CandidateType", jsonResult.getString("CandidateType"));
                                        spEditorCandidate.putString("AppointmentURL", jsonResult.getString("AppointmentURL"));

                                        spEditorCandidate.commit();

                                        // Refills the form from the values just committed, which
                                        // also reselects the spinners and rewrites the OTP
                                        // preference.
                                        getCandidateInfoLocal();
                                        isSaveSuccessful = true;
                                    } else {
                                        messageToDisplay = jsonResult.getString("Res");
                                    }
                                } else {
                                    messageToDisplay = jsonResult.getString("Error");
                                }


                            }
                        } catch (JSONException e) {
                            // A malformed reply, or a missing key, shows the parser's message in
                            // the failure dialog.
                            messageToDisplay = e.getMessage();
                        }
                    }
                    // Both outcomes show the same title and the chosen message, with a listener
                    // that does nothing.
                    if (isSaveSuccessful) {
                        alertDialogManager.showDialog(getResources().getString(R.string.record_save_status_title), messageToDisplay, false, new ICustomClickListener() {
                            @Override
                            public void onClick() {

                            }
                        }, null);

                    } else {
                        alertDialogManager.showDialog(getResources().getString(R.string.record_save_status_title), messageToDisplay,false, new ICustomClickListener() {
                            @Override
                            public void onClick() {

                            }
                        }, null);
                    }
                }


            }.execute();


        }
    }


    /**
     * Runs the checks in order and stops at the first failure: it shows a toast, moves focus to
     * the field and returns false. The order decides which field the user is sent to first.
     */
    public boolean validateForm() {

        if (edit_text_name.getText().toString().trim().isEmpty()) {
            Application.showToast(getResources().getString(R.string.first_name_validation));
            edit_text_name.requestFocusFromTouch();
            return false;
        }
        if (edit_text_father_name.getText().toString().trim().isEmpty()) {
            Application.showToast(getResources().getString(R.string.father_name_validation));
            edit_text_father_name.requestFocusFromTouch();
            return false;
        }
        if (edit_text_contact_no.getText().toString().trim().isEmpty()) {
            Application.showToast(getResources().getString(R.string.contact_no_validation));
            edit_text_contact_no.requestFocusFromTouch();
            return false;
        }
        // Length is taken from the untrimmed text, so a ten-digit number with surrounding spaces
        // fails here after passing the blank check.
        if (edit_text_contact_no.getText().toString().length() != 10) {
            Application.showToast(getResources().getString(R.string.mobile_validation));
            edit_text_contact_no.requestFocusFromTouch();
            return false;
        }
        // The alternate number is optional. When given, it must be ten characters long and differ
        // from the main number after trimming.
        if (!edit_text_alternate_contact_no.getText().toString().trim().isEmpty()) {
            if (edit_text_alternate_contact_no.getText().toString().length() != 10) {
                Application.showToast(getResources().getString(R.string.mobile_validation));
                edit_text_alternate_contact_no.requestFocusFromTouch();
                return false;
            }
            if(edit_text_alternate_contact_no.getText().toString().trim().equals(edit_text_contact_no.getText().toString().trim())) {
                Application.showToast(getResources().getString(R.string.alternate_no_validation));
                edit_text_alternate_contact_no.requestFocusFromTouch();
                return false;
            }
        }
        if (edit_text_dob.getText().toString().trim().isEmpty()) {
            Application.showToast(getResources().getString(R.string.dob_validation));
            edit_text_dob.requestFocusFromTouch();
            // performClick fires the bound onClick handler, so the date picker opens at once for
            // the missing birth date.
            edit_text_dob.performClick();
            return false;

        } else {
            // Rejects anyone younger than 18, using getDateDifference, and reopens the picker.
            if (!getDateDifference(edit_text_dob.getText().toString().trim())) {
                Application.showToast(getResources().getString(R.string.age_validation));
                edit_text_dob.requestFocusFromTouch();
                edit_text_dob.performClick();
                return false;
            }
        }
        // Pincodes are optional, but a given one must be exactly six characters.
        if (!edit_text_permanent_address_pincode.getText().toString().isEmpty()) {
            if (edit_text_permanent_address_pincode.getText().toString().length() != 6) {
                Application.showToast(getResources().getString(R.string.pincode_validation_digit));
                edit_text_permanent_address_pincode.requestFocusFromTouch();
                return false;
            }
        }
        if (!edit_text_present_address_pincode.getText().toString().isEmpty()) {
            if (edit_text_present_address_pincode.getText().toString().length() != 6) {
                Application.showToast(getResources().getString(R.string.pincode_validation_digit));
                edit_text_present_address_pincode.requestFocusFromTouch();
                return false;
            }
        }
        // Position 0 is the placeholder, so no state has been chosen. State and city are not asked
        // for while disableControls hides them.
        if (spinner_state.getVisibility() == View.VISIBLE && spinner_state.getSelectedItemPosition() == 0) {
            Application.showToast(getResources().getString(R.string.state_validation));
            spinner_state.requestFocusFromTouch();
            return false;
        }
		// The city may stay unselected when the stored candidate name is "Admin" in any letter
		// case.
		if (spinner_hiring_city.getVisibility() == View.VISIBLE && spinner_hiring_city.getSelectedItemPosition() == 0 && !spManager.getCandidateName().equalsIgnoreCase("Admin")) {
            Application.showToast(getResources().getString(R.string.city_validation));
            spinner_hiring_city.requestFocusFromTouch();
            return false;
        }
        // A licence number and an expiry date must be given together. The number's text is not
        // trimmed here, so spaces alone count as a number.
        if (!edit_text_dl_no.getText().toString().isEmpty() && edit_text_dl_expiry_date.getText().toString().trim().isEmpty()) {

            Application.showToast(getResources().getString(R.string.dl_expirydate_validation));
            edit_text_dl_expiry_date.requestFocusFromTouch();
            edit_text_dl_expiry_date.performClick();
            return false;
        }
        if (!edit_text_dl_expiry_date.getText().toString().isEmpty() && edit_text_dl_no.getText().toString().isEmpty()) {
            Application.showToast(getResources().getString(R.string.dl_number_validation));
            edit_text_dl_no.requestFocusFromTouch();
            // Shows the clear icon so the user can remove an expiry date that has no licence
            // number.
            img_clear_dl_expirydate.setVisibility(View.VISIBLE);
            return false;
        }
        // Only a date after the current moment is accepted, as decided by checkDlExpiryDate.
        if (!edit_text_dl_expiry_date.getText().toString().isEmpty() && !checkDlExpiryDate(edit_text_dl_expiry_date.getText().toString())) {
            Application.showToast(getResources().getString(R.string.dl_expirydate_check_validation));
            edit_text_dl_expiry_date.requestFocusFromTouch();
            edit_text_dl_expiry_date.performClick();
            return false;
        }

        return true;
    }

    /**
     * Fills the form from stored candidate preferences, but only when they exist. It needs the
     * state, city, recruiter and key skill maps loaded first, because stored codes are turned back
     * into names through them; getKeySkills calls it at the end of the load chain for that reason.
     */
    public void getCandidateInfoLocal() {

        if (spManager.getSharedPreferenceExistence()) {

            edit_text_name.setText(spManager.getCandidateName());
            // Father's name, contact number and permanent address are set only when the field
            // before them ended up non-empty. The profile section below sets several of them again
            // regardless.
            if (!edit_text_name.getText().toString().isEmpty()) {
                edit_text_father_name.setText(spManager.getCandidateFatherName());
            }
            if (!edit_text_father_name.getText().toString().isEmpty()) {
                edit_text_contact_no.setText(spManager.getCandidateContactNo());
            }
            // Skips values stored as the literal text "null", which is how such empty fields can
            // arrive from the JSON reply.
            if (spManager.getCandidateAlternateContactNo() != null && !spManager.getCandidateAlternateContactNo().equals("null")) {
                edit_text_alternate_contact_no.setText(spManager.getCandidateAlternateContactNo());
            }
            edit_text_dob.setText(spManager.getCandidateDOB());
            if (!edit_text_dob.getText().toString().isEmpty()) {
                edit_text_permanent_address.setText(spManager.getCandidatePermanentAddress1());
            }
            String pincode = spManager.getCandidatePermanentPincode();
            edit_text_permanent_address_pincode.setText((pincode.equals("null") ? "" : pincode));
            edit_text_permanent_address_landmark.setText(spManager.getCandidatePermanentLandmark());
            edit_text_present_address.setText(spManager.getCandidatePresentAddress());
            edit_text_present_address_pincode.setText(spManager.getCandidatePresentPincode());
            edit_text_present_address_landmark.setText(spManager.getCandidatePresentLandmark());
            edit_text_dl_no.setText(spManager.getCandidateDLNo() == null ? "" : spManager.getCandidateDLNo());
            edit_text_dl_expiry_date.setText(spManager.getCandidateDLExpiryDate());
            //---------profile section---------
            edit_text_contact_no.setText(spManager.getCandidateContactNo());
            if (!edit_text_contact_no.getText().toString().isEmpty()) {
                edit_text_alternate_contact_no.setText(spManager.getCandidateAlternateContactNo());
            }
            edit_text_permanent_address.setText(spManager.getCandidatePermanentAddress1());
            edit_text_permanent_address_pincode.setText(spManager.getCandidatePermanentPincode() == null ? "" : spManager.getCandidatePermanentPincode());
            edit_text_permanent_address_landmark.setText(spManager.getCandidatePermanentLandmark());
            edit_text_present_address.setText(spManager.getCandidatePresentAddress());
            if (spManager.getCandidatePresentPincode() != null && !spManager.getCandidatePresentPincode().equals("null")) {
                edit_text_present_address_pincode.setText(spManager.getCandidatePresentPincode());
            }
            edit_text_present_address_landmark.setText(spManager.getCandidatePresentLandmark());

            if (spManager.getCandidateDLNo() != null && !spManager.getCandidateDLNo().equals("null")) {
                edit_text_dl_no.setText(spManager.getCandidateDLNo());
            }
            if (spManager.getCandidateDLExpiryDate() != null && !spManager.getCandidateDLExpiryDate().equals("null")) {
                edit_text_dl_expiry_date.setText(spManager.getCandidateDLExpiryDate());
            }
            // A stored code becomes a name through matchKeyFromHashmap, and the name becomes a
            // position through getIndex. Selecting a state fires spinnerItemSelected, which loads
            // that state's cities.
            if (!spManager.getCandidateStateCode().isEmpty() && hashMapState.containsKey(spManager.getCandidateStateCode())) {
                spinner_state.setSelection(getIndex(spinner_state, matchKeyFromHashmap(hashMapState, spManager.getCandidateStateCode())));
            }
			// On first load hashMapCity is still empty here, so this does nothing; getCity makes
			// the same selection once the cities for the stored state arrive.
			if (!spManager.getCandidateCityCode().isEmpty() && hashMapCity.containsKey(spManager.getCandidateCityCode())) {
                spinner_hiring_city.setSelection(getIndex(spinner_hiring_city, matchKeyFromHashmap(hashMapCity, spManager.getCandidateCityCode())));
            }
            if (!spManager.getCandidateRecruiterID().isEmpty() && hashMapRecruiterDetials.containsKey(spManager.getCandidateRecruiterID())) {
                spinner_recruiter_name.setSelection(getIndex(spinner_recruiter_name, matchKeyFromHashmap(hashMapRecruiterDetials, spManager.getCandidateRecruiterID())));
            }
            // The stored skill text fills the field and becomes the list of names to tick, split
            // on commas. For "Java,SQL" the list holds "Java" and "SQL".
            if (spManager.getCandidateKeySkillIDs() != null && !spManager.getCandidateKeySkillIDs().trim().equals("null")) {
                edit_text_key_skills.setText(spManager.getCandidateKeySkillIDs());
                checkedItemList = Arrays.asList(spManager.getCandidateKeySkillIDs().contains(",") ? spManager.getCandidateKeySkillIDs().split(",") : new String[]{spManager.getCandidateKeySkillIDs()});
            }

        }

        // Runs even when no stored profile exists, writing the current contact number into
        // "OTPMobileNo" with OTPClear set to "1".
        spManager.removeOTPMobileNoSharedPreference();
        SharedPreferences spOTPNO = Candidate_BasicInfo_Fragment.this.getActivity().getSharedPreferences("OTPMobileNo", Context.MODE_PRIVATE);
        SharedPreferences.Editor spEditorOTPNO = spOTPNO.edit();
        spEditorOTPNO.putString("MobileNo", edit_text_contact_no.getText().toString().trim());
        spEditorOTPNO.putString("OTPClear", "1");
        spEditorOTPNO.commit();
    }

    /**
     * Bound to three spinners, but only the state spinner is handled; city and recruiter
     * selections are read only when saving.
     */
    @OnItemSelected({R.id.spinner_hiring_city, R.id.spinner_state, R.id.spinner_recruiter_name})
    public void spinnerItemSelected(Spinner spinner, int position) {


        switch (spinner.getId()) {
            case R.id.spinner_state:

                // A real state makes the city spinner clickable and loads its cities by code. The
                // placeholder resets the city to its own placeholder and blocks it.
                if (position != 0) {
                    spinner_hiring_city.setClickable(true);
                    String selectedState = spinner_state.getItemAtPosition(position).toString();
                    String stateCode = matchValueFromHashmap(hashMapState, selectedState);
                    getCity(matchValueFromHashmap(hashMapState, selectedState));
                } else {
                    spinner_hiring_city.setSelection(0);
                    spinner_hiring_city.setClickable(false);
                }
                break;


        }
    }

    /*<<<<<<<<<< End SPINNER ITEM SELECTED CODE >>>>>>>>*/


    /*<<<<<<<<<<<< Code to Get State API >>>>>>>>*/

    public void getState() {

        // Starts a chain of loads run one after another: states, then recruiters, then key skills,
        // then the stored profile. The progress dialog shown here is normally dismissed only in
        // getKeySkills, or in whichever step hits a JSON error or gets no reply.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                showDialog();
            }

            @Override
            protected String doInBackground(Void... ignored) {
                return ServiceRequestResponse.getJSONString("Sp_Android_GetStateMaster", null, null, null, null);
            }

            @Override
            protected void onPostExecute(String jsonStateResponse) {

                if (jsonStateResponse != null) {

                    try {
                        JSONArray jsonArrayStateResult = new JSONArray(jsonStateResponse);


                        // An empty array appends "State not found" after whatever the list already
                        // holds, including the placeholder. A non-empty one rebuilds the list with
                        // the placeholder first and fills the code map.
                        if (jsonArrayStateResult.length() > 0) {

                            listState.clear();
                            listState.add("Select State Name*");
                            for (int i = 0; i < jsonArrayStateResult.length(); i++) {
                                JSONObject jsonStateResult = jsonArrayStateResult.getJSONObject(i);
                                hashMapState.put(jsonStateResult.getString("StateCode"), jsonStateResult.getString("StateName"));
                                listState.add(jsonStateResult.getString("StateName"));

                            }
                        } else {
                            listState.add("State not found");
                        }
                        bindSpinner(listState, spinner_state);

                        // Recruiters are fetched only once per fragment instance. The list is a
                        // field, so a recreated view rebinds it and goes on to the key skills.
                        if(listRecruiterNames.isEmpty()){
                            getRecruiterDetails();
                        } else {
                            bindSpinner(listRecruiterNames, spinner_recruiter_name);
                            getKeySkills();
                        }

                    } catch (JSONException e) {
                        dismissDialog();
                        Log.e("Error", e.getMessage());
                    }
                } else {
                    dismissDialog();
                }

            }
        }.execute();
    }

    /*<<<<<<<<<<<<< END Code to Get State API >>>>>>>>>>>>*/

    /*<<<<<<<<<<<< Code to Get Recruiter Details API >>>>>>>>>>>*/

    public void getRecruiterDetails() {

        // Second link of the load chain. It shows no dialog of its own, relying on the one opened
        // by getState.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected String doInBackground(Void... ignored) {
                return ServiceRequestResponse.getJSONString("SP_Android_GetRecruiterDetails_EMS", null, null, null, null);
            }

            @Override
            protected void onPostExecute(String jsonCityresult) {

                if (jsonCityresult != null) {

                    try {
                        JSONArray jsonArrayCity = new JSONArray(jsonCityresult);


                        // Builds the recruiter spinner from RecruiterID and RecruiterName pairs,
                        // with a placeholder at position 0.
                        if (jsonArrayCity.length() > 0) {

                            listRecruiterNames.clear();
                            listRecruiterNames.add("Select Recruiter Name");
                            for (int i = 0; i < jsonArrayCity.length(); i++) {
                                JSONObject jsonCityResult = jsonArrayCity.getJSONObject(i);
                                hashMapRecruiterDetials.put(jsonCityResult.getString("RecruiterID"), jsonCityResult.getString("RecruiterName"));
                                listRecruiterNames.add(jsonCityResult.getString("RecruiterName"));

                            }
                        } else {
                            listRecruiterNames.add("Recruiter not found");
                        }
                        bindSpinner(listRecruiterNames, spinner_recruiter_name);
                        // Key skills are requested only once per fragment instance. When the list
                        // is already filled, the chain stops here and getKeySkills does not run
                        // again.
                        if(listKeySkills.isEmpty()){
                            getKeySkills();
                        }

                    } catch (JSONException e) {
                        dismissDialog();
                        Log.e("Error", e.getMessage());
                    }
                } else {
                    dismissDialog();
                }

            }
        }.execute();
    }

 /*<<<<<<<<<<<<< END Code to Get Recruiter Details API >>>>>>>>>>>>*/

    /*<<<<<<<<<<<< Code to Get Key Skills API >>>>>>>>>>>*/

    public void getKeySkills() {

        // Last link of the load chain. It closes the shared progress dialog as soon as the reply
        // arrives, whatever its content.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected String doInBackground(Void... ignored) {
                return ServiceRequestResponse.getJSONString("SP_Android_GetKeySkills_EMS", null, null, null, null);
            }

            @Override
            protected void onPostExecute(String jsonCityresult) {
                dismissDialog();

                if (jsonCityresult != null) {

                    try {
                        JSONArray jsonArrayCity = new JSONArray(jsonCityresult);


                        // Fills the checklist items and the id-to-name map. No placeholder is
                        // added, because this list feeds the checklist dialog rather than a
                        // spinner.
                        if (jsonArrayCity.length() > 0) {
                            listKeySkills.clear();
                            for (int i = 0; i < jsonArrayCity.length(); i++) {
                                JSONObject jsonCityResult = jsonArrayCity.getJSONObject(i);
                                hashMapKeySkills.put(jsonCityResult.getString("KeySkillID"), jsonCityResult.getString("KeySkill"));
                                listKeySkills.add(jsonCityResult.getString("KeySkill"));

                            }
                        } else {
                            listKeySkills.add("Key Skills not found");
                        }

                        // Form filling waits until this point so all lookup maps are ready. A
                        // stored CandidateID_EMS of "0" then hides the optional fields and the
                        // state and city spinners.
                        getCandidateInfoLocal();
                        if (spManager.getCandidateID_EMS().equals("0")) {
                            disableControls();
                        }

                    } catch (JSONException e) {
                        dismissDialog();
                        Log.e("Error", e.getMessage());
                    }
                }

            }
        }.execute();
    }

    /*<<<<<<<<<<<<< END Code to Get Key Skills API >>>>>>>>>>>>*/

    /*<<<<<<<<<<<< Code to Get HIRING CITY API >>>>>>>>>>>*/

    public void getCity(String StateCode) {

        // The state code reaches doInBackground through execute's argument, not through a captured
        // local.
        new AsyncTask<String, Void, String>() {

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected String doInBackground(String... key) {
                String stateCode = key[0];
                return ServiceRequestResponse.getJSONString("Sp_Android_GetCityByStateCode", new String[]{"@StateCode"}, new String[]{stateCode}, null, null);
            }

            @Override
            protected void onPostExecute(String jsonCityresult) {

                if (jsonCityresult != null) {

                    try {
                        JSONArray jsonArrayCity = new JSONArray(jsonCityresult);


                        // Rebuilds the city list with its placeholder from DestinationCode and
                        // DestinationName pairs. New codes are added to hashMapCity without
                        // clearing it first.
                        if (jsonArrayCity.length() > 0) {

                            listCity.clear();
                            listCity.add("Select City Of Hiring*");
                            for (int i = 0; i < jsonArrayCity.length(); i++) {
                                JSONObject jsonCityResult = jsonArrayCity.getJSONObject(i);
                                hashMapCity.put(jsonCityResult.getString("DestinationCode"), jsonCityResult.getString("DestinationName"));
                                listCity.add(jsonCityResult.getString("DestinationName"));

                            }
                        } else {
                            listCity.add("City not found");
                        }
                        bindSpinner(listCity, spinner_hiring_city);

                        // Reselects the stored city once this state's cities are bound. This
                        // completes the restore that getCandidateInfoLocal could not do before any
                        // cities were loaded.
                        if (!spManager.getCandidateCityCode().isEmpty() && hashMapCity.containsKey(spManager.getCandidateCityCode())) {
                            spinner_hiring_city.setSelection(getIndex(spinner_hiring_city, matchKeyFromHashmap(hashMapCity, spManager.getCandidateCityCode())));
                        }

                    } catch (JSONException e) {
                        dismissDialog();
                        Log.e("Error", e.getMessage());
                    }
                }

            }
        }.execute(StateCode);
    }

    /*<<<<<<<<<<<<< END Code to Get HIRING CITY API >>>>>>>>>>>>*/


    /*<<<<<<<<<<<<<<<<< Multiple Selection Check List for multiple Key Skills >>>>>>>>>>*/
    protected void multipleSelectionKeySkills(final List<String> chkListItemList, final List<String> itemsToChecked){
        try{

            final AlertDialog.Builder alterDialog = new AlertDialog.Builder(getActivity());
            alterDialog.setTitle("Select Key Skills");
            final ListView listView = new ListView(getActivity());
            // CHOICE_MODE_MULTIPLE makes the ListView keep a checked state per row; the Okay
            // handler reads it with isItemChecked.
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

            alterDialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String selectedList="";
                    // With rows "Java" and "SQL" ticked, selectedList becomes "Java,SQL" and
                    // checkedItemList becomes those two names. With none ticked, the field is
                    // emptied and the list holds one empty string.
                    for (int i = 0; i < listView.getCount(); i++) {

                        if (listView.isItemChecked(i)) {

                            selectedList = selectedList +(selectedList.equals("") ? listView.getItemAtPosition(i) :("," + listView.getItemAtPosition(i)));
                        }
                        checkedItemList= Arrays.asList(selectedList.contains(",") ? selectedList.split(",") : new String[]{selectedList});
                    }
                    edit_text_key_skills.setText(selectedList);
                    dialog.dismiss();
                }
            });

            alterDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Closes the shared progress dialog field; the checklist itself closes through
                    // the button's default behaviour.
                    dismissDialog();

                }
            });


            // The adapter is set before the loop below, so the rows to tick exist when
            // setItemChecked runs.
            listView.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_multiple_choice, chkListItemList));

            if (itemsToChecked.size() > 0) {
                for (int i = 0; i < itemsToChecked.size(); i++) {
                    listView.setItemChecked(chkListItemList.indexOf(itemsToChecked.get(i).trim()), true);
                }
            }
            alterDialog.setView(listView);
            AlertDialog alert = alterDialog.create();
            alert.show();
        }
        catch (Exception ex) {
            // Any failure while building the dialog is only logged, and no checklist appears.
            Log.e("Error", ex.getMessage());
        }
    }
 /*<<<<<<<<<<<<<<<<< Multiple Selection Check List for multiple Key Skills >>>>>>>>>>*/

    public void showDialog(){
        // When the flag is false, no dialog is created and pDialog keeps its previous reference. A
        // later dismissDialog then affects only that earlier dialog.
        if (isActivityOnFront) {
            pDialog = new ProgressDialog(Candidate_BasicInfo_Fragment.this.getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }
    public void dismissDialog(){
        // Dismisses only the most recent progress dialog, also when it finished loading while
        // the fragment was paused.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /*<<<<<<<<<<<<<< REPLACE KEY CODE WITH VALUE AND VICE VERSA (HASHMAP)>>>>>>>>>>>>>>>>>>>>>*/
    public String matchValueFromHashmap(HashMap<String,String> hashmapName,String keyToMatch){
        String key="";
        for (Map.Entry<String,String> pair : hashmapName.entrySet()) {
            if(pair.getValue().equals(keyToMatch)){
                key=pair.getKey();
            }
        }
        return  key.trim();
    }

    /**
     * Returns the value stored under the given key, trimmed, found by a full scan. It turns a code
     * into a display name, or gives "" when the code is absent.
     */
    public String matchKeyFromHashmap(HashMap<String,String> hashmapName,String valueToMatch){
        String key="";
        for (Map.Entry<String,String> pair : hashmapName.entrySet()) {
            if(pair.getKey().equals(valueToMatch)){
                key=pair.getValue();
            }
        }
        return  key.trim();
    }
    /*<<<<<<<<<<<<<< END REPLACE KEY CODE WITH VALUE AND VICE VERSA (HASHMAP)>>>>>>>>>>>>>>>>>>>>>*/

    protected void bindSpinner(List<String> spinnerItems, Spinner spinnerName){
        try{
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(Candidate_BasicInfo_Fragment.this.getActivity(), android.R.layout.simple_spinner_item, spinnerItems);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerName.setAdapter(adapter);
        }catch (Exception e){
            Log.e("Error", "" + e.getMessage());
        }
    }

    /**
     * Hides the optional fields and the state and city spinners. validateForm skips the state and
     * city checks while they are not visible. Saving still reads the spinners' selections, so
     * their codes may be empty.
     */
    public void disableControls()
    {
        edit_text_permanent_address_landmark.setVisibility(View.GONE);
        edit_text_alternate_contact_no.setVisibility(View.GONE);
        edit_text_present_address_landmark.setVisibility(View.GONE);


        spinner_state.setVisibility(View.GONE);
        spinner_hiring_city.setVisibility(View.GONE);

        edit_text_dl_no.setVisibility(View.GONE);
        edit_text_dl_expiry_date.setVisibility(View.GONE);
        edit_text_key_skills.setVisibility(View.GONE);
        spinner_hiring_city.setVisibility(View.GONE);
    }
}
