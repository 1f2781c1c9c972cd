/*
 * Dialog fragment that loads the detail rows of one leave application with a Volley GET and lists
 * them. The application id comes from the "LeaveApplicationID" argument and is sent in a request
 * header along with a token. onCreateView starts the first load. A response is parsed into
 * listLeaveReport and shown through a new adapter, or an alert shows the server's error text or a
 * no-record message. requestPending and reloadOnResume work with the tag-based cancellation in
 * onPause and onStop, so a request cancelled while pending is sent again on resume.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import ems.millionmind.sipl.com.millionmindems.Adapter.LeaveDetailReport_Recycler_Adapter;
import ems.millionmind.sipl.com.millionmindems.Properties.LeaveType;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.applicationurl.ApplicationConfiguration;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.VolleyErrorList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaveApplicationDetailReportFragment extends DialogFragment {
    @BindView(R.id.recycler_view_leave)
    RecyclerView recycler_view_leave;

    String leaveApplicationID;
    /**
     * Tag under which the request is queued, so that cancelPendingRequests with it cancels this
     * fragment's requests.
     */
    String tag_string_req="LeaveAppDetailReport";
    ProgressDialog pDialog;
    boolean isActivityOnFront;
    /**
     * True from enqueue until one of the listeners runs; a Volley request cancelled before
     * delivery calls neither listener, so this stays true.
     */
    boolean requestPending;
    /**
     * Copy of requestPending taken in onPause and checked once in onResume.
     */
    boolean reloadOnResume;
    List<LeaveType> listLeaveReport=new ArrayList<>();
    AlertDialogManager alertDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments leaveApplicationID stays null and is put into the headers as null.
        if (getArguments() != null) {
            leaveApplicationID = getArguments().getString("LeaveApplicationID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View ConvertView=inflater.inflate(R.layout.fragment_leave_application_report, container, false);
        ButterKnife.bind(this, ConvertView);
        // Removes the dialog title bar; this works here because DialogFragment sets the dialog's
        // content only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog=new AlertDialogManager(getActivity());
        isActivityOnFront = true;
        getLeaveDetailReport();
        return ConvertView;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }


    @Override
    public void onDetach() {
        super.onDetach();

    }
    /**
     * Queues a GET whose listeners run on the main thread; the id and token travel as headers, not
     * in the URL.
     */
    public void getLeaveDetailReport(){
        StringRequest strReq = new StringRequest(Request.Method.GET,
                "https://hrms.example/API/EMSWebAPI/getLeaveApplictionDetailReport" , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                requestPending = false;
                // Clearing first means a reload replaces the rows instead of adding to earlier
                // ones.
                listLeaveReport.clear();
                // Default message for the alert, replaced by the server text when the first
                // element has an "Error" key.
                String Error = getResources().getString(R.string.no_record);
                // A null body returns right after the clear, leaving the recycler's current
                // adapter as it was.
                if (response == null) {
                    return;
                }

                try {
                    JSONArray jsonResponceArray = new JSONArray(response);
                    // On an empty array getJSONObject(0) throws, so "[]" is caught below, leaves
                    // the list empty and ends in the no-record alert.
                    if (jsonResponceArray.getJSONObject(0).has("Error")) {
                        Error = jsonResponceArray.getJSONObject(0).getString("Error");
                    } else {
                        if (jsonResponceArray.length() != 0) {

                            for (int i = 0; i < jsonResponceArray.length(); i++) {
                                JSONObject jsonObject = jsonResponceArray.getJSONObject(i);
                                LeaveType leaveType=new LeaveType();
                                // A missing key throws and is caught; the rows parsed before it
                                // stay in the list and are still shown.
                                leaveType.LEAVE_DATE = jsonObject.getString("LeaveDate");
                                leaveType.LEAVE_TYPE = jsonObject.getString("LeaveType");
                                leaveType.LEAVE_STATUS = jsonObject.getString("Status");
                                leaveType.APPLIED_DATE = jsonObject.getString("AppliedDate");
                                listLeaveReport.add(leaveType);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // For [{"Error":"X"}] the list is empty, so the alert shows "X" under the
                // record_save_status_title title.
                if(listLeaveReport.size()>0){
                    LinearLayoutManager llm = new LinearLayoutManager(LeaveApplicationDetailReportFragment.this.getActivity());

                    recycler_view_leave.setLayoutManager(llm);
                    notifyDataChanged(listLeaveReport);
                }else{
                    alertDialog.showDialog(getResources().getString(R.string.record_save_status_title), Error, false, null, null);
                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Clearing the flag here means a later pause does not schedule a reload for a
                // request that already failed.
                requestPending = false;
                alertDialog.showDialog(getResources().getString(R.string.internet_connection_error_title),
                        VolleyErrorList.getVolleyErrorStatus(error), false, null, null);
            }
        }) {

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Volley calls getHeaders when the request is sent, so the token is read at that
                // moment.
                headers.put("Token", ApplicationConfiguration.GetToken());
                headers.put("LeaveApplicationID", leaveApplicationID);
                return headers;
            }
        };

        // Adding request to request queue
        requestPending = true;
        // requestPending is set just before queueing, so a pause before the response marks this
        // load to be run again.
        Application.getInstance().addToRequestQueue(strReq,tag_string_req);
    }
    /**
     * Builds a new adapter over the given list on each call and attaches it to the recycler.
     */
    public void notifyDataChanged(List<LeaveType> arrayLeaveReport) {
        LeaveDetailReport_Recycler_Adapter adapter =new LeaveDetailReport_Recycler_Adapter(getActivity(),arrayLeaveReport);
        recycler_view_leave.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }
    @Override
    public void onStart() {
        super.onStart();
        isActivityOnFront = true;

    }
    @Override
    public void onStop() {
        super.onStop();
        isActivityOnFront = false;
        // Also cancels on stop; reloadOnResume is left as onPause set it.
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityOnFront = false;
        // The snapshot is taken before cancelling. If the fragment pauses mid-request, the
        // cancelled request leaves requestPending true, so reloadOnResume becomes true and
        // onResume loads once more.
        reloadOnResume = requestPending;
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityOnFront = true;
        if (reloadOnResume) {
            // Reset before reloading, so a later resume without a pending request does not fetch
            // again.
            reloadOnResume = false;
            getLeaveDetailReport();
        }
    }
}
