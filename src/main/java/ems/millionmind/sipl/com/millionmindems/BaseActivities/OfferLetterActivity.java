/*
 * Screen that fetches an offer letter PDF from a web service, saves it under an MMEMS folder in
 * external storage, lists the saved offer letters for the current candidate and lets the user open
 * or delete them. A download click checks connectivity and storage permission, asks the service
 * for a download URL with a Volley GET, then streams the file with Ion and rescans the folder. The
 * folder scan runs in an AsyncTask that rebuilds the RecyclerView adapter. Long-selecting rows
 * starts a contextual action mode whose delete action confirms, deletes files in a second
 * AsyncTask and finishes the mode. The foreground flag set in onStart and cleared in onPause,
 * onStop and onDestroy gates the progress dialog, and those callbacks also cancel tagged network
 * requests.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.Manifest;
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;

import ems.millionmind.sipl.com.millionmindems.Adapter.Offer_Letter_Display_Recycler_Adapter;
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
public class OfferLetterActivity extends AppCompatActivity {
    ConnectionDetector cd;
    SharedPreferenceManager sharedManager;
    AlertDialogManager alertDialogManager;
    ProgressDialog pDialog;
    String JSONResponse = "";
    /**
     * Built when the activity object is constructed: the MMEMS folder directly under the external
     * storage root, shared by the download target and the folder scan.
     */
    File filepay = new File(Environment.getExternalStorageDirectory() + "/" + "MMEMS");
    String path;
    String pdfname;
    /**
     * Set only on the download path after a successful "Res" check, so it stays null until a
     * download has started in this activity instance; the open button depends on it.
     */
    File mediaFile;
    ProgressDialog progressDialog;
    /**
     * Static handle reassigned in onCreate and onStart; the action-mode and delete code check it
     * for null before touching the adapter.
     */
    public static OfferLetterActivity instance;
    @BindView(R.id.progress_bar_download)
    MaterialProgressBar progress_bar_download;
    @BindView(R.id.download_offer_letter)
    AppCompatButton download_offer_letter;
    @BindView(R.id.recycler_view_offer_letter)
    RecyclerView recycler_view_offer_letter;
    @BindView(R.id.button_open_pdf)
    Button button_open_pdf;
    Offer_Letter_Display_Recycler_Adapter pdfAdapter;
    LinearLayoutManager layoutManagerPDF;
    public ActionMode mActionMode;
    // Tag used to cancel the request
    String tag_string_req = "OfferLetterActivity";
    /**
     * True only between onStart and onPause/onStop/onDestroy; showDialog and dismissDialog do
     * nothing while it is false, so no progress dialog is shown for calls made in onCreate.
     */
    boolean isActivityOnFront = false;
    /**
     * Kept so onStop can cancel a folder scan still in flight.
     */
    AsyncTask PDFReader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_letter);
        ButterKnife.bind(this);
        instance = this;
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Offer Letter");
        }

        sharedManager = new SharedPreferenceManager(this);
        alertDialogManager = new AlertDialogManager(this);
        cd = new ConnectionDetector(this);

        // Opens the last downloaded file in any PDF viewer; if mediaFile is unset or no viewer
        // accepts the intent, the exception is caught and only printed, so nothing visible
        // happens.
        button_open_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    intent.setDataAndType(Uri.fromFile(mediaFile), "application/pdf");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Initial scan of the MMEMS folder to fill the list; the context argument is the activity
        // itself.
        try {
            OfferLetterActivityPermissionsDispatcher.PDFReaderOfferLetterWithPermissionCheck(this, OfferLetterActivity.this);
        } catch (Exception permission) {
            Application.showToast("Can't have permission to read storage.");
        }

    }

    @OnClick({R.id.download_offer_letter})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.download_offer_letter:
                try {
                    // Connectivity is checked before the permission request, so without a network
                    // the user sees the connection dialog and is never asked for storage
                    // permission.
                    if (cd.isConnectingToInternet()) {
                        OfferLetterActivityPermissionsDispatcher.getDownloadURLWithPermissionCheck(this);
                    } else {
                        alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title),
                                getResources().getString(R.string.internet_connection_error), false, null, null);
                    }
                } catch (Exception permission) {
                    // Any exception thrown while starting the permission check ends here and shows
                    // the offer-letter message dialog instead of crashing.
                    alertDialogManager.showDialog(getResources().getString(R.string.offer_letter_title), getResources().getString(R.string.offer_letter_message), false, null, null);
                }
                break;
        }

    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void getDownloadURL() {
        // Shows the wait dialog before the request is queued; both listeners dismiss it first
        // thing.
        showDialog();
        StringRequest strReq = new StringRequest(Request.Method.GET, "https://hrms.example/API/EMSWebAPI/getDownLoadURLS",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        // Only the first object of the returned JSON array is read; an empty array
                        // leaves the screen unchanged with no message.
                        if (response != null) {
                            JSONArray jsonArray;
                            try {
                                jsonArray = new JSONArray(response);
                                if (jsonArray.length() != 0) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                                    // An "Error" key wins over everything else and is shown as a
                                    // dialog.
                                    if (jsonObject.has("Error")) {
                                        alertDialogManager.showDialog(getResources().getString(R.string.forget_password_otp_status),
                                                jsonObject.getString("Error"), false, null, null);
                                    } else {
                                        // The download proceeds only when "Res" is empty; any
                                        // other "Res" text is shown as a toast instead and nothing
                                        // is written.
                                        if (jsonObject.getString("Res").equalsIgnoreCase("")) {
                                            // mkdir creates only the last path level, so this
                                            // relies on the external storage root already
                                            // existing.
                                            if (!filepay.exists()) {
                                                filepay.mkdir();
                                            }

                                            // Name pattern is Offer_Letter_ + candidate ID + _ +
                                            // dd_MM_yyyy_HH_mm_ss + .pdf; the candidate-ID prefix
                                            // is what the folder scan filters on, and the
                                            // timestamp has one-second resolution, so two
                                            // downloads in the same second resolve to the same
                                            // path.
                                            pdfname = "Offer_Letter_" + sharedManager.getCandidateID() + "_" + getCurrentDate() + ".pdf";

                                            mediaFile = new File(filepay, pdfname);

                                            path = mediaFile.getAbsolutePath();

                                            // Ion streams the file from the "DownloadURL" value
                                            // straight to the path built above, driving the
                                            // material progress bar as bytes arrive.
                                            Ion.with(OfferLetterActivity.this)
                                                    .load(jsonObject.getString("DownloadURL"))
                                                    .progressBar(progress_bar_download)
                                                    .progress(new ProgressCallback() {
                                                        @Override
                                                        public void onProgress(long downloaded, long total) {
                                                            // Both long byte counts are cast to int before being
                                                            // used as the bar's maximum and position.
                                                            progressDialog.dismiss();
                                                            progress_bar_download.setMax((int) total);
                                                            progress_bar_download.setProgress((int) downloaded);
                                                        }
                                                    })
                                                    .write(new File(path))
                                                    .setCallback(new FutureCallback<File>() {
                                                        @Override
                                                        public void onCompleted(Exception e, File file) {
                                                            // On failure only a toast is shown and the list is
                                                            // not rescanned.
                                                            if (e != null) {
                                                                Application.showToast("Download failed");
                                                                return;
                                                            }
                                                            Application.showToast("Download complete");
                                                            try {
                                                                // After a successful write the folder is rescanned
                                                                // so the new file appears in the list; this runs
                                                                // through the permission dispatcher again.
                                                                OfferLetterActivityPermissionsDispatcher.PDFReaderOfferLetterWithPermissionCheck(OfferLetterActivity.this, OfferLetterActivity.this);
                                                            } catch (Exception permission) {
                                                                Application.showToast("Can't have permission to read storage.");
                                                            }
                                                        }
                                                    });
                                        } else {
                                            Toast.makeText(OfferLetterActivity.this, jsonObject.getString("Res"), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                // A malformed body or a missing "Res" or "DownloadURL" key ends
                                // here; the wait dialog was already dismissed at the top of the
                                // listener.
                                Application.showToast("Unable to process the server response.");
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On any Volley failure the wait dialog is closed and the helper's status
                        // text for the error is shown as a dialog.
                        dismissDialog();
                        alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title),
                                VolleyErrorList.getVolleyErrorStatus(error), false, null, null);
                    }
                }) {
            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The service identifies the caller from these headers: the stored candidate ID as
                // EmpID, the document type, and the application token.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("EmpID", sharedManager.getCandidateID());
                headers.put("Type", "OfferLetter");
                headers.put("Token", ApplicationConfiguration.GetToken());
                return headers;
            }
        };

        // Adding request to request queue
        Application.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Called when the system says a rationale is due; the positive button resumes the pending
     * permission request and the negative button cancels it.
     */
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
                }, new ICustomClickListener() {

                    @Override
                    public void onClick() {
                        request.cancel();
                    }
                });
    }

    /**
     * Plain toast when the user refuses the storage permission this time.
     */
    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showDeniedForCamera() {
        Application.showToast(getResources().getString(R.string.app_read_write_permission_denied));
    }

    /**
     * Once the user has chosen never to be asked again, the only route offered is the app's system
     * details page, where the permission can be enabled by hand.
     */
    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showNeverAskForCamera() {
        alertDialogManager.showDialog(getResources().getString(R.string.app_permission),
                getResources().getString(R.string.app_read_write_permission_never_ask_again),
                true, new ICustomClickListener() {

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

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        OfferLetterActivityPermissionsDispatcher.onRequestPermissionsResult(OfferLetterActivity.this, requestCode, grantResults);
    }

    /**
     * Formats the current local time as dd_MM_yyyy_HH_mm_ss so the value is safe to put in a file
     * name.
     */
    public String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");
        return df.format(c.getTime());
    }

    /**
     * Passes the MMEMS folder path as the task's single parameter and keeps the task so onStop can
     * cancel it.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void PDFReaderOfferLetter(Context context) {
        String[] params = new String[1];
        params[0] = filepay.getAbsolutePath();
        PDFReader = new PDFReaderOfferLetterTask(context).execute(params);
    }

    /**
     * Leaving the screen ends any selection mode, cancels a running folder scan and drops pending
     * tagged Volley requests; an Ion download already under way is not cancelled here.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mActionMode != null) {
            mActionMode.finish();
        }
        if (PDFReader != null && !PDFReader.isCancelled()) {
            PDFReader.cancel(true);
        }
        isActivityOnFront = false;
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    /**
     * Scans the MMEMS folder off the main thread and returns the offer-letter files for the
     * current candidate as PDFInfo rows.
     */
    class PDFReaderOfferLetterTask extends AsyncTask<String, Void, ArrayList<PDFInfo>> {
        Context context;

        public PDFReaderOfferLetterTask(Context context) {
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
        protected ArrayList<PDFInfo> doInBackground(String... filearray) {
            ArrayList<PDFInfo> pdfLists = new ArrayList<>();
            File file_list = new File(filearray[0]);
            // listFiles returns null when the folder is missing or unreadable, which leaves the
            // result empty rather than failing.
            File[] filayallay = file_list.listFiles();
            int length = 0;
            if (filayallay != null) {
                length = filayallay.length;
                pdfLists.clear();
                for (int i = 0; i < length; i++) {
                    File access_file = filayallay[i];
                    // Subfolders are skipped; each file's name, path, size and last-modified time
                    // (formatted dd-MM-yyyy HH:mm:ss) are copied into a row.
                    if (access_file.isFile()) {
                        PDFInfo row = new PDFInfo();
                        String fileName = access_file.getName();
                        row.PdfSimpleName = fileName;
                        row.PdfAbsolutePath = access_file.getAbsolutePath();
                        row.PdfSize = access_file.length();
                        row.PdfAbsoluteFile = access_file.getAbsoluteFile();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                        String dateString = sdf.format(new Date(access_file.lastModified()));
                        row.PdfCreationDate = dateString;
                        // Only names starting with Offer_Letter_ followed by the stored candidate
                        // ID are kept, so files of other candidates in the same folder stay
                        // hidden.
                        if (row.PdfSimpleName.startsWith("Offer_Letter_" + sharedManager.getCandidateID())) {
                            pdfLists.add(row);
                        }
                    }
                }
            }
            return pdfLists;
        }

        @Override
        protected void onPostExecute(ArrayList<PDFInfo> pdf) {
            super.onPostExecute(pdf);
            // Each scan replaces the adapter and layout manager outright, so any previous
            // selection state is discarded.
            pdfAdapter = new Offer_Letter_Display_Recycler_Adapter(context, pdf);
            recycler_view_offer_letter.setAdapter(pdfAdapter);

            layoutManagerPDF = new LinearLayoutManager(context);
            recycler_view_offer_letter.setLayoutManager(layoutManagerPDF);
            pdfAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called for each row selection with the list the adapter shows; it toggles that row, starts
     * the contextual action mode on the first selected row and finishes it when the count drops
     * back to zero.
     */
    public void onListItemSelect(int position, final ArrayList<PDFInfo> pdfLists) {
        pdfAdapter.toggleSelection(position);
        boolean hasCheckedItems = pdfAdapter.getSelectedCount() > 0;

        if (hasCheckedItems && mActionMode == null) {
            mActionMode = startSupportActionMode(new ActionMode.Callback() {

                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    // Inflate the menu for the CAB
                    MenuInflater inflater = mode.getMenuInflater();
                    inflater.inflate(R.menu.contextual_menu, menu);
                    return true;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    // Here you can perform updates to the CAB due to an invalidate() request
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                        MenuItem item = menu.findItem(R.id.action_delete);
                        MenuItemCompat.setShowAsAction(item,
                                MenuItem.SHOW_AS_ACTION_NEVER);
                    } else {
                        menu.findItem(R.id.action_delete).setShowAsAction(
                                MenuItem.SHOW_AS_ACTION_ALWAYS);
                    }
                    return true;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    // Respond to clicks on the actions in the CAB
                    switch (item.getItemId()) {

                        case R.id.action_delete:
                            // Delete goes through the permission dispatcher with the same list
                            // passed into onListItemSelect; returning false leaves the mode open
                            // until DeleteTask finishes it.
                            OfferLetterActivityPermissionsDispatcher.deleteOfferPdfWithPermissionWithPermissionCheck(OfferLetterActivity.this, pdfLists);
                            break;
                    }
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                    // Ending the mode clears all selections and nulls the field, so the next
                    // selected row starts a new mode.
                    if (instance != null) {
                        pdfAdapter.removeSelection();
                        setNullToActionMode();
                    }
                }

            });
        } else if (!hasCheckedItems && mActionMode != null) {
            // There are no selected items, finish the actionMode
            mActionMode.finish();
        }

        if (mActionMode != null)
            //set action mode title on item selection
            mActionMode.setTitle(String.valueOf(pdfAdapter
                    .getSelectedCount()) + " selected");
    }

    /**
     * Asks for confirmation first; the files are deleted only if the user accepts.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void deleteOfferPdfWithPermission(final ArrayList<PDFInfo> pdfLists) {
        if (instance != null) {
            alertDialogManager.showDialog("Delete file(s)", "Do you really want to delete the file(s)?",
                    true,
                    new ICustomClickListener() {

                        @Override
                        public void onClick() {
                            deleteOfferPDFS(pdfLists, OfferLetterActivity.this);
                        }
                    }, null);
        }
    }

    public void setNullToActionMode() {
        if (mActionMode != null)
            mActionMode = null;
    }

    /**
     * Runs on the DeleteTask background thread, reading the adapter's selected positions and
     * deleting each selected file, then removing its row from the given list.
     */
    public String deleteRows(ArrayList<PDFInfo> pdfLists) {
        SparseBooleanArray selectedIdsPDF = pdfAdapter
                .getSelectedIds();
        // Holds the outcome of the last file actually found and attempted; stays null when no
        // selected path exists as a file, so no toast is shown.
        String status_file = null;
        // Goes from the highest selected index to the lowest so removing a row never shifts an
        // index still to be handled; with rows 1 and 3 of five selected, row 3 goes first and row
        // 1 is still at index 1 afterwards.
        for (int i = (selectedIdsPDF.size() - 1); i >= 0; i--) {
            if (selectedIdsPDF.valueAt(i)) {
                PDFInfo selecteditem = pdfLists
                        .get(selectedIdsPDF.keyAt(i));
                // Remove selected items following the ids
                File fdelete = new File(selecteditem.PdfAbsolutePath);
                if (fdelete.exists()) {
                    if (fdelete.isFile()) {
                        if (fdelete.delete()) {
                            status_file = "Deleted successfully.";
                        } else {
                            status_file = "Unable to delete the file.";
                        }
                    }
                }
                // The row is removed even when the file was already gone or could not be deleted,
                // so the list always drops every selected entry.
                pdfLists.remove(selectedIdsPDF.keyAt(i));
            }
        }
        return status_file;
    }

    /**
     * Starts the delete on a background task; the list passed in is rewritten when the task
     * completes.
     */
    public void deleteOfferPDFS(ArrayList<PDFInfo> pdfLists, Context context) {
        new DeleteTask(context).execute(pdfLists);
    }

    /**
     * Deletes selected files off the main thread against a copy of the list and copies the
     * survivors back into the original on the main thread.
     */
    class DeleteTask extends AsyncTask<ArrayList<PDFInfo>, Void, String> {
        Context context;
        ArrayList<PDFInfo> pdfLists, remaining;

        public DeleteTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            // Replaces the shared progressDialog field with a new blocking dialog for the delete.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Deleting, Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(ArrayList<PDFInfo>... params) {
            pdfLists = params[0];
            // deleteRows removes rows from this copy, so the list the adapter holds is not
            // modified from the background thread.
            remaining = new ArrayList<>(pdfLists);
            String status_text = deleteRows(remaining);
            return status_text;
        }

        @Override
        protected void onPostExecute(String status_text) {
            super.onPostExecute(status_text);
            progressDialog.dismiss();
            // Writing the surviving rows back into the original list here keeps that change on the
            // main thread before the adapter is told to redraw.
            pdfLists.clear();
            pdfLists.addAll(remaining);

            if (status_text != null) {
                Application.showToast(status_text);
            }
            pdfAdapter.notifyDataSetChanged();
            // Finishing the mode triggers onDestroyActionMode, which clears the selection and
            // nulls mActionMode.
            if (mActionMode != null)
                mActionMode.finish();
        }
    }

    /**
     * Creates a fresh wait dialog per call, so a second call without a dismiss leaves the earlier
     * one unreachable through pDialog.
     */
    public void showDialog() {
        if (isActivityOnFront) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    /**
     * Skipped when the activity is not in front; onPause calls this before clearing the flag so a
     * showing dialog is dismissed on the way out.
     */
    public void dismissDialog() {
        if (isActivityOnFront) {
            if (pDialog != null) {
                pDialog.dismiss();
            }
        }
    }

    /**
     * Re-marks the activity as in front and refreshes the static handle every time it becomes
     * visible again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        instance = this;
        isActivityOnFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissDialog();
        isActivityOnFront = false;
        // Pending requests are dropped here as well as in onStop, so a response arriving after the
        // screen is paused is never delivered.
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityOnFront = false;
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The toolbar's up arrow closes the screen the same way back does.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen without calling the superclass, so back never goes to the default
        // handling.
        finish();
    }
}
