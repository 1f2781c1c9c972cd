/*
 * Connects the four text fields of a bank detail row holder to the views of the inflated card and
 * releases them on unbind. Each lookup needs a TextView with the given id, or construction throws
 * an exception naming the field.
 */
package ems.millionmind.sipl.com.millionmindems.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class Bank_Detail_Recycler_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Bank_Detail_Recycler_Adapter.ViewHolder target;

  @UiThread
  public Bank_Detail_Recycler_Adapter$ViewHolder_ViewBinding(Bank_Detail_Recycler_Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.text_bank_name = Utils.findRequiredViewAsType(source, R.id.text_bank_name, "field 'text_bank_name'", TextView.class);
    target.text_account_holder = Utils.findRequiredViewAsType(source, R.id.text_account_holder, "field 'text_account_holder'", TextView.class);
    target.text_account_number = Utils.findRequiredViewAsType(source, R.id.text_account_number, "field 'text_account_number'", TextView.class);
    target.text_ifsc_code = Utils.findRequiredViewAsType(source, R.id.text_ifsc_code, "field 'text_ifsc_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Bank_Detail_Recycler_Adapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_bank_name = null;
    target.text_account_holder = null;
    target.text_account_number = null;
    target.text_ifsc_code = null;
  }
}
