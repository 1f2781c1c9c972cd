/*
 * Runs the employee dashboard: a grid of buttons and a navigation drawer that open other screens,
 * a drawer header showing the stored name, code and email, the app version and a profile picture
 * loaded from the server, and two toolbar buttons for marking attendance in and out. Attendance
 * follows one chain of calls: a click picks the next status from the stored one, the generated
 * permission dispatcher asks for location permission, checkGps checks the device location
 * settings, onConnected reads the last known location, and markAttendance posts it and stores the
 * server's IN or OUT answer. Changing the profile picture follows a similar chain through the
 * storage permission, the image picker, onActivityResult and updateProfilePic. All three Volley
 * requests share one tag, so onPause, onStop and onDestroy can cancel them together.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import de.hdodenhof.circleimageview.CircleImageView;

import ems.millionmind.sipl.com.millionmindems.GPSTracker.GPSTracker;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.applicationurl.ApplicationConfiguration;
import ems.millionmind.sipl.com.millionmindems.baseclassess.Login_Method_Activity;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.BitmapFactoryClass;
import ems.millionmind.sipl.com.millionmindems.helpers.ConnectivitySettings;
import ems.millionmind.sipl.com.millionmindems.helpers.ICustomClickListener;
import ems.millionmind.sipl.com.millionmindems.helpers.StoreImageClass;
import ems.millionmind.sipl.com.millionmindems.helpers.VolleyErrorList;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * The RuntimePermissions annotation makes the PermissionsDispatcher library generate
 * DashboardEmployeeActivityPermissionsDispatcher. Its ...WithPermissionCheck methods call the
 * matching NeedsPermission method once the permission is granted, and otherwise route to the
 * rationale, denied or never-ask handlers declared below.
 */
