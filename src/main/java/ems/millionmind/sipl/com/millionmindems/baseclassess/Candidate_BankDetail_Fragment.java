/*
 * Shows and saves a candidate's bank details: account fields, a bank chosen from a server-supplied
 * list, and a cheque photo taken with the camera. When the view is created and the device is
 * online, getBankName loads the bank list into the spinner and then calls getCandidateBankDetails,
 * which fills the form with the saved record. The Save menu item runs validateForm and then
 * saveBankInfo, which posts the fields and the Base64 photo. The camera button goes through the
 * generated PermissionsDispatcher helper to captureImage, and onActivityResult turns the captured
 * file into a preview and an upload string. The three web tasks share one progress dialog field,
 * and isActivityOnFront decides whether a task may open it.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ems.millionmind.sipl.com.millionmindems.Properties.BankDetailInfo;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.BitmapFactoryClass;
import ems.millionmind.sipl.com.millionmindems.helpers.ConnectionDetector;
import ems.millionmind.sipl.com.millionmindems.helpers.ICustomClickListener;
import ems.millionmind.sipl.com.millionmindems.helpers.ImageCaptureClass;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;
import ems.millionmind.sipl.com.millionmindems.webservices.ServiceRequestResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
public class Candidate_BankDetail_Fragment extends Fragment {

    /**
     * Static; set to the hosting activity's support fragment manager each time the view is
     * created.
     */
    public static FragmentManager fm;
    Fragment fragment;

    /**
     * Passed to ImageCaptureClass.getOutputMediaFileUri to ask for an image file location.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;

    /**
     * Launch code for the camera intent; onActivityResult only handles results that carry this
     * code.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int RESULT_LOAD_IMAGE = 200;
    @BindView(R.id.button_camera)
    AppCompatButton button_camera;

    /**
     * Saved under "file_uri" in onSaveInstanceState and restored in onCreateView, so the camera
     * result can still find its file after the fragment is recreated.
     */
    private Uri fileUri; // file url to store image/video

    /**
     * Position 0 holds the prompt entry, so validateForm treats position 0 as no bank chosen.
     */
    @BindView(R.id.spinner_bank_name)
    AppCompatSpinner spinner_bank_name;

    @BindView(R.id.edit_text_account_no)
    AppCompatEditText edit_text_account_no;

    @BindView(R.id.edit_text_account_holder_name)
    AppCompatEditText edit_text_account_holder_name;

    @BindView(R.id.edit_ifsc_code)
    AppCompatEditText edit_ifsc_code;

    @BindView(R.id.image_capture_browse_photo)
    ImageView image_capture_browse_photo;
    /**
     * picturePath, bmp and imageNaam are set from the camera result and reset by clearPhoto.
     */
    String picturePath;
    Bitmap bmp;
    String imageNaam = "";
    String imageBase64 = "";
    /**
     * Server id of the stored cheque image, taken from the loaded record or from a successful
     * save; sent as "0" while empty.
     */
    String ScannedImageID = "";

    AlertDialogManager alertDialogManager; // To Show Alert on Screen.
    ConnectionDetector cd; // To check Internet Connectivity.
    ProgressDialog pDialog; // To show progress.
    SharedPreferenceManager spManager; // Get and set shared preference values in XML.

    /**
     * Set in onStart and onCreateView, cleared in onPause, onStop and onDetach; showDialog opens a
     * dialog only while it is true.
     */
    boolean isActivityOnFront;
    /**
     * Kept in a field so the watcher can remove itself before it rewrites the text and add itself
     * back afterwards; otherwise its own setText would trigger it again.
     */
    TextWatcher tW = null;
    /**
     * Characters at indexes 0 to 3 must match a single letter, and the character at index 4 must
     * be the digit 0.
     */
    String regaxMatchPatternChar = "[a-zA-Z]";
    String regaxMatchPatternNumber = "[0]";

    /**
     * Written by onTextChanged and read by afterTextChanged for the same edit; at index 5 or later
     * they keep the values from the previous edit.
     */
    boolean flagChar = false, flagZero = false;
    /**
     * Index where the latest edit started, passed from onTextChanged to afterTextChanged.
     */
    int starts = 0;
    /**
     * Maps each bank name to its BankCode from the bank master response.
     */
    HashMap<String, String> hashBankName = new HashMap<>();
    /**
     * Spinner items in display order; index 0 is the prompt, so an index from indexOf is also the
     * spinner position.
     */
    List<String> listBankName = new ArrayList<>();
    /**
     * Written on the background thread in getCandidateBankDetails and read in its onPostExecute.
     */
    String JSONResponse = "";


    /**
     * Returns a new instance with an empty arguments bundle.
     */
    public static Candidate_BankDetail_Fragment newInstance(String param1, String param2) {
        Candidate_BankDetail_Fragment fragment = new Candidate_BankDetail_Fragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    public Candidate_BankDetail_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_candidate_bank_detail, container, false);
        ButterKnife.bind(this, view);
        // Restores the camera output location so a result that arrives after recreation still
        // points at the captured file.
        if (savedInstanceState != null)
            fileUri = savedInstanceState.getParcelable("file_uri");

        setHasOptionsMenu(true);
        isActivityOnFront = true;
        // Sets the title through the dashboard activity's static instance, so the host activity
        // must already exist.
        Employee_DashBoard_Activity.getInstance().toolbar.setTitle("Bank Info");
        fm = getActivity().getSupportFragmentManager();
        fragment = Candidate_BankDetail_Fragment.this;
        spManager = new SharedPreferenceManager(getActivity());
        alertDialogManager = new AlertDialogManager(getActivity());
        cd = new ConnectionDetector(getActivity());
        // The saved details are loaded only after the bank list arrives, so when offline neither
        // list nor details load, and only the error dialog is shown.
        if (cd.isConnectingToInternet())
            getBankName();
        else
            alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title),
                    getResources().getString(R.string.internet_connection_error),
                    false, null, null);

        edit_ifsc_code = (AppCompatEditText) view.findViewById(R.id.edit_ifsc_code);


        // A tap moves the cursor to the end, since the watcher below checks characters at the
        // index where each edit starts.
        edit_ifsc_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = edit_ifsc_code.getText().length();
                edit_ifsc_code.setSelection(pos);
            }
        });

        // Checks each typed IFSC character: letters are upper-cased, invalid characters are removed
        tW = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For typing, start is the index of the new character; for example typing into
                // "SBI" gives start 3.
                starts = start;
                Matcher match;
                try {
                    // An edit that leaves the field empty returns early, so the flags keep their
                    // earlier values.
                    if (s.length() == 0)
                        return;
                    // At indexes 0 to 3 the character must be a letter: "sbi1" at index 3 gives
                    // flagChar false and flagZero false, which leads to removal.
                    if (starts <= 3) {
                        match = Pattern.compile(regaxMatchPatternChar).matcher(Character.toString(s.charAt(starts)));
                        flagChar = match.matches();
                        flagZero = false;
                    } else if (starts == 4) {
                        match = Pattern.compile(regaxMatchPatternNumber).matcher(Character.toString(s.charAt(starts)));
                        flagZero = !match.matches();
                        flagChar = !flagZero;
                    }
                } catch (IndexOutOfBoundsException e) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Throws for a deletion at the end, in which case the text is left as it is
                    // and the listener stays attached.
                    char ch = s.charAt(starts);
                    // String.replace changes every occurrence of that character, not only the one
                    // at starts; for example "SBIN0a" becomes "SBIN0A".
                    if (flagChar && !flagZero) {
                        edit_ifsc_code.removeTextChangedListener(tW);
                        edit_ifsc_code.setText(s.toString().replace(s.charAt(starts), Character.toUpperCase(ch)));
                    } else if (!flagChar && !flagZero) {
                        edit_ifsc_code.removeTextChangedListener(tW);
                        edit_ifsc_code.setText(s.toString().replace(Character.toString(s.charAt(starts)), ""));
                    } else if (!flagChar && flagZero) {
                        edit_ifsc_code.removeTextChangedListener(tW);
                        edit_ifsc_code.setText(s.toString().replace(Character.toString(s.charAt(starts)), ""));
                    }
                    // The two flags are never both true, so one of the branches above always runs
                    // first and the listener is removed before it is added back once.
                    edit_ifsc_code.addTextChangedListener(tW);
                    Editable etext = edit_ifsc_code.getText();
                    int position = etext.length();
                    // setText puts the cursor at the start, so it is moved back to the end for the
                    // next keystroke.
                    edit_ifsc_code.setSelection(position);

                } catch (IndexOutOfBoundsException e) {

                }
            }
        };
        edit_ifsc_code.addTextChangedListener(tW);
        return view;
    }

    public void getBankName() {

        AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                showDialog();
            }

            @Override
            protected String doInBackground(Void... params) {
                // Calls the bank master procedure with no input or image parameters; the result is
                // a JSON array string or null.
                return ServiceRequestResponse.getJSONString("SP_Android_BankMaster", null, null, null, null);
            }

            @Override
            protected void onPostExecute(String response) {
                dismissDialog();
                // Past this point getActivity and getResources are used, and these need the
                // fragment to still be attached.
                if (!isAdded()) return;
                try {
                    if (response != null) {
                        JSONArray jArray = new JSONArray(response);
                        // The list is cleared only when banks arrive; an empty array adds "Bank
                        // not found", which then sits at position 0 and so is rejected by
                        // validateForm.
                        if (jArray.length() > 0) {
                            listBankName.clear();
                            listBankName.add("Select Bank Name*");
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject jobj = jArray.getJSONObject(i);
                                hashBankName.put(jobj.getString("BankName"), jobj.getString("BankCode"));
                                listBankName.add(jobj.getString("BankName"));

                            }
                        } else {
                            listBankName.add("Bank not found");
                        }

                        bindSpinner(listBankName, spinner_bank_name);

                        // The candidate id here comes from the "Candidate" preferences file,
                        // whereas saveBankInfo takes it from SharedPreferenceManager.
                        SharedPreferences shared = getActivity().getSharedPreferences("Candidate", Context.MODE_PRIVATE);
                        final String CandidateID = shared.getString("CandidateID", "");
                        // Called only after the spinner is bound, so the saved bank name can be
                        // matched against the loaded list.
                        getCandidateBankDetails(CandidateID);
                    }
                } catch (JSONException e) {
                    Log.e("Error", e.getMessage());
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * Any failure while building the adapter is logged, and the spinner keeps its previous
     * adapter.
     */
    protected void bindSpinner(List<String> listName, Spinner spinnerName) {

        try {
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                    getActivity(), android.R.layout.simple_spinner_item, listName);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerName.setAdapter(dataAdapter);
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }
    }

    public void showDialog() {
        if (isActivityOnFront) {
            // Each call creates a new dialog and keeps only the latest in pDialog; when the
            // fragment is not in front, pDialog keeps its previous value.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    public void dismissDialog() {
        // Dismisses the latest dialog, also when its request ended while the fragment was paused.
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items the activity already added so they do not appear twice, then hides logout
        // and search so that Save stays available.
        menu.clear();
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.employee__dash_board, menu);

        menu.findItem(R.id.action_logout).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_Save:
                // Saving is allowed only when getSharedPreferenceExistence is true; otherwise a
                // message says the bank info cannot be edited.
                if (spManager.getSharedPreferenceExistence()) {
                    if (cd.isConnectingToInternet())
                        saveBankInfo();
                    else
                        alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title),
                                getResources().getString(R.string.internet_connection_error),
                                false, null, null);
                } else {
                    alertDialogManager.showDialog(getResources().getString(R.string.record_save_status_title),
                            getResources().getString(R.string.candidate_bank_info_editable_msg), false, null, null);
                }

                // Returning true marks the Save click as handled.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void saveBankInfo() {
        if (validateForm()) {
            // Form values are read on the UI thread and passed to the task as params, in the same
            // order as the names from @CandidateID to @IFSC.
            String CandidateID = spManager.getCandidateID();
            String CandidateCode = spManager.getCandidateCode();
            String ContactNo = spManager.getCandidateContactNo();
            String bankName = spinner_bank_name.getSelectedItem().toString().trim();
            String accountNo = edit_text_account_no.getText().toString().trim();
            String accountHolderName = edit_text_account_holder_name.getText().toString().trim();
            String ifscCode = edit_ifsc_code.getText().toString().trim();
            String[] params = {CandidateID, CandidateCode, ContactNo, bankName, accountNo, accountHolderName, ifscCode};

            AsyncTask<String, Void, String> asyncTask = new AsyncTask<String, Void, String>() {
                @Override
                protected void onPreExecute() {
                    showDialog();
                }

                @Override
                protected String doInBackground(String... params) {
                    // Every value is sent as text; the photo goes as the separate @ChequeCopyImage
                    // parameter, and @Type is read from SharedPreferenceManager on the background
                    // thread.
                    return ServiceRequestResponse.getJSONString(
                            "Sp_Android_UpdateCandidateBankInfo_EMS",
                            new String[]{"@ScannedImageID", "@CandidateID", "@CandidateCode", "@Mobile", "@BankName", "@AccountNo", "@AccountHolderName", "@IFSC", "@Type"},
                            new String[]{ScannedImageID.equals("") ? "0" : ScannedImageID, params[0], params[1], params[2], params[3], params[4], params[5], params[6], spManager.getCandidateType()},
                            new String[]{"@ChequeCopyImage"},
                            new String[]{imageBase64});
                }

                @Override
                protected void onPostExecute(String response) {
                    dismissDialog();
                    if (!isAdded()) return;
                    boolean saveStatusFlag = false;
                    // Stays the generic failure text when the response is null or an empty array.
                    String error = getResources().getString(R.string.record_save_status_fail);
                    try {
                        if (response != null) {
                            JSONArray jArray = new JSONArray(response);
                            if (jArray.length() > 0) {
                                // Only the first element is read; an "Error" key takes precedence
                                // over the State flag.
                                JSONObject jobj = jArray.getJSONObject(0);
                                if (jobj.has("Error")) {
                                    error = jobj.getString("Error");
                                } else {
                                    if (jobj.getBoolean("State")) {
                                        error = jobj.getString("Res");
                                        // Stores the server's image id so that the next save sends
                                        // it in place of "0".
                                        ScannedImageID = jobj.getString("ScannedImageID");
                                        saveStatusFlag = true;
                                    } else {
                                        error = jobj.getString("Res");
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        error = e.getMessage();
                    }
                    // A success is shown with the title "Response"; any failure uses the save
                    // status title and the error text.
                    if (saveStatusFlag) {
                        alertDialogManager.showDialog("Response", error,
                                false, new ICustomClickListener() {
                                    @Override
                                    public void onClick() {
                                        dismissDialog();
                                    }
                                }, null);
                    } else {
                        alertDialogManager.showDialog(getResources().getString(R.string.record_save_status_title),
                                error, false, new ICustomClickListener() {
                                    @Override
                                    public void onClick() {
                                        dismissDialog();
                                    }
                                }, null);
                    }
                }
            };
            asyncTask.execute(params);
        }
    }

    public boolean validateForm() {
        // Checks stop at the first failure, which shows a toast and moves focus to the field at
        // fault; position 0 is the prompt entry.
        if (spinner_bank_name.getSelectedItemPosition() == 0) {
            Application.showToast(getResources().getString(R.string.bank_name_validation));
            spinner_bank_name.performClick();
            return false;
        } else if (edit_text_account_no.getText().toString().isEmpty()) {
            Application.showToast(getResources().getString(R.string.account_no_validation));
            edit_text_account_no.requestFocus();
            return false;
        } else if (edit_text_account_holder_name.getText().toString().isEmpty()) {
            Application.showToast(getResources().getString(R.string.account_holder_name_validation));
            edit_text_account_holder_name.requestFocus();
            return false;
        } else if (edit_ifsc_code.getText().toString().isEmpty()) {
            Application.showToast(getResources().getString(R.string.account_ifsc_validation));
            edit_ifsc_code.requestFocus();
            return false;
        } else if (!edit_ifsc_code.getText().toString().isEmpty() && edit_ifsc_code.getText().toString().length() != 11) {
            Application.showToast(getResources().getString(R.string.account_ifsc_validation_digit));
            edit_ifsc_code.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onStart() {
        isActivityOnFront = true;
        super.onStart();
    }

    @Override
    public void onDetach() {
        // Dismisses a showing dialog so it does not outlive the fragment's attachment.
        dismissDialog();
        isActivityOnFront = false;
        super.onDetach();
    }

    @Override
    public void onPause() {
        // Cleared on pause, stop and detach so that async callbacks do not open progress dialogs
        // while the fragment is not shown.
        isActivityOnFront = false;
        super.onPause();
    }

    @Override
    public void onStop() {
        isActivityOnFront = false;
        super.onStop();
    }


    public void getCandidateBankDetails(final String CandidateID) {

        final AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                showDialog();
            }

            @Override
            protected Void doInBackground(Void... params) {
                // The result is passed to onPostExecute through the JSONResponse field, not as the
                // task's return value.
                JSONResponse = "";
                JSONResponse = ServiceRequestResponse.getJSONString("SP_Android_GetBankDetail_EMS",
                        new String[]{"@CandidateID", "@Type"}, new String[]{CandidateID, spManager.getCandidateType()}, null, null);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                dismissDialog();
                try {
                    // A null or empty response leaves the form unchanged.
                    if (JSONResponse != null && !JSONResponse.equals("")) {
                        JSONArray browseArray = new JSONArray(JSONResponse);
                        for (int i = 0; i < browseArray.length(); i++) {
                            BankDetailInfo bankDetailInfo = new BankDetailInfo();
                            JSONObject obj = browseArray.getJSONObject(i);
                            // getString returns the text "null" for a JSON null, so records
                            // without a bank name are skipped; if several records qualify, the
                            // last one fills the form.
                            if (!obj.getString("BankName").equals("null")) {
                                // Clears any pending photo, so a save right after loading sends no
                                // new image and only the loaded ScannedImageID.
                                imageBase64 = "";
                                // Yields -1 when the saved name is not among the loaded banks; the
                                // spinner then stays on its prompt.
                                int pos = listBankName.indexOf(obj.getString("BankName"));
                                if (pos != -1)
                                    spinner_bank_name.setSelection(pos);
                                edit_text_account_no.setText(obj.getString("AccountNumber"));
                                bankDetailInfo.AccountHolder = obj.getString("AccountHolder");
                                edit_text_account_holder_name.setText(bankDetailInfo.AccountHolder);
                                bankDetailInfo.IFSCCode = obj.getString("IFSCCode");
                                // This setText runs the IFSC watcher with start 0, so only the
                                // first character is checked and, if it is a letter, upper-cased
                                // throughout.
                                edit_ifsc_code.setText(bankDetailInfo.IFSCCode);
                                ScannedImageID = obj.getString("ScannedImageID");
                                byte[] imageAsBytes = Base64.decode(obj.getString("base64Img"), Base64.DEFAULT);
                                // decodeByteArray returns null for bytes it cannot decode, and the
                                // image view is then left empty.
                                Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                                image_capture_browse_photo.setImageBitmap(bitmap);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.d("Error", e.getMessage());
                }
            }
        };
        asyncTask.execute();
    }

    @OnClick({R.id.button_camera, R.id.button_clear_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_camera:
                // The generated dispatcher checks the camera and storage permissions and calls
                // captureImage, the rationale or the denial handler as needed.
                Candidate_BankDetail_FragmentPermissionsDispatcher.captureImageWithPermissionCheck(Candidate_BankDetail_Fragment.this);
                break;
            case R.id.button_clear_photo:
                clearPhoto();
                break;
        }
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        ImageCaptureClass imageCaptureClass = new ImageCaptureClass();
        // The file location is kept in fileUri before launch, because the camera writes the full
        // image there through EXTRA_OUTPUT and the result intent does not carry the path.
        fileUri = imageCaptureClass.getOutputMediaFileUri(MEDIA_TYPE_IMAGE);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

        // start the image capture Intent
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    /**
     * Resets the photo state so the next save sends an empty image; ScannedImageID is kept.
     */
    public void clearPhoto() {
        bmp = null;
        picturePath = null;
        imageNaam = "";
        imageBase64 = "";
        image_capture_browse_photo.setImageResource(0);
        image_capture_browse_photo.setBackgroundResource(R.drawable.image_back_gradient);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // if the result is capturing Image
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the camera request code is handled; a cancelled capture
        // leaves the previous photo state.
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == getActivity().RESULT_OK) {

                Uri uri = fileUri;
                // Tells observers of the content resolver that the captured file's URI has
                // changed.
                getActivity().getContentResolver().notifyChange(uri, null);

                Uri picUri = Uri.fromFile(new File(uri.getPath()));
                try {
                    // Opening the file makes a missing capture throw FileNotFoundException, which
                    // skips the preview and upload steps below.
                    FileInputStream FI = new FileInputStream(picUri.getPath());
                    // The preview is decoded at the sizes required by BitmapFactoryClass,
                    // separately from the upload bitmap encoded to Base64 below.
                    bmp = BitmapFactoryClass.decodeSampledBitmapFromResource(fileUri.getPath(), BitmapFactoryClass.REQUIRE_WIDTH, BitmapFactoryClass.REQUIRE_HEIGHT);

                    picturePath = fileUri.getPath();
                    imageNaam = picUri.getLastPathSegment();

                    Bitmap bmp1 = BitmapFactoryClass.decodeSampledBitmapFromResourceForUpload(picturePath);
                    imageBase64 = BitmapFactoryClass.ByteToBase64StringConversion(bmp1);

                    image_capture_browse_photo.setImageBitmap(bmp);


                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showRationaleForCamera(final PermissionRequest request) {

        alertDialogManager.showDialog(getResources().getString(R.string.app_permission),
                getResources().getString(R.string.app_read_write_permission_rational),
                true, new ICustomClickListener() {
                    @Override
                    public void onClick() {
                        // Continues the permission request after the user agrees; the second
                        // listener cancels it.
                        request.proceed();
                    }
                }, new ICustomClickListener() {
                    @Override
                    public void onClick() {
                        request.cancel();
                    }
                });
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showDeniedForCamera() {
        // Shown when the user denies the permissions this time without blocking later requests.
        Application.showToast(getResources().getString(R.string.app_read_write_permission_denied));
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showNeverAskForCamera() {
        alertDialogManager.showDialog(getResources().getString(R.string.app_permission),
                getResources().getString(R.string.app_read_write_permission_never_ask_again),
                true, new ICustomClickListener() {
                    @Override
                    public void onClick() {
                        // Opens this app's system settings page, where permissions the user has
                        // blocked can be granted by hand.
                        Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the generated dispatcher, which then calls captureImage or the
        // denial handlers.
        Candidate_BankDetail_FragmentPermissionsDispatcher.onRequestPermissionsResult(Candidate_BankDetail_Fragment.this, requestCode, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreateView so a pending capture keeps its file location.
        outState.putParcelable("file_uri", fileUri);
    }
}
