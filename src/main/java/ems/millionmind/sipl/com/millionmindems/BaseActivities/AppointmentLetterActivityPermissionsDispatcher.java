/*
 * Gates three actions of AppointmentLetterActivity behind the WRITE_EXTERNAL_STORAGE permission:
 * making the PDF, deleting PDFs and getting the download URL. Each ...WithPermissionCheck method
 * runs its action at once when the permission is already held. Otherwise it either hands the
 * activity's rationale a request object or asks the system directly, tagging the ask with a code
 * from 0 to 2. The activity must forward its permission result to onRequestPermissionsResult here,
 * which matches the code and either runs the action or shows a denied or never-ask message.
 * Arguments for the PDF and delete actions wait in static pending requests between the ask and the
 * result.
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

final class AppointmentLetterActivityPermissionsDispatcher {
    /**
     * Request codes 0, 1 and 2 must agree with the literal codes passed to requestPermissions and
     * with the switch cases in onRequestPermissionsResult.
     */
    private static final int REQUEST_PDFAPPOINTMENTLETTER = 0;

    /**
     * Holds the context captured when the PDF action had to wait for permission, and is read and
     * cleared by case 0 of the result handler. Being static, it keeps only one pending PDF
     * request, and a second call before the result replaces the first.
     */
    private static GrantableRequest PENDING_PDFAPPOINTMENTLETTER;

    private static final String[] PERMISSION_PDFAPPOINTMENTLETTER = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_DELETEAPPOINTMENTPDFWITHPERMISSION = 1;

    /**
     * Same role as the PDF slot, but holds the PDF list for the delete action, and is cleared by
     * case 1.
     */
    private static GrantableRequest PENDING_DELETEAPPOINTMENTPDFWITHPERMISSION;

    private static final String[] PERMISSION_DELETEAPPOINTMENTPDFWITHPERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_GETDOWNLOADURL = 2;

    private static final String[] PERMISSION_GETDOWNLOADURL = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Not instantiable; all entry points are static and take the activity as an argument.
     */
    private AppointmentLetterActivityPermissionsDispatcher() {
    }

    /**
     * The download action has no arguments, so no pending request is stored, and on a grant the
     * result handler calls getDownloadURL on the target itself.
     */
    static void getDownloadURLWithPermissionCheck(AppointmentLetterActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETDOWNLOADURL)) {
            target.getDownloadURL();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETDOWNLOADURL)) {
            // The rationale gets a request whose proceed asks again with code 2 and whose cancel
            // shows the denied message.
            target.showRationaleForCamera(new AppointmentLetterActivityGetDownloadURLPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETDOWNLOADURL, 2);
        }
    }

    static void PDFAppointmentLetterWithPermissionCheck(AppointmentLetterActivity target,  Context context) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PDFAPPOINTMENTLETTER)) {
            target.PDFAppointmentLetter(context);
        } else {
            // Stored before asking so that the result handler can replay the call with this same
            // context once the permission is granted.
            PENDING_PDFAPPOINTMENTLETTER = new AppointmentLetterActivityPDFAppointmentLetterPermissionRequest(target, context);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PDFAPPOINTMENTLETTER)) {
                target.showRationaleForCamera(PENDING_PDFAPPOINTMENTLETTER);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_PDFAPPOINTMENTLETTER, 0);
            }
        }
    }

    static void deleteAppointmentPdfWithPermissionWithPermissionCheck(AppointmentLetterActivity target,  ArrayList<PDFInfo> pdfInfos) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DELETEAPPOINTMENTPDFWITHPERMISSION)) {
            target.deleteAppointmentPdfWithPermission(pdfInfos);
        } else {
            // Stored before asking so that a later grant deletes exactly the list given here.
            PENDING_DELETEAPPOINTMENTPDFWITHPERMISSION = new AppointmentLetterActivityDeleteAppointmentPdfWithPermissionPermissionRequest(target, pdfInfos);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DELETEAPPOINTMENTPDFWITHPERMISSION)) {
                target.showRationaleForCamera(PENDING_DELETEAPPOINTMENTPDFWITHPERMISSION);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DELETEAPPOINTMENTPDFWITHPERMISSION, 1);
            }
        }
    }

    /**
     * On a grant the stored request is replayed. On a refusal, a false from
     * shouldShowRequestPermissionRationale is taken to mean the user chose not to be asked again,
     * so the never-ask message is shown instead of the denied one.
     */
    static void onRequestPermissionsResult(AppointmentLetterActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case 0:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_PDFAPPOINTMENTLETTER != null) {
                        PENDING_PDFAPPOINTMENTLETTER.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PDFAPPOINTMENTLETTER)) {
                    target.showNeverAskForCamera();
                } else {
                    target.showDeniedForCamera();
                }

                // Cleared whichever way the answer went, so the captured context and activity are
                // not kept after the request ends.
                PENDING_PDFAPPOINTMENTLETTER = null;
                break;
            case 1:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_DELETEAPPOINTMENTPDFWITHPERMISSION != null) {
                        PENDING_DELETEAPPOINTMENTPDFWITHPERMISSION.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DELETEAPPOINTMENTPDFWITHPERMISSION)) {
                    target.showNeverAskForCamera();
                } else {
                    target.showDeniedForCamera();
                }

                PENDING_DELETEAPPOINTMENTPDFWITHPERMISSION = null;
                break;
            case 2:
                // No pending object exists for this code, so a grant simply calls the action
                // again.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getDownloadURL();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETDOWNLOADURL)) {
                    target.showNeverAskForCamera();
                } else {
                    target.showDeniedForCamera();
                }
                // Case 2 has no break of its own and reaches this default, which only breaks, so
                // nothing more runs.
                default:
                    break;
        }
    }

    /**
     * Replays the PDF action with its stored context. It holds the activity only weakly, so a
     * pending request does not keep a destroyed activity alive, and each callback does nothing
     * once the activity has been collected.
     */
    private static final class AppointmentLetterActivityPDFAppointmentLetterPermissionRequest implements GrantableRequest {
         private final WeakReference<AppointmentLetterActivity> weakTarget;
        private final Context context;

        private AppointmentLetterActivityPDFAppointmentLetterPermissionRequest(AppointmentLetterActivity target,
                                                                               Context context) {
            this.weakTarget = new WeakReference<>(target);
            this.context = context;
        }

        /**
         * Called from the rationale UI when the user agrees; it repeats the system request with
         * code 0 so the answer returns to case 0.
         */
        public void proceed() {
            AppointmentLetterActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, AppointmentLetterActivityPermissionsDispatcher.PERMISSION_PDFAPPOINTMENTLETTER, 0);
            }
        }

        public void cancel() {
            AppointmentLetterActivity target = this.weakTarget.get();
            if (target != null) {
                target.showDeniedForCamera();
            }
        }

        /**
         * Called by onRequestPermissionsResult after a grant, and passes the context captured at
         * the first call.
         */
        public void grant() {
            AppointmentLetterActivity target = this.weakTarget.get();
            if (target != null) {
                target.PDFAppointmentLetter(context);
            }
        }
    }

    /**
     * Same pattern as the PDF request, but carries the list of PDFInfo to delete, and uses code 1.
     */
    private static final class AppointmentLetterActivityDeleteAppointmentPdfWithPermissionPermissionRequest implements GrantableRequest {
        private final WeakReference<AppointmentLetterActivity> weakTarget;
        private final ArrayList<PDFInfo> pdfLists;

        private AppointmentLetterActivityDeleteAppointmentPdfWithPermissionPermissionRequest(AppointmentLetterActivity target,  ArrayList<PDFInfo> pdfInfos) {
            this.weakTarget = new WeakReference<>(target);
            this.pdfLists = pdfInfos;
        }

        public void proceed() {
            AppointmentLetterActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, AppointmentLetterActivityPermissionsDispatcher.PERMISSION_DELETEAPPOINTMENTPDFWITHPERMISSION, 1);
            }
        }

        public void cancel() {
            AppointmentLetterActivity target = this.weakTarget.get();
            if (target != null) {
                target.showDeniedForCamera();
            }
        }

        public void grant() {
            AppointmentLetterActivity target = this.weakTarget.get();
            if (target != null) {
                target.deleteAppointmentPdfWithPermission(pdfLists);
            }
        }
    }

    /**
     * Implements only PermissionRequest, not GrantableRequest, because the grant for code 2 calls
     * getDownloadURL directly instead of going through a stored request.
     */
    private static final class AppointmentLetterActivityGetDownloadURLPermissionRequest implements PermissionRequest {
        private final WeakReference<AppointmentLetterActivity> weakTarget;

        private AppointmentLetterActivityGetDownloadURLPermissionRequest(AppointmentLetterActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        public void proceed() {
            AppointmentLetterActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, AppointmentLetterActivityPermissionsDispatcher.PERMISSION_GETDOWNLOADURL, 2);
            }
        }

        public void cancel() {
            AppointmentLetterActivity target = this.weakTarget.get();
            if (target != null) {
                target.showDeniedForCamera();
            }
        }
    }
}
