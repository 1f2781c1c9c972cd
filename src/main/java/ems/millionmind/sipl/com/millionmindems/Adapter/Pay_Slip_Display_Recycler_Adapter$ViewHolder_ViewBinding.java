/*
 * Binds the four views of a pay slip row into its ViewHolder's fields, and clears them again. The
 * constructor finds each view by id under the row's root view, casts it, and stores it on the
 * holder. unbind nulls the same four fields. Each binding can be unbound only once, because unbind
 * drops its target before clearing the fields.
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

public class Pay_Slip_Display_Recycler_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Pay_Slip_Display_Recycler_Adapter.ViewHolder target;

  @UiThread
  public Pay_Slip_Display_Recycler_Adapter$ViewHolder_ViewBinding(
      Pay_Slip_Display_Recycler_Adapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. If the id is missing from the layout, or the view has a different
    // type, the lookup throws, and the quoted field name appears in that error's message.
    target.image_pay_slip_pdf = Utils.findRequiredViewAsType(source, R.id.image_pay_slip_pdf, "field 'image_pay_slip_pdf'", ImageView.class);
    target.text_pay_slip_pdf_name = Utils.findRequiredViewAsType(source, R.id.text_pay_slip_pdf_name, "field 'text_pay_slip_pdf_name'", TextView.class);
    target.text_pay_slip_pdf_creation_date = Utils.findRequiredViewAsType(source, R.id.text_pay_slip_pdf_creation_date, "field 'text_pay_slip_pdf_creation_date'", TextView.class);
    target.text_pay_slip_pdf_size = Utils.findRequiredViewAsType(source, R.id.text_pay_slip_pdf_size, "field 'text_pay_slip_pdf_size'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    Pay_Slip_Display_Recycler_Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is forgotten before the fields are cleared. A second unbind call therefore stops
    // at the null check above and throws.
    this.target = null;

    target.image_pay_slip_pdf = null;
    target.text_pay_slip_pdf_name = null;
    target.text_pay_slip_pdf_creation_date = null;
    target.text_pay_slip_pdf_size = null;
  }
}
