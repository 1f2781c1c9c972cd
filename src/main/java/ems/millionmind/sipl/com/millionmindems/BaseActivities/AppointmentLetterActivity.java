/*
 * Lets a candidate download their appointment letter PDF into a folder on external storage, lists
 * the letters saved there, opens the latest download and deletes selected files. A download click
 * checks connectivity and then, through the generated permission dispatcher, asks the server for a
 * download URL. When the reply's "Res" is empty, the file is streamed to a timestamped name and
 * the folder is scanned again. The folder scan runs in a background task from onCreate, onStart
 * and after each download, and rebuilds the list adapter. Selecting rows starts a contextual
 * action mode whose delete action asks for confirmation and then removes the files in a second
 * background task.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;

import ems.millionmind.sipl.com.millionmindems.Adapter.Appointment_Letter_Display_Recycler_Adapter;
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
public class AppointmentLetterActivity extends AppCompatActivity {

    @BindView(R.id.download_offer_letter)
    AppCompatButton download_offer_letter;

    @BindView(R.id.recycler_view_appointment_letter)
    RecyclerView recycler_view_appointment_letter;

    @BindView(R.id.button_open_pdf)
    Button button_open_pdf;

    @BindView(R.id.progress_bar_download)
    MaterialProgressBar progress_bar_download;

    AlertDialogManager alertDialogManager;

    ConnectionDetector cd;

    ProgressDialog pDialog;

    SharedPreferenceManager sharedManager;

    String JSONResponse = "";

    /**
     * Folder named MMEMS at the external storage root. Downloads are written into it and the list
     * is built by scanning it. It is created with mkdir only when a download is about to start.
     */
    File filepay = new File(Environment.getExternalStorageDirectory() + "/MMEMS");

    Appointment_Letter_Display_Recycler_Adapter pdfAdapter;

    LinearLayoutManager layoutManagerPDF;

    /**
     * True between onStart and onPause/onStop/onDestroy. showDialog and dismissDialog do nothing
     * while it is false.
     */
    boolean isActivityOnFront;

    /**
     * Non-null while the contextual selection bar is shown. onListItemSelect uses it to decide
     * whether to start the bar or finish it.
     */
    public ActionMode mActionMode;

    /**
     * Set in both onCreate and onStart. The action-mode and delete callbacks check it for null
     * before touching the adapter.
     */
    public static AppointmentLetterActivity instance;

    /**
     * Shared dialog: the download progress callback dismisses it, and DeleteTask replaces it with
     * its own "Deleting" dialog.
     */
    ProgressDialog progressDialog;

    /**
     * Target of the most recent download, which the open button shows. It stays null until a
     * download has been started in this activity instance.
     */
    File mediaFile;

    String pdfname, path;

    /**
     * Handle to the latest folder-scan task, kept so onStop can cancel it.
     */
    AsyncTask PDFReader;

    /**
     * Tag for every Volley request from this screen, so the pause, stop and destroy callbacks can
     * cancel any that are still pending.
     */
    String tag_string_req = "AppointmentLetterActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_letter);
        ButterKnife.bind(this);

        instance=this;
        progressDialog = new ProgressDialog(AppointmentLetterActivity.this);
        progressDialog.setCancelable(false);

        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Appointment Letter");
        }

        sharedManager=new SharedPreferenceManager(AppointmentLetterActivity.this);
        alertDialogManager=new AlertDialogManager(AppointmentLetterActivity.this);
        cd=new ConnectionDetector(AppointmentLetterActivity.this);

        download_offer_letter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission check is reached only when ConnectionDetector reports a
                // connection. Otherwise an alert is shown and no request is made.
                if(cd.isConnectingToInternet()){
                    AppointmentLetterActivityPermissionsDispatcher.getDownloadURLWithPermissionCheck(AppointmentLetterActivity.this);
                }
                else {
                    alertDialogManager.showDialog("No Internet Connection","Please enable internet and try again.",false,null,null);
                }
            }
        });

        button_open_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The PDF is handed to whichever installed app handles ACTION_VIEW for
                // application/pdf. Any exception while building the URI or starting the activity
                // is only printed.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //Temporary URI read permissions for the content in the Intent
                try {
                    Uri uri = Uri.fromFile(mediaFile);
                    intent.setDataAndType(uri, "application/pdf");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        try{
            // Lists the saved letters as soon as the layout is bound, provided storage permission
            // is held or granted.
            AppointmentLetterActivityPermissionsDispatcher.PDFAppointmentLetterWithPermissionCheck(AppointmentLetterActivity.this,AppointmentLetterActivity.this);
        }
        catch (Exception e){
            Application.showToast("Can't have permission to read storage");
        }

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        try{
            // Rescans the folder each time the screen becomes visible, so files added or removed
            // elsewhere show up again.
            AppointmentLetterActivityPermissionsDispatcher.PDFAppointmentLetterWithPermissionCheck(AppointmentLetterActivity.this,AppointmentLetterActivity.this);
        }
        catch (Exception e){
            Application.showToast("Can't have permission to read storage");
        }
        isActivityOnFront = true;
        instance=this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissal must come before the flag is cleared, because dismissDialog does nothing once
        // isActivityOnFront is false.
        dismissDialog();
        isActivityOnFront = false;
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityOnFront = false;
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void getDownloadURL(){

        showDialog();

        StringRequest jsObjRequest = new StringRequest(Request.Method.GET,"https://portal.example/API/EMSWebAPI/getDownLoadURLS",new Response.Listener<String>() {
            public void onResponse(String JSONResponse) {

                dismissDialog();

                if(JSONResponse!=null){

                    try{
                        JSONArray jsonArray=new JSONArray(JSONResponse);

                        // Only the first object of the returned array is read. An empty array ends
                        // the handler silently, with the spinner already dismissed.
                        if(jsonArray.length()!=0) {
                            JSONObject jsonObject=jsonArray.getJSONObject(0);
                            if(jsonObject.has("Error")) {
                                final String Error = jsonObject.getString("Error");
                                alertDialogManager.showDialog(getResources().getString(R.string.forget_password_otp_status), Error, false, null, null);
                            }
                            else{
                                final String result = jsonObject.getString("Res");
                                // An empty "Res" is the only case that starts a download. Any
                                // other text is shown to the user in a toast.
                                if(result.equalsIgnoreCase("")){

                                    if (!filepay.exists()) {
                                        filepay.mkdir();
                                    }

                                    // The name is the prefix, the candidate ID and the current
                                    // timestamp joined by underscores, with ".pdf" added. The scan
                                    // task later selects files by this same prefix plus the ID.
                                    pdfname="Appointment_Letter_"+sharedManager.getCandidateID()+"_"+getCurrentDate()+".pdf";
                                    mediaFile = new File(filepay, pdfname);
                                    path=mediaFile.getAbsolutePath();

                                    // Ion streams the file from the reply's "DownloadURL" straight
                                    // to the target path and advances progress_bar_download as
                                    // bytes arrive.
                                    Ion.with(AppointmentLetterActivity.this)
                                            .load(jsonObject.getString("DownloadURL")).progressBar(progress_bar_download).progress(new ProgressCallback() {
                                        @Override
                                        public void onProgress(long downloaded, long total) {
                                            // Progress callbacks hide the shared progressDialog
                                            // and set the bar's maximum to the total and its
                                            // position to the downloaded count.
                                            progressDialog.dismiss();
                                            progress_bar_download.setMax((int)total);
                                            progress_bar_download.setProgress((int) downloaded);
                                        }
                                    }).write(new File(path))
                                            .setCallback(new FutureCallback<File>() {
                                                @Override
                                                public void onCompleted(Exception e, File file) {
                                                    if (e != null) {
                                                        // If the download fails, whatever was partly written
                                                        // at the path is removed so the failed file does not
                                                        // appear in the list.
                                                        new File(path).delete();
                                                        Application.showToast("Download failed");
                                                        return;
                                                    }
                                                    Application.showToast("Download complete");
                                                    try{
                                                        // A successful download triggers a fresh folder scan
                                                        // so the new letter appears in the list.
                                                        AppointmentLetterActivityPermissionsDispatcher.PDFAppointmentLetterWithPermissionCheck(AppointmentLetterActivity.this,AppointmentLetterActivity.this);
                                                    }
                                                    catch (Exception ee){
                                                        Application.showToast("Can't have permission to read storage");
                                                    }
                                                }
                                            });

                                }
                                else{
                                    Toast.makeText(AppointmentLetterActivity.this, jsonObject.getString("Res"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                    catch (JSONException jsonException){
                        Application.showToast("Unable to process the server response.");

                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                // Volley failures close the spinner and show the text that VolleyErrorList maps
                // from the error.
                alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title),VolleyErrorList.getVolleyErrorStatus(error),false,null,null);
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("EmpID", sharedManager.getCandidateID());
                headers.put("Type", "AppointMentLetter");
                headers.put("Token", ApplicationConfiguration.GetToken());
                return headers;
            }
        };
        // Requests go on the shared application queue under tag_string_req, which is how the
        // lifecycle callbacks find them to cancel.
        Application.getInstance().addToRequestQueue(jsObjRequest,tag_string_req);
    }

    /**
     * Creates a new dialog on every call, and only while the activity is in front.
     */
    public void showDialog(){
        if(isActivityOnFront){
            pDialog = new ProgressDialog(AppointmentLetterActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    public void dismissDialog(){
        if(isActivityOnFront){
            if(pDialog!=null){
                pDialog.dismiss();
            }
        }
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showRationaleForCamera(final PermissionRequest request) {
        Application.showToast(getResources().getString(R.string.app_read_write_permission_rational));
        alertDialogManager.showDialog(getResources().getString(R.string.app_permission),getResources().getString(R.string.app_read_write_permission_rational),true,new ICustomClickListener() {
            @Override
            public void onClick() {
                request.proceed();
            }
        },new ICustomClickListener() {
            @Override
            public void onClick() {
                request.cancel();
            }
        });
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showDeniedForCamera() {
        Application.showToast(getResources().getString(R.string.app_read_write_permission_denied));
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showNeverAskForCamera() {
        alertDialogManager.showDialog(getResources().getString(R.string.app_permission),getResources().getString(R.string.app_read_write_permission_never_ask_again),true,new ICustomClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        },null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results to the generated dispatcher, which then runs the pending method
        // or one of the denied/never-ask handlers.
        AppointmentLetterActivityPermissionsDispatcher.onRequestPermissionsResult(AppointmentLetterActivity.this, requestCode,grantResults);
    }

    public String getCurrentDate(){
        Calendar calendar=Calendar.getInstance();
        // Produces day, month, four-digit year and 24-hour time down to seconds, joined by
        // underscores, so the result can sit in a file name and keeps two downloads in different
        // seconds apart.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");
        return simpleDateFormat.format(calendar.getTime());
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void PDFAppointmentLetter(Context context){
        PDFReader = new PDFReaderAppointmentLetterTask(context).execute(filepay.getAbsolutePath());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen closes any selection bar, stops a scan that is still running, and
        // drops pending network requests.
        if(mActionMode!=null){
            mActionMode.finish();
        }

        if(PDFReader!=null && !PDFReader.isCancelled()){
            PDFReader.cancel(true);
        }

        isActivityOnFront=false;
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    class PDFReaderAppointmentLetterTask extends AsyncTask<String, Void, ArrayList<PDFInfo>> {

        Context context;

        public PDFReaderAppointmentLetterTask(Context context){
            this.context=context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(isCancelled()){
                return;
            }
        }

        @Override
        protected ArrayList<PDFInfo> doInBackground(String... params) {
            ArrayList<PDFInfo> arrayListPDF = new ArrayList<PDFInfo>();
            File[] mediaFiles = new File(params[0]).listFiles();
            if (mediaFiles != null) {
                arrayListPDF.clear();
                for (File f : mediaFiles) {
                    if (f.isFile()) {
                        PDFInfo pdfInfo = new PDFInfo();
                        pdfInfo.PdfSimpleName = f.getName();
                        pdfInfo.PdfAbsolutePath = f.getAbsolutePath();
                        pdfInfo.PdfSize = f.length();
                        pdfInfo.PdfAbsoluteFile = f.getAbsoluteFile();
                        // Records the last-modified time as the display date, formatted with
                        // dashes and colons.
                        pdfInfo.PdfCreationDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(f.lastModified()));

                        // Keeps only files whose names start with the letter prefix and this
                        // candidate's ID.
                        if (pdfInfo.PdfSimpleName.startsWith("Appointment_Letter_" + sharedManager.getCandidateID())) {
                            arrayListPDF.add(pdfInfo);
                        }
                    }
                }
            }
            return arrayListPDF;
        }

        @Override
        protected void onPostExecute(final ArrayList<PDFInfo> pdfLists){
            super.onPostExecute(pdfLists);
            // A new adapter and layout manager are installed on every scan, so any earlier row
            // selection is dropped.
            pdfAdapter = new Appointment_Letter_Display_Recycler_Adapter(this.context,pdfLists);
            recycler_view_appointment_letter.setAdapter(pdfAdapter);
            layoutManagerPDF=new LinearLayoutManager(this.context);
            recycler_view_appointment_letter.setLayoutManager(layoutManagerPDF);
            pdfAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Toggles one row and then reconciles the action bar with the selection count. The first
     * selected row starts the bar, the last deselected row finishes it, and the title shows the
     * count, for example "2 selected".
     */
    public void onListItemSelect(int position, final ArrayList<PDFInfo> pdfLists) {
        pdfAdapter.toggleSelection(position);
        boolean hasCheckedItems = pdfAdapter.getSelectedCount() > 0;

        if (hasCheckedItems && mActionMode == null) {
            // there are some selected items, start the actionMode
            mActionMode = startSupportActionMode(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    mode.getMenuInflater().inflate(R.menu.contextual_menu, menu);
                    return true;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    // On API levels below 11 the delete item stays in the overflow menu; on newer
                    // levels it is always shown in the bar itself.
                    if (Build.VERSION.SDK_INT < 11) {
                        MenuItemCompat.setShowAsAction(menu.findItem(R.id.action_delete), MenuItemCompat.SHOW_AS_ACTION_NEVER);
                    }
                    else {
                        menu.findItem(R.id.action_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    }
                    return true;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.action_delete:
                            // Delete goes through the permission check first, and the list passed
                            // on is the one this row selection came from.
                            AppointmentLetterActivityPermissionsDispatcher.deleteAppointmentPdfWithPermissionWithPermissionCheck(AppointmentLetterActivity.this,pdfLists);
                            break;
                        default:
                            break;
                    }
                    return false;
                }

                // Runs however the bar ends, whether by back, by finish or after a delete. It
                // clears the adapter's selection and nulls mActionMode so the next selection
                // starts a fresh bar.
                @Override
                public void onDestroyActionMode(ActionMode mode) {
                    // remove selection
                    if(AppointmentLetterActivity.instance!=null)
                    {
                        pdfAdapter.removeSelection();
                        setNullToActionMode();
                    }
                }
            });
        } else if (!hasCheckedItems && mActionMode != null) {
            // there no selected items, finish the actionMode
            mActionMode.finish();
        }

        if (mActionMode != null) {
            mActionMode.setTitle(String.valueOf(pdfAdapter.getSelectedCount()) + " selected");
        }

    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void deleteAppointmentPdfWithPermission(final ArrayList<PDFInfo> pdfLists){
        if(AppointmentLetterActivity.instance!=null) {
            alertDialogManager.showDialog("Delete file(s)", "Do you really want to delete the file(s)?", true, new ICustomClickListener() {
                @Override
                public void onClick() {
                    deleteAppointmentPDFS(pdfLists,AppointmentLetterActivity.this);
                }
            }, null);
        }
    }

    public void setNullToActionMode() {
        if (mActionMode != null) {
            mActionMode = null;
        }
    }

    /** Deletes all selected rows. */
    public String deleteRows(ArrayList<PDFInfo> pdfLists) {
        SparseBooleanArray selected = pdfAdapter.getSelectedIds();
        String message=null;
        for (int i = (selected.size() - 1); i >= 0; i--) {
            if (selected.valueAt(i)) {

                File fdelete =new File(pdfLists.get(selected.keyAt(i)).PdfAbsolutePath);

                if (fdelete.exists()) {
                    if (fdelete.isFile()) {
                        if(!fdelete.delete()){
                            message="Unable to delete the file.";
                        }
                        else
                        {
                            message="Deleted successfully.";
                        }
                    }
                }

                // keyAt returns an int, so this removes by position, not by object. The row is
                // removed even if its file was missing or could not be deleted.
                pdfLists.remove(selected.keyAt(i)); //Remove selected items following the ids
            }
        }

        return message;
    }


    /**
     * The deletion runs on a background task so file I/O stays off the UI thread.
     */
    public void deleteAppointmentPDFS(ArrayList<PDFInfo> pdfLists,Context context){
        DeleteTask deleteTask=new DeleteTask(context);
        deleteTask.execute(pdfLists);
    }

    /**
     * Works on a copy of the list in the background and copies the survivors back into the
     * caller's list on the UI thread, so the adapter's data changes only on the main thread.
     */
    class DeleteTask extends AsyncTask<ArrayList<PDFInfo>, Void, String>{

        Context context;
        ArrayList<PDFInfo> pdfLists, remaining;

        public DeleteTask(Context context){
            this.context=context;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Deleting, Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(ArrayList<PDFInfo>... params) {
            pdfLists = params[0];
            // The copy is what deleteRows trims. The original list, which the adapter holds, is
            // left alone until onPostExecute.
            remaining = new ArrayList<>(pdfLists);
            return deleteRows(remaining);
        }

        @Override
        protected void onPostExecute(String message) {
            super.onPostExecute(message);
            progressDialog.dismiss();
            // Replaces the original list's contents in place, so every holder of that list
            // reference sees the remaining rows.
            pdfLists.clear();
            pdfLists.addAll(remaining);

            // The adapter is refreshed and the selection bar closed only when a message came back.
            // When no selected file existed on disk, the list is still trimmed but neither step
            // runs.
            if(message!=null){
                Application.showToast(message);
                pdfAdapter.notifyDataSetChanged();
                if(mActionMode!=null){
                    mActionMode.finish();
                }
            }
        }

    }

}
