/*
 * Lets a candidate choose a resume image, from the camera or the gallery, and post it with key
 * skills to a web service. The upload button opens a two-item chooser that goes through the
 * permissions dispatcher to takePicFromCamera or browsePicFromGallery. onActivityResult then shows
 * the chosen file's path and stores its image as a Base64 string in base64. The Save menu item
 * validates the form, checks connectivity and queues a Volley POST whose parameters read base64,
 * the skills text and the stored candidate ID. Lifecycle callbacks track isActivityOnFront and
 * cancel every request tagged with tag_string_req.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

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

@RuntimePermissions
public class UploadResumeFragment extends Fragment {

    /**
     * Set in onStart and returned by getInstance; nothing in this class clears it.
     */
    private static UploadResumeFragment instance;

    @BindView(R.id.edit_text_key_skills)
    AppCompatEditText edit_text_key_skills;

    @BindView(R.id.upload_resume)
    AppCompatButton upload_resume;

    @BindView(R.id.txtFilePath)
    AppCompatTextView txtFilePath;


    public static final int MEDIA_TYPE_IMAGE = 1;

    /**
     * Request codes that onActivityResult switches on to tell a camera capture from a gallery
     * pick; the two values must differ.
     */
    private static final int CAMERA_IMAGE_REQUEST_CODE = 100;
    private static final int BROWSE_IMAGE_REQUEST_CODE = 101;

    /**
     * Set by takePicFromCamera before the camera starts, because the camera case reads the path
     * from here rather than from the result intent. It is restored from saved state in
     * onCreateView.
     */
    private Uri fileUri; // file url to imageCaptured


    private File selectedFile;

    SharedPreferenceManager spManager;
    ProgressDialog pDialog;
    ConnectionDetector cd;
    AlertDialogManager alertDialog;
    /**
     * True from onCreateView or onStart until onPause or onStop; showDialog and dismissDialog do
     * nothing while it is false.
     */
    boolean isActivityOnFront;

    /**
     * Base64 text of the last decoded image, or null if none has been chosen; getParams sends null
     * as an empty string.
     */
    String base64;

    /**
     * Tag used for the upload request, so onPause, onStop and onDetach can cancel it by the same
     * value.
     */
    String tag_string_req = "UploadResumeFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_upload_resume, container, false);
        setHasOptionsMenu(true);

        // Fills the annotated view fields and attaches the upload button's click handler; the
        // views are null until this runs.
        ButterKnife.bind(this, rootView);
        // Non-null only when the fragment is being recreated; it then brings back the camera
        // output URI that onSaveInstanceState stored.
        if (savedInstanceState != null) {
            fileUri = savedInstanceState.getParcelable("file_uri");
        }

        Employee_DashBoard_Activity.getInstance().toolbar.setTitle("Upload Resume");
        isActivityOnFront = true;

        // Connectivity, preference and dialog helpers used by the Save path and by the permission
        // handlers.
        cd = new ConnectionDetector(getActivity());
        spManager = new SharedPreferenceManager(getActivity());
        alertDialog = new AlertDialogManager(getActivity());

        return rootView;
    }

    @OnClick({R.id.upload_resume})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.upload_resume:
                // Index 0 is the camera and 1 the gallery in the listener below, so reordering
                // this array means changing those checks too.
                CharSequence[] items = new CharSequence[]{"Take Pic", "Browse File"};
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("UPLOAD RESUME");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            // Goes through the dispatcher, not takePicFromCamera directly, so
                            // storage and camera permissions are checked or requested first.
                            UploadResumeFragmentPermissionsDispatcher.takePicFromCameraWithPermissionCheck(UploadResumeFragment.this);
                        } else if (which == 1) {
                            UploadResumeFragmentPermissionsDispatcher.browsePicFromGalleryWithPermissionCheck(UploadResumeFragment.this);
                        }
                    }
                });
                builder.show();
                break;
            default:
                break;
        }
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void takePicFromCamera() {
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        ImageCaptureClass imageCapture = new ImageCaptureClass();
        // Kept in a field because the camera writes to the EXTRA_OUTPUT file and onActivityResult
        // later reads its path from fileUri.
        fileUri = imageCapture.getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
        // set the image file name
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // start the image capture Intent
        startActivityForResult(cameraIntent, CAMERA_IMAGE_REQUEST_CODE);
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void browsePicFromGallery() {
        // Picks from the external image store; the chosen item comes back as the result intent's
        // data URI.
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, BROWSE_IMAGE_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any result other than RESULT_OK skips both cases, leaving the path text and base64 as
        // they were.
        if (resultCode == getActivity().RESULT_OK) {
            switch (requestCode) {
                case CAMERA_IMAGE_REQUEST_CODE:
                    if (resultCode == getActivity().RESULT_OK) {
                        // Uses the path of the URI made before launch, since the camera case does
                        // not read the result intent.
                        String path = fileUri.getPath();
                        txtFilePath.setVisibility(View.VISIBLE);
                        txtFilePath.setText("File Path: " + path);
                        // Decodes a sampled bitmap and converts it to Base64 now, so the later
                        // upload only sends the stored string.
                        Bitmap b = BitmapFactoryClass.decodeSampledBitmapFromResourceForUpload(path);
                        base64 = BitmapFactoryClass.ByteToBase64StringConversion(b);
                    }
                    break;
                case BROWSE_IMAGE_REQUEST_CODE:
                    // The URI comes from the intent's data, so a missing intent skips this case.
                    if (resultCode == getActivity().RESULT_OK && intent != null) {
                        Uri selectedImage = intent.getData();
                        String imgPath = StoreImageClass.getPicturePath(getActivity().getContentResolver(), selectedImage);
                        // A URI that cannot be resolved to a path leaves the earlier selection and
                        // its path text in place.
                        if (imgPath == null) {
                            break;
                        }
                        txtFilePath.setVisibility(View.VISIBLE);
                        txtFilePath.setText("File Path: " + imgPath);
                        Bitmap b = BitmapFactoryClass.decodeSampledBitmapFromResourceForUpload(imgPath);
                        base64 = BitmapFactoryClass.ByteToBase64StringConversion(b);

                    }
                    break;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears existing items before inflating the dashboard menu, then hides logout and search
        // for this screen.
        menu.clear();
        inflater.inflate(R.menu.employee__dash_board, menu);
        menu.findItem(R.id.action_logout).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only Save is handled here, and every item still returns the superclass result rather
        // than true.
        if (item.getItemId() == R.id.action_Save) {
            if (validateForm()) {
                if (cd.isConnectingToInternet()) {
                    uploadResume();
                } else {
                    alertDialog.showDialog(getResources().getString(R.string.internet_connection_error_title), getResources().getString(R.string.internet_connection_error), false, null, null);
                }
            }
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Checks the fields in order and toasts only the first failure. The file check reads the
     * visible path text, which onActivityResult sets once a file is chosen.
     */
    public boolean validateForm() {
        if (edit_text_key_skills.getText().toString().trim().isEmpty()) {
            Application.showToast(getResources().getString(R.string.key_skill_validation));
            return false;
        }

        if(txtFilePath.getText().toString().trim().isEmpty()) {
            Application.showToast(getResources().getString(R.string.key_resume_validation));
            return false;
        }

        return true;
    }

    public void uploadResume() {
        showDialog();
        // POST with form parameters from getParams; both listeners dismiss the progress dialog
        // first and then show a status dialog.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/API/EMSWebAPI/uploadResume", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                dismissDialog();

                // The default message is shown when the body is null, the array is empty or
                // parsing fails.
                String msg = "Error while saving data, Please try again later";
                if (response != null) {
                    try {
                        JSONArray arr = new JSONArray(response);
                        if (arr.length() != 0) {
                            JSONObject jsonObj = arr.getJSONObject(0);
                            // Reads only the first array element: State 1 or 0 shows its Res text,
                            // and any other State shows its Error text. For example,
                            // [{"State":1,"Res":"Saved"}] displays Saved.
                            if (jsonObj.getInt("State") == 1) {
                                msg = jsonObj.getString("Res");
                            } else if (jsonObj.getInt("State") == 0) {
                                msg = jsonObj.getString("Res");
                            } else {
                                msg = jsonObj.getString("Error");
                            }
                        } else {
                            msg = "Error while saving data, Please try again later";
                        }
                    } catch (JSONException e) {
                        // A malformed body or a missing key keeps the generic message, and the
                        // finally block shows the dialog in every parse outcome.
                        msg = "Error while saving data, Please try again later";
                    } finally {
                        alertDialog.showDialog(getResources().getString(R.string.record_save_status_title), msg, false, null, null);
                    }
                } else {
                    alertDialog.showDialog(getResources().getString(R.string.record_save_status_title), msg, false, null, null);
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                // VolleyErrorList turns the error into the text shown under the connection-error
                // title.
                String msg = VolleyErrorList.getVolleyErrorStatus(error);
                alertDialog.showDialog(getResources().getString(R.string.internet_connection_error_title), msg, false, null, null);
            }
        }) {
            // Volley calls this when it builds the request body, so base64 and the skills text are
            // read at send time, not when uploadResume ran.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Posting parameters to upload url
                Map<String, String> params = new HashMap<String, String>();
                String file = base64;
                // With no decoded image, RESUME_BASE64 is still sent, as an empty string.
                if (file == null) {
                    file = "";
                }

                params.put("RESUME_BASE64", file);
                params.put("KEY_SKILLS", edit_text_key_skills.getText().toString().trim());
                // The candidate ID comes from shared preferences through spManager.
                params.put("CANDIDATE_ID", spManager.getCandidateID());
                return params;
            }
        };

        // Adding request to request queue
        Application.getInstance().addToRequestQueue(strReq, tag_string_req);


    }

    public static UploadResumeFragment getInstance() {
        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    public void onButtonPressed(Uri uri) {

    }

    /**
     * Cancelling by tag here, in onStop and in onPause means no listener for a queued upload runs
     * once the fragment has left the screen.
     */
    public void onDetach() {
        super.onDetach();
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }


    public void onStart() {
        super.onStart();
        // Reassigned on every start, so getInstance returns the fragment that started most
        // recently.
        instance = this;
        isActivityOnFront = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isActivityOnFront = false;
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    public void onPause() {
        super.onPause();
        // pDialog is null if no upload has started, or if showDialog ran while the fragment was
        // not in front.
        if (pDialog != null) {
            pDialog.dismiss();
        }
        isActivityOnFront = false;
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    public void showDialog() {
        // The dialog is built only while in front, and pDialog keeps the latest one so
        // dismissDialog and onPause can close it.
        if (isActivityOnFront) {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    public void dismissDialog() {
        if (isActivityOnFront && pDialog != null) {
            pDialog.dismiss();
        }
    }

    /**
     * Rationale for the gallery path, showing the same text as a toast and as a dialog. Confirming
     * calls proceed to ask the system again, and cancelling reaches showDeniedForStorage through
     * the request object.
     */
    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showRationaleForStorage(final PermissionRequest request) {
        Application.showToast(getResources().getString(R.string.app_read_write_permission_rational));
        alertDialog.showDialog(getResources().getString(R.string.app_permission), getResources().getString(R.string.app_read_write_permission_rational), true, new ICustomClickListener() {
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
    void showDeniedForStorage() {
        Application.showToast(getResources().getString(R.string.app_read_write_permission_denied));
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showNeverAskForStorage() {
        alertDialog.showDialog(getResources().getString(R.string.app_permission), getResources().getString(R.string.app_read_write_permission_never_ask_again), true, new ICustomClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                // Opens this app's details page in system settings, where a permission can still
                // be granted once the system has stopped asking.
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }, null);
    }

    /**
     * Same pattern as the storage rationale, but for the camera path's pair of permissions;
     * cancelling reaches showDeniedForCamera.
     */
    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showRationaleForCamera(final PermissionRequest request) {
        Application.showToast(getResources().getString(R.string.app_camera_permisson_rational));
        alertDialog.showDialog(getResources().getString(R.string.app_permission), getResources().getString(R.string.app_camera_permisson_rational), true, new ICustomClickListener() {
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

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showDeniedForCamera() {
        Application.showToast(getResources().getString(R.string.app_camera_permission_denied));
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showNeverAskForCamera() {
        alertDialog.showDialog(getResources().getString(R.string.app_permission), getResources().getString(R.string.app_camera_permission_never_ask_again), true, new ICustomClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, which runs the picker on grant or picks a denial
        // handler; without this call a granted permission would not start the action.
        UploadResumeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    // Keep the camera output file uri across recreation
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreateView reads back; fileUri is null if no capture
        // has started.
        outState.putParcelable("file_uri", fileUri);
    }


}
