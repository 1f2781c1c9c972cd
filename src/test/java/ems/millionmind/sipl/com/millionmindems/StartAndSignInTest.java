/*
 * Covers the path from app start to a signed-in dashboard. routeFromSplash starts the splash
 * screen and reads the next activity it launches, so the start test can change the stored login
 * with signedIn between calls and see a different route each time. The sign-in, forgot-password,
 * phone and OTP tests type into the screens. They check the dialog or toast, the SMS rows in
 * Backend.table and the preferences each step leaves. The scan test feeds scanner results back to
 * its screen, and the logout test checks that both preference stores end empty.
 */
package ems.millionmind.sipl.com.millionmindems;

import android.support.v7.app.AlertDialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ems.millionmind.sipl.com.millionmindems.BaseActivities.AadharCardActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.CustomScannerActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.DashboardCandidateActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.DashboardEmployeeActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.DashboardTempCandidateActivity;
import ems.millionmind.sipl.com.millionmindems.baseclassess.Login_Method_Activity;
import ems.millionmind.sipl.com.millionmindems.baseclassess.OTP_Verification_Activity;
import ems.millionmind.sipl.com.millionmindems.baseclassess.Phone_Verification_Activity;
import ems.millionmind.sipl.com.millionmindems.baseclassess.Sign_In_Activity;
import ems.millionmind.sipl.com.millionmindems.baseclassess.Splash_Screen_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-6: app start, sign-in, forgot password, phone verification, Aadhaar scan, log out. */
public class StartAndSignInTest extends AppTest {

