/*
 * Binds four views of AppointmentLetterActivity by resource id into its fields and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches any root view it is given. unbind may be called once; a second call
 * throws.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class AppointmentLetterActivity_ViewBinding implements Unbinder {
  private AppointmentLetterActivity target;

  @UiThread
  public AppointmentLetterActivity_ViewBinding(AppointmentLetterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentLetterActivity_ViewBinding(AppointmentLetterActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception whose message names the field when the id is not found under
    // source, so a layout without these views fails at bind time rather than later.
    target.download_offer_letter = Utils.findRequiredViewAsType(source, R.id.download_offer_letter, "field 'download_offer_letter'", AppCompatButton.class);
    target.progress_bar_download = Utils.findRequiredViewAsType(source, R.id.progress_bar_download, "field 'progress_bar_download'", MaterialProgressBar.class);
    target.button_open_pdf = Utils.findRequiredViewAsType(source, R.id.button_open_pdf, "field 'button_open_pdf'", Button.class);
    target.recycler_view_appointment_letter = Utils.findRequiredViewAsType(source, R.id.recycler_view_appointment_letter, "field 'recycler_view_appointment_letter'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentLetterActivity target = this.target;
    // target is set to null after the first unbind, so a repeated call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to the views once binding ends.
    target.download_offer_letter = null;
    target.progress_bar_download = null;
    target.button_open_pdf = null;
    target.recycler_view_appointment_letter = null;
  }
}
