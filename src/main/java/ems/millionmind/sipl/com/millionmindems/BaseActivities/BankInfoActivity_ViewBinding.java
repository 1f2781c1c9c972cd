/*
 * Binds BankInfoActivity's account, IFSC, bank spinner and photo views into its fields, and routes
 * clicks on the camera and clear-photo buttons to its onClick. The constructor must run after the
 * layout is set, because each lookup fails when a view is missing. unbind reverses the binding: it
 * nulls the fields and detaches both click listeners, and it may be called only once.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class BankInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses it to reject a repeat call.
   */
  private BankInfoActivity target;

  /**
   * Kept only so unbind can detach the camera button's click listener.
   */
  private View view2131296350;

  private View view2131296352;

  @UiThread
  public BankInfoActivity_ViewBinding(BankInfoActivity target) {
    // Rooting the search at the decor view lets the lookups reach every view in the window's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankInfoActivity_ViewBinding(final BankInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is absent under source or the
    // view has another type, so a layout change fails at bind time.
    target.edit_text_account_no = Utils.findRequiredViewAsType(source, R.id.edit_text_account_no, "field 'edit_text_account_no'", AppCompatEditText.class);
    target.edit_text_account_holder_name = Utils.findRequiredViewAsType(source, R.id.edit_text_account_holder_name, "field 'edit_text_account_holder_name'", AppCompatEditText.class);
    target.edit_ifsc_code = Utils.findRequiredViewAsType(source, R.id.edit_ifsc_code, "field 'edit_ifsc_code'", AppCompatEditText.class);
    target.spinner_bank_name = Utils.findRequiredViewAsType(source, R.id.spinner_bank_name, "field 'spinner_bank_name'", AppCompatSpinner.class);
    // The camera button is fetched once as a View, then cast for the field, remembered for unbind
    // and given the listener, so all three refer to one instance.
    view = Utils.findRequiredView(source, R.id.button_camera, "field 'button_camera' and method 'onClick'");
    target.button_camera = Utils.castView(view, R.id.button_camera, "field 'button_camera'", AppCompatButton.class);
    view2131296350 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.image_capture_browse_photo = Utils.findRequiredViewAsType(source, R.id.image_capture_browse_photo, "field 'image_capture_browse_photo'", ImageView.class);
    // Clear-photo is wired for clicks only and gets no field on the activity, so its listener
    // field is the only thing unbind clears for it.
    view = Utils.findRequiredView(source, R.id.button_clear_photo, "method 'onClick'");
    view2131296352 = view;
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
    BankInfoActivity target = this.target;
    // A second unbind fails here instead of dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_text_account_no = null;
    target.edit_text_account_holder_name = null;
    target.edit_ifsc_code = null;
    target.spinner_bank_name = null;
    target.button_camera = null;
    target.image_capture_browse_photo = null;

    // Removing the listeners drops the anonymous callbacks, each of which holds a reference to the
    // activity.
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
  }
}
