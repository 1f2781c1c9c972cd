/*
 * Drives the profile screens the way a user would: get a login in place, open the screen, fill its
 * views, save through the options menu, then check the screen and the JSON rows that Backend.table
 * holds for the matching table. Bad input is tried first, and the test waits for the matching
 * string resource to show as a toast before correcting it. A successful save is confirmed by a
 * dialog text, and on the list screens pressOk follows before the next step. waitUntil polls
 * wherever a list, spinner or row fills after the action that triggers it.
 */
package ems.millionmind.sipl.com.millionmindems;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ems.millionmind.sipl.com.millionmindems.BaseActivities.BankInfoActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.BasicInfoActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.CandidateDocumentInfoActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.EmployeeReferenceActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.FamilyInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11-15: basic profile, bank details, documents, family members, references. */
public class ProfileRecordsTest extends AppTest {

    @Test
    public void basicProfileLoadsIsCheckedAndSaved() throws Exception {
        appStarted();
        // Signs in through the app as a candidate, after appStarted, rather than seeding a stored
        // login as the later tests do.
        signIn("C2001", "cand1");
        // No alternate number: a JSON null is stored as the text "null".
        prefs().edit().putString("AlternateContactNo", "null").commit();
        BasicInfoActivity profile = start(BasicInfoActivity.class);
        assertEquals("Neha Iyer", field(profile, R.id.edit_text_name));
        // The stored text "null" must show as an empty field, not as the word itself.
        assertEquals("", field(profile, R.id.edit_text_alternate_contact_no));
        assertEquals("Bengaluru", ((Spinner) profile.findViewById(R.id.spinner_hiring_city)).getSelectedItem().toString());
        // Opening the screen records one Device row for the signed-in candidate code. waitUntil
        // allows for the row arriving after the screen is up.
        waitUntil(() -> Backend.table("Device").length() == 1);
        assertEquals("C2001", Backend.table("Device").getJSONObject(0).getString("CandidateCode"));

        type(profile, R.id.edit_text_name, "");
        shadowOf(profile).clickMenuItem(R.id.action_Save);
        // An empty name is rejected on save with the first-name message.
        waitForToast(app.getString(R.string.first_name_validation));
        type(profile, R.id.edit_text_name, "Neha S Iyer");
        type(profile, R.id.edit_text_contact_no, "98765");
        shadowOf(profile).clickMenuItem(R.id.action_Save);
        // With the name filled again, the five-digit number now fails the mobile rule.
        waitForToast(app.getString(R.string.mobile_validation));

        Spinner city = profile.findViewById(R.id.spinner_hiring_city);
        // Picking a state reloads the city spinner. Waiting for its 3 entries makes sure the
        // wanted city is present before it is picked.
        choose(profile, R.id.spinner_state, "Maharashtra");
        waitUntil(() -> city.getCount() == 3);
        choose(profile, R.id.spinner_hiring_city, "Mumbai");
        // A ten-digit number passes the mobile rule, so this save goes through.
        type(profile, R.id.edit_text_contact_no, "9876500031");
        shadowOf(profile).clickMenuItem(R.id.action_Save);
        dialogWith("Profile saved.");
        assertEquals("Mumbai", city.getSelectedItem().toString());
        // The saved profile is read at index 2 of the Person rows, so two rows must already be
        // held before it.
        JSONObject saved = Backend.table("Person").getJSONObject(2);
        assertEquals("Neha S Iyer", saved.getString("CandidateName"));
        assertEquals("9876500031", saved.getString("Mobile"));
        // The city is stored by its code, not by the name shown in the spinner.
        assertEquals("BOM", saved.getString("CityCode"));
        // The new name also replaces the one kept in preferences.
        assertEquals("Neha S Iyer", prefs().getString("CandidateName", ""));
    }

    @Test
    public void bankDetailsAreSavedWithAChequePhotoAndShownAgain() throws Exception {
        // Seeds a stored employee login instead of signing in through the screens.
        signedIn("T1001", "1001", "Employee");
        appStarted();
        installCamera();
        BankInfoActivity bank = start(BankInfoActivity.class);
        choose(bank, R.id.spinner_bank_name, "State Bank of India");
        type(bank, R.id.edit_text_account_no, "12345678901");
        type(bank, R.id.edit_text_account_holder_name, "Asha Rao");
        type(bank, R.id.edit_ifsc_code, "SBIN0001");
        shadowOf(bank).clickMenuItem(R.id.action_Save);
        // An eight-character IFSC is rejected; the eleven-character one typed next is accepted.
        waitForToast(app.getString(R.string.account_ifsc_validation_digit));

        type(bank, R.id.edit_ifsc_code, "SBIN0001234");
        bank.findViewById(R.id.button_camera).performClick();
        // The camera click starts an intent; nextStarted takes it, and takePhoto answers it with a
        // solid blue image.
        takePhoto(bank, nextStarted(), Color.BLUE);
        // The preview now holds a bitmap, so the capture reached the screen before the save.
        assertTrue(((ImageView) bank.findViewById(R.id.image_capture_browse_photo)).getDrawable() instanceof BitmapDrawable);
        shadowOf(bank).clickMenuItem(R.id.action_Save);
        dialogWith("Bank details saved.");
        JSONObject saved = Backend.table("Bank").getJSONObject(0);
        assertEquals("State Bank of India", saved.getString("BankName"));
        assertEquals("SBIN0001234", saved.getString("IFSCCode"));
        // The cheque image is saved as text. A length above 100 only shows that real image data
        // was stored.
        assertTrue(saved.getString("CheckBookImage").length() > 100);

        // A new instance of the screen must load the saved record back. The account number is
        // awaited because the fields fill after the screen starts.
        BankInfoActivity reopened = start(BankInfoActivity.class);
        waitUntil(() -> "12345678901".equals(field(reopened, R.id.edit_text_account_no)));
        assertEquals("State Bank of India", ((Spinner) reopened.findViewById(R.id.spinner_bank_name)).getSelectedItem().toString());
        assertTrue(((ImageView) reopened.findViewById(R.id.image_capture_browse_photo)).getDrawable() instanceof BitmapDrawable);
    }

