/*
 * Lets the user enter key skills, choose a resume image by camera or gallery, and post it as
 * Base64 text with the stored candidate ID. The upload button opens a two-item chooser, and each
 * choice goes through UploadResumeActivityPermissionsDispatcher before the camera or gallery
 * starts. onActivityResult then fills base64 and the path label. The save menu runs validateForm,
 * checks connectivity and calls uploadResume, whose getParams reads base64 and the skills text at
 * send time. selectedFile and the URIs survive recreation through the saved state, and pause, stop
 * and destroy cancel any request still carrying tag_string_req.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.BitmapFactoryClass;
import ems.millionmind.sipl.com.millionmindems.helpers.ConnectionDetector;
import ems.millionmind.sipl.com.millionmindems.helpers.ICustomClickListener;
import ems.millionmind.sipl.com.millionmindems.helpers.ImageCaptureClass;
import ems.millionmind.sipl.com.millionmindems.helpers.StoreImageClass;
import ems.millionmind.sipl.com.millionmindems.helpers.VolleyErrorList;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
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
 * The permission-annotated methods below are reached only through
 * UploadResumeActivityPermissionsDispatcher, which checks grants first and routes refusals to the
 * rationale, denied and never-ask handlers further down.
 */
@RuntimePermissions
public class UploadResumeActivity extends AppCompatActivity {

    /**
     * Passed to both ImageCaptureClass calls in takePicFromCamera.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * Both camera codes are 100. The capture is started with CAMERA_CAPTURE_IMAGE_REQUEST_CODE
     * while onActivityResult matches CAMERA_IMAGE_REQUEST_CODE, so the camera case only fires
     * while the two values stay equal.
     */
    private static final int CAMERA_IMAGE_REQUEST_CODE = 100;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Must differ from 100, since a switch cannot hold two case labels with the same value and the
     * gallery result has to be told apart from the camera result.
     */
    private static final int BROWSE_IMAGE_REQUEST_CODE = 101;
    /**
     * Set in onCreate and again in onStart, so it refers to the most recently created or started
     * instance, and cleared in onDestroy when it still refers to this one.
     */
    public static UploadResumeActivity instance;
    /**
     * Attached to the upload request and passed to cancelPendingRequests in onPause, onStop and
     * onDestroy, so only this screen's pending upload is dropped.
     */
    String tag_string_req = "UploadResumeActivity";
    /**
     * Both result branches set base64, and it is the only one of these that getParams sends;
     * picturePath, imageNaam and imageBase64 change only on a camera result.
     */
    String base64,picturePath,imageBase64, imageNaam;
    Bitmap bmp;
    SharedPreferenceManager spManager;
    ProgressDialog pDialog;
    ConnectionDetector cd;
    AlertDialogManager alertDialog;
    /**
     * True from onCreate or onStart until onPause, and showDialog and dismissDialog do nothing
     * while it is false.
     */
    boolean isActivityOnFront;
    @BindView(R.id.edit_text_key_skills)
    AppCompatEditText edit_text_key_skills;
    @BindView(R.id.txtFilePath)
    AppCompatTextView txtFilePath;
    @BindView(R.id.upload_resume)
    AppCompatButton upload_resume;
    /**
     * selectedFile is the camera's output file and uriFile is its FileProvider content URI given
     * to the camera app. Both are written to the saved state, because the camera result may be
     * delivered to a recreated instance of this activity.
     */
    private File selectedFile;
    private Uri fileUri;
    Uri uriFile;

    /**
     * Starts the camera-only name and Base64 fields as empty strings rather than null.
     */
    public UploadResumeActivity() {
        super();
        imageNaam = "";
        imageBase64 = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_resume);
        // Must follow setContentView, because the binding looks the views up in the inflated
        // layout; the three view fields are null until this runs.
        ButterKnife.bind(this);
        instance = this;

