/*
 * Connects the four AppCompatTextViews of a leave report row holder to views found by id in a
 * given layout, and clears them on unbind. Each lookup throws if its view is missing or is not an
 * AppCompatTextView, so a mismatched row layout fails at bind time. unbind first clears the stored
 * holder, which makes a second call throw.
 */
package ems.millionmind.sipl.com.millionmindems.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class LeaveDetailReport_Recycler_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private LeaveDetailReport_Recycler_Adapter.ViewHolder target;

  @UiThread
  public LeaveDetailReport_Recycler_Adapter$ViewHolder_ViewBinding(LeaveDetailReport_Recycler_Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups search only the source subtree, so these ids must belong to the leave row layout.
    target.text_view_leave_date = Utils.findRequiredViewAsType(source, R.id.text_view_leave_date, "field 'text_view_leave_date'", AppCompatTextView.class);
    target.text_view_leave_type = Utils.findRequiredViewAsType(source, R.id.text_view_leave_type, "field 'text_view_leave_type'", AppCompatTextView.class);
    target.text_view_leave_status = Utils.findRequiredViewAsType(source, R.id.text_view_leave_status, "field 'text_view_leave_status'", AppCompatTextView.class);
    target.text_view_applied_date = Utils.findRequiredViewAsType(source, R.id.text_view_applied_date, "field 'text_view_applied_date'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveDetailReport_Recycler_Adapter.ViewHolder target = this.target;
    // A cleared target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_view_leave_date = null;
    target.text_view_leave_type = null;
    target.text_view_leave_status = null;
    target.text_view_applied_date = null;
  }
}
