/*
 * Checks rules that several screens share. These are the leave form's limit on how far back a
 * leave may start, the storage permission flow with its rationale dialog on the pay-slip screen,
 * and sign-in refusing to go on without an active network. Each test sets its condition up through
 * Robolectric shadows or typed dates before opening the screen.
 */
package ems.millionmind.sipl.com.millionmindems;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ems.millionmind.sipl.com.millionmindems.BaseActivities.LeaveApplicationActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.PaySlipActivity;
import ems.millionmind.sipl.com.millionmindems.baseclassess.Sign_In_Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The shared rules the jobs rest on: the leave window, permission prompts, no connection. */
public class RulesTest extends AppTest {

    @Test
    public void leaveMayStartAtMostThirtyDaysBack() throws Exception {
        signedIn("T1001", "1001", "Employee");
        appStarted();
        LeaveApplicationActivity leave = start(LeaveApplicationActivity.class);
        choose(leave, R.id.spinner_application_type, "Against Absenteeism");
        choose(leave, R.id.spinner_leave_reason, "Sick");
        // Dates 40 and 39 days back fall outside the window. The add is refused with a toast, and
        // the list area stays hidden.
        type(leave, R.id.edit_text_fromDate, inDays(-40));
        type(leave, R.id.edit_text_toDate, inDays(-39));
        leave.findViewById(R.id.btnAddLeaveDates).performClick();
        waitForToast(app.getString(R.string.leave_from_date_difference));
        assertEquals(View.GONE, leave.findViewById(R.id.llRecycler).getVisibility());

        // Dates 29 and 28 days back are accepted, and the list area appears.
        type(leave, R.id.edit_text_fromDate, inDays(-29));
        type(leave, R.id.edit_text_toDate, inDays(-28));
        leave.findViewById(R.id.btnAddLeaveDates).performClick();
        assertEquals(View.VISIBLE, leave.findViewById(R.id.llRecycler).getVisibility());

        // Runs the main-thread work left pending by the first add before the next one.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the start moves, to exactly 30 days back, the edge of the window. The add succeeds
        // and the list then holds 3 entries.
        type(leave, R.id.edit_text_fromDate, inDays(-30));
        leave.findViewById(R.id.btnAddLeaveDates).performClick();
        assertEquals(3, ((RecyclerView) leave.findViewById(R.id.recycler_view_leave)).getAdapter().getItemCount());
    }

    @Test
    public void permissionRationaleProceedsOnOkAndCancelsOnCancel() throws Exception {
        signedIn("T1001", "1001", "Employee");
        // A denied permission with the rationale flag set makes the screen show its rationale
        // dialog as soon as it opens.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        PaySlipActivity paySlip = start(PaySlipActivity.class);
        AlertDialog rationale = (AlertDialog) dialogWith(app.getString(R.string.app_read_write_permission_rational));
        Button cancel = rationale.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Cancel", cancel.getText().toString());
        // Cancel ends in the permission-denied toast.
        cancel.performClick();
        waitForToast(app.getString(R.string.app_read_write_permission_denied));

        // Downloading asks again, and this time OK on the rationale issues the request for write
        // storage.
        paySlip.findViewById(R.id.button_download_pay_slip).performClick();
        dialogWith(app.getString(R.string.app_read_write_permission_rational));
        pressOk();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(paySlip).getLastRequestedPermission().requestedPermissions[0]);
        // The grant is set and the result is handed to the activity by hand, with the request code
        // it used.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        paySlip.onRequestPermissionsResult(shadowOf(paySlip).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        waitForToast("Download complete");
    }

    @Test
    public void withoutAConnectionSignInSaysSoAndSendsNothing() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Sign_In_Activity signIn = start(Sign_In_Activity.class);
        type(signIn, R.id.edit_text_employee_code, "T1001");
        type(signIn, R.id.edit_text_password, "secret1");
        signIn.findViewById(R.id.button_sign_in).performClick();
        dialogWith(app.getString(R.string.internet_connection_error));
        // Sign-in stops at the error dialog: no Device row is sent and no candidate ID is stored.
        assertEquals(0, Backend.table("Device").length());
        assertEquals("", prefs().getString("CandidateID", ""));
    }
}
