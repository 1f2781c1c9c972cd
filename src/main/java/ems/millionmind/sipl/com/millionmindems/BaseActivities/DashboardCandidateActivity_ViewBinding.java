/*
 * Binds eight dashboard buttons of DashboardCandidateActivity to the activity's fields and sends
 * every click on them to the one target.onClick(View) method. The constructor finds each view
 * under the source root, casts it to Button, stores it both on the activity and in a private field
 * here, and attaches a debouncing listener. unbind() undoes this: it nulls the activity's button
 * fields, detaches each listener and drops this binder's own references. It may run only once per
 * binding.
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

public class DashboardCandidateActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null, and that null is how a second unbind() call is
   * detected.
   */
  private DashboardCandidateActivity target;

  /**
   * Private copies of each bound view, one per button. unbind() uses them to detach listeners
   * after the activity's own fields have already been nulled.
   */
  private View candidateHomeView;

  private View bankDetailView;

  private View documentInfoView;

  private View uploadResumeView;

  private View jobSearchView;

  private View logoutView;

  private View employeeReferenceView;

  private View notificationView;

  @UiThread
  public DashboardCandidateActivity_ViewBinding(DashboardCandidateActivity target) {
    // Searches from the window's decor view. The activity's content view must therefore already be
    // set before this runs, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashboardCandidateActivity_ViewBinding(final DashboardCandidateActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source, and the description
    // string is what its error names. castView on the next line also fails if the view is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.btnCandidateHome, "field 'btnCandidateHome' and method 'onClick'");
    target.btnCandidateHome = Utils.castView(view, R.id.btnCandidateHome, "field 'btnCandidateHome'", Button.class);
    candidateHomeView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // it after an earlier one, so a fast double tap reaches onClick once. All eight buttons share
    // the same onClick, which receives the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBankDetail, "field 'btnBankDetail' and method 'onClick'");
    target.btnBankDetail = Utils.castView(view, R.id.btnBankDetail, "field 'btnBankDetail'", Button.class);
    bankDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDocumentInfo, "field 'btnDocumentInfo' and method 'onClick'");
    target.btnDocumentInfo = Utils.castView(view, R.id.btnDocumentInfo, "field 'btnDocumentInfo'", Button.class);
    documentInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUploadResume, "field 'btnUploadResume' and method 'onClick'");
    target.btnUploadResume = Utils.castView(view, R.id.btnUploadResume, "field 'btnUploadResume'", Button.class);
    uploadResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnJobSearch, "field 'btnJobSearch' and method 'onClick'");
    target.btnJobSearch = Utils.castView(view, R.id.btnJobSearch, "field 'btnJobSearch'", Button.class);
    jobSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btnLogout, "field 'btnLogout'", Button.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEmployeeReference, "field 'btnEmployeeReference' and method 'onClick'");
    target.btnEmployeeReference = Utils.castView(view, R.id.btnEmployeeReference, "field 'btnEmployeeReference'", Button.class);
    employeeReferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNotification, "field 'btnNotification' and method 'onClick'");
    target.btnNotification = Utils.castView(view, R.id.btnNotification, "field 'btnNotification'", Button.class);
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardCandidateActivity target = this.target;
    // The first call nulls this.target, so a second call throws here instead of touching views
    // that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's button fields are null, so any activity code that uses them after
    // unbind() must check for null.
    target.btnCandidateHome = null;
    target.btnBankDetail = null;
    target.btnDocumentInfo = null;
    target.btnUploadResume = null;
    target.btnJobSearch = null;
    target.btnLogout = null;
    target.btnEmployeeReference = null;
    target.btnNotification = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // target activity.
    candidateHomeView.setOnClickListener(null);
    candidateHomeView = null;
    bankDetailView.setOnClickListener(null);
    bankDetailView = null;
    documentInfoView.setOnClickListener(null);
    documentInfoView = null;
    uploadResumeView.setOnClickListener(null);
    uploadResumeView = null;
    jobSearchView.setOnClickListener(null);
    jobSearchView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    employeeReferenceView.setOnClickListener(null);
    employeeReferenceView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
  }
}
