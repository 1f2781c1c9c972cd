/*
 * Connects LeaveApplicationActivity's annotated fields to the views in its layout, and routes
 * clicks on both date fields and the add button to target.onClick. The one-argument constructor
 * uses the window's decor view as the root. Each lookup fails with the given description if its
 * view is missing or has the wrong type. unbind clears the fields and the click listeners, and it
 * can run only once.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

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

public class LeaveApplicationActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; setting it to null marks the bindings as
   * cleared.
   */
  private LeaveApplicationActivity target;

  /**
   * The clickable views are kept separately so unbind can remove their listeners after the
   * target's fields have been nulled.
   */
  private View editTextFromDateView;
  private View editTextToDateView;
  private View btnAddLeaveDatesView;

  @UiThread
  public LeaveApplicationActivity_ViewBinding(LeaveApplicationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveApplicationActivity_ViewBinding(final LeaveApplicationActivity target, View source) {
    this.target = target;

    View view;
    target.spinner_application_type = Utils.findRequiredViewAsType(source, R.id.spinner_application_type, "field 'spinner_application_type'", Spinner.class);
    target.spinner_leave_reason = Utils.findRequiredViewAsType(source, R.id.spinner_leave_reason, "field 'spinner_leave_reason'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.edit_text_fromDate, "field 'edit_text_fromDate' and method 'onClick'");
    target.edit_text_fromDate = Utils.castView(view, R.id.edit_text_fromDate, "field 'edit_text_fromDate'", AppCompatEditText.class);
    editTextFromDateView = view;
    // The debouncing listener drops further clicks until the main thread resets it, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_text_toDate, "field 'edit_text_toDate' and method 'onClick'");
    target.edit_text_toDate = Utils.castView(view, R.id.edit_text_toDate, "field 'edit_text_toDate'", AppCompatEditText.class);
    editTextToDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddLeaveDates, "field 'btnAddLeaveDates' and method 'onClick'");
    target.btnAddLeaveDates = Utils.castView(view, R.id.btnAddLeaveDates, "field 'btnAddLeaveDates'", AppCompatButton.class);
    btnAddLeaveDatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.recycler_view_leave = Utils.findRequiredViewAsType(source, R.id.recycler_view_leave, "field 'recycler_view_leave'", RecyclerView.class);
    target.llRecycler = Utils.findRequiredViewAsType(source, R.id.llRecycler, "field 'llRecycler'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveApplicationActivity target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner_application_type = null;
    target.spinner_leave_reason = null;
    target.edit_text_fromDate = null;
    target.edit_text_toDate = null;
    target.btnAddLeaveDates = null;
    target.recycler_view_leave = null;
    target.llRecycler = null;

    // Removing the listeners stops the views from keeping references back to the activity through
    // their anonymous listener objects.
    editTextFromDateView.setOnClickListener(null);
    editTextFromDateView = null;
    editTextToDateView.setOnClickListener(null);
    editTextToDateView = null;
    btnAddLeaveDatesView.setOnClickListener(null);
    btnAddLeaveDatesView = null;
  }
}
