/*
 * Binds Login_Method_Activity's two sign-in buttons and its version label by ID, and sends clicks
 * on both buttons to the activity's onClick through debouncing listeners. The one-argument
 * constructor searches the activity window's decor view, so the layout must already be set when
 * binding runs. unbind clears the fields, detaches both listeners and throws if it is called
 * twice.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class Login_Method_Activity_ViewBinding implements Unbinder {
  private Login_Method_Activity target;

  private View view2131296345;

  private View view2131296346;

  @UiThread
  public Login_Method_Activity_ViewBinding(Login_Method_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Login_Method_Activity_ViewBinding(final Login_Method_Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_OTP_Sign_In, "field 'button_OTP_Sign_In' and method 'onClick'");
    target.button_OTP_Sign_In = Utils.castView(view, R.id.button_OTP_Sign_In, "field 'button_OTP_Sign_In'", AppCompatButton.class);
    // Kept so unbind can remove this button's listener after the activity's field is nulled; the
    // next view field does the same for the email button.
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons call the same onClick, which branches on the view's ID to pick the next
        // screen.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_Sign_In_With_Email, "field 'button_Sign_In_With_Email' and method 'onClick'");
    target.button_Sign_In_With_Email = Utils.castView(view, R.id.button_Sign_In_With_Email, "field 'button_Sign_In_With_Email'", AppCompatButton.class);
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.text_version_name = Utils.findRequiredViewAsType(source, R.id.text_version_name, "field 'text_version_name'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Login_Method_Activity target = this.target;
    // The first call sets target to null, so a repeat call fails here with IllegalStateException
    // before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button_OTP_Sign_In = null;
    target.button_Sign_In_With_Email = null;
    target.text_version_name = null;

    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
  }
}
