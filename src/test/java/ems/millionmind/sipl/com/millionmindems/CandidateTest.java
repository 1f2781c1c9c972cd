/*
 * Drives the candidate screens against the test back end: dashboard navigation and logout, job
 * listing, search, details and applying, and resume upload from camera and gallery. Each test
 * stores a profile with signedIn, starts a screen, presses controls, and waits on the main looper
 * through waitUntil, dialogWith or nextStarted. It then reads Backend.table to check what the app
 * sent. nextStarted pops one started intent per call, so every launch the app makes must be
 * consumed in order before the next check.
 */
package ems.millionmind.sipl.com.millionmindems;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ems.millionmind.sipl.com.millionmindems.BaseActivities.BankInfoActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.BasicInfoActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.CandidateDocumentInfoActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.DashboardCandidateActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.DashboardTempCandidateActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.EmployeeReferenceActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.JobSearchActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.NotificationActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.UploadResumeActivity;
import ems.millionmind.sipl.com.millionmindems.baseclassess.Login_Method_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 25-27: the candidate dashboards, job search, resume upload. */
public class CandidateTest extends AppTest {

    /**
     * Clicks a dashboard button and pops the next started intent. Any earlier launch left unread
     * would be compared instead, so calls must follow one another with nothing else started in
     * between.
     */
    private void opens(Activity dashboard, int button, Class<?> screen) throws Exception {
        dashboard.findViewById(button).performClick();
        assertEquals(screen.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void candidateDashboardsOpenTheirScreens() throws Exception {
        signedIn("C2001", "2001", "Candidate");
        // On start, the dashboard launches BasicInfoActivity by itself, as the next line checks.
        // Reading that intent first keeps the queue aligned for the opens calls.
        Activity candidate = start(DashboardCandidateActivity.class, new Intent().putExtra("FromBackwards", true));
        assertEquals(BasicInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        opens(candidate, R.id.btnCandidateHome, BasicInfoActivity.class);
        opens(candidate, R.id.btnBankDetail, BankInfoActivity.class);
        opens(candidate, R.id.btnDocumentInfo, CandidateDocumentInfoActivity.class);
        opens(candidate, R.id.btnUploadResume, UploadResumeActivity.class);
        opens(candidate, R.id.btnJobSearch, JobSearchActivity.class);
        opens(candidate, R.id.btnEmployeeReference, EmployeeReferenceActivity.class);
        opens(candidate, R.id.btnNotification, NotificationActivity.class);
        candidate.findViewById(R.id.btnLogout).performClick();
        // Logout asks for confirmation. Only after OK is pressed does it route to
        // Login_Method_Activity with every stored preference removed.
        pressOk();
        assertEquals(Login_Method_Activity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(prefs().getAll().isEmpty());

        // An empty code with ID 0 and no type stands for a temporary candidate, whose own
        // dashboard is checked for four screens.
        signedIn("", "0", "");
        Activity temporary = start(DashboardTempCandidateActivity.class, new Intent().putExtra("FromBackwards", true));
        assertEquals(BasicInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        opens(temporary, R.id.btnCandidateHome, BasicInfoActivity.class);
        opens(temporary, R.id.btnBankDetail, BankInfoActivity.class);
        opens(temporary, R.id.btnDocumentInfo, CandidateDocumentInfoActivity.class);
        opens(temporary, R.id.btnJobSearch, JobSearchActivity.class);
    }

    @Test
    public void jobsAreListedSearchedViewedAndAppliedFor() throws Exception {
        signedIn("C2001", "2001", "Candidate");
        JobSearchActivity jobs = start(JobSearchActivity.class);
        RecyclerView list = jobs.findViewById(R.id.recycler_view_job_info);
        // The back end's seed data holds three jobs, so the list is ready once the adapter reports
        // three rows.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        shadowOf(jobs).clickMenuItem(R.id.action_search);
        AlertDialog search = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = find(search.getWindow().getDecorView(), EditText.class);
        input.setText("accountant");
        search.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The lower-case query narrows the list to the single job titled Junior Accountant.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Junior Accountant", text(rows(list).get(0), R.id.text_job_title));

        rows(list).get(0).findViewById(R.id.button_view).performClick();
        // The view button opens a details dialog showing the job's salary range; llCloseDialog
        // closes it before applying.
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txtSalaryRange).contains("25000-30000"));
        ShadowDialog.getLatestDialog().findViewById(R.id.llCloseDialog).performClick();

        rows(list).get(0).findViewById(R.id.button_apply).performClick();
        dialogWith("Applied successfully.");
        JSONArray applications = Backend.table("JobApplication");
        // Applying records one row pairing the job's ID, 502 in the seed, with the signed-in
        // candidate's ID 2001.
        assertEquals("502", applications.getJSONObject(0).getString("JobID"));
        assertEquals("2001", applications.getJSONObject(0).getString("CandidateID"));
    }

    /**
     * Opens the source chooser and clicks list item which; the tests use 0 for the camera and 1
     * for the gallery.
     */
    private void chooseSource(UploadResumeActivity upload, int which) {
        upload.findViewById(R.id.upload_resume).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
    }

    @Test
    public void resumePhotoIsUploadedWithKeySkills() throws Exception {
        signedIn("C2001", "2001", "Candidate");
        installCamera();
        UploadResumeActivity upload = start(UploadResumeActivity.class);
        type(upload, R.id.edit_text_key_skills, "Driving, forklift");
        shadowOf(upload).clickMenuItem(R.id.action_Save);
        // Saving with key skills but no chosen file is refused with the resume validation toast.
        waitForToast(app.getString(R.string.key_resume_validation));

        chooseSource(upload, 0);
        // The capture intent resolves only because installCamera ran. takePhoto writes a JPEG to
        // its EXTRA_OUTPUT Uri and returns RESULT_OK.
        takePhoto(upload, nextStarted(), Color.MAGENTA);
        assertTrue(text(upload.getWindow().getDecorView(), R.id.txtFilePath).endsWith(".jpg"));
        shadowOf(upload).clickMenuItem(R.id.action_Save);
        dialogWith("Resume uploaded.");
        // Dismissing this dialog matters: otherwise the later dialogWith would match it at once
        // instead of waiting for the second upload.
        pressOk();

        chooseSource(upload, 1);
        // The gallery result carries a content Uri that the registered Gallery provider resolves
        // to a cyan JPEG on disk.
        shadowOf(upload).receiveResult(nextStarted(), Activity.RESULT_OK, galleryPick("resume.jpg", Color.CYAN));
        type(upload, R.id.edit_text_key_skills, "Welding");
        shadowOf(upload).clickMenuItem(R.id.action_Save);
        dialogWith("Resume uploaded.");

        JSONArray resumes = Backend.table("Resume");
        assertEquals(2, resumes.length());
        assertEquals("Driving, forklift", resumes.getJSONObject(0).getString("KeySkills"));
        assertEquals("2001", resumes.getJSONObject(1).getString("CandidateID"));
        // A Resume value longer than 100 characters shows that each upload carried the photo's
        // bytes, not an empty field.
        assertTrue(resumes.getJSONObject(0).getString("Resume").length() > 100);
        assertTrue(resumes.getJSONObject(1).getString("Resume").length() > 100);
    }
}
