/*
 * Guards three DashboardEmployeeActivity actions behind Android runtime permissions. Starting
 * another activity and browsing an image need external-storage write access, and the attendance
 * check needs coarse and fine location. Each ...WithPermissionCheck method runs its action at once
 * if all listed permissions are held; otherwise it either asks the activity to show a rationale or
 * requests the permissions directly. The activity must forward its permission-result callback to
 * onRequestPermissionsResult here, where the request code picks the action to run on a grant or
 * the denied or never-ask callback to call. Only startActivity takes an argument, so its request
 * waits in a static field until the result comes back.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class DashboardEmployeeActivityPermissionsDispatcher {
  private static final String[] PERMISSION_ATTENDANCECHECKPERMISSION = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  /**
   * The three request codes must stay distinct, because onRequestPermissionsResult routes results
   * by code alone.
   */
  private static final int REQUEST_ATTENDANCECHECKPERMISSION = 15;

  private static final String[] PERMISSION_BROWSEIMAGE = {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_BROWSEIMAGE = 16;

  private static final String[] PERMISSION_STARTACTIVITY = {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_STARTACTIVITY = 17;

  /**
   * Holds the startActivity request and its Class argument between the request and the result. It
   * reaches the activity only through a weak reference. A later call overwrites it, so if two
   * requests overlap, only the latest Class is started.
   */
  private static GrantableRequest PENDING_STARTACTIVITY;

  private DashboardEmployeeActivityPermissionsDispatcher() {
  }

  static void startActivityWithPermissionCheck(DashboardEmployeeActivity target,
      Class<?> activity) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTACTIVITY)) {
      target.startActivity(activity);
    } else {
      // Stored before the branch, so the result handler can find it whether the request goes out
      // directly or later through the rationale's proceed().
      PENDING_STARTACTIVITY = new DashboardEmployeeActivityStartActivityPermissionRequest(target, activity);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTACTIVITY)) {
        target.showRationaleForStorage(PENDING_STARTACTIVITY);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_STARTACTIVITY, REQUEST_STARTACTIVITY);
      }
    }
  }

  static void browseImageWithPermissionCheck(DashboardEmployeeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_BROWSEIMAGE)) {
      target.browseImage();
    } else  if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_BROWSEIMAGE)) {
      // The rationale UI gets a request object. Its proceed() sends the system request with the
      // same code, and its cancel() reports the denial.
      target.showRationaleForStorage(new DashboardEmployeeActivityBrowseImagePermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_BROWSEIMAGE, REQUEST_BROWSEIMAGE);
    }
  }

  static void attendanceCheckPermissionWithPermissionCheck(DashboardEmployeeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ATTENDANCECHECKPERMISSION)) {
      target.attendanceCheckPermission();
    } else  if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ATTENDANCECHECKPERMISSION)) {
      target.showRationaleForLocation(new DashboardEmployeeActivityAttendanceCheckPermissionPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ATTENDANCECHECKPERMISSION, REQUEST_ATTENDANCECHECKPERMISSION);
    }
  }

  static void onRequestPermissionsResult(DashboardEmployeeActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ATTENDANCECHECKPERMISSION:
      // verifyPermissions requires every result to be granted. For the two location permissions,
      // granting coarse but not fine still takes the denied branch.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.attendanceCheckPermission();
      } else {
        // If the rationale is no longer offered after a denial, the denial is treated as permanent
        // and the never-ask callback runs. Otherwise it is an ordinary denial that may be asked
        // again.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ATTENDANCECHECKPERMISSION)) {
          target.showNeverAskForLocation();
        } else {
          target.showDeniedForLocation();
        }
      }
      break;
      case REQUEST_BROWSEIMAGE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.browseImage();
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_BROWSEIMAGE)) {
          target.showNeverAskForStorage();
        } else {
          target.showDeniedForStorage();
        }
      }
      break;
      case REQUEST_STARTACTIVITY:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        // Covers a result that arrives when no request is stored; in that case a grant starts
        // nothing.
        if (PENDING_STARTACTIVITY != null) {
          PENDING_STARTACTIVITY.grant();
        }
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTACTIVITY)) {
          target.showNeverAskForStorage();
        } else {
          target.showDeniedForStorage();
        }
      }
      // Cleared after both grant and denial, so a later result cannot replay an old activity
      // start.
      PENDING_STARTACTIVITY = null;
      break;
      default:
      break;
    }
  }

  /**
   * GrantableRequest adds grant(), which onRequestPermissionsResult calls to run the deferred
   * startActivity with the stored Class.
   */
  private static final class DashboardEmployeeActivityStartActivityPermissionRequest implements GrantableRequest {
    private final WeakReference<DashboardEmployeeActivity> weakTarget;

    private final Class<?> activity;

    private DashboardEmployeeActivityStartActivityPermissionRequest(DashboardEmployeeActivity target, Class<?> activity) {
      this.weakTarget = new WeakReference<DashboardEmployeeActivity>(target);
      this.activity = activity;
    }

    @Override
    public void proceed() {
      DashboardEmployeeActivity target = weakTarget.get();
      // Each callback does nothing once the activity has been garbage collected, which the weak
      // reference allows.
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_STARTACTIVITY, REQUEST_STARTACTIVITY);
    }

    @Override
    public void cancel() {
      DashboardEmployeeActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForStorage();
    }

    @Override
    public void grant() {
      DashboardEmployeeActivity target = weakTarget.get();
      if (target == null) return;
      target.startActivity(activity);
    }
  }

  private static final class DashboardEmployeeActivityBrowseImagePermissionRequest implements PermissionRequest {
    private final WeakReference<DashboardEmployeeActivity> weakTarget;

    private DashboardEmployeeActivityBrowseImagePermissionRequest(DashboardEmployeeActivity target) {
      this.weakTarget = new WeakReference<DashboardEmployeeActivity>(target);
    }

    @Override
    public void proceed() {
      DashboardEmployeeActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_BROWSEIMAGE, REQUEST_BROWSEIMAGE);
    }

    @Override
    public void cancel() {
      DashboardEmployeeActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForStorage();
    }
  }

  private static final class DashboardEmployeeActivityAttendanceCheckPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<DashboardEmployeeActivity> weakTarget;

    private DashboardEmployeeActivityAttendanceCheckPermissionPermissionRequest(DashboardEmployeeActivity target) {
      this.weakTarget = new WeakReference<DashboardEmployeeActivity>(target);
    }

    @Override
    public void proceed() {
      DashboardEmployeeActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_ATTENDANCECHECKPERMISSION, REQUEST_ATTENDANCECHECKPERMISSION);
    }

    @Override
    public void cancel() {
      DashboardEmployeeActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForLocation();
    }
  }
}
