/*
 * Binds the five annotated view fields of VoiceOfAssociateActivity to views found by ID and sets
 * them back to null on unbind. The one-argument constructor searches the activity's decor view,
 * while the two-argument one searches any given root view. A view that is missing or of the wrong
 * type makes the lookup fail with a message naming the field.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class VoiceOfAssociateActivity_ViewBinding implements Unbinder {
  private VoiceOfAssociateActivity target;

  @UiThread
  public VoiceOfAssociateActivity_ViewBinding(VoiceOfAssociateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceOfAssociateActivity_ViewBinding(VoiceOfAssociateActivity target, View source) {
    this.target = target;

    target.spinner_type = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'spinner_type'", AppCompatSpinner.class);
    target.edit_text_remarks = Utils.findRequiredViewAsType(source, R.id.edit_text_remarks, "field 'edit_text_remarks'", AppCompatEditText.class);
    target.rvVOA = Utils.findRequiredViewAsType(source, R.id.rvVOA, "field 'rvVOA'", RecyclerView.class);
    target.spnVOA = Utils.findRequiredViewAsType(source, R.id.spnVOA, "field 'spnVOA'", Spinner.class);
    target.txtQuerylist = Utils.findRequiredViewAsType(source, R.id.txtQuerylist, "field 'txtQuerylist'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceOfAssociateActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call; nulling the fields drops
    // the activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner_type = null;
    target.edit_text_remarks = null;
    target.rvVOA = null;
    target.spnVOA = null;
    target.txtQuerylist = null;
  }
}
