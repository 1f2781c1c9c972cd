/*
 * Assigns ESICPFActivity's six view fields from views looked up by id under a root view, by
 * default the window's decor view, and sets them back to null on unbind. findRequiredViewAsType
 * throws when an id is absent or the view has another type. unbind works only once; a second call
 * throws IllegalStateException because target is already null.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class ESICPFActivity_ViewBinding implements Unbinder {
  private ESICPFActivity target;

  @UiThread
  public ESICPFActivity_ViewBinding(ESICPFActivity target) {
    // Looks views up under the decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ESICPFActivity_ViewBinding(ESICPFActivity target, View source) {
    this.target = target;

    target.recycler_view_esic_pf = Utils.findRequiredViewAsType(source, R.id.recycler_view_esic_pf, "field 'recycler_view_esic_pf'", RecyclerView.class);
    target.llNoRecordFound = Utils.findRequiredViewAsType(source, R.id.llNoRecordFound, "field 'llNoRecordFound'", LinearLayout.class);
    target.llTabBar = Utils.findRequiredViewAsType(source, R.id.llTabBar, "field 'llTabBar'", LinearLayout.class);
    target.text_financial_year = Utils.findRequiredViewAsType(source, R.id.text_financial_year, "field 'text_financial_year'", TextView.class);
    target.text_employee_esi = Utils.findRequiredViewAsType(source, R.id.text_employee_esi, "field 'text_employee_esi'", TextView.class);
    target.text_employee_UANNo = Utils.findRequiredViewAsType(source, R.id.text_employee_UANNo, "field 'text_employee_UANNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ESICPFActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail the null check above.
    this.target = null;

    target.recycler_view_esic_pf = null;
    target.llNoRecordFound = null;
    target.llTabBar = null;
    target.text_financial_year = null;
    target.text_employee_esi = null;
    target.text_employee_UANNo = null;
  }
}
