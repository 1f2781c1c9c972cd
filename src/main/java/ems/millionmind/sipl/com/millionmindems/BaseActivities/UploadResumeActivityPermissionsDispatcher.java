/*
 * Guards the two annotated actions of UploadResumeActivity behind runtime permissions. Each check
 * runs the action at once when every listed permission is held. If not, it shows the activity's
 * rationale with a PermissionRequest callback when the system advises one, or else asks the system
 * directly with a per-action request code. The activity forwards the system's answer to
 * onRequestPermissionsResult, which uses the code to run the action, show the never-ask handler or
 * show the denied handler.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class UploadResumeActivityPermissionsDispatcher {
    /**
     * These codes must stay distinct and equal to the literals 35 and 36 used in the proceed
     * methods below, so that results route back to the right case.
     */
    private static final int REQUEST_BROWSEPICFROMGALLERY = 35;
    private static final int REQUEST_TAKEPICFROMCAMERA = 36;

    private static final String[] PERMISSION_BROWSEPICFROMGALLERY = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * The camera path needs both permissions, and verifyPermissions counts the request as granted
     * only if every result is a grant.
     */
    private static final String[] PERMISSION_TAKEPICFROMCAMERA = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private UploadResumeActivityPermissionsDispatcher() {
    }

    static void takePicFromCameraWithPermissionCheck(UploadResumeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPICFROMCAMERA)) {
            target.takePicFromCamera();
        } else {
            // The system advises a rationale after an earlier refusal, as long as the user has not
            // chosen never to be asked again.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPICFROMCAMERA)) {
                target.showRationaleForCamera(new UploadResumeActivityTakePicFromCameraPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_TAKEPICFROMCAMERA, REQUEST_TAKEPICFROMCAMERA);
            }
        }
    }

    static void browsePicFromGalleryWithPermissionCheck(UploadResumeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_BROWSEPICFROMGALLERY)) {
            target.browsePicFromGallery();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_BROWSEPICFROMGALLERY)) {
                target.showRationaleForStorage(new UploadResumeActivityBrowsePicFromGalleryPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_BROWSEPICFROMGALLERY, REQUEST_BROWSEPICFROMGALLERY);
            }
        }
    }

    static void onRequestPermissionsResult(UploadResumeActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_TAKEPICFROMCAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePicFromCamera();
                } else {
                    // After a refusal, no advised rationale means the system will no longer
                    // prompt, so the never-ask handler is shown instead of the plain denial toast.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPICFROMCAMERA)) {
                        target.showNeverAskForCamera();
                    } else {
                        target.showDeniedForCamera();
                    }
                }
                break;
            case REQUEST_BROWSEPICFROMGALLERY:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.browsePicFromGallery();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_BROWSEPICFROMGALLERY)) {
                        target.showNeverAskForStorage();
                    } else {
                        target.showDeniedForStorage();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity weakly, so a rationale dialog that keeps this object does not keep a
     * destroyed activity alive; proceed and cancel do nothing once it is gone.
     */
    private static final class UploadResumeActivityTakePicFromCameraPermissionRequest implements PermissionRequest {
        private final WeakReference<UploadResumeActivity> weakTarget;

        private UploadResumeActivityTakePicFromCameraPermissionRequest(UploadResumeActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            UploadResumeActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            // 36 equals REQUEST_TAKEPICFROMCAMERA, so the answer lands in the camera case of
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION_TAKEPICFROMCAMERA, 36);
        }

        @Override
        public void cancel() {
            UploadResumeActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.showDeniedForCamera();
        }
    }

    private static final class UploadResumeActivityBrowsePicFromGalleryPermissionRequest implements PermissionRequest {
        private final WeakReference<UploadResumeActivity> weakTarget;

        private UploadResumeActivityBrowsePicFromGalleryPermissionRequest(UploadResumeActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            UploadResumeActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            // 35 equals REQUEST_BROWSEPICFROMGALLERY, so the answer lands in the gallery case.
            ActivityCompat.requestPermissions(target, PERMISSION_BROWSEPICFROMGALLERY, 35);
        }

        @Override
        public void cancel() {
            UploadResumeActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.showDeniedForStorage();
        }
    }
}
