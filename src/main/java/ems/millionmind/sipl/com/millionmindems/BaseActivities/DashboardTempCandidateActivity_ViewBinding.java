/*
 * ButterKnife binding that connects DashboardTempCandidateActivity's five button fields to their
 * views and routes every button's click to the activity's onClick. The constructor looks up each
 * view by id, casts it to Button, keeps the view in a field of its own and installs a debouncing
 * click listener. unbind later detaches those listeners and nulls the activity's fields. The
 * one-argument constructor searches the window's decor view, so the activity's content must be set
 * before binding.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class DashboardTempCandidateActivity_ViewBinding implements Unbinder
{
  /**
   * Holds the bound activity; unbind sets it to null, so a second unbind call throws.
   */
  private DashboardTempCandidateActivity target;

  /**
   * Each view field keeps one bound button so unbind can remove its listener after the activity's
   * own field has been cleared.
   */
  private View view2131296321;

  private View view2131296320;

  private View view2131296322;

  private View view2131296325;

  private View view2131296327;

  @UiThread
  public DashboardTempCandidateActivity_ViewBinding(DashboardTempCandidateActivity target) {
    // Uses the whole window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashboardTempCandidateActivity_ViewBinding(final DashboardTempCandidateActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnCandidateHome, "field 'btnCandidateHome' and method 'onClick'");
    target.btnCandidateHome = Utils.castView(view, R.id.btnCandidateHome, "field 'btnCandidateHome'", Button.class);
    view2131296321 = view;
    // The debouncing listener forwards to doClick but drops rapid repeat clicks, so one tap does
    // not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBankDetail, "field 'btnBankDetail' and method 'onClick'");
    target.btnBankDetail = Utils.castView(view, R.id.btnBankDetail, "field 'btnBankDetail'", Button.class);
    view2131296320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDocumentInfo, "field 'btnDocumentInfo' and method 'onClick'");
    target.btnDocumentInfo = Utils.castView(view, R.id.btnDocumentInfo, "field 'btnDocumentInfo'", Button.class);
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnJobSearch, "field 'btnJobSearch' and method 'onClick'");
    target.btnJobSearch = Utils.castView(view, R.id.btnJobSearch, "field 'btnJobSearch'", Button.class);
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btnLogout, "field 'btnLogout'", Button.class);
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardTempCandidateActivity target = this.target;
    // A second unbind fails loudly rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCandidateHome = null;
    target.btnBankDetail = null;
    target.btnDocumentInfo = null;
    target.btnJobSearch = null;
    target.btnLogout = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
  }
}
