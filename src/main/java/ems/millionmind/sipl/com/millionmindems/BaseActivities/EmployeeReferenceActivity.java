/*
 * Lets the current user submit a referral (name, 10-digit mobile number, city, optional preferred
 * location and job category) and shows the referrals already recorded for that user in a
 * RecyclerView. onCreate loads the saved referrals and the job categories from the web API through
 * Volley, and fills the city suggestions and the preferred-location spinner from the local
 * database. Pressing the save menu item runs validate and then saveReferenceInfo, and a successful
 * save clears the form and reloads the list with getEmployeeReferenceDetail. Every request carries
 * tag_string_req, so the lifecycle callbacks can cancel them together, and isActivityOnFront
 * decides whether the progress dialog that each request opens and each response closes is shown at
 * all.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import ems.millionmind.sipl.com.millionmindems.Adapter.Reference_Recycler_Adapter;
import ems.millionmind.sipl.com.millionmindems.Properties.EmployeeReferenceInfo;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.applicationurl.ApplicationConfiguration;
import ems.millionmind.sipl.com.millionmindems.databases.DataBaseHandlerSelect;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.ConnectionDetector;
import ems.millionmind.sipl.com.millionmindems.helpers.ICustomClickListener;
import ems.millionmind.sipl.com.millionmindems.helpers.VolleyErrorList;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmployeeReferenceActivity extends AppCompatActivity
{
    @BindView(R.id.txtRefName)
    EditText txtRefName;
    @BindView(R.id.txtRefMobileNo)
    EditText txtRefMobileNo;
    @BindView(R.id.txtCity)
    AutoCompleteTextView txtCity;
    @BindView(R.id.recycler_reference)
    RecyclerView recycler_reference;
    @BindView(R.id.llNoRecordFound)
    LinearLayout llNoRecordFound;
    @BindView(R.id.spnPreferredLocation)
    Spinner spnPreferredLocation;
    @BindView(R.id.spnJobCategory)
    Spinner spnJobCategory;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout sliding_layout;

    /**
     * Holds only the dialog opened by the latest showDialog call, and dismissDialog closes that
     * one.
     */
    ProgressDialog pDialog;
    AlertDialogManager alertDialogManager;
    ConnectionDetector cd;
    /**
     * True between onStart and onPause. While it is false, showDialog and dismissDialog do
     * nothing, so no dialog is shown or touched for a window that is not in front.
     */
    boolean isActivityOnFront = false;
    DataBaseHandlerSelect dbSelect;

    /**
     * Backing list for the RecyclerView adapter. getEmployeeReferenceDetail refills it in place
     * and clears it only when the server returns a non-empty array.
     */
    List<EmployeeReferenceInfo> listReference = new ArrayList<>();
    Reference_Recycler_Adapter adapter;
    LinearLayoutManager linearLayoutManager;
    SharedPreferenceManager spManager;

    /**
     * Set in onCreateOptionsMenu. The panel listener hides it while the panel is expanded and
     * shows it when the panel is collapsed.
     */
    MenuItem action_save;

    /**
     * Tag attached to every request queued here, so cancelPendingRequests in the lifecycle
     * callbacks drops all of them at once.
     */
    String tag_string_req = "EmployeeReferenceActivity";

    List<String> cityList;
    /**
     * Entries are "id : name", with the placeholder "Job Category" at index 0. saveReferenceInfo
     * relies on this format to extract the id.
     */
    List<String> designationList = new ArrayList<>();
    /**
     * Entries are "id:code:name", with "Select State" at index 0.
     */
    List<String> stateList = new ArrayList<>();
    List<String> preferredLocationList;

    /**
     * True only while the city text is the suggestion last picked from the drop-down. Any text
     * change resets it.
     */
    boolean isClickedFromList = false;
    /**
     * Last city picked from the suggestions. validate requires the field's text to match it
     * exactly, and clearForm does not reset it.
     */
    String citySelected = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_reference);
        // Binding must follow setContentView, because every @BindView field used below stays null
        // until this call.
        ButterKnife.bind(this);

        dbSelect = new DataBaseHandlerSelect(EmployeeReferenceActivity.this);

        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Employee Reference");
        }

        sliding_layout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener()
        {
            @Override
            public void onPanelSlide(View panel, float slideOffset)
            {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState)
            {
                // Compares states by name. Intermediate states such as DRAGGING leave the save
                // item as it was.
                if(newState.name().equals("COLLAPSED"))
                {
                    action_save.setVisible(true);
                }
                else if(newState.name().equals("EXPANDED"))
                {
                    action_save.setVisible(false);
                }
            }
        });

        // Tapping the faded area outside an open panel collapses it, and the listener above then
        // makes the save item visible again.
        sliding_layout.setFadeOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });

        cd = new ConnectionDetector(EmployeeReferenceActivity.this);
        alertDialogManager = new AlertDialogManager(EmployeeReferenceActivity.this);
        spManager = new SharedPreferenceManager(EmployeeReferenceActivity.this);

        // This runs before onStart has set isActivityOnFront, so this first load shows no progress
        // dialog. The same holds for getDesignation at the end of onCreate.
        getEmployeeReferenceDetail();

        // City suggestions come from the local database, not from the web API.
        cityList = dbSelect.getCityForReference();

        // This local is named adapter, so it shadows the field that holds the RecyclerView
        // adapter. The item-click listener below uses this ArrayAdapter.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(EmployeeReferenceActivity.this, android.R.layout.simple_dropdown_item_1line, cityList);
        // A threshold of 1 starts suggesting after the first typed character.
        txtCity.setThreshold(1);
        txtCity.setAdapter(adapter);

        txtCity.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // count is the number of characters inserted by this change, so the list is forced
                // open only when more than one arrives at once, as with a paste.
                if (count > 1)
                {
                    txtCity.showDropDown();
                }
                // Any text change invalidates an earlier pick until a suggestion is chosen again.
                isClickedFromList = false;
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        txtCity.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                isClickedFromList = true;
                // position indexes the adapter's currently filtered items, so this yields the text
                // of the suggestion that was tapped.
                citySelected = adapter.getItem(position);
            }
        });

        // A city typed by hand (not picked from the list) is discarded on focus loss
        txtCity.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if(!hasFocus && !isClickedFromList)
                {
                    txtCity.getText().clear();
                }
            }
        });

        preferredLocationList = dbSelect.getCityForReference();
        // Index 0 is the placeholder. saveReferenceInfo sends an empty PREFERRED_LOCATION while it
        // is selected.
        preferredLocationList.add(0, "Preferred Location");
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(EmployeeReferenceActivity.this, android.R.layout.simple_spinner_dropdown_item, preferredLocationList);
        spnPreferredLocation.setAdapter(adapter1);

        getDesignation();
    }

    /**
     * Fetches the state list from the web API and turns each entry into
     * "StateID:StateCode:StateName". Without a connection it only shows a toast. Calltype is sent
     * as "1", with empty StateID and CityCode headers.
     */
    public void getState()
    {
        if (!cd.isConnectingToInternet())
        {
            Toast.makeText(EmployeeReferenceActivity.this, "Please enable internet and try again.", Toast.LENGTH_SHORT).show();
        }
        else
        {
            showDialog();

            StringRequest strReq = new StringRequest(Request.Method.GET,
                    "https://hr.example/API/EMSWebAPI/getStateCityLocation",
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            dismissDialog();
                            // Cleared before parsing so that a repeated call does not append
                            // duplicates.
                            stateList.clear();
                            if (response != null) {
                                try {
                                    if (!response.isEmpty()) {
                                        JSONArray jsonArray = new JSONArray(response);

                                        // A first element with an Error key means the server
                                        // reported a failure, and the list then stays empty. An
                                        // empty array makes getJSONObject(0) throw, and the catch
                                        // below handles it.
                                        if (!jsonArray.getJSONObject(0).has("Error")) {
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jsonTerm = jsonArray.getJSONObject(i);


                                                String stateID = String.valueOf(jsonTerm.getInt("StateID"));
                                                String stateCode = jsonTerm.getString("StateCode");
                                                String stateName = jsonTerm.getString("StateName");

                                                // For example, StateID 3, StateCode "XY" and
                                                // StateName "Sample" give "3:XY:Sample".
                                                stateList.add(stateID + ":" + stateCode + ":" + stateName);
                                            }

                                            // Inserted after the loop so that the placeholder
                                            // lands at index 0, ahead of every state.
                                            stateList.add(0, "Select State");

                                            if (stateList.size() > 0) {
                                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                                                        EmployeeReferenceActivity.this,
                                                        android.R.layout.simple_spinner_dropdown_item,
                                                        stateList);

                                            }
                                        }
                                    }
                                } catch (Exception ex) {
                                    // Any parse or key error stops processing, and entries added
                                    // before it stay in stateList.
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error)
                {
                    error.printStackTrace();
                }
            })
            {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError
                {
                    Map<String, String> mHeaders = new HashMap<String, String>();

                    mHeaders.put("Token", ApplicationConfiguration.GetToken());
                    mHeaders.put("Calltype", "1");
                    mHeaders.put("StateID", "");
                    mHeaders.put("CityCode", "");

                    return mHeaders;
                }
            };

            // Adding request to request queue
            Application.getInstance().addToRequestQueue(strReq, tag_string_req);
        }
    }

    /**
     * Loads job categories from the web API into spnJobCategory. The response is a JSON object
     * whose DesignationMaster array holds DesignationID and DesignationName pairs.
     */
    public void getDesignation()
    {
        if (!cd.isConnectingToInternet())
        {
            Toast.makeText(EmployeeReferenceActivity.this, "Please enable internet and try again.", Toast.LENGTH_SHORT).show();
        }
        else
        {
            showDialog();

            StringRequest strReq = new StringRequest(Request.Method.GET,
                    "https://hr.example/API/EMSWebAPI/getDesignation",
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            dismissDialog();
                            // Reset on every response, so the placeholder sits at index 0 and
                            // earlier entries are not duplicated.
                            designationList.clear();
                            designationList.add(0, "Job Category");

                            // A null or empty body leaves the spinner's adapter untouched.
                            if (response != null && !response.isEmpty()) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    JSONArray jsonArray = jsonObject.getJSONArray("DesignationMaster");

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonTerm = jsonArray.getJSONObject(i);

                                        String designationId = String.valueOf(jsonTerm.getInt("DesignationID"));
                                        String designationName = jsonTerm.getString("DesignationName");

                                        // The separator is " : ". For example, DesignationID 12
                                        // with the name "Driver" gives "12 : Driver", which
                                        // saveReferenceInfo splits back to "12".
                                        designationList.add(designationId + " : " + designationName);
                                    }

                                    if (designationList.size() > 0) {
                                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                                                EmployeeReferenceActivity.this,
                                                android.R.layout.simple_spinner_dropdown_item,
                                                designationList);

                                        spnJobCategory.setAdapter(dataAdapter);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    showDesignationLoadError();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // The dialog is dismissed here as well, because onResponse does not run for a
                    // failed request.
                    dismissDialog();
                    showDesignationLoadError();
                }
            })
            {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> mHeaders = new HashMap<String, String>();

                    mHeaders.put("Token", ApplicationConfiguration.GetToken());

                    return mHeaders;
                }
            };
            // Adding request to request queue
            Application.getInstance().addToRequestQueue(strReq, tag_string_req);
        }
    }

    /**
     * Shared fallback for parse and network failures. It leaves only the "Job Category"
     * placeholder, so the spinner stays usable and position 0 still means no category, then tells
     * the user.
     */
    private void showDesignationLoadError()
    {
        designationList.clear();
        designationList.add(0, "Job Category");
        spnJobCategory.setAdapter(new ArrayAdapter<String>(EmployeeReferenceActivity.this, android.R.layout.simple_spinner_dropdown_item, designationList));
        Toast.makeText(EmployeeReferenceActivity.this, "Unable to load job categories.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {

        getMenuInflater().inflate(R.menu.save_menu, menu);

        // Kept for the panel listener, which toggles its visibility.
        action_save = menu.findItem(R.id.action_Save);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // Up navigation just finishes this activity, as onBackPressed does.
        if (id == android.R.id.home)
        {
            finish();
            return true;
        }

        else if (id == R.id.action_Save)
        {
            // Checked before validation, so an offline user gets the connection dialog without any
            // field being checked.
            if(!cd.isConnectingToInternet())
            {
                alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title), getResources().getString(R.string.internet_connection_error), false, null, null);
            }
            else
            {
                // validate shows its own message on failure, so only a fully valid form is sent.
                if (validate())
                    saveReferenceInfo();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        finish();
    }

    /**
     * Resets the form after a successful save. Clearing txtCity fires the text watcher, which
     * resets isClickedFromList, while citySelected keeps its old value. Selection 0 picks each
     * spinner's placeholder.
     */
    public void clearForm()
    {
        txtRefName.getText().clear();
        txtRefMobileNo.getText().clear();
        txtCity.getText().clear();
        spnJobCategory.setSelection(0);
        spnPreferredLocation.setSelection(0);
    }


    /**
     * Checks the fields in order and stops at the first failure, showing its message and moving
     * focus there. Only the name, mobile number and city are required; both spinners may stay on
     * their placeholders.
     */
    public boolean validate()
    {
        if (txtRefName.getText().toString().isEmpty())
        {
            Application.showToast(getResources().getString(R.string.emp_reference_name_validation));
            txtRefName.requestFocus();

            return false;
        }
        else if (txtRefMobileNo.getText().toString().isEmpty())
        {
            Application.showToast(getResources().getString(R.string.emp_reference_mobile_validation));
            txtRefMobileNo.requestFocus();

            return false;
        }
        else if (txtRefMobileNo.getText().toString().length() != 10)
        {
            Application.showToast(getResources().getString(R.string.mobile_validation));
            txtRefMobileNo.requestFocus();

            return false;
        }
        else if (txtCity.getText().toString().isEmpty())
        {
            Application.showToast("Please fill city.");
            txtCity.requestFocusFromTouch();

            return false;
        }
        else if(!txtCity.getText().toString().equals(citySelected))
        {
            Application.showToast("Please enter valid city from drill down list only.");

            txtCity.requestFocusFromTouch();
            txtCity.showDropDown();

            return false;
        }
        else
            return true;
    }

    /**
     * Posts the form as request parameters to the save endpoint and reports the outcome in a
     * dialog. The form must already have passed validate, and on success the dialog's button
     * clears the form and reloads the list.
     */
    public void saveReferenceInfo()
    {
        showDialog();

        final String CANTYPE;

        // Any stored type other than "Employee" (ignoring case) is sent as "Candidate".
        if (spManager.getCandidateType().equalsIgnoreCase("Employee"))
            CANTYPE = "Employee";
        else
            CANTYPE = "Candidate";

        final String jobCat;
        if (spnJobCategory != null)
        {
            // Position 0, or -1 when nothing is selected, sends an empty category. Otherwise the
            // id before the first colon is sent, e.g. "12 : Driver" gives "12".
            jobCat = spnJobCategory.getSelectedItemPosition() <= 0 ? "" :spnJobCategory.getSelectedItem().toString().trim().split(":")[0].trim();
        }
        else
            jobCat = "";

        StringRequest strRequest = new StringRequest(Request.Method.POST,
                "https://hr.example/API/EMSWebAPI/saveEmployeeReference",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        dismissDialog();

                        // Stays the generic failure text when the body is null or the array is
                        // empty.
                        String message = getResources().getString(R.string.record_save_status_fail);
                        boolean isSaved = false;

                        if (response != null)
                        {
                            try
                            {
                                // Only the first element of the array is read.
                                JSONArray jsonArray = new JSONArray(response);

                                if (jsonArray.length() > 0)
                                {
                                    JSONObject res = jsonArray.getJSONObject(0);

                                    // An Error key takes priority. Otherwise the State flag
                                    // decides success, and Res carries the server's message either
                                    // way.
                                    if (!res.has("Error"))
                                    {
                                        if (res.getBoolean("State"))
                                        {
                                            message = res.getString("Res");
                                            isSaved = true;
                                        }
                                        else
                                        {
                                            message = res.getString("Res");
                                        }
                                    }
                                    else
                                    {
                                        message = res.getString("Error");
                                    }
                                }
                            }
                            catch (JSONException e)
                            {
                                // For a malformed body, the parser's message is shown as the
                                // failure text.
                                message = e.getMessage();
                            }
                        }

                        if (isSaved)
                        {
                            alertDialogManager.showDialog(getResources().getString(R.string.record_save_status_title), message, false,
                                    new ICustomClickListener()
                                    {
                                        @Override
                                        public void onClick()
                                        {
                                            // Empties the form first, then fetches the list again
                                            // from the server.
                                            clearForm();
                                            getEmployeeReferenceDetail();
                                        }
                                    }, null);
                        }
                        else
                        {
                            // On failure the form is kept, so the user can correct it and send
                            // again.
                            alertDialogManager.showDialog(getResources().getString(R.string.record_save_status_title), message, false, new ICustomClickListener() {
                                @Override
                                public void onClick() {

                                }
                            }, null);
                        }
                    }

                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                dismissDialog();

                alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title), VolleyErrorList.getVolleyErrorStatus(error), false, null, null);
            }
        }) {
            // Volley calls getParams when it builds the request body, so the fields are read at
            // that point, not when saveReferenceInfo runs.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> holdParameter = new HashMap<>();

                holdParameter.put("REFERENCE_NAME", txtRefName.getText().toString().trim());
                holdParameter.put("REFERENCE_MOBILE_NO", txtRefMobileNo.getText().toString().trim());
                holdParameter.put("EMP_ID", spManager.getCandidateID());
                holdParameter.put("EMP_TYPE", CANTYPE);
                holdParameter.put("REFERENCE_CITY", txtCity.getText().toString().trim());
                // Sends the location text itself, unlike JOB_CATEGORY, which sends only the id.
                holdParameter.put("PREFERRED_LOCATION", spnPreferredLocation.getSelectedItemPosition() == 0 ? "" : spnPreferredLocation.getSelectedItem().toString());
                holdParameter.put("JOB_CATEGORY", jobCat);

                return holdParameter;
            }
        };

        Application.getInstance().addToRequestQueue(strRequest, tag_string_req);
    }

    /**
     * Fetches the referrals recorded for the candidate ID held in shared preferences, sent as a
     * header along with the token. It shows them in recycler_reference, or shows the no-record
     * view when there are none.
     */
    public void getEmployeeReferenceDetail()
    {
        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.GET,
                "https://hr.example/API/EMSWebAPI/getEmployeeReferenceDetail",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        dismissDialog();

                        if (response != null) {
                            try {
                                // Checks the raw text: the word Error anywhere in the body sends
                                // it to the no-record branch.
                                if (!response.contains("Error")) {
                                    try {

                                        JSONArray jsonArray = new JSONArray(response);
                                        // An empty array skips the clear, so whatever
                                        // listReference held from an earlier load is shown again
                                        // below.
                                        if (jsonArray.length() > 0) {
                                            listReference.clear();

                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jsonTerm = jsonArray.getJSONObject(i);

                                                EmployeeReferenceInfo info = new EmployeeReferenceInfo();

                                                info.ReferenceName = jsonTerm.getString("ReferenceName");
                                                info.ReferenceMobileNo = jsonTerm.getString("ReferenceMobileNo");
                                                // UserID is read as a number and kept as text.
                                                info.UserID = String.valueOf(jsonTerm.getInt("UserID"));
                                                info.CreatedDate = jsonTerm.getString("CreatedDate");
                                                info.Status = jsonTerm.getString("Status");
                                                info.City = jsonTerm.getString("City");

                                                listReference.add(info);
                                            }
                                        }

                                        if (listReference.size() > 0) {
                                            llNoRecordFound.setVisibility(View.GONE);
                                            // Each successful load sets a new adapter and layout
                                            // manager instead of notifying the old adapter.
                                            adapter = new Reference_Recycler_Adapter(
                                                    EmployeeReferenceActivity.this,
                                                    listReference
                                            );

                                            recycler_reference.setAdapter(adapter);
                                            linearLayoutManager = new LinearLayoutManager(EmployeeReferenceActivity.this);
                                            recycler_reference.setLayoutManager(linearLayoutManager);
                                        } else {
                                            llNoRecordFound.setVisibility(View.VISIBLE);
                                        }
                                    } catch (JSONException je) {
                                        // A missing key or a malformed body shows the no-record
                                        // view, and entries parsed before the failure stay in
                                        // listReference.
                                        llNoRecordFound.setVisibility(View.VISIBLE);
                                        Log.e("Error", je.getMessage());
                                    }
                                }
                                else
                                {
                                    llNoRecordFound.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception ex) {

                            }
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error)
            {
                dismissDialog();

                alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title), VolleyErrorList.getVolleyErrorStatus(error), false, null, null);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                Map<String, String> mHeaders = new HashMap<String, String>();

                mHeaders.put("Token", ApplicationConfiguration.GetToken());
                mHeaders.put("CandidateID", spManager.getCandidateID());

                return mHeaders;
            }
        };

        // Adding request to request queue
        Application.getInstance().addToRequestQueue(strReq, tag_string_req);
    }


    /**
     * Opens a new progress dialog that cannot be cancelled, but only while the activity is in
     * front. Each call replaces pDialog, so dismissDialog closes only the most recent one.
     */
    public void showDialog()
    {
        if (isActivityOnFront)
        {
            pDialog = new ProgressDialog(EmployeeReferenceActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    public void dismissDialog()
    {
        // Skipped while the activity is not in front. onPause dismisses the dialog before clearing
        // the flag, so an open dialog is not left showing.
        if (isActivityOnFront && pDialog != null)
        {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // The only place where the flag becomes true.
        isActivityOnFront = true;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Order matters here: dismissDialog checks isActivityOnFront, so it must run before the
        // flag is cleared.
        dismissDialog();
        isActivityOnFront = false;

        // Cancelled requests deliver neither response nor error callbacks, so their dialog
        // dismissal and UI updates are dropped too.
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        isActivityOnFront = false;

        // Repeats the cancel. Cancelling the same tag again does nothing when no request is
        // pending.
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        isActivityOnFront = false;

        // Same cancel as in onPause and onStop, for requests still queued under this tag.
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }
}
