/*
 * Connects Sign_In_Activity to its layout. The constructor looks up four views by id, stores them
 * in the activity's fields and sends clicks on the sign-in and forget-password views to the
 * activity's onClick. unbind clears those fields and listeners again.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class Sign_In_Activity_ViewBinding implements Unbinder {
  private Sign_In_Activity target;

  private View view2131296359;

  private View view2131296355;

  @UiThread
  public Sign_In_Activity_ViewBinding(Sign_In_Activity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Sign_In_Activity_ViewBinding(final Sign_In_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.edit_text_employee_code = Utils.findRequiredViewAsType(source, R.id.edit_text_employee_code, "field 'edit_text_employee_code'", AppCompatEditText.class);
    target.edit_text_password = Utils.findRequiredViewAsType(source, R.id.edit_text_password, "field 'edit_text_password'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.button_sign_in, "field 'button_sign_in' and method 'onClick'");
    target.button_sign_in = Utils.castView(view, R.id.button_sign_in, "field 'button_sign_in'", AppCompatButton.class);
    // Kept so unbind can remove this listener later.
    view2131296359 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which limits duplicate sign-in requests
    // from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_forget_password, "field 'button_forget_password' and method 'onClick'");
    target.button_forget_password = Utils.castView(view, R.id.button_forget_password, "field 'button_forget_password'", AppCompatTextView.class);
    view2131296355 = view;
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
    Sign_In_Activity target = this.target;
    // A second unbind throws because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_text_employee_code = null;
    target.edit_text_password = null;
    target.button_sign_in = null;
    target.button_forget_password = null;

    // Removing the listeners drops their reference to the activity.
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
  }
}
