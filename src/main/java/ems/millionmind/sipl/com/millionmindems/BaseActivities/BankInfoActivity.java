/*
 * Shows and edits a candidate's bank details: a bank picked from a spinner filled from the local
 * database, account number, holder name, IFSC code and a cheque photo. On create, if online, the
 * bank list is bound and then a GET with token and candidate headers fetches any saved record; a
 * record fills the fields and hides the save menu item. Saving validates the form, then POSTs the
 * fields plus the Base64 photo, and keeps the ScannedImageID the server returns for the next save.
 * The camera runs behind a runtime permission check and writes to a FileProvider URI, which
 * onActivityResult reads back into a preview and a Base64 string. Both requests share one tag so
 * lifecycle callbacks can cancel them, and isActivityOnFront gates the shared progress dialog.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import ems.millionmind.sipl.com.millionmindems.Properties.BankDetailInfo;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.applicationurl.ApplicationConfiguration;
import ems.millionmind.sipl.com.millionmindems.databases.DataBaseHandlerSelect;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.BitmapFactoryClass;
import ems.millionmind.sipl.com.millionmindems.helpers.ConnectionDetector;
import ems.millionmind.sipl.com.millionmindems.helpers.ICustomClickListener;
import ems.millionmind.sipl.com.millionmindems.helpers.ImageCaptureClass;
import ems.millionmind.sipl.com.millionmindems.helpers.VolleyErrorList;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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

/**
 * The annotation processor generates BankInfoActivityPermissionsDispatcher, which onClick and
 * onRequestPermissionsResult call to route the camera permission flow to the annotated methods
 * below.
 */
@RuntimePermissions
public class BankInfoActivity extends AppCompatActivity {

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
    @BindView(R.id.button_camera)
    AppCompatButton button_camera;
    /**
     * Holds only the most recent progress dialog, because showDialog builds a new one on each call
     * and dismissDialog closes whatever this field points to.
     */
    ProgressDialog pDialog;
    SharedPreferenceManager spManager;

    /**
     * Matched in onActivityResult to tell the camera result apart from other results.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * Set in captureImage and written to and read from the instance state under "file_uri".
     */
    private Uri fileUri;
    Bitmap bmp;
    String picturePath;
    /**
     * Content URI handed to the camera as EXTRA_OUTPUT; onActivityResult reads the captured photo
     * from its path.
     */
    Uri uriFile;
    private static final int RESULT_LOAD_IMAGE = 200;

    /**
     * Kept after the menu is inflated so that a loaded server record can hide the save action.
     */
    MenuItem action_save;

    String imageNaam = "";
    /**
     * Base64 image sent as CHEQUE_COPY_IMAGE; it is filled from the server record or the camera
     * and emptied by clearPhoto.
     */
    String imageBase64 = "";
    /**
     * Server ID of the stored cheque image; saveBankInfo sends "0" while it is empty and replaces
     * it with the ID from a successful save.
     */
    String ScannedImageID = "";
    public static BankInfoActivity instance;
    /**
     * True from onStart/onResume until onPause/onStop; showDialog and dismissDialog do nothing
     * while it is false.
     */
    boolean isActivityOnFront;

    AlertDialogManager alertDialog;
    ConnectionDetector cd;
    DataBaseHandlerSelect dbSelect;
    /**
     * Kept in a field so afterTextChanged can detach the watcher before its own setText and attach
     * it again afterwards; otherwise that setText would fire the watcher again.
     */
    TextWatcher tW = null;
    /**
     * Each pattern is matched with matches() against a single character, so it accepts exactly one
     * letter or exactly the digit zero.
     */
    String regaxMatchPatternChar = "[a-zA-Z]";
    String regaxMatchPatternNumber = "[0]";
    private String tag_string_req = "BankInfoActivity";

    /**
     * These three fields carry the verdict from onTextChanged to afterTextChanged: starts is the
     * edit index, and the flags pick uppercase (char true, zero false) or removal (char false).
     */
    boolean flagChar = false;
    boolean flagZero = false;
    int starts = 0;

