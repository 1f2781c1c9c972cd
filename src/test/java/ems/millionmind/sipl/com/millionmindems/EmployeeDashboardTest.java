/*
 * Checks the employee dashboard's attendance marking with a simulated GPS fix, profile picture
 * upload and reload, the notification list, and handling of Firebase push messages. location
 * switches the GPS provider and feeds a fix. push hands a data message to the messaging service
 * and returns the first notification posted. Results are read back from Backend tables, the stored
 * attendance state and the shadowed notification manager.
 */
package ems.millionmind.sipl.com.millionmindems;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import ems.millionmind.sipl.com.millionmindems.BaseActivities.DashboardEmployeeActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.JobSearchActivity;
import ems.millionmind.sipl.com.millionmindems.BaseActivities.NotificationActivity;
import ems.millionmind.sipl.com.millionmindems.FirebaseCloudMessaging.MyFirebaseMessagingService;
import ems.millionmind.sipl.com.millionmindems.baseclassess.Splash_Screen_Activity;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7-10: attendance, profile picture, notifications, push. */
public class EmployeeDashboardTest extends AppTest {

    /**
     * Sets both the global location switch and the GPS provider flag, then simulates a fix stamped
     * with the current time so the app sees a current position.
     */
    private void location(boolean on, double latitude, double longitude) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(on);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
    }

    @Test
    public void attendanceInThenOutIsRecordedWithTheLocation() throws Exception {
        signedIn("T1001", "1001", "Employee");
        location(true, 18.5204, 73.8567);
        DashboardEmployeeActivity dashboard = start(DashboardEmployeeActivity.class);
        dashboard.findViewById(R.id.button_Attendance).performClick();
        dialogWith("Attendance marked IN");
        pressOk();
        // After IN only the OUT button is enabled, and after OUT the reverse, so marks alternate.
        assertFalse(dashboard.findViewById(R.id.button_Attendance).isEnabled());
        assertTrue(dashboard.findViewById(R.id.button_AttendanceOut).isEnabled());

        dashboard.findViewById(R.id.button_AttendanceOut).performClick();
        dialogWith("Attendance marked OUT");
        pressOk();
        assertTrue(dashboard.findViewById(R.id.button_Attendance).isEnabled());
        assertFalse(dashboard.findViewById(R.id.button_AttendanceOut).isEnabled());

        JSONArray marks = Backend.table("Attendance");
        assertEquals(2, marks.length());
        assertEquals("IN", marks.getJSONObject(0).getString("Status"));
        assertEquals("OUT", marks.getJSONObject(1).getString("Status"));
        // The OUT row carries the simulated coordinates exactly as the decimal strings 18.5204 and
        // 73.8567.
        assertEquals("18.5204", marks.getJSONObject(1).getString("Latitude"));
        assertEquals("73.8567", marks.getJSONObject(1).getString("Longitude"));

        location(false, 0, 0);
        dashboard.findViewById(R.id.button_Attendance).performClick();
        // With location off, pressing IN opens the system location settings instead. No row is
        // added and the stored attendance stays OUT.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());
        assertEquals(2, Backend.table("Attendance").length());
        assertEquals("OUT", new SharedPreferenceManager(app).getAttendance());
    }

    @Test
    public void profilePictureIsUploadedAndShownInTheDrawer() throws Exception {
        signedIn("T1001", "1001", "Employee");
        DashboardEmployeeActivity dashboard = start(DashboardEmployeeActivity.class);
        // Waits for the initial picture request to finish, which in this setup ends with this
        // toast, before a new picture is chosen.
        waitForToast("Cannot get profile pic at this time.");
        dashboard.findViewById(R.id.img_candidate_profile_pic).performClick();
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(dashboard).receiveResult(pick, Activity.RESULT_OK, galleryPick("face.jpg", Color.RED));
        waitForToast(app.getString(R.string.profile_pic_updated));
        // The upload stores a non-empty ProfilePic on the first Person row.
        assertFalse(Backend.table("Person").getJSONObject(0).getString("ProfilePic").isEmpty());

        // A new dashboard instance loads the picture back from the back end.
        DashboardEmployeeActivity reopened = start(DashboardEmployeeActivity.class);
        ImageView picture = reopened.findViewById(R.id.img_candidate_profile_pic);
        waitUntil(() -> {
            int pixel = ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(5, 5);
            // The thresholds tolerate JPEG and scaling drift; a red pixel at (5,5) proves the
            // uploaded photo came back.
            return Color.red(pixel) > 200 && Color.green(pixel) < 60;
        });
    }

    @Test
    public void notificationsOfTheUserAreListedWithDates() throws Exception {
        signedIn("T1001", "1001", "Employee");
        NotificationActivity notifications = start(NotificationActivity.class);
        RecyclerView list = notifications.findViewById(R.id.rvNotification);
        // The back end holds two notifications for this user; the first row's date is shown in
        // dd-MMM-yyyy form.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("10-Dec-2026", text(rows(list).get(0), R.id.txtDate));
        assertEquals("Holiday on 25-Dec-2026", text(rows(list).get(1), R.id.txtNotification));
    }

    /**
     * The message carries only data under the initiatetitle and initiatebody keys. get(0) assumes
     * no notification was posted before.
     */
    private Notification push() {
        Map<String, String> data = new HashMap<>();
        data.put("initiatetitle", "New jobs");
        data.put("initiatebody", "Three openings in Pune");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void pushMessageShowsANotificationThatOpensByLogin() throws Exception {
        // With no profile stored, tapping the notification opens Splash_Screen_Activity.
        Notification notification = push();
        assertEquals("New jobs", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Three openings in Pune", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Splash_Screen_Activity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // Once notifications are cancelled and a profile is signed in, the next push is again
        // first in the list, and its tap opens JobSearchActivity.
        signedIn("T1001", "1001", "Employee");
        assertEquals(JobSearchActivity.class.getName(),
                shadowOf(push().contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
