/*
 * Assigns VoiceOfAssociateFragment's spinner and remarks fields from the inflated layout by view
 * id, and sets them back to null on unbind.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class VoiceOfAssociateFragment_ViewBinding implements Unbinder {
  private VoiceOfAssociateFragment target;

  @UiThread
  public VoiceOfAssociateFragment_ViewBinding(VoiceOfAssociateFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // and it names the field in the message.
    target.spinner_type = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'spinner_type'", AppCompatSpinner.class);
    target.edit_text_remarks = Utils.findRequiredViewAsType(source, R.id.edit_text_remarks, "field 'edit_text_remarks'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceOfAssociateFragment target = this.target;
    // A second unbind throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner_type = null;
    target.edit_text_remarks = null;
  }
}
