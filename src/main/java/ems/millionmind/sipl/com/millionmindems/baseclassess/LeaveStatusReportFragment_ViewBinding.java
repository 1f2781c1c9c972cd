/*
 * Connects LeaveStatusReportFragment's annotated fields to views found by ID under the given
 * source view. Clicks on both date fields are sent to the fragment's onClick through debouncing
 * listeners. Each lookup throws if the view is missing or of the wrong type, and names the field
 * in the message. unbind undoes this work by clearing the fields and removing both click
 * listeners.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class LeaveStatusReportFragment_ViewBinding implements Unbinder {
  private LeaveStatusReportFragment target;

  /**
   * Keeps the from-date view so unbind can still detach its click listener after the fragment's
   * field is nulled; the next field does the same for the to-date view.
   */
  private View view2131296419;

  private View view2131296436;

  @UiThread
  public LeaveStatusReportFragment_ViewBinding(final LeaveStatusReportFragment target,
      View source) {
    this.target = target;

    View view;
    target.spinner_leave_status = Utils.findRequiredViewAsType(source, R.id.spinner_leave_status, "field 'spinner_leave_status'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.edit_text_fromDate, "field 'edit_text_fromDate' and method 'onClick'");
    target.edit_text_fromDate = Utils.castView(view, R.id.edit_text_fromDate, "field 'edit_text_fromDate'", AppCompatEditText.class);
    view2131296419 = view;
    // The listener passes on the clicked view, so the fragment's single onClick tells the two date
    // fields apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_text_toDate, "field 'edit_text_toDate' and method 'onClick'");
    target.edit_text_toDate = Utils.castView(view, R.id.edit_text_toDate, "field 'edit_text_toDate'", AppCompatEditText.class);
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llRecycler = Utils.findRequiredViewAsType(source, R.id.llRecycler, "field 'llRecycler'", LinearLayout.class);
    target.text_view_leave_report_total = Utils.findRequiredViewAsType(source, R.id.text_view_leave_report_total, "field 'text_view_leave_report_total'", AppCompatTextView.class);
    target.recycler_view_leave = Utils.findRequiredViewAsType(source, R.id.recycler_view_leave, "field 'recycler_view_leave'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveStatusReportFragment target = this.target;
    // A second call throws IllegalStateException, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner_leave_status = null;
    target.edit_text_fromDate = null;
    target.edit_text_toDate = null;
    target.llRecycler = null;
    target.text_view_leave_report_total = null;
    target.recycler_view_leave = null;

    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
  }
}
