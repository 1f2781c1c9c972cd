/*
 * Sets EmployeeReferenceFragment's five @BindView fields, including the SlidingUpPanelLayout, from
 * the layout passed in, and releases them in unbind. ButterKnife.bind constructs it and returns it
 * as the Unbinder.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import ems.millionmind.sipl.com.millionmindems.R;

public class EmployeeReferenceFragment_ViewBinding implements Unbinder {
  private EmployeeReferenceFragment target;

  @UiThread
  public EmployeeReferenceFragment_ViewBinding(EmployeeReferenceFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class; the fragment adds
    // its panel listeners right after binding, so these lookups must succeed first.
    target.sliding_layout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'sliding_layout'", SlidingUpPanelLayout.class);
    target.txtRefName = Utils.findRequiredViewAsType(source, R.id.txtRefName, "field 'txtRefName'", EditText.class);
    target.txtRefMobileNo = Utils.findRequiredViewAsType(source, R.id.txtRefMobileNo, "field 'txtRefMobileNo'", EditText.class);
    target.recycler_reference = Utils.findRequiredViewAsType(source, R.id.recycler_reference, "field 'recycler_reference'", RecyclerView.class);
    target.llNoRecordFound = Utils.findRequiredViewAsType(source, R.id.llNoRecordFound, "field 'llNoRecordFound'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeReferenceFragment target = this.target;
    // Unbinding twice throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so any later code that reaches them would
    // fail.
    target.sliding_layout = null;
    target.txtRefName = null;
    target.txtRefMobileNo = null;
    target.recycler_reference = null;
    target.llNoRecordFound = null;
  }
}
