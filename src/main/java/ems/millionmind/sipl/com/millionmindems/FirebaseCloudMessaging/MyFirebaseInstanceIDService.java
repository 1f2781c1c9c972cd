package ems.millionmind.sipl.com.millionmindems.FirebaseCloudMessaging;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Logs whether a refreshed registration token arrived; the token is only logged as present or
 * missing.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken =  FirebaseInstanceId.getInstance().getToken();

        // The token itself is a credential and is not written to the log
        Log.d(TAG, "Refreshed token: " + (refreshedToken != null ? "received" : "missing"));
    }

    /**
     * Reads the current token from FirebaseInstanceId each call; the result can be null before a
     * token exists.
     */
    public String getDeviceToken()
    {
        return FirebaseInstanceId.getInstance().getToken();
    }

    private void sendRegistrationToServer(String token)
    {
    }
}
