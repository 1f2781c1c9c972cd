/*
 * Links the three text views and two buttons of a document row holder to views in the inflated
 * card, and clears those links on unbind. The lookups check the type as well as the id, so both
 * buttons must be AppCompatButton instances in the layout.
 */
package ems.millionmind.sipl.com.millionmindems.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class Document_Info_Recycler_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Document_Info_Recycler_Adapter.ViewHolder target;

  @UiThread
  public Document_Info_Recycler_Adapter$ViewHolder_ViewBinding(Document_Info_Recycler_Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.text_doc_type = Utils.findRequiredViewAsType(source, R.id.text_doc_type, "field 'text_doc_type'", TextView.class);
    target.text_sub_doc_type = Utils.findRequiredViewAsType(source, R.id.text_sub_doc_type, "field 'text_sub_doc_type'", TextView.class);
    target.text_caption = Utils.findRequiredViewAsType(source, R.id.text_caption, "field 'text_caption'", TextView.class);
    // A missing id or a mismatched type throws during construction, with the field name in the
    // message.
    target.button_view_photo = Utils.findRequiredViewAsType(source, R.id.button_view_photo, "field 'button_view_photo'", AppCompatButton.class);
    target.button_delete = Utils.findRequiredViewAsType(source, R.id.button_delete, "field 'button_delete'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Document_Info_Recycler_Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of clearing the fields
    // again.
    this.target = null;

    target.text_doc_type = null;
    target.text_sub_doc_type = null;
    target.text_caption = null;
    target.button_view_photo = null;
    target.button_delete = null;
  }
}
