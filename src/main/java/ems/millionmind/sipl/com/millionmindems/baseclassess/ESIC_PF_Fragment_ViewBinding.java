/*
 * Sets ESIC_PF_Fragment's five @BindView fields from views in the inflated layout and clears them
 * again in unbind. ButterKnife.bind constructs this class and returns it as the Unbinder.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class ESIC_PF_Fragment_ViewBinding implements Unbinder {
  private ESIC_PF_Fragment target;

  @UiThread
  public ESIC_PF_Fragment_ViewBinding(ESIC_PF_Fragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class, so the layout and the field types must stay in step.
    target.recycler_view_esic_pf = Utils.findRequiredViewAsType(source, R.id.recycler_view_esic_pf, "field 'recycler_view_esic_pf'", RecyclerView.class);
    target.llNoRecordFound = Utils.findRequiredViewAsType(source, R.id.llNoRecordFound, "field 'llNoRecordFound'", LinearLayout.class);
    target.llTabBar = Utils.findRequiredViewAsType(source, R.id.llTabBar, "field 'llTabBar'", LinearLayout.class);
    target.text_financial_year = Utils.findRequiredViewAsType(source, R.id.text_financial_year, "field 'text_financial_year'", TextView.class);
    target.text_employee_esi = Utils.findRequiredViewAsType(source, R.id.text_employee_esi, "field 'text_employee_esi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ESIC_PF_Fragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops references to the old view tree; the fragment must not touch these
    // views afterward.
    target.recycler_view_esic_pf = null;
    target.llNoRecordFound = null;
    target.llTabBar = null;
    target.text_financial_year = null;
    target.text_employee_esi = null;
  }
}
