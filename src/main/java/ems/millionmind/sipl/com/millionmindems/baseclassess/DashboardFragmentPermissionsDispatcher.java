/*
 * Gates two DashboardFragment actions behind runtime permissions: swapping in another fragment
 * needs external-storage write access, and the attendance check needs both coarse and fine
 * location. Each ...WithPermissionCheck method runs the action at once if every listed permission
 * is held. Otherwise it either hands the fragment a request object to show a rationale or asks the
 * system directly. The fragment must forward its permission results to onRequestPermissionsResult,
 * which matches them by request code and then runs the action or reports the denial. The storage
 * path keeps its pending fragment in a static field between the request and the result.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class DashboardFragmentPermissionsDispatcher {

    /**
     * Request codes tie a system permission result back to the action that asked for it; each
     * action has its own code so the switch in onRequestPermissionsResult can tell them apart.
     */
    private static final int REQUEST_ATTENDANCECHECKPERMISSION = 18;

    private static final int REQUEST_REPLACINGFRAGMENTWITHPERMISSIONS = 19;

    private static final String[] PERMISSION_ATTENDANCECHECKPERMISSION = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    private static final String[] PERMISSION_REPLACINGFRAGMENTWITHPERMISSIONS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Holds the storage request between asking and the result, because the fragment to swap in
     * must outlive the system dialog; a new check overwrites any earlier one, and it is cleared
     * once a storage result arrives.
     */
    private static GrantableRequest PENDING_REPLACINGFRAGMENTWITHPERMISSIONS;

    private DashboardFragmentPermissionsDispatcher() {
    }

    static void replacingFragmentWithPermissionsWithPermissionCheck(DashboardFragment target, Fragment replcngFrgmnt) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REPLACINGFRAGMENTWITHPERMISSIONS)) {
            target.replacingFragmentWithPermissions(replcngFrgmnt);
        } else {
            // Stored before the rationale or the request so that a grant arriving later in
            // onRequestPermissionsResult can still find which fragment to show.
            PENDING_REPLACINGFRAGMENTWITHPERMISSIONS = new DashboardFragmentReplacingFragmentWithPermissionsPermissionRequest(target, replcngFrgmnt);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REPLACINGFRAGMENTWITHPERMISSIONS)) {
                target.showRationaleForStorage(PENDING_REPLACINGFRAGMENTWITHPERMISSIONS);
            } else {
                target.requestPermissions(PERMISSION_REPLACINGFRAGMENTWITHPERMISSIONS, REQUEST_REPLACINGFRAGMENTWITHPERMISSIONS);
            }
        }
    }

    static void attendanceCheckPermissionWithPermissionCheck(DashboardFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ATTENDANCECHECKPERMISSION)) {
            target.attendanceCheckPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ATTENDANCECHECKPERMISSION)) {
                // No pending state is kept here because the attendance action takes no argument,
                // so the result handler can call it directly.
                target.showRationaleForLocation(new DashboardFragmentAttendanceCheckPermissionPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_ATTENDANCECHECKPERMISSION, REQUEST_ATTENDANCECHECKPERMISSION);
            }
        }
    }

    static void onRequestPermissionsResult(DashboardFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ATTENDANCECHECKPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.attendanceCheckPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ATTENDANCECHECKPERMISSION)) {
                    target.showNeverAskForLocation();
                } else {
                    target.showDeniedForLocation();
                }
                break;
            case REQUEST_REPLACINGFRAGMENTWITHPERMISSIONS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_REPLACINGFRAGMENTWITHPERMISSIONS != null) {
                        PENDING_REPLACINGFRAGMENTWITHPERMISSIONS.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REPLACINGFRAGMENTWITHPERMISSIONS)) {
                    target.showNeverAskForStorage();
                } else {
                    target.showDeniedForStorage();
                }
                // Cleared on grant and denial alike, so a later result cannot replay an old
                // fragment swap.
                PENDING_REPLACINGFRAGMENTWITHPERMISSIONS = null;
                break;
            default:
                break;
        }
    }

    /**
     * Handed to showRationaleForLocation: proceed asks again with the same request code so the
     * answer comes back through onRequestPermissionsResult, and cancel reports a denial. The weak
     * reference lets a destroyed fragment be collected while the rationale is pending, and both
     * methods then do nothing.
     */
    private static final class DashboardFragmentAttendanceCheckPermissionPermissionRequest implements PermissionRequest {

        private final WeakReference<DashboardFragment> weakTarget;

        private DashboardFragmentAttendanceCheckPermissionPermissionRequest(DashboardFragment target) {
            this.weakTarget = new WeakReference<DashboardFragment>(target);
        }

        @Override
        public void proceed() {
            DashboardFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_ATTENDANCECHECKPERMISSION, REQUEST_ATTENDANCECHECKPERMISSION);
        }

        @Override
        public void cancel() {
            DashboardFragment target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForLocation();
        }
    }

    private static final class DashboardFragmentReplacingFragmentWithPermissionsPermissionRequest implements GrantableRequest {

        private final WeakReference<DashboardFragment> weakTarget;

        /**
         * Held strongly, unlike the target, so the fragment to show stays available until grant
         * runs.
         */
        private final Fragment rplcingFrgmnt;

        private DashboardFragmentReplacingFragmentWithPermissionsPermissionRequest(DashboardFragment target, Fragment replcngFrgmnt) {
            this.weakTarget = new WeakReference<DashboardFragment>(target);
            this.rplcingFrgmnt = replcngFrgmnt;
        }

        @Override
        public void proceed() {
            DashboardFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_REPLACINGFRAGMENTWITHPERMISSIONS, REQUEST_REPLACINGFRAGMENTWITHPERMISSIONS);
        }

        @Override
        public void cancel() {
            DashboardFragment target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForStorage();
        }

        @Override
        public void grant() {
            DashboardFragment target = weakTarget.get();
            if (target == null) return;
            target.replacingFragmentWithPermissions(rplcingFrgmnt);
        }
    }
}
