/*
 * Wires the four view fields of the appointment letter row holder to views found in the inflated
 * row, and clears them again. The constructor looks up each view by id and type on the UI thread,
 * and unbind undoes this once.
 */
package ems.millionmind.sipl.com.millionmindems.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class Appointment_Letter_Display_Recycler_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Appointment_Letter_Display_Recycler_Adapter.ViewHolder target;

  @UiThread
  public Appointment_Letter_Display_Recycler_Adapter$ViewHolder_ViewBinding(Appointment_Letter_Display_Recycler_Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks the id or the view has
    // another type, so the layout and the holder must stay in step.
    target.image_pay_slip_pdf = Utils.findRequiredViewAsType(source, R.id.image_pay_slip_pdf, "field 'image_pay_slip_pdf'", ImageView.class);
    target.text_pay_slip_pdf_name = Utils.findRequiredViewAsType(source, R.id.text_pay_slip_pdf_name, "field 'text_pay_slip_pdf_name'", TextView.class);
    target.text_pay_slip_pdf_creation_date = Utils.findRequiredViewAsType(source, R.id.text_pay_slip_pdf_creation_date, "field 'text_pay_slip_pdf_creation_date'", TextView.class);
    target.text_pay_slip_pdf_size = Utils.findRequiredViewAsType(source, R.id.text_pay_slip_pdf_size, "field 'text_pay_slip_pdf_size'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Appointment_Letter_Display_Recycler_Adapter.ViewHolder target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_pay_slip_pdf = null;
    target.text_pay_slip_pdf_name = null;
    target.text_pay_slip_pdf_creation_date = null;
    target.text_pay_slip_pdf_size = null;
  }
}
