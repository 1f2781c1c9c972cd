/*
 * Binds a leave-date row holder to the date text view and the leave-type spinner inside its card,
 * by id. It clears both fields again on unbind, which may be called only once per instance.
 */
package ems.millionmind.sipl.com.millionmindems.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class Leave_Type_Recycler_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Leave_Type_Recycler_Adapter.ViewHolder target;

  @UiThread
  public Leave_Type_Recycler_Adapter$ViewHolder_ViewBinding(Leave_Type_Recycler_Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.text_view_leave_date = Utils.findRequiredViewAsType(source, R.id.text_view_leave_date, "field 'text_view_leave_date'", AppCompatTextView.class);
    // Fails at once if either id is absent from the row layout or the view has another type.
    target.spinner_leave_type = Utils.findRequiredViewAsType(source, R.id.spinner_leave_type, "field 'spinner_leave_type'", AppCompatSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Leave_Type_Recycler_Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw.
    this.target = null;

    target.text_view_leave_date = null;
    target.spinner_leave_type = null;
  }
}
