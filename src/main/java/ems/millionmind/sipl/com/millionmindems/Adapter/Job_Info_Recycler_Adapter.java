/*
 * Lists JobInfo records as cards, each with a View button and an Apply button. Each bind puts the
 * row's JobInfo on both buttons as their tag and attaches listeners. View builds and shows a
 * detail dialog and keeps it in showJobDetailDialog so its close area can dismiss it. Apply sends
 * a Volley form POST with the job id and the stored candidate id. It then shows the shared
 * progress dialog pDialog, which both response callbacks dismiss before they show a result or
 * error alert.
 */
package ems.millionmind.sipl.com.millionmindems.Adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import ems.millionmind.sipl.com.millionmindems.Properties.JobInfo;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Job_Info_Recycler_Adapter extends RecyclerView.Adapter<Job_Info_Recycler_Adapter.ViewHolder> {

    Context context;
    List<JobInfo> jobList;
    /**
     * This tag goes with every queued apply request, so the application's queue can group them by
     * it.
     */
    String tag_string_req = "JobInfoRecyclerAdapter";
    /**
     * Holds the progress dialog most recently created by showDialog. dismissDialog closes only
     * this one.
     */
    ProgressDialog pDialog;
    boolean isActivityOnFront;
    /**
     * Set by the View button's listener and read by the close area inside the dialog, so the
     * dialog must be stored here before that area can dismiss it.
     */
    Dialog showJobDetailDialog;

    public Job_Info_Recycler_Adapter(Context context, List<JobInfo> jobList) {
        this.context = context;
        this.jobList = jobList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        CardView cv = (CardView) LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.custom_job_adapter, viewGroup, false);
        return new ViewHolder(cv);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        JobInfo ji =jobList.get(i);

        viewHolder.text_job_reference_code.setText(ji.RefCode);
        viewHolder.text_job_title.setText(ji.JobTitle);
        viewHolder.text_job_designation_name.setText(ji.DesignationName);
        // Interview bounds are joined with " - ": InterviewFrom "A" and InterviewTo "B" show "A -
        // B". A null side shows as "null".
        viewHolder.text_job_interview_date.setText(ji.InterviewFrom + " - " + ji.InterviewTo);

        // Holders are reused across rows, so the current JobInfo is stored on the buttons at every
        // bind. The listeners read it back from the clicked view rather than capturing the
        // position.
        viewHolder.button_view.setTag(ji);
        viewHolder.button_apply.setTag(ji);

        // Each bind installs new listeners, which replace those from the holder's earlier row.
        viewHolder.button_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                JobInfo ji =  (JobInfo)((AppCompatButton) v).getTag();
                // Storing the returned dialog lets the close area's listener dismiss it.
                showJobDetailDialog=showJobDetailDialog(ji);

            }
        });

        viewHolder.button_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                JobInfo ji =  (JobInfo)((AppCompatButton) v).getTag();
                applyJob(ji, context);

            }
        });

    }

    @Override
    public int getItemCount() {
        return jobList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {

        CardView cardView;

        @BindView(R.id.text_job_reference_code)
        TextView text_job_reference_code;

        @BindView(R.id.text_job_title)
        TextView text_job_title;

        @BindView(R.id.text_job_designation_name)
        TextView text_job_designation_name;

        @BindView(R.id.text_job_interview_date)
        TextView text_job_interview_date;

        @BindView(R.id.button_apply)
        AppCompatButton button_apply;

        @BindView(R.id.button_view)
        AppCompatButton button_view;


        public ViewHolder(@NonNull CardView cardView) {
            super(cardView);
            this.cardView = cardView;
            ButterKnife.bind(this, cardView);
        }

    }



    /**
     * Fills the detail layout from ji, wraps it in an AlertDialog, shows it and returns it.
     * Experience is joined with a dot, not computed: ExperienceYear 2 and ExperienceMonth 6 show
     * "Experience: 2.6". Salary joins the bounds as "Salary: 10000-15000".
     */
    public Dialog showJobDetailDialog(JobInfo ji){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null root fits a dialog view with no parent yet. The dialog attaches it through
        // setView.
        View view = inflater.inflate(R.layout.custom_job_detail_dialog, null, false);

        TextView txtJobID = (TextView) view.findViewById(R.id.txtJobID);
        txtJobID.setText(ji.JobID);

        TextView txtJobRefCode = (TextView) view.findViewById(R.id.txtJobRefCode);
        txtJobRefCode.setText( "Job RefCode: "+ji.RefCode );

        TextView txtJobTitle = (TextView) view.findViewById(R.id.txtJobTitle);
        txtJobTitle.setText(ji.JobTitle);

        TextView txtJobDescription = (TextView) view.findViewById(R.id.txtJobDescription);
        txtJobDescription.setText("Description: "+ji.JobDescription);

        TextView txtExperience = (TextView) view.findViewById(R.id.txtExperience);
        txtExperience.setText("Experience: "+ji.ExperienceYear+"."+ ji.ExperienceMonth);

        TextView txtJobType = (TextView) view.findViewById(R.id.txtJobType);
        txtJobType.setText("Job Type: "+ji.JobType);

        TextView txtSalaryType = (TextView) view.findViewById(R.id.txtSalaryType);
        txtSalaryType.setText("Salary Type: "+ji.SalaryType);

        TextView txtEmploymentType = (TextView) view.findViewById(R.id.txtEmploymentType);
        txtEmploymentType.setText("Employment Type: "+ji.EmploymentType);

        TextView txtSalaryRange = (TextView) view.findViewById(R.id.txtSalaryRange);
        txtSalaryRange.setText("Salary: "+ji.FromSalary+"-"+ji.ToSalary);

        TextView txtNoOfVacancies = (TextView) view.findViewById(R.id.txtNoOfVacancies);
        txtNoOfVacancies.setText("No. of vacancy: "+ji.NoOfVacancies);

        TextView txtMMInterviewerEmpID = (TextView) view.findViewById(R.id.txtMMInterviewerEmpID);

        TextView txtVenue = (TextView) view.findViewById(R.id.txtVenue);
        txtVenue.setText("Venue: "+ji.Venue);

        TextView txtInterviewDate = (TextView) view.findViewById(R.id.txtInterviewDate);
        txtInterviewDate.setText("Interview Date: "+ji.InterviewFrom+"-"+ji.InterviewTo);

        TextView txtDesignationName = (TextView) view.findViewById(R.id.txtDesignationName);
        txtDesignationName.setText("Designation: "+ji.DesignationName);

        LinearLayout llCloseDialog = (LinearLayout) view.findViewById(R.id.llCloseDialog);
        llCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check skips dismissing when the field has no dialog yet or the dialog is
                // already closed.
                if (showJobDetailDialog != null && showJobDetailDialog.isShowing()) {
                    showJobDetailDialog.dismiss();
                }
            }
        });

        builder.setView(view);
        Dialog dialog = builder.create();
        dialog.show();
        return dialog;
    }


    /**
     * Reads the candidate id from shared preferences and queues a form-encoded POST. The response
     * or error callback later replaces the progress dialog with an alert built on con.
     */
    public void applyJob(JobInfo ji, Context con){
        SharedPreferenceManager sharedPreferenceManager = new SharedPreferenceManager(context);
        // The id is trimmed and kept final so the anonymous getParams can read it when Volley
        // builds the body.
        final String CandidateID = sharedPreferenceManager.getCandidateID().trim();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://hrms.example/API/EMSWebAPI/applyJob", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The progress dialog is closed first on every response, including ones that later
                // fail to parse.
                dismissDialog();
                try {
                    String status="";
                    if(response!=null) {
                        if(!response.isEmpty()){
                            // The reply must be a JSON array whose first object has a "Result"
                            // string. An empty array or missing key throws into the catch and
                            // shows the read error. A null or empty reply only closes the progress
                            // dialog.
                            JSONArray jsonArray = new JSONArray(response);
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            status = jsonObject.getString("Result");
                            new AlertDialogManager(con).showDialog("STATUS!", status, false, null, null);

                        }
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                    new AlertDialogManager(con).showDialog("ERROR!", "Unable to read the server response. Please try again.", false, null, null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures close the progress dialog and show a connection error.
                dismissDialog();
                new AlertDialogManager(con).showDialog("ERROR!", "Unable to apply for the job. Please check your connection and try again.", false, null, null);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //sending parameters in Request
                Map<String, String> params = new HashMap<String, String>();
                // Volley sends these three entries as form fields. The request body is built from
                // this map.
                params.put("JOB_ID",ji.JobID);
                params.put("CANDIDATE_ID",CandidateID);
                params.put("TYPE","Candidate");
                return params;
            }

        };
        // The request is queued before the progress dialog appears. Volley delivers callbacks on
        // the main thread after this method returns, so dismissDialog cannot run before
        // showDialog.
        Application.getInstance().addToRequestQueue(strReq, tag_string_req);
        showDialog();
    }

    public void showDialog() {
        // A new dialog is made on each call and stored in pDialog. It is not cancelable, so only
        // dismissDialog closes it.
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    public void dismissDialog() {
        // The null check allows dismissing before showDialog has ever run.
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }

}
