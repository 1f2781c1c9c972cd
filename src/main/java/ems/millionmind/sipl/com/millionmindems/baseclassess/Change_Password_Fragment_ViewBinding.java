/*
 * Sets Change_Password_Fragment's three password fields from views in the given source tree, and
 * unbind sets them back to null. It registers no click listeners, so unbinding only clears fields.
 * A second unbind throws.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class Change_Password_Fragment_ViewBinding implements Unbinder {
  private Change_Password_Fragment target;

  @UiThread
  public Change_Password_Fragment_ViewBinding(Change_Password_Fragment target, View source) {
    this.target = target;

    target.edit_text_old_password = Utils.findRequiredViewAsType(source, R.id.edit_text_old_password, "field 'edit_text_old_password'", AppCompatEditText.class);
    target.edit_text_new_password = Utils.findRequiredViewAsType(source, R.id.edit_text_new_password, "field 'edit_text_new_password'", AppCompatEditText.class);
    target.edit_text_confirm_password = Utils.findRequiredViewAsType(source, R.id.edit_text_confirm_password, "field 'edit_text_confirm_password'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Change_Password_Fragment target = this.target;
    // The target is cleared before its fields, so any later call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_text_old_password = null;
    target.edit_text_new_password = null;
    target.edit_text_confirm_password = null;
  }
}