@RuntimePermissions
public class DashboardEmployeeActivity extends AppCompatActivity implements
                                                                                              NavigationView.OnNavigationItemSelectedListener{
    /**
     * Request code for the gallery picker started in browseImage. onActivityResult only decodes
     * and uploads an image when the result comes back with this code.
     */
    private static final int RESULT_BROWSE_IMAGE = 699;
    /**
     * Static reference reassigned in onCreate and onStart, and in onResume when it is still null.
     * onActivityResult uses it as the context for the GPS-on toast.
     */
    public static DashboardEmployeeActivity instance;
    /**
     * ButterKnife binds these buttons in onCreate. Their clicks arrive through the single onClick
     * method whose OnClick annotation lists the same ids.
     */
    @BindView(R.id.btn_change_password) Button btn_change_password;

    @BindView(R.id.btn_pay_slip) Button btn_pay_slip;

    @BindView(R.id.btn_esic_pf_info) Button btn_esic_pf_info;

    @BindView(R.id.btn_esic_info) Button btn_esic_info;

    @BindView(R.id.btnNotification) Button btnNotification;

    @BindView(R.id.btnLeaveManagement) Button btnLeaveManagement;

    @BindView(R.id.btnOfferLetter) Button btnOfferLetter;

    @BindView(R.id.btnEmployeeReference) Button btnEmployeeReference;

    @BindView(R.id.btnBankDetail) Button btnBankDetail;

    @BindView(R.id.btnVOA) Button btnVOA;

    @BindView(R.id.btnDocumentInfo) Button btnDocumentInfo;

    @BindView(R.id.btnCandidateHome) Button btnCandidateHome;

    @BindView(R.id.btnAppointmentInfo) Button btnAppointmentInfo;

    @BindView(R.id.btnFamilyInfo) Button btnFamilyInfo;

    /**
     * Optional progress dialog for the attendance request. Every use in markAttendance checks it
     * for null first, so nothing fails when it is absent.
     */
    ProgressDialog pDialog;
    /**
     * Looked up inside the toolbar in onCreate. At any time one of the two is enabled and the
     * other is dimmed, matching the attendance state stored in preferences.
     */
    ImageButton button_Attendance, button_AttendanceOut;
    Location location;
    protected GoogleApiClient mGoogleApiClient;
    /**
     * The first two requests are rebuilt on every checkGps call. They are only used to describe
     * the wanted accuracy to the location settings check.
     */
    LocationRequest mLocationRequestHighAccuracy,mLocationRequestBalancedPowerAccuracy,mLocationRequest;
    static public GPSTracker gps;
    MenuItem action_Save;
    DrawerLayout drawer;
    /**
     * Set true in onCreate, onStart and onResume, and false in onPause, onStop and onDestroy, so
     * it tracks whether the activity is in the foreground.
     */
    boolean isActivityOnFront;
    TextView txtAndroidVer;

    /* for loading profile pic into drawer*/
    CircleImageView img_candidate_profile_pic;

    MenuItem action_logout, action_search;
    AlertDialogManager alertDialogManager;
    AlertDialog alertDialog;
    ConnectivitySettings connectivitySettings;
    SharedPreferenceManager spManager;
    /**
     * Request code passed to startResolutionForResult in checkGps. The user's answer to the
     * system's enable-location dialog comes back to onActivityResult with this code.
     */
    public int CONNECTION_SETTING_REQUEST_CODE= 123;
    public static final int REQUEST_LOCATION = 199;
    public int CONNECTION_LOCATION_SETTING_REQUEST_CODE= 193;

    /**
     * AttendanceStatus is set by the attendance click listeners before the permission check
     * starts. markAttendance reads it when the request builds its form parameters and sends it as
     * STATUS.
     */
    String latitude = "", longitude = "", AttendanceStatus = "";
    /**
     * Set by the first back press and cleared by a delayed task after 2000 ms. Only a second press
     * while it is still true closes the activity.
     */
    boolean doubleBackToExitPressedOnce = false;
    public static PendingResult<LocationSettingsResult> result;
    /*
        tag for volley requests, so that all pending requests can be cancelled
        when the user navigates away from this activity
         */
    @SuppressWarnings("FieldCanBeLocal")
    String tag_string_req = "DashboardEmployeeActivity";
    @SuppressWarnings("FieldCanBeLocal")
    Toolbar toolbar;
    /**
     * ButterKnife.bind must run after setContentView so the bound views exist. spManager is
     * created before the header text is filled, because the name, code and email come from it.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_employee);
        ButterKnife.bind(this);
        // Stored early so the static reference is usable as soon as the view is built.
        instance = this;
        isActivityOnFront = true;
        toolbar = findViewById(R.id.toolbar);
        drawer = findViewById(R.id.drawer_layout);
        spManager = new SharedPreferenceManager(DashboardEmployeeActivity.this);
        setSupportActionBar(toolbar);
        if(getSupportActionBar()!=null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (toolbar != null) {
            toolbar.setTitle("Example EMS");
            toolbar.setSubtitle("Dashboard");
            // Both attendance buttons are looked up only when the toolbar exists. The attendance
            // setup further down dereferences them without a null check.
            button_Attendance = toolbar.findViewById(R.id.button_Attendance);
            button_AttendanceOut = toolbar.findViewById(R.id.button_AttendanceOut);
        }
        // This local variable shadows the drawer field. Both refer to the same view, and the field
        // is what navigationOfActivity and onBackPressed later close.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(DashboardEmployeeActivity.this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Index 0 is the first header view of the navigation drawer. It holds the profile picture,
        // version, name and email views looked up below.
        View hView = navigationView.getHeaderView(0);

        /**************************************************************************************************************************
         header declaration are placed here
         *                                                                                                                        */
        // for getting profile pic
        img_candidate_profile_pic = hView.findViewById(R.id.img_candidate_profile_pic);

        txtAndroidVer = hView.findViewById(R.id.txtAndroidVer);
        // getVersionName returns an empty string when the package lookup fails, so the label then
        // reads "App Version: " with nothing after it.
        txtAndroidVer.setText("App Version: "+getVersionName());

        // Fires an asynchronous request. The picture view keeps its layout image until the
        // response arrives, or for good if the request fails.
        getProfilePic();
        img_candidate_profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Runs browseImage only after WRITE_EXTERNAL_STORAGE is granted. Otherwise the
                // storage rationale, denied or never-ask handlers below take over.
                DashboardEmployeeActivityPermissionsDispatcher.browseImageWithPermissionCheck(DashboardEmployeeActivity.this);
            }
        });
        TextView text_candidate_name = hView.findViewById(R.id.text_candidate_name);
        TextView text_candidate_email = hView.findViewById(R.id.text_candidate_email);
        // Shows the name followed by the code in brackets, for example "Name [ 1234 ]".
        text_candidate_name.setText(spManager.getCandidateName()+" [ "+spManager.getCandidateCode()+" ]");

        text_candidate_email.setText(spManager.getCandidateEmail());

        navigationView.getMenu();

        /**************************************************************************************************************************
         *header declaration ends here
         *                                                                                                                        */
        /*
        for intialising gps
         */

        gps = new GPSTracker(DashboardEmployeeActivity.this);

        gps = GPSTracker.getInstanse();

        // Helpers are created here because the listeners, permission handlers and requests that
        // follow use them to show dialogs and read state.
        connectivitySettings = ConnectivitySettings.newInstance(DashboardEmployeeActivity.this);
        alertDialogManager = new AlertDialogManager(DashboardEmployeeActivity.this);
        spManager = new SharedPreferenceManager(DashboardEmployeeActivity.this);

        //IN OUT ATTENDANCE START

        if (spManager.getAttendance().equalsIgnoreCase("IN")) {
            // Stored "IN" disables and dims the in button and enables the out button. Stored "OUT"
            // does the reverse. Any other stored value skips both branches and leaves the buttons
            // as the layout defines them.
            button_Attendance.setEnabled(false);
            buttondim(button_Attendance, R.drawable.atin);
            button_AttendanceOut.setEnabled(true);
            button_AttendanceOut.setImageResource(R.drawable.atout);

        } else if (spManager.getAttendance().equalsIgnoreCase("OUT")) {
            button_AttendanceOut.setEnabled(false);
            buttondim(button_AttendanceOut, R.drawable.atout);
            button_Attendance.setEnabled(true);
            button_Attendance.setImageResource(R.drawable.atin);
        }
        button_Attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The next status is the opposite of the stored one. A stored "OUT" sends "IN",
                // and any other value, including an empty one, sends "OUT". The permission
                // dispatcher then starts the location chain, which ends in markAttendance.
                if (spManager.getAttendance().equalsIgnoreCase("OUT")) {

                    AttendanceStatus = "IN";
                    DashboardEmployeeActivityPermissionsDispatcher.attendanceCheckPermissionWithPermissionCheck(DashboardEmployeeActivity.this);
                } else {
                    AttendanceStatus = "OUT";
                    DashboardEmployeeActivityPermissionsDispatcher.attendanceCheckPermissionWithPermissionCheck(DashboardEmployeeActivity.this);
                }

            }
        });

        // Uses the same rule as the in button. Either button toggles based on the stored state,
        // not on which button was pressed, so disabling the unused one is what keeps the user from
        // sending the wrong direction.
        button_AttendanceOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (spManager.getAttendance().equalsIgnoreCase("OUT")) {

                    AttendanceStatus = "IN";
                    DashboardEmployeeActivityPermissionsDispatcher.attendanceCheckPermissionWithPermissionCheck(DashboardEmployeeActivity.this);
                } else {


                    AttendanceStatus = "OUT";
                    DashboardEmployeeActivityPermissionsDispatcher.attendanceCheckPermissionWithPermissionCheck(DashboardEmployeeActivity.this);
                }

            }
        });

    }

    /**
     * Reads versionName from this app's own PackageInfo. If the package lookup fails it shows a
     * toast and returns the empty string it started with.
     */
    public String getVersionName() {
        String versionName = "";
        PackageInfo packageInfo;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(),0);
            versionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            Application.showToast("Not Able To Get Version Name");
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Closes the drawer first, if it is open, so the drawer is not left open when the user comes
     * back to the dashboard.
     */
    public void navigationOfActivity(Class<?> classes) {
        if(drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);
        startActivity(new Intent(DashboardEmployeeActivity.this, classes));
    }

    /**
     * One handler for every dashboard button listed in the annotation. Screens that need
     * WRITE_EXTERNAL_STORAGE (appointment letter, offer letter, pay slip) open through the
     * permission dispatcher, and the others open directly.
     */
    @OnClick({R.id.btnAppointmentInfo,R.id.btnCandidateHome,R.id.btnBankDetail,R.id.btnOfferLetter,R.id.btnDocumentInfo,R.id.btnFamilyInfo,R.id.btnVOA,R.id.btnEmployeeReference,R.id.btnLeaveManagement,R.id.btn_pay_slip, R.id.btn_esic_pf_info, R.id.btn_esic_info, R.id.btnNotification, R.id.btn_change_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCandidateHome:
                navigationOfActivity(BasicInfoActivity.class);
                break;

            case R.id.btnAppointmentInfo:
                DashboardEmployeeActivityPermissionsDispatcher.startActivityWithPermissionCheck(DashboardEmployeeActivity.this, AppointmentLetterActivity.class);
                break;

            case R.id.btnDocumentInfo:
                navigationOfActivity(CandidateDocumentInfoActivity.class);
                break;

            case R.id.btnBankDetail:
                navigationOfActivity(BankInfoActivity.class);
                break;

            case R.id.btnOfferLetter:

                DashboardEmployeeActivityPermissionsDispatcher.startActivityWithPermissionCheck(DashboardEmployeeActivity.this, OfferLetterActivity.class);
                break;

            case R.id.btnFamilyInfo:
                navigationOfActivity(FamilyInfoActivity.class);
                break;

            case R.id.btnVOA:
                navigationOfActivity(VoiceOfAssociateActivity.class);
                break;

            case R.id.btnLeaveManagement:

                // The selected item is matched by its text, so an option's label and its
                // comparison string must be changed together.
                final CharSequence[] options = { "Leave Application", "Status Report" };
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                builder.setTitle("Leave Management");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int position) {
                        if (options[position].equals("Leave Application")) {
                            navigationOfActivity(LeaveApplicationActivity.class);
                        } else if (options[position].equals("Status Report")) {
                            navigationOfActivity(LeaveStatusReportActivity.class);
                        }
                    }
                });
                builder.show();



                break;

            case R.id.btnEmployeeReference:
                navigationOfActivity(EmployeeReferenceActivity.class);
                break;

            case R.id.btnNotification:
                navigationOfActivity(NotificationActivity.class);
                break;

            case R.id.btn_pay_slip:
                DashboardEmployeeActivityPermissionsDispatcher.startActivityWithPermissionCheck(DashboardEmployeeActivity.this, PaySlipActivity.class);
                break;

            case R.id.btn_esic_info:
                navigationOfActivity(ESICActivity.class);
                break;

            case R.id.btn_esic_pf_info:
                navigationOfActivity(ESICPFActivity.class);
                break;

            case R.id.btn_change_password:
                navigationOfActivity(ChangePasswordActivity.class);
                break;
        }
    }

    /**
     * Overloads the framework's startActivity(Intent), and the dispatcher calls it once storage
     * permission is granted. The inner startActivity call takes an Intent, so it resolves to the
     * framework method rather than calling this one again.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void startActivity(Class<?> clss) {
        if(drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);
        startActivity(new Intent(DashboardEmployeeActivity.this, clss));
    }
    /**
     * Uses the same routing as the dashboard buttons. It returns true for every item, so the
     * tapped item is shown as selected even when it opens nothing.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_candidate_basic_info) {
            navigationOfActivity(BasicInfoActivity.class);
        } else if (id == R.id.nav_candidate_document_info) {
            navigationOfActivity(CandidateDocumentInfoActivity.class);
        } else if (id == R.id.nav_candidate_bank_info) {
            navigationOfActivity(BankInfoActivity.class);
        } else if (id == R.id.nav_download_offer_letter) {
            DashboardEmployeeActivityPermissionsDispatcher.startActivityWithPermissionCheck(DashboardEmployeeActivity.this, OfferLetterActivity.class);
        } else if (id == R.id.nav_family_info) {
            navigationOfActivity(FamilyInfoActivity.class);
        } else if (id == R.id.nav_emp_esic_info) {
            navigationOfActivity(ESICActivity.class);
        } else if (id == R.id.nav_emp_pf_info) {
            navigationOfActivity(ESICPFActivity.class);
        } else if (id == R.id.nav_emp_appointment_info){
            DashboardEmployeeActivityPermissionsDispatcher.startActivityWithPermissionCheck(DashboardEmployeeActivity.this, AppointmentLetterActivity.class);
        } else if(id == R.id.nav_change_password){
        navigationOfActivity(ChangePasswordActivity.class);
    } else if (id == R.id.nav_logout) {

            // Confirming logout removes the stored login and attendance preferences and opens the
            // login screen with FLAG_ACTIVITY_CLEAR_TOP. It then finishes this activity, so back
            // does not return to the dashboard.
            alertDialogManager.showDialog(getResources().getString(R.string.logout_title), getResources().getString(R.string.logout_message), true, new ICustomClickListener() {
                @Override
                public void onClick() {
                    /*
                    delete accesss token, user id and user email form sharepreference
                     */
                    spManager.removeSharedPreference();
                    spManager.removeAttendanceSharedPreference();
                    Intent intent = new Intent(DashboardEmployeeActivity.this, Login_Method_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }, null);
        }

            else if (id == R.id.nav_download_pay_slip) {
            DashboardEmployeeActivityPermissionsDispatcher.startActivityWithPermissionCheck(DashboardEmployeeActivity.this, PaySlipActivity.class);
            } else if (id == R.id.nav_notification){
            navigationOfActivity(NotificationActivity.class);
        }


        return true;
    }

    /**
     * Final step before the attendance request, reached from checkGps or from onActivityResult
     * once location is enabled. It reads the fused provider's last known location and sends it
     * only if it is present and its latitude is not exactly 0.0. A null result, or a fix whose
     * latitude reads 0.0, shows a GPS error dialog instead.
     */
    @SuppressWarnings("MissingPermission")
    public void onConnected(){
        try {
            FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(DashboardEmployeeActivity.this);
            mFusedLocationClient.getLastLocation()
                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            if (location != null && location.getLatitude()!= 0.0 ) {
                                // Coordinates go out as their default decimal strings, for example
                                // 28.6 becomes "28.6".
                                markAttendance(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
                            }else{
                                alertDialogManager.showDialog("GPS Error", "GPS is not able to get location", false, null, null);
                            }
                        }
                    });
        } catch (SecurityException e) {
            e.getMessage();
        }
    }



    /**
     * Re-marks the activity as in front and refreshes the static instance when the activity
     * becomes visible again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        isActivityOnFront = true;
        instance = this;
    }
    /*
    changing the value of this activity to false
     */

    @Override
    protected void onPause() {
        // Cancelling by tag drops any in-flight profile or attendance request when the user
        // leaves. A cancelled request calls neither its response nor its error listener.
        super.onPause();
        isActivityOnFront = false;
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

    /**
     * instance is only replaced when it is null here, unlike onCreate and onStart, which always
     * reassign it.
     */
    @Override
    public void onResume() {
        isActivityOnFront = true;
        if (instance == null)
            instance = this;
        super.onResume();
    }

    /**
     * Back first closes an open drawer. Otherwise the first press shows a toast and arms the flag,
     * and a second press within 2000 ms runs the normal back behaviour. For example, presses at 0
     * ms and 1500 ms exit, while presses at 0 ms and 2500 ms just show the toast twice.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }else if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        else {
            this.doubleBackToExitPressedOnce = true;
            Application.showToast("Please click BACK again to exit");
            // The Handler is created on the main thread, so the reset runs there 2000 ms later,
            // with no locking needed for the flag.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }

    }

    //FOR GETTING PROFILE PIC FROM SERVER AND SHOWING INTO DRAWER

    public void getProfilePic() {

        // GET request whose headers carry the token, employee id and candidate type. The response
        // must be a JSON array whose first object has a base64 "ProfilePic" string. An empty array
        // shows a toast, and any parse or decode failure is only printed.
        StringRequest profilePicRequest = new StringRequest(Request.Method.GET, "https://hrms.example/API/EMSWebAPI/getEmployeeProfilePic", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray array = new JSONArray(response);
                    if (array.length() > 0) {
                        JSONObject jsonObject = array.getJSONObject(0);
                        String image = jsonObject.getString("ProfilePic");
                        // BitmapFactoryClass converts the base64 text into a Bitmap that replaces
                        // the header picture.
                        img_candidate_profile_pic.setImageBitmap(BitmapFactoryClass.base64StringToBitmap(image));
                    } else{
                        Application.showToast("Cannot get profile pic at this time.");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures show a dialog whose message VolleyErrorList builds
                // from the error.
                alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title), VolleyErrorList.getVolleyErrorStatus(error), false, null, null);

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Token", ApplicationConfiguration.GetToken());
                headers.put("CandidateEmpID", spManager.getCandidateID());
                headers.put("CandidateType", spManager.getCandidateType());
                return headers;
            }
        };
        // The shared tag lets the lifecycle methods cancel this request along with the other two.
        Application.getInstance().addToRequestQueue(profilePicRequest, tag_string_req);
    }

    // for IN OUT ATTENDANCE BUTTON START
    public void buttondim(ImageButton btn, int resid) {
        Bitmap bm = BitmapFactory.decodeResource(this.getResources(), resid);
        btn.setImageBitmap(adjustOpacity(bm, 128));
    }
    private Bitmap adjustOpacity(Bitmap bitmap, int opacity) {
        // A Canvas can only draw into a mutable bitmap, and decoded resources may be immutable, so
        // those are copied into a mutable ARGB_8888 bitmap first.
        Bitmap mutableBitmap = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);
        // The opacity goes into the alpha byte of an otherwise black colour: 128 becomes
        // 0x80000000. The & 0xFF keeps only the low 8 bits, so a value such as 384 would also give
        // 128.
        int colour = (opacity & 0xFF) << 24;
        // DST_IN keeps the bitmap's own colours and multiplies each pixel's alpha by the drawn
        // colour's alpha, here 128/255. A fully opaque pixel ends up at alpha 128.
        canvas.drawColor(colour, PorterDuff.Mode.DST_IN);
        return mutableBitmap;
    }

    //updaing profle pic on server
    public void updateProfilePic(final String image) {

        // POSTs the picture as form fields. The reply is a JSON array whose first object has
        // either an "Error" message, or a boolean "State" where true shows the success string and
        // false shows "Res".
        StringRequest profilePicUpload = new StringRequest(Request.Method.POST, "https://hrms.example/API/EMSWebAPI/updateProfilePic", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String message = getResources().getString(R.string.profile_pic_updated);
                // A null body shows nothing at all, while a body that is not a JSON array falls
                // into the catch and shows the generic failure toast.
                if (response != null) {
                    try {
                        JSONArray jsonarray = new JSONArray(response);
                        JSONObject jsonobject = jsonarray.getJSONObject(0);
                        if (!jsonobject.has("Error")) {

                            if (jsonobject.getBoolean("State")) {

                                Application.showToast(message);
                            } else {
                                Application.showToast(jsonobject.getString("Res"));
                            }
                        } else {
                            Application.showToast(jsonobject.getString("Error"));
                        }

                    } catch (JSONException e) {
                        Application.showToast("Cannot update profile pic at this time.");

                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title), VolleyErrorList.getVolleyErrorStatus(error), false, null, null);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("EMP_ID", spManager.getCandidateID());
                map.put("CANIDATE_TYPE", spManager.getCandidateType());
                map.put("PROFILE_PIC", image);
                return map;
            }
        };
        Application.getInstance().addToRequestQueue(profilePicUpload, tag_string_req);
    }

    /**
     * Runs only after storage permission is granted. It opens the gallery for external images, and
     * the chosen image returns to onActivityResult under RESULT_BROWSE_IMAGE.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void browseImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, RESULT_BROWSE_IMAGE);
    }

    /**
     * Handles two unrelated results: a picked profile image, and the user's answer to the
     * enable-location dialog started by checkGps.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_BROWSE_IMAGE && resultCode == RESULT_OK) {
            if (null != data) {
                try {
                    Uri selectedImage = data.getData();
                    // The picked image goes through five steps: the content Uri is resolved to a
                    // file path, the file is decoded, it is redrawn through the matrix from
                    // StoreImageClass.rotate, it is resized with 400 passed as the size, and it is
                    // shown in the header before its bytes are uploaded as base64.
                    String picturePath = StoreImageClass.getPicturePath(getContentResolver(), selectedImage);
                    Bitmap myBitmap = BitmapFactory.decodeFile(picturePath);

                    Bitmap bitmap = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(), myBitmap.getHeight(), StoreImageClass.rotate(picturePath), true);
                    Bitmap resizedBitmap = StoreImageClass.getResizedBitmap(bitmap, 400);
                    img_candidate_profile_pic.setImageBitmap(resizedBitmap);
                    updateProfilePic(BitmapFactoryClass.ByteToBase64StringConversion((StoreImageClass.convertBitmapToByteArray(resizedBitmap))));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        //FOR GPS SETTING REQUEST
        if(requestCode == CONNECTION_SETTING_REQUEST_CODE){
            // Enabling location continues the attendance chain by reading the location. Cancelling
            // stops it with an explanatory dialog.
            if(resultCode==RESULT_OK){
                Toast.makeText(instance,"GPS is ON!", Toast.LENGTH_SHORT).show();
                onConnected();
            } else if(resultCode == RESULT_CANCELED){
                //if you weren't able to Turn ON GPS
                alertDialogManager.showDialog("GPS Error", "Please enable GPS to mark attendance", false, null, null);
            }
        }
    }

    /**
     * Shown when the system advises explaining the storage request. Confirming continues the
     * permission request, and the other button cancels it, which leads to the denied handler.
     */
    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showRationaleForStorage(final PermissionRequest request) {
        alertDialogManager.showDialog(getResources().getString(R.string.app_permission), getResources().getString(R.string.app_read_write_permission_rational), true, new ICustomClickListener() {
            @Override
            public void onClick() {
                request.proceed();
            }
        }, new ICustomClickListener() {
            @Override
            public void onClick() {
                request.cancel();
            }
        });
    }

    /**
     * Called when storage permission is refused, so the picker or document screen that needed it
     * does not open.
     */
    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showDeniedForStorage() {
        Application.showToast(getResources().getString(R.string.app_read_write_permission_denied));
    }

    /**
     * After "never ask again" the system no longer shows a permission prompt, so confirming this
     * dialog opens this app's details page in Settings, where the permission can be granted by
     * hand.
     */
    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showNeverAskForStorage() {
        alertDialogManager.showDialog(getResources().getString(R.string.app_permission), getResources().getString(R.string.app_read_write_permission_never_ask_again), true, new ICustomClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }, null);
    }

    /**
     * Forwards the request code and the grant-results array to the generated dispatcher, which
     * calls the waiting NeedsPermission method or the denied or never-ask handler. Without this
     * forwarding, nothing runs after the user answers the permission prompt.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] grantResults, @NonNull int[] grantToCheck) {
        super.onRequestPermissionsResult(requestCode, grantResults, grantToCheck);

        DashboardEmployeeActivityPermissionsDispatcher.onRequestPermissionsResult(DashboardEmployeeActivity.this, requestCode, grantToCheck);
    }
    //Attendace
    public void markAttendance(final String lat, final String lang) {

        // Sends the location and the chosen STATUS to the attendance endpoint. The server's reply
        // decides the stored state: "AttendanceStatus" equal to "1" stores IN, and any other value
        // stores OUT. Its "Msg" text is shown in a dialog.
        if (pDialog != null)
            pDialog.show();


        //Attendance Start
        StringRequest attendance = new StringRequest(Request.Method.POST, "https://hrms.example/API/EMSWebAPI/markAttendance", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A null or empty body is ignored entirely, leaving the stored state and the
                // buttons unchanged.
                if (response!= null && !response.isEmpty()) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        JSONObject jsonobject = jsonArray.getJSONObject(0);
                        if(pDialog != null && !pDialog.isShowing()){
                            pDialog.dismiss();
                        }
                        // For example, a reply [{"AttendanceStatus":"1","Msg":"..."}] stores IN,
                        // and the next click on either button sends OUT. A reply with "0" stores
                        // OUT, and the next click sends IN.
                        if (jsonobject.getString("AttendanceStatus").equalsIgnoreCase("1")) {
                            spManager.setAttendance("IN");

                            AlertDialog.Builder builder = new AlertDialog.Builder(DashboardEmployeeActivity.this);
                            builder.setTitle("Status");
                            builder.setMessage(jsonobject.getString("Msg"));
                            // The stored state changes as soon as the reply is parsed, but the
                            // buttons swap only when the user taps OK.
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    button_Attendance.setEnabled(false);
                                    buttondim(button_Attendance, R.drawable.atin);


                                    button_AttendanceOut.setEnabled(true);
                                    button_AttendanceOut.setImageResource(R.drawable.atout);

                                }
                            });

                            AlertDialog alert = builder.create();
                            alert.show();

                        } else {
                            spManager.setAttendance("OUT");
                            AlertDialog.Builder builder = new AlertDialog.Builder(DashboardEmployeeActivity.this);
                            builder.setTitle("Status");
                            builder.setMessage(jsonobject.getString("Msg"));
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    button_AttendanceOut.setEnabled(false);
                                    buttondim(button_AttendanceOut, R.drawable.atout);


                                    button_Attendance.setEnabled(true);
                                    button_Attendance.setImageResource(R.drawable.atin);

                                }
                            });

                            AlertDialog alert = builder.create();
                            alert.show();

                        }

                    } catch (Exception e) {
                        if(pDialog != null && !pDialog.isShowing()){
                            pDialog.dismiss();
                        }
                        e.printStackTrace();
                        alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title), e.getMessage(), false, null, null);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(pDialog != null && !pDialog.isShowing()){
                    pDialog.dismiss();
                }
                alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title), VolleyErrorList.getVolleyErrorStatus(error), false, null, null);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("EMP_ID", spManager.getCandidateID());
                map.put("LATITUDE", lat);
                map.put("LONGITUDE", lang);
                map.put("STATUS", AttendanceStatus);
                return map;
            }
        };
        // Tagged like the other requests, so leaving the screen before the reply arrives drops it
        // without storing any state.
        Application.getInstance().addToRequestQueue(attendance, tag_string_req);
    }

    /**
     * Runs once both coarse and fine location permissions are granted, and moves the attendance
     * chain on to the settings check.
     */
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void attendanceCheckPermission() {
        checkGps();
    }
    /**
     * Explains why location is needed. Confirming continues the pending request, and the other
     * button cancels it.
     */
    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void showRationaleForLocation(final PermissionRequest request) {
        alertDialogManager.showDialog(getResources().getString(R.string.app_permission), "Permission required to get location.", true, new ICustomClickListener() {
            @Override
            public void onClick() {
                request.proceed();
            }
        }, new ICustomClickListener() {
            @Override
            public void onClick() {
                request.cancel();
            }
        });
    }

    /**
     * The attendance attempt stops here. AttendanceStatus keeps its value until the next click
     * overwrites it.
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void showDeniedForLocation() {
        Application.showToast("Location permission denied.");
    }

    /**
     * Opens this app's details page in Settings when confirmed, since the system will not prompt
     * for location again.
     */
    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void showNeverAskForLocation() {
        alertDialogManager.showDialog(getResources().getString(R.string.app_permission), "Location permission denied with never ask again.", true, new ICustomClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }, null);
    }

    //checkGPS for mark attendace
    public void checkGps() {
        // Asks the settings API whether the device can serve high-accuracy and balanced-power
        // requests. The intervals of 30000 ms and fastest 1000 ms only describe those requests,
        // and no location updates are started here.
        mLocationRequestHighAccuracy = LocationRequest.create();
        mLocationRequestHighAccuracy.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequestHighAccuracy.setInterval(30000);
        mLocationRequestHighAccuracy.setFastestInterval(1000);

        mLocationRequestBalancedPowerAccuracy = LocationRequest.create();
        mLocationRequestBalancedPowerAccuracy.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        mLocationRequestBalancedPowerAccuracy.setInterval(30000);
        mLocationRequestBalancedPowerAccuracy.setFastestInterval(1000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequestHighAccuracy)
                .addLocationRequest(mLocationRequestBalancedPowerAccuracy);
        // Bluetooth LE scanning is not part of the requirement, so it cannot cause the check to
        // fail.
        builder.setNeedBle(false);

        SettingsClient client = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete( Task<LocationSettingsResponse> task) {
                try {
                    // getResult(ApiException.class) rethrows the task's failure as an
                    // ApiException. Reaching the next line therefore means the settings already
                    // satisfy the requests.
                    LocationSettingsResponse response = task.getResult(ApiException.class);
                    // location settings are satisfied, fetch the location
                    onConnected();
                } catch (ApiException exception) {
                    switch (exception.getStatusCode()) {
                        // The system can fix the settings itself, so its enable-location dialog is
                        // started, and the answer arrives in onActivityResult under
                        // CONNECTION_SETTING_REQUEST_CODE. If the dialog cannot be launched, or
                        // the exception is not resolvable, the same GPS error dialog is shown.
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                // Cast to a resolvable exception.
                                ResolvableApiException resolvable = (ResolvableApiException) exception;
                                // Show the dialog by calling startResolutionForResult(),
                                // and check the result in onActivityResult().
                                resolvable.startResolutionForResult(DashboardEmployeeActivity.this, CONNECTION_SETTING_REQUEST_CODE);
                            } catch (IntentSender.SendIntentException e) {
                                alertDialogManager.showDialog("GPS Error", "Please enable GPS to mark attendance", false, null, null);
                            } catch (ClassCastException e) {
                                alertDialogManager.showDialog("GPS Error", "Please enable GPS to mark attendance", false, null, null);
                            }
                            break;
                        // Any other status code, such as settings that cannot be changed from a
                        // dialog, ends the attendance attempt with the GPS error dialog.
                        default:
                            alertDialogManager.showDialog("GPS Error", "Please enable GPS to mark attendance", false, null, null);
                            break;
                    }
                }
            }
        });
    }

}
