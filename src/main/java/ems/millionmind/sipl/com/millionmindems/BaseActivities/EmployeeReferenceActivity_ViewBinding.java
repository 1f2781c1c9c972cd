/*
 * Connects each @BindView field of EmployeeReferenceActivity to its view by id, and can clear
 * those fields again. The one-argument constructor searches the activity window's decor view,
 * while the two-argument one searches the given root and fails when a view is missing or has the
 * wrong type. unbind nulls every bound field and may run only once.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import ems.millionmind.sipl.com.millionmindems.R;

public class EmployeeReferenceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses it to detect a second call.
   */
  private EmployeeReferenceActivity target;

  @UiThread
  public EmployeeReferenceActivity_ViewBinding(EmployeeReferenceActivity target) {
    // Searches the whole window, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeReferenceActivity_ViewBinding(EmployeeReferenceActivity target, View source) {
    this.target = target;

    // Throws, naming the quoted field, when the id is absent or the view has another type.
    target.sliding_layout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'sliding_layout'", SlidingUpPanelLayout.class);
    target.txtRefName = Utils.findRequiredViewAsType(source, R.id.txtRefName, "field 'txtRefName'", EditText.class);
    target.txtRefMobileNo = Utils.findRequiredViewAsType(source, R.id.txtRefMobileNo, "field 'txtRefMobileNo'", EditText.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txtCity, "field 'txtCity'", AutoCompleteTextView.class);
    target.recycler_reference = Utils.findRequiredViewAsType(source, R.id.recycler_reference, "field 'recycler_reference'", RecyclerView.class);
    target.llNoRecordFound = Utils.findRequiredViewAsType(source, R.id.llNoRecordFound, "field 'llNoRecordFound'", LinearLayout.class);
    target.spnPreferredLocation = Utils.findRequiredViewAsType(source, R.id.spnPreferredLocation, "field 'spnPreferredLocation'", Spinner.class);
    target.spnJobCategory = Utils.findRequiredViewAsType(source, R.id.spnJobCategory, "field 'spnJobCategory'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeReferenceActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be freed while the activity object lives on.
    target.sliding_layout = null;
    target.txtRefName = null;
    target.txtRefMobileNo = null;
    target.txtCity = null;
    target.recycler_reference = null;
    target.llNoRecordFound = null;
    target.spnPreferredLocation = null;
    target.spnJobCategory = null;
  }
}
