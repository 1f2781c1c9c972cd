/*
 * Connects one leave-report row holder to the views of its card. The constructor looks up six
 * views by id inside the given root view and stores them in the holder's fields. unbind later sets
 * those fields back to null. It can succeed only once per instance.
 */
package ems.millionmind.sipl.com.millionmindems.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class LeaveStatusReport_Recycler_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private LeaveStatusReport_Recycler_Adapter.ViewHolder target;

  @UiThread
  public LeaveStatusReport_Recycler_Adapter$ViewHolder_ViewBinding(LeaveStatusReport_Recycler_Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from the inflated layout or the view is
    // not of the named type. The quoted text is the field name used in that failure message.
    target.text_view_applied_date = Utils.findRequiredViewAsType(source, R.id.text_view_applied_date, "field 'text_view_applied_date'", AppCompatTextView.class);
    target.text_view_leave_type = Utils.findRequiredViewAsType(source, R.id.text_view_leave_type, "field 'text_view_leave_type'", AppCompatTextView.class);
    target.text_view_leave_date = Utils.findRequiredViewAsType(source, R.id.text_view_leave_date, "field 'text_view_leave_date'", AppCompatTextView.class);
    target.text_view_leave_days = Utils.findRequiredViewAsType(source, R.id.text_view_leave_days, "field 'text_view_leave_days'", AppCompatTextView.class);
    target.text_view_leave_status = Utils.findRequiredViewAsType(source, R.id.text_view_leave_status, "field 'text_view_leave_status'", AppCompatTextView.class);
    target.btnViewDetail = Utils.findRequiredViewAsType(source, R.id.btnViewDetail, "field 'btnViewDetail'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveStatusReport_Recycler_Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call throw instead of running twice.
    this.target = null;

    target.text_view_applied_date = null;
    target.text_view_leave_type = null;
    target.text_view_leave_date = null;
    target.text_view_leave_days = null;
    target.text_view_leave_status = null;
    target.btnViewDetail = null;
  }
}
