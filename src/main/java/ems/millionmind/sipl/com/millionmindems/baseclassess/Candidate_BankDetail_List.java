/*
 * Shows the logged-in candidate's bank accounts in a list, loaded from a remote stored procedure
 * on each view creation. onCreateView binds the views, reads the candidate id from shared
 * preferences and starts an AsyncTask. The task fetches the JSON on a background thread, then
 * parses it on the main thread into BankDetailInfo rows for the RecyclerView adapter. The options
 * menu's add action swaps this screen for the bank detail form. It does this by removing whatever
 * sits in the dashboard container and then replacing it in a second transaction.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import ems.millionmind.sipl.com.millionmindems.Adapter.Bank_Detail_Recycler_Adapter;
import ems.millionmind.sipl.com.millionmindems.Properties.BankDetailInfo;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.webservices.ServiceRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Candidate_BankDetail_List extends Fragment{

    /**
     * Written by doInBackground and read by onPostExecute; AsyncTask orders the two, so no extra
     * locking is needed.
     */
    String JSONResponse;
    /**
     * Shared by the task, which creates, shows and dismisses it, and by onDetach, which dismisses
     * it if the fragment leaves while a load is still running.
     */
    ProgressDialog progressDialog;
    List<BankDetailInfo> bankDetailList;
    Bank_Detail_Recycler_Adapter bankdetailAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Static, so every instance shares the most recently assigned manager; it is reassigned in
     * each onCreateView and used by replaceFragment and removeFragment.
     */
    public static FragmentManager fm;
    /**
     * Starts as this fragment, but removeFragment overwrites it with whatever fragment currently
     * occupies the dashboard container.
     */
    Fragment fragment;
    @BindView(R.id.recycler_view_document_info)
    RecyclerView recycler_view_document_info;
    @BindView(R.id.llRecycler)
    LinearLayout llRecycler;
    @BindView(R.id.llNoRecordFound)
    LinearLayout llNoRecordFound;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_candidate__back_detail__list, container, false);
        // Fills the three @BindView fields through Candidate_BankDetail_List_ViewBinding; it
        // throws if the layout lacks any of those ids.
        ButterKnife.bind(this, rootView);
        // Without this call the framework never calls onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true);

        fm = getActivity().getSupportFragmentManager();
        fragment = this;


        SharedPreferences sprLoginInfo = getActivity().getSharedPreferences("Candidate", Context.MODE_PRIVATE);
        // Falls back to an empty string when no id is stored; that value is still sent to the
        // service unchanged.
        String strCandidateId = sprLoginInfo.getString("CandidateID", "");

        // Each time the view is recreated, a fresh network load starts.
        getCandidateBankDetails(strCandidateId);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void getCandidateBankDetails(final String CandidateID){
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

            @Override
            protected Void doInBackground(Void... params) {
                // Cleared first, so a call that returns null or empty leaves nothing from a
                // previous load for onPostExecute to parse.
                JSONResponse = "";
                JSONResponse = ServiceRequestResponse.getJSONString("SP_Android_GetBankDetail_EMS"
                        , new String[]{"@CandidateID"}
                        , new String[]{CandidateID}, null, null);

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {

                // The dialog is dismissed before the isAdded check, so it still closes when the
                // fragment has already been detached.
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                // Once detached, getActivity() returns null and the bound views belong to a dead
                // layout, so the result is dropped here.
                if (!isAdded()) return;

                linearLayoutManager = new LinearLayoutManager(getActivity());
                recycler_view_document_info.setLayoutManager(linearLayoutManager);
                // A fresh list on each load, so rows never pile up across reloads.
                bankDetailList = new ArrayList<>();
                // On a null or empty response no adapter is set, and the no-record panel is not
                // shown either.
                if (JSONResponse != null && !JSONResponse.equals("")) {

                    try {
                        JSONArray jsonArray = new JSONArray(JSONResponse);
                        for (int i = 0; i < jsonArray.length();i++){

                            BankDetailInfo bankDetail = new BankDetailInfo();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            // A BankName that reads as the text "null" marks an empty record. For
                            // example, with rows [null-bank, "SBI"], the no-record panel is made
                            // visible and the list ends up holding one row.
                            if (jsonObject.getString("BankName").equals("null")) {

                                llNoRecordFound.setVisibility(View.VISIBLE);
                            }else {
                                bankDetail.BankName = jsonObject.getString("BankName");
                                bankDetail.AccountNumber = jsonObject.getString("AccountNumber");
                                bankDetail.AccountHolder = jsonObject.getString("AccountHolder");
                                bankDetail.IFSCCode = jsonObject.getString("IFSCCode");

                                bankDetailList.add(bankDetail);
                            }
                        }
                        // The adapter is built only after the whole array has parsed, so one bad
                        // element cancels the display of every row.
                        bankdetailAdapter = new Bank_Detail_Recycler_Adapter(getActivity(), bankDetailList);
                        recycler_view_document_info.setAdapter(bankdetailAdapter);
                    }catch (Exception e){
                        Log.d("Error",e.getMessage());
                    }
                }
            }
        }.execute();

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDetach() {
        // Guarded because the dialog only exists once a load has started.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_add) {
            replaceFragment(new Candidate_BankDetail_Fragment());
            return true;
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items that the activity or other fragments added, so only this fragment's menu is
        // shown.
        menu.clear();
        inflater.inflate(R.menu.document_fragment_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }

    public void replaceFragment(final Fragment fragment) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The removal is committed in its own transaction before the replace below; both
                // are queued on fm and run in that order.
                removeFragment();
                Bundle bundle = new Bundle();
                // The new fragment always gets an empty argument bundle.
                fragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.content_candidate_dashboard, fragment);
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.commit();
            }
        }, 0);
    }

    public void removeFragment() {

        // This is normally this list fragment, but it is whatever the container holds at that
        // moment.
        fragment = fm.findFragmentById(R.id.content_candidate_dashboard);
        FragmentTransaction ft = fm.beginTransaction();
        // When the container is empty, the begun transaction is never committed.
        if (fragment != null) {
            ft.remove(fragment);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            ft.commit();

        }
    }
}