    HashMap<String, String> hashBankName = new HashMap<String, String>();
    /**
     * Spinner items in display order; the response handler finds the saved bank's position here by
     * exact string match, and validateForm treats position 0 as no choice.
     */
    List<String> listBankName = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_info);

        ButterKnife.bind(this);
        instance = this;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Bank Detail");
        }

        // Only fileUri survives recreation; the other image fields start empty again.
        if (savedInstanceState != null) {
            // Restore value of members from saved state
            fileUri = savedInstanceState.getParcelable("file_uri");
        }

        isActivityOnFront = true;
        spManager = new SharedPreferenceManager(this);
        alertDialog = new AlertDialogManager(this);
        cd = new ConnectionDetector(this);
        dbSelect = new DataBaseHandlerSelect(this);
        // The bank list and the saved record are loaded only when a connection is detected;
        // offline, the spinner gets no adapter and only an alert is shown.
        if (cd.isConnectingToInternet()) {
            getBankName();
        } else {
            alertDialog.showDialog(getResources().getString(R.string.internet_connection_error_title), getResources().getString(R.string.internet_connection_error), false, null, null);
        }

        edit_ifsc_code = (AppCompatEditText) findViewById(R.id.edit_ifsc_code);
        edit_ifsc_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking puts the cursor at the end, the same place afterTextChanged leaves it,
                // so new characters are typed at the end.
                edit_ifsc_code.setSelection(edit_ifsc_code.getText().length());
            }
        });
        // IFSC input: first four chars must be letters (upper-cased), the fifth must be '0';
        // characters that break the rule are removed again
        tW = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, final int start, int before, int count) {
                // Stored because afterTextChanged gets no start index of its own.
                starts = start;
                try {
                    // The condition covers indices 0 to 3. Index 4 gets its own test, and from
                    // index 5 on the flags keep the values from the last edit at 0 to 4.
                    if (text.length() != 0) {
                        if (start == 0        // 1st char
                                || start <= 3) { // 2nd, 3rd, 4th char
                            boolean b = Pattern.compile(regaxMatchPatternChar).matcher(Character.toString(text.charAt(start))).matches();
                            flagChar = b;
                            flagZero = false;
                        } else if (start == 4) { // 5th char
                            // For example, typing 'A' at index 4 gives flagZero true and flagChar
                            // false, so the character is removed; typing '0' gives flagZero false
                            // and flagChar true, so it is kept (upper-casing '0' changes nothing).
                            flagZero = !Pattern.compile(regaxMatchPatternNumber).matcher(Character.toString(text.charAt(start))).matches();
                            flagChar = !flagZero;
                        }
                    }
                } catch (IndexOutOfBoundsException exp) {
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Read before the watcher is detached, so a deletion that leaves starts past
                    // the end throws here and nothing is changed or detached.
                    char c = s.charAt(starts);//s is editable
                    if (flagChar && !flagZero) {
                        edit_ifsc_code.removeTextChangedListener(tW);
                        // String.replace changes every occurrence of that character, not only the
                        // one at starts; for example, typing 'a' into "Sa" gives "SA".
                        edit_ifsc_code.setText(s.toString().replace(s.charAt(starts), Character.toUpperCase(c)));
                    } else if (!flagChar && !flagZero) {
                        edit_ifsc_code.removeTextChangedListener(tW);
                        // The removal also strips every occurrence of the character: typing '1' at
                        // index 2 of "S1" as "S11" leaves "S".
                        edit_ifsc_code.setText(s.toString().replace(Character.toString(s.charAt(starts)), ""));
                    } else if (!flagChar && flagZero) {
                        edit_ifsc_code.removeTextChangedListener(tW);
                        edit_ifsc_code.setText(s.toString().replace(Character.toString(s.charAt(starts)), ""));
                    }
                    // Only three flag combinations can arise (index 4 always sets the flags
                    // opposite, indices 0 to 3 clear flagZero), and each removes the watcher
                    // first, so adding it here never registers it twice.
                    edit_ifsc_code.addTextChangedListener(tW);
                    Editable e = edit_ifsc_code.getText();
                    // setText moves the cursor to the start, so it is moved back to the end.
                    edit_ifsc_code.setSelection(e.length());
                } catch (IndexOutOfBoundsException exp) {
                }
            }
        };
        edit_ifsc_code.addTextChangedListener(tW);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu, menu);
        // Made visible on each menu creation; it is hidden again only when a saved record is
        // loaded.
        action_save = menu.findItem(R.id.action_Save);
        action_save.setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_Save:
                // Validation runs before the connection check, so field errors show even offline.
                if (validateForm()) {
                    if (cd.isConnectingToInternet())
                        saveBankInfo();
                    else
                        alertDialog.showDialog(getResources().getString(R.string.internet_connection_error_title), getResources().getString(R.string.internet_connection_error), false, null, null);
                }
                // The save item is consumed even when validation fails, so the event does not
                // reach the super class.
                return true;
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the progress dialog and queues a GET with the candidate's token, ID and type as
     * headers. The response is a JSON array of records, and each record with a real BankName fills
     * the form.
     */
    public void getCandidateBankDetails() {
        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.GET,
                "https://hrms.example/API/EMSWebAPI/getBankDetail",
                new Response.Listener<String>() {

                    // Reused per record; only the holder name and IFSC code pass through it into
                    // the fields.
                    BankDetailInfo BI;

                    @Override
                    public void onResponse(String Response) {
                        dismissDialog();
                        if (Response != null) {
                            try {
                                JSONArray RES = new JSONArray(Response);
                                // Each matching record overwrites the form, so when several match,
                                // the last one wins.
                                for (int i = 0; i < RES.length(); i++) {
                                    BI = new BankDetailInfo();
                                    JSONObject jsonObject = RES.getJSONObject(i);
                                    // org.json returns the text "null" for a JSON null, so this
                                    // skips records without a saved bank.
                                    if (!jsonObject.getString("BankName").equals("null")) {
                                        imageBase64 = "";
                                        String bankname=jsonObject.getString("BankName");
                                        // Depends on getBankName having filled listBankName before
                                        // this request, so the saved name can be found among the
                                        // spinner items.
                                        int position=listBankName.indexOf(bankname);
                                        spinner_bank_name.setSelection(position);
                                        edit_text_account_no.setText(jsonObject.getString("AccountNumber"));
                                        BI.AccountHolder=jsonObject.getString("AccountHolder");
                                        edit_text_account_holder_name.setText(BI.AccountHolder);
                                        BI.IFSCCode=jsonObject.getString("IFSCCode");
                                        // Setting the text fires the IFSC watcher with start 0, so
                                        // only the first character of the loaded code is checked.
                                        edit_ifsc_code.setText(BI.IFSCCode);
                                        ScannedImageID = jsonObject.getString("ScannedImageID");
                                        // The cheque image is decoded for the preview and also
                                        // re-encoded into imageBase64, so a later save sends the
                                        // same image unless a new photo is taken.
                                        byte[] imageAsBytes = Base64.decode(jsonObject.getString("CheckBookImage"), Base64.DEFAULT);
                                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                                        if (imageAsBytes != null)
                                            imageBase64 = BitmapFactoryClass.ByteToBase64StringConversion(imageAsBytes);
                                        image_capture_browse_photo.setImageBitmap(bitmap);
                                        // Once a saved record is shown, the save action is hidden.
                                        action_save.setVisible(false);
                                    }
                                }
                            } catch (Exception e) {
                                Log.d("Error", e.getMessage());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                alertDialog.showDialog(getResources().getString(R.string.internet_connection_error_title), VolleyErrorList.getVolleyErrorStatus(error), false, null, null);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every call builds the headers again from the token and the current
                // shared-preference values.
                Map<String, String> request_headers = new HashMap<String, String>();
                request_headers.put("Token", ApplicationConfiguration.GetToken());
                request_headers.put("CandidateID", spManager.getCandidateID());
                request_headers.put("Type", spManager.getCandidateType());
                return request_headers;
            }
        };
// Adding request to request queue
        Application.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * The spinner must be bound before getCandidateBankDetails runs, because the response looks up
     * the saved bank's index in listBankName.
     */
    public void getBankName() {
        listBankName = dbSelect.getBankName();
        bindSpinner(listBankName, spinner_bank_name);
        getCandidateBankDetails();
    }

    /**
     * Shows the progress dialog and POSTs the form fields as form parameters. The reply is a JSON
     * array whose first object carries either Error, or State with Res and, on success, a new
     * ScannedImageID.
     */
    public void saveBankInfo() {
        showDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://hrms.example/API/EMSWebAPI/saveBankInfo",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String Response) {
                        dismissDialog();
                        // Stays the failure text unless the reply parses, so an empty array or bad
                        // JSON ends as a failed save.
                        String Message = getResources().getString(R.string.record_save_status_fail);
                        boolean status = false;
                        if (Response != null) {
                            try {
                                JSONArray map = new JSONArray(Response);
                                if (map.length() > 0) {
                                    JSONObject jsonObject = map.getJSONObject(0);
                                    // An "Error" key takes precedence; State is read only when it
                                    // is absent.
                                    if (!jsonObject.has("Error")) {
                                        status = jsonObject.getBoolean("State");
                                        if (status) {
                                            Message = jsonObject.getString("Res");
                                            // Stored so the next save refers to the same stored
                                            // image instead of sending "0".
                                            ScannedImageID = jsonObject.getString("ScannedImageID");
                                            status = true;
                                        } else {
                                            Message = jsonObject.getString("Res");
                                        }
                                    } else {
                                        Message = jsonObject.getString("Error");
                                    }
                                }
                            } catch (JSONException e) {
                                Message = e.getMessage();
                                e.getMessage();
                            }
                        }
                        // Success shows the server's Res text; any other outcome shows a fixed
                        // retry message.
                        if (status)
                            alertDialog.showDialog("Response", Message, false, new ICustomClickListener() {
                                @Override
                                public void onClick() {
                                    dismissDialog();
                                }
                            }, null);
                        else
                            alertDialog.showDialog(getResources().getString(R.string.record_save_status_title), "Please try again.", false, new ICustomClickListener() {
                                @Override
                                public void onClick() {
                                    dismissDialog();
                                }
                            }, null);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                alertDialog.showDialog(getResources().getString(R.string.internet_connection_error_title)
                        , VolleyErrorList.getVolleyErrorStatus(error), false, null, null);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // An empty ScannedImageID is sent as "0", as on a first save.
                params.put("SCANNED_IMAGE_ID", ScannedImageID.equals("") ? "0" : ScannedImageID);
                params.put("CANDIDATE_ID", spManager.getCandidateID());
                params.put("CANDIDATE_CODE", spManager.getCandidateCode());
                params.put("MOBILE", spManager.getCandidateContactNo());
                // The selected spinner text itself is sent, trimmed, not its index.
                params.put("BANK_NAME", spinner_bank_name.getSelectedItem().toString().trim());
                params.put("ACCOUNT_NO", edit_text_account_no.getText().toString().trim());
                params.put("ACCOUNT_HOLDER_NAME", edit_text_account_holder_name.getText().toString().trim());
                params.put("IFSC", edit_ifsc_code.getText().toString().trim());
                params.put("TYPE", spManager.getCandidateType());
                // Sent as is, so after clearPhoto the parameter is an empty string.
                params.put("CHEQUE_COPY_IMAGE", imageBase64);
                return params;
            }
        };
// Adding request to request queue
        Application.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Checks run in order and stop at the first failure, which shows a toast, moves the user to
     * that field and returns false.
     */
    public boolean validateForm() {
        // Position 0 is taken as no bank chosen, so the first list item cannot be saved.
        if (spinner_bank_name.getSelectedItemPosition() == 0) {
            ems.millionmind.sipl.com.millionmindems.application.Application.showToast(getResources().getString(R.string.bank_name_validation));
            // Opens the dropdown so the user can pick a bank right away.
            spinner_bank_name.performClick();
            return false;
        } else if (edit_text_account_no.getText().toString().isEmpty()) {
            ems.millionmind.sipl.com.millionmindems.application.Application.showToast(getResources().getString(R.string.account_no_validation));
            edit_text_account_no.requestFocus();
            return false;
        } else if (edit_text_account_holder_name.getText().toString().isEmpty()) {
            ems.millionmind.sipl.com.millionmindems.application.Application.showToast(getResources().getString(R.string.account_holder_name_validation));
            edit_text_account_holder_name.requestFocus();
            return false;
        } else if (edit_ifsc_code.getText().toString().isEmpty()) {
            ems.millionmind.sipl.com.millionmindems.application.Application.showToast(getResources().getString(R.string.account_ifsc_validation));
            edit_ifsc_code.requestFocus();
            return false;
        } else if (!edit_ifsc_code.getText().toString().isEmpty() && edit_ifsc_code.getText().toString().length() != 11) {
            ems.millionmind.sipl.com.millionmindems.application.Application.showToast(getResources().getString(R.string.account_ifsc_validation_digit));
            edit_ifsc_code.requestFocus();
            return false;
        }
        return true;
    }

    @OnClick({R.id.button_camera, R.id.button_clear_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_camera:
                // The generated dispatcher calls captureImage only once both permissions are
                // granted; otherwise it calls the rationale, denied or never-ask handler below.
                BankInfoActivityPermissionsDispatcher.captureImageWithPermissionCheck(BankInfoActivity.this);
                break;
            case R.id.button_clear_photo:
                clearPhoto();
                break;
        }
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void captureImage() {
        // Nothing happens when no app can take the capture intent.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //camera intent
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Lets the camera app write the photo to the content URI passed below.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            fileUri = new ImageCaptureClass().getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            // set the image file name
            File photoFile = null;
            try {
                // A second output file is made for the FileProvider URI; if that fails, the user
                // is asked to retry and the camera is not started.
                photoFile = new ImageCaptureClass().getOutputMediaFile(MEDIA_TYPE_IMAGE);
            } catch (Exception e) {
                e.getMessage();
            }
            if (photoFile == null) {
                Toast.makeText(this, "Please try again.", Toast.LENGTH_SHORT).show();
                return;
            }
            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws IllegalArgumentException.
            uriFile = FileProvider.getUriForFile(this, "ems.millionmind.sipl.com.millionmindems.fileprovider",
                    photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFile);
            // start the image capture Intent
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }
    }

    /**
     * Resets the local image state and the preview; ScannedImageID is kept, so the next save sends
     * the old ID with an empty image.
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
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // Without the capture URI there is no file to read, so the user is asked to retry.
                if (uriFile == null) {
                    Toast.makeText(this, "Please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri uri = uriFile;
                getContentResolver().notifyChange(uri, null);
                // Builds a file: URI from the content URI's path; that path string is then opened,
                // decoded and used for the name.
                uri = Uri.parse("file:" + uri.getPath());
                try {
                    // Opening the stream throws FileNotFoundException when the path does not
                    // exist, which skips all the image updates below.
                    FileInputStream in = new FileInputStream(uri.getPath());
                    // The preview bitmap is scaled to the helper's required size, while the upload
                    // string comes from a separate decode of the same path.
                    bmp = BitmapFactoryClass.decodeSampledBitmapFromResource(uri.getPath(), BitmapFactoryClass.REQUIRE_WIDTH, BitmapFactoryClass.REQUIRE_HEIGHT);
                    picturePath = uri.getPath();
                    imageNaam = uri.getLastPathSegment();
                    imageBase64 = BitmapFactoryClass.ByteToBase64StringConversion(BitmapFactoryClass.decodeSampledBitmapFromResourceForUpload(picturePath));
                    image_capture_browse_photo.setImageBitmap(bmp);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the reason for the request; the positive button resumes the permission request and the
     * negative one cancels it.
     */
    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showRationaleForCamera(PermissionRequest request) {
        final PermissionRequest permissionRequest = request;
        alertDialog.showDialog(getResources().getString(R.string.app_permission),
                getResources().getString(R.string.app_read_write_permission_rational), true, new ICustomClickListener() {
                    @Override
                    public void onClick() {
                        permissionRequest.proceed();
                    }
                }, new ICustomClickListener() {
                    @Override
                    public void onClick() {
                        permissionRequest.cancel();
                    }
                });
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showDeniedForCamera() {
        ems.millionmind.sipl.com.millionmindems.application.Application.showToast(getResources().getString(R.string.app_read_write_permission_denied));
    }

    /**
     * The system will not ask again, so the positive button opens this app's settings screen where
     * the permissions can be granted by hand.
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showNeverAskForCamera() {
        alertDialog.showDialog(getResources().getString(R.string.app_permission),
                getResources().getString(R.string.app_read_write_permission_never_ask_again), true, new ICustomClickListener() {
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
     * Forwarding the result is needed so the generated dispatcher can call captureImage or the
     * denied or never-ask handler.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BankInfoActivityPermissionsDispatcher.onRequestPermissionsResult(BankInfoActivity.this, requestCode, grantResults);
    }

    /**
     * Paired with the restore in onCreate under the same "file_uri" key.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putParcelable("file_uri", fileUri);
    }

    /**
     * Uses the platform's simple spinner layouts; any error is logged and the spinner stays
     * without an adapter.
     */
    protected void bindSpinner(List<String> dataItem, Spinner spinnerData) {
        try {
            ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, dataItem);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerData.setAdapter(spinnerArrayAdapter);
        } catch (Exception ex) {
            Log.e("Error", ex.getMessage());
        }
    }

    /**
     * Does nothing while the activity is not in front, so no dialog is shown over a paused screen.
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
     * Also needs the activity in front, which is why onPause dismisses before it clears the flag.
     */
    public void dismissDialog() {
        if (isActivityOnFront && pDialog != null) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        // Must run before isActivityOnFront is cleared, because dismissDialog does nothing once
        // the flag is false.
        dismissDialog();
        isActivityOnFront = false;
        // Volley does not deliver responses for cancelled requests, so a request in flight when
        // the screen is left never updates the form.
        super.onPause();
        // Cancelling request
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    @Override
    public void onStop() {
        // Cancels again with the same tag, covering requests queued between pause and stop.
        isActivityOnFront = false;
        super.onStop();
        // Cancelling request
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    @Override
    public void onStart() {
        // Set again so dialogs work after the activity returns to the screen.
        isActivityOnFront = true;
        super.onStart();
    }

    @Override
    public void onResume() {
        // Set again on resume, matching the clear in onPause.
        isActivityOnFront = true;
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // A final cancel with the shared tag, so no listener runs against a destroyed activity.
        super.onDestroy();
        // Cancelling request
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    @Override
    public void onBackPressed() {
        // Back always closes the screen directly, the same as the home action.
        finish();
    }
}
