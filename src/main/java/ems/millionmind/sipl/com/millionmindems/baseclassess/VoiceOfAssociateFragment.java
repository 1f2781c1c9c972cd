/*
 * Lets an employee raise a query: a spinner lists query types read from the local database, a text
 * box takes remarks, and the toolbar Save item runs validateForm, a connectivity check and then
 * saveQuery. saveQuery posts the form through the application's Volley queue, shows a progress
 * dialog while waiting, and reports the server's reply in an alert, resetting the form on success.
 * The isActivityOnFront flag gates the progress dialog, and onStop cancels requests tagged with
 * tag_string_req so that no reply is handled after the fragment stops.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import ems.millionmind.sipl.com.millionmindems.Adapter.Leave_Type_Recycler_Adapter;
import ems.millionmind.sipl.com.millionmindems.Properties.LeaveType;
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

public class VoiceOfAssociateFragment extends Fragment {

    /**
     * ButterKnife assigns these views in onCreateView, so spinner_type and edit_text_remarks are
     * null before that call.
     */
    @BindView(R.id.spinner_type)
    AppCompatSpinner spinner_type;
    @BindView(R.id.edit_text_remarks)
    AppCompatEditText edit_text_remarks;
    private DataBaseHandlerSelect dbSelect;
    /**
     * Labels shown by spinner_type; onCreateView replaces this empty list with the database list,
     * and validateForm takes index 0 as no type chosen.
     */
    private List<String> listQueryType = new ArrayList<>();
    private SharedPreferenceManager spManager;
    private AlertDialogManager alertDialog;
    private ConnectionDetector cd;
    private ProgressDialog pDialog;

    /**
     * One tag for every request this fragment queues, so onStop can cancel them as a group.
     */
    private final String tag_string_req = "VoiceOfAssociateFragment";
    /**
     * Set true only in onStart and false in onStop, onAttach and onDetach; showDialog and
     * dismissDialog do nothing while it is false.
     */
    boolean isActivityOnFront;

    public static VoiceOfAssociateFragment newInstance(String param1, String param2) {
        VoiceOfAssociateFragment fragment = new VoiceOfAssociateFragment();
        Bundle args = new Bundle();
        return fragment;
    }

    public VoiceOfAssociateFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragview = inflater.inflate(R.layout.fragment_voice_of_associate, container, false);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);
        // Must run before any use of spinner_type or edit_text_remarks, since it assigns them from
        // fragview.
        ButterKnife.bind(this, fragview);


        // Sets the host toolbar title through the dashboard activity's static instance.
        Employee_DashBoard_Activity.getInstance().toolbar.setTitle("Voice of Associate");
        dbSelect = new DataBaseHandlerSelect(getActivity());
        spManager = new SharedPreferenceManager(getActivity());
        this.alertDialog = new AlertDialogManager(getActivity());
        // These helpers are rebuilt on every onCreateView and are used later by
        // onOptionsItemSelected and saveQuery.
        this.cd = new ConnectionDetector(getActivity());


        listQueryType = dbSelect.getQueryType();

        bindSpinner(listQueryType, spinner_type);

        return fragview;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops the items the activity already added, so inflating the dashboard
        // menu again does not duplicate them.
        menu.clear();
        inflater.inflate(R.menu.employee__dash_board, menu);
        // Logout and search are hidden on this screen; the other items from the inflated menu stay
        // visible.
        menu.findItem(R.id.action_logout).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only Save is acted on; a form that fails validateForm stops after its toast, and an
        // offline device gets an alert instead of a request.
        if (item.getItemId() == R.id.action_Save) {
            if (validateForm()) {
                if (cd.isConnectingToInternet()) {
                    saveQuery();
                } else {
                    this.alertDialog.showDialog(getResources().getString(R.string.internet_connection_error_title), getResources().getString(R.string.internet_connection_error), false, null, null);
                }
            }

        }
        // Every item, Save included, is still passed to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks run in order and stop at the first failure, so at most one toast appears per call.
     */
    public boolean validateForm() {

        // Position 0 counts as no query type chosen, so the first list entry can never be
        // submitted.
        if (spinner_type.getSelectedItemPosition() == 0) {
            Application.showToast(getResources().getString(R.string.query_type_validation));
            return false;
        } else if (edit_text_remarks.getText().toString().trim().isEmpty()) {
            Application.showToast(getResources().getString(R.string.query_type_remarks_validation));
            edit_text_remarks.requestFocus();
            return false;
        } else
            return true;

    }


    /**
     * showDialog runs before the request is queued; each listener dismisses the dialog before
     * showing its alert.
     */
    public void saveQuery() {

        showDialog();
        // StringRequest sends the map from getParams form-encoded in the POST body.
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://hrms.example/API/EMSWebAPI/submitQuery",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        dismissDialog();
                        // These defaults hold unless the reply is a non-empty JSON array whose
                        // first object parses; for [{"State":true,"Res":"Saved"}] state becomes
                        // true and msg becomes Saved.
                        boolean state = false;
                        String msg = "Error while saving data, Please try again later";
                        if (response != null) {
                            try {
                                JSONArray jarry = new JSONArray(response);
                                if (jarry.length() != 0) {
                                    final JSONObject o = jarry.getJSONObject(0);
                                    // getBoolean throws when State is missing or not boolean, and
                                    // the empty catch then keeps the default message.
                                    if (o.getBoolean("State")) {
                                        state = true;
                                        msg = o.getString("Res");
                                    } else {
                                        if (o.optInt("State", 0) == 0) {
                                            msg = o.getString("Res");
                                        } else {
                                            msg = o.getString("Error");
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                            }
                        }

                        // The alert is shown for success and failure alike, with the message
                        // chosen above.
                        alertDialog.showDialog(getResources().getString(R.string.record_save_status_title), msg, false, null, null);

                        // On success the form is reset: remarks are emptied and the spinner goes
                        // back to position 0, which validateForm rejects until a new type is
                        // picked.
                        if (state) {
                            edit_text_remarks.getText().clear();
                            spinner_type.setSelection(0);
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                // VolleyErrorList turns the error into display text, which is shown under the
                // connection-error title.
                String msg = VolleyErrorList.getVolleyErrorStatus(error);
                alertDialog.showDialog(getResources().getString(R.string.internet_connection_error_title), msg, false, null, null);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                List<LeaveType> list = Leave_Type_Recycler_Adapter.getProcessedLeaveList();
                int size = list.size();
                JSONArray jsonArray = new JSONArray();

                for (int i = 0; i < list.size(); i++) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject();
                        jsonObject.put("LeaveDate", list.get(i).LEAVE_DATE);
                        jsonObject.put("LeaveType", list.get(i).LEAVE_TYPE);
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                Map<String, String> params = new HashMap<String, String>();
                params.put("EMP_ID", spManager.getCandidateID());
                // The spinner label is mapped back to its query type ID through the local database
                // before sending.
                params.put("TYPE_OF_QUERY", dbSelect.getQueryTypeMasterID(spinner_type.getSelectedItem().toString().trim()));
                params.put("QUERY", edit_text_remarks.getText().toString().trim());
                params.put("TOKEN", ApplicationConfiguration.GetToken());
                return params;
            }
        };
        Application.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The flag stays false until onStart, so no dialog can be shown between attach and start.
        isActivityOnFront = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isActivityOnFront = false;
    }

    protected void bindSpinner(List<String> list, Spinner spinnerObj) {
        try {
            // The adapter is backed by the passed list, so spinner position i shows list element
            // i.
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerObj.setAdapter(dataAdapter);
        } catch (Exception ex) {
            Log.e("Error", ex.getMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isActivityOnFront = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // dismissDialog must run before the flag is cleared, because it does nothing once
        // isActivityOnFront is false.
        dismissDialog();
        isActivityOnFront = false;
        // Once cancelled, a pending save's listeners do not run after the fragment has stopped.
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    public void showDialog() {
        // Each call builds a new ProgressDialog and overwrites pDialog; it is not cancelable, so
        // the user waits for the reply.
        if (isActivityOnFront) {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    public void dismissDialog() {
        if (isActivityOnFront) {
            // pDialog is null only if showDialog never ran while the flag was set, and then there
            // is nothing to dismiss.
            if (pDialog != null)
                pDialog.dismiss();
        }
    }
}
