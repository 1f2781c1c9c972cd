/*
 * Binds BasicInfoActivity's personal, address, licence, Aadhaar and recruitment inputs to its
 * fields and attaches its event handlers. Four views send taps to onClick: date of birth, key
 * skills, licence expiry and the clear-expiry image. Three spinners send selections to one
 * spinnerItemSelected method, which receives the Spinner and the position: state, recruiter and
 * hiring city. Each view that gets a listener is also kept in a private field so unbind can detach
 * it. unbind then nulls every bound field and may be called only once.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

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

public class BasicInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind, which makes any second call throw.
   */
  private BasicInfoActivity target;

  /**
   * Each of these seven fields holds one view that got a listener, so unbind can remove it. Views
   * bound without a listener need no such copy.
   */
  private View view2131296415;

  private View view2131296420;

  private View view2131296639;

  private View view2131296413;

  private View view2131296636;

  private View view2131296630;

  private View view2131296478;

  @UiThread
  public BasicInfoActivity_ViewBinding(BasicInfoActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasicInfoActivity_ViewBinding(final BasicInfoActivity target, View source) {
    this.target = target;

    View view;
    // Lookups throw IllegalStateException when an id is missing or has another type, so a layout
    // mismatch fails here instead of later.
    target.edit_text_name = Utils.findRequiredViewAsType(source, R.id.edit_text_name, "field 'edit_text_name'", AppCompatEditText.class);
    target.edit_text_father_name = Utils.findRequiredViewAsType(source, R.id.edit_text_father_name, "field 'edit_text_father_name'", AppCompatEditText.class);
    target.edit_text_contact_no = Utils.findRequiredViewAsType(source, R.id.edit_text_contact_no, "field 'edit_text_contact_no'", AppCompatEditText.class);
    target.edit_text_alternate_contact_no = Utils.findRequiredViewAsType(source, R.id.edit_text_alternate_contact_no, "field 'edit_text_alternate_contact_no'", AppCompatEditText.class);
    // The date-of-birth view is fetched once as a plain View, then cast for the field while the
    // same instance gets the click listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.edit_text_dob, "field 'edit_text_dob' and method 'onClick'");
    target.edit_text_dob = Utils.castView(view, R.id.edit_text_dob, "field 'edit_text_dob'", AppCompatEditText.class);
    view2131296415 = view;
    // Debouncing ignores further clicks until the current one has been handled, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.edit_text_permanent_address = Utils.findRequiredViewAsType(source, R.id.edit_text_permanent_address, "field 'edit_text_permanent_address'", AppCompatEditText.class);
    target.edit_text_permanent_address_pincode = Utils.findRequiredViewAsType(source, R.id.edit_text_permanent_address_pincode, "field 'edit_text_permanent_address_pincode'", AppCompatEditText.class);
    target.edit_text_permanent_address_landmark = Utils.findRequiredViewAsType(source, R.id.edit_text_permanent_address_landmark, "field 'edit_text_permanent_address_landmark'", AppCompatEditText.class);
    target.edit_text_present_address = Utils.findRequiredViewAsType(source, R.id.edit_text_present_address, "field 'edit_text_present_address'", AppCompatEditText.class);
    target.edit_text_present_address_pincode = Utils.findRequiredViewAsType(source, R.id.edit_text_present_address_pincode, "field 'edit_text_present_address_pincode'", AppCompatEditText.class);
    target.edit_text_present_address_landmark = Utils.findRequiredViewAsType(source, R.id.edit_text_present_address_landmark, "field 'edit_text_present_address_landmark'", AppCompatEditText.class);
    // Key skills uses the same shared onClick as date of birth, so onClick must tell the views
    // apart by the clicked view it receives.
    view = Utils.findRequiredView(source, R.id.edit_text_key_skills, "field 'edit_text_key_skills' and method 'onClick'");
    target.edit_text_key_skills = Utils.castView(view, R.id.edit_text_key_skills, "field 'edit_text_key_skills'", AppCompatEditText.class);
    view2131296420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Gender is bound without a listener, so the activity learns its selection only by reading the
    // spinner.
    target.spinner_gender = Utils.findRequiredViewAsType(source, R.id.spinner_gender, "field 'spinner_gender'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.spinner_state, "field 'spinner_state' and method 'spinnerItemSelected'");
    target.spinner_state = Utils.castView(view, R.id.spinner_state, "field 'spinner_state'", Spinner.class);
    view2131296639 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
        // castParam checks that parent really is a Spinner before passing it and throws
        // IllegalStateException naming both methods if not. position is the index chosen in the
        // spinner's adapter.
        target.spinnerItemSelected(Utils.castParam(parent, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), position);
      }

      // Clearing the selection triggers no call, so spinnerItemSelected only ever hears about
      // actual picks.
      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // The licence expiry date follows the click pattern of date of birth and shares the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.edit_text_dl_expiry_date, "field 'edit_text_dl_expiry_date' and method 'onClick'");
    target.edit_text_dl_expiry_date = Utils.castView(view, R.id.edit_text_dl_expiry_date, "field 'edit_text_dl_expiry_date'", AppCompatEditText.class);
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.edit_text_dl_no = Utils.findRequiredViewAsType(source, R.id.edit_text_dl_no, "field 'edit_text_dl_no'", AppCompatEditText.class);
    // Recruiter reuses spinnerItemSelected, so that method must tell state, recruiter and hiring
    // city apart by the Spinner argument.
    view = Utils.findRequiredView(source, R.id.spinner_recruiter_name, "field 'spinner_recruiter_name' and method 'spinnerItemSelected'");
    target.spinner_recruiter_name = Utils.castView(view, R.id.spinner_recruiter_name, "field 'spinner_recruiter_name'", Spinner.class);
    view2131296636 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
        target.spinnerItemSelected(Utils.castParam(parent, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // Hiring city is the third spinner routed to the same method, with the same cast check on
    // parent.
    view = Utils.findRequiredView(source, R.id.spinner_hiring_city, "field 'spinner_hiring_city' and method 'spinnerItemSelected'");
    target.spinner_hiring_city = Utils.castView(view, R.id.spinner_hiring_city, "field 'spinner_hiring_city'", Spinner.class);
    view2131296630 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
        target.spinnerItemSelected(Utils.castParam(parent, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // Aadhaar number is bound without a listener, like the other plain text fields.
    target.edit_text_aadhar_number = Utils.findRequiredViewAsType(source, R.id.edit_text_aadhar_number, "field 'edit_text_aadhar_number'", AppCompatEditText.class);
    // The clear-expiry image is an ImageView, yet its taps go to the same onClick as the text
    // fields.
    view = Utils.findRequiredView(source, R.id.img_clear_dl_expirydate, "field 'img_clear_dl_expirydate' and method 'onClick'");
    target.img_clear_dl_expirydate = Utils.castView(view, R.id.img_clear_dl_expirydate, "field 'img_clear_dl_expirydate'", ImageView.class);
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicInfoActivity target = this.target;
    // A second unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call even if the nulling
    // below were interrupted.
    this.target = null;

    // Nulling every bound field lets the views be released along with the layout. Any later use by
    // the activity then shows up as a null reference.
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
    target.edit_text_aadhar_number = null;
    target.img_clear_dl_expirydate = null;

    // Listeners are removed through the remembered views, since each anonymous listener holds the
    // activity.
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
    ((AdapterView<?>) view2131296639).setOnItemSelectedListener(null);
    view2131296639 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    ((AdapterView<?>) view2131296636).setOnItemSelectedListener(null);
    view2131296636 = null;
    ((AdapterView<?>) view2131296630).setOnItemSelectedListener(null);
    view2131296630 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
  }
}
