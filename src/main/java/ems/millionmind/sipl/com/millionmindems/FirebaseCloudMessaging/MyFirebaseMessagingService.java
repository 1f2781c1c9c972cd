/*
 * Turns each incoming push message into a system notification. onMessageReceived reads the title
 * and body from the message's data map and passes them to sendNotification. sendNotification picks
 * the screen to open, JobSearchActivity if the shared-preference check passes and the splash
 * screen otherwise, and posts the notification. The field notificationId serves as both the
 * PendingIntent request code and the notification id.
 */
package ems.millionmind.sipl.com.millionmindems.FirebaseCloudMessaging;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import ems.millionmind.sipl.com.millionmindems.BaseActivities.JobSearchActivity;
import ems.millionmind.sipl.com.millionmindems.R;
import ems.millionmind.sipl.com.millionmindems.baseclassess.Splash_Screen_Activity;
import ems.millionmind.sipl.com.millionmindems.sharedpreference.SharedPreferenceManager;

import java.util.Date;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Computed once per service instance as epoch seconds modulo Integer.MAX_VALUE. Notifications
     * posted by the same instance therefore share an id, and each one replaces the previous one.
     */
    int notificationId = (int) ((new Date().getTime()/1000L)%Integer.MAX_VALUE);


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        // Calling method to generate notification
        try {
if(remoteMessage!=null) {

    Map<String,String> Notificationdata=remoteMessage.getData();
    // Keys missing from the data map yield null, which leaves the notification title or text
    // empty.
    sendNotification( Notificationdata.get("initiatetitle"),Notificationdata.get("initiatebody"),Notificationdata.get("initiateActivity"));

}
        }
        catch (Exception ex)
        {
            // Any failure is printed and otherwise ignored, so that message produces no
            // notification.
            ex.printStackTrace();
        }
    }

    private void sendNotification(String Notificationtitle, String NotificationSubtitle, String ActivityName)
    {
        Intent intent;
        // Logged-in users go to job search, everyone else to the splash screen
        Class<?> activityClass=Splash_Screen_Activity.class;
        if( new SharedPreferenceManager(this).getSharedPreferenceExistence())
            activityClass =  JobSearchActivity.class;

            intent = new Intent(this, activityClass);

        // A unique action makes each Intent differ under Intent.filterEquals, so the system
        // creates a fresh PendingIntent instead of matching an existing one.
        intent.setAction( Long.toString(System.currentTimeMillis()));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Used with NEW_TASK, CLEAR_TASK wipes the existing task, so the chosen activity starts as
        // its root.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // FLAG_ONE_SHOT lets the PendingIntent fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,notificationId/* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder;
        notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setSound(defaultSoundUri)
                .setContentTitle(Notificationtitle)
                .setTicker(Notificationtitle)
                .setContentText(NotificationSubtitle)
                .setContentIntent(pendingIntent)
                .setOngoing(false);

        // The expanded style shows the whole body text, which the collapsed view would cut off.
        NotificationCompat.BigTextStyle bigTextStyle=new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(Notificationtitle);
        bigTextStyle.bigText(NotificationSubtitle);

        notificationBuilder.setStyle(bigTextStyle);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId /* ID of notification */, notificationBuilder.build());
    }

}
