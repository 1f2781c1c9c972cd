/*
 * Connects the six TextViews of an ESIC row holder to their views in a given layout, and later
 * clears those links. The constructor looks up each view by id and checks its type.
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong class. unbind clears
 * both the stored holder and every field, so the holder stops keeping the views.
 */
package ems.millionmind.sipl.com.millionmindems.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class ESIC_Recycler_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private ESIC_Recycler_Adapter.ViewHolder target;

  @UiThread
  public ESIC_Recycler_Adapter$ViewHolder_ViewBinding(ESIC_Recycler_Adapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches only the source view's subtree, so the ids must exist inside the row
    // layout being bound.
    target.txt_month = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txt_month'", TextView.class);
    target.txt_year = Utils.findRequiredViewAsType(source, R.id.txt_year, "field 'txt_year'", TextView.class);
    target.txt_wages = Utils.findRequiredViewAsType(source, R.id.txt_wages, "field 'txt_wages'", TextView.class);
    target.txt_emp_contr = Utils.findRequiredViewAsType(source, R.id.txt_emp_contr, "field 'txt_emp_contr'", TextView.class);
    target.txt_emplr_contr = Utils.findRequiredViewAsType(source, R.id.txt_emplr_contr, "field 'txt_emplr_contr'", TextView.class);
    target.txt_net_amount = Utils.findRequiredViewAsType(source, R.id.txt_net_amount, "field 'txt_net_amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ESIC_Recycler_Adapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind call throw here, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_month = null;
    target.txt_year = null;
    target.txt_wages = null;
    target.txt_emp_contr = null;
    target.txt_emplr_contr = null;
    target.txt_net_amount = null;
  }
}
