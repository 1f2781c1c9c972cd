/*
 * Binds sixteen buttons and one Space from an inflated layout into a DashboardFragment's fields,
 * and routes every button's clicks to the fragment's onClick. The constructor does all lookups at
 * once, so a missing id or a wrong view type fails when the binding is created rather than at
 * first use. unbind reverses the work: it clears the fragment's fields, removes each click
 * listener and drops its own references, and it may run only once. The private View fields exist
 * so unbind can still reach the same views after the fragment's fields are nulled.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ems.millionmind.sipl.com.millionmindems.R;

public class DashboardFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and uses that to refuse a
   * second call.
   */
  private DashboardFragment target;

  /**
   * Each ...View field keeps the raw view whose listener was set, so unbind can detach it even
   * though the fragment's typed field has already been cleared.
   */
  private View btnCandidateHomeView;

  private View btnBankDetailView;

  private View btnEsicInfoView;

  private View btnEsicPfInfoView;

  private View btnDocumentInfoView;

  private View btnFamilyInfoView;

  private View btnOfferLetterView;

  private View btnLogoutView;

  private View btnPaySlipView;

  private View btnChangePasswordView;

  private View btnAppointmentInfoView;

  private View btnJobSearchView;

  private View btnLeaveManagementView;

  private View btnUploadResumeView;

  private View btnVoaView;

  private View btnEmployeeReferenceView;

  /**
   * Must run on the UI thread, with source being the fragment's inflated root. Every button
   * follows the same four steps: find the view by id, cast it to Button into the fragment's field,
   * remember it here, and attach a listener.
   */
  @UiThread
  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is not found under source; the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnCandidateHome, "field 'btnCandidateHome' and method 'onClick'");
    // castView throws if the found view is not a Button, again naming the field in the message.
    target.btnCandidateHome = Utils.castView(view, R.id.btnCandidateHome, "field 'btnCandidateHome'", Button.class);
    btnCandidateHomeView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls onClick once. The anonymous listener captures target, which is why unbind must remove
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All sixteen buttons share this single onClick, so the fragment tells them apart by the
        // view passed in.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBankDetail, "field 'btnBankDetail' and method 'onClick'");
    target.btnBankDetail = Utils.castView(view, R.id.btnBankDetail, "field 'btnBankDetail'", Button.class);
    btnBankDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_esic_info, "field 'btn_esic_info' and method 'onClick'");
    target.btn_esic_info = Utils.castView(view, R.id.btn_esic_info, "field 'btn_esic_info'", Button.class);
    btnEsicInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_esic_pf_info, "field 'btn_esic_pf_info' and method 'onClick'");
    target.btn_esic_pf_info = Utils.castView(view, R.id.btn_esic_pf_info, "field 'btn_esic_pf_info'", Button.class);
    btnEsicPfInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDocumentInfo, "field 'btnDocumentInfo' and method 'onClick'");
    target.btnDocumentInfo = Utils.castView(view, R.id.btnDocumentInfo, "field 'btnDocumentInfo'", Button.class);
    btnDocumentInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFamilyInfo, "field 'btnFamilyInfo' and method 'onClick'");
    target.btnFamilyInfo = Utils.castView(view, R.id.btnFamilyInfo, "field 'btnFamilyInfo'", Button.class);
    btnFamilyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOfferLetter, "field 'btnOfferLetter' and method 'onClick'");
    target.btnOfferLetter = Utils.castView(view, R.id.btnOfferLetter, "field 'btnOfferLetter'", Button.class);
    btnOfferLetterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btnLogout, "field 'btnLogout'", Button.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_slip, "field 'btn_pay_slip' and method 'onClick'");
    target.btn_pay_slip = Utils.castView(view, R.id.btn_pay_slip, "field 'btn_pay_slip'", Button.class);
    btnPaySlipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_password, "field 'btn_change_password' and method 'onClick'");
    target.btn_change_password = Utils.castView(view, R.id.btn_change_password, "field 'btn_change_password'", Button.class);
    btnChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAppointmentInfo, "field 'btnAppointmentInfo' and method 'onClick'");
    target.btnAppointmentInfo = Utils.castView(view, R.id.btnAppointmentInfo, "field 'btnAppointmentInfo'", Button.class);
    btnAppointmentInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnJobSearch, "field 'btnJobSearch' and method 'onClick'");
    target.btnJobSearch = Utils.castView(view, R.id.btnJobSearch, "field 'btnJobSearch'", Button.class);
    btnJobSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLeaveManagement, "field 'btnLeaveManagement' and method 'onClick'");
    target.btnLeaveManagement = Utils.castView(view, R.id.btnLeaveManagement, "field 'btnLeaveManagement'", Button.class);
    btnLeaveManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUploadResume, "field 'btnUploadResume' and method 'onClick'");
    target.btnUploadResume = Utils.castView(view, R.id.btnUploadResume, "field 'btnUploadResume'", Button.class);
    btnUploadResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVOA, "field 'btnVOA' and method 'onClick'");
    target.btnVOA = Utils.castView(view, R.id.btnVOA, "field 'btnVOA'", Button.class);
    btnVoaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEmployeeReference, "field 'btnEmployeeReference' and method 'onClick'");
    target.btnEmployeeReference = Utils.castView(view, R.id.btnEmployeeReference, "field 'btnEmployeeReference'", Button.class);
    btnEmployeeReferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The Space only fills a field and gets no listener, so unbind clears its field but has no
    // stored view to detach.
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardFragment target = this.target;
    // A second call finds target null and throws, so a double unbind is reported rather than
    // silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the steps below, so a repeat call is refused even if one of those steps
    // throws.
    this.target = null;

    // Nulling the fragment's fields lets the destroyed view tree be collected while the fragment
    // object lives on.
    target.btnCandidateHome = null;
    target.btnBankDetail = null;
    target.btn_esic_info = null;
    target.btn_esic_pf_info = null;
    target.btnDocumentInfo = null;
    target.btnFamilyInfo = null;
    target.btnOfferLetter = null;
    target.btnLogout = null;
    target.btn_pay_slip = null;
    target.btn_change_password = null;
    target.btnAppointmentInfo = null;
    target.btnJobSearch = null;
    target.btnLeaveManagement = null;
    target.btnUploadResume = null;
    target.btnVOA = null;
    target.btnEmployeeReference = null;
    target.space = null;

    // Removing the listeners breaks the link from each view back to the fragment through the
    // captured target. The stored views are non-null here because the constructor either set all
    // of them or threw.
    btnCandidateHomeView.setOnClickListener(null);
    btnCandidateHomeView = null;
    btnBankDetailView.setOnClickListener(null);
    btnBankDetailView = null;
    btnEsicInfoView.setOnClickListener(null);
    btnEsicInfoView = null;
    btnEsicPfInfoView.setOnClickListener(null);
    btnEsicPfInfoView = null;
    btnDocumentInfoView.setOnClickListener(null);
    btnDocumentInfoView = null;
    btnFamilyInfoView.setOnClickListener(null);
    btnFamilyInfoView = null;
    btnOfferLetterView.setOnClickListener(null);
    btnOfferLetterView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    btnPaySlipView.setOnClickListener(null);
    btnPaySlipView = null;
    btnChangePasswordView.setOnClickListener(null);
    btnChangePasswordView = null;
    btnAppointmentInfoView.setOnClickListener(null);
    btnAppointmentInfoView = null;
    btnJobSearchView.setOnClickListener(null);
    btnJobSearchView = null;
    btnLeaveManagementView.setOnClickListener(null);
    btnLeaveManagementView = null;
    btnUploadResumeView.setOnClickListener(null);
    btnUploadResumeView = null;
    btnVoaView.setOnClickListener(null);
    btnVoaView = null;
    btnEmployeeReferenceView.setOnClickListener(null);
    btnEmployeeReferenceView = null;
  }
}