        // Checking for saved state
        if (savedInstanceState != null) {
            // Restores what onSaveInstanceState stored, so a camera result that arrives after
            // recreation still finds uriFile and selectedFile. The file was stored as its path
            // string and is rebuilt as a File here.
            fileUri = savedInstanceState
                    .getParcelable("file_uri");
            uriFile = savedInstanceState.getParcelable("uri_file");
            String selectedPath = savedInstanceState.getString("selected_file");
            if (selectedPath != null) selectedFile = new File(selectedPath);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Upload Resume");
        }

        isActivityOnFront = true;
        // The save menu and the permission dialogs use these helpers, so they must exist before
        // any of those can run.
        cd = new ConnectionDetector(UploadResumeActivity.this);
        spManager = new SharedPreferenceManager(UploadResumeActivity.this);
        alertDialog = new AlertDialogManager(UploadResumeActivity.this);
    }

    @OnClick({R.id.upload_resume})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.upload_resume:
                final CharSequence[] items = {"Take Pic", "Browse File"};

                AlertDialog.Builder build = new AlertDialog.Builder(UploadResumeActivity.this);
                build.setTitle("UPLOAD RESUME");

                build.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 goes through the camera-and-storage check and item 1 through the
                        // storage-only check. Each dispatcher call either runs the action at once
                        // or starts a permission request whose result comes back through
                        // onRequestPermissionsResult.
                        if (which == 0) {
                            UploadResumeActivityPermissionsDispatcher.takePicFromCameraWithPermissionCheck(UploadResumeActivity.this);
                        } else if (which == 1) {
                            UploadResumeActivityPermissionsDispatcher.browsePicFromGalleryWithPermissionCheck(UploadResumeActivity.this);
                        }
                    }
                });
                build.show();
                break;
        }
    }


    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void takePicFromCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no installed app handles image capture, and then the
        // method returns without any message.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Lets the camera app read and write the content URI passed as EXTRA_OUTPUT below.
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            fileUri = new ImageCaptureClass().getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            File mediaFile = null;
            try {
                // An exception here is swallowed and leaves mediaFile null, which the check below
                // turns into a retry toast without starting the camera.
                mediaFile = new ImageCaptureClass().getOutputMediaFile(MEDIA_TYPE_IMAGE);
            }catch (Exception e){}
            if (mediaFile == null) {
                Toast.makeText(this, "Please try again.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Stored before launch because onActivityResult reads this file's path rather than any
            // data in the result intent.
            selectedFile = mediaFile;
            // The authority must match a FileProvider declared in the app manifest, or
            // getUriForFile throws IllegalArgumentException.
            uriFile = FileProvider.getUriForFile(this,
                    "ems.millionmind.sipl.com.millionmindems.fileprovider",
                    mediaFile);

            // With EXTRA_OUTPUT set, the camera writes the full image into this URI, so the result
            // branch reads the file instead of the returned intent.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriFile);
            startActivityForResult(takePictureIntent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void browsePicFromGallery() {
        // ACTION_PICK over the image collection returns the chosen item as a content URI in the
        // result intent's data.
        Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickPhoto, BROWSE_IMAGE_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        // Cancelled captures or picks fall through untouched, so any earlier selection, its base64
        // and its path label stay in place.
        if (resultCode == Activity.RESULT_OK) { // RESULT_OK is the success code
            switch (requestCode) {
                case CAMERA_IMAGE_REQUEST_CODE:
                    if (resultCode == RESULT_OK) {
                        if (uriFile == null) {
                            Toast.makeText(UploadResumeActivity.this, "Please try again.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Uri uri = uriFile;
                        // Tells content observers that the captured file behind uriFile has
                        // changed.
                        getContentResolver().notifyChange(uri, null);

                        // The bitmap helpers take a filesystem path, so the captured file's path is
                        // wrapped as a file: URI and read back with getPath.
                        String path = "file:" + selectedFile.getPath();
                        uri = Uri.parse(path);

                        try {
                            // Opening and closing the stream throws FileNotFoundException (an
                            // IOException) when the camera wrote no file, which skips straight to
                            // the catch and leaves every field as it was.
                            FileInputStream in = new FileInputStream(uri.getPath());
                            in.close();
                            bmp = BitmapFactoryClass.decodeSampledBitmapFromResource(uri.getPath(), BitmapFactoryClass.REQUIRE_WIDTH, BitmapFactoryClass.REQUIRE_HEIGHT);
                            picturePath = uri.getPath();
                            // The last segment of the path is the file name; for example
                            // "file:/storage/x/IMG_1.jpg" gives "IMG_1.jpg".
                            imageNaam = uri.getLastPathSegment();
                            // The upload payload comes from a separate upload-specific decode of
                            // the same path, not from bmp.
                            imageBase64 = BitmapFactoryClass.ByteToBase64StringConversion(BitmapFactoryClass.decodeSampledBitmapFromResourceForUpload(picturePath));

                            // Putting text in this label is what lets validateForm accept a chosen
                            // file, since nothing else in this class sets it.
                            txtFilePath.setVisibility(View.VISIBLE);
                            txtFilePath.setText("File Path: " + picturePath);
                            base64 = imageBase64;
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    break;

                case BROWSE_IMAGE_REQUEST_CODE:
                    if (resultCode == RESULT_OK) {
                        // The result intent can be null, and then nothing is changed.
                        if(null != imageReturnedIntent) {
                            Uri selectedImage = imageReturnedIntent.getData();
                            // Resolves the picked content URI to a filesystem path through the
                            // DATA column, because the encoder takes a path.
                            // This local shadows the picturePath field, so a gallery pick leaves
                            // that field and imageNaam unchanged.
                            String picturePath = StoreImageClass.getPicturePath(getContentResolver(), selectedImage);
                            // When no path resolves, the earlier base64 and path label are kept
                            // and only a retry toast is shown.
                            if (picturePath == null) {
                                Toast.makeText(UploadResumeActivity.this, "Please try again.", Toast.LENGTH_SHORT).show();
                                break;
                            }


                            txtFilePath.setVisibility(View.VISIBLE);
                            txtFilePath.setText("File Path: " + picturePath);

                            // Overwrites base64 only; imageBase64 still holds the last camera
                            // encoding, if there was one.
                            base64 = BitmapFactoryClass.ByteToBase64StringConversion(BitmapFactoryClass.decodeSampledBitmapFromResourceForUpload(picturePath));
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuinflater = getMenuInflater();
        menuinflater.inflate(R.menu.save_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                // The toolbar up arrow closes the screen instead of going to a parent activity.
                finish();
                return true;

            case R.id.action_Save:
                //if form field is valid
                if (validateForm()) {
                    boolean isInternetPresent = cd.isConnectingToInternet();

                    if (isInternetPresent) {
                        uploadResume();
                    } else {
                        alertDialog.showDialog(getResources().getString(R.string.internet_connection_error_title),
                                getResources().getString(R.string.internet_connection_error), false, null, null);
                    }

                }

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Checks key skills first and then the path label, shows the toast for the first empty one
     * only, and treats whitespace-only text as empty because both values are trimmed.
     */
    public boolean validateForm() {
        if (edit_text_key_skills.getText().toString().trim().isEmpty()) {
            Application.showToast(getResources().getString(R.string.key_skill_validation));
            return false;
        } else if (txtFilePath.getText().toString().trim().isEmpty()) {
            Application.showToast(getResources().getString(R.string.key_resume_validation));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Shows the progress dialog and queues a form POST. Volley calls either listener on the main
     * thread, and both listeners dismiss the dialog before showing a result dialog.
     */
    public void uploadResume() {
        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/API/EMSWebAPI/uploadResume", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                dismissDialog();
                // Stays the shown message when the response is null, the array is empty, or
                // parsing fails or a key is missing.
                String DialogMessage = "Error while saving data, Please try again later";

                if (response != null) {
                    try {
                        // Expects an array whose first object carries State. For example,
                        // [{"State":1,"Res":"Saved"}] shows "Saved", State 0 also shows Res, and
                        // any other State shows the Error field.
                        JSONArray jsonArray = new JSONArray(response);

                        if (jsonArray.length() != 0) {
                            JSONObject jObj = jsonArray.getJSONObject(0);
                            // getInt and getString throw JSONException when the key is missing,
                            // and that is caught below with the default message kept.
                            if (jObj.getInt("State") == 1) {
                                DialogMessage = jObj.getString("Res");
                            } else if (jObj.getInt("State") == 0) {
                                DialogMessage = jObj.getString("Res");
                            } else {
                                DialogMessage = jObj.getString("Error");
                            }
                        }


                    } catch (JSONException e) {
                    }
                }


                alertDialog.showDialog(getResources().getString(R.string.record_save_status_title),
                        DialogMessage, false, null, null);

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();

                // A network or server failure shows the text VolleyErrorList derives from the
                // error, under the connection error title.
                alertDialog.showDialog(getResources().getString(R.string.internet_connection_error_title),
                        VolleyErrorList.getVolleyErrorStatus(error), false, null, null);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("RESUME_BASE64", (base64 == null) ? "" : base64);
                params.put("KEY_SKILLS", edit_text_key_skills.getText().toString().trim());
                params.put("CANDIDATE_ID", spManager.getCandidateID());
                return params;
            }

        };

        // Adding request to request queue
        Application.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Each call makes a new non-cancelable dialog and replaces the pDialog reference, so
     * dismissDialog only reaches the latest one.
     */
    public void showDialog() {
        // Showing progress dialog before making http request
        if (isActivityOnFront) {
            pDialog = new ProgressDialog(UploadResumeActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    public void dismissDialog() {
        // After onPause the flag is false and this does nothing, but onPause has already dismissed
        // the dialog itself.
        if (isActivityOnFront) {
            if (pDialog != null)
                pDialog.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sets the flag back after a stop. A pause followed directly by a resume does not pass
        // through onStart, so the flag stays false until the next start.
        instance = this;
        isActivityOnFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityOnFront = false;
        // Drops an in-flight upload when the screen leaves the foreground, so its listeners never
        // run and the dialog is dismissed here instead.
        Application.getInstance().cancelPendingRequests(tag_string_req);
        if (pDialog != null) pDialog.dismiss();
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
        // Clears the static reference only when it still points here, so a newer instance set by
        // its own onCreate is left in place.
        if (instance == this) instance = null;
        isActivityOnFront = false;
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showRationaleForStorage(final PermissionRequest request) {
        Application.showToast(getResources().getString(R.string.app_read_write_permission_rational));
        alertDialog.showDialog(getResources().getString(R.string.app_permission),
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

    @OnPermissionDenied(value = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showDeniedForStorage() {
        Application.showToast(getResources().getString(R.string.app_read_write_permission_denied));
    }

    @OnNeverAskAgain(value = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showNeverAskForStorage() {
        alertDialog.showDialog(getResources().getString(R.string.app_permission),
                getResources().getString(R.string.app_read_write_permission_never_ask_again),
                true, new ICustomClickListener() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // Builds a "package:" URI holding this app's package name, which the app
                        // details settings screen needs.
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }, null);
    }

    @OnShowRationale(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showRationaleForCamera(final PermissionRequest request) {
        Application.showToast(getResources().getString(R.string.app_camera_permisson_rational));

        alertDialog.showDialog(getResources().getString(R.string.app_permission),
                getResources().getString(R.string.app_camera_permisson_rational),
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

    @OnPermissionDenied(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showDeniedForCamera() {
        Application.showToast(getResources().getString(R.string.app_camera_permission_denied));
    }

    @OnNeverAskAgain(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showNeverAskForCamera() {
        alertDialog.showDialog(getResources().getString(R.string.app_permission),
                getResources().getString(R.string.app_camera_permission_never_ask_again),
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher matches the request code against its own codes, 35 and 36, and ignores
        // any other code.
        UploadResumeActivityPermissionsDispatcher.onRequestPermissionsResult(UploadResumeActivity.this, requestCode, grantResults);
    }

    /**
     * Saves the file uris and the captured file's path in the instance state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("file_uri", fileUri);
        outState.putParcelable("uri_file", uriFile);
        // File is not Parcelable, so its path string is stored and rebuilt in onCreate; nothing is
        // written when no capture was started.
        if (selectedFile != null) outState.putString("selected_file", selectedFile.getPath());
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
