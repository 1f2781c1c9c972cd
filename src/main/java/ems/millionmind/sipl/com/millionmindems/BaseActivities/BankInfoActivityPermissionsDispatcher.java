/*
 * Gates BankInfoActivity.captureImage behind the camera and external-storage write permissions.
 * captureImageWithPermissionCheck runs the capture at once when both permissions are held.
 * Otherwise it either hands the activity a rationale request or asks the system directly. The
 * activity must pass its permission results to onRequestPermissionsResult, which matches request
 * code 6 and then either captures or reports the denial.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class BankInfoActivityPermissionsDispatcher {
    /**
     * Used by the direct request, by the rationale request's proceed and by the result switch, so
     * results are routed to the capture branch only through this one code.
     */
    private static final int REQUEST_CAPTUREIMAGE = 6;

    private static final String[] PERMISSION_CAPTUREIMAGE = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};


    private BankInfoActivityPermissionsDispatcher() {
    }

    /**
     * Both permissions must be held for the capture to run immediately; if either is missing, it
     * goes to the rationale or request path.
     */
    static void captureImageWithPermissionCheck(BankInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CAPTUREIMAGE)) {
            target.captureImage();
        } else {
            // The platform reports true here when the user refused before without choosing
            // never-ask. The activity then shows its explanation and calls proceed or cancel on
            // the request it receives.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CAPTUREIMAGE)) {
                target.showRationaleForCamera(new BankInfoActivityCaptureImagePermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_CAPTUREIMAGE, REQUEST_CAPTUREIMAGE);
            }
        }
    }

    static void onRequestPermissionsResult(BankInfoActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAPTUREIMAGE:
                // verifyPermissions requires every entry in grantResults to be granted, so a
                // partial grant counts as a denial.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.captureImage();
                } else {
                    // After a refusal, a false rationale flag is taken as never-ask, so that case
                    // gets its own callback instead of the plain denial one.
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
     * Holds the activity only weakly, so a rationale prompt that outlives the activity does not
     * keep it alive. Both methods do nothing once it is gone.
     */
    private static final class BankInfoActivityCaptureImagePermissionRequest implements PermissionRequest {
        private final WeakReference<BankInfoActivity> weakTarget;

        private BankInfoActivityCaptureImagePermissionRequest(BankInfoActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            BankInfoActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, PERMISSION_CAPTUREIMAGE, REQUEST_CAPTUREIMAGE);
            }

        }

        @Override
        public void cancel() {
            BankInfoActivity target = this.weakTarget.get();
            if (target != null) {
                target.showDeniedForCamera();
            }

        }
    }
}
