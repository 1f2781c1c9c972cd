/*
 * Gates three actions of Download_OfferLetter_Fragment behind the write-external-storage
 * permission. Each check method runs its action at once if the permission is already held.
 * Otherwise it either hands a request object to the fragment's rationale callback or asks the
 * system directly, using a request code unique to that action. The fragment must pass its
 * permission result to onRequestPermissionsResult, which matches the code and then either runs the
 * action or shows a denial callback. The two actions that take arguments keep them in a static
 * pending request until the result arrives, and request objects hold the fragment only weakly.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.content.Context;

import ems.millionmind.sipl.com.millionmindems.Properties.PDFInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class Download_OfferLetter_FragmentPermissionsDispatcher {
  /**
   * Codes 20, 21 and 22 must stay distinct from each other and from any other request code the
   * fragment routes here, because the result switch chooses the action by code alone.
   */
  private static final int REQUEST_PDFREADEROFFERLETTER = 20;

  private static final String[] PERMISSION_PDFREADEROFFERLETTER = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Holds the fragment and Context from the last PDF-reader check that lacked permission, so
   * grant() can repeat the call with those arguments. Because the field is static, a later check
   * replaces it, and only one such request can be pending at a time.
   */
  private static GrantableRequest PENDING_PDFREADEROFFERLETTER;

  private static final int REQUEST_DELETEOFFERPDFWITHPERMISSION = 21;

  private static final String[] PERMISSION_DELETEOFFERPDFWITHPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static GrantableRequest PENDING_DELETEOFFERPDFWITHPERMISSION;

  private static final int REQUEST_GETDOWNLOADURL = 22;

  private static final String[] PERMISSION_GETDOWNLOADURL = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private Download_OfferLetter_FragmentPermissionsDispatcher() {
  }

  /**
   * This action has no pending slot because getDownloadURL takes no arguments; the result handler
   * calls it directly, and a rationale request object is built only when one is needed.
   */
  static void getDownloadURLWithPermissionCheck(Download_OfferLetter_Fragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETDOWNLOADURL)) {
      target.getDownloadURL();
    } else {
      // A true result means the user denied an earlier request without choosing not to be asked
      // again; the fragment's rationale UI then decides through proceed() or cancel() whether to
      // ask the system.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETDOWNLOADURL)) {
        target.showRationaleForCamera(new Download_OfferLetter_FragmentGetDownloadURLPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_GETDOWNLOADURL, REQUEST_GETDOWNLOADURL);
      }
    }
  }

  static void PDFReaderOfferLetterWithPermissionCheck(Download_OfferLetter_Fragment target, Context context) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_PDFREADEROFFERLETTER)) {
      target.PDFReaderOfferLetter(context);
    } else {
      // Stored before branching so that both the rationale path and the direct request find the
      // same arguments when the result comes back.
      PENDING_PDFREADEROFFERLETTER = new Download_OfferLetter_FragmentPDFReaderOfferLetterPermissionRequest(target, context);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PDFREADEROFFERLETTER)) {
        target.showRationaleForCamera(PENDING_PDFREADEROFFERLETTER);
      } else {
        target.requestPermissions(PERMISSION_PDFREADEROFFERLETTER, REQUEST_PDFREADEROFFERLETTER);
      }
    }
  }

  static void deleteOfferPdfWithPermissionWithPermissionCheck(Download_OfferLetter_Fragment target,
      ArrayList<PDFInfo> pdfLists) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DELETEOFFERPDFWITHPERMISSION)) {
      target.deleteOfferPdfWithPermission(pdfLists);
    } else {
      PENDING_DELETEOFFERPDFWITHPERMISSION = new Download_OfferLetter_FragmentDeleteOfferPdfWithPermissionPermissionRequest(target, pdfLists);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DELETEOFFERPDFWITHPERMISSION)) {
        target.showRationaleForCamera(PENDING_DELETEOFFERPDFWITHPERMISSION);
      } else {
        target.requestPermissions(PERMISSION_DELETEOFFERPDFWITHPERMISSION, REQUEST_DELETEOFFERPDFWITHPERMISSION);
      }
    }
  }

  /**
   * Codes this class did not issue fall through to default and are ignored.
   */
  static void onRequestPermissionsResult(Download_OfferLetter_Fragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PDFREADEROFFERLETTER:
      // verifyPermissions succeeds only if every entry in grantResults is granted.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        // The slot is null if no check stored a request before this result arrived, and in that
        // case nothing runs.
        if (PENDING_PDFREADEROFFERLETTER != null) {
          PENDING_PDFREADEROFFERLETTER.grant();
        }
      } else  {
        // After a denial, a false rationale flag means the user chose not to be asked again, so
        // the never-ask callback is used; a true flag means a plain denial.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PDFREADEROFFERLETTER)) {
          target.showNeverAskForCamera();
        } else {
          target.showDeniedForCamera();
        }
      }
      // Cleared on grant and denial alike, so a later result cannot replay a stale fragment and
      // Context.
      PENDING_PDFREADEROFFERLETTER = null;
        break;
      case REQUEST_DELETEOFFERPDFWITHPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_DELETEOFFERPDFWITHPERMISSION != null) {
          PENDING_DELETEOFFERPDFWITHPERMISSION.grant();
        }
      } else  {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DELETEOFFERPDFWITHPERMISSION)) {
          target.showNeverAskForCamera();
        } else {
          target.showDeniedForCamera();
        }
      }
      PENDING_DELETEOFFERPDFWITHPERMISSION = null;
        break;
      case REQUEST_GETDOWNLOADURL:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        // Acts on the fragment passed to this call rather than on a stored reference.
        target.getDownloadURL();
      } else  {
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
   * Keeps the Context strongly but the fragment weakly. proceed() asks the system again, cancel()
   * reports a denial, and grant() repeats PDFReaderOfferLetter with the saved Context.
   */
  private static final class Download_OfferLetter_FragmentPDFReaderOfferLetterPermissionRequest implements GrantableRequest {
    private final WeakReference<Download_OfferLetter_Fragment> weakTarget;

    private final Context context;

    private Download_OfferLetter_FragmentPDFReaderOfferLetterPermissionRequest(Download_OfferLetter_Fragment target,
        Context context) {
      this.weakTarget = new WeakReference<Download_OfferLetter_Fragment>(target);
      this.context = context;
    }

    @Override
    public void proceed() {
      Download_OfferLetter_Fragment target = weakTarget.get();
      // Once the fragment has been collected there is no UI to act on, so each callback returns
      // without doing anything.
      if (target == null) return;
      target.requestPermissions(PERMISSION_PDFREADEROFFERLETTER, REQUEST_PDFREADEROFFERLETTER);
    }

    @Override
    public void cancel() {
      Download_OfferLetter_Fragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCamera();
    }

    @Override
    public void grant() {
      Download_OfferLetter_Fragment target = weakTarget.get();
      if (target == null) return;
      target.PDFReaderOfferLetter(this.context);
    }
  }

  private static final class Download_OfferLetter_FragmentDeleteOfferPdfWithPermissionPermissionRequest implements GrantableRequest {
    private final WeakReference<Download_OfferLetter_Fragment> weakTarget;

    /**
     * The list reference is kept as passed, and grant() hands that same reference to
     * deleteOfferPdfWithPermission.
     */
    private final ArrayList<PDFInfo> pdfLists;

    private Download_OfferLetter_FragmentDeleteOfferPdfWithPermissionPermissionRequest(Download_OfferLetter_Fragment target,
        ArrayList<PDFInfo> pdfLists) {
      this.weakTarget = new WeakReference<Download_OfferLetter_Fragment>(target);
      this.pdfLists = pdfLists;
    }

    @Override
    public void proceed() {
      Download_OfferLetter_Fragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_DELETEOFFERPDFWITHPERMISSION, REQUEST_DELETEOFFERPDFWITHPERMISSION);
    }

    @Override
    public void cancel() {
      Download_OfferLetter_Fragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCamera();
    }

    @Override
    public void grant() {
      Download_OfferLetter_Fragment target = weakTarget.get();
      if (target == null) return;
      target.deleteOfferPdfWithPermission(this.pdfLists);
    }
  }

  /**
   * Implements PermissionRequest rather than GrantableRequest because the result handler runs
   * getDownloadURL itself, so no grant() is needed.
   */
  private static final class Download_OfferLetter_FragmentGetDownloadURLPermissionRequest implements PermissionRequest {
    private final WeakReference<Download_OfferLetter_Fragment> weakTarget;

    private Download_OfferLetter_FragmentGetDownloadURLPermissionRequest(Download_OfferLetter_Fragment target) {
      this.weakTarget = new WeakReference<Download_OfferLetter_Fragment>(target);
    }

    @Override
    public void proceed() {
      Download_OfferLetter_Fragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_GETDOWNLOADURL, REQUEST_GETDOWNLOADURL);
    }

    @Override
    public void cancel() {
      Download_OfferLetter_Fragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCamera();
    }
  }
}
