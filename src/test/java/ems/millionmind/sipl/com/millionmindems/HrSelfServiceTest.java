/*
 * Robolectric tests for the activity forms of the HR self-service screens: leave application and
 * report, voice of associate queries, ESIC and PF contributions, pay slip and letter downloads,
 * and password change. Each test signs in through signedIn, starts the activity, drives its views
 * and toolbar menu, and checks both the shown text and the Backend table rows. downloadOpenDelete
 * serves the pay slip and both letters. It downloads a document twice and checks for two PDF files
 * in external storage, opens one copy with an ACTION_VIEW intent, then deletes the other through
 * the long-press action mode.
 */
package ems.millionmind.sipl.com.millionmindems;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.util.Calendar;

import ems.millionmind.sipl.com.millionmindems.BaseActivities.AppointmentLetterActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.ChangePasswordActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.ESICActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.ESICPFActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.LeaveApplicationActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.LeaveStatusReportActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.OfferLetterActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.PaySlipActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.VoiceOfAssociateActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 16-24: leave, leave report, voice of associate, ESIC, PF, pay slip, letters, password. */
public class HrSelfServiceTest extends AppTest {

    @Test
    public void leaveIsAppliedOneRowADay() throws Exception {
        signedIn("T1001", "1001", "Employee");
        appStarted();
        LeaveApplicationActivity leave = start(LeaveApplicationActivity.class);
        choose(leave, R.id.spinner_application_type, "Planned Leave");
        choose(leave, R.id.spinner_leave_reason, "Sick");
        type(leave, R.id.edit_text_fromDate, inDays(10));
        // A to-date before the from-date is refused with the date-difference toast, and no day
        // rows are added.
        type(leave, R.id.edit_text_toDate, inDays(7));
        leave.findViewById(R.id.btnAddLeaveDates).performClick();
        waitForToast(app.getString(R.string.leave_from_to_date_difference));

        // Ten to twelve days ahead counts both ends, so three day rows appear and row 1 is day
        // eleven.
        type(leave, R.id.edit_text_toDate, inDays(12));
        leave.findViewById(R.id.btnAddLeaveDates).performClick();
        RecyclerView days = leave.findViewById(R.id.recycler_view_leave);
        assertEquals(3, rows(days).size());
        assertEquals(inDays(11), text(rows(days).get(1), R.id.text_view_leave_date));
        ((Spinner) rows(days).get(1).findViewById(R.id.spinner_leave_type)).setSelection(1);
        rows(days);
        shadowOf(leave).clickMenuItem(R.id.action_Save);
        dialogWith("Leave applied.");

        JSONObject applied = Backend.table("Leave").getJSONObject(3);
        // EmpID 1001 is the value passed to signedIn.
        assertEquals("1001", applied.getString("EmpID"));
        assertEquals("3", applied.getString("LeaveDays"));
        assertEquals("Sick", applied.getString("LeaveReason"));
        JSONArray rowsHeld = Backend.table("LeaveDay");
        // Four day rows existed before, so the three new days land at indexes 4 to 6: index 5 is
        // the half day and index 6 is day twelve.
        assertEquals(7, rowsHeld.length());
        assertEquals("Half Day", rowsHeld.getJSONObject(5).getString("LeaveType"));
        assertEquals(inDays(12), rowsHeld.getJSONObject(6).getString("LeaveDate"));
    }

