/*
 * Runs the app's startup sequence. It first checks for an internet connection. It then fetches the
 * server's Android version and compares it with the installed versionName. If the versions match,
 * or the version reply cannot be parsed, or the request fails, it asks for location permission
 * through the generated PermissionsDispatcher class. Once permission is granted, getMobileData
 * downloads master data. parseJSONObject turns that data into typed lists, refreshes the local
 * tables and sends the user to a dashboard or to the login screen. The calls must follow this
 * order: version check, permission check, data download, parse, navigation. The handler field is
 * shared with onDestroy so a pending delayed navigation can be cancelled.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import ems.millionmind.sipl.com.millionmindems.BaseActivities.DashboardCandidateActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.DashboardEmployeeActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.DashboardTempCandidateActivity;
import ems.millionmind.sipl.com.millionmindems.Properties.BankDetailInfo;
import ems.millionmind.sipl.com.millionmindems.Properties.City;
import ems.millionmind.sipl.com.millionmindems.Properties.DocumentSubType;
import ems.millionmind.sipl.com.millionmindems.Properties.DocumentType;
import ems.millionmind.sipl.com.millionmindems.Properties.KeySkills;
import ems.millionmind.sipl.com.millionmindems.Properties.QueryType;
import ems.millionmind.sipl.com.millionmindems.Properties.Reason;
import ems.millionmind.sipl.com.millionmindems.Properties.Recruiter;
import ems.millionmind.sipl.com.millionmindems.Properties.Relationinfo;
import ems.millionmind.sipl.com.millionmindems.Properties.State;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.applicationurl.ApplicationConfiguration;
import ems.millionmind.sipl.com.millionmindems.databases.DataBaseHandlerDelete;
import ems.millionmind.sipl.com.millionmindems.databases.DataBaseHandlerInsert;
import ems.millionmind.sipl.com.millionmindems.databases.DataBaseHandlerSelect;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.ConnectionDetector;
import ems.millionmind.sipl.com.millionmindems.helpers.Connectivity;
import ems.millionmind.sipl.com.millionmindems.helpers.ICustomClickListener;
import ems.millionmind.sipl.com.millionmindems.helpers.VolleyErrorList;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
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
 * The PermissionsDispatcher annotation processor generates
 * Splash_Screen_ActivityPermissionsDispatcher from this annotation. That class wraps getMobileData
 * with the location permission check and routes the outcome to the rationale, denied and
 * never-ask-again methods below.
 */
@RuntimePermissions
public class Splash_Screen_Activity extends AppCompatActivity {
    /**
     * Passed as the request tag when both Volley requests are added to the shared queue.
     */
    public static final String TAG = Splash_Screen_Activity.class.getSimpleName();
    /**
     * Created only in the branch with no saved session, to delay the move to the login screen. It
     * is kept as a field so onDestroy can drop that pending callback.
     */
    Handler handler;
    SharedPreferenceManager spManager;
    AlertDialogManager alertDialogManager;
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // These helpers are built before the connectivity check because the check uses them, and
        // so do the later network callbacks and dialogs.
        spManager = new SharedPreferenceManager(this);
        alertDialogManager = new AlertDialogManager(this);
        cd = new ConnectionDetector(this);

