/*
 * Runs the permission checks for the document activity's gallery and camera actions. Each check
 * calls the action directly when the permissions are already held, or otherwise asks the system
 * under a request code. The activity forwards the system's answer to onRequestPermissionsResult,
 * which matches the code and either runs the action or reports the denial. Only the camera path
 * offers a rationale or the never-ask-again dialog.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class Candidate_Document_Info_ActivityPermissionsDispatcher {

    /**
     * Codes passed to requestPermissions and matched in onRequestPermissionsResult; the two must
     * differ.
     */
    private static final int REQUEST_BROWSEPIC = 12;

    private static final int REQUEST_CAPTUREIMAGE = 13;

    private static final String[] PERMISSION_BROWSEPIC = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final String[] PERMISSION_CAPTUREIMAGE = new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Candidate_Document_Info_ActivityPermissionsDispatcher() {
    }

    /**
     * The gallery path has no rationale step, and if permission is refused after the request,
     * nothing further is shown.
     */
    static void browsePicWithPermissionCheck(Candidate_Document_Info_Activity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_BROWSEPIC)) {
            target.browsePic();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_BROWSEPIC, REQUEST_BROWSEPIC);
        }
    }

    static void captureImageWithPermissionCheck(Candidate_Document_Info_Activity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CAPTUREIMAGE)) {
            target.captureImage();
        } else {
            // A rationale hands control to the activity's dialog, which holds a request object
            // that either resumes or cancels the prompt.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CAPTUREIMAGE)) {
                target.showRationaleForCamera(new Candidate_Document_Info_ActivityCaptureImagePermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_CAPTUREIMAGE, REQUEST_CAPTUREIMAGE);
            }
        }
    }

    static void onRequestPermissionsResult(Candidate_Document_Info_Activity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_BROWSEPIC:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.browsePic();
                }
                break;
            case REQUEST_CAPTUREIMAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.captureImage();
                } else {
                    // After a refusal, no rationale being due means the system will not ask again,
                    // so the settings dialog is offered instead of the toast.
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

    private static final class Candidate_Document_Info_ActivityCaptureImagePermissionRequest implements PermissionRequest {
        /**
         * Held weakly, so a pending rationale dialog does not keep a finished activity alive; both
         * methods do nothing once the activity is gone.
         */
        private final WeakReference<Candidate_Document_Info_Activity> weakTarget;

        private Candidate_Document_Info_ActivityCaptureImagePermissionRequest(Candidate_Document_Info_Activity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            Candidate_Document_Info_Activity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_CAPTUREIMAGE, REQUEST_CAPTUREIMAGE);
        }

        @Override
        public void cancel() {
            Candidate_Document_Info_Activity target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForCamera();
        }
    }
}
