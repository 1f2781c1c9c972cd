/*
 * Activity that checks whether the device location settings satisfy a high-accuracy request, lets
 * the system show its turn-on dialog when the failure can be resolved, and then finishes with the
 * outcome. onCreate starts one check that may ask the user. onActivityResult runs a second check
 * that never asks, so the flow ends after at most one prompt. The caller starts it for a result
 * and reads the String extra GPS_Result, and the result code is RESULT_OK in both outcomes.
 */
package ems.millionmind.sipl.com.millionmindems.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Checks the location settings and asks the user to turn location on. Returns the String extra
 * "GPS_Result": "Success" when location is on, "Fail" otherwise.
 */
public class ConnectivitySettings extends Activity {
    private static final int REQUEST_CHECK_SETTINGS = 1;

    public static ConnectivitySettings newInstance(Context context) {
        return new ConnectivitySettings();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkSettings(true);
    }

    private void checkSettings(final boolean askUser) {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest request = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build();
        LocationServices.getSettingsClient(this).checkLocationSettings(request)
                .addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
                    @Override
                    public void onComplete(Task<LocationSettingsResponse> task) {
                        try {
                            // getResult throws the ApiException when the settings are not
                            // satisfied, so a normal return means location is on.
                            task.getResult(ApiException.class);
                            finishWith("Success");
                        } catch (ApiException exception) {
                            // The system dialog opens only for a resolvable failure and only on
                            // the first check. The return keeps the activity open until the
                            // dialog's result arrives.
                            if (askUser && exception instanceof ResolvableApiException) {
                                try {
                                    ((ResolvableApiException) exception).startResolutionForResult(ConnectivitySettings.this, REQUEST_CHECK_SETTINGS);
                                    return;
                                } catch (IntentSender.SendIntentException e) {
                                    e.getMessage();
                                }
                            }
                            // Unresolvable failures, a failed dialog launch and a failed second
                            // check all end as Fail.
                            finishWith("Fail");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            // Whatever the user chose, the settings are checked again without asking, instead of
            // relying on the dialog's result code.
            checkSettings(false);
        }
    }

    private void finishWith(String result) {
        // The outcome travels in the extra, and RESULT_OK is set even when the outcome is Fail.
        setResult(RESULT_OK, new Intent().putExtra("GPS_Result", result));
        finish();
    }
}
