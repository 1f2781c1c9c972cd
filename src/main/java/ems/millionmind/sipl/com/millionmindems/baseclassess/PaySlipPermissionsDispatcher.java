/*
 * Puts three PaySlip actions behind the external-storage write permission: downloading a pay slip
 * for a year and month, opening the PDF reader, and deleting a list of PDFs. Each
 * WithPermissionCheck method runs its action at once if the permission is held. Otherwise it
 * stores a pending request in that action's static field, then either shows the target's rationale
 * or asks the system using the action's request code. The system's answer must be passed to
 * onRequestPermissionsResult before a pending action can run; that method grants or rejects the
 * stored request and then clears its field.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.content.Context;
import android.support.annotation.NonNull;

import ems.millionmind.sipl.com.millionmindems.Properties.PDFInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class PaySlipPermissionsDispatcher {

  /**
   * Request codes 28, 29 and 30 are distinct, so onRequestPermissionsResult can tell which action
   * a system answer belongs to.
   */
  private static final int REQUEST_PDFREADERPAYSLIP = 28;

  private static final int REQUEST_DELETEPDFWITHPERMISSION = 29;

  private static final int REQUEST_GETDOWNLOADPAYSLIP = 30;

  /**
   * All three arrays name the same permission, but each action checks, requests and rationalises
   * with its own array.
   */
  private static final String[] PERMISSION_PDFREADERPAYSLIP = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Each pending field is static, so it holds one request per action. A second call made before
   * the answer arrives replaces the first call's arguments, and the field returns to null once the
   * answer is handled.
   */
  private static GrantableRequest PENDING_PDFREADERPAYSLIP;

  private static final String[] PERMISSION_DELETEPDFWITHPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static GrantableRequest PENDING_DELETEPDFWITHPERMISSION;

  private static final String[] PERMISSION_GETDOWNLOADPAYSLIP = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static GrantableRequest PENDING_GETDOWNLOADPAYSLIP;

  private PaySlipPermissionsDispatcher() {
  }

  /**
   * With the permission held, getDownloadPaySlip(year, month) runs synchronously and nothing is
   * stored; the other two check methods follow the same pattern.
   */
  static void getDownloadPaySlipWithPermissionCheck(@NonNull PaySlip target, String year,    String month) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETDOWNLOADPAYSLIP)) {
      target.getDownloadPaySlip(year, month);
    } else {
      // The request is stored before anything is shown or asked, so grant() can later replay the
      // same year and month.
      PENDING_GETDOWNLOADPAYSLIP = new PaySlipGetDownloadPaySlipPermissionRequest(target, year, month);
      // When a rationale is due, the target's showRationaleForCamera receives the pending request
      // and is expected to call proceed() or cancel() on it; the system is not asked here.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETDOWNLOADPAYSLIP)) {
        target.showRationaleForCamera(PENDING_GETDOWNLOADPAYSLIP);
      } else {
        target.requestPermissions(PERMISSION_GETDOWNLOADPAYSLIP, REQUEST_GETDOWNLOADPAYSLIP);
      }
    }
  }

  static void PDFReaderPaySlipWithPermissionCheck(@NonNull PaySlip target, Context context) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_PDFREADERPAYSLIP)) {
      target.PDFReaderPaySlip(context);
    } else {
      PENDING_PDFREADERPAYSLIP = new PaySlipPDFReaderPaySlipPermissionRequest(target, context);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PDFREADERPAYSLIP)) {
        target.showRationaleForCamera(PENDING_PDFREADERPAYSLIP);
      } else {
        target.requestPermissions(PERMISSION_PDFREADERPAYSLIP, REQUEST_PDFREADERPAYSLIP);
      }
    }
  }

  static void deletePdfWithPermissionWithPermissionCheck(@NonNull PaySlip target, ArrayList<PDFInfo> pdfInfoArrayList) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DELETEPDFWITHPERMISSION)) {
      target.deletePdfWithPermission(pdfInfoArrayList);
    } else {
      PENDING_DELETEPDFWITHPERMISSION = new PaySlipDeletePdfWithPermissionPermissionRequest(target, pdfInfoArrayList);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DELETEPDFWITHPERMISSION)) {
        target.showRationaleForCamera(PENDING_DELETEPDFWITHPERMISSION);
      } else {
        target.requestPermissions(PERMISSION_DELETEPDFWITHPERMISSION, REQUEST_DELETEPDFWITHPERMISSION);
      }
    }
  }

  /**
   * Only the three request codes handled below are acted on, and grantResults decides between
   * running the stored action and showing a denial message.
   */
  static void onRequestPermissionsResult(@NonNull PaySlip target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PDFREADERPAYSLIP:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_PDFREADERPAYSLIP != null) {
            PENDING_PDFREADERPAYSLIP.grant();
          }
        } else {
          // After a denial, a false rationale flag means the user blocked further prompts, so the
          // never-ask message is shown; otherwise the plain denied message appears.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PDFREADERPAYSLIP)) {
            target.showNeverAskForCamera();
          } else {
            target.showDeniedForCamera();
          }
        }
        // The field is cleared whether the permission was granted or denied, so a later answer
        // with the same code cannot replay an old request.
        PENDING_PDFREADERPAYSLIP = null;
        break;
      case REQUEST_DELETEPDFWITHPERMISSION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_DELETEPDFWITHPERMISSION != null) {
            PENDING_DELETEPDFWITHPERMISSION.grant();
          }
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DELETEPDFWITHPERMISSION)) {
            target.showNeverAskForCamera();
          } else {
            target.showDeniedForCamera();
          }
        }
        PENDING_DELETEPDFWITHPERMISSION = null;
        break;
      case REQUEST_GETDOWNLOADPAYSLIP:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_GETDOWNLOADPAYSLIP != null) {
            PENDING_GETDOWNLOADPAYSLIP.grant();
          }
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETDOWNLOADPAYSLIP)) {
            target.showNeverAskForCamera();
          } else {
            target.showDeniedForCamera();
          }
        }
        PENDING_GETDOWNLOADPAYSLIP = null;
        break;
      // Other request codes are ignored, leaving results meant for other requests untouched.
      default:
        break;
    }
  }

  /**
   * Holds PaySlip only through a WeakReference, so the static pending field does not keep it
   * alive. If it has been collected, every method returns without doing anything.
   */
  private static final class PaySlipPDFReaderPaySlipPermissionRequest implements GrantableRequest {

    private final WeakReference<PaySlip> weakTarget;
    private final Context context;

    private PaySlipPDFReaderPaySlipPermissionRequest(@NonNull PaySlip target, Context context) {
      this.weakTarget = new WeakReference<>(target);
      this.context = context ;
    }

    /**
     * Asks the system again with the same request code, so the answer returns to the matching case
     * in onRequestPermissionsResult.
     */
    @Override
    public void proceed() {
      PaySlip target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_PDFREADERPAYSLIP, REQUEST_PDFREADERPAYSLIP);
    }

    /**
     * Cancelling the rationale shows the denied message, never the never-ask message.
     */
    @Override
    public void cancel() {
      PaySlip target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCamera();
    }

    @Override
    public void grant() {
      PaySlip target = weakTarget.get();
      if (target == null) return;
      target.PDFReaderPaySlip(context);
    }
  }

  /**
   * Keeps the list of PDFs to delete so that grant() can pass the same list to
   * deletePdfWithPermission.
   */
  private static final class PaySlipDeletePdfWithPermissionPermissionRequest implements GrantableRequest {

    private final WeakReference<PaySlip> weakTarget;
    private final ArrayList<PDFInfo> pdfLists ;

    private PaySlipDeletePdfWithPermissionPermissionRequest(@NonNull PaySlip target, ArrayList<PDFInfo> pdfInfoArrayList) {
      this.weakTarget = new WeakReference<>(target);
      this.pdfLists = pdfInfoArrayList ;
    }

    @Override
    public void proceed() {
      PaySlip target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_DELETEPDFWITHPERMISSION, REQUEST_DELETEPDFWITHPERMISSION);
    }

    @Override
    public void cancel() {
      PaySlip target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCamera();
    }

    @Override
    public void grant() {
      PaySlip target = weakTarget.get();
      if (target == null) return;
      target.deletePdfWithPermission(pdfLists);
    }
  }

  /**
   * Keeps the year and month strings so that grant() can repeat the original download call with
   * them.
   */
  private static final class PaySlipGetDownloadPaySlipPermissionRequest implements GrantableRequest {

    private final WeakReference<PaySlip> weakTarget;
    private final String year;
    private final String month;

    private PaySlipGetDownloadPaySlipPermissionRequest(@NonNull PaySlip target, String year, String month) {
      this.weakTarget = new WeakReference<>(target);
      this.year = year;
      this.month = month;
    }

    @Override
    public void proceed() {
      PaySlip target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_GETDOWNLOADPAYSLIP, REQUEST_GETDOWNLOADPAYSLIP);
    }

    @Override
    public void cancel() {
      PaySlip target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCamera();
    }

    @Override
    public void grant() {
      PaySlip target = weakTarget.get();
      if (target == null) return;
      target.getDownloadPaySlip(year, month);
    }
  }
}
