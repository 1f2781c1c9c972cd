/*
 * Scans an Aadhaar QR code with a ZXing capture screen, reads its XML attributes into fields, and
 * saves a subset to the "Candidate" shared preferences. It then posts a scanned flag for the
 * candidate to the web API and opens a dashboard chosen by candidate type. The skip button opens
 * the same dashboards without scanning. parsexml and onActivityResult share the
 * invalidAadharFormat flag. The preferences must be written before the API call, and the mobile
 * number received from the launching intent is forwarded to the candidate dashboards.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class AadharCardActivity extends AppCompatActivity {
    Button btnScanAadhar,btnSkipAadhar;
    List<String> barcodeFormat = new ArrayList<>();
    /**
     * Set to 1 by parsexml when the scanned text is not parseable XML; onActivityResult reads it
     * to decide whether to call the API, then resets it to 0 so the next scan starts clean.
     */
    int invalidAadharFormat = 0;
    /**
     * Must equal the request code IntentIntegrator.initiateScan starts the scanner with; otherwise
     * onActivityResult would ignore every scan result.
     */
    private static final int BAR_SCANNER_CODE = 49374;
    SharedPreferenceManager spManager;
    /**
     * Filled from the QR attributes by parsexml; because getAttribute returns an empty string for
     * a missing attribute, each field is overwritten on every successful parse.
     */
    String name,dateofbirth,gender,yob,careof,house,loc,guardian,landmark,village,postoffice,dist,state,pincode,aadharNumber;
    String mobileNo,canType;
    boolean fromBackwards;
    public static final String TAG = AadharCardActivity.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadhar_card);

        spManager = new SharedPreferenceManager(this);

        if (getIntent() != null){
            if (getIntent().getStringExtra("otpMobileNo") != null){
                mobileNo = getIntent().getStringExtra("otpMobileNo");
            }
            // Defaults to true when the extra is absent.
            fromBackwards = getIntent().getBooleanExtra("FromBackwards",true);
        }

        btnScanAadhar = (Button)findViewById(R.id.btnScanAadhar);
        btnSkipAadhar = (Button)findViewById(R.id.btnSkipAadhar);

        btnScanAadhar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startBarcodeScanner();


            }
        });

        btnSkipAadhar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routing by stored candidate type: "Employee" goes to the employee dashboard with
                // no extras, an empty type goes to the temporary-candidate dashboard, and any
                // other value goes to the candidate dashboard; finish removes this screen from the
                // back stack.
                if (spManager.getCandidateType().equalsIgnoreCase("Employee")){
                    Intent intent = new Intent(AadharCardActivity.this,DashboardEmployeeActivity.class);
                    startActivity(intent);
                    finish();
                }else if (spManager.getCandidateType().equalsIgnoreCase("")){
                    Intent intent = new Intent(AadharCardActivity.this,DashboardTempCandidateActivity.class);
                    intent.putExtra("otpMobileNo",mobileNo);
                    intent.putExtra("FromBackwards",true);
                    startActivity(intent);
                    finish();
                }else{
                    Intent intent = new Intent(AadharCardActivity.this,DashboardCandidateActivity.class);
                    intent.putExtra("otpMobileNo",mobileNo);
                    intent.putExtra("FromBackwards",true);
                    startActivity(intent);
                    finish();
                }
            }
        });

    }

    /**
     * Launches the scan using CustomScannerActivity as the capture screen; the result comes back
     * through onActivityResult with the integrator's request code.
     */
    public void startBarcodeScanner(){
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setOrientationLocked(false);
        integrator.setBarcodeImageEnabled(false);
        integrator.setDesiredBarcodeFormats(barcodeFormat);
        integrator.setCaptureActivity(CustomScannerActivity.class);
        integrator.initiateScan();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if(requestCode == BAR_SCANNER_CODE){
            // A cancelled scan can return no data intent, which is ignored here.
            if (intent != null) {
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

                // Sets portrait orientation before the empty-result check, so it applies even when
                // no contents were read.
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (result == null || result.getContents() == null) {
                    return;
                }
                parsexml(result.getContents());
                // parsexml has already shown its own error toast when the format was invalid, so
                // the API is called only after a successful parse.
                if (invalidAadharFormat != 1){
                    Toast.makeText(AadharCardActivity.this, "Scan Complete.", Toast.LENGTH_SHORT).show();
                    aadharScannedInfo();
                }
                invalidAadharFormat = 0;
            }
        }

    }

    /**
     * Parses the given string into a DOM Document, or returns null if the parser cannot be
     * configured, the input is not well-formed XML, or reading fails; callers treat null as an
     * invalid QR format.
     */
    public org.w3c.dom.Document getDomElement(String xml){
        org.w3c.dom.Document doc = null;
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Reject DTDs so the scanned XML cannot pull in external entities
        try {
            // If this parser does not support the feature, parsing continues without it.
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            // feature not supported by this parser
        }
        try {

            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xml));
            doc = db.parse(is);
        } catch (ParserConfigurationException e) {
            return null;
        } catch (SAXException e) {
            return null;
        } catch (IOException e) {
            return null;
        }
        // return DOM
        return doc;
    }

    /**
     * Fills the fields from the root element's attributes and saves them to the "Candidate"
     * preferences; on a null document it shows a toast, sets the invalid flag and stores nothing.
     */
    public void parsexml(String content){
        org.w3c.dom.Document doc = getDomElement(content);
        if (doc == null){
            Toast.makeText(AadharCardActivity.this, "Invalid aadhar card QrCode format.", Toast.LENGTH_SHORT).show();
            invalidAadharFormat = 1;
            return;
        }
        else {
            Element element = doc.getDocumentElement();
            if (element.getAttribute("uid") != null){
                aadharNumber = element.getAttribute("uid");
            }
            if (element.getAttribute("name") != null) {
                name = element.getAttribute("name");
            }
            if (element.getAttribute("gender") != null) {
                gender = element.getAttribute("gender");
            }
            if (element.getAttribute("yob") != null) {
                yob = element.getAttribute("yob");
            }
            if (element.getAttribute("co") != null) {
                careof = element.getAttribute("co");
            }
            if (element.getAttribute("house") != null) {
                house = element.getAttribute("house");
            }
            if (element.getAttribute("loc") != null) {
                loc = element.getAttribute("loc");
            }

            if (element.getAttribute("gname") != null) {
                guardian = element.getAttribute("gname");
            }
            if (element.getAttribute("lm") != null) {
                landmark = element.getAttribute("lm");
            }
            if (element.getAttribute("vtc") != null) {
                village = element.getAttribute("vtc");
            }
            if (element.getAttribute("po") != null) {
                postoffice = element.getAttribute("po");
            }
            if (element.getAttribute("dist") != null) {
                dist = element.getAttribute("dist");
            }
            if (element.getAttribute("state") != null) {
                state = element.getAttribute("state");
            }
            if (element.getAttribute("pc") != null) {
                pincode = element.getAttribute("pc");
            }
            if (element.getAttribute("dob") != null) {
                dateofbirth = element.getAttribute("dob");
            }

            // Only name, father name, DOB, a combined address, landmark, pincode and Aadhaar
            // number are stored; Initialized and isAadharCardScanned mark that the data came from
            // a scan.
            SharedPreferences shared = getApplicationContext().getSharedPreferences("Candidate", MODE_PRIVATE);
            SharedPreferences.Editor editor = shared.edit();

            editor.putBoolean("Initialized", true);
            editor.putBoolean("isAadharCardScanned", true);
            editor.putString("CandidateName", name);
            // The guardian name is preferred; when it is empty the care-of value is used only if
            // it starts with "S/O". For example "S/O Ravi" becomes " Ravi", keeping the leading
            // space, because replace removes every "S/O" occurrence.
            String fatherName = guardian;
            if (guardian.equalsIgnoreCase("")) {
                if (careof.startsWith("S/O")) {
                    fatherName = careof.replace("S/O","");
                }else{
                    fatherName = "";
                }
            }
            editor.putString("FatherName", fatherName);
            editor.putString("DOB", dateofbirth);
            // Empty parts still get their separators; for example house "12", loc "", village
            // "Ambala", postoffice "", dist "Ambala" gives "12, , Ambala, , Ambala".
            editor.putString("PermanentAddress1", house + ", " + loc + ", " + village + ", " + postoffice + ", " + dist);
            editor.putString("PermanentLandmark", landmark);
            editor.putString("PermanentPincode", pincode);
            editor.putString("AadharNumber", aadharNumber);
            // commit writes synchronously, so the values are saved before onActivityResult goes on
            // to call the API.
            editor.commit();
        }
    }

    /**
     * Posts the stored candidate ID with a scanned flag of "1" and navigates based on the JSON
     * array reply. Network errors are only printed, so the user stays on this screen.
     */
    public void aadharScannedInfo(){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/API/EMSWebAPI/aadharScannedInfo",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // An empty or null body is ignored, leaving the user on this screen.
                        if (response == null || response.isEmpty()) {
                            return;
                        } else {
                            try {
                                JSONArray lstAadhaar = new JSONArray(response);
                                // Only the first array element is read; an empty array makes
                                // getJSONObject throw, which the JSONException handler below
                                // catches.
                                if (lstAadhaar.getJSONObject(0).has("Error")) {
                                    Toast.makeText(AadharCardActivity.this, "Record not found.", Toast.LENGTH_SHORT).show();
                                    return;
                                } else {
                                    // Only this exact message, compared ignoring case, counts as
                                    // success and uses the same routing as the skip button.
                                    if (lstAadhaar.getJSONObject(0).getString("Msg").equalsIgnoreCase("Updated successfully.")) {
                                        if (spManager.getCandidateType().equalsIgnoreCase("Employee")){
                                            Intent intent = new Intent(AadharCardActivity.this,DashboardEmployeeActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }else if (spManager.getCandidateType().equalsIgnoreCase("")){
                                            Intent intent = new Intent(AadharCardActivity.this,DashboardTempCandidateActivity.class);
                                            intent.putExtra("otpMobileNo",mobileNo);
                                            intent.putExtra("FromBackwards",true);
                                            startActivity(intent);
                                            finish();
                                        }else{
                                            Intent intent = new Intent(AadharCardActivity.this, DashboardCandidateActivity.class);
                                            intent.putExtra("otpMobileNo", mobileNo);
                                            intent.putExtra("FromBackwards", true);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }else{
                                        // For any other message only candidates with an empty type
                                        // are moved on; employees and regular candidates stay on
                                        // this screen.
                                        if (spManager.getCandidateType().equalsIgnoreCase("")){
                                            Intent intent = new Intent(AadharCardActivity.this,DashboardTempCandidateActivity.class);
                                            intent.putExtra("otpMobileNo",mobileNo);
                                            intent.putExtra("FromBackwards",true);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                }
                            } catch (JSONException je) {
                                je.printStackTrace();
                            }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("EMPID", spManager.getCandidateID());
                params.put("ISAADHARSCANNED", "1");
                return params;
            }
        };
        // Queued on the shared application request queue under this activity's TAG.
        Application.getInstance().

                addToRequestQueue(stringRequest, TAG);

    }
}
