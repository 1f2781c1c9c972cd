/*
 * Pay slip screen: the user picks a year and month, the server is asked for that slip's download
 * address, and the PDF is saved in a folder on external storage. After each save the list of this
 * candidate's saved slips is reloaded from that folder. The address request runs through Volley
 * and the file transfer through Ion, and both call back on the main thread where the views are
 * updated. Every file access is gated by write storage permission through the generated
 * dispatcher, which onRequestPermissionsResult must feed. mediaFile links the latest download to
 * the open button.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import ems.millionmind.sipl.com.millionmindems.Adapter.Pay_Slip_Display_Recycler_Adapter;
import ems.millionmind.sipl.com.millionmindems.Properties.PDFInfo;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.applicationurl.ApplicationConfiguration;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.ICustomClickListener;
import ems.millionmind.sipl.com.millionmindems.helpers.VolleyErrorList;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Pay slip screen of the fragment dashboard: downloads the slip of a month into the MMEMS folder
 * and lists the slips kept there, as PaySlipActivity does.
 */
@RuntimePermissions
public class PaySlip extends Fragment {
    Spinner spinner_year, spinner_month;
    AppCompatButton button_download_pay_slip;
    Button button_open_pdf;
    MaterialProgressBar progress_bar_download;
    RecyclerView recycler_view_pay_slip_pdf;

    /**
     * Index 0 is a placeholder, so a month's position equals its calendar number. For example,
     * position 3 is March and is sent to the server as "3".
     */
    static final String[] MONTHS = {"Month", "January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};
    /**
     * Tag under which the pay slip request is queued.
     */
    String tag_string_req = "PaySlip";
    /**
     * Folder that holds downloaded slips. download creates it on demand, and PDFReaderPaySlip
     * lists it.
     */
    File filepay = new File(Environment.getExternalStorageDirectory() + "/MMEMS");
    /**
     * File of the latest download started in this fragment. It stays null until a download begins,
     * which keeps the open button inert.
     */
    File mediaFile;
    AlertDialogManager alertDialogManager;
    SharedPreferenceManager spManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_pay_slip, container, false);
        ButterKnife.bind(this, view);
        alertDialogManager = new AlertDialogManager(getActivity());
        spManager = new SharedPreferenceManager(getActivity());
        // Reaches the toolbar through the host activity's shared instance, so this fragment must
        // be shown inside that activity.
        Employee_DashBoard_Activity.getInstance().toolbar.setTitle("Pay Slip");

