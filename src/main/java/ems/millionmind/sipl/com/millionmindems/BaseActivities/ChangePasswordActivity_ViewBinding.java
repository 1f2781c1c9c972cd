/*
 * Generated binding that wires ChangePasswordActivity's fields to views in its layout and routes
 * save-button clicks to its onClick. Construction must happen after setContentView, because every
 * lookup is required and fails if a view is absent. Unbind reverses the work once and throws on a
 * second call.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View btnSavePasswordView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // With no source view given, the activity's window decor view is the root that all lookups
    // search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    target.edit_old_password = Utils.findRequiredViewAsType(source, R.id.edit_old_password, "field 'edit_old_password'", AppCompatEditText.class);
    target.edit_new_password = Utils.findRequiredViewAsType(source, R.id.edit_new_password, "field 'edit_new_password'", AppCompatEditText.class);
    target.edit_confirm_password = Utils.findRequiredViewAsType(source, R.id.edit_confirm_password, "field 'edit_confirm_password'", AppCompatEditText.class);
    // The button view is kept in a field of its own, so unbind can remove the listener even after
    // the activity's field is nulled.
    View view = Utils.findRequiredView(source, R.id.btn_save_password, "field 'btn_save_password' and method 'onClick'");
    target.btn_save_password = Utils.castView(view, R.id.btn_save_password, "field 'btn_save_password'", AppCompatButton.class);
    btnSavePasswordView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before it forwards to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_old_password = null;
    target.edit_new_password = null;
    target.edit_confirm_password = null;
    target.btn_save_password = null;

    btnSavePasswordView.setOnClickListener(null);
    btnSavePasswordView = null;
  }
}
