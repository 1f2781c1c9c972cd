/*
 * Lists a candidate's uploaded documents and lets the user attach a new document photo, from the
 * camera or the gallery, and upload it with a type, sub-type and caption. Document types come from
 * the local database and fill the first spinner; choosing one refills the sub-type spinner. A
 * captured or picked image is decoded, shown in the preview, and kept as a Base64 string plus file
 * name, which validateForm and saveDocument then read. Every server call goes on the shared Volley
 * queue under one tag, so the lifecycle callbacks can cancel them, and a successful save reloads
 * the list.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import ems.millionmind.sipl.com.millionmindems.Adapter.Document_Info_Recycler_Adapter;
import ems.millionmind.sipl.com.millionmindems.Properties.DocumentInfo;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.applicationurl.ApplicationConfiguration;
import ems.millionmind.sipl.com.millionmindems.databases.DataBaseHandlerSelect;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class CandidateDocumentInfoActivity extends AppCompatActivity {
    private static final int RESULT_LOAD_IMAGE = 200;
    /**
     * onActivityResult matches this code to handle the camera result, so it must differ from
     * RESULT_BROWSE_IMAGE.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Passed to ImageCaptureClass to ask for an image file and URI.
     */
    public  static final int MEDIA_TYPE_IMAGE = 1;

    @BindView(R.id.recycler_view_document_info)
    RecyclerView recycler_view_document_info;

    @BindView(R.id.progressbar)
    ContentLoadingProgressBar progressbar;

    @BindView(R.id.llNoRecordFound)
    LinearLayout llNoRecordFound;

    @BindView(R.id.llRecycler)
    LinearLayout llRecycler;

    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout sliding_layout;

    @BindView(R.id.spinner_doc_type)
    Spinner spinner_doc_type;

    @BindView(R.id.spinner_sub_doc_type)
    Spinner spinner_sub_doc_type;

    @BindView(R.id.edit_text_caption)
    AppCompatEditText edit_text_caption;

    @BindView(R.id.button_camera)
    AppCompatButton button_camera;

    @BindView(R.id.button_browse)
    AppCompatButton button_browse;

    @BindView(R.id.image_capture_browse_photo)
    ImageView image_capture_browse_photo;

    @BindView(R.id.button_clear_photo)
    AppCompatButton button_clear_photo;

    /**
     * Set only on the camera path, to the captured file's path; the gallery path uses a local
     * variable of the same name instead.
     */
    String picturePath;
    /**
     * Preview bitmap decoded at reduced size; the upload is encoded from a separate decode.
     */
    Bitmap bmp;
    /**
     * Content URI that captureImage hands to the camera app; it is saved and restored so
     * onActivityResult can still see it after the activity is recreated.
     */
    Uri uriFile;
    /**
     * Absolute path of the file the camera writes into, read back in onActivityResult.
     */
    String photoPath;

    /**
     * An empty imageBase64 means no photo is attached, and validateForm blocks the save in that
     * case. Both fields are filled by onActivityResult, emptied by clearPhoto and sent as DOCUMENT
     * and FILENAME.
     */
    String imageNaam="",imageBase64="";
    /**
     * Found in onCreateOptionsMenu; the panel listener toggles its visibility.
     */
    MenuItem action_save;

    ProgressDialog pDialog;
    /**
     * Set in onCreate and onStart and returned by getInstance, so code outside this class can
     * reach the current activity.
     */
    private static CandidateDocumentInfoActivity instance;

    SharedPreferenceManager spManager;

    List<DocumentInfo> docList;
    Document_Info_Recycler_Adapter docAdapter;
    SharedPreferenceManager sharedManager;
    AlertDialogManager alertDialogManager;
    ConnectionDetector cd;
    LinearLayoutManager linearLayoutManager;
    /**
     * Set in captureImage and kept across recreation together with uriFile and photoPath.
     */
    private Uri fileUri;

    List<String> candidateDocList;
    HashMap<String,Integer> hashMapDoc;

    List<String> subDocList;
    HashMap<String,Integer> hashMapSubDoc;
    HashMap<Integer,String> hashmapSubDocRev;
    /**
     * True from onStart or onResume until onPause or onStop. showDialog and dismissDialog check
     * it, so no progress dialog is shown or dismissed while the activity is not in front.
     */
    boolean isActivityOnFront;
    DataBaseHandlerSelect dbSelect;
    /**
     * Every request here is queued under this tag, so one cancelPendingRequests call in onPause,
     * onStop or onDestroy drops them all.
     */
    private String tag_string_req = "CandidateDocumentInfoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_candidate_document_info2);
        ButterKnife.bind(this);
        instance=this;

        if(getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Document Info");
        }
        // Restores the values written under the same keys in onSaveInstanceState. The keys must
        // stay identical.
        if(savedInstanceState!=null) {
            fileUri = savedInstanceState.getParcelable("file_uri");
            uriFile = savedInstanceState.getParcelable("uri_file");
            // onActivityResult reads photoPath and uriFile after the camera returns, possibly in a
            // recreated activity, so they must be restored here.
            photoPath = savedInstanceState.getString("photo_path");
        }

        sliding_layout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

                // Compares the state's enum name as text. Collapsing shows the save item and
                // expanding hides it; any other state leaves it as it was. action_save is only set
                // once the options menu exists.
                if(newState.name().equals("COLLAPSED"))
                    action_save.setVisible(true);
                else if(newState.name().equals("EXPANDED"))
                    action_save.setVisible(false);
            }
        });

        sliding_layout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the faded area outside the panel collapses it, and through the listener
                // above this shows the save item again.
                sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });

        // These objects must exist before getDocumentType and getCandidateDocumentDetail run
        // below, because those methods use dbSelect, docList, spManager and alertDialogManager.
        docList=new ArrayList<>();
        cd=new ConnectionDetector(CandidateDocumentInfoActivity.this);
        sharedManager=new SharedPreferenceManager(CandidateDocumentInfoActivity.this);
        alertDialogManager=new AlertDialogManager(CandidateDocumentInfoActivity.this);
        dbSelect=new DataBaseHandlerSelect(CandidateDocumentInfoActivity.this);
        spManager=new SharedPreferenceManager(CandidateDocumentInfoActivity.this);
        candidateDocList=new ArrayList<>();
        hashMapDoc=new HashMap<>();
        subDocList=new ArrayList<>();
        hashMapSubDoc=new HashMap<>();
        hashmapSubDocRev=new HashMap<>();

        // Fills the type spinner synchronously from the database, then starts the network load of
        // the uploaded-document list.
        getDocumentType();
        getCandidateDocumentDetail();

        spinner_doc_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 counts as no selection, just as in validateForm, so choosing it
                // leaves the sub-type spinner unchanged. Otherwise the displayed name is looked up
                // in the local Document table to get the ID used to load the sub-types.
                if(position!=0) {
                    String documentID = dbSelect.getDocumentID("Document", spinner_doc_type.getSelectedItem().toString().trim());
                    getSubDocumentType(documentID);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu, menu);
        // Kept so the sliding panel listener can show or hide the save item.
        action_save = menu.findItem(R.id.action_Save);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_Save:
                // Checks run in order: the form first, then connectivity, and only then the
                // upload. The item is reported as handled even when a check fails.
                if(validateForm()) {
                    if(cd.isConnectingToInternet())
                        saveDocument();
                    else {
                        alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title), getResources().getString(R.string.internet_connection_error), false, null,null);
                    }
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityOnFront=false;
        // Pending requests are cancelled here as well as in onPause and onStop, so a response
        // cannot arrive after the views are gone.
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    @Override
    public void onPause() {
        super.onPause();
        // dismissDialog must run before the flag is cleared, because it only dismisses while
        // isActivityOnFront is true; in the reverse order the dialog would stay on screen.
        dismissDialog();
        isActivityOnFront = false;
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    @Override
    public void onStop() {
        super.onStop();
        isActivityOnFront=false;
        Application.getInstance().cancelPendingRequests(tag_string_req);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Points instance back at this activity each time it becomes visible.
        instance=this;
        isActivityOnFront=true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityOnFront=true;
        if (instance == null) { instance=this; }
    }

    public static CandidateDocumentInfoActivity getInstance() {
        return instance;
    }

    /**
     * Builds a fresh non-cancelable dialog on every call and stores it in pDialog. The user
     * therefore waits for the matching dismissDialog, which each response and error listener
     * calls.
     */
    public void showDialog() {
        if(isActivityOnFront) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    public void dismissDialog() {
        if(isActivityOnFront && pDialog!=null)
            pDialog.dismiss();
    }

    /**
     * Loads the candidate's documents with a GET whose Token, CandidateID and Type headers
     * identify the caller. The JSON array reply becomes DocumentInfo rows in docList, and the
     * result is shown either as a list or as the no-record layout.
     */
    public void getCandidateDocumentDetail(){
        showDialog();
        StringRequest stringRequest=new StringRequest(Request.Method.GET, "https://hrms.example/API/EMSWebAPI/getUserDocDetails", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                progressbar.setVisibility(View.GONE);
                boolean resFlag=false;
                if (response!=null){
                    try{
                        JSONArray array=new JSONArray(response);
                        // Success means a non-empty array whose first element has no Error key. An
                        // empty array, an Error object or unparseable text leaves resFlag false
                        // and shows the no-record layout.
                        if (array.length()>0 && !array.getJSONObject(0).has("Error")){
                            resFlag=true;
                            // Cleared before refilling, so the reload after a save does not
                            // duplicate rows.
                            docList.clear();
                            for (int i=0;i<array.length();i++){
                                DocumentInfo doc=new DocumentInfo();
                                JSONObject obj=array.getJSONObject(i);
                                doc.DocType=obj.getString("DocumentType");
                                doc.SubDocType=obj.getString("DocumentSubType");
                                doc.Caption=obj.getString("Caption");
                                // Read as an int and kept as text, which is the form getDocImage
                                // takes for its CandidateDocID header.
                                doc.CandidateDocID=String.valueOf(obj.getInt("CandidateDocID"));
                                docList.add(doc);
                            }
                        }
                    }
                    catch (JSONException jse){
                        Log.e("Error",""+jse.getMessage());
                    }
                }
                if (resFlag){
                    if (docList.size()!=0){
                        progressbar.setVisibility(View.GONE);
                        llRecycler.setVisibility(View.VISIBLE);
                        llNoRecordFound.setVisibility(View.GONE);

                        // Builds a new adapter and layout manager on every successful load instead
                        // of updating the old adapter.
                        docAdapter=new Document_Info_Recycler_Adapter(CandidateDocumentInfoActivity.this,docList);
                        recycler_view_document_info.setAdapter(docAdapter);
                        linearLayoutManager=new LinearLayoutManager(CandidateDocumentInfoActivity.this);
                        recycler_view_document_info.setLayoutManager(linearLayoutManager);
                    }
                    else{
                        progressbar.setVisibility(View.GONE);
                        llRecycler.setVisibility(View.GONE);
                        llNoRecordFound.setVisibility(View.VISIBLE);
                    }
                }
                else{
                    progressbar.setVisibility(View.GONE);
                    llRecycler.setVisibility(View.GONE);
                    llNoRecordFound.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title), VolleyErrorList.getVolleyErrorStatus(error), false,null,null);
            }
        }){
            @Override
            public Map<String,String> getHeaders() throws AuthFailureError{
                Map<String,String> headers = new HashMap<>();
                headers.put("Token",ApplicationConfiguration.GetToken());
                headers.put("CandidateID",spManager.getCandidateID());
                headers.put("Type",spManager.getCandidateType());
                return headers;
            }
        };
        Application.getInstance().addToRequestQueue(stringRequest,tag_string_req);
    }

    /**
     * Fetches the stored image for one document ID, with the ID sent as a header, and shows it
     * decoded in a dialog with an OK button. A reply that is not a JSON array is only logged.
     */
    public void getDocImage(String docID){
        showDialog();
        StringRequest stringRequest=new StringRequest(Request.Method.GET, "https://hrms.example/API/EMSWebAPI/getDocumentImage", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                // This local variable shadows the field, so viewing a stored document never
                // changes the photo attached in the form.
                String imageBase64="";
                if (response!=null){
                    try{
                        JSONArray array=new JSONArray(response);
                        if (array.length()>0)
                            imageBase64=array.getJSONObject(0).getString("DocumentImage");
                        //Show photo
                        AlertDialog.Builder builder=new AlertDialog.Builder(CandidateDocumentInfoActivity.this);
                        LayoutInflater inflater=LayoutInflater.from(CandidateDocumentInfoActivity.this);
                        View view=inflater.inflate(R.layout.show_photo_alert_dialog,null);
                        ImageView image=(ImageView)view.findViewById(R.id.image_show_photo);
                        // The server sends the image as Base64 text; it is decoded to bytes and
                        // then to a bitmap.
                        byte[] b = Base64.decode(imageBase64, Base64.DEFAULT);
                        image.setImageBitmap(BitmapFactory.decodeByteArray(b, 0, b.length));
                        builder.setView(view);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog dialogProgress=builder.create();
                        // Must be called before show() to remove the dialog's title bar.
                        dialogProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogProgress.show();
                    }
                    catch (JSONException jse){
                        Log.e("Error",jse.getMessage());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title), VolleyErrorList.getVolleyErrorStatus(error), false,null,null);
            }
        }){
            @Override
            public Map<String,String> getHeaders() throws AuthFailureError{
                Map<String,String> headers = new HashMap<>();
                headers.put("Token",ApplicationConfiguration.GetToken());
                headers.put("CandidateDocID",docID);
                headers.put("Type",spManager.getCandidateType());
                return headers;
            }
        };
        Application.getInstance().addToRequestQueue(stringRequest,tag_string_req);
    }

    public void getDocumentType(){
        // Reads the type names from the local database; validateForm treats index 0 as the
        // unselected entry.
        candidateDocList=dbSelect.getDocumentList();
        bindSpinner(candidateDocList,spinner_doc_type);
    }

    public void getSubDocumentType(String documentID){
        // Re-queried and rebound on each type choice, which also resets the sub-type selection to
        // its first entry.
        subDocList=dbSelect.getSubDocumentList(documentID);
        bindSpinner(subDocList,spinner_sub_doc_type);
    }

    /**
     * Binds a plain text list to the spinner. Any exception is only logged, and the spinner keeps
     * its previous adapter.
     */
    public void bindSpinner(List<String> list,Spinner spinner){
        try{
            ArrayAdapter dateAdapter=new ArrayAdapter(this, android.R.layout.simple_spinner_item,list);
            dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(dateAdapter);
        }
        catch (Exception e){Log.e("Error",""+e.getMessage());}
    }

    /**
     * Stops at the first failing check, shows a toast and, for the spinners, opens the dropdown
     * with performClick. The caption is not checked and may be empty.
     */
    public boolean validateForm(){
        if (spinner_doc_type.getSelectedItemPosition()==0){
            Application.showToast("Please select Document Type.");
            spinner_doc_type.performClick();
            return false;
        }
        else if (spinner_sub_doc_type.getSelectedItemPosition()==0){
            Application.showToast("Please select sub-Document Type.");
            spinner_sub_doc_type.performClick();
            return false;
        }
        else if (imageBase64==null || imageBase64.equalsIgnoreCase("")){
            Application.showToast("Please attach document photo.");
            return false;
        }
        else return true;
    }


    /**
     * ButterKnife routes the three buttons here. Camera and browse go through the generated
     * dispatcher, so permissions are requested first.
     */
    @OnClick({R.id.button_camera, R.id.button_browse, R.id.button_clear_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_camera:
                CandidateDocumentInfoActivityPermissionsDispatcher.captureImageWithPermissionCheck(this);
                break;
            case R.id.button_browse:
                CandidateDocumentInfoActivityPermissionsDispatcher.browsePicWithPermissionCheck(this);
                break;
            case R.id.button_clear_photo:
                clearPhoto();
        }
    }

    /**
     * Resets every photo field, so validateForm fails until a new photo is attached.
     * setImageResource(0) removes the shown image.
     */
    public void clearPhoto(){
        bmp=null;picturePath=null;imageNaam="";imageBase64="";
        image_capture_browse_photo.setImageResource(0);
        image_capture_browse_photo.setBackgroundResource(R.drawable.image_back_gradient);
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void browsePic() {
        // The picked image comes back in onActivityResult under RESULT_BROWSE_IMAGE as a content
        // URI in the result intent.
        Intent ii = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(ii, RESULT_BROWSE_IMAGE);
    }

    @NeedsPermission({Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void captureImage(){
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle the capture intent, nothing happens and no message is shown.
        if (captureIntent.resolveActivity(getPackageManager()) != null) {
            // Lets the camera app read and write the FileProvider URI passed below.
            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            File photoFile = null;
            fileUri=new ImageCaptureClass().getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            // Create the File where the photo should go

            try {
                photoFile = new ImageCaptureClass().getOutputMediaFile(MEDIA_TYPE_IMAGE);
            } catch (Exception ex) {
                // Error occurred while creating the File
            }
            // If the target file could not be created, the capture is abandoned with a toast.
            if(photoFile==null)
            {
                Toast.makeText(this,"Please try again.",Toast.LENGTH_SHORT).show();
                return;
            }
            photoPath=photoFile.getAbsolutePath();
            // The authority string must match the FileProvider declared for the app, or
            // getUriForFile throws.
            uriFile= FileProvider.getUriForFile(CandidateDocumentInfoActivity.this,"ems.millionmind.sipl.com.millionmindems.fileprovider",photoFile);
            // With EXTRA_OUTPUT the camera writes the full image to this file, so the camera
            // branch of onActivityResult reads the file rather than the result intent.
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriFile);
            startActivityForResult(captureIntent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }
    }

    private static final int RESULT_BROWSE_IMAGE=999;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri selectedImage;
        switch (requestCode) {
            case CAMERA_CAPTURE_IMAGE_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // A missing uriFile is treated as a failed capture.
                    if(uriFile==null)
                    {
                        Toast.makeText(this,"Please try again.",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Uri finalUri=uriFile;
                    // Tells observers of this content URI that its content has changed now that
                    // the camera has written it.
                    getContentResolver().notifyChange(finalUri, null);
                    // Builds a file: URI from the photo file's path, so getPath() serves as a
                    // file path and getLastPathSegment() becomes the FILENAME sent on save.
                    Uri finalUriFile=Uri.fromFile(new File(photoPath));
                    try {
                        // The stream is never read and is closed at once. Opening it only makes a
                        // missing file raise FileNotFoundException before any decoding.
                        FileInputStream in = new FileInputStream(finalUriFile.getPath());
                        in.close();
                        // The file is decoded twice: once sampled to REQUIRE_WIDTH by
                        // REQUIRE_HEIGHT for the preview, and once by the upload decoder, whose
                        // result is Base64-encoded into imageBase64.
                        bmp= BitmapFactoryClass.decodeSampledBitmapFromResource(finalUriFile.getPath(),BitmapFactoryClass.REQUIRE_WIDTH,BitmapFactoryClass.REQUIRE_HEIGHT);
                        picturePath=finalUriFile.getPath();
                        imageNaam=finalUriFile.getLastPathSegment();
                        Bitmap btm=BitmapFactoryClass.decodeSampledBitmapFromResourceForUpload(picturePath);
                        imageBase64=BitmapFactoryClass.ByteToBase64StringConversion(btm);
                        image_capture_browse_photo.setImageBitmap(bmp);
                        image_capture_browse_photo.setBackgroundResource(R.drawable.image_back_gradient);
                    } catch (IOException e) {
                        // A missing or unreadable file ends up here before any field is set, so
                        // the previous photo state stays as it was.
                        e.printStackTrace();
                    }
                }
                break;
            case RESULT_BROWSE_IMAGE:
                // The gallery returns the chosen image's URI in data, so a null intent is skipped.
                if(resultCode == RESULT_OK && data!=null){
                    try {
                        selectedImage = data.getData();
                        // Reads the file path from the MediaStore DATA column. Without one, the
                        // decoding below throws, which the catch-all swallows, leaving the screen
                        // unchanged.
                        // This picturePath is local and shadows the field.
                        String picturePath = StoreImageClass.getPicturePath(getContentResolver(), selectedImage);
                        Bitmap phtt = BitmapFactory.decodeFile(picturePath);
                        // Rotation matrix from the image's orientation
                        Matrix angle = StoreImageClass.rotate(picturePath);
                        // Applies the orientation matrix while copying the full decoded bitmap,
                        // with filtering on. The rotated copy is both shown and encoded, without
                        // the sampling used on the camera path.
                        Bitmap picfinal = Bitmap.createBitmap(phtt, 0, 0, phtt.getWidth(), phtt.getHeight(), angle, true);
                        image_capture_browse_photo.setImageBitmap(picfinal);
                        imageBase64 = BitmapFactoryClass.ByteToBase64StringConversion(picfinal);
                        imageNaam = new File(picturePath).getName();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to the dispatcher, which runs captureImage or browsePic when
        // the permissions were granted.
        CandidateDocumentInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Uploads the form as a POST. Whatever the reply, the form is then reset and the server's
     * message is shown in a dialog; on success, tapping the dialog reloads the list.
     */
    public void saveDocument(){
        showDialog();

        StringRequest stringRequest=new StringRequest(Request.Method.POST, "https://hrms.example/API/EMSWebAPI/saveCandidateDocumentDetails", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                // The reset happens on every response, successful or not, before the reply is
                // parsed. Resetting the type spinner to position 0 does not refill the sub-type
                // spinner, because the listener skips that position.
                clearPhoto();
                spinner_doc_type.setSelection(0);
                spinner_sub_doc_type.setSelection(0);
                edit_text_caption.getText().clear();
                boolean resFlag=false;
                // This fail text stays in place when the response is null or the array is empty.
                String resStatus= getResources().getString(R.string.record_save_status_fail);
                if(response!=null) {
                    try {
                        JSONArray array=new JSONArray(response);
                        if(array.length()>0){
                            JSONObject obj=array.getJSONObject(0);
                            if(!obj.has("Error"))
                            {
                                // State true gives success with the server's Res text. State false
                                // shows Res as the failure, an Error key shows its text, and a
                                // parse failure shows the exception message.
                                if(obj.getBoolean("State")) {
                                    resFlag=true;
                                    resStatus=obj.getString("Res");
                                }
                                else
                                    resStatus=obj.getString("Res");
                            }
                            else
                                resStatus=obj.getString("Error");

                        }
                    } catch (JSONException e) { resStatus=e.getMessage(); }
                }
                if (resFlag) {
                    // On success, the dialog's click dismisses any progress dialog and calls
                    // getCandidateDocumentDetail, so the new document appears in the list.
                    alertDialogManager.showDialog(getResources().getString(R.string.record_save_status_title), resStatus, false, new ICustomClickListener() {
                        @Override
                        public void onClick() {
                            dismissDialog();
                            getCandidateDocumentDetail();
                        }
                    },null);
                }
                else{
                    alertDialogManager.showDialog(getResources().getString(R.string.record_save_status_title), resStatus, false, new ICustomClickListener() {
                        @Override
                        public void onClick() {
                            dismissDialog();
                        }
                    },null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title), VolleyErrorList.getVolleyErrorStatus(error), false,null,null);
            }
        }
        ){
        @Override
        protected Map<String,String> getParams() throws AuthFailureError {
            Map<String, String> params = new HashMap<>();
            params.put("CANDIDATE_ID",spManager.getCandidateID());
            // Looks the type ID up from the displayed name in the same way as the type spinner
            // listener.
            params.put("DOCUMENT_TYPE_ID",dbSelect.getDocumentID("Document",spinner_doc_type.getSelectedItem().toString().trim()));
            // Sends the selected sub-type text as shown in the spinner.
            params.put("DOCUMENT_SUB_TYPE_ID",spinner_sub_doc_type.getSelectedItem().toString().trim());
            params.put("CAPTION",edit_text_caption.getText().toString().trim());
            params.put("TYPE",spManager.getCandidateType());
            // Holds the encoding from the camera or gallery branch of onActivityResult;
            // validateForm has already ensured it is not empty.
            params.put("DOCUMENT",imageBase64);
            params.put("FILENAME",imageNaam);

            return params;
        }
        };
        Application.getInstance().addToRequestQueue(stringRequest,tag_string_req);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Keeps the capture target so the camera result can still be read if the activity is
        // recreated while the camera app is open.
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putParcelable("file_uri", fileUri);
        savedInstanceState.putParcelable("uri_file", uriFile);
        savedInstanceState.putString("photo_path", photoPath);
    }
}
