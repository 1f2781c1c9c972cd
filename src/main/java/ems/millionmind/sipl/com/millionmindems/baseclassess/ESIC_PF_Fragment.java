/*
 * Shows the signed-in employee's PF contribution history. On view creation it hides dashboard menu
 * items and checks connectivity, then runs one background request to the
 * SP_Android_GetEmployeeESIC_PF_Info_EMS procedure with the candidate ID and type "PF". Each row
 * of the returned JSON array becomes an ESICInfo in esicInfos, which feeds an
 * ESIC_Recycler_Adapter. The header shows the PF number and the first row's financial year. The
 * isActivityOnFront flag, kept by the lifecycle callbacks, decides whether the progress dialog is
 * shown or dismissed, and without a connection only an alert appears and nothing is fetched.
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

public class ESIC_PF_Fragment extends Fragment {

    /**
     * True from onCreateView or onStart until onPause or onStop; showDialog and dismissDialog do
     * nothing while it is false.
     */
    boolean isActivityOnFront;
    ConnectionDetector cd;
    SharedPreferenceManager spManager;
    AlertDialogManager alertDialogManager;
    ProgressDialog pDialog;
    /**
     * Created fresh in every onCreateView, so a recreated view starts with an empty list instead
     * of adding to earlier rows.
     */
    List<ESICInfo> esicInfos;

    ESIC_Recycler_Adapter adapter;

    @BindView(R.id.recycler_view_esic_pf)
    RecyclerView recycler_view_esic_pf;

    @BindView(R.id.llNoRecordFound)
    LinearLayout llNoRecordFound;

    /**
     * Holds the table header; it stays hidden until at least one row has been parsed.
     */
    @BindView(R.id.llTabBar)
    LinearLayout llTabBar;

    @BindView(R.id.text_financial_year)
    TextView text_financial_year;

    @BindView(R.id.text_employee_esi)
    TextView text_employee_esi;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_esic, container, false);
        // Fills the @BindView fields; they are null until this runs, so every view access below
        // must come after it.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        // Set here as well as in onStart because getESICDetail, called below, runs before onStart
        // and needs the flag true for its dialog to appear.
        isActivityOnFront = true;
        llTabBar.setVisibility(View.GONE);

        cd = new ConnectionDetector(getActivity());
        alertDialogManager = new AlertDialogManager(getActivity());
        // The dashboard comes from a static accessor and may be null, and each of its menu items
        // and toolbar is checked separately before use.
        Employee_DashBoard_Activity activity = Employee_DashBoard_Activity.getInstance();

        if (activity != null) {
            if (activity.action_logout != null)
                activity.action_logout.setVisible(false);

            if (activity.action_search != null)
                activity.action_search.setVisible(false);

            if (activity.toolbar != null)
                activity.toolbar.setTitle("PF Info");
        }

        spManager = new SharedPreferenceManager(getActivity());
        esicInfos = new LinkedList<>();

        // The fetch starts only when connected; otherwise the fetch is skipped and only the alert
        // is shown.
        if (cd.isConnectingToInternet()) {
            getESICDetail();
        } else {
            alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title), getResources().getString(R.string.internet_connection_error), false, null, null);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        isActivityOnFront = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityOnFront = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isActivityOnFront = false;
    }


    public void getESICDetail() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                showDialog();
            }

            @Override
            protected String doInBackground(Void... voids) {
                // Runs off the main thread. Names and values pair by position, so @EmployeeID gets
                // the stored candidate ID and @Type gets "PF".
                return ServiceRequestResponse.getJSONString("SP_Android_GetEmployeeESIC_PF_Info_EMS", new String[]{"@EmployeeID", "@Type"}, new String[]{spManager.getCandidateID(), "PF"}, null, null);
            }

            @Override
            protected void onPostExecute(String response) {
                // Dismissed before parsing so the dialog closes even if parsing throws.
                dismissDialog();
                try {
                    // A null response, or any body text containing "Error", is treated as no data
                    // and shows the no-record panel.
                    if (response != null && !response.contains("Error")) {

                        JSONArray jsonArray = new JSONArray(response);
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                ESICInfo esicInfo = new ESICInfo();
                                // Keys must match the server's column names exactly, including
                                // FinacialYearFrom and FinacialYearTo; getString throws on a
                                // missing key, which jumps to the catch block before the adapter
                                // is built.
                                esicInfo.Month = jsonObject.getString("MonthName");
                                esicInfo.Year = jsonObject.getString("Year");
                                esicInfo.Wages = jsonObject.getString("Wages");
                                esicInfo.EmployeeContr = jsonObject.getString("EmployeeContr");
                                esicInfo.EmployerContr = jsonObject.getString("EmployerContr");
                                esicInfo.NetAmount = jsonObject.getString("NetAmount");
                                esicInfo.FinancialYearFrom = jsonObject.getString("FinacialYearFrom");
                                esicInfo.FinancialYearTo = jsonObject.getString("FinacialYearTo");

                                // Rewritten on every row, so the label ends up showing the last
                                // row's EMP_ESIC_PF value.
                                text_employee_esi.setText("PFNo: " + jsonObject.getString("EMP_ESIC_PF"));

                                esicInfos.add(esicInfo);
                            }


                            if (esicInfos.size() > 0) {
                                text_financial_year.setVisibility(View.VISIBLE);
                                text_employee_esi.setVisibility(View.VISIBLE);
                                llTabBar.setVisibility(View.VISIBLE);
                                // The header range comes from the first row only; if rows span two
                                // financial years, only the first row's range is shown.
                                ESICInfo esicInfo = esicInfos.get(0);
                                text_financial_year.setText("Financial Year " + esicInfo.FinancialYearFrom + " - " + esicInfo.FinancialYearTo);

                                // The adapter is given esicInfos itself, not a copy made here.
                                adapter = new ESIC_Recycler_Adapter(getActivity(), esicInfos);
                                recycler_view_esic_pf.setLayoutManager(new LinearLayoutManager(getActivity()));
                                recycler_view_esic_pf.setAdapter(adapter);
                            }
                        } else {
                            llTabBar.setVisibility(View.GONE);
                            llNoRecordFound.setVisibility(View.VISIBLE);
                        }
                    } else {
                        llTabBar.setVisibility(View.GONE);
                        llNoRecordFound.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    // Any parse or view error ends up here, leaving whatever visibility was set
                    // before the failure.
                    Log.d("", "");
                }

            }
        }.execute();
    }

    /**
     * Builds a new non-cancelable dialog on each call and keeps only the latest one in pDialog.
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
     * Does nothing while isActivityOnFront is false or if no dialog was ever shown.
     */
    public void dismissDialog() {
        if (isActivityOnFront) {
            if (pDialog != null)
                pDialog.dismiss();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu the activity built so only this fragment's copy of employee__dash_board
        // appears, with logout, save and search hidden.
        menu.clear();
        inflater.inflate(R.menu.employee__dash_board, menu);
        menu.findItem(R.id.action_logout).setVisible(false);
        menu.findItem(R.id.action_Save).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

}
