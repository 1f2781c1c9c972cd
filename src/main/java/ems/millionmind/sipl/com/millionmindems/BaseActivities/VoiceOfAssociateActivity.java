/*
 * Screen where an employee submits a query (a type picked from a locally stored list plus
 * free-text remarks) and browses earlier queries filtered by an Open/Close status. On creation it
 * fills the type spinner from the local database and the status spinner with two fixed entries,
 * then fetches the Open list; later status selections fetch again for the chosen status. The list
 * request (GET) and the submit request (POST) both go through the application's shared Volley
 * queue under one tag, which onDestroy cancels. The save menu item validates the form, checks
 * connectivity and then posts, with a modal progress dialog covering only the submit. Fetched
 * records fill voaDataList, which the inner RecyclerView adapter shares by reference and draws as
 * cards.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import ems.millionmind.sipl.com.millionmindems.Adapter.Leave_Type_Recycler_Adapter;
import ems.millionmind.sipl.com.millionmindems.Properties.LeaveType;
import ems.millionmind.sipl.com.millionmindems.Properties.VOA;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.applicationurl.ApplicationConfiguration;
import ems.millionmind.sipl.com.millionmindems.databases.DataBaseHandlerSelect;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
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

public class VoiceOfAssociateActivity extends AppCompatActivity
{

    @BindView(R.id.spinner_type)
    AppCompatSpinner spinner_type;

    @BindView(R.id.edit_text_remarks)
    AppCompatEditText edit_text_remarks;

    @BindView(R.id.rvVOA)
    RecyclerView rvVOA;

    @BindView(R.id.spnVOA)
    Spinner spnVOA;

    @BindView(R.id.txtQuerylist)
    TextView txtQuerylist;

    /**
     * Query type names from the local database, shown in spinner_type; validateForm treats the
     * spinner's position 0 as no type chosen.
     */
    private List<String> listQueryType = new ArrayList<>();

    boolean isActivityOnFront;
    private ConnectionDetector cd;
    private AlertDialogManager alertDialog;
    private DataBaseHandlerSelect dbSelect;
    private ProgressDialog pDialog;
    /**
     * One tag for both network requests, so onDestroy can cancel whichever is still pending.
     */
    private final String tag_string_req = "VoiceOfAssociate";

    private SharedPreferenceManager spManager;

    LinearLayoutManager layoutManagerVOA;

    /**
     * Created once in onCreate and passed by reference to every adapter built here, so clearing it
     * and notifying the adapter empties the visible list.
     */
    List<VOA> voaDataList;

    VoiceOfAssociateAdapter adapter;

    MenuItem action_save;

    /**
     * Status filter choices; the selected string is matched case-insensitively in the listener and
     * sent unchanged as the Status header.
     */
    List<String> spnList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_of_associate);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Voice Of Associate");
        }

        voaDataList = new ArrayList<>();

        dbSelect = new DataBaseHandlerSelect(VoiceOfAssociateActivity.this);
        spManager = new SharedPreferenceManager(VoiceOfAssociateActivity.this);
        alertDialog = new AlertDialogManager(VoiceOfAssociateActivity.this);
        cd = new ConnectionDetector(VoiceOfAssociateActivity.this);
        // The type spinner is filled from the local database before any network call, so its
        // choices appear even without a connection.
        listQueryType = dbSelect.getQueryType();
        bindSpinner(listQueryType, spinner_type);
        spnList.add("Open");
        spnList.add("Close");
        bindSpinner(spnList, spnVOA);
        // Each selection fetches the list again for the chosen status; when offline, a toast is
        // shown and the list keeps its previous contents.
        spnVOA.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (spnVOA.getSelectedItem().toString().equalsIgnoreCase("Open")) {
                    if (cd.isConnectingToInternet()) {
                        getVOAData("Open");
                    } else {
                        Toast.makeText(VoiceOfAssociateActivity.this, "No Internet Connection, Please try again after enabling internet.", Toast.LENGTH_SHORT).show();
                    }
                } else if (spnVOA.getSelectedItem().toString().equalsIgnoreCase("Close")) {
                    if (cd.isConnectingToInternet()) {
                        getVOAData("Close");
                    } else {
                        Toast.makeText(VoiceOfAssociateActivity.this, "No Internet Connection, Please try again after enabling internet.", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Loads the Open list straight away, matching the first entry of the status spinner.
        if (cd.isConnectingToInternet()) {
            getVOAData("Open");
        } else {
            Toast.makeText(this, "No Internet Connection, Please try again after enabling internet.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // isActivityOnFront controls whether showDialog shows the
        // ProgressDialog. It is true between onStart/onResume and onStop.
        isActivityOnFront = true;
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        isActivityOnFront = false;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        isActivityOnFront = false;
        // Cancelling by tag keeps callbacks of in-flight requests from touching the views of a
        // destroyed activity.
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        isActivityOnFront = true;
    }

    /**
     * Back closes the screen directly, the same as the Up button handled in onOptionsItemSelected.
     */
    @Override
    public void onBackPressed()
    {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.save_menu, menu);
        action_save = menu.findItem(R.id.action_Save);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.action_Save:

                // Validation runs before the connectivity check, so an incomplete form never
                // reaches the network or the offline dialog; true is returned either way to
                // consume the click.
                if (validateForm())
                {
                    if (cd.isConnectingToInternet())
                    {
                        saveQuery();
                    } else
                    {
                        alertDialog.showDialog(getResources().getString(R.string.internet_connection_error_title), getResources().getString(R.string.internet_connection_error), false, null, null);
                    }
                }
                return true;

            case android.R.id.home:

                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true only when a type other than the first entry is selected and the trimmed remarks
     * are non-empty; the first failing check shows its toast and stops. Example: remarks of three
     * spaces trim to empty, so focus moves to the remarks box.
     */
    public boolean validateForm()
    {
        if (spinner_type.getSelectedItemPosition() == 0)
        {
            Application.showToast(this.getResources().getString(R.string.query_type_validation));
            return false;
        } else if (edit_text_remarks.getText().toString().trim().isEmpty())
        {
            Application.showToast(this.getResources().getString(R.string.query_type_remarks_validation));
            edit_text_remarks.requestFocus();
            return false;
        } else
            return true;
    }

    /**
     * Attaches an ArrayAdapter that uses the given list itself, so later changes to that list show
     * only after the adapter is notified; any exception is logged and leaves the spinner without
     * an adapter.
     */
    protected void bindSpinner(List<String> bindingList, Spinner dropdownMenu)
    {
        try
        {
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, bindingList);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            dropdownMenu.setAdapter(dataAdapter);
        } catch (Exception exe)
        {
            Log.e("Error", exe.getMessage());
        }
    }

    /**
     * Posts the current form as form fields and reports the outcome in an alert; the progress
     * dialog opened here is closed at the start of both the success and the error callback.
     */
    public void saveQuery()
    {
        showDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://hrms.example/API/EMSWebAPI/submitQuery",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        dismissDialog();
                        String message = "Error while saving data, Please try again later";
                        boolean ifprocessed = false;
                        // message keeps its generic failure text unless the body parses as a
                        // non-empty JSON array; a parse failure or a missing key lands in the
                        // catch with the text set so far.
                        if (response != null)
                        {
                            try
                            {
                                JSONArray jsonArr = new JSONArray(response);

                                // Only the first element of the array is read.
                                if (jsonArr.length() != 0)
                                {
                                    JSONObject jsonObj = jsonArr.getJSONObject(0);
                                    // Success is reported only when "State" reads as boolean true.
                                    // A false or numeric 0 "State" shows "Res"; anything else shows
                                    // "Error".
                                    if (jsonObj.optBoolean("State", false))
                                    {
                                        ifprocessed = true;
                                        message = jsonObj.getString("Res");
                                    } else if (!jsonObj.optBoolean("State", true) || jsonObj.optInt("State", 1) == 0)
                                    {
                                        message = jsonObj.getString("Res");
                                    } else
                                    {
                                        message = jsonObj.getString("Error");
                                    }
                                }

                            } catch (JSONException je)
                            {

                            }
                        }

                        // The same status alert shows success and failure alike, carrying the
                        // server's Res or Error text or the default.
                        alertDialog.showDialog(getResources().getString(R.string.record_save_status_title), message, false, null, null);
                        // After a reported success the remarks are cleared and the type spinner
                        // returns to position 0, which validateForm rejects until a type is picked
                        // again.
                        if (ifprocessed)
                        {
                            edit_text_remarks.getText().clear();
                            spinner_type.setSelection(0);
                        }
                    }
                },
                new Response.ErrorListener()
                {

                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        dismissDialog();
                        alertDialog.showDialog(getResources().getString(R.string.internet_connection_error_title), VolleyErrorList.getVolleyErrorStatus(error), false, null, null);
                    }

                })
        {
            // Volley calls this when it builds the request body, after the request is queued, so
            // the spinner and remarks are read then and not when saveQuery was called.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                List<LeaveType> leaveList = Leave_Type_Recycler_Adapter.getProcessedLeaveList();
                leaveList.size();
                JSONArray leaveTypeList = new JSONArray();

                for (int i = 0; i < leaveList.size(); i++)
                {
                    try
                    {
                        JSONObject obj = new JSONObject();
                        obj.put("LeaveDate", leaveList.get(i).LEAVE_DATE);
                        obj.put("LeaveType", leaveList.get(i).LEAVE_TYPE);
                        leaveTypeList.put(obj);
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }

                Map<String, String> params = new HashMap<String, String>();
                // EMP_ID comes from the candidate ID, whereas getVOAData identifies the user by
                // candidate code.
                params.put("EMP_ID", spManager.getCandidateID());
                // The displayed type name, trimmed, is mapped back to its master ID through the
                // local database.
                params.put("TYPE_OF_QUERY", dbSelect.getQueryTypeMasterID(spinner_type.getSelectedItem().toString().trim()));
                params.put("QUERY", edit_text_remarks.getText().toString().trim());
                params.put("TOKEN", ApplicationConfiguration.GetToken());
                return params;
            }
        };
        Application.getInstance().addToRequestQueue(strReq, tag_string_req);
    }


    /**
     * Makes a new non-cancelable progress dialog on each call, but only while the activity is in
     * front; otherwise pDialog is left as it was, and dismissDialog copes with null or a dialog
     * that is not showing.
     */
    public void showDialog()
    {
        if (isActivityOnFront)
        {
            pDialog = new ProgressDialog(VoiceOfAssociateActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    /**
     * Does nothing when no dialog is showing.
     */
    public void dismissDialog()
    {
        if (pDialog != null && pDialog.isShowing())
        {
            pDialog.dismiss();
        }
    }

    /**
     * Fetches the queries with the given status and rebuilds the list; the employee code, status
     * and token go as request headers. No progress dialog is shown, and a network error leaves the
     * list as it was.
     */
    public void getVOAData(final String status)
    {
        // Read once here so that getHeaders, which Volley calls later, sends the value from the
        // time of the request.
        final String employeeID = spManager.getCandidateCode();
        StringRequest strReq = new StringRequest(Request.Method.GET,
                "https://hrms.example/API/EMSWebAPI/getVoiceOfAssociateData",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        // Cleared before parsing, so each response replaces the list rather than
                        // adding to it.
                        voaDataList.clear();
                        if (response != null && !response.isEmpty())
                        {
                            try
                            {
                                JSONArray jsonArr = new JSONArray(response);
                                JSONObject jsonObj;
                                // A first element with an Error key means no records: the count
                                // shows 0 and a new adapter over the empty list replaces the old
                                // one. An empty array makes getJSONObject(0) throw, which is
                                // handled in the catch below.
                                if (jsonArr.getJSONObject(0).has("Error"))
                                {
                                    voaDataList.clear();
                                    txtQuerylist.setText("QUERY LIST - Total Records : "+voaDataList.size());

                                    layoutManagerVOA = new LinearLayoutManager((VoiceOfAssociateActivity.this));
                                    rvVOA.setLayoutManager(layoutManagerVOA);
                                    adapter = new VoiceOfAssociateAdapter(VoiceOfAssociateActivity.this, voaDataList);
                                    rvVOA.setAdapter(adapter);
                                } else
                                {
                                    // Each element must carry Status, Query and LastRemarks; a
                                    // missing key throws to the catch, with the records parsed so
                                    // far already in the list.
                                    if (jsonArr.length() > 0)
                                    {
                                        for (int i = 0; i < jsonArr.length(); i++)
                                        {
                                            jsonObj = jsonArr.getJSONObject(i);

                                            VOA voiceOfAssociate = new VOA();

                                            voiceOfAssociate.STATUS = jsonObj.getString("Status");
                                            voiceOfAssociate.DESCRIPTION = jsonObj.getString("Query");
                                            voiceOfAssociate.REMARKS = jsonObj.getString("LastRemarks");
                                            voaDataList.add(voiceOfAssociate);
                                        }
                                    }
                                    // Example: a response of three records sets the header to
                                    // "QUERY LIST - Total Records : 3" and attaches a new layout
                                    // manager and adapter.
                                    if (voaDataList.size() > 0) {
                                        txtQuerylist.setText("QUERY LIST - Total Records : " + voaDataList.size());

                                        layoutManagerVOA = new LinearLayoutManager((VoiceOfAssociateActivity.this));
                                        rvVOA.setLayoutManager(layoutManagerVOA);
                                        adapter = new VoiceOfAssociateAdapter(VoiceOfAssociateActivity.this, voaDataList);
                                        rvVOA.setAdapter(adapter);
                                    }

                                }

                            } catch (JSONException e)
                            {
                                // Notifying the existing adapter redraws it from the shared list,
                                // which now holds whatever was parsed before the failure, possibly
                                // nothing.
                                e.printStackTrace();
                                if (adapter != null)
                                {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                },
                new Response.ErrorListener()
                {

                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        error.getMessage();

                    }

                })
        {

            // Overriding getHeaders sends these values as HTTP headers on the GET.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("EmployeeID", employeeID);
                params.put("Status", status);
                params.put("Token", ApplicationConfiguration.GetToken());
                return params;
            }
        };

        Application.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Draws each VOA as a card showing status, description and remarks; it keeps the list it was
     * given, so changes to voaDataList show after a notify.
     */
    public class VoiceOfAssociateAdapter extends RecyclerView.Adapter<VoiceOfAssociateAdapter.ViewHolder> {

        Context context;
        List<VOA> voaList;

        public VoiceOfAssociateAdapter(Context context,List<VOA> voaList) {
            this.context = context;
            this.voaList=voaList;
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
           // The inflated root is cast to CardView, so voiceofassociate_adapter must have a
           // CardView as its root element.
           CardView v = (CardView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.voiceofassociate_adapter, parent, false);

            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(VoiceOfAssociateActivity.VoiceOfAssociateAdapter.ViewHolder holder, int position) {

            VOA voa = voaList.get(position);
            holder.txtStatus.setText("STATUS: "+voa.STATUS);

            holder.txtDescription.setText("DESCRIPTION: "+voa.DESCRIPTION);

            // org.json's getString turns a JSON null into the text "null", which is shown here as
            // blank remarks; any other value, an empty string included, is shown as is.
            String remarks = (voa.REMARKS.equalsIgnoreCase("null")) ? "" : voa.REMARKS;
            holder.txtRemarks.setText("REMARKS: "+remarks);


        }

        @Override
        public int getItemCount() {
            return voaList.size();
        }

        /**
         * Looks up the three text views once per card, so binding only has to set their text.
         */
        class ViewHolder extends RecyclerView.ViewHolder
        {
            CardView cardView;
            TextView txtStatus,txtDescription,txtRemarks;

            public ViewHolder(CardView cardView) {
                super(cardView);
                this.cardView=cardView;
                txtStatus =(TextView)cardView.findViewById(R.id.txtStatus);
                txtDescription=(TextView)cardView.findViewById(R.id.txtDescription);
                txtRemarks=(TextView)cardView.findViewById(R.id.txtRemarks);
            }
        }
    }

  }
