/*
 * Connects Phone_Verification_Activity's mobile-number field and Next button from a source view,
 * which by default is the window's decor view. The button gets a debouncing click listener that
 * forwards to onClick. unbind clears both fields and detaches that listener.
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

public class Phone_Verification_Activity_ViewBinding implements Unbinder {
  private Phone_Verification_Activity target;

  /**
   * Holds the button view so unbind() can remove its click listener.
   */
  private View view2131296356;

  @UiThread
  public Phone_Verification_Activity_ViewBinding(Phone_Verification_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Phone_Verification_Activity_ViewBinding(final Phone_Verification_Activity target, View source) {
    this.target = target;

    View view;
    target.edit_text_mobile_no = Utils.findRequiredViewAsType(source, R.id.edit_text_mobile_no, "field 'edit_text_mobile_no'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.button_next, "field 'button_next' and method 'onClick'");
    target.button_next = Utils.castView(view, R.id.button_next, "field 'button_next'", AppCompatButton.class);
    view2131296356 = view;
    // DebouncingOnClickListener ignores repeat clicks arriving before the previous one has been
    // processed, so rapid taps trigger onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Phone_Verification_Activity target = this.target;
    // Calling unbind() twice throws, since the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_text_mobile_no = null;
    target.button_next = null;

    view2131296356.setOnClickListener(null);
    view2131296356 = null;
  }
}
