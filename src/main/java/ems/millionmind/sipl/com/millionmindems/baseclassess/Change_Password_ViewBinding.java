/*
 * Connects Change_Password's three password fields and save button to views in the fragment's
 * inflated layout, and routes save-button clicks to the fragment's onClick. ButterKnife.bind(this,
 * view) in the fragment's onCreateView is what creates this binding. The button view is kept so
 * unbind can remove its listener. unbind nulls the fragment's fields, so they must not be used
 * after it. A second unbind throws.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class Change_Password_ViewBinding implements Unbinder {
  private Change_Password target;

  private View view2131296340;

  @UiThread
  public Change_Password_ViewBinding(final Change_Password target, View source) {
    this.target = target;

    View view;
    target.edit_old_password = Utils.findRequiredViewAsType(source, R.id.edit_old_password, "field 'edit_old_password'", AppCompatEditText.class);
    target.edit_new_password = Utils.findRequiredViewAsType(source, R.id.edit_new_password, "field 'edit_new_password'", AppCompatEditText.class);
    target.edit_confirm_password = Utils.findRequiredViewAsType(source, R.id.edit_confirm_password, "field 'edit_confirm_password'", AppCompatEditText.class);
    // One lookup serves both the btn_save_password field and the click route, so onClick receives
    // this same view and can match it by id.
    view = Utils.findRequiredView(source, R.id.btn_save_password, "field 'btn_save_password' and method 'onClick'");
    target.btn_save_password = Utils.castView(view, R.id.btn_save_password, "field 'btn_save_password'", AppCompatButton.class);
    // Held here because unbind nulls the fragment's btn_save_password field before it removes the
    // listener.
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Change_Password target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_old_password = null;
    target.edit_new_password = null;
    target.edit_confirm_password = null;
    target.btn_save_password = null;

    // Removing the listener stops the button from holding the fragment through the anonymous
    // listener.
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
