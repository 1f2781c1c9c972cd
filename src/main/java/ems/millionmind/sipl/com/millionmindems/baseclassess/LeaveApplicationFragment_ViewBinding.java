/*
 * Connects the fragment's @BindView fields to views in its inflated layout and sends clicks on the
 * two date fields and the add-dates button to LeaveApplicationFragment.onClick. The constructor
 * looks up each view by id and fails if a required view is missing or has the wrong type. It keeps
 * the three clickable views so unbind can detach their listeners. unbind works once: it nulls the
 * fragment's view fields, removes the listeners, and throws IllegalStateException if called again.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class LeaveApplicationFragment_ViewBinding implements Unbinder {
  private LeaveApplicationFragment target;

  private View view2131296419;

  private View view2131296436;

  private View view2131296318;

  /**
   * Each click listener is a DebouncingOnClickListener, which guards against rapid repeat clicks
   * before forwarding to onClick.
   */
  @UiThread
  public LeaveApplicationFragment_ViewBinding(final LeaveApplicationFragment target, View source) {
    this.target = target;

    View view;
    target.spinner_application_type = Utils.findRequiredViewAsType(source, R.id.spinner_application_type, "field 'spinner_application_type'", Spinner.class);
    target.spinner_leave_Type = Utils.findRequiredViewAsType(source, R.id.spinner_leave_Type, "field 'spinner_leave_Type'", Spinner.class);
    // Lookup and cast are done separately here because the raw view is also stored for removing
    // its listener in unbind.
    view = Utils.findRequiredView(source, R.id.edit_text_fromDate, "field 'edit_text_fromDate' and method 'onClick'");
    target.edit_text_fromDate = Utils.castView(view, R.id.edit_text_fromDate, "field 'edit_text_fromDate'", AppCompatEditText.class);
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.edit_text_leaveReason = Utils.findRequiredViewAsType(source, R.id.edit_text_LeaveReason, "field 'edit_text_leaveReason'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.edit_text_toDate, "field 'edit_text_toDate' and method 'onClick'");
    target.edit_text_toDate = Utils.castView(view, R.id.edit_text_toDate, "field 'edit_text_toDate'", AppCompatEditText.class);
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddLeaveDates, "field 'btnAddLeaveDates' and method 'onClick'");
    target.btnAddLeaveDates = Utils.castView(view, R.id.btnAddLeaveDates, "field 'btnAddLeaveDates'", AppCompatButton.class);
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recycler_view_leave = Utils.findRequiredViewAsType(source, R.id.recycler_view_leave, "field 'recycler_view_leave'", RecyclerView.class);
    target.llRecycler = Utils.findRequiredViewAsType(source, R.id.llRecycler, "field 'llRecycler'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveApplicationFragment target = this.target;
    // The target reference is nulled first, so any later call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner_application_type = null;
    target.spinner_leave_Type = null;
    target.edit_text_fromDate = null;
    target.edit_text_leaveReason = null;
    target.edit_text_toDate = null;
    target.btnAddLeaveDates = null;
    target.recycler_view_leave = null;
    target.llRecycler = null;

    // Removing the listeners drops the views' references to the fragment so it is not held after
    // unbinding.
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
  }
}
