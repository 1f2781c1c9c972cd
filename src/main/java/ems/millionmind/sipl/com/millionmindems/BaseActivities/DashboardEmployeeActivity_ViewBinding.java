/*
 * Binds fourteen dashboard buttons of DashboardEmployeeActivity to the activity's fields and sends
 * every click on them to the one target.onClick(View) method. The constructor looks up each view,
 * casts it to Button, assigns it to the activity, keeps its own reference, and attaches a
 * debouncing listener. unbind() clears the activity fields, detaches the listeners and drops the
 * kept references, and it may be called only once. The binder and the activity share the button
 * fields, so the activity sees them only between construction and unbind().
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

public class DashboardEmployeeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null in unbind(), which marks the binding as released.
   */
  private DashboardEmployeeActivity target;

  /**
   * Each private view field mirrors one activity button, so unbind() can still detach listeners
   * after the activity's fields are nulled.
   */
  private View candidateHomeView;

  private View bankDetailView;

  private View esicInfoView;

  private View esicPfInfoView;

  private View documentInfoView;

  private View familyInfoView;

  private View offerLetterView;

  private View paySlipView;

  private View changePasswordView;

  private View appointmentInfoView;

  private View leaveManagementView;

  private View voaView;

  private View employeeReferenceView;

  private View notificationView;

  @UiThread
  public DashboardEmployeeActivity_ViewBinding(DashboardEmployeeActivity target) {
    // Uses the decor view as the search root, so the activity must have set its content view
    // first, or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashboardEmployeeActivity_ViewBinding(final DashboardEmployeeActivity target,
      View source) {
    this.target = target;

    View view;
    // Lookups run in the order written. If a required view is missing, the constructor throws
    // partway, leaving the earlier buttons assigned and listening.
    view = Utils.findRequiredView(source, R.id.btnCandidateHome, "field 'btnCandidateHome' and method 'onClick'");
    target.btnCandidateHome = Utils.castView(view, R.id.btnCandidateHome, "field 'btnCandidateHome'", Button.class);
    candidateHomeView = view;
    // The debouncing listener ignores a click that arrives before the main thread re-enables it
    // after a previous click, so a double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every button calls the same onClick, so the activity must branch on the clicked view's
        // id.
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
    // The id, the activity field and the description string are kept in step by hand for each
    // button. The string is used only in the error message when the lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.btn_esic_info, "field 'btn_esic_info' and method 'onClick'");
    target.btn_esic_info = Utils.castView(view, R.id.btn_esic_info, "field 'btn_esic_info'", Button.class);
    esicInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Binds a separate view from btn_esic_info above. Each id needs its own field here so that
    // unbind() can release it.
    view = Utils.findRequiredView(source, R.id.btn_esic_pf_info, "field 'btn_esic_pf_info' and method 'onClick'");
    target.btn_esic_pf_info = Utils.castView(view, R.id.btn_esic_pf_info, "field 'btn_esic_pf_info'", Button.class);
    esicPfInfoView = view;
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
    view = Utils.findRequiredView(source, R.id.btnFamilyInfo, "field 'btnFamilyInfo' and method 'onClick'");
    target.btnFamilyInfo = Utils.castView(view, R.id.btnFamilyInfo, "field 'btnFamilyInfo'", Button.class);
    familyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOfferLetter, "field 'btnOfferLetter' and method 'onClick'");
    target.btnOfferLetter = Utils.castView(view, R.id.btnOfferLetter, "field 'btnOfferLetter'", Button.class);
    offerLetterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // castView throws if the view under this id is not a Button, for example if the layout swaps
    // it for another widget type.
    view = Utils.findRequiredView(source, R.id.btn_pay_slip, "field 'btn_pay_slip' and method 'onClick'");
    target.btn_pay_slip = Utils.castView(view, R.id.btn_pay_slip, "field 'btn_pay_slip'", Button.class);
    paySlipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_password, "field 'btn_change_password' and method 'onClick'");
    target.btn_change_password = Utils.castView(view, R.id.btn_change_password, "field 'btn_change_password'", Button.class);
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAppointmentInfo, "field 'btnAppointmentInfo' and method 'onClick'");
    target.btnAppointmentInfo = Utils.castView(view, R.id.btnAppointmentInfo, "field 'btnAppointmentInfo'", Button.class);
    appointmentInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLeaveManagement, "field 'btnLeaveManagement' and method 'onClick'");
    target.btnLeaveManagement = Utils.castView(view, R.id.btnLeaveManagement, "field 'btnLeaveManagement'", Button.class);
    leaveManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Same pattern as the others. Any new button needs a lookup, cast, field copy and listener
    // here, plus the matching two lines in unbind().
    view = Utils.findRequiredView(source, R.id.btnVOA, "field 'btnVOA' and method 'onClick'");
    target.btnVOA = Utils.castView(view, R.id.btnVOA, "field 'btnVOA'", Button.class);
    voaView = view;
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
    // The last lookup. Only once it succeeds are all fourteen buttons bound and listening.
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
    DashboardEmployeeActivity target = this.target;
    // A repeated call throws here rather than working on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's buttons read as null, so activity code run after
    // unbind() must not use them.
    target.btnCandidateHome = null;
    target.btnBankDetail = null;
    target.btn_esic_info = null;
    target.btn_esic_pf_info = null;
    target.btnDocumentInfo = null;
    target.btnFamilyInfo = null;
    target.btnOfferLetter = null;
    target.btn_pay_slip = null;
    target.btn_change_password = null;
    target.btnAppointmentInfo = null;
    target.btnLeaveManagement = null;
    target.btnVOA = null;
    target.btnEmployeeReference = null;
    target.btnNotification = null;

    // Detaching each listener removes the view's reference to the listener object, which holds the
    // activity.
    candidateHomeView.setOnClickListener(null);
    candidateHomeView = null;
    bankDetailView.setOnClickListener(null);
    bankDetailView = null;
    esicInfoView.setOnClickListener(null);
    esicInfoView = null;
    esicPfInfoView.setOnClickListener(null);
    esicPfInfoView = null;
    documentInfoView.setOnClickListener(null);
    documentInfoView = null;
    familyInfoView.setOnClickListener(null);
    familyInfoView = null;
    offerLetterView.setOnClickListener(null);
    offerLetterView = null;
    paySlipView.setOnClickListener(null);
    paySlipView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    appointmentInfoView.setOnClickListener(null);
    appointmentInfoView = null;
    leaveManagementView.setOnClickListener(null);
    leaveManagementView = null;
    voaView.setOnClickListener(null);
    voaView = null;
    employeeReferenceView.setOnClickListener(null);
    employeeReferenceView = null;
    // The final release. After it the binder holds no views and no target, and it cannot be used
    // again.
    notificationView.setOnClickListener(null);
    notificationView = null;
  }
}
