/*
 * Robolectric tests that drive Employee_DashBoard_Activity through its buttons and toolbar menu.
 * Each button opens a fragment in the content_candidate_dashboard container, and the tests fill
 * its form and check both the screen and the rows held in Backend tables. The dashboard helper
 * signs in and starts the activity with the GoToMarket extra, so each test built on it first
 * passes the old-version dialog. Some tests divert AsyncTask work into a list through
 * ShadowPausedAsyncTask.overrideExecutor and replay it later, to check replies that arrive after
 * the screen is paused or left. Between screens, tests put a fresh DashboardFragment back in the
 * container before pressing the next dashboard button.
 */
package ems.millionmind.sipl.com.millionmindems;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import ems.millionmind.sipl.com.millionmindems.BaseActivities.BankInfoActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.CandidateDocumentInfoActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.EmployeeReferenceActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.VoiceOfAssociateActivity;
import ems.millionmind.sipl.com.millionmindems.baseclassess.Appointment_Letter_Fragment;
import ems.millionmind.sipl.com.millionmindems.baseclassess.Candidate_BasicInfo_Fragment;
import ems.millionmind.sipl.com.millionmindems.baseclassess.Change_Password;
import ems.millionmind.sipl.com.millionmindems.baseclassess.DashboardFragment;
import ems.millionmind.sipl.com.millionmindems.baseclassess.Download_OfferLetter_Fragment;
import ems.millionmind.sipl.com.millionmindems.baseclassess.ESICFragment;
import ems.millionmind.sipl.com.millionmindems.baseclassess.ESIC_PF_Fragment;
import ems.millionmind.sipl.com.millionmindems.baseclassess.Employee_DashBoard_Activity;
import ems.millionmind.sipl.com.millionmindems.baseclassess.Family_Info_Fragment;
import ems.millionmind.sipl.com.millionmindems.baseclassess.JobSearchFragment;
import ems.millionmind.sipl.com.millionmindems.baseclassess.LeaveApplicationFragment;
import ems.millionmind.sipl.com.millionmindems.baseclassess.LeaveStatusReportFragment;
import ems.millionmind.sipl.com.millionmindems.baseclassess.PaySlip;
import ems.millionmind.sipl.com.millionmindems.baseclassess.UploadResumeFragment;
import ems.millionmind.sipl.com.millionmindems.helpers.ConnectivitySettings;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 28-29: the fragment dashboard and the screens it opens. */
public class FragmentDashboardTest extends AppTest {

