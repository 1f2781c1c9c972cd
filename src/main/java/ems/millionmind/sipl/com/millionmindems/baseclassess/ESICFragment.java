/*
 * Shows the signed-in employee's ESIC rows inside the dashboard activity. On view creation it
 * binds views and, if a connection is available, runs getESICDetail. That task calls a stored
 * procedure with the candidate ID from shared preferences and type "ESIC" on a background thread,
 * then parses the JSON array on the main thread into ESICInfo rows for a RecyclerView. The header
 * shows the ESI number and the first row's financial year. A null response, one containing
 * "Error", an empty array or any exception shows the no-record panel instead, and the progress
 * dialog is created only while isActivityOnFront is true.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ems.millionmind.sipl.com.millionmindems.Adapter.ESIC_Recycler_Adapter;
import ems.millionmind.sipl.com.millionmindems.Properties.ESICInfo;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.ConnectionDetector;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;
import ems.millionmind.sipl.com.millionmindems.webservices.ServiceRequestResponse;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ESICFragment extends Fragment {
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
    ESIC_Recycler_Adapter adapter;
    List<ESICInfo> esicInfos;
    SharedPreferenceManager spManager;
    ProgressDialog pDialog;
    /**
     * True from view creation or onStart until onPause or onStop; the progress dialog is only
     * shown while it is true.
     */
    boolean isActivityOnFront;
    ConnectionDetector cd;
    AlertDialogManager alertDialogManager;

    public ESICFragment() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_esic,
                container, false);
        // Must come before any use of the view fields, which stay null until binding.
        ButterKnife.bind(this,itemView);
        // Set here as well as in onStart because the first request's showDialog runs during
        // onCreateView, before onStart.
        isActivityOnFront=true;
        setHasOptionsMenu(true);
        // Stays hidden until a non-empty result arrives.
        llTabBar.setVisibility(View.GONE);
        cd=new ConnectionDetector(getActivity());
        alertDialogManager = new AlertDialogManager(getActivity());
        // Sets the title through the dashboard activity's static instance, so this only works
        // while that activity hosts the fragment and its instance is set.
        Employee_DashBoard_Activity.getInstance().toolbar.setTitle("ESIC Info");
        spManager = new SharedPreferenceManager(getActivity());
        // A fresh list for each view creation means rows from an earlier view do not carry over
        // into this one.
        esicInfos=new LinkedList<>();
        if (cd.isConnectingToInternet()) {
            getESICDetail();
        } else {
            // When offline, no request is made and the list stays empty; the non-cancelable alert
            // is the only feedback.
            alertDialogManager.showDialog(
                    getResources().getString(R.string.internet_connection_error_title),
                    getResources().getString(R.string.internet_connection_error), false, null, null);
        }
        return itemView;
    }


    @Override
    public void onStart() {
        super.onStart();
        isActivityOnFront=true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityOnFront=false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isActivityOnFront=false;
    }

    /**
     * execute() runs onPreExecute on the calling thread, so this must be called from the main
     * thread, where the dialog and view updates happen.
     */
    public void getESICDetail() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                showDialog();
            }

            @Override
            protected String doInBackground(Void... params) {
                String response;
                // The parameter names and values are matched by position: "@EmployeeID" takes the
                // candidate ID and "@Type" takes "ESIC".
                response = ServiceRequestResponse.getJSONString("SP_Android_GetEmployeeESIC_PF_Info_EMS", new String[]{"@EmployeeID","@Type"}, new String[]{spManager.getCandidateID(),"ESIC"}, null, null);
                return response;
            }

            @Override
            protected void onPostExecute(String s) {
                dismissDialog();
                try {
                    // A null response or any text containing "Error" counts as a failure and leads
                    // to the no-record panel.
                    if (s != null && !s.contains("Error")) {
                        JSONArray jArray = new JSONArray(s);
                        if(jArray.length()>0) {
                            for (int i = 0; i < jArray.length(); i++) {
                               JSONObject jsonObject = jArray.getJSONObject(i);
                                ESICInfo esicInfo = new ESICInfo();
                                // getString throws if a key is missing. The catch then shows no
                                // records, even though rows from earlier elements are already in
                                // esicInfos.
                                esicInfo.Month = jsonObject.getString("MonthName");
                                esicInfo.Year = jsonObject.getString("Year");
                                esicInfo.Wages = jsonObject.getString("Wages");
                                esicInfo.EmployeeContr = jsonObject.getString("EmployeeContr");
                                esicInfo.EmployerContr = jsonObject.getString("EmployerContr");
                                esicInfo.NetAmount = jsonObject.getString("NetAmount");
                                esicInfo.FinancialYearFrom = jsonObject.getString("FinacialYearFrom");
                                esicInfo.FinancialYearTo = jsonObject.getString("FinacialYearTo");
                                // Set again on every row, so the text left on screen is the last
                                // row's EMP_ESIC_PF value.
                                text_employee_esi.setText("ESINo: "+jsonObject.getString("EMP_ESIC_PF"));
                                esicInfos.add(esicInfo);
                            }

                            // True whenever the loop above added at least one row.
                            if(esicInfos.size()>0) {
                                llTabBar.setVisibility(View.VISIBLE);
                                text_financial_year.setVisibility(View.VISIBLE);
                                text_employee_esi.setVisibility(View.VISIBLE);
                                ESICInfo esicInfo = esicInfos.get(0);
                                // Uses only the first row. For example, FinacialYearFrom "A" and
                                // FinacialYearTo "B" produce "Financial Year: A - B".
                                text_financial_year.setText("Financial Year: " + esicInfo.FinancialYearFrom+" - "+esicInfo.FinancialYearTo);
                                // The adapter and layout manager are set only here, so the
                                // RecyclerView has neither until data arrives.
                                adapter = new ESIC_Recycler_Adapter(getActivity(), esicInfos);
                                recycler_view_esic_pf.setLayoutManager(new LinearLayoutManager(getActivity()));
                                recycler_view_esic_pf.setAdapter(adapter);
                            }
                        }
                        else
                        {
                            llTabBar.setVisibility(View.GONE);
                            llNoRecordFound.setVisibility(View.VISIBLE);
                        }

                    }
                    else
                    {
                        llTabBar.setVisibility(View.GONE);
                        llNoRecordFound.setVisibility(View.VISIBLE);
                    }
                }catch (Exception ex)
                {
                    // Any exception from parsing or from the view updates ends in the same state
                    // as an empty result.
                    Log.d("","");
                    llTabBar.setVisibility(View.GONE);
                    llNoRecordFound.setVisibility(View.VISIBLE);
                }
            }
        }.execute();
    }

    /**
     * The dialog cannot be dismissed by the user, so it stays until onPostExecute closes it. If
     * the fragment is not in front, no dialog is created and dismissDialog finds nothing new to
     * close.
     */
    public void showDialog() {
        if (isActivityOnFront) {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    public void dismissDialog() {
        // Guards both the case where no dialog was ever shown and the case where it was already
        // dismissed.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the host's menu items before inflating the shared dashboard menu so entries are
        // not duplicated. The menu resource must contain the logout, save and search ids, because
        // findItem's result is used without a null check.
        menu.clear();
        inflater.inflate(R.menu.employee__dash_board, menu);
        MenuItem menuItem = menu.findItem(R.id.action_logout);
        menuItem.setVisible(false);
        MenuItem menu_Save = menu.findItem(R.id.action_Save);
        menu_Save.setVisible(false);
        MenuItem menu_search = menu.findItem(R.id.action_search);
        menu_search.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);

    }

}
