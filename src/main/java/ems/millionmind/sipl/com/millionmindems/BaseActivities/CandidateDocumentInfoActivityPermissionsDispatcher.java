/*
 * Gates CandidateDocumentInfoActivity's browsePic on the external-storage write permission, and
 * its captureImage on camera plus that permission, requesting whatever is missing. The activity
 * must forward its permission results to onRequestPermissionsResult. That method matches codes 7
 * and 8 and runs the action only when every requested permission was granted.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CandidateDocumentInfoActivityPermissionsDispatcher {
    /**
     * Distinct codes let the single result handler tell the browse request from the capture
     * request.
     */
    private static final int REQUEST_BROWSEPIC = 7;

    private static final int REQUEST_CAPTUREIMAGE = 8;

    private static final String[] PERMISSION_BROWSEPIC = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_CAPTUREIMAGE = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};


    private CandidateDocumentInfoActivityPermissionsDispatcher() {
    }

    /**
     * There is no rationale step in this class. A missing permission always goes straight to the
     * system request.
     */
    static void browsePicWithPermissionCheck(CandidateDocumentInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_BROWSEPIC)) {
            target.browsePic();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_BROWSEPIC, REQUEST_BROWSEPIC);
        }
    }

    static void captureImageWithPermissionCheck(CandidateDocumentInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CAPTUREIMAGE)) {
            target.captureImage();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CAPTUREIMAGE, REQUEST_CAPTUREIMAGE);
        }
    }

    static void onRequestPermissionsResult(CandidateDocumentInfoActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_BROWSEPIC:
                // On denial nothing is called, and neither branch separates never-ask from a plain
                // refusal.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.browsePic();
                }
                break;
            case REQUEST_CAPTUREIMAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.captureImage();
                }
                break;
            default:
                break;
        }
    }
}