    @Test
    public void leaveReportListsAPeriodAndStatusAndOpensTheDays() throws Exception {
        signedIn("T1001", "1001", "Employee");
        LeaveStatusReportActivity report = start(LeaveStatusReportActivity.class);
        type(report, R.id.edit_text_fromDate, "01-Nov-2026");
        type(report, R.id.edit_text_toDate, "31-Dec-2026");
        choose(report, R.id.spinner_leave_status, "All");
        shadowOf(report).clickMenuItem(R.id.action_Save);
        TextView total = report.findViewById(R.id.text_view_leave_report_total);
        // November to December 2026 with status All gives two records, and Approved narrows them
        // to one.
        waitUntil(() -> total.getText().toString().equals("Total Record(s): 2"));

        choose(report, R.id.spinner_leave_status, "Approved");
        shadowOf(report).clickMenuItem(R.id.action_Save);
        waitUntil(() -> total.getText().toString().equals("Total Record(s): 1"));
        RecyclerView list = report.findViewById(R.id.recycler_view_leave);
        // The leading non-digit label is stripped so that only the date range is compared.
        assertEquals("10-Nov-2026 to 11-Nov-2026", text(rows(list).get(0), R.id.text_view_leave_date).replaceAll("^[^0-9]*", ""));

        rows(list).get(0).findViewById(R.id.btnViewDetail).performClick();
        // The detail is a DialogFragment tagged "Query Fragment", and it appears only after its
        // transaction runs, hence the wait.
        waitUntil(() -> report.getSupportFragmentManager().findFragmentByTag("Query Fragment") != null);
        DialogFragment detail = (DialogFragment) report.getSupportFragmentManager().findFragmentByTag("Query Fragment");
        RecyclerView days = detail.getDialog().findViewById(R.id.recycler_view_leave);
        waitUntil(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 2);
        assertTrue(text(rows(days).get(1), R.id.text_view_leave_type).contains("Half Day"));
    }

    @Test
    public void queriesAreRaisedAndListedOpen() throws Exception {
        signedIn("T1001", "1001", "Employee");
        appStarted();
        VoiceOfAssociateActivity voa = start(VoiceOfAssociateActivity.class);
        choose(voa, R.id.spinner_type, "Salary");
        // Saving with a type but no remarks stops at the remarks validation toast.
        shadowOf(voa).clickMenuItem(R.id.action_Save);
        waitForToast(app.getString(R.string.query_type_remarks_validation));
        type(voa, R.id.edit_text_remarks, "November salary is short");
        shadowOf(voa).clickMenuItem(R.id.action_Save);
        dialogWith("Query submitted.");
        pressOk();
        choose(voa, R.id.spinner_type, "Attendance");
        type(voa, R.id.edit_text_remarks, "IN mark missing on 2 Dec");
        shadowOf(voa).clickMenuItem(R.id.action_Save);
        dialogWith("Query submitted.");
        pressOk();

        // A fresh instance lists the queries from the backend, so the two submitted above are
        // counted.
        VoiceOfAssociateActivity reopened = start(VoiceOfAssociateActivity.class);
        TextView total = reopened.findViewById(R.id.txtQuerylist);
        waitUntil(() -> total.getText().toString().endsWith(": 2"));
        RecyclerView list = reopened.findViewById(R.id.rvVOA);
        assertTrue(text(rows(list).get(1), R.id.txtDescription).contains("IN mark missing on 2 Dec"));
        assertEquals("Attendance", Backend.table("Query").getJSONObject(1).getString("QueryType"));
    }

    /**
     * Waits until the employee number label ends with the given number, as the sign that the reply
     * arrived, then expects exactly two contribution rows.
     */
    private RecyclerView contributions(Class<? extends Activity> screen, String number) throws Exception {
        Activity activity = start(screen);
        TextView employeeNumber = activity.findViewById(R.id.text_employee_esi);
        waitUntil(() -> employeeNumber.getText().toString().endsWith(number));
        RecyclerView list = activity.findViewById(R.id.recycler_view_esic_pf);
        assertEquals(2, rows(list).size());
        return list;
    }

    @Test
    public void esicContributionsAreShown() throws Exception {
        signedIn("T1001", "1001", "Employee");
        RecyclerView list = contributions(ESICActivity.class, "ESI-77001");
        assertEquals("21000", text(rows(list).get(0), R.id.txt_wages));
        assertEquals("820", text(rows(list).get(1), R.id.txt_net_amount));
    }

    @Test
    public void pfContributionsAreShown() throws Exception {
        signedIn("T1001", "1001", "Employee");
        RecyclerView list = contributions(ESICPFActivity.class, "PF-MH-5501");
        assertEquals("1800", text(rows(list).get(0), R.id.txt_emp_contr));
        // The second PF row is for May.
        assertEquals("May", text(rows(list).get(1), R.id.txt_month));
    }

