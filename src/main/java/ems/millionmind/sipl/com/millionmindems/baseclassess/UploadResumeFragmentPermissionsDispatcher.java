/*
 * Runs the resume fragment's camera and gallery actions only once their runtime permissions are
 * held. Each check method calls the action directly if the permissions are granted. Otherwise it
 * shows the fragment's rationale with a request object, or asks the system through the fragment's
 * requestPermissions. The fragment forwards the system's answer to onRequestPermissionsResult,
 * which runs the action on grant or chooses the never-ask or denied handler. No state is kept
 * between calls, because the actions take no arguments and a grant simply calls them again.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class UploadResumeFragmentPermissionsDispatcher {

  /**
   * Gallery and camera use different codes, so a single result callback can tell the two flows
   * apart.
   */
  private static final int REQUEST_BROWSEPICFROMGALLERY = 37;

  private static final String[] PERMISSION_BROWSEPICFROMGALLERY =
      new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_TAKEPICFROMCAMERA = 38;

  /**
   * Capture needs both storage and camera, and verifyPermissions below passes only when every
   * entry in grantResults is granted.
   */
  private static final String[] PERMISSION_TAKEPICFROMCAMERA =
      new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private UploadResumeFragmentPermissionsDispatcher() {
  }

  static void takePicFromCameraWithPermissionCheck(UploadResumeFragment target) {
    // The grant check uses the host activity, while rationale checks and requests go through the
    // fragment so the answer returns to the fragment's onRequestPermissionsResult.
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPICFROMCAMERA)) {
      target.takePicFromCamera();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPICFROMCAMERA)) {
        target.showRationaleForCamera(new UploadResumeFragmentTakePicFromCameraPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_TAKEPICFROMCAMERA, REQUEST_TAKEPICFROMCAMERA);
      }
    }
  }

  static void browsePicFromGalleryWithPermissionCheck(UploadResumeFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_BROWSEPICFROMGALLERY)) {
      target.browsePicFromGallery();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_BROWSEPICFROMGALLERY)) {
        target.showRationaleForStorage(new UploadResumeFragmentBrowsePicFromGalleryPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_BROWSEPICFROMGALLERY, REQUEST_BROWSEPICFROMGALLERY);
      }
    }
  }

  static void onRequestPermissionsResult(UploadResumeFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_BROWSEPICFROMGALLERY:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.browsePicFromGallery();
        } else {
          // After a denial, a false rationale answer means the system will no longer ask, so the
          // settings-based never-ask dialog is shown instead of the denial toast.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_BROWSEPICFROMGALLERY)) {
            target.showNeverAskForStorage();
          } else {
            target.showDeniedForStorage();
          }
        }
        break;
      case REQUEST_TAKEPICFROMCAMERA:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.takePicFromCamera();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPICFROMCAMERA)) {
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
   * Holds the fragment weakly, so after it has been collected proceed and cancel do nothing.
   */
  private static final class UploadResumeFragmentBrowsePicFromGalleryPermissionRequest implements PermissionRequest {

    private final WeakReference<UploadResumeFragment> weakTarget;

    private UploadResumeFragmentBrowsePicFromGalleryPermissionRequest(UploadResumeFragment target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      UploadResumeFragment target = weakTarget.get();
      if (target == null) return;
      // Asks again with the same code, so the answer lands in onRequestPermissionsResult above.
      target.requestPermissions(PERMISSION_BROWSEPICFROMGALLERY, REQUEST_BROWSEPICFROMGALLERY);
    }

    @Override
    public void cancel() {
      UploadResumeFragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForStorage();
    }
  }

  private static final class UploadResumeFragmentTakePicFromCameraPermissionRequest implements PermissionRequest {

    private final WeakReference<UploadResumeFragment> weakTarget;

    private UploadResumeFragmentTakePicFromCameraPermissionRequest(UploadResumeFragment target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      UploadResumeFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_TAKEPICFROMCAMERA, REQUEST_TAKEPICFROMCAMERA);
    }

    @Override
    public void cancel() {
      UploadResumeFragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCamera();
    }
  }
}