    /**
     * Picks the ID Proof type, then waits until that choice has filled the sub-type spinner with 3
     * options. Only then does it pick the sub-type and type the caption, since picking earlier
     * would find the sub-type absent.
     */
    private void fillDocument(CandidateDocumentInfoActivity documents, String subType, String caption) throws Exception {
        choose(documents, R.id.spinner_doc_type, "ID Proof");
        waitUntil(() -> ((Spinner) documents.findViewById(R.id.spinner_sub_doc_type)).getCount() == 3);
        choose(documents, R.id.spinner_sub_doc_type, subType);
        type(documents, R.id.edit_text_caption, caption);
    }

    @Test
    public void documentsAreUploadedListedViewedAndDeleted() throws Exception {
        signedIn("T1001", "1001", "Employee");
        appStarted();
        installCamera();
        CandidateDocumentInfoActivity documents = start(CandidateDocumentInfoActivity.class);
        RecyclerView list = documents.findViewById(R.id.recycler_view_document_info);
        // The no-records view turns visible once the empty list has loaded, so later counts start
        // from zero.
        waitUntil(() -> documents.findViewById(R.id.llNoRecordFound).getVisibility() == View.VISIBLE);

        fillDocument(documents, "PAN", "PAN card");
        documents.findViewById(R.id.button_camera).performClick();
        // The first document comes from the camera, answered with a green image.
        takePhoto(documents, nextStarted(), Color.GREEN);
        shadowOf(documents).clickMenuItem(R.id.action_Save);
        dialogWith("Document saved.");
        pressOk();

        fillDocument(documents, "Passport", "Passport front");
        // The second document comes from the gallery. The browse button must fire ACTION_PICK, and
        // galleryPick supplies the chosen file as the result.
        documents.findViewById(R.id.button_browse).performClick();
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(documents).receiveResult(pick, Activity.RESULT_OK, galleryPick("passport.jpg", Color.YELLOW));
        shadowOf(documents).clickMenuItem(R.id.action_Save);
        dialogWith("Document saved.");
        pressOk();

        // Both saves show in the list in save order, so row 1 is the passport.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Each row puts a label before its sub-type.
        assertEquals("Sub-Document: Passport", text(rows(list).get(1), R.id.text_sub_doc_type));
        JSONArray held = Backend.table("UserDocument");
        assertEquals("ID Proof", held.getJSONObject(0).getString("DocumentType"));
        assertTrue(held.getJSONObject(1).getString("DocumentImage").length() > 100);

        // Viewing row 0 opens a dialog. Its image view is awaited before the bitmap is checked.
        rows(list).get(0).findViewById(R.id.button_view_photo).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.image_show_photo) != null);
        ImageView shown = ShadowDialog.getLatestDialog().findViewById(R.id.image_show_photo);
        assertTrue(((BitmapDrawable) shown.getDrawable()).getBitmap() != null);
        pressOk();

        // Deleting takes two dialogs: the first pressOk confirms the delete, and the second
        // follows the result message.
        rows(list).get(0).findViewById(R.id.button_delete).performClick();
        pressOk();
        dialogWith("Document deleted.");
        pressOk();
        // Only the passport remains, both in the list and in the held UserDocument rows.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Passport front", text(rows(list).get(0), R.id.text_caption));
        assertEquals(1, Backend.table("UserDocument").length());
    }

    /**
     * Fills every member field except the nominee ones. The date is typed as text in day, short
     * month, year form, and the state is picked last.
     */
    private void fillMember(FamilyInfoActivity family, String name, String relation, String state) throws Exception {
        type(family, R.id.edit_text_name, name);
        choose(family, R.id.spinner_relation, relation);
        type(family, R.id.edit_text_dob, "10-Feb-1960");
        choose(family, R.id.spinner_residing_with_employee, "Yes");
        type(family, R.id.edit_text_address, "12 MG Road");
        type(family, R.id.edit_text_district, "Pune");
        choose(family, R.id.spinner_state, state);
    }

    @Test
    public void familyMembersAreAddedEditedAndDeleted() throws Exception {
        signedIn("T1001", "1001", "Employee");
        appStarted();
        FamilyInfoActivity family = start(FamilyInfoActivity.class);
        // The empty list is confirmed before any member is added.
        waitUntil(() -> family.findViewById(R.id.llNoRecordFound).getVisibility() == View.VISIBLE);
        RecyclerView list = family.findViewById(R.id.recycler_relation);
        fillMember(family, "Ravi Rao", "Father", "Maharashtra");
        shadowOf(family).clickMenuItem(R.id.action_Save);
        dialogWith("Family member saved.");
        pressOk();
        // The first member must be listed before the second is entered, so each save is checked on
        // its own.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        fillMember(family, "Lata Rao", "Mother", "Karnataka");
        // Only the second member is a nominee, with the whole 100 percent.
        family.findViewById(R.id.checkbox_nominee).performClick();
        type(family, R.id.edit_text_percentage, "100");
        shadowOf(family).clickMenuItem(R.id.action_Save);
        dialogWith("Family member saved.");
        pressOk();

        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        JSONArray held = Backend.table("Family");
        // States are held as codes, and the nominee flag as the text "1".
        assertEquals("MH", held.getJSONObject(0).getString("StateCode"));
        assertEquals("KA", held.getJSONObject(1).getString("StateCode"));
        assertEquals("1", held.getJSONObject(1).getString("IsNominee"));
        assertEquals("100", held.getJSONObject(1).getString("Percentage"));

        // The edit icon loads row 0 back into the form. The save below changes that row in place,
        // as the count of 1 after the later delete shows.
        rows(list).get(0).findViewById(R.id.img_edit).performClick();
        assertEquals("Ravi Rao", field(family, R.id.edit_text_name));
        type(family, R.id.edit_text_district, "Satara");
        shadowOf(family).clickMenuItem(R.id.action_Save);
        dialogWith("Family member saved.");
        pressOk();
        assertEquals("Satara", Backend.table("Family").getJSONObject(0).getString("District"));

        // Row text reads as label, colon, value. The greedy pattern strips everything through the
        // last ": " before comparing, and the wait covers the list refreshing after the edit.
        waitUntil(() -> "Satara".equals(text(rows(list).get(0), R.id.text_view_district).replaceAll(".*: ", "")));
        // Deleting row 1, the nominee, leaves only the edited first member, both in the list and
        // in the Family rows.
        rows(list).get(1).findViewById(R.id.img_delete).performClick();
        pressOk();
        dialogWith("Family member deleted.");
        pressOk();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, Backend.table("Family").length());
        assertEquals("Ravi Rao", Backend.table("Family").getJSONObject(0).getString("Name"));

        // Deleting the last member must bring the list to 0 rows.
        rows(list).get(0).findViewById(R.id.img_delete).performClick();
        pressOk();
        dialogWith("Family member deleted.");
        pressOk();
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
    }

    /**
     * Fills a reference and saves it. Typing "Pun" brings up city suggestions, and the test waits
     * for exactly one. It copies that suggestion into the field and calls the item-click listener
     * for position 0 with a null parent and view, standing in for a tap, before saving.
     */
    private void refer(EmployeeReferenceActivity references, String name, String mobile) throws Exception {
        type(references, R.id.txtRefName, name);
        type(references, R.id.txtRefMobileNo, mobile);
        AutoCompleteTextView city = references.findViewById(R.id.txtCity);
        city.setText("Pun");
        waitUntil(() -> city.getAdapter().getCount() == 1);
        city.setText(city.getAdapter().getItem(0).toString());
        city.getOnItemClickListener().onItemClick(null, null, 0, 0);
        shadowOf(references).clickMenuItem(R.id.action_Save);
    }

    @Test
    public void referencesAreSavedAndListed() throws Exception {
        signedIn("T1001", "1001", "Employee");
        appStarted();
        EmployeeReferenceActivity references = start(EmployeeReferenceActivity.class);
        refer(references, "", "9876511111");
        // An empty name fails its check even with a valid mobile number.
        waitForToast(app.getString(R.string.emp_reference_name_validation));

        refer(references, "Kiran Patil", "9876511111");
        dialogWith("Reference saved.");
        pressOk();
        refer(references, "Sunil Jadhav", "9876522222");
        dialogWith("Reference saved.");
        pressOk();

        RecyclerView list = references.findViewById(R.id.recycler_reference);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Row 1 holds the second reference, so the list keeps save order.
        assertTrue(text(rows(list).get(1), R.id.text_view_Ref_Name).contains("Sunil Jadhav"));
        JSONArray held = Backend.table("Reference");
        assertEquals(2, held.length());
        // The city stored is the suggestion taken from the list, not the typed prefix.
        assertEquals("Pune", held.getJSONObject(0).getString("City"));
        // Each row carries the user ID of the seeded login.
        assertEquals("1001", held.getJSONObject(1).getString("UserID"));
    }
}
