/*
 * Shows the home dashboard for the stored candidate code, choosing one of three layouts and
 * showing or hiding buttons depending on whether the code is empty, starts with "C", or is
 * anything else. Most buttons either swap a fragment into the host's content_candidate_dashboard
 * container through replaceFragment or open an activity, and three of them first pass a
 * storage-permission check generated by PermissionsDispatcher. The attendance button in the host
 * toolbar starts a chain of callbacks: a permission check, a ConnectivitySettings activity for
 * result, a Google API client connection, a fused location fix and finally an AsyncTask that sends
 * the coordinates to a stored procedure. State passed along that chain lives in fields, so
 * AttendanceStatus, location, latitude and longitude must be set by an earlier step before a later
 * one reads them.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Space;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResult;

import ems.millionmind.sipl.com.millionmindems.BaseActivities.BankInfoActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.CandidateDocumentInfoActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.EmployeeReferenceActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.VoiceOfAssociateActivity;
import ems.millionmind.sipl.com.millionmindems.GPSTracker.GPSTracker;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.ConnectivitySettings;
import ems.millionmind.sipl.com.millionmindems.helpers.ICustomClickListener;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;
import ems.millionmind.sipl.com.millionmindems.webservices.ServiceRequestResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * A simple {@link Fragment} subclass.
 */
