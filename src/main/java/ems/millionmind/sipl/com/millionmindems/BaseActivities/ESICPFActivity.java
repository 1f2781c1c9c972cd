/*
 * Shows an employee's monthly PF contribution rows, fetched from a web API, in a list. onCreate
 * binds the views and, when a connection is found, calls getESICDetail, which queues a tagged GET
 * request. Its response listener parses a JSON array into ESICInfo rows, fills the header text
 * views and gives the list to ESIC_Recycler_Adapter; an empty, failed or unparsable response shows
 * the no-record panel instead. The lifecycle callbacks share isActivityOnFront, requestPending and
 * reloadOnResume: pausing cancels queued requests by tag, and if one was still in flight, the next
 * onResume sends it again.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import ems.millionmind.sipl.com.millionmindems.Adapter.ESIC_Recycler_Adapter;
import ems.millionmind.sipl.com.millionmindems.Properties.ESICInfo;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.applicationurl.ApplicationConfiguration;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.ConnectionDetector;
import ems.millionmind.sipl.com.millionmindems.helpers.VolleyErrorList;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ESICPFActivity extends AppCompatActivity {

    @BindView(R.id.recycler_view_esic_pf)
    RecyclerView recycler_view_esic_pf;
    @BindView(R.id.llNoRecordFound)
    LinearLayout llNoRecordFound;
    @BindView(R.id.llTabBar)
    LinearLayout llTabBar;
    @BindView(R.id.text_financial_year)
    TextView text_financial_year;
    @BindView(R.id.text_employee_esi)
    TextView text_employee_esi;
    @BindView(R.id.text_employee_UANNo)
    TextView text_employee_UANNo;

    /**
     * Set true in onCreate, onStart and onResume and false in onPause, onStop and onDestroy;
     * showDialog and dismissDialog only act while it is true.
     */
    boolean isActivityOnFront;
    ConnectionDetector cd;
    SharedPreferenceManager spManager;
    ProgressDialog pDialog;
    AlertDialogManager alertDialogManager;

    ESIC_Recycler_Adapter adapter;

    List<ESICInfo> esicInfos;

    /**
     * Every request this screen queues carries this tag, so one cancelPendingRequests call per
     * lifecycle callback drops them all.
     */
    String tag_string_req = "ESICPFActivity";
    /**
     * True from the moment a request is queued until either listener runs; onPause copies it into
     * reloadOnResume.
     */
    boolean requestPending;
    boolean reloadOnResume;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esicpf);
        ButterKnife.bind(this);
        isActivityOnFront = true;
        // The tab bar stays hidden until a response with at least one row arrives.
        llTabBar.setVisibility(View.GONE);
        cd=new ConnectionDetector(this);
        alertDialogManager=new AlertDialogManager(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("PF Info");
        }
        spManager=new SharedPreferenceManager(this);
        esicInfos=new LinkedList<>();
        // With no connection no request is queued at all and only the alert is shown;
        // reloadOnResume stays false, so onResume does not fetch either.
        if(cd.isConnectingToInternet()){
            getESICDetail();
        }else{
            alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title),getResources().getString(R.string.internet_connection_error),false,null,null);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true ;
        }
        return super.onOptionsItemSelected(item) ;
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActivityOnFront = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityOnFront = true;
        if (reloadOnResume) {
            reloadOnResume = false;
            // Dismisses the dialog left over from the cancelled request before getESICDetail
            // creates a new one and overwrites pDialog, which would otherwise lose the only
            // reference to it.
            dismissDialog();
            getESICDetail();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityOnFront = false;
        // A request still in flight here is dropped by the cancel below, so this flag makes
        // onResume issue it again.
        reloadOnResume = requestPending;
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityOnFront = false;
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityOnFront = false;
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    public void getESICDetail() {
        // Set before queueing so that a pause occurring before any reply is recorded as a pending
        // request.
        requestPending = true;
        showDialog();
        StringRequest strReq = new StringRequest(Request.Method.GET,
                "https://api.example/API/EMSWebAPI/getESICPFInfo", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                requestPending = false;
                dismissDialog();
                try {
                    // A null body, or one containing the text Error anywhere, is treated the same
                    // as an empty result.
                    if (response != null && !response.contains("Error")) {
                        JSONArray jsonArr = new JSONArray(response);
                        if (jsonArr.length() > 0) {
                            // The PF and UAN labels are rewritten for each element, so the values
                            // from the last element are the ones left on screen.
                            for (int i = 0; i < jsonArr.length(); i++) {
                                // getString throws JSONException when a key is missing, which ends
                                // the loop and falls through to the catch below.
                                JSONObject jsonObject = jsonArr.getJSONObject(i);
                                ESICInfo esicInfo=new ESICInfo();
                                esicInfo.Month=jsonObject.getString("MonthName");
                                esicInfo.Year=jsonObject.getString("Year");
                                esicInfo.Wages=jsonObject.getString("Wages");
                                esicInfo.EmployeeContr=jsonObject.getString("EmployeeContr");
                                esicInfo.EmployerContr=jsonObject.getString("EmployerContr");
                                esicInfo.NetAmount=jsonObject.getString("NetAmount");
                                // The JSON keys are read with the Finacial spelling, while the
                                // fields use Financial.
                                esicInfo.FinancialYearFrom=jsonObject.getString("FinacialYearFrom");
                                esicInfo.FinancialYearTo=jsonObject.getString("FinacialYearTo");
                                text_employee_esi.setText("PFNo: "+jsonObject.getString("EMP_ESIC_PF"));
                                text_employee_UANNo.setText("UANNo: "+jsonObject.getString("EMP_UANNo"));
                                esicInfos.add(esicInfo);
                            }
                            // Only the first row's year range titles the list, as "Financial Year
                            // " plus FinancialYearFrom, " - " and FinancialYearTo.
                            if (esicInfos.size() > 0) {
                                text_financial_year.setVisibility(View.VISIBLE);
                                text_employee_esi.setVisibility(View.VISIBLE);
                                llTabBar.setVisibility(View.VISIBLE);
                                text_employee_UANNo.setVisibility(View.VISIBLE);
                                ESICInfo esicInfo=esicInfos.get(0);
                                text_financial_year.setText("Financial Year "+esicInfo.FinancialYearFrom+" - "+esicInfo.FinancialYearTo);
                                adapter = new ESIC_Recycler_Adapter(ESICPFActivity.this, esicInfos);
                                recycler_view_esic_pf.setLayoutManager(new LinearLayoutManager(ESICPFActivity.this));
                                recycler_view_esic_pf.setAdapter(adapter);
                            }
                        } else {
                            llTabBar.setVisibility(View.GONE);llNoRecordFound.setVisibility(View.VISIBLE);
                        }
                    } else {
                        llTabBar.setVisibility(View.GONE);llNoRecordFound.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    llTabBar.setVisibility(View.GONE);llNoRecordFound.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                requestPending = false;
                dismissDialog();
                // Transport and HTTP failures land here rather than in the catch above; the
                // message comes from VolleyErrorList and the no-record panel is not shown.
                alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title),VolleyErrorList.getVolleyErrorStatus(error),false,null,null);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Token",ApplicationConfiguration.GetToken());
                headers.put("EmpID", spManager.getCandidateID());
                headers.put("Type", "PF");
                return headers;
            }

        };
        Application.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * A dialog is only created while in front; if none is created, pDialog keeps any earlier
     * dialog.
     */
    public void showDialog(){
        if(isActivityOnFront){
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    public void dismissDialog(){
        // Skipped while not in front, so a reply that arrives then leaves an open dialog for the
        // reload path in onResume to dismiss.
        if(isActivityOnFront&&pDialog!=null){
            pDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Behaves the same as the home button: the activity is finished without any further
        // back-stack handling.
        finish();
    }
}