    /** Signs in, then starts the fragment dashboard as Application and the splash screen do. */
    private Employee_DashBoard_Activity dashboard(String code, String password) throws Exception {
        appStarted();
        signIn(code, password);
        // The GoToMarket extra set to "Yes" is what makes the activity raise the old-version
        // dialog checked just below.
        Employee_DashBoard_Activity dashboard = start(Employee_DashBoard_Activity.class, new Intent().putExtra("GoToMarket", "Yes"));
        dialogWith("You are using old version application");
        pressOk();
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted().getDataString());
        return dashboard;
    }

    /**
     * findFragmentById returns the fragment currently held by the dashboard's content container,
     * or null if that container holds none.
     */
    private Fragment shown(Employee_DashBoard_Activity dashboard) {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.content_candidate_dashboard);
    }

    /** Presses a dashboard button and waits for the fragment screen it opens. */
    private Fragment open(Employee_DashBoard_Activity dashboard, int button, Class<? extends Fragment> screen) throws Exception {
        dashboard.findViewById(button).performClick();
        // The class test alone is not enough, because a fragment can be in the container before
        // its view exists, and callers go straight on to getView().findViewById.
        waitUntil(() -> screen.isInstance(shown(dashboard)) && shown(dashboard).getView() != null);
        return shown(dashboard);
    }

    @Test
    public void attendanceInAndOutGoThroughSettingsLocationAndSoap() throws Exception {
        // The location service is switched on with GPS enabled, and a fix stamped with the current
        // time is fed in; these are the conditions the attendance check needs to succeed.
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(19.076);
        here.setLongitude(72.8777);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(here);

        Employee_DashBoard_Activity dashboard = dashboard("T1001", "secret1");
        Button attendance = dashboard.toolbar.findViewById(R.id.button_Attendance);
        // Two clicks are made in turn: the first is expected to mark IN and the second OUT.
        for (String status : new String[]{"IN", "OUT"}) {
            attendance.performClick();
            // A click does not mark attendance directly; it first starts ConnectivitySettings and
            // waits for its result.
            Intent settings = nextStarted();
            assertEquals(ConnectivitySettings.class.getName(), settings.getComponent().getClassName());
            // Robolectric does not run a started activity, so the test builds ConnectivitySettings
            // from the same intent, waits for it to finish, and passes its result code and intent
            // back to the dashboard.
            Activity check = Robolectric.buildActivity(ConnectivitySettings.class, settings).setup().get();
            waitUntil(check::isFinishing);
            assertEquals("Success", shadowOf(check).getResultIntent().getStringExtra("GPS_Result"));
            shadowOf(dashboard).receiveResult(settings, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
            waitForToast("Attendance Marked " + status);
        }
        // After an IN and then an OUT mark, the button label names IN again.
        assertEquals("ATTENDANCE\nIN", attendance.getText().toString());
        JSONArray marks = Backend.table("Attendance");
        assertEquals(2, marks.length());
        assertEquals("IN", marks.getJSONObject(0).getString("Status"));
        assertEquals("OUT", marks.getJSONObject(1).getString("Status"));
        // The stored latitude is the simulated fix written as the string "19.076".
        assertEquals("19.076", marks.getJSONObject(1).getString("Latitude"));

        // With location turned off, the settings check takes the failing path.
        shadowOf(manager).setLocationEnabled(false);
        attendance.performClick();
        Intent settings = nextStarted();
        Activity check = Robolectric.buildActivity(ConnectivitySettings.class, settings).setup().get();
        // ConnectivitySettings starts a further activity of its own, and the test answers it with
        // RESULT_CANCELED and no data, as if the user backed out.
        shadowOf(check).receiveResult(nextStarted(), Activity.RESULT_CANCELED, null);
        waitUntil(check::isFinishing);
        shadowOf(dashboard).receiveResult(settings, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        // The cancelled check ends in a GPS dialog, and the stored attendance stays OUT, so a
        // failed check does not toggle the status.
        dialogWith("Please enable GPS to mark attendance");
        assertEquals("OUT", new SharedPreferenceManager(app).getAttendance());
    }

    /**
     * This relies on the fragment's view already existing, which open and leave wait for.
     */
    private View view(Fragment screen, int id) {
        return screen.getView().findViewById(id);
    }

    @Test
    public void profileFragmentLoadsAndSavesThroughSoap() throws Exception {
        Employee_DashBoard_Activity dashboard = dashboard("C2001", "cand1");
        Fragment profile = open(dashboard, R.id.btnCandidateHome, Candidate_BasicInfo_Fragment.class);
        // The state spinner only shows Karnataka once both the state list and the saved profile
        // have been applied, so this wait marks the end of loading.
        waitUntil(() -> "Karnataka".equals(((Spinner) view(profile, R.id.spinner_state)).getSelectedItem().toString()));
        assertEquals("Neha Iyer", ((EditText) view(profile, R.id.edit_text_name)).getText().toString());
        type(profile.getView(), R.id.edit_text_father_name, "Suresh K Iyer");
        choose(profile.getView(), R.id.spinner_hiring_city, "Bengaluru");
        shadowOf(dashboard).clickMenuItem(R.id.action_Save);
        dialogWith("Profile saved.");
        // The candidate signed in as C2001 is held at index 2 of the Person table.
        assertEquals("Suresh K Iyer", Backend.table("Person").getJSONObject(2).getString("FatherName"));
        pressOk();
        // As a sign-in stores a candidate with no EMS record and no state on record.
        prefs().edit().putString("CandidateID_EMS", "0").putString("StateCode", "").putString("CityCode", "")
                .putString("FatherName", "Suresh Iyer").commit();
        dashboard.getSupportFragmentManager().beginTransaction().replace(R.id.content_candidate_dashboard, new DashboardFragment()).commitNow();
        Fragment again = open(dashboard, R.id.btnCandidateHome, Candidate_BasicInfo_Fragment.class);
        // With an empty StateCode on record, the form hides the state spinner instead of selecting
        // a state.
        waitUntil(() -> view(again, R.id.spinner_state).getVisibility() == View.GONE);
        shadowOf(dashboard).clickMenuItem(R.id.action_Save);
        dialogWith("Profile saved.");
        // The father name saved here is the one put in the preferences, not "Suresh K Iyer" saved
        // earlier, so with CandidateID_EMS set to "0" the form takes its values from the
        // preferences.
        assertEquals("Suresh Iyer", Backend.table("Person").getJSONObject(2).getString("FatherName"));
    }

    @Test
    public void profileFragmentThatLoadsWhilePausedClosesItsWaitDialog() throws Exception {
        appStarted();
        signIn("C2001", "cand1");
        // The activity is built directly without the GoToMarket extra, so no old-version dialog
        // appears in this test.
        ActivityController<Employee_DashBoard_Activity> controller = Robolectric.buildActivity(Employee_DashBoard_Activity.class,
                new Intent(app, Employee_DashBoard_Activity.class)).setup();
        List<Runnable> held = new ArrayList<>();
        // Tasks are stored in the list instead of running, so the load cannot finish and the wait
        // dialog stays on screen.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        Fragment profile = open(controller.get(), R.id.btnCandidateHome, Candidate_BasicInfo_Fragment.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The activity is paused before the held load is released, so its reply arrives while the
        // screen is not resumed.
        controller.pause();
        // The real executor is restored before the replay, so any task the replayed work starts
        // runs at once instead of being held.
        ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        held.forEach(AsyncTask.THREAD_POOL_EXECUTOR::execute);
        waitUntil(() -> "Neha Iyer".equals(((EditText) view(profile, R.id.edit_text_name)).getText().toString()));
        controller.resume();
        // After resuming, the wait dialog must be gone even though the load finished while the
        // screen was paused.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void jobSearchFragmentListsAndSearches() throws Exception {
        Employee_DashBoard_Activity dashboard = dashboard("C2001", "cand1");
        Fragment jobs = open(dashboard, R.id.btnJobSearch, JobSearchFragment.class);
        RecyclerView list = (RecyclerView) view(jobs, R.id.recycler_view_job_info);
        // With no search term the list is expected to hold all three jobs.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        shadowOf(dashboard).clickMenuItem(R.id.action_search);
        // The search menu item opens an AlertDialog whose only EditText takes the term.
        AlertDialog search = (AlertDialog) ShadowDialog.getLatestDialog();
        find(search.getWindow().getDecorView(), EditText.class).setText("welder");
        search.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The term "welder" narrows the list to one job, with reference J-503.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("J-503", text(rows(list).get(0), R.id.text_job_reference_code));
    }

    @Test
    public void resumeFragmentUploadsAPhoto() throws Exception {
        Employee_DashBoard_Activity dashboard = dashboard("C2001", "cand1");
        Fragment upload = open(dashboard, R.id.btnUploadResume, UploadResumeFragment.class);
        type(upload.getView(), R.id.edit_text_key_skills, "Accounts, Tally");
        view(upload, R.id.upload_resume).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(dashboard).receiveResult(nextStarted(), Activity.RESULT_OK, galleryPick("cv.jpg", Color.GRAY));
        shadowOf(dashboard).clickMenuItem(R.id.action_Save);
        dialogWith("Resume uploaded.");
        // Row 0 of the Resume table holds the key skills typed into the form.
        assertEquals("Accounts, Tally", Backend.table("Resume").getJSONObject(0).getString("KeySkills"));
    }

    @Test
    public void passwordFragmentChangesThePasswordThroughSoap() throws Exception {
        Employee_DashBoard_Activity dashboard = dashboard("T1001", "secret1");
        Fragment change = open(dashboard, R.id.btn_change_password, Change_Password.class);
        type(change.getView(), R.id.edit_old_password, "wrong");
        type(change.getView(), R.id.edit_new_password, "fresh1");
        type(change.getView(), R.id.edit_confirm_password, "fresh1");
        view(change, R.id.btn_save_password).performClick();
        // A wrong old password is refused with a dialog, and the stored password is left as it
        // was.
        dialogWith("The old password is wrong.");
        pressOk();
        // Only the old password is retyped, because the new and confirm fields still hold
        // "fresh1".
        type(change.getView(), R.id.edit_old_password, "secret1");
        view(change, R.id.btn_save_password).performClick();
        dialogWith("Password changed.");
        // Row 0 of the Person table is the T1001 employee.
        assertEquals("fresh1", Backend.table("Person").getJSONObject(0).getString("Password"));
    }

    /** Fills the family form after the name, once its lists have loaded. */
    private void fillFamilyMember(Fragment family) throws Exception {
        choose(family.getView(), R.id.spinner_relation, "Spouse");
        type(family.getView(), R.id.edit_text_dob, "01-Jan-1992");
        ((Spinner) view(family, R.id.spinner_residing_with_employee)).setSelection(1);
        type(family.getView(), R.id.edit_text_address, "12 MG Road");
        type(family.getView(), R.id.edit_text_district, "Pune");
        choose(family.getView(), R.id.spinner_state, "Maharashtra");
    }

    @Test
    public void familyFragmentAddsAndDeletesThroughSoap() throws Exception {
        Employee_DashBoard_Activity dashboard = dashboard("T1001", "secret1");
        Fragment family = open(dashboard, R.id.btnFamilyInfo, Family_Info_Fragment.class);
        RecyclerView list = (RecyclerView) view(family, R.id.recycler_relation);
        // The empty-state view becomes visible once the first load has found no family members.
        waitUntil(() -> view(family, R.id.llNoRecordFound).getVisibility() == View.VISIBLE);
        String[] names = {"Meena Rao", "Kiran Rao"};
        for (int i = 0; i < names.length; i++) {
            type(family.getView(), R.id.edit_text_name, names[i]);
            fillFamilyMember(family);
            // Only the second member is marked as nominee, with a 50 percent share, so the two
            // rows differ in their nominee state.
            if (i == 1) {
                view(family, R.id.checkbox_nominee).performClick();
                type(family.getView(), R.id.edit_text_percentage, "50");
            }
            shadowOf(dashboard).clickMenuItem(R.id.action_Save);
            dialogWith("Family member saved.");
            pressOk();
            // The count is copied into a final local because the lambda below cannot capture the
            // changing loop index.
            int saved = i + 1;
            waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == saved);
        }
        // The state picked by name, Maharashtra, is stored as the code MH.
        assertEquals("MH", Backend.table("Family").getJSONObject(1).getString("StateCode"));
        // Editing the nominee row fills the percentage field with 50, while editing the other row
        // hides that field.
        rows(list).get(1).findViewById(R.id.img_edit).performClick();
        assertEquals("50", ((EditText) view(family, R.id.edit_text_percentage)).getText().toString());
        rows(list).get(0).findViewById(R.id.img_edit).performClick();
        assertEquals(View.GONE, view(family, R.id.edit_text_percentage).getVisibility());
        // Delete first asks for confirmation, which the first pressOk accepts; the result dialog
        // then needs its own OK.
        rows(list).get(0).findViewById(R.id.img_delete).performClick();
        pressOk();
        dialogWith("Family member deleted.");
        pressOk();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // After the first member is deleted, the one left in the table is the second, Kiran Rao.
        assertEquals("Kiran Rao", Backend.table("Family").getJSONObject(0).getString("Name"));
        rows(list).get(0).findViewById(R.id.img_delete).performClick();
        pressOk();
        dialogWith("Family member deleted.");
        pressOk();
        waitUntil(() -> list.getAdapter().getItemCount() == 0 && view(family, R.id.llNoRecordFound).getVisibility() == View.VISIBLE);
    }

    @Test
    public void familyFragmentSavedBeforeItsListsLoadOrLeftWhileSavingKeepsWorking() throws Exception {
        Employee_DashBoard_Activity dashboard = dashboard("T1001", "secret1");
        List<Runnable> held = new ArrayList<>();
        // Holding every task from the moment the screen opens keeps its lists from loading.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        Fragment family = open(dashboard, R.id.btnFamilyInfo, Family_Info_Fragment.class);
        type(family.getView(), R.id.edit_text_name, "Meena Rao");
        shadowOf(dashboard).clickMenuItem(R.id.action_Save);
        // Saving with only a name, before the relation list has loaded, stops at the relation
        // validation toast.
        waitForToast(app.getString(R.string.relation_validation));
        ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        ExecutorService serial = Executors.newSingleThreadExecutor();
        // A single-thread executor replays the held loads one at a time, in the order they were
        // held.
        held.forEach(serial::execute);
        waitUntil(() -> view(family, R.id.llNoRecordFound).getVisibility() == View.VISIBLE);
        fillFamilyMember(family);
        held.clear();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        shadowOf(dashboard).clickMenuItem(R.id.action_Save);
        // The held save leaves its ProgressDialog showing while the test moves on.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait instanceof ProgressDialog && wait.isShowing());
        // The family screen is replaced while its save is still pending, so the reply reaches a
        // fragment that has left the container.
        dashboard.getSupportFragmentManager().beginTransaction().replace(R.id.content_candidate_dashboard, new DashboardFragment()).commitNow();
        ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        held.forEach(serial::execute);
        serial.shutdown();
        // The executor is shut down and drained, allowing up to 20 seconds, before the results are
        // checked.
        assertTrue(serial.awaitTermination(20, TimeUnit.SECONDS));
        // Idling the main looper delivers the finished tasks' main-thread callbacks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Meena Rao", Backend.table("Family").getJSONObject(0).getString("Name"));
        // The save reached the backend and its wait dialog was closed even though the screen had
        // been left.
        assertFalse(wait.isShowing());
    }

    @Test
    public void esicAndPfFragmentsShowTheContributions() throws Exception {
        Employee_DashBoard_Activity dashboard = dashboard("T1001", "secret1");
        Fragment esic = open(dashboard, R.id.btn_esic_info, ESICFragment.class);
        // The ESI number label only reads "ESINo: ESI-77001" after the reply has been shown.
        waitUntil(() -> ((TextView) view(esic, R.id.text_employee_esi)).getText().toString().equals("ESINo: ESI-77001"));
        assertEquals("158", text(rows((RecyclerView) view(esic, R.id.recycler_view_esic_pf)).get(0), R.id.txt_emp_contr));
        // The back stack is popped and the container reset to DashboardFragment before the PF
        // button is pressed.
        dashboard.getSupportFragmentManager().popBackStackImmediate();
        dashboard.getSupportFragmentManager().beginTransaction().replace(R.id.content_candidate_dashboard, new DashboardFragment()).commitNow();
        Fragment pf = open(dashboard, R.id.btn_esic_pf_info, ESIC_PF_Fragment.class);
        waitUntil(() -> ((TextView) view(pf, R.id.text_employee_esi)).getText().toString().equals("PFNo: PF-MH-5501"));
        // The PF screen lists two contribution rows.
        assertEquals(2, rows((RecyclerView) view(pf, R.id.recycler_view_esic_pf)).size());
    }

    /**
     * Opens a letter or pay slip screen, starts one download, waits for the toast and a one-row
     * list, then puts DashboardFragment back for the next screen.
     */
    private void downloads(Employee_DashBoard_Activity dashboard, int button, Class<? extends Fragment> screen, int download, int listId)
            throws Exception {
        Fragment letters = open(dashboard, button, screen);
        view(letters, download).performClick();
        waitForToast("Download complete");
        RecyclerView list = (RecyclerView) view(letters, listId);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        dashboard.getSupportFragmentManager().beginTransaction().replace(R.id.content_candidate_dashboard, new DashboardFragment()).commitNow();
    }

    @Test
    public void letterAndPaySlipFragmentsDownloadAndList() throws Exception {
        Employee_DashBoard_Activity dashboard = dashboard("T1001", "secret1");
        downloads(dashboard, R.id.btnAppointmentInfo, Appointment_Letter_Fragment.class, R.id.download_offer_letter, R.id.recycler_view_appointment_letter);
        downloads(dashboard, R.id.btnOfferLetter, Download_OfferLetter_Fragment.class, R.id.download_offer_letter, R.id.recycler_view_offer_letter);
        downloads(dashboard, R.id.btn_pay_slip, PaySlip.class, R.id.button_download_pay_slip, R.id.recycler_view_pay_slip_pdf);
        // One file per screen is expected in the MMEMS folder; the isFile filter leaves folders
        // out of the count.
        assertEquals(3, new File(Environment.getExternalStorageDirectory(), "MMEMS").listFiles(File::isFile).length);
    }

    @Test
    public void letterErrorReplyClosesTheWaitDialog() throws Exception {
        // For T1002 the letter request gets an error reply, and the test checks only that the
        // latest dialog is a ProgressDialog that is no longer showing.
        Employee_DashBoard_Activity dashboard = dashboard("T1002", "secret2");
        Fragment letters = open(dashboard, R.id.btnAppointmentInfo, Appointment_Letter_Fragment.class);
        view(letters, R.id.download_offer_letter).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Leave management opens a chooser dialog rather than a screen; position 0 leads to the
     * application and position 1 to the status report.
     */
    private Fragment leave(Employee_DashBoard_Activity dashboard, int choice, Class<? extends Fragment> screen) throws Exception {
        dashboard.findViewById(R.id.btnLeaveManagement).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, choice, choice);
        waitUntil(() -> screen.isInstance(shown(dashboard)) && shown(dashboard).getView() != null);
        return shown(dashboard);
    }

    @Test
    public void leaveFragmentsApplyAndReport() throws Exception {
        Employee_DashBoard_Activity dashboard = dashboard("T1001", "secret1");
        Fragment apply = leave(dashboard, 0, LeaveApplicationFragment.class);
        choose(apply.getView(), R.id.spinner_application_type, "Against Absenteeism");
        type(apply.getView(), R.id.edit_text_LeaveReason, "Fever");
        // From two days ahead to three days ahead counts both ends, giving the "2" leave days
        // checked below.
        type(apply.getView(), R.id.edit_text_fromDate, inDays(2));
        type(apply.getView(), R.id.edit_text_toDate, inDays(3));
        // The dates must be added as day rows before the save.
        view(apply, R.id.btnAddLeaveDates).performClick();
        shadowOf(dashboard).clickMenuItem(R.id.action_Save);
        dialogWith("Leave applied.");
        // The Leave table already holds three rows, so the new application is at index 3.
        assertEquals("Fever", Backend.table("Leave").getJSONObject(3).getString("LeaveReason"));
        assertEquals("2", Backend.table("Leave").getJSONObject(3).getString("LeaveDays"));

        dashboard.getSupportFragmentManager().beginTransaction().replace(R.id.content_candidate_dashboard, new DashboardFragment()).commitNow();
        Fragment report = leave(dashboard, 1, LeaveStatusReportFragment.class);
        // November 2026 with status All gives one record.
        type(report.getView(), R.id.edit_text_fromDate, "01-Nov-2026");
        type(report.getView(), R.id.edit_text_toDate, "30-Nov-2026");
        choose(report.getView(), R.id.spinner_leave_status, "All");
        shadowOf(dashboard).clickMenuItem(R.id.action_Save);
        TextView total = (TextView) view(report, R.id.text_view_leave_report_total);
        waitUntil(() -> total.getText().toString().equals("Total Record(s): 1"));
        rows((RecyclerView) view(report, R.id.recycler_view_leave)).get(0).findViewById(R.id.btnViewDetail).performClick();
        // View detail opens a dialog holding its own recycler_view_leave, which lists the two days
        // of that leave.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_leave) != null);
        RecyclerView days = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_leave);
        waitUntil(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 2);
    }

    @Test
    public void dashboardStartsTheActivityScreens() throws Exception {
        Employee_DashBoard_Activity dashboard = dashboard("T1001", "secret1");
        // These four buttons start activities instead of fragments; the arrays pair each button
        // with the activity it must start.
        int[] buttons = {R.id.btnBankDetail, R.id.btnEmployeeReference, R.id.btnDocumentInfo, R.id.btnVOA};
        Class<?>[] screens = {BankInfoActivity.class, EmployeeReferenceActivity.class, CandidateDocumentInfoActivity.class, VoiceOfAssociateActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            dashboard.findViewById(buttons[i]).performClick();
            Intent opened = nextStarted();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // Each started intent is also run, to check that the target screen opens from it.
            start(screens[i].asSubclass(Activity.class), opened);
        }
    }

}
