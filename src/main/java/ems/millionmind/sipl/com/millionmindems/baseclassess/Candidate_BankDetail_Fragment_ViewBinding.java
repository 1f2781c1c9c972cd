/*
 * Binds the bank detail form into Candidate_BankDetail_Fragment's fields: three text fields, the
 * bank spinner, the camera button and the photo image view. Clicks on the camera and clear-photo
 * buttons go to the fragment's single onClick. Each lookup is required, so the layout must contain
 * every id or the constructor throws. unbind reverses all of this once, and a second call throws.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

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

public class Candidate_BankDetail_Fragment_ViewBinding implements Unbinder {
  private Candidate_BankDetail_Fragment target;

  /**
   * Button views are kept here so unbind can detach their listeners; the fragment's fields alone
   * could not reach the clear-photo button.
   */
  private View buttonCameraView;

  private View buttonClearPhotoView;

  @UiThread
  public Candidate_BankDetail_Fragment_ViewBinding(final Candidate_BankDetail_Fragment target,
      View source) {
    this.target = target;

    View view;
    target.edit_text_account_no = Utils.findRequiredViewAsType(source, R.id.edit_text_account_no, "field 'edit_text_account_no'", AppCompatEditText.class);
    target.edit_text_account_holder_name = Utils.findRequiredViewAsType(source, R.id.edit_text_account_holder_name, "field 'edit_text_account_holder_name'", AppCompatEditText.class);
    target.edit_ifsc_code = Utils.findRequiredViewAsType(source, R.id.edit_ifsc_code, "field 'edit_ifsc_code'", AppCompatEditText.class);
    target.spinner_bank_name = Utils.findRequiredViewAsType(source, R.id.spinner_bank_name, "field 'spinner_bank_name'", AppCompatSpinner.class);
    // Found once and used both for the field cast and for the listener, so the field and the click
    // source are the same view.
    view = Utils.findRequiredView(source, R.id.button_camera, "field 'button_camera' and method 'onClick'");
    target.button_camera = Utils.castView(view, R.id.button_camera, "field 'button_camera'", AppCompatButton.class);
    buttonCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.image_capture_browse_photo = Utils.findRequiredViewAsType(source, R.id.image_capture_browse_photo, "field 'image_capture_browse_photo'", ImageView.class);
    // The clear-photo button gets only a listener and no fragment field, so onClick must tell the
    // two buttons apart from the view it receives.
    view = Utils.findRequiredView(source, R.id.button_clear_photo, "method 'onClick'");
    buttonClearPhotoView = view;
    // Debounced like the camera button, so a rapid double tap clears the photo through a single
    // onClick call.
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
    Candidate_BankDetail_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as cleared before the fields are reset.
    this.target = null;

    target.edit_text_account_no = null;
    target.edit_text_account_holder_name = null;
    target.edit_ifsc_code = null;
    target.spinner_bank_name = null;
    target.button_camera = null;
    target.image_capture_browse_photo = null;

    // Removing the listeners stops the anonymous listeners, which hold the fragment, from keeping
    // it reachable through these views.
    buttonCameraView.setOnClickListener(null);
    buttonCameraView = null;
    buttonClearPhotoView.setOnClickListener(null);
    buttonClearPhotoView = null;
  }
}
