/*
 * Routes two actions of the dashboard activity through runtime permission checks. Browsing an
 * image needs read access to external storage, and switching a fragment needs write access. Each
 * ...WithPermissionCheck method runs its action at once when the permission is already held.
 * Otherwise it either gives the activity a request object so it can show a rationale, or asks the
 * system directly with a request code. The activity must pass its permission results to
 * onRequestPermissionsResult. That method matches the code (23 or 24), then runs the action or
 * shows a denied or never-ask message. Between the ask and the result, the storage flow keeps its
 * pending request, including the target fragment, in a static field.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.Manifest;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class Employee_DashBoard_ActivityPermissionsDispatcher {

    /**
     * Request code for image browsing. The result switch keys on it, so it must stay different
     * from REQUEST_SWITCHINGFRAGMENTWITHPERMISSIONS (24).
     */
    private static final int REQUEST_BROWSEIMAGE = 23;

    private static final String[] PERMISSION_BROWSEIMAGE = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Holds only static members, and the private constructor keeps it from being instantiated.
     */
    private Employee_DashBoard_ActivityPermissionsDispatcher() {
    }

    /**
     * Calls browseImage directly when READ_EXTERNAL_STORAGE is held. If the system says a
     * rationale should be shown, the activity gets a request object: its proceed asks again and
     * its cancel shows the denied message. Otherwise the permission dialog opens straight away.
     * This request is not stored, so the outcome arrives only through onRequestPermissionsResult.
     */
    static void browseImageWithPermissionCheck(Employee_DashBoard_Activity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_BROWSEIMAGE)) {
            target.browseImage();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_BROWSEIMAGE)) {
                target.showRationaleForCamera(new Employee_DashBoard_ActivityBrowseImagePermissionRequest (target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_BROWSEIMAGE, REQUEST_BROWSEIMAGE);
            }
        }
    }

    static void onRequestPermissionsResult(Employee_DashBoard_Activity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_BROWSEIMAGE:
                // A grant runs the guarded action now, with no further check.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.browseImage();
                } else {
                    // After a denial, if no rationale is to be shown, the user chose never ask
                    // again and gets the never-ask message. Otherwise a plain denied message is
                    // shown.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_BROWSEIMAGE)) {
                        target.showNeverAskForCamera();
                    } else {
                        target.showDeniedForCamera();
                    }
                }
                break;
            case REQUEST_SWITCHINGFRAGMENTWITHPERMISSIONS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // grant replays the switch with the fragment captured when the check began.
                    // The null check covers a result that arrives while no storage request is
                    // pending.
                    if (PENDING_SWITCHINGFRAGMENTWITHPERMISSIONS != null) {
                        PENDING_SWITCHINGFRAGMENTWITHPERMISSIONS.grant();
                    }

                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SWITCHINGFRAGMENTWITHPERMISSIONS)) {
                        target.showNeverAskForStorage();
                    } else {
                        target.showDeniedForStorage();
                    }
                }
                // Cleared on every outcome, so a later result cannot replay an old switch and the
                // static field stops holding the fragment.
                PENDING_SWITCHINGFRAGMENTWITHPERMISSIONS = null;
                break;
            default:
                break;
        }
    }

    /**
     * Rationale callback for image browsing. It holds the activity only weakly, so a dialog that
     * outlives the activity does not keep it in memory. Both methods do nothing once the activity
     * is gone.
     */
    private static final class Employee_DashBoard_ActivityBrowseImagePermissionRequest implements PermissionRequest {

        private final WeakReference<Employee_DashBoard_Activity> weakTarget;

        private Employee_DashBoard_ActivityBrowseImagePermissionRequest(Employee_DashBoard_Activity target) {
            this.weakTarget = new WeakReference<Employee_DashBoard_Activity>(target);
        }

        @Override
        @SuppressWarnings("ConstantConditions")
        public void proceed() {
            Employee_DashBoard_Activity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_BROWSEIMAGE, REQUEST_BROWSEIMAGE);
        }

        @Override
        @SuppressWarnings("ConstantConditions")
        public void cancel() {
            Employee_DashBoard_Activity target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForCamera();
        }
    }
    private static final int REQUEST_SWITCHINGFRAGMENTWITHPERMISSIONS = 24;

    private static final String[] PERMISSION_SWITCHINGFRAGMENTWITHPERMISSIONS = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Only one storage request can be pending, and a new check overwrites it. Because the field is
     * static, it outlives the activity instance until a result clears it.
     */
    private static GrantableRequest PENDING_SWITCHINGFRAGMENTWITHPERMISSIONS;

    /**
     * Unlike the image flow, the pending request is stored before asking, because the result
     * handler needs it to call grant with the fragment.
     */
    static void switchingFragmentWithPermissionsWithPermissionCheck(Employee_DashBoard_Activity target, Fragment fragmentToBeReplaced) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SWITCHINGFRAGMENTWITHPERMISSIONS)) {
            target.switchingFragmentWithPermissions(fragmentToBeReplaced);
        } else {
            PENDING_SWITCHINGFRAGMENTWITHPERMISSIONS = new Employee_DashBoard_ActivitySwitchingFragmentWithPermissionsPermissionRequest(target, fragmentToBeReplaced);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SWITCHINGFRAGMENTWITHPERMISSIONS)) {
                target.showRationaleForStorage(PENDING_SWITCHINGFRAGMENTWITHPERMISSIONS);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_SWITCHINGFRAGMENTWITHPERMISSIONS, REQUEST_SWITCHINGFRAGMENTWITHPERMISSIONS);
            }
        }
    }

    /**
     * Adds grant, which performs the fragment switch with the saved fragment once permission is
     * given. The fragment is held strongly and the activity weakly.
     */
    private static final class Employee_DashBoard_ActivitySwitchingFragmentWithPermissionsPermissionRequest implements GrantableRequest {

        private final WeakReference<Employee_DashBoard_Activity> weakTarget;

        private final Fragment fragmentToBeReplaced;

        private Employee_DashBoard_ActivitySwitchingFragmentWithPermissionsPermissionRequest(Employee_DashBoard_Activity target, Fragment fragmentToBeReplaced) {
            this.weakTarget = new WeakReference<Employee_DashBoard_Activity>(target);
            this.fragmentToBeReplaced = fragmentToBeReplaced;
        }

        @Override
        @SuppressWarnings("ConstantConditions")
        public void proceed() {
            Employee_DashBoard_Activity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_SWITCHINGFRAGMENTWITHPERMISSIONS, REQUEST_SWITCHINGFRAGMENTWITHPERMISSIONS);
        }

        @Override
        @SuppressWarnings("ConstantConditions")
        public void cancel() {
            Employee_DashBoard_Activity target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForStorage();
        }

        @Override
        @SuppressWarnings("ConstantConditions")
        public void grant() {
            Employee_DashBoard_Activity target = weakTarget.get();
            if (target == null) return;
            target.switchingFragmentWithPermissions(fragmentToBeReplaced);
        }
    }
}
