/*
 * Puts three OfferLetterActivity actions (PDFReaderOfferLetter, deleteOfferPdfWithPermission and
 * getDownloadURL) behind the WRITE_EXTERNAL_STORAGE permission, using the PermissionsDispatcher
 * library helpers. Each ...WithPermissionCheck method runs its action at once if the permission is
 * already held. Otherwise it asks the activity to show a rationale, or it requests the permission
 * under a request code of its own. The activity must pass its permission results to
 * onRequestPermissionsResult, which matches the code to an action and then either runs that action
 * or reports a denial. The first two actions keep their arguments in static pending requests
 * between the request and the result; the third takes no arguments and is called directly.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import ems.millionmind.sipl.com.millionmindems.Properties.PDFInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class OfferLetterActivityPermissionsDispatcher {
    /**
     * Each action has its own permission array and request code (25, 26, 27), so the shared result
     * handler can tell which action an answer belongs to.
     */
    private static final String[] PERMISSION_PDFREADEROFFERLETTER = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int REQUEST_PDFREADEROFFERLETTER = 25;
    /**
     * Holds the context captured at request time so that grant() can run PDFReaderOfferLetter with
     * it. Because it is static, only one such request can wait at a time, and a second check made
     * before the result arrives replaces the first.
     */
    private static GrantableRequest PENDING_PDFREADEROFFERLETTER;

    private static final String[] PERMISSION_DELETEOFFERPDFWITHPERMISSION =new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int REQUEST_DELETEOFFERPDFWITHPERMISSION = 26;
    /**
     * Plays the same role for deletion, holding the list that will be passed to
     * deleteOfferPdfWithPermission once the permission is granted.
     */
    private static GrantableRequest PENDING_DELETEOFFERPDFWITHPERMISSION;

    private static final String[] PERMISSION_GETDOWNLOADURL = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * There is no pending field for this action, because getDownloadURL takes no arguments and the
     * result handler calls it directly.
     */
    private static final int REQUEST_GETDOWNLOADURL = 27;


    private OfferLetterActivityPermissionsDispatcher() {
    }

    static void PDFReaderOfferLetterWithPermissionCheck(OfferLetterActivity target, Context context) {
        if(PermissionUtils.hasSelfPermissions(target, PERMISSION_PDFREADEROFFERLETTER)) {
            target.PDFReaderOfferLetter(context);
        } else {
            // The request is stored before the branch, so the rationale path (through proceed) and
            // the direct request both end at the same object that the result handler grants.
            PENDING_PDFREADEROFFERLETTER = new OfferLetterActivityPDFReaderOfferLetterPermissionRequest(target, context);
            if(PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PDFREADEROFFERLETTER)) {
                // The activity receives the request and decides whether to call proceed(), which
                // asks again, or cancel(), which shows the denied message.
                target.showRationaleForCamera(PENDING_PDFREADEROFFERLETTER);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_PDFREADEROFFERLETTER, REQUEST_PDFREADEROFFERLETTER);
            }
        }
    }
    static void deleteOfferPdfWithPermissionWithPermissionCheck(OfferLetterActivity target, ArrayList<PDFInfo> pdfLists) {
        if(PermissionUtils.hasSelfPermissions(target, PERMISSION_DELETEOFFERPDFWITHPERMISSION)) {
            target.deleteOfferPdfWithPermission(pdfLists);
        } else {
            PENDING_DELETEOFFERPDFWITHPERMISSION = new OfferLetterActivityDeleteOfferPdfWithPermissionPermissionRequest(target, pdfLists);
            if(PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DELETEOFFERPDFWITHPERMISSION)) {
                target.showRationaleForCamera(PENDING_DELETEOFFERPDFWITHPERMISSION);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DELETEOFFERPDFWITHPERMISSION, REQUEST_DELETEOFFERPDFWITHPERMISSION);
            }
        }
    }
    static void getDownloadURLWithPermissionCheck(OfferLetterActivity target) {
        if(PermissionUtils.hasSelfPermissions(target, PERMISSION_GETDOWNLOADURL)) {
            target.getDownloadURL();
        } else if(PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETDOWNLOADURL)) {
            // This request object is built only for the rationale and is not kept; if the
            // permission is later granted, the REQUEST_GETDOWNLOADURL case handles it.
            target.showRationaleForCamera(new OfferLetterActivityGetDownloadURLPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETDOWNLOADURL, REQUEST_GETDOWNLOADURL);
        }
    }

    /**
     * Must be called from the activity's onRequestPermissionsResult. Codes other than 25, 26 and
     * 27 do nothing. A denial after which the system no longer offers a rationale goes to
     * showNeverAskForCamera, and any other denial goes to showDeniedForCamera.
     */
    static void onRequestPermissionsResult(OfferLetterActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case REQUEST_PDFREADEROFFERLETTER:
                if(PermissionUtils.verifyPermissions(grantResults)) {
                    // The null check covers a result that arrives when this class has no stored
                    // request, so nothing is run in that case.
                    if(PENDING_PDFREADEROFFERLETTER != null) {
                        PENDING_PDFREADEROFFERLETTER.grant();
                    }
                } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PDFREADEROFFERLETTER)) {
                    target.showNeverAskForCamera();
                }else {
                    target.showDeniedForCamera();
                }
                // Cleared on every outcome, so the next check starts fresh and the static field
                // stops holding the activity and context.
                PENDING_PDFREADEROFFERLETTER = null;
                break;
            case REQUEST_DELETEOFFERPDFWITHPERMISSION:
                if(PermissionUtils.verifyPermissions(grantResults)) {
                    if(PENDING_DELETEOFFERPDFWITHPERMISSION != null) {
                        PENDING_DELETEOFFERPDFWITHPERMISSION.grant();
                    }
                } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DELETEOFFERPDFWITHPERMISSION)) {
                    target.showNeverAskForCamera();
                }else {
                    target.showDeniedForCamera();
                }
                // Cleared on every outcome for the same reason, which also releases the stored
                // list.
                PENDING_DELETEOFFERPDFWITHPERMISSION = null;
                break;
            case REQUEST_GETDOWNLOADURL:
                if(PermissionUtils.verifyPermissions(grantResults)) {
                    // Since nothing is stored for this action, a grant runs it straight on the
                    // target passed in.
                    target.getDownloadURL();
                } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETDOWNLOADURL)) {
                    target.showNeverAskForCamera();
                } else {
                    target.showDeniedForCamera();
                }
                break;
        }
    }

    /**
     * Carries one PDFReaderOfferLetter call across the permission round trip. The activity is held
     * through a weak reference, so if it has been collected, proceed, cancel and grant all return
     * without doing anything; the context is held strongly.
     */
    private static final class OfferLetterActivityPDFReaderOfferLetterPermissionRequest implements GrantableRequest {
        private final WeakReference<OfferLetterActivity> weakTarget;
        private final Context context;

        private OfferLetterActivityPDFReaderOfferLetterPermissionRequest(OfferLetterActivity target, Context context) {
            this.weakTarget = new WeakReference<>(target);
            this.context = context;
        }

        @Override
        public void proceed() {
            OfferLetterActivity target = this.weakTarget.get();
            if(target == null) {
                return;
            }
            // Asks again with code 25, so the answer reaches the first case of
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION_PDFREADEROFFERLETTER, REQUEST_PDFREADEROFFERLETTER);
        }

        @Override
        public void cancel() {
            OfferLetterActivity target = this.weakTarget.get();
            if(target == null) {
                return;
            }
            target.showDeniedForCamera();
        }

        @Override
        public void grant() {
            OfferLetterActivity target = this.weakTarget.get();
            if(target == null) {
                return;
            }
            target.PDFReaderOfferLetter(context);
        }
    }
    /**
     * Does the same job for deleteOfferPdfWithPermission, keeping the list until grant() passes it
     * on.
     */
    private static final class OfferLetterActivityDeleteOfferPdfWithPermissionPermissionRequest implements GrantableRequest {
        private final WeakReference<OfferLetterActivity> weakTarget;
        private final ArrayList<PDFInfo> pdfLists;

        private OfferLetterActivityDeleteOfferPdfWithPermissionPermissionRequest(OfferLetterActivity target, ArrayList<PDFInfo> pdfLists) {
            this.weakTarget = new WeakReference<>(target);
            this.pdfLists = pdfLists;
        }

        @Override
        public void proceed() {
            OfferLetterActivity target = this.weakTarget.get();
            if(target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_DELETEOFFERPDFWITHPERMISSION, REQUEST_DELETEOFFERPDFWITHPERMISSION);
        }

        @Override
        public void cancel() {
            OfferLetterActivity target = this.weakTarget.get();
            if(target == null) {
                return;
            }
            target.showDeniedForCamera();
        }

        @Override
        public void grant() {
            OfferLetterActivity target = this.weakTarget.get();
            if(target == null) {
                return;
            }
            target.deleteOfferPdfWithPermission(pdfLists);
        }
    }
    /**
     * Implements only PermissionRequest, with no grant(), because the result handler calls
     * getDownloadURL itself.
     */
    private static final class OfferLetterActivityGetDownloadURLPermissionRequest implements PermissionRequest {
        private final WeakReference<OfferLetterActivity> weakTarget;

        private OfferLetterActivityGetDownloadURLPermissionRequest(OfferLetterActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            OfferLetterActivity target = this.weakTarget.get();
            if(target == null) {
                return;
            }
            // The literal 27 equals REQUEST_GETDOWNLOADURL, so the answer reaches the third case
            // of the result handler.
            ActivityCompat.requestPermissions(target, PERMISSION_GETDOWNLOADURL, 27);
        }

        @Override
        public void cancel() {
            OfferLetterActivity target = this.weakTarget.get();
            if(target == null) {
                return;
            }
            target.showDeniedForCamera();
        }
    }
}
