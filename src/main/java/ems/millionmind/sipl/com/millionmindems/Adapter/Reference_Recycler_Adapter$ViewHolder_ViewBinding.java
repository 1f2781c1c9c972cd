/*
 * Binds the four text views of a reference row into its ViewHolder's fields, and clears them on
 * unbind. Each view is looked up by id under the row's root view, and the lookup throws if a view
 * is missing or has the wrong type. Calling unbind a second time throws, because the target is set
 * to null before the fields are.
 */
package ems.millionmind.sipl.com.millionmindems.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class Reference_Recycler_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Reference_Recycler_Adapter.ViewHolder target;

  @UiThread
  public Reference_Recycler_Adapter$ViewHolder_ViewBinding(
      Reference_Recycler_Adapter.ViewHolder target, View source) {
    this.target = target;

    target.text_view_Ref_Name = Utils.findRequiredViewAsType(source, R.id.text_view_Ref_Name, "field 'text_view_Ref_Name'", TextView.class);
    target.text_view_Ref_Mobile_No = Utils.findRequiredViewAsType(source, R.id.text_view_Ref_Mobile_No, "field 'text_view_Ref_Mobile_No'", TextView.class);
    target.text_view_Status = Utils.findRequiredViewAsType(source, R.id.text_view_Status, "field 'text_view_Status'", TextView.class);
    target.text_view_city = Utils.findRequiredViewAsType(source, R.id.text_view_city, "field 'text_view_city'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    Reference_Recycler_Adapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_view_Ref_Name = null;
    target.text_view_Ref_Mobile_No = null;
    target.text_view_Status = null;
    target.text_view_city = null;
  }
}
