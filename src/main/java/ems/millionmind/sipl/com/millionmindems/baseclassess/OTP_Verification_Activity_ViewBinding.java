/*
 * Connects the activity's annotated fields to views in its layout and sends clicks on the Verify
 * and Resend buttons to the activity's onClick. The constructor looks up each view, failing if a
 * required one is absent. It keeps both buttons so that unbind can later detach their listeners
 * and null every bound field.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class OTP_Verification_Activity_ViewBinding implements Unbinder {
  private OTP_Verification_Activity target;

  private View view2131296330;

  private View view2131296347;

  @UiThread
  public OTP_Verification_Activity_ViewBinding(OTP_Verification_Activity target) {
    // Without an explicit root view, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OTP_Verification_Activity_ViewBinding(final OTP_Verification_Activity target,
      View source) {
    this.target = target;

    View view;
    target.edit_text_otp_no = Utils.findRequiredViewAsType(source, R.id.edit_text_otp_no, "field 'edit_text_otp_no'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btnResend, "field 'btnResend' and method 'onClick'");
    target.btnResend = Utils.castView(view, R.id.btnResend, "field 'btnResend'", AppCompatButton.class);
    view2131296330 = view;
    // The debouncing listener forwards the click to onClick, which tells the buttons apart by view
    // ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtCountdown = Utils.findRequiredViewAsType(source, R.id.txtCountdown, "field 'txtCountdown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_Verify, "field 'button_Verify' and method 'onClick'");
    target.button_Verify = Utils.castView(view, R.id.button_Verify, "field 'button_Verify'", AppCompatButton.class);
    view2131296347 = view;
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
    OTP_Verification_Activity target = this.target;
    // A second unbind throws instead of acting on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_text_otp_no = null;
    target.btnResend = null;
    target.txtCountdown = null;
    target.button_Verify = null;

    // Removing the listeners drops their reference to the activity.
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
  }
}