    /**
     * Each call starts a fresh splash screen, so whatever login is stored at that moment decides
     * the route returned.
     */
    private String routeFromSplash() throws Exception {
        start(Splash_Screen_Activity.class);
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void startSyncsMasterDataAndRoutesByStoredLogin() throws Exception {
        // With no stored login, the splash goes to the login method screen.
        assertEquals(Login_Method_Activity.class.getName(), routeFromSplash());
        // Opens the app's database by name with flag 0, which is read-write, to check the master
        // data the splash synced.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("MillionMindEMSDB").getPath(), null, 0);
        // The cursor closes with the try block and the database in finally, even when an assertion
        // fails.
        try (Cursor cities = db.rawQuery("SELECT CityName FROM CityMaster ORDER BY CityName", null)) {
            assertEquals(3, cities.getCount());
            cities.moveToFirst();
            assertEquals("Bengaluru", cities.getString(0));
        } finally {
            db.close();
        }
        // Employee and candidate roles each route to their own dashboard. An empty code and role
        // with ID "0" go to the temporary-candidate dashboard.
        signedIn("T1001", "1001", "Employee");
        assertEquals(DashboardEmployeeActivity.class.getName(), routeFromSplash());
        signedIn("C2001", "2001", "Candidate");
        assertEquals(DashboardCandidateActivity.class.getName(), routeFromSplash());
        signedIn("", "0", "");
        assertEquals(DashboardTempCandidateActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void otherServerVersionShowsUpdatePromptAndNotNowGoesOn() throws Exception {
        // Setting the installed version name to 0.9 makes it differ from the server's, so the
        // splash shows the update prompt instead of routing.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        start(Splash_Screen_Activity.class);
        AlertDialog dialog = (AlertDialog) dialogWith("");
        assertEquals("Update", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Not Now", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Not Now skips the update, and the splash routes on as it does with no stored login.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(Login_Method_Activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Opens a fresh sign-in screen for each attempt, sets both fields directly and taps sign in.
     */
    private Sign_In_Activity typeSignIn(String code, String password) {
        Sign_In_Activity signIn = start(Sign_In_Activity.class);
        ((EditText) signIn.findViewById(R.id.edit_text_employee_code)).setText(code);
        ((EditText) signIn.findViewById(R.id.edit_text_password)).setText(password);
        signIn.findViewById(R.id.button_sign_in).performClick();
        return signIn;
    }

    @Test
    public void signInStoresProfileAndRoutesByAadhaarScan() throws Exception {
        typeSignIn("T1001", "wrong");
        // A wrong password ends in the error dialog.
        dialogWith("Invalid employee code or password.");

        typeSignIn("T1001", "secret1");
        // A right password routes to the employee dashboard and stores the ID and name returned
        // for the account.
        assertEquals(DashboardEmployeeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("1001", prefs().getString("CandidateID", ""));
        assertEquals("Asha Rao", prefs().getString("CandidateName", ""));

        typeSignIn("T1002", "secret2");
        // The second account is sent to the scan screen instead of the dashboard, and its code is
        // still stored.
        assertEquals(AadharCardActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("T1002", prefs().getString("CandidateCode", ""));
    }

    @Test
    public void forgotPasswordFindsTheEmployeeByTpCode() throws Exception {
        Sign_In_Activity signIn = start(Sign_In_Activity.class);
        ((EditText) signIn.findViewById(R.id.edit_text_employee_code)).setText("TP9999");
        // Forgot-password looks the account up by the code in the field; an unknown code gets the
        // not-found dialog.
        signIn.findViewById(R.id.button_forget_password).performClick();
        dialogWith("TP code not found.");
        ((EditText) signIn.findViewById(R.id.edit_text_employee_code)).setText("TP1001");
        signIn.findViewById(R.id.button_forget_password).performClick();
        dialogWith("Password sent to your registered mobile number.");
        JSONArray sms = Backend.table("Sms");
        // A known code adds an SMS row addressed to the account's registered number.
        assertEquals("9876500001", sms.getJSONObject(0).getString("MobNo"));
    }

    @Test
    public void phoneVerificationSendsChecksAndResendsTheOtp() throws Exception {
        Phone_Verification_Activity phone = start(Phone_Verification_Activity.class);
        ((EditText) phone.findViewById(R.id.edit_text_mobile_no)).setText("98765");
        phone.findViewById(R.id.button_next).performClick();
        // A five-digit number is rejected before any SMS goes out, which is why the first SMS row
        // below belongs to the valid number.
        waitForToast(app.getString(R.string.mobile_validation));

        ((EditText) phone.findViewById(R.id.edit_text_mobile_no)).setText("9876500021");
        phone.findViewById(R.id.button_next).performClick();
        Intent otpIntent = nextStarted();
        JSONArray sms = Backend.table("Sms");
        assertEquals("9876500021", sms.getJSONObject(0).getString("MobNo"));
        // Stripping non-digits from the SMS text leaves the OTP, which must match the otpNo extra
        // passed to the verification screen. This only holds while the text carries no other
        // digits.
        String otp = sms.getJSONObject(0).getString("Text").replaceAll("\\D", "");
        assertEquals(otpIntent.getStringExtra("otpNo"), otp);

        OTP_Verification_Activity verify = start(OTP_Verification_Activity.class, otpIntent);
        ((EditText) verify.findViewById(R.id.edit_text_otp_no)).setText("000000".equals(otp) ? "111111" : "000000");
        verify.findViewById(R.id.button_Verify).performClick();
        waitForToast(app.getString(R.string.otp_validation_mismatch));

        // Resend adds a second SMS row to the same number, and its code is read back the same way.
        verify.findViewById(R.id.btnResend).performClick();
        waitUntil(() -> Backend.table("Sms").length() == 2);
        JSONArray resent = Backend.table("Sms");
        assertEquals("9876500021", resent.getJSONObject(1).getString("MobNo"));
        String newOtp = resent.getJSONObject(1).getString("Text").replaceAll("\\D", "");

        ((EditText) verify.findViewById(R.id.edit_text_otp_no)).setText(newOtp);
        verify.findViewById(R.id.button_Verify).performClick();
        // The resent code verifies, routing to the candidate dashboard and storing the profile
        // held for that number.
        assertEquals(DashboardCandidateActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("C2001", prefs().getString("CandidateCode", ""));
        assertEquals("8 Lake View", prefs().getString("PermanentAddress1", ""));
    }

    @Test
    public void aadhaarScanIsStoredReportedAndRoutes() throws Exception {
        signedIn("T1002", "1002", "Employee");
        AadharCardActivity aadhaar = start(AadharCardActivity.class);
        aadhaar.findViewById(R.id.btnScanAadhar).performClick();
        Intent scan = nextStarted();
        // The scan button must open the app's own scanner screen.
        assertEquals(CustomScannerActivity.class.getName(), scan.getComponent().getClassName());
        // A scan that times out comes back without contents.
        shadowOf(aadhaar).receiveResult(scan, Activity.RESULT_CANCELED, new Intent().putExtra("TIMEOUT", true));
        // The scan result is XML, and the screen reads its attributes.
        shadowOf(aadhaar).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT",
                "<PrintLetterBarcodeData uid=\"123412341234\" name=\"Vikram Shah\" gender=\"M\" yob=\"1988\" co=\"S/O Mohan Shah\""
                        + " house=\"4\" loc=\"Park Street\" vtc=\"Mumbai\" po=\"Fort\" dist=\"Mumbai\" state=\"Maharashtra\" pc=\"400001\" dob=\"01/01/1988\"/>"));
        waitForToast("Scan Complete.");
        assertEquals(DashboardEmployeeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("123412341234", prefs().getString("AadharNumber", ""));
        // The father name is the co value with its S/O prefix removed, which leaves a leading
        // space.
        assertEquals(" Mohan Shah", prefs().getString("FatherName", ""));
        // The address joins house, loc, vtc, po and dist with a comma and space; state and pc are
        // left out.
        assertEquals("4, Park Street, Mumbai, Fort, Mumbai", prefs().getString("PermanentAddress1", ""));
        // The scan is also reported on the Person row at index 1, as the text "true".
        assertEquals("true", Backend.table("Person").getJSONObject(1).getString("IsAdharScanned"));

        signedIn("C2001", "2001", "Candidate");
        // Skipping the scan still routes by role, here to the candidate dashboard.
        start(AadharCardActivity.class).findViewById(R.id.btnSkipAadhar).performClick();
        assertEquals(DashboardCandidateActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheLoginAndOpensLoginMethod() throws Exception {
        signedIn("", "0", "");
        // A value in the separate Attendance store checks that logout clears that store as well.
        app.getSharedPreferences("Attendance", 0).edit().putString("attend", "IN").commit();
        DashboardTempCandidateActivity dashboard = start(DashboardTempCandidateActivity.class);
        dashboard.findViewById(R.id.btnLogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Login_Method_Activity.class.getName(), nextStarted().getComponent().getClassName());
        // Both the login preferences and the Attendance store end empty.
        assertTrue(prefs().getAll().isEmpty());
        assertTrue(app.getSharedPreferences("Attendance", 0).getAll().isEmpty());
    }
}
