/*
 * Lets a candidate attach one document photo, tagged with a document type, a sub-type and a
 * caption, and upload it to a web service. On creation it loads the document types in the
 * background. Picking a type other than the placeholder at position 0 loads that type's sub-types
 * into the second spinner. The photo comes from the camera or the gallery, each behind a runtime
 * permission check routed through the companion dispatcher, and onActivityResult stores it as a
 * preview bitmap plus a Base64 string in imageBase64. The Save menu item validates the form, sends
 * everything through SaveAsyncTask and, once the server replies, resets the form and shows the
 * result.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.BitmapFactoryClass;
import ems.millionmind.sipl.com.millionmindems.helpers.ConnectionDetector;
import ems.millionmind.sipl.com.millionmindems.helpers.ICustomClickListener;
import ems.millionmind.sipl.com.millionmindems.helpers.ImageCaptureClass;
import ems.millionmind.sipl.com.millionmindems.helpers.StoreImageClass;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;
import ems.millionmind.sipl.com.millionmindems.webservices.ServiceRequestResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Marks the class for runtime permission handling; the CAMERA and WRITE_EXTERNAL_STORAGE checks
 * run in Candidate_Document_Info_ActivityPermissionsDispatcher, which calls back into the
 * annotated methods below.
 */
@RuntimePermissions
public class Candidate_Document_Info_Activity extends AppCompatActivity {

    @BindView(R.id.spinner_doc_type)
    Spinner spinner_doc_type;
    @BindView(R.id.spinner_sub_doc_type)
    Spinner spinner_sub_doc_type;
    @BindView(R.id.button_camera)
    AppCompatButton button_camera;
    @BindView(R.id.button_browse)
    AppCompatButton button_browse;
    @BindView(R.id.button_clear_photo)
    AppCompatButton button_clear_photo;
    @BindView(R.id.image_capture_browse_photo)
    ImageView image_capture_browse_photo;
    @BindView(R.id.edit_text_caption)
    AppCompatEditText edit_text_caption;

    /**
     * Request codes that tell onActivityResult which started activity returned; only the camera
     * code (100) and the gallery code (999) are checked there.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Passed to ImageCaptureClass.getOutputMediaFileUri to ask for an image file.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    private static final int RESULT_LOAD_IMAGE = 200;
    private static final int RESULT_BROWSE_IMAGE = 999;

    /**
     * Target file for the camera app. onActivityResult reads it rather than the returned Intent,
     * so it is kept across recreation through onSaveInstanceState.
     */
    private Uri fileUri;

    /**
     * Handles to the background loads; docTask is cancelled when a document type is chosen.
     */
    AsyncTask docTask;
    AsyncTask subDocTask;

    SharedPreferenceManager sharedManager;
    AlertDialogManager alertDialogManager;
    ConnectionDetector connectionDetector;

    /**
     * Spinner labels and lookup for document types; hashMapDoc maps a type name to its
     * DocumentTypeID and is used both to filter sub-types and when saving.
     */
    List<String> docList;
    HashMap<String, Integer> hashMapDoc;

    /**
     * Sub-type labels for the second spinner. Both maps hold the parent DocumentTypeID rather than
     * a sub-type ID, and hashmapSubDocRev keeps only the last sub-type seen for each ID.
     */
    List<String> subDocList;
    HashMap<String, Integer> hashMapSubDoc;
    HashMap<Integer, String> hashmapSubDocRev;
    ProgressDialog pDialog;
    /**
     * True from onCreate or onStart until the next onPause; showDialog and dismissDialog do
     * nothing while it is false.
     */
    boolean isActivityOnFront;