        try {
            // Fast or slow only changes the toast text; the version check runs in both cases. With
            // no connection, the dialog's only button closes the activity, so nothing further
            // happens.
            if (cd.isConnectingToInternet()) {
                if (Connectivity.isConnectedFast(this)) {
                    Toast.makeText(this, Connectivity.getConnectionType(this) + " Your Internet Connectivity is Good.", Toast.LENGTH_LONG).show();
                    getCurrentVersionOnPlayStore();
                } else {
                    Toast.makeText(this, Connectivity.getConnectionType(this) + "Your Internet Connectivity is Slow.", Toast.LENGTH_LONG).show();
                    getCurrentVersionOnPlayStore();
                }
            } else {
                // No Internet enabled.
                alertDialogManager.showDialog("Internet Connection Error!", "Please enable internet and try again.", false,
                        new ICustomClickListener() {
                            @Override
                            public void onClick() {
                                Splash_Screen_Activity.this.finish();
                            }
                        }, null);
            }
        } catch (Exception e) {
            // Any exception from the connectivity helpers still falls through to the version
            // check, so startup goes on.
            String msg = e.getMessage();
            getCurrentVersionOnPlayStore();
        }
    }

    /**
     * Reads the installed versionName and sends a GET with a Token header for the server's
     * version. The reply is handled asynchronously. A match goes to the permission-gated data
     * load; a mismatch opens the update dialog.
     */
    public void getCurrentVersionOnPlayStore() {
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            // Declared final because the anonymous response listener below captures it.
            final String currentVersion = info.versionName;
            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    "https://hrms.example/API/EMSWebAPI/GetAndroidVersion",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            // A null or empty reply ends the flow at this point. No dialog,
                            // permission request or navigation follows, so the splash screen stays
                            // up.
                            if (response != null) {

                                if (response.isEmpty()) {
                                    return;
                                } else {
                                    try {
                                        JSONArray jsonArray = new JSONArray(response);
                                        // An empty array or a missing AndroidVersion key throws
                                        // here. The catch below then loads master data as for a
                                        // matching version.
                                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                                        String version = jsonObject.getString("AndroidVersion");
                                        // This is a plain case-insensitive string comparison, not
                                        // an ordering. With "1.0.5" installed, a server value of
                                        // "1.0.5" loads data, while "1.0.6" or "1.0.4" both open
                                        // the update dialog.
                                        if (version.equalsIgnoreCase(currentVersion)) {
                                            // The true argument is isForcible, so parseJSONObject
                                            // clears the master tables it has new rows for before
                                            // inserting.
                                            Splash_Screen_ActivityPermissionsDispatcher.getMobileDataWithPermissionCheck(Splash_Screen_Activity.this, true);
                                        } else {
                                            showAlertDialog();
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // A reply that is not a JSON array of objects carrying
                                        // AndroidVersion is treated like a matching version, so
                                        // the app still loads its data.
                                        Splash_Screen_ActivityPermissionsDispatcher.getMobileDataWithPermissionCheck(Splash_Screen_Activity.this, true);
                                    }
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            String msg = error.getMessage();
                            // A network error or timeout also goes on to the data load, so an
                            // unreachable version endpoint does not block startup.
                            Splash_Screen_ActivityPermissionsDispatcher.getMobileDataWithPermissionCheck(Splash_Screen_Activity.this, true);
                        }
                    }
            ) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Token", ApplicationConfiguration.GetToken());
                    return headers;
                }
            };

            // Sets a 10 s initial timeout with one retry. With a multiplier of 1.0, Volley adds
            // 10000 × 1.0 to the timeout for the retry, giving 20 s. The error listener can
            // therefore run after about 30 s in total.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    10000,
                    1,
                    1.0F));
            Application.getInstance().addToRequestQueue(stringRequest, TAG);
        } catch (Exception e) {
            String msg = e.getMessage();
        }
    }

    /**
     * Inspects the top activity of the current task. If it is one of three known screens, it
     * starts that screen again in a new task with the extra GoToMarket set to "Yes". For any other
     * top activity it does nothing.
     */
    public void showAlertDialog(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
            // With a limit of 1, the list holds at most the foreground task. An empty list makes
            // get(0) throw, and the catch below absorbs it.
            List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get(0).topActivity;

            // The outer test is the union of the three inner branches, so when it passes, exactly
            // one of the else-if branches starts an activity.
            if (componentInfo.getClassName().equals("ems.millionmind.sipl.com.millionmindems.baseclassess.Employee_DashBoard_Activity") || componentInfo.getClassName().equals("ems.millionmind.sipl.com.millionmindems.baseclassess.Splash_Screen_Activity")
                    || componentInfo.getClassName().equals("ems.millionmind.sipl.com.millionmindems.baseclassess.Login_Method_Activity")) {
                if (componentInfo.getClassName().equals("ems.millionmind.sipl.com.millionmindems.baseclassess.Employee_DashBoard_Activity")) {
                    Intent intent = new Intent(context, Employee_DashBoard_Activity.class);
                    // FLAG_ACTIVITY_NEW_TASK is needed because the caller may pass a Context that
                    // is not an Activity, and Android refuses to start an activity from such a
                    // context without it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("GoToMarket", "Yes");
                    context.startActivity(intent);
                } else if (componentInfo.getClassName().equals("ems.millionmind.sipl.com.millionmindems.baseclassess.Login_Method_Activity")) {
                    Intent intent = new Intent(context, Login_Method_Activity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("GoToMarket", "Yes");
                    context.startActivity(intent);
                } else if (componentInfo.getClassName().equals("ems.millionmind.sipl.com.millionmindems.baseclassess.Splash_Screen_Activity")) {
                    Intent intent = new Intent(context, Splash_Screen_Activity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("GoToMarket", "Yes");
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
            Log.d("", "");
        }
    }

    /**
     * Starts the given screen and then finishes the splash, so the back button does not return
     * here.
     */
    public void goToChildActivity(Class<?> classMethod) {
        Intent intent = new Intent(this, classMethod);
        startActivity(intent);
        finish();
    }

    public void showAlertDialog() {
        alertDialogManager.showDialogWithButtonTitle("Update", "Not Now", "Old Version",
                "New application update is available. You are using old version app.", true, new ICustomClickListener() {
                    @Override
                    public void onClick() {
                        // Using the runtime package name means the store page always matches the
                        // installed application id.
                        final String appPackageName = getPackageName();
                        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + appPackageName));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                },
                new ICustomClickListener() {
                    @Override
                    public void onClick() {
                        Splash_Screen_ActivityPermissionsDispatcher.getMobileDataWithPermissionCheck(Splash_Screen_Activity.this, true);
                    }
                });
    }

    /**
     * The generated dispatcher calls this only after both location permissions are granted.
     * Connectivity is checked again because the version check and the permission dialogs may have
     * taken some time. It then fetches all master data in a single GET.
     */
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void getMobileData(final boolean isForcible) {
        if (!cd.isConnectingToInternet()) {
            alertDialogManager.showDialog("No Internet Connection", "Please enable internet and try again.", false,
                    new ICustomClickListener() {
                        @Override
                        public void onClick() {
                            Splash_Screen_Activity.this.finish();
                        }
                    }, null);
        } else {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://hrms.example/API/EMSWebAPI/getEMSDataForMobile",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // A null reply and an empty string both end here without a toast or
                            // navigation, so the splash stays visible.
                            if (response == null) {
                                return;
                            }
                            try {
                                if (response.equalsIgnoreCase("")) {
                                } else {
                                    // Collects every top-level key so parseJSONObject can visit
                                    // each section. For example,
                                    // {"StateMaster":[…],"CityMaster":[…]} gives
                                    // ["StateMaster","CityMaster"].
                                    List<String> taskArray = new ArrayList<>();
                                    JSONObject jsonObject = new JSONObject(response);

                                    Iterator<?> keys = jsonObject.keys();
                                    while (keys.hasNext()) {
                                        // The cast holds because org.json object keys are always
                                        // Strings.
                                        String s = (String) keys.next();
                                        taskArray.add(s);
                                    }
                                    parseJSONObject(jsonObject, taskArray, isForcible);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Reached only when the top-level reply is not a JSON object. The
                                // user sees a toast, but there is no retry or navigation.
                                Toast.makeText(Splash_Screen_Activity.this, "Please try again.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network failure, the user gets a toast and the splash stays;
                            // there is no retry or navigation.
                            VolleyErrorList.getVolleyErrorStatus(error);
                            Toast.makeText(Splash_Screen_Activity.this, "Poor connectivity.", Toast.LENGTH_SHORT).show();
                        }
                    }
            ) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Token", ApplicationConfiguration.GetToken());
                    return headers;
                }
            };
            Application.getInstance().addToRequestQueue(stringRequest, TAG);
        }
    }

    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void showRationaleForLocation(final PermissionRequest request) {
        alertDialogManager.showDialog(getResources().getString(R.string.app_permission),
                "Permission required to get location.", true, new ICustomClickListener() {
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

    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void showDeniedForLocation() {
        Application.showToast("Location permission denied.");
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void showNeverAskForLocation() {
        alertDialogManager.showDialog(getResources().getString(R.string.app_permission),
                "Location permission denied with never ask again.", true, new ICustomClickListener() {
                    @Override
                    public void onClick() {
                        final Intent i = new Intent();
                        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        i.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(i);
                    }
                }, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result is required. The generated dispatcher uses it to call
        // getMobileData or the denied or never-ask-again handler; without it, the flow would stall
        // after the system permission dialog.
        Splash_Screen_ActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        // The handler is null when the saved-session branch ran or parsing was never reached.
        // Removing all callbacks stops a delayed move to the login screen after the activity is
        // gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Reads each listed key as a JSON array and maps known section names onto typed lists. Unknown
     * keys are read but ignored. A JSONException is caught per key. A missing field or a non-array
     * value therefore stops only that section, the rows parsed before the failure stay in its
     * list, and later keys are still processed.
     */
    public void parseJSONObject(JSONObject jsonObject, List<String> taskArray, boolean isForcible) {

        List<State> stateLists = new ArrayList<>();
        List<City> citiesLists = new ArrayList<>();
        List<KeySkills> keySkillLists = new ArrayList<>();
        List<Recruiter> recruiterLists = new ArrayList<>();
        List<Reason> reasonsLists = new ArrayList<>();
        List<QueryType> queryTypeLists = new ArrayList<>();
        List<Relationinfo> relationLists = new ArrayList<>();
        List<DocumentType> documentTypeLists = new ArrayList<>();
        List<DocumentSubType> documentSubTypeLists = new ArrayList<>();
        List<BankDetailInfo> bankDetailLists = new ArrayList<>();
        for (String info : taskArray) {
            try {
                JSONArray triggeredTasksArray = jsonObject.getJSONArray(info);
                // Key matching is case-insensitive, and each key matches at most one of these
                // branches.
                if (info.equalsIgnoreCase("StateMaster")) {
                    for (int i = 0; i < triggeredTasksArray.length(); i++) {
                        JSONObject temp = triggeredTasksArray.getJSONObject(i);
                        State s = new State();
                        s.STATE_CODE = temp.getString("StateCode");
                        s.STATE_NAME = temp.getString("StateName");
                        stateLists.add(s);
                    }
                }
                // The server's DestinationCode and DestinationName become the city's code and
                // name. StateCode links each city to a StateMaster row.
                if (info.equalsIgnoreCase("CityMaster")) {
                    for (int i = 0; i < triggeredTasksArray.length(); i++) {
                        JSONObject temp = triggeredTasksArray.getJSONObject(i);
                        City s = new City();
                        s.CITY_CODE = temp.getString("DestinationCode");
                        s.CITY_NAME = temp.getString("DestinationName");
                        s.STATE_CODE = temp.getString("StateCode");
                        citiesLists.add(s);
                    }
                }
                if (info.equalsIgnoreCase("KeySkills")) {
                    for (int i = 0; i < triggeredTasksArray.length(); i++) {
                        JSONObject temp = triggeredTasksArray.getJSONObject(i);
                        KeySkills s = new KeySkills();
                        s.KEY_SKILL_ID = temp.getString("KeySkillID");
                        s.KEY_SKILL = temp.getString("KeySkill");
                        keySkillLists.add(s);
                    }
                }
                // The JSON section is named RecruiterDetails, but its rows go into the Recruiters
                // table below.
                if (info.equalsIgnoreCase("RecruiterDetails")) {
                    for (int i = 0; i < triggeredTasksArray.length(); i++) {
                        JSONObject temp = triggeredTasksArray.getJSONObject(i);
                        Recruiter s = new Recruiter();
                        s.RECRUITER_ID = temp.getString("RecruiterID");
                        s.RECRUITER_CODE = temp.getString("RecruiterCode");
                        s.RECRUITER_NAME = temp.getString("RecruiterName");
                        recruiterLists.add(s);
                    }
                }
                if (info.equalsIgnoreCase("ReasonMaster")) {
                    for (int i = 0; i < triggeredTasksArray.length(); i++) {
                        JSONObject temp = triggeredTasksArray.getJSONObject(i);
                        Reason s = new Reason();
                        s.REASON_ID = temp.getString("ReasonID");
                        s.REASON = temp.getString("Reason");
                        s.REASON_TYPE = temp.getString("ReasonType");
                        reasonsLists.add(s);
                    }
                }
                if (info.equalsIgnoreCase("QueryTypeMaster")) {
                    for (int i = 0; i < triggeredTasksArray.length(); i++) {
                        JSONObject temp = triggeredTasksArray.getJSONObject(i);
                        QueryType s = new QueryType();
                        s.QUERY_TYPE_MASTER_ID = temp.getString("QueryTypeMasterID");
                        s.QUERY_TYPE = temp.getString("QueryType");
                        queryTypeLists.add(s);
                    }
                }
                if (info.equalsIgnoreCase("RelationMaster")) {
                    for (int i = 0; i < triggeredTasksArray.length(); i++) {
                        JSONObject temp = triggeredTasksArray.getJSONObject(i);
                        Relationinfo s = new Relationinfo();
                        s.RelationID = temp.getString("RelationID");
                        s.Relation = temp.getString("Relation");
                        relationLists.add(s);
                    }
                }
                // getInt is used for the ids here and in the two sections below. A value that
                // cannot be read as an int aborts that section from that row onward.
                if (info.equalsIgnoreCase("DocumentTypeMaster")) {
                    for (int i = 0; i < triggeredTasksArray.length(); i++) {
                        JSONObject temp = triggeredTasksArray.getJSONObject(i);
                        DocumentType s = new DocumentType();
                        s.DOCUMENT_TYPE_ID = temp.getInt("DocumentTypeID");
                        s.DOCUMENT_TYPE = temp.getString("DocumentType");
                        documentTypeLists.add(s);
                    }
                }
                // DocumentTypeID ties each sub-type to a DocumentTypeMaster row; DocSubTypeID is
                // the sub-type's own id.
                if (info.equalsIgnoreCase("DocumentTypeSubMaster")) {
                    for (int i = 0; i < triggeredTasksArray.length(); i++) {
                        JSONObject temp = triggeredTasksArray.getJSONObject(i);
                        DocumentSubType s = new DocumentSubType();
                        s.DOCUMENT_TYPE_ID = temp.getInt("DocumentTypeID");
                        s.DOCUMENT_SUB_TYPE_ID = temp.getInt("DocSubTypeID");
                        s.DOCUMENT_SUB_TYPE = temp.getString("DocumentSubType");
                        documentSubTypeLists.add(s);
                    }
                }
                // Each bank entry stores the IFSCPrefix value in the IFSCCode field.
                if (info.equalsIgnoreCase("BankMaster")) {
                    for (int i = 0; i < triggeredTasksArray.length(); i++) {
                        JSONObject temp = triggeredTasksArray.getJSONObject(i);
                        BankDetailInfo s = new BankDetailInfo();
                        s.BANK_ID = temp.getInt("BankID");
                        s.BANK_CODE = temp.getString("BankCode");
                        s.BankName = temp.getString("BankName");
                        s.IFSCCode = temp.getString("IFSCPrefix");
                        bankDetailLists.add(s);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Every call in this file passes true. A table is cleared only when its list received at
        // least one row. A section that is missing, empty or failed on its first row keeps its old
        // rows, and the insert step below then skips it.
        if (isForcible) {
            // Delete Tables and its contents.
            DataBaseHandlerDelete deleting = new DataBaseHandlerDelete(this);
            if (stateLists.size() > 0)
                deleting.deleteByTableName("StateMaster");
            if (citiesLists.size() > 0)
                deleting.deleteByTableName("CityMaster");
            if (keySkillLists.size() > 0)
                deleting.deleteByTableName("KeySkills");
            if (recruiterLists.size() > 0)
                deleting.deleteByTableName("Recruiters");
            if (reasonsLists.size() > 0)
                deleting.deleteByTableName("ReasonMaster");
            if (queryTypeLists.size() > 0)
                deleting.deleteByTableName("QueryTypeMaster");
            if (relationLists.size() > 0)
                deleting.deleteByTableName("RelationMaster");
            if (documentTypeLists.size() > 0)
                deleting.deleteByTableName("DocumentMaster");
            if (documentSubTypeLists.size() > 0)
                deleting.deleteByTableName("SubDocumentMaster");
            if (bankDetailLists.size() > 0)
                deleting.deleteByTableName("BankMaster");
        }

        // The insert and select helpers are created after the deletes so their table-size checks
        // see the cleared state.
        DataBaseHandlerInsert inserting = new DataBaseHandlerInsert(this);
        DataBaseHandlerSelect selectInfo = new DataBaseHandlerSelect(this);

        // A section is inserted only when the local table is empty. After a forced delete it is
        // refilled; otherwise existing rows are left as they are. For example, with 30 states
        // parsed and 0 rows stored, all 30 are written, but with 30 rows already stored, nothing
        // is written.
        if (stateLists.size() > 0 && selectInfo.getTableSize("StateMaster") == 0)
            inserting.insertState(stateLists);
        if (citiesLists.size() > 0 && selectInfo.getTableSize("CityMaster") == 0)
            inserting.insertCity(citiesLists);
        if (keySkillLists.size() > 0 && selectInfo.getTableSize("KeySkills") == 0)
            inserting.insertKeySkills(keySkillLists);
        if (recruiterLists.size() > 0 && selectInfo.getTableSize("Recruiters") == 0)
            inserting.insertRecruiter(recruiterLists);
        if (reasonsLists.size() > 0 && selectInfo.getTableSize("ReasonMaster") == 0)
            inserting.insertReason(reasonsLists);
        if (queryTypeLists.size() > 0 && selectInfo.getTableSize("QueryTypeMaster") == 0)
            inserting.insertQueryType(queryTypeLists);
        if (relationLists.size() > 0 && selectInfo.getTableSize("RelationMaster") == 0)
            inserting.insertRelationType(relationLists);
        if (documentTypeLists.size() > 0 && selectInfo.getTableSize("DocumentMaster") == 0)
            inserting.insertDocumentType(documentTypeLists);
        if (documentSubTypeLists.size() > 0 && selectInfo.getTableSize("SubDocumentMaster") == 0)
            inserting.insertSubDocumentType(documentSubTypeLists);
        if (bankDetailLists.size() > 0 && selectInfo.getTableSize("BankMaster") == 0)
            inserting.insertBankMaster(bankDetailLists);

        // Clear lists
        stateLists.clear();
        citiesLists.clear();
        keySkillLists.clear();
        recruiterLists.clear();
        reasonsLists.clear();
        queryTypeLists.clear();
        relationLists.clear();
        documentTypeLists.clear();
        documentSubTypeLists.clear();
        bankDetailLists.clear();

        /**
         * IF SHARED EXISTENCE IS TRUE THEN GO TO DIFFERENT ACTIVITY
         * ELSE GOTO LOGIN METHOD ACTIVITY AFTER 3 SECS
         */
        if (spManager.getSharedPreferenceExistence()) {
            // Routes by the stored candidate code. "C123" opens the candidate dashboard with
            // FromBackwards set, "T45" opens the employee dashboard, an empty code opens the
            // temporary candidate dashboard, and any other code opens the employee dashboard. The
            // empty-string test can follow the prefix tests because startsWith fails on an empty
            // string.
            if (spManager.getCandidateCode().startsWith("C")) {
                Intent intent = new Intent(Splash_Screen_Activity.this, DashboardCandidateActivity.class);
                intent.putExtra("FromBackwards", true);
                startActivity(intent);
                finish();
            } else if (spManager.getCandidateCode().startsWith("T")) {
                goToChildActivity(DashboardEmployeeActivity.class);
            } else if (spManager.getCandidateCode().equalsIgnoreCase("")) {
                Intent intent = new Intent(Splash_Screen_Activity.this, DashboardTempCandidateActivity.class);
                intent.putExtra("FromBackwards", true);
                startActivity(intent);
                finish();
            } else {
                goToChildActivity(DashboardEmployeeActivity.class);
            }

        } else {
            // With no saved session, the login method screen opens after 3000 ms. The handler is
            // kept so onDestroy can cancel the jump if the user leaves first.
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // goToChildActivity finishes the splash, so back navigation from the login
                    // screen does not return here.
                    goToChildActivity(Login_Method_Activity.class);
                }
            }, 3000);
        }
    }
}
