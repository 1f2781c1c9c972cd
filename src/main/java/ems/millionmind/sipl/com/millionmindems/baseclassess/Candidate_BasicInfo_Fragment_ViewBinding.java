/*
 * Wires Candidate_BasicInfo_Fragment's form to its layout. Plain fields such as the name and
 * address EditTexts are simply looked up and assigned. Views that also carry a handler are kept in
 * the *ViewRef fields, so that unbind can detach their listeners later. Four views route clicks to
 * the fragment's single onClick, and three spinners route selections to spinnerItemSelected.
 * unbind nulls every field on the fragment, then clears each stored listener; a second call
 * throws.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class Candidate_BasicInfo_Fragment_ViewBinding implements Unbinder {
  private Candidate_BasicInfo_Fragment target;

  /**
   * Each reference is set in the constructor alongside its listener and must stay non-null until
   * unbind, which dereferences it without a check.
   */
  private View dobViewRef;
  private View keySkillsViewRef;
  private View stateViewRef;
  private View dlExpiryDateViewRef;
  private View recruiterNameViewRef;
  private View hiringCityViewRef;
  private View clearDlExpiryViewRef;

  @UiThread
  public Candidate_BasicInfo_Fragment_ViewBinding(final Candidate_BasicInfo_Fragment target,
          View source) {
    this.target = target;

    View view;
    target.edit_text_name = Utils.findRequiredViewAsType(source, R.id.edit_text_name, "field 'edit_text_name'", AppCompatEditText.class);
    target.edit_text_father_name = Utils.findRequiredViewAsType(source, R.id.edit_text_father_name, "field 'edit_text_father_name'", AppCompatEditText.class);
    target.edit_text_contact_no = Utils.findRequiredViewAsType(source, R.id.edit_text_contact_no, "field 'edit_text_contact_no'", AppCompatEditText.class);
    target.edit_text_alternate_contact_no = Utils.findRequiredViewAsType(source, R.id.edit_text_alternate_contact_no, "field 'edit_text_alternate_contact_no'", AppCompatEditText.class);
    // Views with both a field and a handler are fetched once as a plain View. They are then cast
    // for the field, and the same instance is kept for attaching and later removing the listener.
    view = Utils.findRequiredView(source, R.id.edit_text_dob, "field 'edit_text_dob' and method 'onClick'");
    target.edit_text_dob = Utils.castView(view, R.id.edit_text_dob, "field 'edit_text_dob'", AppCompatEditText.class);
    dobViewRef = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run, which prevents double handling of rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The date of birth, key skills, licence expiry and clear-expiry views all call this same
        // method, so onClick has to tell them apart by the view it receives.
        target.onClick(p0);
      }
    });
    target.edit_text_permanent_address = Utils.findRequiredViewAsType(source, R.id.edit_text_permanent_address, "field 'edit_text_permanent_address'", AppCompatEditText.class);
    target.edit_text_permanent_address_pincode = Utils.findRequiredViewAsType(source, R.id.edit_text_permanent_address_pincode, "field 'edit_text_permanent_address_pincode'", AppCompatEditText.class);
    target.edit_text_permanent_address_landmark = Utils.findRequiredViewAsType(source, R.id.edit_text_permanent_address_landmark, "field 'edit_text_permanent_address_landmark'", AppCompatEditText.class);
    target.edit_text_present_address = Utils.findRequiredViewAsType(source, R.id.edit_text_present_address, "field 'edit_text_present_address'", AppCompatEditText.class);
    target.edit_text_present_address_pincode = Utils.findRequiredViewAsType(source, R.id.edit_text_present_address_pincode, "field 'edit_text_present_address_pincode'", AppCompatEditText.class);
    target.edit_text_present_address_landmark = Utils.findRequiredViewAsType(source, R.id.edit_text_present_address_landmark, "field 'edit_text_present_address_landmark'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.edit_text_key_skills, "field 'edit_text_key_skills' and method 'onClick'");
    target.edit_text_key_skills = Utils.castView(view, R.id.edit_text_key_skills, "field 'edit_text_key_skills'", AppCompatEditText.class);
    keySkillsViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.spinner_gender = Utils.findRequiredViewAsType(source, R.id.spinner_gender, "field 'spinner_gender'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.spinner_state, "field 'spinner_state' and method 'spinnerItemSelected'");
    target.spinner_state = Utils.castView(view, R.id.spinner_state, "field 'spinner_state'", Spinner.class);
    stateViewRef = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // castParam checks that the AdapterView is a Spinner before the call and raises a
        // descriptive error if it is not.
        target.spinnerItemSelected(Utils.castParam(p0, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_text_dl_expiry_date, "field 'edit_text_dl_expiry_date' and method 'onClick'");
    target.edit_text_dl_expiry_date = Utils.castView(view, R.id.edit_text_dl_expiry_date, "field 'edit_text_dl_expiry_date'", AppCompatEditText.class);
    dlExpiryDateViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_text_dl_no = Utils.findRequiredViewAsType(source, R.id.edit_text_dl_no, "field 'edit_text_dl_no'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.spinner_recruiter_name, "field 'spinner_recruiter_name' and method 'spinnerItemSelected'");
    target.spinner_recruiter_name = Utils.castView(view, R.id.spinner_recruiter_name, "field 'spinner_recruiter_name'", Spinner.class);
    recruiterNameViewRef = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.spinnerItemSelected(Utils.castParam(p0, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_hiring_city, "field 'spinner_hiring_city' and method 'spinnerItemSelected'");
    target.spinner_hiring_city = Utils.castView(view, R.id.spinner_hiring_city, "field 'spinner_hiring_city'", Spinner.class);
    hiringCityViewRef = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.spinnerItemSelected(Utils.castParam(p0, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear_dl_expirydate, "field 'img_clear_dl_expirydate' and method 'onClick'");
    target.img_clear_dl_expirydate = Utils.castView(view, R.id.img_clear_dl_expirydate, "field 'img_clear_dl_expirydate'", ImageView.class);
    clearDlExpiryViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local and the field cleared first, so any later unbind call trips the check
    // above.
    Candidate_BasicInfo_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_text_name = null;
    target.edit_text_father_name = null;
    target.edit_text_contact_no = null;
    target.edit_text_alternate_contact_no = null;
    target.edit_text_dob = null;
    target.edit_text_permanent_address = null;
    target.edit_text_permanent_address_pincode = null;
    target.edit_text_permanent_address_landmark = null;
    target.edit_text_present_address = null;
    target.edit_text_present_address_pincode = null;
    target.edit_text_present_address_landmark = null;
    target.edit_text_key_skills = null;
    target.spinner_gender = null;
    target.spinner_state = null;
    target.edit_text_dl_expiry_date = null;
    target.edit_text_dl_no = null;
    target.spinner_recruiter_name = null;
    target.spinner_hiring_city = null;
    target.img_clear_dl_expirydate = null;

    // The listeners are removed as well, because each anonymous listener holds the fragment and
    // would keep it reachable through the views.
    dobViewRef.setOnClickListener(null);
    dobViewRef = null;
    keySkillsViewRef.setOnClickListener(null);
    keySkillsViewRef = null;
    ((AdapterView<?>) stateViewRef).setOnItemSelectedListener(null);
    stateViewRef = null;
    dlExpiryDateViewRef.setOnClickListener(null);
    dlExpiryDateViewRef = null;
    ((AdapterView<?>) recruiterNameViewRef).setOnItemSelectedListener(null);
    recruiterNameViewRef = null;
    ((AdapterView<?>) hiringCityViewRef).setOnItemSelectedListener(null);
    hiringCityViewRef = null;
    clearDlExpiryViewRef.setOnClickListener(null);
    clearDlExpiryViewRef = null;
  }
}
