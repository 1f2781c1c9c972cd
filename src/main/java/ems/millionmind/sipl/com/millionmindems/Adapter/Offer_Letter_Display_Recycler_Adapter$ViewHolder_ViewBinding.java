/*
 * Binds a PDF row holder to its icon and three text views inside the card, by id. On unbind it
 * nulls those four fields so the holder drops its view references. A second unbind throws because
 * target is cleared first.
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

public class Offer_Letter_Display_Recycler_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Offer_Letter_Display_Recycler_Adapter.ViewHolder target;

  @UiThread
  public Offer_Letter_Display_Recycler_Adapter$ViewHolder_ViewBinding(Offer_Letter_Display_Recycler_Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view is not of the named class.
    // The quoted text is the field name used in that failure message.
    target.image_pay_slip_pdf = Utils.findRequiredViewAsType(source, R.id.image_pay_slip_pdf, "field 'image_pay_slip_pdf'", ImageView.class);
    target.text_pay_slip_pdf_name = Utils.findRequiredViewAsType(source, R.id.text_pay_slip_pdf_name, "field 'text_pay_slip_pdf_name'", TextView.class);
    target.text_pay_slip_pdf_creation_date = Utils.findRequiredViewAsType(source, R.id.text_pay_slip_pdf_creation_date, "field 'text_pay_slip_pdf_creation_date'", TextView.class);
    target.text_pay_slip_pdf_size = Utils.findRequiredViewAsType(source, R.id.text_pay_slip_pdf_size, "field 'text_pay_slip_pdf_size'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Offer_Letter_Display_Recycler_Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_pay_slip_pdf = null;
    target.text_pay_slip_pdf_name = null;
    target.text_pay_slip_pdf_creation_date = null;
    target.text_pay_slip_pdf_size = null;
  }
}
