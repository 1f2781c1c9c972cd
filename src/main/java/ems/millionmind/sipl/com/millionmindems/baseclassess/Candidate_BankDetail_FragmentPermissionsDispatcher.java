/*
 * Gates Candidate_BankDetail_Fragment's captureImage behind both the camera permission and the
 * external-storage write permission. captureImageWithPermissionCheck runs it at once when both are
 * held. Otherwise it shows the fragment's rationale with a request object or asks the system under
 * code 9. The fragment passes its result to onRequestPermissionsResult, which calls captureImage
 * again on a grant or picks the never-ask or denied message. No state is kept between the ask and
 * the result, since captureImage needs no arguments.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class Candidate_BankDetail_FragmentPermissionsDispatcher {
  private static final int REQUEST_CAPTUREIMAGE = 9;

  /**
   * Both permissions are checked and requested together, and the check passes only if every one is
   * held, so granting the camera alone still leads to a request.
   */
  private static final String[] PERMISSION_CAPTUREIMAGE = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private Candidate_BankDetail_FragmentPermissionsDispatcher() {
  }

  static void captureImageWithPermissionCheck(@NonNull Candidate_BankDetail_Fragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_CAPTUREIMAGE)) {
      target.captureImage();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CAPTUREIMAGE)) {
        target.showRationaleForCamera(new Candidate_BankDetail_FragmentCaptureImagePermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_CAPTUREIMAGE, REQUEST_CAPTUREIMAGE);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull Candidate_BankDetail_Fragment target,
      int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CAPTUREIMAGE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.captureImage();
        } else {
          // With two permissions, any denial counts as a denial here; the rationale flag then
          // separates a blocked prompt from a plain refusal.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CAPTUREIMAGE)) {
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
   * Lets the rationale UI resume or abandon the request; the weak reference avoids holding a
   * destroyed fragment.
   */
  private static final class Candidate_BankDetail_FragmentCaptureImagePermissionRequest implements PermissionRequest {
    private final WeakReference<Candidate_BankDetail_Fragment> weakTarget;

    private Candidate_BankDetail_FragmentCaptureImagePermissionRequest(@NonNull Candidate_BankDetail_Fragment target) {
      this.weakTarget = new WeakReference<Candidate_BankDetail_Fragment>(target);
    }

    @Override
    public void proceed() {
      Candidate_BankDetail_Fragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_CAPTUREIMAGE, REQUEST_CAPTUREIMAGE);
    }

    @Override
    public void cancel() {
      Candidate_BankDetail_Fragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCamera();
    }
  }
}
