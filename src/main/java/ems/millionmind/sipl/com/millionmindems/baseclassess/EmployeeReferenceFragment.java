/*
 * Lets the signed-in employee see their references and add a new one. onCreateView binds the
 * views, wires a sliding panel whose state toggles the Save menu item, and loads the list through
 * getEmployeeReferenceDetail. Tapping Save while connected validates the two inputs and sends them
 * to SP_Android_InsertEmployeeReference. After a successful save, the form is cleared and the list
 * reloaded once the user dismisses the result dialog. Both requests run as AsyncTasks whose
 * callbacks return early if the fragment is no longer added, and isActivityOnFront gates the
 * progress dialog.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import ems.millionmind.sipl.com.millionmindems.Adapter.Reference_Recycler_Adapter;
import ems.millionmind.sipl.com.millionmindems.Properties.EmployeeReferenceInfo;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.ConnectionDetector;
import ems.millionmind.sipl.com.millionmindems.helpers.ICustomClickListener;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;
import ems.millionmind.sipl.com.millionmindems.webservices.ServiceRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmployeeReferenceFragment extends Fragment {
    private static final String TAG = EmployeeReferenceFragment.class.getSimpleName();
    /**
     * Set in onCreateView and cleared in onDetach. It gates showing and dismissing the progress
     * dialog.
     */
    boolean isActivityOnFront = false;
    public static EmployeeReferenceFragment instance;
    ProgressDialog pDialog;
    /**
     * Taken from the menu in onCreateOptionsMenu; the panel listener uses both, so they are null
     * until the options menu has been built.
     */
    MenuItem action_save, action_logout;
    /**
     * Created once in the constructor and cleared before each non-empty reload, so every adapter
     * built in getEmployeeReferenceDetail shares this same list object.
     */
    List<EmployeeReferenceInfo> listReference;
    ConnectionDetector cd;
    SharedPreferenceManager spManager;
    AlertDialogManager alertDialogManager;
    Reference_Recycler_Adapter adapter;
    LinearLayoutManager linearLayoutManager;

    @BindView(R.id.txtRefName)
    EditText txtRefName;

    @BindView(R.id.txtRefMobileNo)
    EditText txtRefMobileNo;

    @BindView(R.id.recycler_reference)
    RecyclerView recycler_reference;

    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout sliding_layout;

    @BindView(R.id.llNoRecordFound)
    LinearLayout llNoRecordFound;


    public EmployeeReferenceFragment() {
        // Required empty public constructor
        listReference = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_employee_reference, container, false);
        setHasOptionsMenu(true);
        ButterKnife.bind(this, view);
        // getInstance() must return the hosting dashboard here, because its toolbar is used
        // without a null check.
        Employee_DashBoard_Activity.getInstance().toolbar.setTitle("Employee Reference");
        // Set before getEmployeeReferenceDetail runs below so that its progress dialog is shown.
        isActivityOnFront = true;

        sliding_layout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // Logout is hidden on every state change. Save is shown only when the panel is
                // collapsed and hidden when it is expanded, while other states such as DRAGGING
                // leave it as it was.
                action_logout.setVisible(false);

                if (newState.name().equals("COLLAPSED")) {
                    action_save.setVisible(true);
                } else if (newState.name().equals("EXPANDED"))
                    action_save.setVisible(false);

            }

            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }
        });
        // Tapping the faded area collapses the panel, which in turn makes Save visible through the
        // listener above.
        sliding_layout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });

        cd = new ConnectionDetector(getActivity());
        alertDialogManager = new AlertDialogManager(getActivity());
        spManager = new SharedPreferenceManager(getActivity());


        // Loads the list on every view creation; the connectivity check in this class guards only
        // the save path.
        getEmployeeReferenceDetail();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first replaces the activity's items so the inflated menu is not added on top of
        // them.
        menu.clear();
        inflater.inflate(R.menu.employee__dash_board, menu);
        action_logout = menu.findItem(R.id.action_logout);
        action_save = menu.findItem(R.id.action_Save);
        menu.findItem(R.id.action_search).setVisible(false);
        action_logout.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_Save) {
            if (cd.isConnectingToInternet()) {
                saveReferenceInfo();
            } else {
                alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title), getResources().getString(R.string.internet_connection_error), false, null, null);
            }

            // Returning true marks the Save click as handled, including when offline and only the
            // alert was shown.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void saveReferenceInfo() {
        // Trimmed and captured as final locals so the background task sends the text as it was at
        // click time.
        final String ReferName = txtRefName.getText().toString().trim();
        final String ReferMobileNo = txtRefMobileNo.getText().toString().trim();
        final String UserId = spManager.getCandidateID();

        // validate tests the untrimmed text, so an entry of only spaces passes it but is sent as
        // an empty string.
        if (validate()) {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    showDialog();
                }

                @Override
                protected String doInBackground(Void... voids) {
                    // Names and values pair by position: the trimmed name, the trimmed mobile
                    // number, then the stored candidate ID as @UserID.
                    return ServiceRequestResponse.getJSONString("SP_Android_InsertEmployeeReference", new String[]{"@ReferenceName", "@ReferenceMobileNo", "@UserID"}, new String[]{ReferName, ReferMobileNo, UserId}, null, null);
                }

                @Override
                protected void onPostExecute(String response) {
                    dismissDialog();
                    // Stops if the fragment was detached while the request ran, since getResources
                    // and the dialogs below need an attached host.
                    if (!isAdded()) return;
                    // Starts from the failure text and false; only a first element that has a true
                    // State and no Error key leads to the success path.
                    String message = getResources().getString(R.string.record_save_status_fail);
                    boolean recordSaveStatus = false;

                    if (response != null) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            // An empty array keeps the default failure message and status.
                            if (jsonArray.length() > 0) {
                                JSONObject jsonResponse = jsonArray.getJSONObject(0);
                                if (!jsonResponse.has("Error")) {
                                    // State is read before Res, and a missing key throws, so the
                                    // parser's message replaces the text shown.
                                    recordSaveStatus = jsonResponse.getBoolean("State");
                                    message = jsonResponse.getString("Res");
                                    if (recordSaveStatus)
                                        recordSaveStatus = true;
                                    else
                                        recordSaveStatus = false;
                                } else {
                                    // The server's own error text is shown unchanged.
                                    message = jsonResponse.getString("Error");
                                    recordSaveStatus = false;
                                }
                            }
                        } catch (JSONException e) {
                            message = e.getMessage();
                        }
                    } else {
                        // A null response keeps the default failure message.
                        recordSaveStatus = false;
                    }


                    // The reload runs only on success, and only after the user taps the dialog
                    // button, which also empties both inputs.
                    if (recordSaveStatus) {
                        alertDialogManager.showDialog(getResources().getString(R.string.record_save_status_title), message, false, new ICustomClickListener() {
                            @Override
                            public void onClick() {
                                clearForm();
                                getEmployeeReferenceDetail();
                            }
                        }, null);
                    } else {
                        // On failure the inputs are kept so the user can correct them and tap Save
                        // again.
                        alertDialogManager.showDialog(getResources().getString(R.string.record_save_status_title), message, false, new ICustomClickListener() {
                            @Override
                            public void onClick() {

                            }
                        }, null);
                    }
                }
            }.execute();
        }
    }


    /**
     * Checks the name first, then the mobile number; the first empty field gets a toast and focus
     * and the method returns there, so at most one message is shown per tap.
     */
    public boolean validate() {
        if (txtRefName.getText().toString().isEmpty()) {
            Application.showToast(getResources().getString(R.string.first_name_validation));
            txtRefName.requestFocus();
            return false;
        } else if (txtRefMobileNo.getText().toString().isEmpty()) {
            Application.showToast(getResources().getString(R.string.dob_validation));
            txtRefMobileNo.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Clearing the Editable empties the text in place on the existing EditText.
     */
    public void clearForm() {
        txtRefName.getText().clear();
        txtRefMobileNo.getText().clear();
    }


    @Override
    public void onDetach() {
        // Must come before the flag is cleared, because dismissDialog does nothing once
        // isActivityOnFront is false.
        dismissDialog();
        isActivityOnFront = false;
        super.onDetach();
    }

    /**
     * Builds a new non-cancelable dialog on each call, and only the latest one is kept in pDialog.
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
     * Does nothing while isActivityOnFront is false or before any dialog was shown.
     */
    public void dismissDialog() {
        if (isActivityOnFront) {
            if (pDialog != null)
                pDialog.dismiss();
        }
    }


    public void getEmployeeReferenceDetail() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                showDialog();
            }

            @Override
            protected String doInBackground(Void... voids) {
                // Looks up references by the stored candidate ID, the same value the save request
                // sends as @UserID.
                return ServiceRequestResponse.getJSONString("SP_Android_GetEmployeeReferenceInfo_EMS", new String[]{"@CandidateID"}, new String[]{spManager.getCandidateID()}, null, null);
            }

            @Override
            protected void onPostExecute(String response) {
                dismissDialog();
                if (!isAdded()) return;
                if (response != null) {
                    // A body containing "Error" anywhere shows the no-record panel; a null body
                    // changes nothing on screen.
                    if (!response.contains("Error")) {
                        try {
                            JSONArray jsonarray = new JSONArray(response);
                            if (jsonarray.length() > 0) {
                                // Old entries are cleared only when the new array has rows, so an
                                // empty array keeps the previous list on screen.
                                listReference.clear();
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    JSONObject jsonObject = jsonarray.getJSONObject(i);

                                    EmployeeReferenceInfo employeeReferenceInfo = new EmployeeReferenceInfo();
                                    // Each key is read with getString, which throws on a missing
                                    // key and jumps to the catch block.
                                    employeeReferenceInfo.ReferenceName = jsonObject.getString("ReferenceName");
                                    employeeReferenceInfo.ReferenceMobileNo = jsonObject.getString("ReferenceMobileNo");
                                    employeeReferenceInfo.UserID = jsonObject.getString("UserID");
                                    employeeReferenceInfo.CreatedDate = jsonObject.getString("CreatedDate");

                                    listReference.add(employeeReferenceInfo);

                                }

                            }

                            // A new adapter and layout manager are set on every load that yields
                            // rows, rather than notifying the existing adapter.
                            if (listReference.size() > 0) {
                                llNoRecordFound.setVisibility(View.GONE);
                                adapter = new Reference_Recycler_Adapter(getActivity(), listReference);
                                recycler_reference.setAdapter(adapter);
                                linearLayoutManager = new LinearLayoutManager(getActivity());
                                recycler_reference.setLayoutManager(linearLayoutManager);
                            } else {
                                llNoRecordFound.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {
                            // On a parse failure the no-record panel is hidden and any list
                            // already shown stays in place.
                            llNoRecordFound.setVisibility(View.GONE);
                            dismissDialog();
                            Log.e("Error", e.getMessage());
                        }
                    } else {
                        llNoRecordFound.setVisibility(View.VISIBLE);
                    }
                }
            }
        }.execute();
    }

}
