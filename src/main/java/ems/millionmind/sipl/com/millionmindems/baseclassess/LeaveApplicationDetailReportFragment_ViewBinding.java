/*
 * Connects LeaveApplicationDetailReportFragment's leave recycler field to its layout and clears it
 * on unbind; the fragment's ButterKnife.bind call in onCreateView creates this binding.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class LeaveApplicationDetailReportFragment_ViewBinding implements Unbinder {
  private LeaveApplicationDetailReportFragment target;

  @UiThread
  public LeaveApplicationDetailReportFragment_ViewBinding(LeaveApplicationDetailReportFragment target,
      View source) {
    this.target = target;

    // Throws if recycler_view_leave is missing from the layout or is not a RecyclerView.
    target.recycler_view_leave = Utils.findRequiredViewAsType(source, R.id.recycler_view_leave, "field 'recycler_view_leave'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveApplicationDetailReportFragment target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view_leave = null;
  }
}
