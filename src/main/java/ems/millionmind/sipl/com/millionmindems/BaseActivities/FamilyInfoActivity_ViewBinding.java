/*
 * Connects a FamilyInfoActivity to the views of its layout, and later releases them. The
 * constructor looks up each required view by id under the given root, which is the window's decor
 * view by default. It assigns each view to the matching field of the activity. Clicks on the
 * date-of-birth field, the nominee checkbox and the cancel text all go to the activity's single
 * onClick method. unbind must follow construction and may run only once; it clears the activity's
 * fields and detaches the three click listeners.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import ems.millionmind.sipl.com.millionmindems.R;

public class FamilyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private FamilyInfoActivity target;

  /**
   * These three view fields keep the clickable views, so unbind can remove their listeners without
   * looking them up again.
   */
  private View view2131624189;

  private View view2131624192;

  private View view2131624211;

  @UiThread
  public FamilyInfoActivity_ViewBinding(FamilyInfoActivity target) {
    // Uses the activity's decor view as the search root, so every bound id must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyInfoActivity_ViewBinding(final FamilyInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.sliding_layout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'sliding_layout'", SlidingUpPanelLayout.class);
    target.edit_text_name = Utils.findRequiredViewAsType(source, R.id.edit_text_name, "field 'edit_text_name'", AppCompatEditText.class);
    target.spinner_relation = Utils.findRequiredViewAsType(source, R.id.spinner_relation, "field 'spinner_relation'", AppCompatSpinner.class);
    // Found first as a plain View, so the same instance can be cast for the field, stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.edit_text_dob, "field 'edit_text_dob' and method 'onClick'");
    target.edit_text_dob = Utils.castView(view, R.id.edit_text_dob, "field 'edit_text_dob'", AppCompatEditText.class);
    view2131624189 = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself. It then forwards
    // the clicked view, so onClick can tell the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.spinner_residing_with_employee = Utils.findRequiredViewAsType(source, R.id.spinner_residing_with_employee, "field 'spinner_residing_with_employee'", AppCompatSpinner.class);
    target.edit_text_address = Utils.findRequiredViewAsType(source, R.id.edit_text_address, "field 'edit_text_address'", AppCompatEditText.class);
    target.edit_text_district = Utils.findRequiredViewAsType(source, R.id.edit_text_district, "field 'edit_text_district'", AppCompatEditText.class);
    target.spinner_state = Utils.findRequiredViewAsType(source, R.id.spinner_state, "field 'spinner_state'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.checkbox_nominee, "field 'checkbox_nominee' and method 'onClick'");
    target.checkbox_nominee = Utils.castView(view, R.id.checkbox_nominee, "field 'checkbox_nominee'", AppCompatCheckBox.class);
    view2131624192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_text_percentage = Utils.findRequiredViewAsType(source, R.id.edit_text_percentage, "field 'edit_text_percentage'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.text_view_cancel, "field 'text_view_cancel' and method 'onClick'");
    target.text_view_cancel = Utils.castView(view, R.id.text_view_cancel, "field 'text_view_cancel'", AppCompatTextView.class);
    view2131624211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler_relation = Utils.findRequiredViewAsType(source, R.id.recycler_relation, "field 'recycler_relation'", RecyclerView.class);
    target.llNoRecordFound = Utils.findRequiredViewAsType(source, R.id.llNoRecordFound, "field 'llNoRecordFound'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyInfoActivity target = this.target;
    // Clearing target first makes a repeated call fail here instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sliding_layout = null;
    target.edit_text_name = null;
    target.spinner_relation = null;
    target.edit_text_dob = null;
    target.spinner_residing_with_employee = null;
    target.edit_text_address = null;
    target.edit_text_district = null;
    target.spinner_state = null;
    target.checkbox_nominee = null;
    target.edit_text_percentage = null;
    target.text_view_cancel = null;
    target.recycler_relation = null;
    target.llNoRecordFound = null;

    // Removing the listeners means the views no longer hold references back to the activity
    // through the anonymous listener classes.
    view2131624189.setOnClickListener(null);
    view2131624189 = null;
    view2131624192.setOnClickListener(null);
    view2131624192 = null;
    view2131624211.setOnClickListener(null);
    view2131624211 = null;
  }
}