    /**
     * State of the attached photo; clearPhoto resets all four, and validateForm treats an empty
     * imageBase64 as no photo.
     */
    Bitmap bmp;
    String picturePath, imageNaam = "";
    String imageBase64 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_candidate_document_info);
        ButterKnife.bind(this);
        // The pending camera file, written in onSaveInstanceState.
        if (savedInstanceState != null)
            fileUri = savedInstanceState.getParcelable("file_uri");

        isActivityOnFront = true;

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        connectionDetector = new ConnectionDetector(this);
        sharedManager = new SharedPreferenceManager(this);
        alertDialogManager = new AlertDialogManager(this);

        docList = new ArrayList<>();
        hashMapDoc = new HashMap<>();

        subDocList = new ArrayList<>();
        hashMapSubDoc = new HashMap<>();
        hashmapSubDocRev = new HashMap<>();

        getDocType();

        // Position 0 is the "Select Doc Type" placeholder, so only a real type starts a sub-type
        // load. The spinner also reports position 0 when its adapter is first set, and this check
        // ignores that.
        spinner_doc_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    docTask.cancel(true);
                    getSubDocType();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Camera and gallery go through the dispatcher, so their permissions are checked or requested
     * before captureImage or browsePic runs.
     */
    @OnClick({R.id.button_camera, R.id.button_browse, R.id.button_clear_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_camera:
                Candidate_Document_Info_ActivityPermissionsDispatcher.captureImageWithPermissionCheck(this);
                break;
            case R.id.button_browse:
                Candidate_Document_Info_ActivityPermissionsDispatcher.browsePicWithPermissionCheck(this);
                break;
            case R.id.button_clear_photo:
                clearPhoto();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            // Saving needs getSharedPreferenceExistence() to be true; otherwise only the
            // document_info_editable_msg dialog is shown and nothing is sent.
            case R.id.action_Save:
                if (sharedManager.getSharedPreferenceExistence()) {
                    if (validateForm()) {
                        save();
                    }
                } else {
                    alertDialogManager.showDialog(getResources().getString(R.string.record_save_status_title),
                            getResources().getString(R.string.document_info_editable_msg), false, null, null);
                }
                break;
        }
        // Both handled items still fall through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the dashboard menu for its Save item and hides logout on this screen.
        getMenuInflater().inflate(R.menu.employee__dash_board, menu);
        menu.findItem(R.id.action_logout).setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which is shown as a toast. For a
     * spinner still on the placeholder at position 0, performClick opens its drop-down. Returns
     * true only when a type, a sub-type and a photo are all present; the caption is optional.
     */
    public boolean validateForm() {
        boolean flag = false;

        if (spinner_doc_type.getSelectedItemPosition() == 0) {
            Application.showToast("Please select Document Type.");
            spinner_doc_type.performClick();
        } else if (spinner_sub_doc_type.getSelectedItemPosition() == 0) {
            Application.showToast("Please select sub-Document Type.");
            spinner_sub_doc_type.performClick();
        } else if (imageBase64 == null || imageBase64.equalsIgnoreCase("")) {
            Application.showToast("Please attach document photo.");
        } else {
            flag = true;
        }
        return flag;
    }

    @NeedsPermission(WRITE_EXTERNAL_STORAGE)
    public void browsePic() {
        Intent i = new Intent(
                Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, RESULT_BROWSE_IMAGE);
    }

    @NeedsPermission({CAMERA, WRITE_EXTERNAL_STORAGE})
    public void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        fileUri = new ImageCaptureClass().getOutputMediaFileUri(MEDIA_TYPE_IMAGE);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    /**
     * setImageResource(0) removes the current drawable, and the gradient background restores the
     * empty look.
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
        super.onActivityResult(requestCode, resultCode, data);

        // On RESULT_OK the file at fileUri is checked for existence and then decoded. A cancelled
        // capture, where resultCode is not RESULT_OK, leaves the previous photo in place.
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // successfully captured the image
                // display it in image view
                Uri uri = fileUri;

                // Tells observers of the file's Uri that its content has changed.
                getContentResolver().notifyChange(uri, null);

                File file = new File(uri.getPath());
                uri = Uri.fromFile(file);

                try {
                    // fails with FileNotFoundException if the captured file is missing
                    new FileInputStream(uri.getPath());

                    // The preview bitmap and the upload string come from two separate decodes of
                    // the same file: a sampled one at REQUIRE_WIDTH by REQUIRE_HEIGHT for display,
                    // and an upload decode that is then Base64-encoded. imageNaam is set to the
                    // file name, the last segment of the path.
                    bmp = BitmapFactoryClass.decodeSampledBitmapFromResource(fileUri.getPath(), BitmapFactoryClass.REQUIRE_WIDTH, BitmapFactoryClass.REQUIRE_HEIGHT);
                    picturePath = fileUri.getPath();
                    imageNaam = uri.getLastPathSegment();
                    imageBase64 = BitmapFactoryClass.ByteToBase64StringConversion(BitmapFactoryClass.decodeSampledBitmapFromResourceForUpload(picturePath));

                    image_capture_browse_photo.setImageBitmap(bmp);
                    image_capture_browse_photo.setBackgroundResource(R.drawable.image_back_gradient);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == RESULT_BROWSE_IMAGE && resultCode == RESULT_OK
                && data != null) {

            // Resolves the picked content Uri to a file path through the MediaStore DATA column,
            // then decodes, rotates, previews and encodes it for the upload.
            try {
                Uri selectedImage = data.getData();
                // This local picturePath hides the field. A gallery pick therefore sets only the
                // preview and imageBase64, while bmp, picturePath and imageNaam keep whatever the
                // last camera capture or clearPhoto left.
                String picturePath = StoreImageClass.getPicturePath(getContentResolver(), selectedImage);
                Bitmap myBitmap = BitmapFactory.decodeFile(picturePath);

                // The Matrix from StoreImageClass.rotate is applied over the whole image with
                // filtering on, and the rotated bitmap is both shown and encoded. Any failure is
                // only logged and leaves imageBase64 as it was.
                Matrix matrix = StoreImageClass.rotate(picturePath);
                myBitmap = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap
                        .getWidth(), myBitmap.getHeight(), matrix, true);
                image_capture_browse_photo.setImageBitmap(myBitmap);
                imageBase64 = BitmapFactoryClass.ByteToBase64StringConversion(myBitmap);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Starts the document-type load only when ConnectionDetector reports a connection. Otherwise
     * an error dialog is shown, docTask stays unset, and the spinner gets no entries.
     */
    public void getDocType() {
        if (connectionDetector.isConnectingToInternet()) {
            docTask = new DocTypeAsyncTask().execute();
        } else {
            alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title),
                    getResources().getString(R.string.internet_connection_error), false, null, null);
        }
    }

    /**
     * Uses the same connection guard as getDocType. Each call starts a fresh sub-type task for
     * whichever type is selected when its reply arrives.
     */
    public void getSubDocType() {
        if (connectionDetector.isConnectingToInternet()) {
            subDocTask = new SubDocTypeAsyncTask().execute();
        } else {
            alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title),
                    getResources().getString(R.string.internet_connection_error), false, null, null);
        }
    }

    /**
     * The array order is a contract with SaveAsyncTask.doInBackground: 0 is the candidate ID, 1 is
     * the DocumentTypeID looked up from the selected name, 2 is the sub-type name as shown, 3 is
     * the Base64 image and 4 is the trimmed caption. For example, a type whose DocumentTypeID is 3
     * sends "3" at index 1.
     */
    public void save() {
        if (connectionDetector.isConnectingToInternet()) {
            String[] params = new String[]{
                    sharedManager.getCandidateID(),
                    String.valueOf(hashMapDoc.get(spinner_doc_type.getSelectedItem().toString())),
                    spinner_sub_doc_type.getSelectedItem().toString(),
                    imageBase64,
                    edit_text_caption.getText().toString().trim()
            };
            new SaveAsyncTask().execute(params);
        } else {
            alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title),
                    getResources().getString(R.string.internet_connection_error), false, null, null);
        }
    }

    /**
     * Wraps the list in a new ArrayAdapter with the platform spinner layouts. Any exception is
     * logged, and the spinner then keeps its previous adapter.
     */
    public void bindSpinner(List<String> list, Spinner spinner) {
        try {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, list);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }
    }

    /**
     * Fetches every document type through the stored procedure with no parameters; the reply is
     * parsed on the UI thread in onPostExecute.
     */
    public class DocTypeAsyncTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String[] params) {
            return ServiceRequestResponse.getJSONString("Sp_Android_GetDocumentTypeMaster", null, null,
                    null, null);
        }

        @Override
        protected void onPostExecute(String result) {
            // A null result leaves the spinner untouched. For a non-empty array, index 0 becomes
            // the placeholder and each row adds its DocumentType name, so spinner position n shows
            // row n-1. hashMapDoc gets name to DocumentTypeID, and a later row with the same name
            // overwrites the ID. An empty array appends "Doc type not found" instead.
            if (result != null) {
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    if (jsonArray.length() > 0) {
                        docList.clear();
                        docList.add("Select Doc Type");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            hashMapDoc.put(jsonObject.getString("DocumentType"), jsonObject.getInt("DocumentTypeID"));

                            docList.add(jsonObject.getString("DocumentType"));
                        }
                    } else {
                        docList.add("Doc type not found");
                    }

                    bindSpinner(docList, spinner_doc_type);
                } catch (JSONException e) {
                    Log.e("Error", e.getMessage());
                }
            }
        }
    }

    /**
     * Loads all sub-types and keeps only the rows whose DocumentTypeID equals the ID of the type
     * selected in spinner_doc_type. That ID is read when the reply arrives, not when the task
     * starts.
     */
    public class SubDocTypeAsyncTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String[] params) {
            return ServiceRequestResponse.getJSONString("Sp_Android_DocumentSubTypeMaster", null, null, null, null);
        }

        @Override
        protected void onPostExecute(String result) {
            // For example, if the selected type maps to ID 2 and the rows carry IDs 1, 2 and 2,
            // the spinner shows the placeholder plus the two ID-2 names. If no row matches, only
            // the placeholder remains. hashMapSubDoc and hashmapSubDocRev are never cleared, so
            // entries from earlier selections stay in them.
            if (result != null) {
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    if (jsonArray.length() > 0) {
                        subDocList.clear();
                        subDocList.add("Select SubDoc Type");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            int id = jsonObject.getInt("DocumentTypeID");
                            if (hashMapDoc.get(spinner_doc_type.getSelectedItem().toString()) == id) {
                                hashMapSubDoc.put(jsonObject.getString("DocumentSubType"), jsonObject.getInt("DocumentTypeID"));
                                subDocList.add(jsonObject.getString("DocumentSubType"));

                                hashmapSubDocRev.put(jsonObject.getInt("DocumentTypeID"), jsonObject.getString("DocumentSubType"));
                            }
                        }
                    } else {
                        subDocList.add("SubDoc type not found");
                    }

                    bindSpinner(subDocList, spinner_sub_doc_type);
                } catch (JSONException e) {
                    Log.e("Error", e.getMessage());
                }
            }
        }
    }

    public class SaveAsyncTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            showDialog();
        }

        @Override
        protected String doInBackground(String[] params) {
            return ServiceRequestResponse.getJSONString("Sp_Android_InsertCandidateDocumentInfo_EMS",
                    new String[]{"@CandidateID", "@DocumentTypeID", "@DocumentSubType", "@Caption", "@Type"},
                    new String[]{
                            params[0],
                            params[1],
                            params[2],
                            params[4],
                            sharedManager.getCandidateType()
                    }, new String[]{"@Document"}, new String[]{params[3]});
        }

        @Override
        protected void onPostExecute(String result) {
            // The form is reset before the reply is read, so it is cleared whether the save
            // succeeded or not.
            dismissDialog();

            clearPhoto();
            spinner_doc_type.setSelection(0);
            spinner_sub_doc_type.setSelection(0);
            edit_text_caption.getText().clear();

            // Only the first object of the array is read. If it has an "Error" key, that text is
            // shown; otherwise "Res" is shown and "State" decides success. A null reply or an
            // empty array keeps the record_save_status_fail text, while bad JSON or a missing key
            // shows the JSONException message instead.
            boolean flag = false;
            String resp = getResources().getString(R.string.record_save_status_fail);

            if (result != null) {
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    if (jsonArray.length() > 0) {
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        if (!jsonObject.has("Error")) {
                            if (jsonObject.getBoolean("State")) {
                                flag = true;
                                resp = jsonObject.getString("Res");
                                flag = true;
                            } else {
                                resp = jsonObject.getString("Res");
                            }

                        } else {
                            resp = jsonObject.getString("Error");

                        }
                    }
                } catch (JSONException e) {
                    resp = e.getMessage();
                }
            }

            // Success and failure both show resp under the same title, and the dialog's button
            // also calls dismissDialog.
            if (flag) {
                alertDialogManager.showDialog(getResources().getString(R.string.record_save_status_title),
                        resp, false, new ICustomClickListener() {
                            @Override
                            public void onClick() {
                                dismissDialog();
                            }
                        }, null);
            } else {
                alertDialogManager.showDialog(getResources().getString(R.string.record_save_status_title),
                        resp, false, new ICustomClickListener() {
                            @Override
                            public void onClick() {
                                dismissDialog();
                            }
                        }, null);
            }
        }
    }

    /**
     * Creates a new non-cancellable ProgressDialog on each call, but only while the activity is in
     * front; dismissDialog closes whichever dialog pDialog last held.
     */
    public void showDialog() {
        if (isActivityOnFront) {
            pDialog = new ProgressDialog(Candidate_Document_Info_Activity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    public void dismissDialog() {
        if (isActivityOnFront)
            if (pDialog != null)
                pDialog.dismiss();
    }

    /**
     * onStart, onPause, onStop and onDestroy keep isActivityOnFront in step with visibility;
     * pausing alone turns it off.
     */
    @Override
    protected void onStart() {
        super.onStart();
        isActivityOnFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityOnFront = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityOnFront = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityOnFront = false;
    }

    @OnShowRationale({CAMERA, WRITE_EXTERNAL_STORAGE})
    void showRationaleForCamera(final PermissionRequest request) {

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

    @OnPermissionDenied({CAMERA, WRITE_EXTERNAL_STORAGE})
    void showDeniedForCamera() {
        Application.showToast(getResources().getString(R.string.app_read_write_permission_denied));
    }

    @OnNeverAskAgain({CAMERA, WRITE_EXTERNAL_STORAGE})
    void showNeverAskForCamera() {

        alertDialogManager.showDialog(getResources().getString(R.string.app_permission),
                getResources().getString(R.string.app_read_write_permission_never_ask_again),
                true,
                new ICustomClickListener() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", Candidate_Document_Info_Activity.this.getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Candidate_Document_Info_ActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putParcelable("file_uri", fileUri);
    }
}
