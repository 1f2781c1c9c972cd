/*
 * Connects the fields of LeaveStatusReportActivity to the views found under a source view, and
 * routes clicks on both date fields to its onClick. The constructor must run before those fields
 * are used. unbind reverses the work by nulling the fields and detaching the two listeners, and it
 * may run only once.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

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

public class LeaveStatusReportActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as cleared.
   */
  private LeaveStatusReportActivity target;

  /**
   * Kept so unbind can remove the click listener from the from-date field.
   */
  private View view2131296419;

  /**
   * Kept so unbind can remove the click listener from the to-date field.
   */
  private View view2131296436;

  @UiThread
  public LeaveStatusReportActivity_ViewBinding(LeaveStatusReportActivity target) {
    // Searches from the window's decor view, so every bound id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveStatusReportActivity_ViewBinding(final LeaveStatusReportActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is of another type; the quoted text names the field
    // in that error.
    target.spinner_leave_status = Utils.findRequiredViewAsType(source, R.id.spinner_leave_status, "field 'spinner_leave_status'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.edit_text_fromDate, "field 'edit_text_fromDate' and method 'onClick'");
    target.edit_text_fromDate = Utils.castView(view, R.id.edit_text_fromDate, "field 'edit_text_fromDate'", AppCompatEditText.class);
    view2131296419 = view;
    // The debouncing listener filters out rapid repeat clicks before it calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_text_toDate, "field 'edit_text_toDate' and method 'onClick'");
    target.edit_text_toDate = Utils.castView(view, R.id.edit_text_toDate, "field 'edit_text_toDate'", AppCompatEditText.class);
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llRecycler = Utils.findRequiredViewAsType(source, R.id.llRecycler, "field 'llRecycler'", LinearLayout.class);
    target.text_view_leave_report_total = Utils.findRequiredViewAsType(source, R.id.text_view_leave_report_total, "field 'text_view_leave_report_total'", AppCompatTextView.class);
    target.recycler_view_leave = Utils.findRequiredViewAsType(source, R.id.recycler_view_leave, "field 'recycler_view_leave'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveStatusReportActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner_leave_status = null;
    target.edit_text_fromDate = null;
    target.edit_text_toDate = null;
    target.llRecycler = null;
    target.text_view_leave_report_total = null;
    target.recycler_view_leave = null;

    // Listeners are removed through the stored views because the target's fields are already null.
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
  }
}
