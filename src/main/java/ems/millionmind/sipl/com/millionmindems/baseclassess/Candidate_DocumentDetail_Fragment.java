/*
 * Shows a candidate's uploaded documents and lets them add a new one through a form in a sliding
 * panel. onCreateView loads the document types into a spinner. Choosing a type loads its subtypes.
 * A gallery pick or a camera capture fills imageBase64. The save menu item validates the form and
 * posts it. The list is fetched again in onStart and whenever the panel is expanded. Each web call
 * runs in an AsyncTask whose onPostExecute updates the views. The tasks share the fragment's
 * lists, the name-to-ID maps, fileUri and imageBase64.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import ems.millionmind.sipl.com.millionmindems.Adapter.Document_Info_Recycler_Adapter;
import ems.millionmind.sipl.com.millionmindems.Properties.DocumentInfo;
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
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class Candidate_DocumentDetail_Fragment extends Fragment
{
    @BindView(R.id.recycler_view_document_info)
    RecyclerView recycler_view_document_info;

    @BindView(R.id.progressbar)
    ContentLoadingProgressBar progressbar;

    @BindView(R.id.spinner_doc_type)
    Spinner spinner_doc_type;

    @BindView(R.id.spinner_sub_doc_type)
    Spinner spinner_sub_doc_type;

    @BindView(R.id.edit_text_caption)
    AppCompatEditText edit_text_caption;

    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout sliding_layout;

    @BindView(R.id.button_browse)
    AppCompatButton button_browse;

    @BindView(R.id.button_camera)
    AppCompatButton button_camera;

    @BindView(R.id.button_clear_photo)
    AppCompatButton button_clear_photo;

    @BindView(R.id.image_capture_browse_photo)
    ImageView image_capture_browse_photo;

    LinearLayoutManager linearLayoutManager;
    Document_Info_Recycler_Adapter docAdapter;
    List<DocumentInfo> docList;
    /**
     * Kept so onDetach can cancel a list fetch still in flight.
     */
    AsyncTask candidateListTask;
    /**
     * True from onStart until onPause or onStop. The progress dialog is only shown while this is
     * true.
     */
    boolean isActivityOnFront;

    @BindView(R.id.llRecycler)
    LinearLayout llRecycler;
    @BindView(R.id.llNoRecordFound)
    LinearLayout llNoRecordFound;

    ProgressDialog pDialog;
    SharedPreferenceManager sharedManager;
    AlertDialogManager alertDialogManager;
    ConnectionDetector connectionDetector;
    /**
     * docTask loads the type spinner and subDocTask loads the subtype spinner; only docTask is
     * cancelled, when a type is chosen.
     */
    AsyncTask docTask, subDocTask;
    List<String> candidateDocList, subDocList;
    /**
     * hashMapDoc maps a type name to its DocumentTypeID and is read by the subtype filter and by
     * save. hashMapSubDoc maps a subtype name to its parent's DocumentTypeID, not to a subtype ID.
     * None of the maps is cleared between loads.
     */
    HashMap<String,Integer> hashMapDoc, hashMapSubDoc;
    /**
     * Keyed by parent type ID, so each key holds only the last subtype name read for that type.
     */
    HashMap<Integer,String> hashmapSubDocRev;
    /**
     * Set only on the camera path; clearPhoto resets it to empty.
     */
    String imageNaam="";
    /**
     * Request codes that onActivityResult uses to tell the camera and gallery results apart.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int RESULT_LOAD_IMAGE = 200;
    public static final int MEDIA_TYPE_IMAGE = 1;
    private static final int RESULT_BROWSE_IMAGE = 999;
    /**
     * Target file the camera app writes to. It must survive recreation of the fragment while the
     * camera is open, so it is saved in onSaveInstanceState and restored in onCreateView.
     */
    private Uri fileUri;

    /**
     * Static handle to the fragment that last ran onCreateView or onStart.
     */
    public static Candidate_DocumentDetail_Fragment instance;

    public Candidate_DocumentDetail_Fragment() { }

    public static Candidate_DocumentDetail_Fragment getInstance() { return instance; }

    public static Candidate_DocumentDetail_Fragment newInstance(String param1, String param2)
    {
        Candidate_DocumentDetail_Fragment fragment = new Candidate_DocumentDetail_Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_candidate_document_detail, container, false);

        ButterKnife.bind(this, view);

        // The key must match the one written in onSaveInstanceState, or a capture finishing after
        // recreation would find fileUri null.
        if (savedInstanceState != null) {
            fileUri = savedInstanceState.getParcelable("file_uri"); // RESTORE ImageURI
        }

        instance=this;
        // Without this call onCreateOptionsMenu is never invoked, and action_save stays unset.
        setHasOptionsMenu(true);

        /* Sliding panel layout listener */
        sliding_layout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener()
        {
            @Override
            public void onPanelSlide(View panel, float slideOffset) { }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState)
            {
                // The panel state enum is compared by its name. A collapsed panel shows Save, and
                // an expanded one hides it and fetches the list again.
                if (newState.name().equals("COLLAPSED"))
                {
                    action_save.setVisible(true);
                }
                else if(newState.name().equals("EXPANDED"))
                {
                    action_save.setVisible(false);
                    candidateDocDetails();
                }
            }
        });
        // A tap on the faded area behind the open panel collapses it, which shows Save again.
        sliding_layout.setFadeOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
        /*------------------------------------*/

        /* Setting header title and hiding logout menu */
        Employee_DashBoard_Activity instance = Employee_DashBoard_Activity.getInstance();
        // The host activity may be absent. When present, its logout item is hidden and its toolbar
        // gets this screen's title.
        if (instance != null) {
            if (instance.action_logout != null)
                instance.action_logout.setVisible(false);

            if (instance.toolbar != null)
                instance.toolbar.setTitle("Document Detail");
        }
        /*---------------------------------*/

        docList = new ArrayList<>();
        // The helpers and lists are created before getDocType, which uses connectionDetector and
        // alertDialogManager and fills candidateDocList and hashMapDoc.
        connectionDetector = new ConnectionDetector(getActivity());
        sharedManager = new SharedPreferenceManager(getActivity());
        alertDialogManager = new AlertDialogManager(getActivity());
        candidateDocList = new ArrayList<>();
        hashMapDoc = new HashMap<>();
        subDocList = new ArrayList<>();
        hashMapSubDoc = new HashMap<>();
        hashmapSubDocRev = new HashMap<>();
        getDocType();

        /* Document type onSpinnerItem selected listener */
        spinner_doc_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int position, long id) {
                // Position 0 is the "Select Doc Type*" placeholder, so it triggers no subtype
                // fetch; this also covers the reset to 0 after a save.
                if(position!=0) {
                    // Stops a type load still running before the subtype fetch, which reads the
                    // selected type through hashMapDoc.
                    if (docTask != null)
                        docTask.cancel(true);
                    getSubDocType();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) { }
        });

        return view;
    }

    @Override
    public void onAttach(Context context) { super.onAttach(context); }

    @Override
    public void onStart()
    {
        super.onStart();
        // Set before the fetch so a progress dialog can be shown; onPause and onStop clear it.
        isActivityOnFront=true;
        instance=this;
        // The list is fetched on every start, so returning to the screen shows fresh data.
        candidateDocDetails();
    }

    @Override
    public void onDetach() {
        // The dialog is dismissed before detaching, while its window's activity still exists.
        dismissDialog();
        super.onDetach();

        // Cancelling with interrupt lets a detached fragment skip onPostExecute, which would touch
        // views.
        if(candidateListTask!=null && !candidateListTask.isCancelled())
            candidateListTask.cancel(true);
    }

    /* *********************** ACTION BAR MENU ***************************/
    @Override
    public void onCreateOptionsMenu(Menu menu,
                                    MenuInflater inflater) {
        // The host's items are cleared first so the inflated menu does not duplicate them; only
        // Save is left for use and kept in action_save.
        menu.clear();
        inflater.inflate(R.menu.employee__dash_board, menu);
        menu.findItem(R.id.action_logout).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        action_save=menu.findItem(R.id.action_Save);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /* Save menu button */
    MenuItem action_save;

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.action_Save:
                // Saving needs the shared-preference record to exist and the form to pass
                // validateForm; otherwise a dialog says the document info cannot be edited.
                if(sharedManager.getSharedPreferenceExistence()) {
                    if(validateForm())
                        save();
                }
                else {
                    alertDialogManager.showDialog(getResources().getString(R.string.record_save_status_title),
                            getResources().getString(R.string.document_info_editable_msg), false, null, null);
                }
                // Returning true consumes the Save click, so the event does not reach super.
                return true;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /*************************************************************/

    /* Candidate Document List AsyncTask */
    public void candidateDocDetails()
    {
        if(connectionDetector.isConnectingToInternet()) {
            // The candidate ID from shared preferences is the only task argument; the candidate
            // type is read later in doInBackground.
            String[] param = new String[]{String.valueOf(sharedManager.getCandidateID())};
            candidateListTask = new CandidateDocDetailAsyncTask().execute(param);
        }
        else {
            alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title),
                    getResources().getString(R.string.internet_connection_error), false, null, null);
        }
    }

    public class CandidateDocDetailAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params)
        {
            // Runs on a worker thread. It sends @CandidateID and @Type and returns the raw JSON
            // text, or null.
            return ServiceRequestResponse.getJSONString("Sp_Android_GetCandidateDocumentDetail_EMS",
                    new String[]{"@CandidateID","@Type"}, new String[]{params[0], sharedManager.getCandidateType()}, null, null);
        }
        @Override
        protected void onPostExecute(String result)
        {
            // The bar is hidden on every outcome, including a null result.
            progressbar.setVisibility(View.GONE);
            boolean docStatus=false;
            if (result != null) {
                try {
                    // The reply is a JSON array. A first object with an "Error" key means no rows,
                    // and then docStatus stays false.
                    JSONArray jsonArray = new JSONArray(result);
                    if (jsonArray.length() > 0) {
                        JSONObject obj = jsonArray.getJSONObject(0);
                        if (!obj.has("Error")) {
                            // An error while reading the rows still shows what was read so far
                            docStatus=true;
                            // Cleared only on a good reply. On an error or null result the old
                            // entries stay, but the no-record view is shown.
                            docList.clear();
                            DocumentInfo doc;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                obj = jsonArray.getJSONObject(i);
                                doc = new DocumentInfo();
                                doc.DocType = obj.getString("DocumentType");
                                doc.SubDocType = obj.getString("DocumentSubType");
                                doc.Caption = obj.getString("Caption");
                                doc.CandidateDocID = obj.getString("CandidateDocID");
                                docList.add(doc);
                            }
                        }
                    }
                }
                catch (JSONException e) {
                    Log.e("Error", "" + e.getMessage());
                }
            }

            // For example, "[]" leaves docStatus false and shows "no record", while a good reply
            // with two rows fills the list with two items.
            if(docStatus) {
                if (docList.size() != 0) {
                    progressbar.setVisibility(View.GONE);
                    llRecycler.setVisibility(View.VISIBLE);
                    llNoRecordFound.setVisibility(View.GONE);

                    // A new adapter and layout manager are created on each fetch rather than
                    // updating the existing adapter.
                    docAdapter = new Document_Info_Recycler_Adapter(getActivity(), docList);
                    recycler_view_document_info.setAdapter(docAdapter);
                    linearLayoutManager = new LinearLayoutManager(getActivity());
                    recycler_view_document_info.setLayoutManager(linearLayoutManager);
                } else {
                    progressbar.setVisibility(View.GONE);
                    llRecycler.setVisibility(View.GONE);
                    llNoRecordFound.setVisibility(View.VISIBLE);
                }
            }
            else {
                progressbar.setVisibility(View.GONE);
                llRecycler.setVisibility(View.GONE);
                llNoRecordFound.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        isActivityOnFront = false;
        super.onPause();
    }

    @Override
    public void onStop() {
        isActivityOnFront=false;
        super.onStop();
    }
    /*******************************************************************/

    /* Progress Dialog */
    public void showDialog()
    {
        // A dialog is shown only while the fragment is in front, so a save started while paused
        // shows none.
        if(this.isActivityOnFront) {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }
    public void dismissDialog()
    {
        // Safe to call when no dialog was created or it is already gone.
        if(pDialog!=null && pDialog.isShowing())
            pDialog.dismiss();
    }

    /* Get Document Type */
    public void getDocType()
    {
        // With no connection the spinner is never filled and only the alert is shown.
        if(connectionDetector.isConnectingToInternet()) {
            docTask = new DocTypeAsyncTask().execute();
        }
        else {
            alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title),
                    getResources().getString(R.string.internet_connection_error), false, null, null);
        }
    }

    public class DocTypeAsyncTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... param) {
            return ServiceRequestResponse.getJSONString("Sp_Android_GetDocumentTypeMaster", null,null,null,null);
        }
        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    if (jsonArray.length() > 0) {
                        // The placeholder goes in at index 0. validateForm and the spinner
                        // listener both rely on this.
                        candidateDocList.clear();
                        candidateDocList.add("Select Doc Type*");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                // Duplicate type names keep the last ID read, and the spinner
                                // lists the name twice.
                                hashMapDoc.put(obj.getString("DocumentType"),obj.getInt("DocumentTypeID"));
                                candidateDocList.add(obj.getString("DocumentType"));
                            }
                    } else {
                        // For an empty reply the list is not cleared and gets no placeholder, so
                        // this message sits at index 0 and fails validation.
                        candidateDocList.add("Doc type not found");
                    }
                    // A new adapter resets the selection to position 0.
                    bindSpinner(candidateDocList, spinner_doc_type);
                } catch (JSONException e) {
                    Log.e("Error", ""+e.getMessage());
                }
            }
        }
    }

    /* Get Sub-Document Type */
    public void getSubDocType()
    {
        if(connectionDetector.isConnectingToInternet()) {
            subDocTask = new SubDocTypeAsyncTask().execute();
        }
        else {
            alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title),
                    getResources().getString(R.string.internet_connection_error), false, null, null);
        }
    }

    public class SubDocTypeAsyncTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() { super.onPreExecute(); }
        @Override
        protected String doInBackground(String... param) {
            return ServiceRequestResponse.getJSONString("Sp_Android_DocumentSubTypeMaster", null,null,null,null);
        }
        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    // Every subtype of every type is fetched, then filtered on the client.
                    if (jsonArray.length() > 0) {
                        subDocList.clear();
                        subDocList.add("Select SubDoc Type*");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                int docTypeID=obj.getInt("DocumentTypeID");
                                // Keeps rows whose DocumentTypeID equals the selected type's ID.
                                // For example, type "A" mapped to 3 keeps only rows with
                                // DocumentTypeID 3. The Integer from the map is unboxed for the
                                // comparison.
                                if(hashMapDoc.get(spinner_doc_type.getSelectedItem().toString())==docTypeID) {
                                    hashMapSubDoc.put(obj.getString("DocumentSubType"),obj.getInt("DocumentTypeID"));
                                    subDocList.add(obj.getString("DocumentSubType"));
                                    hashmapSubDocRev.put(obj.getInt("DocumentTypeID"),obj.getString("DocumentSubType"));
                                }
                            }
                    } else {
                        subDocList.add("SubDoc type not found");
                    }
                    // Rebinding resets the subtype spinner to its placeholder each time a type is
                    // chosen.
                    bindSpinner(subDocList, spinner_sub_doc_type);
                } catch (JSONException e) {
                    Log.e("Error", ""+e.getMessage());
                }
            }
        }
    }

    /* Bind value to Spinner */
    public void bindSpinner(List<String> list,Spinner spinner) {
        try {
            // Any failure while building the adapter is only logged, and the spinner keeps its old
            // adapter.
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_spinner_item, list);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(dataAdapter);
        } catch (Exception e) {
            Log.e("Error", "" + e.getMessage());
        }
    }

    /* Form validation method */
    public boolean validateForm()
    {
        // Checks run in order: type, then subtype, then photo. Caption is optional. The first
        // failure shows a toast and stops.
        if(spinner_doc_type.getSelectedItemPosition()==0) {
            Application.showToast("Please select Document Type.");
            // Opens the dropdown so the user can pick at once.
            spinner_doc_type.performClick();
            return false;
        }
        else if(spinner_sub_doc_type.getSelectedItemPosition()==0) {
            Application.showToast("Please select sub-Document Type.");
            spinner_sub_doc_type.performClick();
            return false;
        }
        else if (imageBase64==null || imageBase64.equalsIgnoreCase("")) {
            Application.showToast("Please attach document photo.");
            return false;
        }
        else
            return true;
    }

    /* Button click listener */
    @OnClick({R.id.button_browse, R.id.button_camera, R.id.button_clear_photo})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.button_browse:
                // Asks for storage permission if needed. browsePic runs only once it is granted.
                Candidate_DocumentDetail_FragmentPermissionsDispatcher.browsePicWithPermissionCheck(this);
                break;

            case R.id.button_camera:
                // Needs both camera and storage permission before captureImage runs.
                Candidate_DocumentDetail_FragmentPermissionsDispatcher.captureImageWithPermissionCheck(this);
                break;

            case R.id.button_clear_photo:
                clearPhoto();
                break;

            default:
                break;
        }
    }

    public void clearPhoto() {
        // Resets every piece of photo state and the preview background. It runs before each save
        // result is shown.
        bmp=null;
        picturePath=null;
        imageNaam="";
        imageBase64="";
        image_capture_browse_photo.setImageResource(0);
        image_capture_browse_photo.setBackgroundResource(R.drawable.image_back_gradient);
    }

    /**
     * The camera preview bitmap; the gallery path does not set it.
     */
    Bitmap bmp;
    String picturePath,imageBase64="";

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void browsePic(){
        // Picks from external media images; the result comes back under RESULT_BROWSE_IMAGE.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, RESULT_BROWSE_IMAGE);
    }

    @NeedsPermission({Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void captureImage(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // fileUri is stored before launch because the camera reply's Intent is not read on this
        // path; the image is found through fileUri instead.
        fileUri = new ImageCaptureClass().getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // start the image capture Intent
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == RESULT_BROWSE_IMAGE)
        {
            // A cancelled pick or a missing Intent leaves the current photo unchanged.
            if (resultCode == getActivity().RESULT_OK && null != data) {
                try {
                    Uri selectedImage;
                    selectedImage = data.getData();
                    // The DATA column gives the file system path that decodeFile needs.
                    // This local shadows the field, so the field picturePath is not changed here.
                    String picturePath = StoreImageClass.getPicturePath(getActivity().getContentResolver(), selectedImage);

                    // The file is decoded at full size and redrawn with the matrix from
                    // StoreImageClass.rotate. Any failure, such as a null bitmap, is caught and
                    // printed, and the previous photo stays.
                    Bitmap bm = BitmapFactory.decodeFile(picturePath);
                    Bitmap rotatedBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), StoreImageClass.rotate(picturePath), true);

                    // The preview and the upload string; validateForm and save rely on the latter.
                    image_capture_browse_photo.setImageBitmap(rotatedBitmap);
                    imageBase64 = BitmapFactoryClass.ByteToBase64StringConversion(rotatedBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        else if(requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            // Only success is handled. On cancel the empty file at fileUri is left and the old
            // photo kept.
            if (resultCode == getActivity().RESULT_OK) {
                File file = null;
                // The saved fileUri is the only source of the captured image's location.
                Uri selectedImage = fileUri;
                getActivity().getContentResolver().notifyChange(selectedImage, null);
                // fileUri is turned into a File and back into a file Uri to get a path and a last
                // segment for imageNaam.
                file = new File(selectedImage.getPath());
                Uri uriFromFile = Uri.fromFile(file);
                try {
                    // Throws when the captured file is missing
                    new FileInputStream(uriFromFile.getPath());
                    // The preview uses a bitmap sampled down to REQUIRE_WIDTH by REQUIRE_HEIGHT.
                    // The upload string is decoded separately by the upload helper.
                    bmp = BitmapFactoryClass.decodeSampledBitmapFromResource(fileUri.getPath(), BitmapFactoryClass.REQUIRE_WIDTH, BitmapFactoryClass.REQUIRE_HEIGHT);
                    picturePath=fileUri.getPath();
                    imageNaam = uriFromFile.getLastPathSegment();
                    imageBase64= BitmapFactoryClass.ByteToBase64StringConversion(BitmapFactoryClass.decodeSampledBitmapFromResourceForUpload(picturePath));
                    image_capture_browse_photo.setImageBitmap(bmp);
                    image_capture_browse_photo.setBackgroundResource(R.drawable.image_back_gradient);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher, which calls browsePic or captureImage once the
        // grant arrives.
        Candidate_DocumentDetail_FragmentPermissionsDispatcher.onRequestPermissionsResult(Candidate_DocumentDetail_Fragment.this,requestCode,grantResults);
    }

    /* Save AsyncTask */
    public void save()
    {
        if(connectionDetector.isConnectingToInternet()) {
            // Argument order matters to SaveAsyncTask: 0 candidate ID, 1 type ID from hashMapDoc,
            // 2 subtype name (not an ID), 3 Base64 image, 4 trimmed caption.
            String param[]=new String[]{sharedManager.getCandidateID(),
                    String.valueOf(hashMapDoc.get(spinner_doc_type.getSelectedItem().toString())),
                    spinner_sub_doc_type.getSelectedItem().toString(),
                    imageBase64, edit_text_caption.getText().toString().trim()
            };
            // Runs without being stored, so onDetach does not cancel it; onPostExecute checks
            // isAdded instead.
            new SaveAsyncTask().execute(param);
        }
        else {
            alertDialogManager.showDialog(getResources().getString(R.string.internet_connection_error_title),
                    getResources().getString(R.string.internet_connection_error), false, null, null);
        }
    }

    public class SaveAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            showDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            // Index 4 (caption) goes with @Caption, and the candidate type is added as @Type. The
            // Base64 image at index 3 travels in a separate @Document name and value pair.
            return ServiceRequestResponse.getJSONString("Sp_Android_InsertCandidateDocumentInfo_EMS",
                    new String[]{"@CandidateID","@DocumentTypeID","@DocumentSubType","@Caption","@Type"},
                    new String[]{params[0],params[1],params[2],params[4],sharedManager.getCandidateType()},
                    new String[]{"@Document"},
                    new String[]{params[3]});
        }

        @Override
        protected void onPostExecute(String result)
        {
            // The dialog is dismissed first. When the fragment is no longer added, the views and
            // resources are not touched.
            dismissDialog();
            if (!isAdded()) return;
            // The form is reset to placeholders and an empty caption whatever the outcome, so a
            // failed save must be filled in again.
            clearPhoto();
            spinner_doc_type.setSelection(0);
            spinner_sub_doc_type.setSelection(0);
            edit_text_caption.getText().clear();
            boolean status=false;
            // The default message when the result is null or an empty array.
            String msg = getResources().getString(R.string.record_save_status_fail);
            if (result != null) {
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    if (jsonArray.length() > 0) {
                        JSONObject obj = jsonArray.getJSONObject(0);
                        if (!obj.has("Error")) {
                            // On success "State" gives the status and "Res" the message. An
                            // "Error" key gives the failure message instead.
                            status=obj.getBoolean("State");
                            msg=obj.getString("Res");
                        } else {
                            status=false;
                            msg=obj.getString("Error");
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure shows the JSON exception's text, and status stays false.
                    msg=e.getMessage();
                }
            }
            // Both outcomes show the message in the same non-cancellable dialog. Its click
            // listener only dismisses the progress dialog.
            if (!status) {
                alertDialogManager.showDialog(getResources().getString(R.string.record_save_status_title),
                        msg, false, new ICustomClickListener() {
                            @Override
                            public void onClick() {
                                dismissDialog();
                            }
                        }, null);
            } else {
                alertDialogManager.showDialog(getResources().getString(R.string.record_save_status_title),
                        msg, false, new ICustomClickListener() {
                            @Override
                            public void onClick() {
                                dismissDialog();
                            }
                        }, null);
            }
        }
    }
    /**********************************************************************/

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The key written here is the one onCreateView reads back.
        super.onSaveInstanceState(outState);
        // Save URI of image before going to background.
        outState.putParcelable("file_uri", fileUri); // SAVE ImageURI
    }

    public void onButtonPressed(Uri uri) {

    }
}
