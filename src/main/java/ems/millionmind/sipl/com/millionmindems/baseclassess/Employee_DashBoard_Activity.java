/*
 * Employee dashboard host: it shows a toolbar and swaps fragment screens into one container,
 * starting with the dashboard fragment. The running instance is kept in a static field so
 * fragments can reach the toolbar and its menu items. Storage-dependent actions go through the
 * generated permissions dispatcher, which calls the annotated methods once permission is granted
 * and the rationale, denied or never-ask handlers otherwise. onRequestPermissionsResult must
 * forward to that dispatcher for any of this to work.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.application.Application;
import ems.millionmind.sipl.com.millionmindems.helpers.AlertDialogManager;
import ems.millionmind.sipl.com.millionmindems.helpers.ICustomClickListener;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Hosts DashboardFragment and the fragment screens it opens, under its toolbar.
 */
@RuntimePermissions
public class Employee_DashBoard_Activity extends AppCompatActivity {
    /**
     * Request code that identifies the image-picker result started by browseImage.
     */
    private static final int RESULT_BROWSE_IMAGE = 699;
    /**
     * Set in onCreate to the most recently created activity and null before that, so callers must
     * not use getInstance before the activity exists.
     */
    private static Employee_DashBoard_Activity instance;
    public Toolbar toolbar;
    public MenuItem action_logout;
    public MenuItem action_search;
    AlertDialogManager alertDialogManager;

    public static Employee_DashBoard_Activity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_employee_dashboard);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        alertDialogManager = new AlertDialogManager(this);
        // Runs only on a fresh start. After recreation the fragment manager restores the shown
        // fragments itself, and adding the dashboard again would replace the restored screen.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_candidate_dashboard, new DashboardFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.employee__dash_board, menu);
        // The logout and search items are kept as public fields so fragments can reach them
        // through the shared instance. They stay null until the menu has been inflated.
        action_logout = menu.findItem(R.id.action_logout);
        action_search = menu.findItem(R.id.action_search);
        return true;
    }

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    void browseImage() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_BROWSE_IMAGE);
    }

    /**
     * Replaces the current screen with the given fragment and records the change on the back
     * stack, so Back returns to the previous screen. It runs only once write storage permission is
     * granted.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void switchingFragmentWithPermissions(Fragment fragmentToBeReplaced) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_candidate_dashboard, fragmentToBeReplaced)
                .addToBackStack(null).commit();
    }

    /**
     * The read-permission handlers delegate to the write-permission ones, so both permissions show
     * the same rationale dialog, denial toast and settings dialog.
     */
    @OnShowRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
    void showRationaleForCamera(PermissionRequest request) {
        showRationale(request);
    }

    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    void showDeniedForCamera() {
        showDeniedForStorage();
    }

    @OnNeverAskAgain(Manifest.permission.READ_EXTERNAL_STORAGE)
    void showNeverAskForCamera() {
        showNeverAskForStorage();
    }

    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showRationaleForStorage(PermissionRequest request) {
        showRationale(request);
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showDeniedForStorage() {
        Application.showToast(getResources().getString(R.string.app_read_write_permission_denied));
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showNeverAskForStorage() {
        // After "never ask again" the permission can only be granted in system settings, so OK
        // opens this app's details page there.
        alertDialogManager.showDialog(getResources().getString(R.string.app_permission), getResources().getString(R.string.app_read_write_permission_never_ask_again), true, new ICustomClickListener() {
            @Override
            public void onClick() {
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
            }
        }, null);
    }

    /**
     * OK lets the dispatcher go on to the system permission prompt, and Cancel cancels the pending
     * request.
     */
    private void showRationale(final PermissionRequest request) {
        alertDialogManager.showDialog(getResources().getString(R.string.app_permission), getResources().getString(R.string.app_read_write_permission_rational), true, new ICustomClickListener() {
            @Override
            public void onClick() {
                request.proceed();
            }
        }, new ICustomClickListener() {
            @Override
            public void onClick() {
                request.cancel();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated dispatcher, which matches the request code and
        // calls the annotated grant or denial method.
        Employee_DashBoard_ActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
