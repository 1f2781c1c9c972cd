/*
 * Shows a list of job postings fetched through a stored procedure, with a toolbar search that runs
 * the fetch again using the typed filter. onCreateView binds the views, hides the dashboard's
 * logout item, sets the toolbar title and calls getJobs with an empty search condition. The search
 * menu item opens a dialog whose trimmed text is passed to getJobs. getJobs runs the service call
 * on an AsyncTask background thread and shows a progress dialog around it. Back on the main thread
 * it parses the JSON array into jobInfoList and switches between the recycler and the no-record
 * layout.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import ems.millionmind.sipl.com.millionmindems.Adapter.Job_Info_Recycler_Adapter;
import ems.millionmind.sipl.com.millionmindems.Properties.JobInfo;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.webservices.ServiceRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobSearchFragment extends Fragment {
    @BindView(R.id.recycler_view_job_info)
    RecyclerView recycler_view_job_info;
    @BindView(R.id.llRecycler)
    LinearLayout llRecycler;
    @BindView(R.id.llNoRecordFound)
    LinearLayout llNoRecordFound;
    @BindView(R.id.progressbar)
    ContentLoadingProgressBar progressbar;
    /**
     * Reused across searches and cleared only when a response array has at least one element, so a
     * null result or an empty array leaves the previous entries in place.
     */
    List<JobInfo> jobInfoList;
    AlertDialogManager alertDialogManager;
    /**
     * Holds the most recently created progress dialog; showDialog replaces it on each shown call
     * and dismissDialog only looks at this reference.
     */
    ProgressDialog pDialog;
    /**
     * Set true in onStart and false in onPause, onStop and onDetach. The progress dialog is only
     * shown while it is true.
     */
    boolean isActivityOnFront;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_job_search, container, false);
        // Fills the @BindView fields; this must happen before getJobs, because onPostExecute
        // changes those views.
        ButterKnife.bind(this, convertView);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected would not be
        // called.
        setHasOptionsMenu(true);
        if (Employee_DashBoard_Activity.getInstance() != null) {
            // Any exception from reaching into the dashboard's menu item or toolbar is printed and
            // ignored, so the fragment's view is still returned.
            try {

                Employee_DashBoard_Activity.getInstance().action_logout.setVisible(false);
                Employee_DashBoard_Activity.getInstance().toolbar.setTitle("Jobs");
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        jobInfoList = new ArrayList<>();
        getJobs("");
        return convertView;
    }

    @Override
    public void onStart() {
        isActivityOnFront = true;
        super.onStart();
    }

    @Override
    public void onDetach() {
        isActivityOnFront = false;
        // Closes a progress dialog still showing when the fragment leaves its activity, since the
        // dialog was built on that activity's context.
        dismissDialog();
        super.onDetach();

    }

    @Override
    public void onPause() {
        isActivityOnFront = false;
        super.onPause();

    }

    @Override
    public void onStop() {
        isActivityOnFront = false;
        super.onStop();

    }

    /**
     * Each call starts a new AsyncTask; results are applied in onPostExecute on the main thread,
     * which rebuilds jobInfoList and the visible layout.
     */
    public void getJobs(String strSearch) {
        AsyncTask<Void, Void, String> taskRemoveRecord = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                // Runs on the main thread before the background work, so the dialog appears only
                // if the fragment is currently in front.
                showDialog();
            }

            @Override
            protected String doInBackground(Void... voids) {
                String result = null;

                // Runs off the main thread; parameter names and values are parallel arrays, so
                // "@SearchCond" pairs with strSearch.
                result = ServiceRequestResponse.getJSONString(
                        "Sp_Android_GetJob_EMS",
                        new String[]{"@SearchCond"},
                        new String[]{strSearch},
                        null, null);

                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                // Dismissing before parsing closes the dialog even when the result is null or
                // parsing throws.
                dismissDialog();
                // With a null result nothing on screen changes; the progress bar and both layouts
                // keep their current visibility.
                if (result != null) {
                    try {
                        JSONArray jsonCandidates = new JSONArray(result);
                        if (jsonCandidates.length() > 0) {
                            jobInfoList.clear();
                            for (int i = 0; i < jsonCandidates.length(); i++) {
                                JSONObject object = jsonCandidates.getJSONObject(i);
                                // An "Error" element switches to the no-record layout, but the
                                // loop keeps going. For [{"Error":...}] the list stays empty and
                                // the branch at 170 keeps that layout, while any job rows in the
                                // same array make the check below show the recycler.
                                if (object.has("Error")) {
                                    progressbar.setVisibility(View.GONE);
                                    llRecycler.setVisibility(View.GONE);
                                    llNoRecordFound.setVisibility(View.VISIBLE);
                                } else {
                                    JobInfo jobInfo = new JobInfo();
                                    // Every key is read with getString, so a missing key throws
                                    // JSONException and jumps to the catch below, leaving the list
                                    // holding only the rows before it and the views unchanged.
                                    jobInfo.JobID = object.getString("JobID");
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
                                }
                            }
                            if (jobInfoList.size() > 0) {
                                progressbar.setVisibility(View.GONE);
                                llNoRecordFound.setVisibility(View.GONE);
                                llRecycler.setVisibility(View.VISIBLE);
                                // A new layout manager and adapter are set on each successful
                                // load, so the recycler is rebuilt around jobInfoList as filled by
                                // this response.
                                recycler_view_job_info.setLayoutManager(new LinearLayoutManager(getActivity()));
                                Job_Info_Recycler_Adapter job_info_recycler_adapter = new Job_Info_Recycler_Adapter(getActivity(), jobInfoList);
                                recycler_view_job_info.setAdapter(job_info_recycler_adapter);
                            } else {
                                progressbar.setVisibility(View.GONE);
                                llRecycler.setVisibility(View.GONE);
                                llNoRecordFound.setVisibility(View.VISIBLE);
                            }
                        } else {
                            progressbar.setVisibility(View.GONE);
                            llRecycler.setVisibility(View.GONE);
                            llNoRecordFound.setVisibility(View.VISIBLE);
                        }


                    } catch (JSONException e) {
                        // Parse failures are only logged; the progress bar and layouts are not
                        // touched.
                        Log.e("Error", e.getMessage());
                    }
                }
            }
        };
        taskRemoveRecord.execute();
    }

    /**
     * Builds a new non-cancelable dialog on each call while in front; otherwise no dialog is made
     * and pDialog keeps its previous value.
     */
    public void showDialog() {
        if (isActivityOnFront) {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    /**
     * Dismisses the latest dialog whether or not the fragment is in front.
     */
    public void dismissDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items already in the menu, so only the inflated menu shows, minus
        // logout and save, leaving action_search among the visible items.
        menu.clear();
        inflater.inflate(R.menu.employee__dash_board, menu);
        menu.findItem(R.id.action_logout).setVisible(false);
        menu.findItem(R.id.action_Save).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // The search item is consumed here; any other item goes to the default handling.
        if (id == R.id.action_search) {
            showJobSearchDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void showJobSearchDialog() {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle("Job Search");
        final EditText input = new EditText(getActivity());
        // Sets the input height in pixels.
        input.setHeight(90);
        dialog.setView(input);
        // Registering a positive button makes it exist on the shown dialog; this listener does
        // nothing because the click handling is attached to the button after show.
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.setNegativeButton("CANCEL",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alertDialog = dialog.create();
        // getButton below needs the dialog to be shown first, since the buttons are created then.
        alertDialog.show();
        // Replaces the default listener so that an empty search keeps the dialog open
        Button saveBTN = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        saveBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only text counts as empty and leaves the dialog open; " java " is
                // trimmed and sent as getJobs("java"), after which the dialog closes.
                if (!input.getEditableText().toString().trim().equals("")) {
                    getJobs(input.getText().toString().trim());
                    alertDialog.dismiss();
                }
            }
        });
    }


    public void ShowMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
