/*
 * Gates three PaySlipActivity actions (opening a PDF reader, deleting PDFs, downloading a pay
 * slip) behind the WRITE_EXTERNAL_STORAGE permission. Each WithPermissionCheck method runs its
 * action at once when the permission is held. Otherwise it stores the arguments in a
 * GrantableRequest held in a static PENDING field, then either asks the activity to show a
 * rationale or sends the system request with that action's own request code. The activity must
 * pass its permission results to onRequestPermissionsResult, which matches the code, runs the
 * stored request's grant on success or picks a denial message, and clears the pending field either
 * way.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import ems.millionmind.sipl.com.millionmindems.Properties.PDFInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

///////////////////////PaySlip Activity Permissions Check\\\\\\\\\\\\\\\\\\\\\\\
final class PaySlipActivityPermissionsDispatcher {

  /**
   * Request codes 31, 32 and 33 must stay distinct so onRequestPermissionsResult can route each
   * result back to the action that asked for it.
   */
  private static final int REQUEST_PDFREADERPAYSLIP = 31;

  private static final String[] PERMISSION_PDFREADERPAYSLIP = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Holds the deferred call between the request and its result; being a single static field, it
   * keeps one pending call per action, and a newer check replaces an older one.
   */
  private static GrantableRequest PENDING_PDFREADERPAYSLIP;

  private static final int REQUEST_DELETEPDFWITHPERMISSION = 32;

  private static final String[] PERMISSION_DELETEPDFWITHPERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static GrantableRequest PENDING_DELETEPDFWITHPERMISSION;

  private static final int REQUEST_DOWNLOADPAYSLIP = 33;

  private static final String[] PERMISSION_DOWNLOADPAYSLIP = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static GrantableRequest PENDING_DOWNLOADPAYSLIP;

  private PaySlipActivityPermissionsDispatcher() {
  }

  /**
   * The context is kept inside the pending request so PDFReaderPaySlip receives the same context
   * when the permission is granted later.
   */
  static void PDFReaderPaySlipWithPermissionCheck(@NonNull PaySlipActivity target, Context context) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PDFREADERPAYSLIP)) {
      target.PDFReaderPaySlip(context);
    } else {
      // The request is stored before either branch so both the rationale's proceed path and the
      // later result callback find the same pending call.
      PENDING_PDFREADERPAYSLIP = new PaySlipActivityPDFReaderPaySlipPermissionRequest(target, context);
      // True when the user has denied before without choosing never-ask; the rationale UI then
      // calls proceed or cancel on the pending request.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PDFREADERPAYSLIP)) {
        target.showRationaleForCamera(PENDING_PDFREADERPAYSLIP);
      } else {
        // The result arrives later at onRequestPermissionsResult with code 31, where the pending
        // request is granted.
        ActivityCompat.requestPermissions(target, PERMISSION_PDFREADERPAYSLIP, REQUEST_PDFREADERPAYSLIP);
      }
    }
  }

  /**
   * Same flow as the PDF reader check, keyed by code 32; the list reference is held by the pending
   * request and deleted only once the grant arrives.
   */
  static void deletePdfWithPermissionWithPermissionCheck(@NonNull PaySlipActivity target, ArrayList<PDFInfo> pdfLists) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DELETEPDFWITHPERMISSION)) {
      target.deletePdfWithPermission(pdfLists);
    } else {
      PENDING_DELETEPDFWITHPERMISSION = new PaySlipActivityDeletePdfWithPermissionPermissionRequest(target, pdfLists);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DELETEPDFWITHPERMISSION)) {
        target.showRationaleForCamera(PENDING_DELETEPDFWITHPERMISSION);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_DELETEPDFWITHPERMISSION, REQUEST_DELETEPDFWITHPERMISSION);
      }
    }
  }

  /**
   * Same flow keyed by code 33; month and year are captured so a deferred download uses the values
   * passed to this call.
   */
  static void downloadPaySlipWithPermissionCheck(@NonNull PaySlipActivity target, String month, String year) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNLOADPAYSLIP)) {
      target.downloadPaySlip(month, year);
    } else {
      PENDING_DOWNLOADPAYSLIP = new PaySlipActivityDownloadPaySlipPermissionRequest(target, month, year);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNLOADPAYSLIP)) {
        target.showRationaleForCamera(PENDING_DOWNLOADPAYSLIP);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADPAYSLIP, REQUEST_DOWNLOADPAYSLIP);
      }
    }
  }

  /**
   * Must be called from the activity's permission-result callback; any unknown request code falls
   * to the default branch and is ignored.
   */
  static void onRequestPermissionsResult(@NonNull PaySlipActivity target, int requestCode, @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PDFREADERPAYSLIP:
        // verifyPermissions is false for an empty grantResults array, as when the request is
        // interrupted, so that case takes the denial branch.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          // The null check covers a result arriving with no stored request, for example after the
          // field was already cleared.
          if (PENDING_PDFREADERPAYSLIP != null) {
            PENDING_PDFREADERPAYSLIP.grant();
          }
        } else {
          // After a denial, no rationale being offered means never-ask was chosen, so the
          // never-ask message replaces the plain denial one.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PDFREADERPAYSLIP)) {
            target.showNeverAskForCamera();
          } else {
            target.showDeniedForCamera();
          }
        }
        // Cleared on both grant and denial so a stale request cannot run on a later result.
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
      case REQUEST_DOWNLOADPAYSLIP:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_DOWNLOADPAYSLIP != null) {
            PENDING_DOWNLOADPAYSLIP.grant();
          }
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNLOADPAYSLIP)) {
            target.showNeverAskForCamera();
          } else {
            target.showDeniedForCamera();
          }
        }
        PENDING_DOWNLOADPAYSLIP = null;
        break;
      default:
        break;
    }
  }

  /**
   * The activity is held weakly so a static pending request does not keep a finished activity
   * alive; each callback does nothing once it has been collected.
   */
  private static final class PaySlipActivityPDFReaderPaySlipPermissionRequest implements GrantableRequest {

    private final WeakReference<PaySlipActivity> weakTarget;

    private final Context context;

    private PaySlipActivityPDFReaderPaySlipPermissionRequest(@NonNull PaySlipActivity target, Context context) {
      this.weakTarget = new WeakReference<>(target);
      this.context = context;
    }

    @Override
    public void proceed() {
      PaySlipActivity target = weakTarget.get();
      if (target == null) return;
      // proceed sends the system request with the same code, so its result still comes back
      // through onRequestPermissionsResult.
      ActivityCompat.requestPermissions(target, PERMISSION_PDFREADERPAYSLIP, REQUEST_PDFREADERPAYSLIP);
    }

    @Override
    public void cancel() {
      PaySlipActivity target = weakTarget.get();
      if (target == null) return;
      // cancel is the path for declining at the rationale step; it reports a denial without asking
      // the system.
      target.showDeniedForCamera();
    }

    @Override
    public void grant() {
      PaySlipActivity target = weakTarget.get();
      if (target == null) return;
      target.PDFReaderPaySlip(context);
    }
  }

  /**
   * Same shape as the PDF reader request, carrying the PDF list to delete once permission is
   * granted.
   */
  private static final class PaySlipActivityDeletePdfWithPermissionPermissionRequest implements GrantableRequest {

    private final WeakReference<PaySlipActivity> weakTarget;

    private final ArrayList<PDFInfo> pdfLists;

    private PaySlipActivityDeletePdfWithPermissionPermissionRequest(@NonNull PaySlipActivity target, ArrayList<PDFInfo> pdfLists) {
      this.weakTarget = new WeakReference<>(target);
      this.pdfLists = pdfLists;
    }

    @Override
    public void proceed() {
      PaySlipActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DELETEPDFWITHPERMISSION, REQUEST_DELETEPDFWITHPERMISSION);
    }

    @Override
    public void cancel() {
      PaySlipActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCamera();
    }

    @Override
    public void grant() {
      PaySlipActivity target = weakTarget.get();
      if (target == null) return;
      target.deletePdfWithPermission(pdfLists);
    }
  }

  /**
   * Carries the month and year for a deferred downloadPaySlip call.
   */
  private static final class PaySlipActivityDownloadPaySlipPermissionRequest implements GrantableRequest {

    private final WeakReference<PaySlipActivity> weakTarget;

    private final String month;

    private final String year;

    private PaySlipActivityDownloadPaySlipPermissionRequest(@NonNull PaySlipActivity target,
        String month, String year) {
      this.weakTarget = new WeakReference<>(target);
      this.month = month;
      this.year = year;
    }

    @Override
    public void proceed() {
      PaySlipActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADPAYSLIP, REQUEST_DOWNLOADPAYSLIP);
    }

    @Override
    public void cancel() {
      PaySlipActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCamera();
    }

    @Override
    public void grant() {
      PaySlipActivity target = weakTarget.get();
      if (target == null) return;
      // Runs the download with the month and year captured when the request was built.
      target.downloadPaySlip(month, year);

    }
  }
}
