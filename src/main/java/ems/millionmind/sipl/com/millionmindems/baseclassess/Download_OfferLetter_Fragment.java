/*
 * Lists, downloads, opens and deletes offer-letter PDFs kept in an MMEMS folder on external
 * storage. A download first asks a stored procedure for a URL using the stored candidate ID, then
 * Ion writes the file into that folder under a name stamped with the current time. A background
 * scan then rebuilds the RecyclerView from files in the folder whose names start with
 * Offer_Letter_ plus the candidate ID. Selecting rows opens a contextual action mode whose delete
 * action removes both the files and their rows. Each storage-touching step runs through the
 * generated PermissionsDispatcher class, which calls the annotated method only once
 * WRITE_EXTERNAL_STORAGE is granted.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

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
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;

import ems.millionmind.sipl.com.millionmindems.Adapter.Offer_Letter_Display_Recycler_Adapter;
import ems.millionmind.sipl.com.millionmindems.Properties.PDFInfo;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.ConnectionDetector;
import ems.millionmind.sipl.com.millionmindems.helpers.ICustomClickListener;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;
import ems.millionmind.sipl.com.millionmindems.webservices.ServiceRequestResponse;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONArray;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class Download_OfferLetter_Fragment extends Fragment {
    /**
     * Set in onStart and onCreateView and cleared in onDetach; the action-mode and delete
     * callbacks do nothing while it is null.
     */
    public static Download_OfferLetter_Fragment instance;
    @BindView(R.id.download_offer_letter)
    AppCompatButton download_offer_letter;
    @BindView(R.id.recycler_view_offer_letter)
    RecyclerView recycler_view_offer_letter;
    @BindView(R.id.progress_bar_download)
    MaterialProgressBar progress_bar_download;
    SharedPreferenceManager sharedManager;

    ProgressDialog progressDialog;

    /**
     * Non-null only while the contextual selection bar is showing; onListItemSelect creates it on
     * the first selection and onDestroyActionMode resets it through setNullToActionMode.
     */
    public ActionMode mActionMode;
    AlertDialogManager alertDialogManager;
    ConnectionDetector cd;
    String JSONResponse = "";
    /**
     * Used both as the download target folder and as the folder the reader task scans, so each
     * downloaded file shows up in the list.
     */
    File filepay = new File(Environment.getExternalStorageDirectory() + "/MMEMS");

    /**
     * Assigned only when a download response is accepted; the open button passes this file to a
     * PDF viewer.
     */
    File mediaFile;
    String pdfname;
    String path;
    @BindView(R.id.button_open_pdf)
    Button button_open_pdf;
    /**
     * Keeps the most recent scan task so onStop can cancel it.
     */
    AsyncTask PDFReader;

    LinearLayoutManager layoutManagerPDF;
    /**
     * Built by the reader task's onPostExecute and replaced on every scan; onListItemSelect and
     * deleteRows need a scan to have finished first.
     */
    Offer_Letter_Display_Recycler_Adapter pdfAdapter;


    /**
     * Rescans the folder each time the fragment starts, so files added or removed elsewhere
     * appear; a failure while asking for permission only shows a toast.
     */
    @Override
    public void onStart() {
        super.onStart();
        instance = this;
        try {
            Download_OfferLetter_FragmentPermissionsDispatcher.PDFReaderOfferLetterWithPermissionCheck
                    (Download_OfferLetter_Fragment.this, this.getActivity());
        } catch (Exception exc) {
            Application.showToast("Can't have permission to read storage.");
        }
    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static Download_OfferLetter_Fragment newInstance(String param1, String param2) {
        Download_OfferLetter_Fragment fragment = new Download_OfferLetter_Fragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    public Download_OfferLetter_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_download_offer_letter, container, false);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        instance = Download_OfferLetter_Fragment.this;
        // The dialog cannot be cancelled, so it stays up until the URL request, a download
        // progress event or an error dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        // The dashboard activity may be absent; when present, the logout item is hidden and the
        // toolbar title set, and any failure is only printed.
        final Employee_DashBoard_Activity activity = Employee_DashBoard_Activity.getInstance();
        if (activity != null) {
            try {
                activity.action_logout.setVisible(false);
                activity.toolbar.setTitle("Offer Letter");
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }

        sharedManager = new SharedPreferenceManager(getActivity());
        alertDialogManager = new AlertDialogManager(getActivity());
        cd = new ConnectionDetector(getActivity());

        // Hands the last downloaded file to any app that views application/pdf; if startActivity
        // throws, for example when no viewer is installed, the error is only printed.
        button_open_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(Uri.fromFile(mediaFile), "application/pdf");
                try {
                    startActivity(intent);
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
        });

        // Scans the folder as soon as the view exists so the list fills before the user acts.
        try {
            Download_OfferLetter_FragmentPermissionsDispatcher.PDFReaderOfferLetterWithPermissionCheck
                    (Download_OfferLetter_Fragment.this, this.getActivity());
        } catch (Exception exc) {
            Application.showToast("Can't have permission to read storage.");
        }
        return view;
    }

    /**
     * A connection is checked before anything else; with one, the dispatcher asks for storage
     * permission and then runs getDownloadURL, and any exception along the way shows the
     * offer-letter dialog.
     */
    @OnClick(R.id.download_offer_letter)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.download_offer_letter:
                try {
                    if (cd.isConnectingToInternet()) {
                        Download_OfferLetter_FragmentPermissionsDispatcher.getDownloadURLWithPermissionCheck(
                                Download_OfferLetter_Fragment.this);
                    } else {
                        alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title),
                                getResources().getString(R.string.internet_connection_error), false, null, null);
                    }
                } catch (Exception exc) {
                    alertDialogManager.showDialog(getResources().getString(R.string.offer_letter_title),
                            getResources().getString(R.string.offer_letter_message), false, null, null);
                }
                break;
        }
    }

    public void onButtonPressed(Uri uri) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared before inflating, so items from other screens do not pile up;
        // logout, save and search are then hidden.
        menu.clear();
        inflater.inflate(R.menu.employee__dash_board, menu);
        menu.findItem(R.id.action_logout).setVisible(false);
        menu.findItem(R.id.action_Save).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the static reference only if it still points here, so a newer instance that
        // already replaced it keeps its reference.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Runs the request and the download in three stages. The background step calls the stored
     * procedure with the candidate ID and type OfferLetter. onPostExecute reads the first object
     * of the returned JSON array: an empty Res means DownloadURL holds the file URL, while any
     * other Res text is shown to the user as the reason.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void getDownloadURL() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                progressDialog.setMessage("Wait...");
                progressDialog.show();
                // Hides the open button until the new file has finished downloading, so it never
                // opens a half-written file.
                button_open_pdf.setVisibility(View.GONE);
            }

            @Override
            protected String doInBackground(Void... params) {
                return ServiceRequestResponse.getJSONString("SP_Android_Download_Document_EMS",
                        new String[]{"@EmpID", "@Type"}, new String[]{sharedManager.getCandidateID(), "OfferLetter"}, null, null);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                try {
                    if (s != null && !s.equals("")) {
                        // A response containing Error only closes the dialog and shows no message.
                        if (!s.contains("Error")) {
                            JSONObject jsonObject = new JSONArray(s).getJSONObject(0);
                            if (jsonObject.getString("Res").equalsIgnoreCase("")) {
                                if (!filepay.exists()) {
                                    filepay.mkdir();
                                }

                                // The name has the form
                                // Offer_Letter_<candidateID>_dd_MM_yyyy_HH_mm_ss.pdf, so downloads
                                // made in different seconds never overwrite each other, and the
                                // reader task's prefix check matches the new file.
                                pdfname = "Offer_Letter_" + sharedManager.getCandidateID() + "_" + getCurrentDate() + ".pdf";
                                mediaFile = new File(filepay, pdfname);
                                path = mediaFile.getAbsolutePath();
                                // Ion streams the URL straight into the file at path and drives
                                // progress_bar_download as bytes arrive.
                                Ion.with(getActivity()).load(jsonObject.getString("DownloadURL"))
                                        .progressBar(progress_bar_download)
                                        .progress(new ProgressCallback() {
                                            @Override
                                            public void onProgress(long downloaded, long total) {
                                                // The first progress event closes the wait dialog,
                                                // so from then on the progress bar alone shows the
                                                // download.
                                                progressDialog.dismiss();
                                                // Both max and progress are set in bytes, so the bar
                                                // fills in proportion to the bytes received.
                                                progress_bar_download.setMax((int) total);
                                                progress_bar_download.setProgress((int) downloaded);
                                            }
                                        })
                                        .write(new File(path))
                                        .setCallback(new FutureCallback<File>() {
                                            @Override
                                            public void onCompleted(Exception e, File file) {
                                                // On failure the open button stays hidden; on
                                                // success it is shown and the folder is rescanned so
                                                // the new file appears in the list.
                                                progressDialog.dismiss();
                                                if (e != null) {
                                                    Application.showToast("Unable to download the offer letter.");
                                                    return;
                                                }
                                                Application.showToast("Download complete");
                                                button_open_pdf.setVisibility(View.VISIBLE);
                                                try {
                                                    Download_OfferLetter_FragmentPermissionsDispatcher.PDFReaderOfferLetterWithPermissionCheck(
                                                            Download_OfferLetter_Fragment.this, Download_OfferLetter_Fragment.this.getActivity());
                                                } catch (Exception exc) {
                                                    Application.showToast("Can't have permission to read storage.");
                                                }
                                            }
                                        });
                            } else {
                                progressDialog.dismiss();
                                Application.showToast(jsonObject.getString("Res"));
                            }
                        } else {
                            progressDialog.dismiss();
                        }
                    } else {
                        progressDialog.dismiss();
                        Application.showToast("Unable to download the offer letter.");
                    }
                } catch (Exception exc) {
                    progressDialog.dismiss();
                    Application.showToast("Unable to download the offer letter.");
                    Log.d("", "");
                }
            }
        }.execute();
    }

    /**
     * Shows the reason for the storage permission; OK calls proceed, which asks the system again,
     * and the second button calls cancel, which ends the request without asking.
     */
    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showRationaleForCamera(final PermissionRequest request) {
        Application.showToast(getResources().getString(R.string.app_read_write_permission_rational));
        alertDialogManager.showDialog(getResources().getString(R.string.app_permission),
                getResources().getString(R.string.app_read_write_permission_rational),
                true, new ICustomClickListener() {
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
     * Runs when the user refuses the system prompt; the pending action is dropped.
     */
    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showDeniedForCamera() {
        Application.showToast(getResources().getString(R.string.app_read_write_permission_denied));
    }

    /**
     * Once the system will no longer prompt, the only way to grant access is the app details
     * settings page, which OK opens for this package.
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
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(),
                                null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher, which runs the waiting annotated method on a
        // grant or calls the denied or never-ask handler otherwise.
        Download_OfferLetter_FragmentPermissionsDispatcher.onRequestPermissionsResult(
                Download_OfferLetter_Fragment.this, requestCode, grantResults);
    }

    /**
     * The pattern contains no slashes or colons, so its result can go straight into a file name.
     */
    public String getCurrentDate() {
        Calendar cal = Calendar.getInstance();
        // HH is the 24-hour clock, so 2:05:09 AM and 2:05:09 PM format as 02_05_09 and 14_05_09
        // in the file name.
        SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");
        return sdf.format(cal.getTime());
    }


    /**
     * The folder path goes to a background task, which keeps file I/O off the UI thread; the task
     * is stored so onStop can cancel it.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void PDFReaderOfferLetter(Context context) {
        String[] path = new String[]{this.filepay.getAbsolutePath()};
        PDFReader = new PDFReaderOfferLetterTask(context).execute(path);
    }

    /**
     * Toggles the row at position, then keeps the action mode in step with the selection count: it
     * starts on the first selected row and finishes when the count drops to zero. With two rows
     * selected the title reads 2 selected.
     */
    public void onListItemSelect(int position, final ArrayList<PDFInfo> pdfLists) {
        pdfAdapter.toggleSelection(position);
        boolean hasCheckedItems = pdfAdapter.getSelectedCount() > 0;
        if (hasCheckedItems && mActionMode == null) {
            // there are some selected items, start the actionMode
            mActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    mode.getMenuInflater()
                            .inflate(R.menu.contextual_menu, menu);
                    return true;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    // Before Honeycomb the compat helper sets delete to stay in the overflow;
                    // later versions show it on the bar.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                        MenuItemCompat.setShowAsAction(menu.findItem(R.id.action_delete),
                                MenuItem.SHOW_AS_ACTION_NEVER);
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
                            // Deleting touches storage, so it goes through the dispatcher and then
                            // the confirmation dialog in deleteOfferPdfWithPermission.
                            Download_OfferLetter_FragmentPermissionsDispatcher.deleteOfferPdfWithPermissionWithPermissionCheck(
                                    Download_OfferLetter_Fragment.this, pdfLists);
                            break;
                        default:
                            break;
                    }
                    return false;
                }

                // Clears the adapter's selection and resets mActionMode, so the next selected row
                // opens a new action mode; skipped once the fragment has detached.
                @Override
                public void onDestroyActionMode(ActionMode mode) {
                    if (Download_OfferLetter_Fragment.instance != null) {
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

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void deleteOfferPdfWithPermission(final ArrayList<PDFInfo> pdfLists) {
        // Does nothing after detach, since the dialog needs a live fragment.
        if (Download_OfferLetter_Fragment.instance != null) {
            alertDialogManager.showDialog("Delete file(s)", "Do you really want to delete the file(s)?", true,
                    new ICustomClickListener() {
                        @Override
                        public void onClick() {
                            deleteOfferPDFS(pdfLists, getActivity());
                        }
                    }, null);
        }
    }

    public void setNullToActionMode() {
        if (mActionMode != null) {
            mActionMode = null;
        }
    }

    /**
     * Walks the selected positions from highest to lowest and removes them by index. With rows 1
     * and 3 selected, row 3 goes first, so index 1 still names the right entry; going upward would
     * shift row 3 to index 2. A row is removed even when its file is already gone. The returned
     * message reflects the last file actually tried, and is null if none existed.
     */
    public String deleteRows(ArrayList<PDFInfo> pdfLists) {
        SparseBooleanArray selected = pdfAdapter.getSelectedIds();
        String toast = null;

        for (int i = (selected.size() - 1); i >= 0; i--) {
            if (selected.valueAt(i)) {
                File file = new File(pdfLists.get(selected.keyAt(i)).PdfAbsolutePath);
                if (file.exists() && file.isFile()) {
                    boolean isFileDeleted = file.delete();
                    toast = isFileDeleted ? "Deleted successfully." : "Unable to delete the file.";
                }
                pdfLists.remove(selected.keyAt(i));
            }
        }
        return toast;
    }

    /**
     * Deletion runs in a background task; the list passed in is updated only when that task
     * finishes.
     */
    public void deleteOfferPDFS(ArrayList<PDFInfo> pdfLists, Context context) {
        DeleteTask deleteTask = new DeleteTask(context);
        deleteTask.execute(pdfLists);
    }

    /**
     * Deletes the selected files off the UI thread, then copies the surviving entries back into
     * the caller's list.
     */
    class DeleteTask extends AsyncTask<ArrayList<PDFInfo>, Void, String> {

        Context context;
        ArrayList<PDFInfo> pdfLists, remaining;

        public DeleteTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            // Replaces the shared dialog with one bound to this context, so the download dialog
            // and this one are never the same object.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Deleting, Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(ArrayList<PDFInfo>... params) {
            pdfLists = params[0];
            // Runs on the background thread on a copy of the list, which the adapter also reads;
            // the copy is put back on the UI thread.
            remaining = new ArrayList<>(pdfLists);
            String toast = deleteRows(remaining);
            return toast;
        }

        @Override
        protected void onPostExecute(String toast) {
            super.onPostExecute(toast);
            progressDialog.dismiss();
            // Writes the remaining entries back into the list that was passed in.
            pdfLists.clear();
            pdfLists.addAll(remaining);
            // The adapter is refreshed and the action mode finished only when at least one
            // existing file was tried; otherwise the selection stays on screen.
            if (toast != null) {
                Application.showToast(toast);
                pdfAdapter.notifyDataSetChanged();
                if (mActionMode != null)
                    mActionMode.finish();
            }
        }
    }


    /**
     * Scans one folder and keeps only files whose names start with Offer_Letter_ plus the current
     * candidate ID, so files of other candidates in the same folder are not listed.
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
        protected ArrayList<PDFInfo> doInBackground(String... strings) {
            ArrayList<PDFInfo> pdfLists = new ArrayList<>();
            String path = strings[0];
            // listFiles returns null when the folder is missing or cannot be read, and the task
            // then returns an empty list.
            File fileList[] = new File(path).listFiles();
            if (fileList != null) {
                pdfLists.clear();
                for (File file : fileList) {
                    if (file.isFile()) {
                        PDFInfo pdfInfo = new PDFInfo();
                        pdfInfo.PdfSimpleName = file.getName();
                        pdfInfo.PdfAbsolutePath = file.getAbsolutePath();
                        pdfInfo.PdfSize = file.length();
                        pdfInfo.PdfAbsoluteFile = file.getAbsoluteFile();
                        Date lastModified = new Date(file.lastModified());
                        // hh is the 12-hour clock and the pattern has no AM/PM marker, so a file
                        // changed at 14:05:09 shows 02:05:09.
                        pdfInfo.PdfCreationDate = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss").format(lastModified);
                        if (pdfInfo.PdfSimpleName.startsWith("Offer_Letter_" + sharedManager.getCandidateID())) {
                            pdfLists.add(pdfInfo);
                        }
                    }
                }
            }
            return pdfLists;
        }

        @Override
        protected void onPostExecute(ArrayList<PDFInfo> pdfLists) {
            super.onPostExecute(pdfLists);
            // A new adapter is set on every scan, so any selection held by the previous adapter is
            // dropped.
            pdfAdapter = new Offer_Letter_Display_Recycler_Adapter(this.context, pdfLists);
            recycler_view_offer_letter.setAdapter(pdfAdapter);
            layoutManagerPDF = new LinearLayoutManager(context);
            recycler_view_offer_letter.setLayoutManager(layoutManagerPDF);
            pdfAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Leaving the screen closes the selection bar and cancels a scan still running, so its
     * onPostExecute never touches views of a stopped fragment.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mActionMode != null) {
            mActionMode.finish();
        }
        // the reader task is never started when storage permission is denied
        if (PDFReader != null && !PDFReader.isCancelled()) {
            PDFReader.cancel(true);
        }
    }

}
