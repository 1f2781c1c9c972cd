/*
 * Runs the splash activity's getMobileData only once both location permissions are held. The check
 * method either calls it at once, or stores a pending request in a static field and then shows the
 * activity's rationale or asks the system. The activity hands the system's answer to
 * onRequestPermissionsResult, which grants that pending request or picks a denial handler. For
 * this request code it always clears the pending request afterwards.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class Splash_Screen_ActivityPermissionsDispatcher {

  /**
   * Request code that onRequestPermissionsResult matches to tell this flow's result apart from any
   * other request.
   */
  private static final int REQUEST_GETMOBILEDATA = 34;

  private static final String[] PERMISSION_GETMOBILEDATA =
      new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  /**
   * Carries the boolean argument from the check to the result callback. It is static, so every
   * activity instance shares it, and it is null when no request is outstanding.
   */
  private static GrantableRequest PENDING_GETMOBILEDATA;

  private Splash_Screen_ActivityPermissionsDispatcher() {
  }

  static void getMobileDataWithPermissionCheck(Splash_Screen_Activity target,
      boolean isManageableOrDeleteable) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETMOBILEDATA)) {
      target.getMobileData(isManageableOrDeleteable);
    } else {
      // Stored before either branch so that a later grant can replay getMobileData with the same
      // flag, whether the user went through the rationale or straight to the system dialog.
      PENDING_GETMOBILEDATA = new Splash_Screen_ActivityGetMobileDataPermissionRequest(target, isManageableOrDeleteable);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETMOBILEDATA)) {
        target.showRationaleForLocation(PENDING_GETMOBILEDATA);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETMOBILEDATA, REQUEST_GETMOBILEDATA);
      }
    }
  }

  static void onRequestPermissionsResult(Splash_Screen_Activity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETMOBILEDATA:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_GETMOBILEDATA != null) {
            PENDING_GETMOBILEDATA.grant();
          }
        } else {
          // After a denial, a false rationale answer means the system will no longer ask, so the
          // never-ask handler runs instead of the plain denial one.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETMOBILEDATA)) {
            target.showNeverAskForLocation();
          } else {
            target.showDeniedForLocation();
          }
        }
        // Cleared on grant and denial alike, so a stale request cannot be granted by a later
        // result.
        PENDING_GETMOBILEDATA = null;
        break;
      default:
        break;
    }
  }

  private static final class Splash_Screen_ActivityGetMobileDataPermissionRequest implements GrantableRequest {

    /**
     * Weak so a pending request does not keep a finished activity alive; each callback below
     * returns quietly once it has been collected.
     */
    private final WeakReference<Splash_Screen_Activity> weakTarget;

    private final boolean isManageableOrDeleteable;

    private Splash_Screen_ActivityGetMobileDataPermissionRequest(Splash_Screen_Activity target,
        boolean isManageableOrDeleteable) {
      this.weakTarget = new WeakReference<>(target);
      this.isManageableOrDeleteable = isManageableOrDeleteable;
    }

    @Override
    public void proceed() {
      Splash_Screen_Activity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETMOBILEDATA, REQUEST_GETMOBILEDATA);
    }

    @Override
    public void cancel() {
      Splash_Screen_Activity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForLocation();
    }

    @Override
    public void grant() {

      Splash_Screen_Activity target = weakTarget.get();
      if (target == null) return;
      target.getMobileData(isManageableOrDeleteable);
    }
  }
}
