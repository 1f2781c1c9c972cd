/*
 * Lets an employee download their appointment letter PDF into an MMEMS folder on external storage,
 * list the saved copies, open the latest one and delete selected ones. The download button checks
 * connectivity and storage permission, then a background task asks a stored procedure for a
 * download URL, and Ion writes the PDF under a timestamped name. On view creation, on each start
 * and after each finished download, a listing task scans the folder for this candidate's files and
 * builds a new recycler adapter. Calls to onListItemSelect toggle rows in that adapter and open a
 * contextual action mode whose delete item confirms, then runs a task that deletes the files and
 * trims the list. pdfAdapter, mActionMode, progressDialog and mediaFile are shared fields across
 * these steps, and pdfAdapter must have been set by the listing task before selection or deletion
 * works.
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

import ems.millionmind.sipl.com.millionmindems.Adapter.Appointment_Letter_Display_Recycler_Adapter;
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
public class Appointment_Letter_Fragment extends Fragment {


    public Appointment_Letter_Fragment() {
        // Required empty public constructor
    }

    /**
     * Static handle set in onStart and onCreateView. The action mode's destroy callback and the
     * delete confirmation check it for null before touching the adapter.
     */
    public static Appointment_Letter_Fragment instance;
    /**
     * path and pdfname are rebuilt on every successful URL lookup and name the file the current
     * download writes to.
     */
    String JSONResponse = "", path, pdfname;
    ProgressDialog progressDialog;
    AlertDialogManager alertDialogManager;
    ConnectionDetector cd;
    SharedPreferenceManager sharedManager;
    /**
     * The letter written by the most recent download in this fragment. The open button passes it
     * to the PDF viewer.
     */
    File mediaFile;
    /**
     * The single folder used both for writing downloads and for the listing scan. It is computed
     * once, when the fragment is constructed.
     */
    File filepay = new File(Environment.getExternalStorageDirectory() + "/" + "MMEMS");
    @BindView(R.id.recycler_view_appointment_letter)
    RecyclerView recycler_view_appointment_letter;
    @BindView(R.id.button_open_pdf)
    Button button_open_pdf;
    @BindView(R.id.progress_bar_download)
    MaterialProgressBar progress_bar_download;
    @BindView(R.id.download_offer_letter)
    AppCompatButton download_offer_letter;


    LinearLayoutManager layoutManagerPDF;
    Appointment_Letter_Display_Recycler_Adapter pdfAdapter;
    /**
     * Holds the running listing task so onStop can cancel it.
     */
    AsyncTask PDFReader;
    /**
     * Non-null while the contextual selection bar is shown. It goes back to null only through
     * onDestroyActionMode, which lets onListItemSelect start a new mode later.
     */
    public ActionMode mActionMode;

    /**
     * Returns a new fragment with an empty arguments bundle attached.
     */
    public static Appointment_Letter_Fragment newInstance(String param1, String param2) {
        Appointment_Letter_Fragment fragment = new Appointment_Letter_Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rescans the folder each time the fragment starts, replacing the adapter. A failure in
        // the permission wrapper only shows a toast.
        try {
            Appointment_Letter_FragmentPermissionsDispatcher.PDFAppointmentLetterWithPermissionCheck(this, getActivity());
        } catch (Exception e) {
            Application.showToast("Can't have permission to read storage");
        }

        instance = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_download_appointment_letter, container, false);
        // Binding must come before any use of the annotated views below, since they are null until
        // ButterKnife fills them.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        instance = this;
        // Non-cancelable dialog shared by the download flow. DeleteTask later replaces this field
        // with its own dialog.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        // Hides the dashboard's search and logout items and retitles its toolbar. Any exception
        // here is only logged, so the fragment still finishes setting up.
        if (null != Employee_DashBoard_Activity.getInstance()) {
            Employee_DashBoard_Activity taskFragment = Employee_DashBoard_Activity.getInstance();
            try {
                taskFragment.action_search.setVisible(false);
                taskFragment.action_logout.setVisible(false);
                taskFragment.toolbar.setTitle("Appointment Letter");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sharedManager = new SharedPreferenceManager(getActivity());
        alertDialogManager = new AlertDialogManager(getActivity());
        cd = new ConnectionDetector(getActivity());


        // Opens the downloaded PDF in an external viewer
        button_open_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_VIEW);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setDataAndType(Uri.fromFile(mediaFile), "application/pdf");
                try {
                    startActivity(shareIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // First scan of the folder. On first display onStart runs right after this, so the listing
        // task runs twice and the second adapter replaces the first.
        try {
            Appointment_Letter_FragmentPermissionsDispatcher.PDFAppointmentLetterWithPermissionCheck(this, getActivity());
        } catch (Exception e) {
            Application.showToast("Can't have permission to read storage");
        }

        return view;
    }

    /**
     * Download handler bound by ButterKnife. With no connection it shows the connection error
     * dialog instead of starting the permission check.
     */
    @OnClick(R.id.download_offer_letter)
    public void onClick(View view) {
        if (view.getId() == R.id.download_offer_letter) {
            try {
                if (cd.isConnectingToInternet()) {
                    Appointment_Letter_FragmentPermissionsDispatcher.getDownloadURLWithPermissionCheck(this);
                } else {
                    alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title), getResources().getString(R.string.internet_connection_error), false, null, null);
                }
            } catch (Exception e) {
                // Any exception thrown while checking the connection or requesting permission ends
                // in the offer-letter dialog.
                alertDialogManager.showDialog(getResources().getString(R.string.offer_letter_title), getResources().getString(R.string.offer_letter_message), false, null, null);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first stops items from the activity's own menu from appearing twice. Logout,
        // save and search are then hidden for this screen.
        menu.clear();
        inflater.inflate(R.menu.employee__dash_board, menu);
        // Set Visibility Of Menu Items
        menu.findItem(R.id.action_logout).setVisible(false);
        menu.findItem(R.id.action_Save).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Two-stage download. A background call fetches the URL, then Ion streams the file. Reached
     * only through the dispatcher once storage permission is held.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void getDownloadURL() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                progressDialog.setMessage("Wait...");
                progressDialog.show();
                // The open button stays hidden until this download finishes successfully.
                button_open_pdf.setVisibility(View.GONE);
            }

            @Override
            protected String doInBackground(Void... voids) {
                // Names and values pair by position: @EmpID gets the stored candidate ID and @Type
                // selects the appointment letter document.
                String[] params = {"@EmpID", "@Type"},
                        values = {sharedManager.getCandidateID(), "AppointMentLetter"};

                return ServiceRequestResponse.getJSONString("SP_Android_Download_Document_EMS", params, values, null, null);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                try {
                    // A null or empty reply skips every branch. A reply containing "Error" only
                    // dismisses the dialog. Otherwise the first object of the JSON array decides
                    // the outcome.
                    if (s != null && !s.equals("")) {
                        if (!s.contains("Error")) {
                            JSONArray jsonArray = new JSONArray(s);
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            // An empty Res field means success and DownloadURL holds the file
                            // location. Any other Res text is shown to the user as a toast.
                            if (jsonObject.getString("Res").equalsIgnoreCase("")) {
                                // mkdir creates only the last path segment, which is enough here
                                // because the parent is the external storage root.
                                if (!filepay.exists()) {
                                    filepay.mkdir();
                                }
                                // The timestamp keeps repeated downloads from overwriting each
                                // other. Names look like
                                // Appointment_Letter_<candidateId>_dd_MM_yyyy_HH_mm_ss.pdf, and
                                // the listing task later matches on this prefix.
                                pdfname = "Appointment_Letter_" + sharedManager.getCandidateID() + "_" + getCurrentDate() + ".pdf";
                                mediaFile = new File(filepay, pdfname);
                                path = mediaFile.getAbsolutePath();
                                // Ion writes straight to path and drives progress_bar_download.
                                // Progress and completion callbacks arrive on the UI thread, so
                                // views are touched directly.
                                Ion.with(getActivity()).load(jsonObject.getString("DownloadURL")).progressBar(progress_bar_download).progress(new ProgressCallback() {
                                    @Override
                                    public void onProgress(long downloaded, long total) {
                                        // The modal "Wait..." dialog is dismissed at the first
                                        // progress tick so the inline progress bar takes over.
                                        // Later ticks just dismiss it again.
                                        progressDialog.dismiss();
                                        // Max is reset on every tick because the total size is
                                        // only known from the callback. Both counts are cast to
                                        // int.
                                        progress_bar_download.setMax((int) total);
                                        progress_bar_download.setProgress((int) downloaded);
                                    }
                                }).write(new File(path)).setCallback(new FutureCallback<File>() {
                                    @Override
                                    public void onCompleted(Exception e, File file) {
                                        // A non-null exception means the write failed: a toast is
                                        // shown and the open button stays hidden.
                                        progressDialog.dismiss();
                                        if (e != null) {
                                            Application.showToast("Download failed");
                                            return;
                                        }
                                        button_open_pdf.setVisibility(View.VISIBLE);
                                        Application.showToast("Download complete");
                                        try {
                                            // Rescans the folder so the new file shows up in the
                                            // list.
                                            Appointment_Letter_FragmentPermissionsDispatcher.PDFAppointmentLetterWithPermissionCheck(Appointment_Letter_Fragment.this, getActivity());
                                        } catch (Exception e2) {
                                            Application.showToast("Can't have permission to read storage");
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
                    }
                } catch (Exception e) {
                    Log.d("", "");
                    // A malformed reply, such as a missing key or an empty array, lands here,
                    // dismisses the dialog and reports that the download failed.
                    progressDialog.dismiss();
                    Application.showToast("Unable to download the letter");
                }
            }
        }.execute();
    }

    /**
     * Shown when the system wants an explanation first. Confirming calls proceed(), which
     * re-issues the permission request. Dismissing calls cancel().
     */
    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showRationaleForCamera(final PermissionRequest request) {
        Application.showToast(getResources().getString(R.string.app_read_write_permission_rational));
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
     * Called after the user denies the storage request. It only shows a toast, so the annotated
     * method does not run.
     */
    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showDeniedForCamera() {
        Application.showToast(getResources().getString(R.string.app_read_write_permission_denied));
    }

    /**
     * After the user chooses never to be asked again, the only way forward is the app's system
     * settings page, which the positive button opens.
     */
    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showNeverAskForCamera() {

        alertDialogManager.showDialog(getResources().getString(R.string.app_permission), getResources().getString(R.string.app_read_write_permission_never_ask_again), true, new ICustomClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package: Uri of this app so the settings screen opens on its own details page.
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can run the pending @NeedsPermission method or the
        // denied or never-ask handler.
        Appointment_Letter_FragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * HH is the 24-hour field, so morning and afternoon times give different digits.
     */
    public String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        // Underscores replace the usual slashes and colons, so the stamp is a valid file name.
        // Each field is zero-padded, for example 09 rather than 9.
        SimpleDateFormat createDate = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");
        return createDate.format(c.getTime());
    }


    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void PDFAppointmentLetter(Context context) {
        // The listing task receives the folder path as its only parameter.
        String[] params = {filepay.getAbsolutePath()};
        PDFReader = new PDFReaderAppointmentLetterTask(context).execute(params);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ending the action mode runs its destroy callback, which clears the adapter's selection
        // and resets mActionMode.
        if (mActionMode != null) {
            mActionMode.finish();
        }
        // cancel(true) also interrupts the background scan if it is running.
        if (PDFReader != null && !PDFReader.isCancelled()) {
            PDFReader.cancel(true);
        }
    }

    /**
     * Selection driver. It toggles one row, then starts, retitles or ends the action mode
     * according to how many rows are now selected.
     */
    public void onListItemSelect(int position, final ArrayList<PDFInfo> pdfLists) {
        pdfAdapter.toggleSelection(position);// Toggle the selection
        boolean hasCheckedItems = pdfAdapter.getSelectedCount() > 0;
        // The first selected row starts the mode. Clearing the last selected row finishes it, and
        // the title then shows the current count.
        if (hasCheckedItems && mActionMode == null) {
            // there are some selected items, start the actionMode
            mActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    final MenuInflater inflater = mode.getMenuInflater();
                    inflater.inflate(R.menu.contextual_menu, menu);
                    return true;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    // Below Honeycomb the compat helper is used and delete goes into the overflow.
                    // Newer versions pin the delete action to the bar.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                        MenuItemCompat.setShowAsAction(menu.findItem(R.id.action_delete), MenuItemCompat.SHOW_AS_ACTION_NEVER);
                    } else {
                        menu.findItem(R.id.action_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    }

                    return true;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    if (item.getItemId() == R.id.action_delete) {
                        // Deleting is routed through the permission wrapper. The pdfLists captured
                        // when the mode started is the list that gets trimmed.
                        Appointment_Letter_FragmentPermissionsDispatcher.deleteAppointmentPdfWithPermissionWithPermissionCheck(Appointment_Letter_Fragment.this, pdfLists);
                    }
                    // Returning false leaves the mode open. It is finished after deletion, in
                    // DeleteTask.
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                    // Runs for every way the mode ends, including back press and finish() calls.
                    if (instance != null) {
                        pdfAdapter.removeSelection(); // remove selection
                        setNullToActionMode();
                    }
                }
            });
        } else if (!hasCheckedItems && mActionMode != null) {
            // there no selected items, finish the actionMode
            mActionMode.finish();
        }
        if (mActionMode != null) {
            // For example, with three rows selected the title reads "3 selected".
            mActionMode.setTitle(String.valueOf(pdfAdapter.getSelectedCount()) + " selected");
        }

    }

    /**
     * Asks for confirmation first. Only the positive button starts the deletion.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void deleteAppointmentPdfWithPermission(final ArrayList<PDFInfo> pdfLists) {
        if (instance != null) {
            alertDialogManager.showDialog("Delete file(s)", "Do you really want to delete the file(s)?", true, new ICustomClickListener() {
                @Override
                public void onClick() {
                    deleteAppointmentPDFS(pdfLists, getActivity());
                }
            }, null);
        }

    }

    public void deleteAppointmentPDFS(ArrayList<PDFInfo> pdfLists, Context context) {
        new DeleteTask(context).execute(pdfLists);

    }

    public void onButtonPressed(Uri uri) {
    }

    /**
     * Deletes the selected files off the UI thread, then updates the shared list and the adapter.
     */
    class DeleteTask extends AsyncTask<ArrayList<PDFInfo>, Void, String> {
        Context context;
        ArrayList<PDFInfo> pdfLists, remaining;

        public DeleteTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            // Builds a fresh dialog on the task's context and stores it in the shared
            // progressDialog field.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Deleting, Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(ArrayList<PDFInfo>... params) {
            pdfLists = params[0];
            // deleteRows works on a copy. The list passed in is only replaced in onPostExecute,
            // back on the UI thread.
            remaining = new ArrayList<>(pdfLists);
            return deleteRows(remaining);
        }

        @Override
        protected void onPostExecute(String message) {
            super.onPostExecute(message);
            progressDialog.dismiss();

            // The list trimmed in deleteRows is copied back here, so notifying the adapter redraws
            // without the deleted rows.
            pdfLists.clear();
            pdfLists.addAll(remaining);
            // message stays null when no selected path was an existing file. In that case there is
            // no toast or redraw, and the action mode stays open.
            if (message != null) {
                Application.showToast(message);
                pdfAdapter.notifyDataSetChanged();
                if (mActionMode != null) {
                    mActionMode.finish();
                }
            }

        }

    }

    /**
     * Called from onDestroyActionMode, so the next selection starts a new mode.
     */
    public void setNullToActionMode() {
        if (mActionMode != null)
            mActionMode = null;
    }

    /**
     * Deletes the selected files and removes their rows from pdfLists. The result is the status of
     * the last file tried, or null if none was a file.
     */
    public String deleteRows(ArrayList<PDFInfo> pdfLists) {
        SparseBooleanArray selisteminids = pdfAdapter.getSelectedIds();
        String message = null;
        // Keys in SparseBooleanArray are sorted ascending, so this walks from the highest position
        // down. With rows 1 and 3 selected, removing 3 first leaves row 1 at index 1. Going upward
        // would shift the second index.
        for (int i = (selisteminids.size() - 1); i >= 0; i--) {
            if (selisteminids.valueAt(i)) {
                PDFInfo selectedItem = pdfLists.get(selisteminids.keyAt(i));
                File file = new File(selectedItem.PdfAbsolutePath);
                if (file.exists()) {
                    if (file.isFile()) {
                        boolean deleted = file.delete();
                        if (deleted) {
                            message = "Deleted successfully.";
                        } else {
                            message = "Unable to delete the file.";
                        }
                    }
                }
                // The row is removed even when its file was already missing from disk.
                pdfLists.remove(selisteminids.keyAt(i));
            }
        }
        return message;
    }


    /**
     * Scans the folder and returns metadata for this candidate's letters, then installs a new
     * adapter over them.
     */
    class PDFReaderAppointmentLetterTask extends AsyncTask<String, Void, ArrayList<PDFInfo>> {

        Context context;

        public PDFReaderAppointmentLetterTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A task cancelled before it starts returns here. doInBackground is then skipped and
            // onCancelled runs instead of onPostExecute.
            if (isCancelled()) {
                return;
            }
        }

        @Override
        protected ArrayList<PDFInfo> doInBackground(String... params) {
            File FilePath = new File(params[0]);
            ArrayList<PDFInfo> PDFLis = new ArrayList<>();
            // listFiles returns null when the folder does not exist or cannot be read, and the
            // list then stays empty.
            File[] f = FilePath.listFiles();
            if (f != null) {
                PDFLis.clear();
                for (File file : f) {
                    if (file.isFile()) {
                        PDFInfo pdf = new PDFInfo();
                        pdf.PdfSimpleName = file.getName();
                        pdf.PdfAbsolutePath = file.getAbsolutePath();
                        pdf.PdfSize = file.length();
                        pdf.PdfAbsoluteFile = file.getAbsoluteFile();
                        // hh is the 12-hour field with no AM/PM marker, so a file changed at 14:05
                        // shows as 02:05.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
                        String lastModifiedDate = sdf.format(new Date(file.lastModified()));
                        pdf.PdfCreationDate = lastModifiedDate;
                        // Only names starting with Appointment_Letter_ plus the current candidate
                        // ID are listed. Other files in MMEMS are skipped.
                        if (pdf.PdfSimpleName.startsWith("Appointment_Letter_" + sharedManager.getCandidateID())) {
                            PDFLis.add(pdf);
                        }
                    }
                }
            }
            return PDFLis;
        }

        @Override
        protected void onPostExecute(ArrayList<PDFInfo> PDFLis) {
            super.onPostExecute(PDFLis);
            // A new adapter replaces pdfAdapter each run, so any earlier selection state is lost.
            pdfAdapter = new Appointment_Letter_Display_Recycler_Adapter(context, PDFLis);
            recycler_view_appointment_letter.setAdapter(pdfAdapter);
            layoutManagerPDF = new LinearLayoutManager(context);
            recycler_view_appointment_letter.setLayoutManager(layoutManagerPDF);
            pdfAdapter.notifyDataSetChanged();
        }
    }


}
