/*
 * Lets a user fetch a monthly pay slip PDF for a chosen month and year, store it in a folder on
 * external storage, and browse, open or delete the pay slips saved there. A pressed download
 * button checks connectivity and the spinners, then a storage-permission check runs a web API call
 * whose JSON reply supplies a download URL that Ion writes to a timestamped file. Each successful
 * download, and each onStart, rescans the folder on a background task and rebuilds the list
 * adapter. Long-press selection in the list drives a contextual action mode whose delete action
 * confirms, deletes files in the background and refreshes the list. The fields mediaFile,
 * progressDialog, mActionMode and pdfAdapter are shared between these flows, and isActivityOnFront
 * keeps dialogs from being shown after onPause or onStop.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.http.AsyncHttpClientMiddleware;
import com.koushikdutta.async.http.SimpleMiddleware;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;

import ems.millionmind.sipl.com.millionmindems.Adapter.Pay_Slip_Display_Recycler_Adapter;
import ems.millionmind.sipl.com.millionmindems.Properties.PDFInfo;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.applicationurl.ApplicationConfiguration;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.ConnectionDetector;
import ems.millionmind.sipl.com.millionmindems.helpers.ICustomClickListener;
import ems.millionmind.sipl.com.millionmindems.helpers.VolleyErrorList;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class PaySlipActivity extends AppCompatActivity {

    /**
     * Folder named MMEMS at the root of external storage; every download is written here and the
     * list scan reads only this folder, so both sides must keep using the same path.
     */
    File filepay = new File(Environment.getExternalStorageDirectory() + "/MMEMS");

    @BindView(R.id.spinner_month)
    Spinner spinner_month;
    @BindView(R.id.spinner_year)
    Spinner spinner_year;
    @BindView(R.id.button_download_pay_slip)
    AppCompatButton button_download_pay_slip;
    @BindView(R.id.button_open_pdf)
    Button button_open_pdf;

    @BindView(R.id.recycler_view_pay_slip_pdf)
    RecyclerView recycler_view_pay_slip_pdf;

    /**
     * Recreated on every folder scan, so any selection it holds is lost when the scan reruns.
     */
    public Pay_Slip_Display_Recycler_Adapter pdfAdapter;
    LinearLayoutManager layoutManagerPDF;

    /**
     * Maps each month name shown in the spinner to its 1-based number, which is sent as the Month
     * header; the "Month" placeholder has no entry, so validate must reject it before a lookup.
     */
    HashMap<String, Integer> monthsMap;
    List<String> monthList;
    List<String> yearList;
    /**
     * Tag given to every Volley request queued here, so onPause, onStop and onDestroy can cancel
     * all of them at once by this one value.
     */
    String tag_string_req = "PaySlipActivity";
    AlertDialogManager alertDialogManager;
    ConnectionDetector connectionDetector;
    SharedPreferenceManager spManager;
    ProgressDialog pDialog;

    @BindView(R.id.progress_bar_download)
    MaterialProgressBar progress_bar_download;

    public ActionMode mActionMode;
    /**
     * File from the most recent download in this activity instance; stays null until a download
     * starts, and the open button does nothing while it is null.
     */
    File mediaFile;
    String pdfname;
    String path;
    /**
     * Set by DeleteTask and also dismissed from the download progress callback, so the two flows
     * share one dialog reference.
     */
    ProgressDialog progressDialog;

    /**
     * Static reference that the action mode and delete confirmation check for non-null; onDestroy
     * clears it only when it still points to this instance.
     */
    public static PaySlipActivity instance;

    /**
     * Set true in onCreate and onStart and false in onPause, onStop and onDestroy; showDialog and
     * dismissDialog do nothing while it is false.
     */
    boolean isActivityOnFront = false;
    AsyncTask PDFReader;
    AsyncTask downloadPaySlipTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_slip);
        ButterKnife.bind(this);

        instance = PaySlipActivity.this;
        isActivityOnFront = true;
        alertDialogManager = new AlertDialogManager(PaySlipActivity.this);
        connectionDetector = new ConnectionDetector(PaySlipActivity.this);
        spManager = new SharedPreferenceManager(PaySlipActivity.this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Pay Slip");
        }

        // Index 0 holds the "Month" placeholder so that month numbers 1 to 12 line up directly
        // with spinner positions; for March, position 3 is "March".
        monthList = new ArrayList<>();
        monthList.add("Month");
        monthList.add("January");
        monthList.add("February");
        monthList.add("March");
        monthList.add("April");
        monthList.add("May");
        monthList.add("June");
        monthList.add("July");
        monthList.add("August");
        monthList.add("September");
        monthList.add("October");
        monthList.add("November");
        monthList.add("December");

        yearList = new ArrayList<>();
        // Builds the year choices from two years back up to the current year inclusive; if the
        // current year is Y, the list holds Y-2, Y-1 and Y, in that order.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, -2);
        int lastYear = cal.get(Calendar.YEAR);
        for (int i = lastYear; i <= currentYear; i++) {
            yearList.add(Integer.toString(i));
        }

        monthsMap = new HashMap<>();
        monthsMap.put("January", 1);
        monthsMap.put("February", 2);
        monthsMap.put("March", 3);
        monthsMap.put("April", 4);
        monthsMap.put("May", 5);
        monthsMap.put("June", 6);
        monthsMap.put("July", 7);
        monthsMap.put("August", 8);
        monthsMap.put("September", 9);
        monthsMap.put("October", 10);
        monthsMap.put("November", 11);
        monthsMap.put("December", 12);

        ArrayAdapter<String> dataAdapterStatus = new ArrayAdapter<String>(PaySlipActivity.this, android.R.layout.simple_spinner_item, monthList);
        dataAdapterStatus.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spinner_month.setAdapter(dataAdapterStatus);

        ArrayAdapter<String> dataAdapterYear = new ArrayAdapter<String>(PaySlipActivity.this, android.R.layout.simple_spinner_item, yearList);
        dataAdapterYear.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spinner_year.setAdapter(dataAdapterYear);

        spinner_month.setSelection(getCurrentMonth());
        // Selects the current year by looking up its text in the adapter; the current year is
        // always the last entry built above.
        spinner_year.setSelection(dataAdapterYear.getPosition(String.valueOf(getCurrentYear())));

        button_download_pay_slip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before validation, so with no connection the user sees
                // the network dialog even if the spinners still show placeholders.
                if (!connectionDetector.isConnectingToInternet()) {
                    alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title),
                            getResources().getString(R.string.internet_connection_error),
                            false,
                            null,
                            null);
                    return;
                }
                if (validate()) {
                    // Goes through the generated permission dispatcher, so downloadPaySlip runs
                    // only once external storage write permission is granted; the month is sent as
                    // its number, e.g. "March" becomes "3".
                    PaySlipActivityPermissionsDispatcher
                            .downloadPaySlipWithPermissionCheck(PaySlipActivity.this,
                                    String.valueOf(monthsMap.get(spinner_month.getSelectedItem().toString())),
                                    spinner_year.getSelectedItem().toString());
                }
            }
        });

        button_open_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to open until a download in this instance has set mediaFile.
                if (mediaFile == null) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Uses a file URI for the saved PDF; the catch covers any failure to start a
                // viewer, such as none being installed, and leaves the screen as is.
                intent.setDataAndType(Uri.fromFile(mediaFile), "application/pdf");
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        try {
            // Starts the first folder scan behind the same storage permission check; onStart below
            // also runs one, so a fresh launch scans twice.
            PaySlipActivityPermissionsDispatcher.PDFReaderPaySlipWithPermissionCheck(PaySlipActivity.this, PaySlipActivity.this);
        } catch (Exception e) {
            Application.showToast("Can't have permission to read storage.");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again each time the activity becomes visible, restoring the static
        // reference and foreground flag that onStop and onDestroy clear.
        instance = PaySlipActivity.this;
        isActivityOnFront = true;

        try {
            // Rescans the folder on every return to the foreground so files added or removed
            // elsewhere show up in the list.
            PaySlipActivityPermissionsDispatcher.PDFReaderPaySlipWithPermissionCheck(PaySlipActivity.this, PaySlipActivity.this);
        } catch (Exception e) {
            Application.showToast("Can't have permission to read storage.");
        }
    }

    /**
     * Returns false and shows a toast if a spinner still shows its placeholder text; the month
     * check runs first, so only one toast appears per tap.
     */
    boolean validate() {
        if (spinner_month.getSelectedItem().toString().equalsIgnoreCase("Month")) {
            Application.showToast("Please select month.");
            return false;
        }

        if (spinner_year.getSelectedItem().toString().equalsIgnoreCase("Year")) {
            Application.showToast("Please select year.");
            return false;
        }

        return true;
    }

    /**
     * Each call creates a new dialog and overwrites pDialog, so only the latest one can be
     * dismissed through dismissDialog or onPause.
     */
    public void showDialog() {
        if (isActivityOnFront) {
            pDialog = new ProgressDialog(PaySlipActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    /**
     * Skipped while the activity is in the background; onPause dismisses pDialog itself before the
     * flag is cleared by later steps.
     */
    public void dismissDialog() {
        if (isActivityOnFront) {
            if (pDialog != null) {
                pDialog.dismiss();
            }
        }
    }

    @SuppressLint("NoCorrespondingNeedsPermission")
    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showRationaleForCamera(final PermissionRequest request) {
        Application.showToast(getResources().getString(R.string.app_read_write_permission_rational));
        alertDialogManager.showDialog(getResources().getString(R.string.app_permission),
                getResources().getString(R.string.app_read_write_permission_rational),
                true,
                new ICustomClickListener() {
                    @Override
                    public void onClick() {
                        request.proceed();
                    }
                },
                new ICustomClickListener() {
                    @Override
                    public void onClick() {
                        request.cancel();
                    }
                });
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showDeniedForCamera() {
        Application.showToast(getResources().getString(R.string.app_read_write_permission_denied));
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showNeverAskForCamera() {
        alertDialogManager.showDialog(getResources().getString(R.string.app_permission),
                getResources().getString(R.string.app_read_write_permission_never_ask_again),
                true,
                new ICustomClickListener() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                },
                null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] grantResults, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(requestCode, grantResults, iArr);
        PaySlipActivityPermissionsDispatcher.onRequestPermissionsResult(PaySlipActivity.this, requestCode, iArr);
    }

    /**
     * Calendar months run from 0 to 11, so adding 1 gives 1 to 12, which is also the spinner
     * position of that month's name.
     */
    public int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public String getCurrentDate() {
        //Date and time value
        Calendar Cal = Calendar.getInstance();
        // Fixed-width pattern with no separators that are illegal in file names, e.g. day, month,
        // year, hour, minute, second joined by underscores; downloads made in different seconds
        // therefore get different names.
        SimpleDateFormat CurDate = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");
        return CurDate.format(Cal.getTime());
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void PDFReaderPaySlip(Context context) {
        String[] paths = new String[]{filepay.getAbsolutePath()};
        // The handle is kept so onStop can cancel the scan if the activity leaves the screen
        // first.
        PDFReader = new PDFReaderPaySlipTask(context).execute(paths);
    }

    @Override
    public void onStop() {
        // Stopping ends any open selection mode, cancels a running folder scan and drops queued
        // Volley requests tagged for this screen.
        super.onStop();
        isActivityOnFront = false;
        if (mActionMode != null)
            mActionMode.finish();
        if (PDFReader != null && !PDFReader.isCancelled())
            PDFReader.cancel(true);
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Called with the tapped position and the list backing the adapter; toggles that item, starts
     * the action mode on the first selection and finishes it when the last selection is cleared.
     */
    public void onListItemSelect(int checkedPosition, final ArrayList<PDFInfo> sd) {
        pdfAdapter.toggleSelection(checkedPosition);
        boolean hasCheckedItems = pdfAdapter.getSelectedCount() > 0;

        // Starting a mode only while mActionMode is null keeps one mode per selection session;
        // onDestroyActionMode resets it so the next selection can start a new one.
        if (hasCheckedItems && mActionMode == null) {
            // there are some selected items, start the actionMode
            mActionMode = PaySlipActivity.this
                    .startSupportActionMode(new ActionMode.Callback() {
                        @Override
                        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                            mode.getMenuInflater().inflate(R.menu.contextual_menu, menu);
                            return true;
                        }

                        @Override
                        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                            // Below Honeycomb the compat helper is used and delete is kept in the
                            // overflow; on newer versions delete is always shown as an action
                            // button.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                                MenuItemCompat.setShowAsAction(menu.findItem(R.id.action_delete),
                                        MenuItemCompat.SHOW_AS_ACTION_NEVER);
                            } else {
                                menu.findItem(R.id.action_delete).setShowAsAction(
                                        MenuItem.SHOW_AS_ACTION_ALWAYS);
                            }
                            return true;
                        }

                        @Override
                        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.action_delete:
                                    // Delete also goes through the storage permission check;
                                    // returning false leaves the mode open until the delete
                                    // finishes or the user closes it.
                                    PaySlipActivityPermissionsDispatcher.deletePdfWithPermissionWithPermissionCheck(PaySlipActivity.this, sd);
                                    break;
                                default:
                                    break;
                            }
                            return false;
                        }

                        @Override
                        public void onDestroyActionMode(ActionMode mode) {
                            // Closing the mode clears every selection in the adapter and nulls
                            // mActionMode, so the next selection starts a fresh mode.
                            if (PaySlipActivity.instance != null) {
                                pdfAdapter.removeSelection();
                                PaySlipActivity.this.setNullToActionMode();
                            }
                        }
                    });
        } else if (!hasCheckedItems && mActionMode != null) {
            mActionMode.finish();
        }

        // Title shows the current count, e.g. two checked rows give "2 selected"; after finish the
        // callback has already nulled mActionMode, so no title is set then.
        if (mActionMode != null) {
            mActionMode.setTitle(String.valueOf(pdfAdapter
                    .getSelectedCount()) + " selected");
        }
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void deletePdfWithPermission(final ArrayList<PDFInfo> serverDocumentsList) {
        // Asks for confirmation first; only the positive button starts the background delete.
        if (PaySlipActivity.instance != null) {
            alertDialogManager.showDialog("Delete file(s)",
                    "Do you really want to delete the file(s)?",
                    true,
                    new ICustomClickListener() {
                        @Override
                        public void onClick() {
                            PaySlipActivity.this.deletePDFS(serverDocumentsList, PaySlipActivity.this);
                        }
                    }, null);
        }
    }

    public void setNullToActionMode() {
        if (mActionMode != null)
            mActionMode = null;
    }

    /**
     * Walks the adapter's selected positions from the highest key down, so removing an entry by
     * index never shifts positions still to be handled; e.g. with 1 and 3 selected, index 3 is
     * removed before index 1.
     */
    public String deleteRows(ArrayList<PDFInfo> Documents) {
        SparseBooleanArray selected = pdfAdapter
                .getSelectedIds();
        String result = null;
        for (int i = (selected.size() - 1); i >= 0; i--) {
            if (selected.valueAt(i)) {
                // Positions come from the adapter, so Documents must still be in the same order as
                // the adapter's list when this runs.
                PDFInfo selecteditem = Documents.get(selected.keyAt(i));

                // Deletes only a path that exists and is a regular file; the entry is removed from
                // the list whether or not a file was found.
                File file = new File(selecteditem.PdfAbsolutePath);
                if (file.exists() && file.isFile()) {
                    if (file.delete()) {
                        // Each deleted file overwrites the message, so the returned text reflects
                        // the last file handled, the lowest selected position; it stays null when
                        // no selected path was an existing file.
                        result = "Deleted successfully.";
                    } else {
                        result = "Unable to delete the file.";
                    }
                }
                Documents.remove(selected.keyAt(i));
            }
        }
        return result;
    }

    public void deletePDFS(ArrayList<PDFInfo> Documents, final Context context) {
        new DeleteTask(context).execute(Documents);
    }

    /**
     * Deletes the selected files off the main thread and then updates the list that was passed in
     * on the main thread.
     */
    class DeleteTask extends AsyncTask<ArrayList<PDFInfo>, Void, String> {

        Context context;
        ArrayList<PDFInfo> pdfLists, remaining;

        public DeleteTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            // Assigned to the shared field, so the download progress callback may also dismiss it.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Deleting, Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(ArrayList<PDFInfo>... lists) {
            pdfLists = lists[0];
            // Works on a copy so the list the adapter holds is not changed on the background
            // thread; onPostExecute copies the result back.
            remaining = new ArrayList<>(pdfLists);
            return deleteRows(remaining);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Replacing the contents of the same list object, rather than swapping lists, keeps
            // the adapter pointing at the updated data.
            pdfLists.clear();
            pdfLists.addAll(remaining);
            // The adapter is refreshed and the action mode closed only when a result message
            // exists, that is when at least one selected path was an existing file.
            if (result != null) {
                Application.showToast(result);
                pdfAdapter.notifyDataSetChanged();
                if (mActionMode != null)
                    mActionMode.finish();
            }
        }
    }

    /**
     * Lists the pay slip files in the given folder on a background thread and installs a new
     * adapter with them on the main thread.
     */
    class PDFReaderPaySlipTask extends AsyncTask<String, Void, ArrayList<PDFInfo>> {

        Context context;

        public PDFReaderPaySlipTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (isCancelled()) {
                return;
            }
        }

        @Override
        protected ArrayList<PDFInfo> doInBackground(String... strings) {
            ArrayList<PDFInfo> pdfList = new ArrayList<>();
            File pdfFile = new File(strings[0]);
            // listFiles gives null when the folder does not exist or cannot be read, which leaves
            // the returned list empty.
            File[] files = pdfFile.listFiles();
            if (files != null) {
                PDFInfo PdfData;
                pdfList.clear();
                for (File file : files) {
                    // Only regular files are taken; subfolders are skipped.
                    if (file.isFile()) {
                        PdfData = new PDFInfo();
                        PdfData.PdfSimpleName = file.getName();
                        PdfData.PdfAbsolutePath = file.getAbsolutePath();
                        PdfData.PdfSize = file.length();
                        PdfData.PdfAbsoluteFile = file.getAbsoluteFile();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                        PdfData.PdfCreationDate = sdf.format(new Date(file.lastModified()));
                        // Keeps only files named with the prefix that downloadPaySlip uses for the
                        // current candidate ID, so other users' or unrelated files in the folder
                        // are not listed.
                        if (PdfData.PdfSimpleName.startsWith("Pay_Slip_" + spManager.getCandidateID())) {
                            pdfList.add(PdfData);
                        }
                    }
                }
            }
            return pdfList;
        }

        @Override
        protected void onPostExecute(ArrayList<PDFInfo> pdfList) {
            super.onPostExecute(pdfList);

            // A new adapter is made for each scan with the list returned above, which is the same
            // list later passed to onListItemSelect and the delete flow.
            pdfAdapter = new Pay_Slip_Display_Recycler_Adapter(context, pdfList);
            recycler_view_pay_slip_pdf.setAdapter(pdfAdapter);
            layoutManagerPDF = new LinearLayoutManager(context);
            recycler_view_pay_slip_pdf.setLayoutManager(layoutManagerPDF);
            pdfAdapter.notifyDataSetChanged();
        }
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void downloadPaySlip(final String month, final String year) {
        showDialog();
        StringRequest jsonObjReq = new StringRequest(Request.Method.GET, "https://hrms.example/API/EMSWebAPI/getDownLoadURLS",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();

                        if (response != null) {
                            try {

                                JSONArray jsonArray = new JSONArray(response);

                                // An empty array ends the handler without any message to the user.
                                if (jsonArray.length() != 0) {
                                    JSONObject jobj = jsonArray.getJSONObject(0);

                                    // An "Error" key in the first object is shown in a dialog and
                                    // nothing is downloaded.
                                    if (jobj.has("Error")) {
                                        alertDialogManager.showDialog(getResources().getString(R.string.forget_password_otp_status),
                                                jobj.getString("Error"),
                                                false,
                                                null,
                                                null);
                                    } else {

                                        // An empty "Res" value means the download may go ahead;
                                        // any other text is shown as a toast instead.
                                        if (jobj.getString("Res").equalsIgnoreCase("")) {

                                            if (!filepay.exists()) {
                                                // mkdir creates only the last folder level, which is
                                                // enough here because the parent is the external
                                                // storage root.
                                                filepay.mkdir();
                                            }

                                            // Name is "Pay_Slip_", the candidate ID, an underscore
                                            // and the timestamp from getCurrentDate, e.g.
                                            // Pay_Slip_<ID>_<dd_MM_yyyy_HH_mm_ss>.pdf, which the
                                            // folder scan's prefix filter then matches.
                                            pdfname = "Pay_Slip_" + spManager.getCandidateID() + "_" + getCurrentDate() + ".pdf";
                                            mediaFile = new File(filepay, pdfname);
                                            path = mediaFile.getAbsolutePath();

                                            // Added to Ion's shared HTTP client before this
                                            // download and removed in onCompleted, so it is
                                            // attached only for the length of this request.
                                            final SimpleMiddleware headerMiddleware = new SimpleMiddleware() {
                                                @Override
                                                public void onHeadersReceived(AsyncHttpClientMiddleware.OnHeadersReceivedDataOnRequestSentData data) {
                                                    super.onHeadersReceived(data);
                                                }
                                            };
                                            Ion.getDefault(PaySlipActivity.this).getHttpClient().insertMiddleware(headerMiddleware);

                                            Ion.with(PaySlipActivity.this)
                                                    .load(jobj.getString("DownloadURL"))
                                                    .progressBar(progress_bar_download)
                                                    .progress(new ProgressCallback() {
                                                        @Override
                                                        public void onProgress(long downloaded, long total) {
                                                            // The first progress update closes the shared
                                                            // progressDialog if another flow left it showing.
                                                            if (progressDialog != null && progressDialog.isShowing())
                                                                progressDialog.dismiss();
                                                            // Byte counts are cast from long to int for the
                                                            // progress bar, so both values must fit in an int
                                                            // for the bar to read correctly.
                                                            progress_bar_download.setMax((int) total);
                                                            progress_bar_download.setProgress((int) downloaded);
                                                        }
                                                    })
                                                    .write(new File(path))
                                                    .setCallback(new FutureCallback<File>() {
                                                        @Override
                                                        public void onCompleted(Exception e, File result) {
                                                            // Removes the middleware on both success and failure
                                                            // paths, since onCompleted runs once either way.
                                                            Ion.getDefault(PaySlipActivity.this).getHttpClient().getMiddleware().remove(headerMiddleware);
                                                            if (e != null) {
                                                                Application.showToast("Unable To download Pay Slip.");
                                                            } else {
                                                                Application.showToast("Download complete");
                                                                try {
                                                                    // Rescans the folder after a successful download so
                                                                    // the new file appears in the list.
                                                                    PaySlipActivityPermissionsDispatcher
                                                                            .PDFReaderPaySlipWithPermissionCheck(PaySlipActivity.this, PaySlipActivity.this);
                                                                } catch (Exception e1) {
                                                                    Application.showToast("Can't have permission to read storage.");
                                                                }
                                                            }
                                                        }
                                                    });
                                        } else {
                                            Toast.makeText(PaySlipActivity.this, jobj.getString("Res"), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                // Malformed JSON or a missing "Res" or "DownloadURL" field ends
                                // here with a toast.
                                Application.showToast("Unable To download Pay Slip.");
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or server errors close the wait dialog and show the Volley error
                        // text under the network error title.
                        dismissDialog();
                        alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title),
                                VolleyErrorList.getVolleyErrorStatus(error),
                                false,
                                null,
                                null);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("EmpID", spManager.getCandidateID());
                headers.put("Type", "PaySlip");
                headers.put("Token", ApplicationConfiguration.GetToken());
                headers.put("Month", month);
                headers.put("Year", year);
                return headers;
            }
        };
        // Tagged so that leaving the screen cancels the request; a cancelled request calls neither
        // listener, so the wait dialog is closed by onPause instead.
        Application.getInstance().addToRequestQueue(jsonObjReq, tag_string_req);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing dismisses the wait dialog and cancels queued requests, so an API reply never
        // arrives once the activity is paused.
        isActivityOnFront = false;
        if (pDialog != null) {
            pDialog.dismiss();
        }
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityOnFront = false;
        // Clears the static reference only if it still points to this instance, so a newer
        // instance that already replaced it is not affected.
        if (instance == this) {
            instance = null;
        }
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow in the action bar closes this screen rather than navigating to a parent
        // activity.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