@RuntimePermissions
public class DashboardFragment extends Fragment
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Static handle on the host's support FragmentManager, set in onCreateView, so every instance
     * of this class shares the last value assigned.
     */
    public static FragmentManager fm;
    @BindView(R.id.btnAppointmentInfo)
    Button btnAppointmentInfo;
    @BindView(R.id.btnBankDetail)
    Button btnBankDetail;
    @BindView(R.id.btnCandidateHome)
    Button btnCandidateHome;
    @BindView(R.id.btnDocumentInfo)
    Button btnDocumentInfo;
    @BindView(R.id.btnEmployeeReference)
    Button btnEmployeeReference;
    @BindView(R.id.btnUploadResume)
    Button btnUploadResume;
    @BindView(R.id.btnFamilyInfo)
    Button btnFamilyInfo;
    @BindView(R.id.btnOfferLetter)
    Button btnOfferLetter;
    @BindView(R.id.btnJobSearch)
    Button btnJobSearch;
    @BindView(R.id.btn_change_password)
    Button btn_change_password;
    @BindView(R.id.btn_esic_pf_info)
    Button btn_esic_pf_info;
    @BindView(R.id.btn_esic_info)
    Button btn_esic_info;
    @BindView(R.id.btn_pay_slip)
    Button btn_pay_slip;
    @BindView(R.id.btnLeaveManagement)
    Button btnLeaveManagement;
    @BindView(R.id.btnVOA)
    Button btnVOA;
    @BindView(R.id.space)
    Space space;
    @BindView(R.id.btnLogout)
    Button btnLogout;
    /**
     * Static; onCreateView first constructs a GPSTracker, then overwrites this field with the
     * value returned by GPSTracker.getInstanse().
     */
    public static GPSTracker gps;
    AlertDialogManager alertDialogManager;
    /**
     * Assigned only in onCreateView, then read in onStart, the click handlers and the attendance
     * AsyncTask.
     */
    SharedPreferenceManager spManager;
    public static PendingResult<LocationSettingsResult> result;
    public static final int REQUEST_LOCATION = 199;
    /**
     * Request code for the ConnectivitySettings activity started by attendanceCheckPermission;
     * onActivityResult matches it and then reads the "GPS_Result" extra.
     */
    public int CONNECTION_SETTING_REQUEST_CODE = 123;
    public int CONNECTION_LOCATION_SETTING_REQUEST_CODE = 193;
    LocationRequest mLocationRequest;
    /**
     * Built anew by buildGoogleApiClient after each successful GPS check, and disconnected in
     * markAttendance once a fix has been taken.
     */
    protected GoogleApiClient mGoogleApiClient;
    /**
     * Set to this fragment in onCreateView, then overwritten by removeFragment with whatever
     * fragment occupies the content container at that moment.
     */
    Fragment fragment;
    ConnectivitySettings connectivitySettings;
    /**
     * Latest fix stored by onLocationChanged; markAttendance reads it on the UI thread in
     * onPreExecute.
     */
    Location location;
    /**
     * Filled from location as decimal strings in onPreExecute and read by doInBackground, so both
     * are set before the background thread starts.
     */
    String latitude = "";
    String longitude = "";
    /**
     * Lives in the host activity's toolbar, not in this fragment's layout; onCreateView looks it
     * up and every later use depends on that lookup.
     */
    Button button_Attendance;
    String AttendanceStatus = "";
    Intent intent = new Intent();

    public DashboardFragment() {
        // Required empty public constructor
    }


    @Override
    public void onStop() {
        super.onStop();
        // The button belongs to the host toolbar rather than this fragment, so it is hidden
        // whenever the fragment stops and shown again for employees in onStart.
        button_Attendance.setVisibility(View.GONE);

    }


    @Override
    public void onStart() {
        super.onStart();

        // spManager is already set here because onCreateView runs before onStart; this uses the
        // same employee rule as onCreateView: a non-empty code that does not start with "C".
        if (!spManager.getCandidateCode().equals("")) {
            if (!spManager.getCandidateCode().startsWith("C")) {
                button_Attendance.setVisibility(View.VISIBLE);
            }
        }

        // Each start re-checks the host intent, so a "GoToMarket" extra of "Yes" brings the
        // old-version dialog back every time the fragment restarts with that same intent.
        if(getActivity().getIntent().getStringExtra("GoToMarket")!=null){
            if(getActivity().getIntent().getStringExtra("GoToMarket").equals("Yes")){
                showAlertDialog(getActivity());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = null;
        // An empty code inflates fragment_dashboard_candidate, a code such as "C17" inflates
        // fragment_dashboard_candidate_tmp, and any other code, such as "1017", inflates
        // fragment_dashboard.
        if (new SharedPreferenceManager(getActivity()).getCandidateCode().equals("")) {
            view = inflater.inflate(R.layout.fragment_dashboard_candidate,container,false);
        }
        else if (new SharedPreferenceManager(getActivity()).getCandidateCode().startsWith("C")) {
            //show for candidate
            view = inflater.inflate(R.layout.fragment_dashboard_candidate_tmp, container, false);
        } else {
            //show for employee
            view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        }
        setHasOptionsMenu(true);

        // Binding must happen before any BindView field is touched below; each bound id must exist
        // in whichever of the three layouts was inflated, or ButterKnife fails on the missing
        // required view.
        ButterKnife.bind(this, view);


        gps = new GPSTracker(getActivity());
        gps = GPSTracker.getInstanse();
        connectivitySettings = ConnectivitySettings.newInstance(getActivity());

        Employee_DashBoard_Activity.getInstance().toolbar.setTitle("Dashboard");


        if (null != Employee_DashBoard_Activity.getInstance().toolbar) {
            // The attendance button is taken from the host activity's toolbar; the setVisibility,
            // setText and listener calls below all act on this looked-up view.
            button_Attendance = (Button) Employee_DashBoard_Activity.getInstance().toolbar.findViewById(R.id.button_Attendance);
        }


        fm = getActivity().getSupportFragmentManager();
        fragment=this;
        alertDialogManager = new AlertDialogManager(getActivity());
        spManager=new SharedPreferenceManager(getActivity());

        // A stored non-empty OTP number together with a clear-OTP flag of "0" sends the user
        // straight to Candidate_BasicInfo_Fragment; the switch is posted, so the rest of this
        // method still runs first.
        if(spManager.getOTPNo()!=null&&!spManager.getOTPNo().equals("")&&spManager.getClearOTP().equals("0"))
        {
            replaceFragment(new Candidate_BasicInfo_Fragment());
        }

        // Employee branch: a non-empty code not starting with "C" shows attendance and hides job
        // search and resume upload; every other code goes to the else branch, which hides the
        // employee-only buttons and shows logout.
        if (!spManager.getCandidateCode().equals("") && !spManager.getCandidateCode().startsWith("C")) {
            if (!spManager.getCandidateCode().startsWith("C")) {
                button_Attendance.setVisibility(View.VISIBLE);
                btnJobSearch.setVisibility(View.GONE);
                space.setVisibility(View.VISIBLE);
                btnUploadResume.setVisibility(View.GONE);
            }
        } else {
            btn_esic_info.setVisibility(View.GONE);
            btn_esic_pf_info.setVisibility(View.GONE);
            btnFamilyInfo.setVisibility(View.GONE);
            btnOfferLetter.setVisibility(View.GONE);
            btnAppointmentInfo.setVisibility(View.GONE);
            btn_change_password.setVisibility(View.GONE);
            btn_pay_slip.setVisibility(View.GONE);
            space.setVisibility(View.GONE);
            btnLogout.setVisibility(View.VISIBLE);
            button_Attendance.setVisibility(View.GONE);

            // Inside the non-employee branch, an empty code hides resume upload and a "C" code
            // shows it.
            if (spManager.getCandidateCode().equals("")) {
                btnUploadResume.setVisibility(View.GONE);
            }
            if (spManager.getCandidateCode().startsWith("C")) {
                //show for candidate
                btnUploadResume.setVisibility(View.VISIBLE);
            }
        }


        // The label names the next action: a stored "IN" shows "ATTENDANCE\nOUT" and a stored
        // "OUT" shows "ATTENDANCE\nIN"; any other stored value keeps the text from the layout.
        if(spManager.getAttendance().equalsIgnoreCase("IN")){
            button_Attendance.setText("ATTENDANCE\nOUT");
        }else if(spManager.getAttendance().equalsIgnoreCase("OUT")) {
            button_Attendance.setText("ATTENDANCE\nIN");
        }


        button_Attendance.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // A stored "OUT" asks for "IN"; any other stored value, including an empty one,
                // asks for "OUT".
                if(spManager.getAttendance().equalsIgnoreCase("OUT")){
                    // The stored state and the button label are changed only in onPostExecute,
                    // from the server's "Msg".
                    AttendanceStatus= "IN";
                    // The generated dispatcher runs attendanceCheckPermission straight away when
                    // location permission is held; otherwise it asks the user and routes the
                    // answer through onRequestPermissionsResult.
                    DashboardFragmentPermissionsDispatcher.attendanceCheckPermissionWithPermissionCheck(DashboardFragment.this);
                }else{
                    AttendanceStatus= "OUT";
                    DashboardFragmentPermissionsDispatcher.attendanceCheckPermissionWithPermissionCheck(DashboardFragment.this);
                }
            }
        });

        return view;
    }


    @Override
    public void onConnected(Bundle bundle) {

        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Requests updates about every 30 * 1000 = 30000 ms, and accepts them no faster than every
        // 5 * 1000 = 5000 ms.
        mLocationRequest.setInterval(30 * 1000);
        mLocationRequest.setFastestInterval(5 * 1000);

        // Returns without requesting updates only when neither fine nor coarse location is
        // granted; holding either one is enough to go on.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Passing this fragment as the listener makes each new fix arrive in onLocationChanged.
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        // A latitude of exactly 0 is treated as no fix and shows an error dialog instead; any
        // other value submits attendance through markAttendance.
        if (this.location.getLatitude() != 0) {
            markAttendance();
        } else {
            alertDialogManager.showDialog("GPS Error", "GPS is not able to get location", false, null, null);
        }
    }


    @OnClick({R.id.btnBankDetail, R.id.btnCandidateHome,
            R.id.btnEmployeeReference, R.id.btnDocumentInfo,
            R.id.btnUploadResume, R.id.btn_esic_info,
            R.id.btnOfferLetter, R.id.btnFamilyInfo, R.id.btn_pay_slip,
            R.id.btnLeaveManagement, R.id.btn_esic_pf_info, R.id.btnVOA, R.id.btnLogout,
            R.id.btnJobSearch, R.id.btn_change_password,
            R.id.btnAppointmentInfo})

    public void onClick(View view) {
        // Button ids map to destinations; pay slip, appointment letter and offer letter go through
        // the storage-permission dispatcher, so they open only once WRITE_EXTERNAL_STORAGE is
        // granted.
        switch (view.getId()) {
            case R.id.btnBankDetail:
                startActivity(BankInfoActivity.class);
                break;
            case R.id.btnJobSearch:
                replaceFragment(new JobSearchFragment());
                break;
            case R.id.btnCandidateHome:
                replaceFragment(new Candidate_BasicInfo_Fragment());
                break;
            case R.id.btnUploadResume:
                replaceFragment(new UploadResumeFragment());
                break;
            case R.id.btnEmployeeReference:
                startActivity(EmployeeReferenceActivity.class);
                break;
            case R.id.btn_change_password:
                replaceFragment(new Change_Password());
                break;
            case R.id.btnDocumentInfo:
                startActivity(CandidateDocumentInfoActivity.class);
                break;
            case R.id.btnFamilyInfo:
                replaceFragment(new Family_Info_Fragment());
                break;
            case R.id.btn_esic_info:
                replaceFragment(new ESICFragment());
                break;
            case R.id.btnAppointmentInfo:
                DashboardFragmentPermissionsDispatcher.replacingFragmentWithPermissionsWithPermissionCheck(this, new Appointment_Letter_Fragment());
                break;
            case R.id.btn_esic_pf_info:
                replaceFragment(new ESIC_PF_Fragment());
                break;
            case R.id.btn_pay_slip:
                DashboardFragmentPermissionsDispatcher.replacingFragmentWithPermissionsWithPermissionCheck(this, new PaySlip());
                break;
            case R.id.btnVOA:
                startActivity(VoiceOfAssociateActivity.class);
                break;
            case R.id.btnOfferLetter:
                DashboardFragmentPermissionsDispatcher.replacingFragmentWithPermissionsWithPermissionCheck(this, new Download_OfferLetter_Fragment());
                break;
            case R.id.btnLeaveManagement:
                final CharSequence[] options = {"Leave Application", "Status Report"};

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Leave Management");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // The choice is matched by its label text, so these strings and the
                        // options array must change together.
                        if (options[item].equals("Leave Application")) {
                            replaceFragment(new LeaveApplicationFragment());
                        } else if (options[item].equals("Status Report")) {
                            replaceFragment(new LeaveStatusReportFragment());
                        }
                    }
                });
                builder.show();
                break;
            case R.id.btnLogout:
                alertDialogManager.showDialog(getResources().getString(R.string.logout_title),
                        getResources().getString(R.string.logout_message), true, new ICustomClickListener() {
                            @Override
                            public void onClick() {
                                // Clears both the general and the attendance preference stores
                                // before returning to the login screen.
                                spManager.removeSharedPreference();
                                spManager.removeAttendanceSharedPreference();
                                Intent intent = new Intent(getActivity(), Login_Method_Activity.class);
                                startActivity(intent);
                                // Finishing the host keeps the back button from returning to the
                                // dashboard after logout.
                                getActivity().finish();
                            }
                        }, null);
                break;
            default:
                break;
        }
    }

    public void startActivity(Class<?> s) {
        // Builds an explicit intent for the given activity class, with the host activity as
        // context.
        startActivity(new Intent(getActivity(), s));
    }

    /*PERMISSION*/
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void replacingFragmentWithPermissions(Fragment fragment) {
        // Reached only through replacingFragmentWithPermissionsWithPermissionCheck, after the
        // dispatcher has confirmed WRITE_EXTERNAL_STORAGE.
        replaceFragment(fragment);
    }

    public void replaceFragment(final Fragment fragment) {
        // Posting with zero delay defers the transaction until the current callback, such as
        // onCreateView or a dialog click, has returned; the Handler posts to the looper of the
        // thread that creates it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The current occupant is removed in its own committed transaction before the
                // replace transaction is built.
                removeFragment();
                Bundle bundle = new Bundle();
                // Each target gets an empty argument Bundle; the callers here always pass a newly
                // created fragment instance.
                fragment.setArguments(bundle);
                String fragmentName = fragment.getClass().getName();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_candidate_dashboard, fragment);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // Only Candidate_BasicInfo_Fragment goes on the back stack, matched by its fully
                // qualified class name written as a string, so moving or renaming that class would
                // stop it being added.
                if (fragmentName.equals("ems.millionmind.sipl.com.millionmindems.baseclassess"
                        + ".Candidate_BasicInfo_Fragment")) {
                    transaction.addToBackStack(fragmentName);
                }
                transaction.commit();
            }
        }, 0);
    }

    public void removeFragment() {
        // Looks up whatever sits in content_candidate_dashboard; when the container is empty, no
        // transaction is committed.
        fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.content_candidate_dashboard);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (fragment != null) {
            transaction.remove(fragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            transaction.commit();
        }
    }

    /* START OF PERMISSION FOR STORAGE*/

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showRationaleForStorage(final PermissionRequest request) {
        // Shown when the user has denied storage before; proceed asks the system again and cancel
        // leads to showDeniedForStorage.
        alertDialogManager.showDialog(getResources().getString(R.string.app_permission),
                getResources().getString(R.string.app_read_write_permission_rational), true, new ICustomClickListener() {
                    @Override
                    public void onClick() {
                        request.proceed(); //proceed with permission
                    }
                }, new ICustomClickListener() {
                    @Override
                    public void onClick() {
                        request.cancel(); //cancel the permission
                    }
                });
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showDeniedForStorage() {
        Application.showToast(getResources().getString(R.string.app_read_write_permission_denied));
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showNeverAskForStorage() {
        // After never-ask-again the system no longer shows its prompt, so confirming this dialog
        // opens the app's details page in system settings instead.
        alertDialogManager.showDialog(getResources().getString(R.string.app_permission),
                getResources().getString(R.string.app_read_write_permission_never_ask_again), true, new ICustomClickListener() {
                    @Override
                    public void onClick() {
                        // take user to app details settings
                        Intent appDetailsIntent = new Intent();
                        appDetailsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        appDetailsIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                        startActivity(appDetailsIntent);
                    }
                }, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to the generated dispatcher is what runs the NeedsPermission method after a
        // grant, or the denied and never-ask handlers after a refusal.
        DashboardFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
    /* END OF PERMISSION FOR STORAGE*/

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ConnectivitySettings reports through the "GPS_Result" extra: "Success" builds and
        // connects the Google API client, "Fail" explains that GPS is needed, and a null data
        // intent does nothing.
        if (requestCode == CONNECTION_SETTING_REQUEST_CODE) {
            if (data != null) {
                String result = data.getStringExtra("GPS_Result");
                if (result.equals("Success")) {
                    this.buildGoogleApiClient();
                } else if (result.equals("Fail")) {
                    alertDialogManager.showDialog("GPS Error", "Please enable GPS to mark attendance", false, null, null);
                }
            }
        } else if (requestCode == REQUEST_LOCATION) {
            if (data != null) {
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        break;
                    case Activity.RESULT_CANCELED:
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void markAttendance() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Coordinates are copied on the UI thread before doInBackground starts, and the
                // client is then disconnected, which ends location updates for this attendance
                // attempt.
                latitude = Double.toString(location.getLatitude());
                longitude = Double.toString(location.getLongitude());
                mGoogleApiClient.disconnect();
            }

            @Override
            protected String doInBackground(Void... voids) {
                String strResult = "";
                // Both branches call the same stored procedure with @EmpID, @Latitude, @Longitude
                // and @Status in that order, and differ only in the status value; any other
                // AttendanceStatus returns an empty string, which onPostExecute ignores.
                if (AttendanceStatus.equals("IN")) {
                    strResult = ServiceRequestResponse.getJSONString("SP_Android_InsertIntoEmployeeAttendanceDetailsEMS",
                            new String[]{  "@EmpID", "@Latitude", "@Longitude","@Status"},
                            new String[]{spManager.getCandidateID(),  latitude, longitude,AttendanceStatus}, null, null);
                } else if (AttendanceStatus.equals("OUT")) {
                    strResult = ServiceRequestResponse.getJSONString("SP_Android_InsertIntoEmployeeAttendanceDetailsEMS",
                            new String[]{  "@EmpID", "@Latitude", "@Longitude","@Status"},
                            new String[]{spManager.getCandidateID(),  latitude, longitude,AttendanceStatus}, null, null);
                }
                return strResult;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // A null or empty reply leaves the stored state and the button label untouched.
                if (s != null && !s.equals("")) {
                    JSONObject jsonObject;
                    try {
                        // The reply is a JSON array whose first object carries "Msg"; for example
                        // a first object with "Msg" set to "OUT" stores "OUT" and relabels the
                        // button "ATTENDANCE\nIN".
                        jsonObject = (new JSONArray(s)).getJSONObject(0);
                        String status = jsonObject.getString("Msg");

                        // getString throws if "AttendanceStatus" is absent, so a reply without
                        // that key reaches the catch and the button, stored state and toasts stay
                        // unchanged.
                        jsonObject.getString("AttendanceStatus");
                        if (status != null) {
                            // Only "OUT", in any letter case, records OUT; every other Msg value
                            // records IN.
                            if(status.equalsIgnoreCase("OUT")){
                                spManager.setAttendance("OUT");
                                button_Attendance.setText("ATTENDANCE\nIN");
                                Application.showToast("Attendance Marked OUT");
                            }else {
                                spManager.setAttendance("IN");
                                button_Attendance.setText("ATTENDANCE\nOUT");
                                Application.showToast("Attendance Marked IN");
                            }
                        } else {
                            Application.showToast("Unable to mark attendance, Please try again.");
                        }
                    } catch (Exception e) {
                        // Parse failures, including a missing key or a reply that is not a JSON
                        // array, are only logged.
                        Log.d("Error", e.getMessage());
                    }
                }
            }
        }.execute();
    }

// PERMISSION FOR ATTENDANCE
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void attendanceCheckPermission() {
        // Runs only while location permission is held; ConnectivitySettings answers through
        // onActivityResult with CONNECTION_SETTING_REQUEST_CODE.
        startActivityForResult(new Intent(getActivity(), ConnectivitySettings.class), CONNECTION_SETTING_REQUEST_CODE);
    }

    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void showRationaleForLocation(final PermissionRequest request) {
        // Same proceed-or-cancel dialog as the storage rationale, used here for the two location
        // permissions.
        alertDialogManager.showDialog(getResources().getString(R.string.app_permission),
                "Permission required to get location.", true, new ICustomClickListener() {
                    @Override
                    public void onClick() {
                        request.proceed(); //proceed with permission
                    }
                }, new ICustomClickListener() {
                    @Override
                    public void onClick() {
                        request.cancel(); //cancel the permission
                    }
                });
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void showDeniedForLocation() {
        // Reached when the user refuses the location prompt or cancels the rationale dialog.
        Application.showToast("Location permission denied.");
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void showNeverAskForLocation() {
        alertDialogManager.showDialog(getResources().getString(R.string.app_permission),
                "Location permission denied with never ask again.", true, new ICustomClickListener() {
                    @Override
                    public void onClick() {
                        // take user to app details settings
                        Intent appDetailsIntent = new Intent();
                        appDetailsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // Points the settings screen at this app's own package, the only place
                        // left to grant location after never-ask-again.
                        appDetailsIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                        startActivity(appDetailsIntent);
                    }
                }, null);
    }

    /* END OF PERMISSION FOR ATTENDANCE*/


    /*START OF GOOGLE API FOR LATITUDE AND LONGITUDE*/
    protected synchronized void buildGoogleApiClient() {
        // Registers this fragment as both the connection callback and the failure listener, so a
        // successful connect reaches onConnected, which starts the location updates.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

   /*END OF GOOGLE API FOR LATITUDE AND LONGITUDE*/

 public void showAlertDialog(Context context) {
     DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
             // Opens the store listing for this app's own package, using the market scheme.
             Intent intent = new Intent(Intent.ACTION_VIEW)
                     .setData(Uri.parse("market://details?id=" + getActivity().getPackageName()));
             intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
             startActivity(intent);
         }
     };
     // Not cancelable, so the user can leave it only through OK, which opens the store page.
     Dialog alertDialog = new android.support.v7.app.AlertDialog.Builder(context)
             .setCancelable(false)
             .setMessage("You are using old version application")
             .setTitle("Old Version")
             .setPositiveButton("OK",onClickListener)
             .create();
     // Gives the dialog window the ordinary application window type before it is shown.
     alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
     alertDialog.show();

 }
}
