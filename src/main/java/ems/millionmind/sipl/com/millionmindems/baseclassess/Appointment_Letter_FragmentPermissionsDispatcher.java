/*
 * Wraps three Appointment_Letter_Fragment actions that need external-storage write access, so each
 * one runs only once that permission is held. Each WithPermissionCheck method runs its action at
 * once if the permission is already granted. Otherwise it either hands a request object to the
 * fragment's showRationaleForCamera or asks the system directly, tagging the ask with a per-action
 * request code. The fragment passes its permission result to onRequestPermissionsResult, which
 * matches that code and then either resumes the action or calls showNeverAskForCamera or
 * showDeniedForCamera. The PDF and delete actions need their arguments later, so they park a
 * request holding those arguments in a static field until the result arrives.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.content.Context;
import android.support.annotation.NonNull;

import ems.millionmind.sipl.com.millionmindems.Properties.PDFInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class Appointment_Letter_FragmentPermissionsDispatcher {
  /**
   * Codes 3, 4 and 5 must differ from each other and from any other code the fragment's result
   * callback receives, because onRequestPermissionsResult routes by this number alone.
   */
  private static final int REQUEST_PDFAPPOINTMENTLETTER = 3;

  private static final String[] PERMISSION_PDFAPPOINTMENTLETTER = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Holds the PDF action's Context between the permission ask and its result; it is static, so
   * every fragment instance shares it and a second call before the result replaces the first.
   */
  private static GrantableRequest PENDING_PDFAPPOINTMENTLETTER;

  private static final int REQUEST_DELETEAPPOINTMENTPDFWITHPERMISSION = 4;

  private static final String[] PERMISSION_DELETEAPPOINTMENTPDFWITHPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Same role as the PDF pending field, but it carries the list of PDFInfo to delete.
   */
  private static GrantableRequest PENDING_DELETEAPPOINTMENTPDFWITHPERMISSION;

  private static final int REQUEST_GETDOWNLOADURL = 5;

  private static final String[] PERMISSION_GETDOWNLOADURL = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private Appointment_Letter_FragmentPermissionsDispatcher() {
  }

  /**
   * No pending request is stored on this path, because getDownloadURL takes no arguments and the
   * result handler can simply call it again.
   */
  static void getDownloadURLWithPermissionCheck(@NonNull Appointment_Letter_Fragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETDOWNLOADURL)) {
      target.getDownloadURL();
    } else {
      // When a rationale is due, the fragment decides what happens next: the request object's
      // proceed() asks the system, and cancel() reports a denial.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETDOWNLOADURL)) {
        target.showRationaleForCamera(new Appointment_Letter_FragmentGetDownloadURLPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_GETDOWNLOADURL, REQUEST_GETDOWNLOADURL);
      }
    }
  }

  /**
   * The context is parked only when the permission is missing; if the permission is already
   * granted, the context is used straight away and nothing is stored.
   */
  static void PDFAppointmentLetterWithPermissionCheck(@NonNull Appointment_Letter_Fragment target, Context context) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_PDFAPPOINTMENTLETTER)) {
      target.PDFAppointmentLetter(context);
    } else {
      // Stored before the branch, so that both the rationale flow and a direct system ask can be
      // resumed by grant() when the result comes back.
      PENDING_PDFAPPOINTMENTLETTER = new Appointment_Letter_FragmentPDFAppointmentLetterPermissionRequest(target, context);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PDFAPPOINTMENTLETTER)) {
        target.showRationaleForCamera(PENDING_PDFAPPOINTMENTLETTER);
      } else {
        target.requestPermissions(PERMISSION_PDFAPPOINTMENTLETTER, REQUEST_PDFAPPOINTMENTLETTER);
      }
    }
  }

  /**
   * Follows the same flow as the PDF method, but holds pdfLists for later instead of a context.
   */
  static void deleteAppointmentPdfWithPermissionWithPermissionCheck(@NonNull Appointment_Letter_Fragment target,
      ArrayList<PDFInfo> pdfLists) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DELETEAPPOINTMENTPDFWITHPERMISSION)) {
      target.deleteAppointmentPdfWithPermission(pdfLists);
    } else {
      PENDING_DELETEAPPOINTMENTPDFWITHPERMISSION = new Appointment_Letter_FragmentDeleteAppointmentPdfWithPermissionPermissionRequest(target, pdfLists);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DELETEAPPOINTMENTPDFWITHPERMISSION)) {
        target.showRationaleForCamera(PENDING_DELETEAPPOINTMENTPDFWITHPERMISSION);
      } else {
        target.requestPermissions(PERMISSION_DELETEAPPOINTMENTPDFWITHPERMISSION, REQUEST_DELETEAPPOINTMENTPDFWITHPERMISSION);
      }
    }
  }

  /**
   * Must be called from the fragment's own permission-result callback; codes not listed here fall
   * through to default and are ignored.
   */
  static void onRequestPermissionsResult(@NonNull Appointment_Letter_Fragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PDFAPPOINTMENTLETTER:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          // The null check covers a result that arrives with no request parked, for example after
          // an earlier result has already cleared the field.
          if(PENDING_PDFAPPOINTMENTLETTER != null) {
            PENDING_PDFAPPOINTMENTLETTER.grant();
          }
        } else {
          // After a denial, a false rationale flag means the user has blocked further prompts, so
          // the never-ask message replaces the plain denial message.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PDFAPPOINTMENTLETTER)) {
            target.showNeverAskForCamera();
          } else {
            target.showDeniedForCamera();
          }
        }
        // Cleared whether the permission was granted or denied, so the Context is not held past
        // this result and a later result cannot replay the action.
        PENDING_PDFAPPOINTMENTLETTER = null;
        break;
      case REQUEST_DELETEAPPOINTMENTPDFWITHPERMISSION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if(PENDING_DELETEAPPOINTMENTPDFWITHPERMISSION != null) {
            PENDING_DELETEAPPOINTMENTPDFWITHPERMISSION.grant();
          }
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DELETEAPPOINTMENTPDFWITHPERMISSION)) {
            target.showNeverAskForCamera();
          } else {
            target.showDeniedForCamera();
          }
        }
        PENDING_DELETEAPPOINTMENTPDFWITHPERMISSION = null;
        break;
      // On a grant this re-runs getDownloadURL directly, since there are no arguments to restore.
      case REQUEST_GETDOWNLOADURL:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getDownloadURL();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETDOWNLOADURL)) {
            target.showNeverAskForCamera();
          } else {
            target.showDeniedForCamera();
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Carries the fragment and Context from the check call to the result: grant() runs the action,
   * proceed() asks the system after the rationale, and cancel() reports a denial.
   */
  private static final class Appointment_Letter_FragmentPDFAppointmentLetterPermissionRequest implements GrantableRequest {
    /**
     * The reference is weak so the static pending field does not keep the fragment alive; each
     * callback returns silently if the fragment has been collected.
     */
    private final WeakReference<Appointment_Letter_Fragment> weakTarget;

    /**
     * Held strongly, unlike the fragment, and passed unchanged to PDFAppointmentLetter on grant.
     */
    private final Context context;

    private Appointment_Letter_FragmentPDFAppointmentLetterPermissionRequest(@NonNull Appointment_Letter_Fragment target,  Context context) {
      this.weakTarget = new WeakReference<Appointment_Letter_Fragment>(target);
      this.context = context;
    }

    @Override
    public void proceed() {
      Appointment_Letter_Fragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_PDFAPPOINTMENTLETTER, REQUEST_PDFAPPOINTMENTLETTER);
    }

    @Override
    public void cancel() {
      Appointment_Letter_Fragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCamera();
    }

    @Override
    public void grant() {
      Appointment_Letter_Fragment target = weakTarget.get();
      if (target == null) return;
      target.PDFAppointmentLetter(context);
    }
  }

  /**
   * Same shape as the PDF request, but grant() replays deleteAppointmentPdfWithPermission with the
   * stored list.
   */
  private static final class Appointment_Letter_FragmentDeleteAppointmentPdfWithPermissionPermissionRequest implements GrantableRequest {
    private final WeakReference<Appointment_Letter_Fragment> weakTarget;

    private final ArrayList<PDFInfo> pdfLists;

    private Appointment_Letter_FragmentDeleteAppointmentPdfWithPermissionPermissionRequest(@NonNull Appointment_Letter_Fragment target,
        ArrayList<PDFInfo> pdfLists) {
      this.weakTarget = new WeakReference<Appointment_Letter_Fragment>(target);
      this.pdfLists = pdfLists;
    }

    @Override
    public void proceed() {
      Appointment_Letter_Fragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_DELETEAPPOINTMENTPDFWITHPERMISSION, REQUEST_DELETEAPPOINTMENTPDFWITHPERMISSION);
    }

    @Override
    public void cancel() {
      Appointment_Letter_Fragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCamera();
    }

    @Override
    public void grant() {
      Appointment_Letter_Fragment target = weakTarget.get();
      if (target == null) return;
      target.deleteAppointmentPdfWithPermission(pdfLists);
    }
  }

  /**
   * Implements only PermissionRequest, with no grant(), because this path never parks a request;
   * the object serves only the rationale step.
   */
  private static final class Appointment_Letter_FragmentGetDownloadURLPermissionRequest implements PermissionRequest {
    private final WeakReference<Appointment_Letter_Fragment> weakTarget;

    private Appointment_Letter_FragmentGetDownloadURLPermissionRequest(@NonNull Appointment_Letter_Fragment target) {
      this.weakTarget = new WeakReference<Appointment_Letter_Fragment>(target);
    }

    @Override
    public void proceed() {
      Appointment_Letter_Fragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_GETDOWNLOADURL, REQUEST_GETDOWNLOADURL);
    }

    @Override
    public void cancel() {
      Appointment_Letter_Fragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCamera();
    }
  }
}
