/*
 * Binds the views of a family member card into its ViewHolder's fields, and clears them on unbind.
 * There are nine text views plus the edit and delete icons. Each view is found by id under the
 * card's root view and cast to its field type, and a missing or mistyped view makes the
 * constructor throw. unbind can run only once per binding: it forgets the target first, so a later
 * call fails the null check.
 */
package ems.millionmind.sipl.com.millionmindems.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class Relation_Recycler_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Relation_Recycler_Adapter.ViewHolder target;

  @UiThread
  public Relation_Recycler_Adapter$ViewHolder_ViewBinding(
      Relation_Recycler_Adapter.ViewHolder target, View source) {
    this.target = target;

    target.text_view_relative_name = Utils.findRequiredViewAsType(source, R.id.text_view_relative_name, "field 'text_view_relative_name'", TextView.class);
    target.text_view_relation = Utils.findRequiredViewAsType(source, R.id.text_view_relation, "field 'text_view_relation'", TextView.class);
    target.text_view_dob = Utils.findRequiredViewAsType(source, R.id.text_view_dob, "field 'text_view_dob'", TextView.class);
    target.text_view_is_residing = Utils.findRequiredViewAsType(source, R.id.text_view_is_residing, "field 'text_view_is_residing'", TextView.class);
    target.text_view_Address = Utils.findRequiredViewAsType(source, R.id.text_view_Address, "field 'text_view_Address'", TextView.class);
    target.text_view_district = Utils.findRequiredViewAsType(source, R.id.text_view_district, "field 'text_view_district'", TextView.class);
    target.text_view_State = Utils.findRequiredViewAsType(source, R.id.text_view_State, "field 'text_view_State'", TextView.class);
    target.text_view_IsNominee = Utils.findRequiredViewAsType(source, R.id.text_view_IsNominee, "field 'text_view_IsNominee'", TextView.class);
    target.text_view_Percentage = Utils.findRequiredViewAsType(source, R.id.text_view_Percentage, "field 'text_view_Percentage'", TextView.class);
    // The icons are bound as AppCompatImageView. This matches the type the adapter's click
    // handlers cast their clicked view to.
    target.img_edit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'img_edit'", AppCompatImageView.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", AppCompatImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    Relation_Recycler_Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw at the null check rather than
    // re-null the eleven fields.
    this.target = null;

    target.text_view_relative_name = null;
    target.text_view_relation = null;
    target.text_view_dob = null;
    target.text_view_is_residing = null;
    target.text_view_Address = null;
    target.text_view_district = null;
    target.text_view_State = null;
    target.text_view_IsNominee = null;
    target.text_view_Percentage = null;
    target.img_edit = null;
    target.img_delete = null;
  }
}
