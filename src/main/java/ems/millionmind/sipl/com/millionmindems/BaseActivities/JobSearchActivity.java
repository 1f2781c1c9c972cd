/*
 * Shows a list of jobs fetched from a web API, with a toolbar search that fetches again using the
 * user's text. getJobs sends a GET request that carries the token and the search text as headers.
 * It parses the JSON array reply into JobInfo objects in the shared jobInfoList, then shows either
 * the recycler list or the no-record panel. A blocking progress dialog opens and closes around
 * each request, but only while isActivityOnFront is set. Requests are queued under one tag, so
 * leaving the screen cancels any that are still pending.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import ems.millionmind.sipl.com.millionmindems.Adapter.Job_Info_Recycler_Adapter;
import ems.millionmind.sipl.com.millionmindems.Properties.JobInfo;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.applicationurl.ApplicationConfiguration;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobSearchActivity extends AppCompatActivity {

    /**
     * Set in onStart and cleared in onPause, onStop and onDestroy; it guards both showing and
     * dismissing the dialog. Because onCreate runs before onStart, the first load shows no
     * progress dialog.
     */
    boolean isActivityOnFront;
    /**
     * Replaced on every showDialog call, so dismissDialog closes only the most recent dialog.
     */
    ProgressDialog pDialog;
    AlertDialogManager alertDialogManager;
    /**
     * Every request from this screen uses this tag, and the same string is passed to
     * cancelPendingRequests.
     */
    String tag_string_req = "JobSearchActivity";

    @BindView(R.id.recycler_view_job_info)
    RecyclerView recycler_view_job_info;
    @BindView(R.id.llRecycler)
    LinearLayout llRecycler;
    @BindView(R.id.llNoRecordFound)
    LinearLayout llNoRecordFound;

    /**
     * Reused across loads and cleared only when a reply holds at least one element. An empty array
     * therefore leaves the previous entries in the list, while the list view is hidden.
     */
    List<JobInfo> jobInfoList;

    @BindView(R.id.progressbar)
    ContentLoadingProgressBar progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_search);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        if (getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Jobs");
        }
        jobInfoList=new ArrayList<>();
        
        // Loads jobs once at creation; after that, loads come only from the search dialog.
        getJobs("");
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActivityOnFront = true;
    }
    @Override
    protected void onPause() {
        super.onPause();
        // A cancelled request never reaches dismissDialog, so the dialog is closed here.
        dismissDialog();
        isActivityOnFront = false;
        // Cancelling here, as well as in onStop and onDestroy, stops replies from being handled
        // once the screen is no longer in front.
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
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.job_detail_info_search, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            case R.id.action_search:
                showJobSearchDialog();
                return true;
            case android.R.id.home:
                // The up arrow just closes this screen rather than navigating to a parent.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }


    }



    private void showJobSearchDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Job Search");

        final EditText input = new EditText(this);

       // The height is in pixels, not density-independent units.
       input.setHeight(90);

        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            // Left empty because the real handler is attached after show(). That handler replaces
            // this one and keeps the dialog open when the input is blank.
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // getButton returns the button only after show(), so this must come after it. Input such
        // as " nurse " is trimmed to "nurse" and searched; input of only spaces keeps the dialog
        // open.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!input.getEditableText().toString().trim().equals("")){
                    getJobs(input.getText().toString().trim());
                    alertDialog.dismiss();
                }else{
                    return;
                }

            }
        });


    }


    public void getJobs(final String searchCond){
        // Shown before the request is queued; both the success listener and the error listener
        // dismiss it.
        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.GET,
                "https://api.example/API/EMSWebAPI/getJobInfo", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                dismissDialog();
                try {
                    // A reply that is not a JSON array throws JSONException and goes to the catch
                    // block, which shows the no-record panel.
                    JSONArray jArray=new JSONArray(response);
                    if (jArray.length()>0){
                        jobInfoList.clear();
                        for (int i=0;i<jArray.length();i++){
                            JSONObject object=jArray.getJSONObject(i);
                            // An element with an Error key is skipped and switches to the
                            // no-record panel, but later valid elements are still added. The size
                            // check after the loop decides the final panel: [error, job] shows the
                            // list, and [error] shows no-record.
                            if (!object.has("Error")){
                                JobInfo jobInfo=new JobInfo();
                                // JobID must be numeric in the reply and is stored as text. Any
                                // missing key throws and ends the whole parse in the catch block.
                                jobInfo.JobID = String.valueOf(object.getInt("JobID"));
                                jobInfo.RefCode = object.getString("RefCode");
                                jobInfo.JobTitle = object.getString("JobTitle");
                                jobInfo.JobDescription = object.getString("JobDescription");
                                jobInfo.ExperienceYear = object.getString("ExperienceYear");
                                jobInfo.ExperienceMonth = object.getString("ExperienceMonth");
                                jobInfo.JobType = object.getString("JobType");
                                jobInfo.SalaryType = object.getString("SalaryType");
                                jobInfo.EmploymentType = object.getString("EmploymentType");
                                jobInfo.FromSalary = object.getString("FromSalary");
                                jobInfo.ToSalary = object.getString("ToSalary");
                                jobInfo.NoOfVacancies = object.getString("NoOfVacancies");
                                jobInfo.Venue = object.getString("Venue");
                                jobInfo.InterviewFrom = object.getString("InterviewFrom");
                                jobInfo.InterviewTo = object.getString("InterviewTo");
                                jobInfo.DesignationName = object.getString("DesignationName");
                                jobInfoList.add(jobInfo);
                            }else{
                                progressbar.setVisibility(View.GONE);
                                llRecycler.setVisibility(View.GONE);
                                llNoRecordFound.setVisibility(View.VISIBLE);
                            }

                        }
                        if (jobInfoList.size()>0){
                            progressbar.setVisibility(View.GONE);
                            llNoRecordFound.setVisibility(View.GONE);
                            llRecycler.setVisibility(View.VISIBLE);
                            // A new layout manager and adapter are created on each successful
                            // load, replacing whatever the previous search showed.
                            recycler_view_job_info.setLayoutManager(new LinearLayoutManager(JobSearchActivity.this));
                            Job_Info_Recycler_Adapter adapter=new Job_Info_Recycler_Adapter(JobSearchActivity.this,jobInfoList);
                            recycler_view_job_info.setAdapter(adapter);
                        }
                        else{
                            progressbar.setVisibility(View.GONE);
                            llRecycler.setVisibility(View.GONE);
                            llNoRecordFound.setVisibility(View.VISIBLE);
                        }
                    }
                    else{
                        progressbar.setVisibility(View.GONE);
                        llRecycler.setVisibility(View.GONE);
                        llNoRecordFound.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    progressbar.setVisibility(View.GONE);
                    llRecycler.setVisibility(View.GONE);
                    llNoRecordFound.setVisibility(View.VISIBLE);
                    Toast.makeText(JobSearchActivity.this, "Unable to read the job list.", Toast.LENGTH_SHORT).show();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error only the dialog is closed; the panels keep their
                // current visibility.
                dismissDialog();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Token", ApplicationConfiguration.GetToken());
                params.put("SearchCond", searchCond);
                return params;
            }

        };

        // Adding request to request queue
        Application.getInstance().addToRequestQueue(strReq, tag_string_req);
    }
    public void showDialog() {
        if (isActivityOnFront) {
            // A new dialog is created each time. It cannot be cancelled by the user, so it stays
            // until dismissDialog runs.
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }
    public void dismissDialog() {
        if (isActivityOnFront) {
            // Does nothing when the screen is not in front. onPause calls this before clearing the
            // flag, so the dialog still closes when the screen is left.
            if (pDialog != null)
                pDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back just finishes the activity, the same as the up arrow.
        finish();
    }
}