        Calendar now = Calendar.getInstance();
        ArrayList<String> yearList = new ArrayList<>();
        // Offers the current year and the two before it. In year Y the list is Y-2, Y-1, Y, and
        // the last entry is preselected.
        for (int year = now.get(Calendar.YEAR) - 2; year <= now.get(Calendar.YEAR); year++) {
            yearList.add(Integer.toString(year));
        }
        spinner_month.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, MONTHS));
        spinner_year.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, yearList));
        // Calendar months count from 0 while MONTHS keeps its placeholder at 0, so adding one
        // selects the current month. For example, March (2) becomes position 3.
        spinner_month.setSelection(now.get(Calendar.MONTH) + 1);
        spinner_year.setSelection(yearList.size() - 1);

        button_download_pay_slip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the placeholder, so a download without a real month is refused.
                if (spinner_month.getSelectedItemPosition() == 0) {
                    Application.showToast("Please select month.");
                    return;
                }
                // Goes through the dispatcher so the request only runs once write storage
                // permission is granted. The year is the spinner's text and the month is its
                // position as a string.
                PaySlipPermissionsDispatcher.getDownloadPaySlipWithPermissionCheck(PaySlip.this,
                        spinner_year.getSelectedItem().toString(), String.valueOf(spinner_month.getSelectedItemPosition()));
            }
        });
        button_open_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the file from the latest download can be opened. It is handed to a viewer
                // as a file URI with the PDF type.
                if (mediaFile != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(mediaFile), "application/pdf");
                    startActivity(intent);
                }
            }
        });
        // Lists the already saved slips as soon as the view is built, asking for the permission
        // first if needed.
        PaySlipPermissionsDispatcher.PDFReaderPaySlipWithPermissionCheck(this, getActivity());
        return view;
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void getDownloadPaySlip(final String year, final String month) {
        // Asks the server for the slip's download address. Every parameter travels as a request
        // header rather than in the URL.
        StringRequest request = new StringRequest(Request.Method.GET, "https://hrms.example/API/EMSWebAPI/getDownLoadURLS",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            // An empty array is ignored without any message.
                            if (jsonArray.length() == 0) {
                                return;
                            }
                            // Only the first object counts. An Error key shows a dialog, a
                            // non-empty Res is shown as a toast, and only an empty Res leads to
                            // downloading DownloadURL. A missing key or a malformed body ends in
                            // the JSONException toast.
                            JSONObject jobj = jsonArray.getJSONObject(0);
                            if (jobj.has("Error")) {
                                alertDialogManager.showDialog(getResources().getString(R.string.forget_password_otp_status), jobj.getString("Error"), false, null, null);
                            } else if (!jobj.getString("Res").equalsIgnoreCase("")) {
                                Application.showToast(jobj.getString("Res"));
                            } else {
                                download(jobj.getString("DownloadURL"));
                            }
                        } catch (JSONException e) {
                            Application.showToast("Unable To download Pay Slip.");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures are turned into a readable message by VolleyErrorList
                // and shown in a dialog.
                alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title),
                        VolleyErrorList.getVolleyErrorStatus(error), false, null, null);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // The employee id is the saved candidate id, the same value used to name and
                // filter the saved files.
                headers.put("EmpID", spManager.getCandidateID());
                headers.put("Type", "PaySlip");
                headers.put("Token", ApplicationConfiguration.GetToken());
                headers.put("Month", month);
                headers.put("Year", year);
                return headers;
            }
        };
        // Queued on the application's shared request queue under this screen's tag.
        Application.getInstance().addToRequestQueue(request, tag_string_req);
    }

    private void download(String url) {
        // Creates the folder if it is missing and leaves an existing folder as it is.
        filepay.mkdirs();
        // The timestamp runs down to the second, so each download becomes a new file named
        // Pay_Slip_<id>_<dd_MM_yyyy_HH_mm_ss>.pdf.
        String date = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss").format(new Date());
        mediaFile = new File(filepay, "Pay_Slip_" + spManager.getCandidateID() + "_" + date + ".pdf");
        // mediaFile already points at the new file, so the open button stays hidden until the
        // transfer succeeds.
        button_open_pdf.setVisibility(View.GONE);
        // Ion streams the response into mediaFile and drives the progress bar. On failure a toast
        // is shown and the open button stays hidden.
        Ion.with(this).load(url).progressBar(progress_bar_download).write(mediaFile).setCallback(new FutureCallback<File>() {
            @Override
            public void onCompleted(Exception e, File result) {
                if (e != null) {
                    Application.showToast("Unable To download Pay Slip.");
                    return;
                }
                Application.showToast("Download complete");
                button_open_pdf.setVisibility(View.VISIBLE);
                // Write permission was already granted before the request started, so the list is
                // reloaded directly without going through the dispatcher.
                PDFReaderPaySlip(getActivity());
            }
        });
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void PDFReaderPaySlip(Context context) {
        ArrayList<PDFInfo> pdfList = new ArrayList<>();
        File[] files = filepay.listFiles();
        // listFiles gives null when the folder is missing or unreadable, and that case becomes an
        // empty list.
        for (File file : files == null ? new File[0] : files) {
            // The trailing underscore keeps candidate 12 from matching the files of candidate 123,
            // because Pay_Slip_123_ does not start with Pay_Slip_12_.
            if (file.isFile() && file.getName().startsWith("Pay_Slip_" + spManager.getCandidateID() + "_")) {
                PDFInfo pdf = new PDFInfo();
                pdf.PdfSimpleName = file.getName();
                pdf.PdfAbsolutePath = file.getAbsolutePath();
                pdf.PdfSize = file.length();
                pdf.PdfAbsoluteFile = file.getAbsoluteFile();
                // The date shown for each slip is the file's last-modified time.
                pdf.PdfCreationDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(file.lastModified()));
                pdfList.add(pdf);
            }
        }
        // A new layout manager and a new adapter are set on every call.
        recycler_view_pay_slip_pdf.setLayoutManager(new LinearLayoutManager(context));
        recycler_view_pay_slip_pdf.setAdapter(new Pay_Slip_Display_Recycler_Adapter(context, pdfList));
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void deletePdfWithPermission(final ArrayList<PDFInfo> pdfInfoArrayList) {
        alertDialogManager.showDialog("Delete file(s)", "Do you really want to delete the file(s)?", true, new ICustomClickListener() {
            @Override
            public void onClick() {
                for (PDFInfo pdf : pdfInfoArrayList) {
                    new File(pdf.PdfAbsolutePath).delete();
                }
                PDFReaderPaySlip(getActivity());
            }
        }, null);
    }

    /**
     * Explains why storage access is needed. OK proceeds to the system prompt, and Cancel cancels
     * the request.
     */
    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showRationaleForCamera(final PermissionRequest request) {
        alertDialogManager.showDialog(getResources().getString(R.string.app_permission),
                getResources().getString(R.string.app_read_write_permission_rational), true, new ICustomClickListener() {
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

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showDeniedForCamera() {
        Application.showToast(getResources().getString(R.string.app_read_write_permission_denied));
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showNeverAskForCamera() {
        // Once the system no longer asks, only the app's settings page can grant the permission,
        // so OK opens that page.
        alertDialogManager.showDialog(getResources().getString(R.string.app_permission),
                getResources().getString(R.string.app_read_write_permission_never_ask_again), true, new ICustomClickListener() {
                    @Override
                    public void onClick() {
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getActivity().getPackageName(), null)));
                    }
                }, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can run the pending download, listing or deletion
        // once the permission is granted.
        PaySlipPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
