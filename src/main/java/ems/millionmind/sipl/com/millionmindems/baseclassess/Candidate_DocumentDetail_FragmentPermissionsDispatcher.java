/*
 * Runs Candidate_DocumentDetail_Fragment's browsePic and captureImage only after their runtime
 * permissions are granted. Each *WithPermissionCheck method calls the action at once if it is
 * already permitted; otherwise it asks the fragment to request the permissions under a dedicated
 * request code. onRequestPermissionsResult maps that code back to the action and runs it only when
 * every permission was granted.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import permissions.dispatcher.PermissionUtils;

final class Candidate_DocumentDetail_FragmentPermissionsDispatcher {
    /**
     * The request codes 10 and 11 are what let onRequestPermissionsResult tell the two flows
     * apart.
     */
    private static final int REQUEST_BROWSEPIC = 10;

    private static final int REQUEST_CAPTUREIMAGE = 11;

    private static final String[] PERMISSION_BROWSEPIC = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * The camera flow needs both permissions together; having only one of them still leads to a
     * request.
     */
    private static final String[] PERMISSION_CAPTUREIMAGE = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private Candidate_DocumentDetail_FragmentPermissionsDispatcher() {
    }

    static void browsePicWithPermissionCheck(Candidate_DocumentDetail_Fragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_BROWSEPIC)) {
            target.browsePic();
        } else {
            // The request is made on the fragment, so the outcome arrives in the fragment's own
            // onRequestPermissionsResult, which has to pass it to the static handler below.
            target.requestPermissions(PERMISSION_BROWSEPIC, REQUEST_BROWSEPIC);
        }
    }

    static void captureImageWithPermissionCheck(Candidate_DocumentDetail_Fragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_CAPTUREIMAGE)) {
            target.captureImage();
        } else {
            target.requestPermissions(PERMISSION_CAPTUREIMAGE, REQUEST_CAPTUREIMAGE);
        }
    }

    static void onRequestPermissionsResult(Candidate_DocumentDetail_Fragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_BROWSEPIC:
            // verifyPermissions is true only if every entry in grantResults was granted; on any
            // denial the action is silently skipped.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.browsePic();
            }
            break;
            case REQUEST_CAPTUREIMAGE:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.captureImage();
            }
            break;
            // Request codes that belong to other flows are ignored.
            default:
            break;
        }
    }
}