    /** Downloads the document twice, opens one copy and deletes the other, through the screen. */
    private void downloadOpenDelete(AppCompatActivity screen, int download, int listId, String prefix) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "MMEMS");
        RecyclerView list = screen.findViewById(listId);
        screen.findViewById(R.id.button_open_pdf).performClick();
        for (int copies = 1; copies <= 2; copies++) {
            final int expected = copies;
            screen.findViewById(download).performClick();
            waitForToast("Download complete");
            waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == expected);
            // More than a second passes between the two downloads, and the test then expects two
            // separate files with the same prefix.
            Thread.sleep(1100);
        }
        File[] files = folder.listFiles((dir, name) -> name.startsWith(prefix + "1001_"));
        assertEquals(2, files.length);
        // The first file's bytes, read as ISO-8859-1, must start with the PDF header "%PDF".
        assertTrue(new String(java.nio.file.Files.readAllBytes(files[0].toPath()), "ISO-8859-1").startsWith("%PDF"));

        // Tapping a row starts an ACTION_VIEW intent for a PDF whose path must exist on disk.
        rows(list).get(0).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        String opened = view.getData().getPath();
        assertTrue(new File(opened).exists());

        // A long press starts the action mode, held in the public mActionMode field that is read
        // here by reflection, and its delete item is then run.
        rows(list).get(1).performLongClick();
        ((android.support.v7.view.ActionMode) screen.getClass().getField("mActionMode").get(screen)).getMenu()
                .performIdentifierAction(R.id.action_delete, 0);
        pressOk();
        waitForToast("Deleted successfully.");
        assertEquals(1, folder.listFiles((dir, name) -> name.startsWith(prefix + "1001_")).length);
        // The opened copy survives, so the delete removed only the long-pressed file.
        assertTrue(new File(opened).exists());
    }

    @Test
    public void paySlipOfAMonthIsDownloadedListedOpenedAndDeleted() throws Exception {
        signedIn("T1001", "1001", "Employee");
        PaySlipActivity paySlip = start(PaySlipActivity.class);
        // Calendar.MONTH counts from 0, so in March (2) the month spinner is expected at position
        // 3.
        assertEquals(Calendar.getInstance().get(Calendar.MONTH) + 1, ((Spinner) paySlip.findViewById(R.id.spinner_month)).getSelectedItemPosition());
        downloadOpenDelete(paySlip, R.id.button_download_pay_slip, R.id.recycler_view_pay_slip_pdf, "Pay_Slip_");
    }

    @Test
    public void offerLetterIsDownloadedListedOpenedAndDeleted() throws Exception {
        signedIn("T1001", "1001", "Employee");
        downloadOpenDelete(start(OfferLetterActivity.class), R.id.download_offer_letter, R.id.recycler_view_offer_letter, "Offer_Letter_");
    }

    @Test
    public void appointmentLetterIsDownloadedListedOpenedAndDeleted() throws Exception {
        signedIn("T1001", "1001", "Employee");
        downloadOpenDelete(start(AppointmentLetterActivity.class), R.id.download_offer_letter, R.id.recycler_view_appointment_letter, "Appointment_Letter_");
    }

    @Test
    public void passwordIsChangedAfterTheOldOneIsChecked() throws Exception {
        signedIn("T1001", "1001", "Employee");
        prefs().edit().putString("CandidateCode", "T1001").commit();
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        type(change, R.id.edit_old_password, "nope");
        type(change, R.id.edit_new_password, "newpass1");
        type(change, R.id.edit_confirm_password, "newpass1");
        change.findViewById(R.id.btn_save_password).performClick();
        dialogWith("The old password is wrong.");
        pressOk();

        type(change, R.id.edit_old_password, "secret1");
        // A confirm password that differs from the new one is refused with a toast.
        type(change, R.id.edit_confirm_password, "newpass2");
        change.findViewById(R.id.btn_save_password).performClick();
        waitForToast(app.getString(R.string.confirm_password_match_validation));

        type(change, R.id.edit_confirm_password, "newpass1");
        change.findViewById(R.id.btn_save_password).performClick();
        dialogWith("Password changed.");
        assertEquals("newpass1", Backend.table("Person").getJSONObject(0).getString("Password"));
        // Signing in with the new password works and loads the stored name Asha Rao.
        signIn("T1001", "newpass1");
        assertEquals("Asha Rao", prefs().getString("CandidateName", ""));
    }
}
