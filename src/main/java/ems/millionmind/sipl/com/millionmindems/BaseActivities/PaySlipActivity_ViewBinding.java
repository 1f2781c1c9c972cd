/*
 * Assigns six PaySlipActivity fields from views looked up by resource id, and later nulls them.
 * The one-argument constructor searches the window's decor view; the two-argument one searches any
 * view passed in. findRequiredViewAsType fails when an id is missing or the view has another type.
 * unbind clears the fields and may run only once.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class PaySlipActivity_ViewBinding implements Unbinder {

  private PaySlipActivity target;

  @UiThread
  public PaySlipActivity_ViewBinding(PaySlipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySlipActivity_ViewBinding(PaySlipActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is absent or of the
    // wrong type.
    target.spinner_year = Utils.findRequiredViewAsType(source, R.id.spinner_year, "field 'spinner_year'", Spinner.class);
    target.spinner_month = Utils.findRequiredViewAsType(source, R.id.spinner_month, "field 'spinner_month'", Spinner.class);
    target.button_download_pay_slip = Utils.findRequiredViewAsType(source, R.id.button_download_pay_slip, "field 'button_download_pay_slip'", AppCompatButton.class);
    target.button_open_pdf = Utils.findRequiredViewAsType(source, R.id.button_open_pdf, "field 'button_open_pdf'", Button.class);
    target.progress_bar_download = Utils.findRequiredViewAsType(source, R.id.progress_bar_download, "field 'progress_bar_download'", MaterialProgressBar.class);
    target.recycler_view_pay_slip_pdf = Utils.findRequiredViewAsType(source, R.id.recycler_view_pay_slip_pdf, "field 'recycler_view_pay_slip_pdf'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySlipActivity target = this.target;
    // A second unbind throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable so its fields can still be nulled after the
    // binding drops its own reference.
    this.target = null;

    target.spinner_year = null;
    target.spinner_month = null;
    target.button_download_pay_slip = null;
    target.button_open_pdf = null;
    target.progress_bar_download = null;
    target.recycler_view_pay_slip_pdf = null;
  }
}
