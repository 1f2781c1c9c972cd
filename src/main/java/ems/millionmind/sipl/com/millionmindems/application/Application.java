/*
 * Process-wide Application subclass. It keeps a static reference to itself, a lazily created
 * Volley request queue and a connection detector. Network code enqueues requests through
 * addToRequestQueue and can cancel them by tag. showToast depends on mInstance, so it works only
 * after onCreate has run. The version-check path runs an AsyncTask whose result, if it is a higher
 * version number, leads showAlertDialog to relaunch the current top screen with a "GoToMarket"
 * extra.
 */
package ems.millionmind.sipl.com.millionmindems.application;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import ems.millionmind.sipl.com.millionmindems.baseclassess.Employee_DashBoard_Activity;
import ems.millionmind.sipl.com.millionmindems.baseclassess.Login_Method_Activity;
import ems.millionmind.sipl.com.millionmindems.baseclassess.Splash_Screen_Activity;
import ems.millionmind.sipl.com.millionmindems.helpers.ConnectionDetector;

public class Application extends android.app.Application {
    public static final String TAG = Application.class
            .getSimpleName();

    private RequestQueue mRequestQueue;

    /**
     * Assigned in onCreate and null before that, so getInstance and showToast must not be called
     * earlier.
     */
    private static Application mInstance;

    ConnectionDetector cd;

    public static Application getInstance() {
        return mInstance;
    }

    @Override
    protected void attachBaseContext( Context base ) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before onCreate, which needs classes that may live in
        // them.
        MultiDex.install(this);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        cd=new ConnectionDetector(this);
    }
/**
 * A null message is ignored. Otherwise the toast uses the application instance as its context.
 */
public static void showToast(String msg)
{
    if(msg!=null) {
        Toast toast = Toast.makeText(mInstance, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 10, 10);
        toast.show();
    }
}

    public void getCurrentVersionOnPlayStore()
    {
        try {
            final String currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPostExecute(String output) {
                    super.onPostExecute(output);
                    // The result and installed versionName are compared as floats. For example,
                    // installed "1.2" against output "1.3" gives 1.2 < 1.3, so the dialog path
                    // runs. A null or empty output skips it.
                    if(output!=null && !output.isEmpty() && Float.valueOf(currentVersion)< Float.valueOf(output))
                    {
                        showAlertDialog(getApplicationContext());
                    }
                }

                @Override
                protected String doInBackground(Void... params) {
                return null;
                }
            }.execute();
        } catch (Exception e) {
        }
    }
    public void showAlertDialog(Context context)
    {
        try {
                // Only the single top activity of the current task is checked. It is compared
                // against three fully qualified class names, and any other top activity causes
                // nothing to happen.
                ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);

                // get the info from the currently running task
                ComponentName taskInfo = am.getRunningTasks(1).get(0).topActivity;
            if (taskInfo.getClassName().equals("ems.millionmind.sipl.com.millionmindems.baseclassess.Employee_DashBoard_Activity") || taskInfo.getClassName().equals("ems.millionmind.sipl.com.millionmindems.baseclassess.Splash_Screen_Activity")||taskInfo.getClassName().equals("ems.millionmind.sipl.com.millionmindems.baseclassess.Login_Method_Activity")) {
                if(taskInfo.getClassName().equals("ems.millionmind.sipl.com.millionmindems.baseclassess.Employee_DashBoard_Activity"))
                {
                    // Relaunches the same screen with GoToMarket set to "Yes". NEW_TASK is
                    // required because the caller passes the application context rather than an
                    // activity.
                    Intent intent = new Intent(context, Employee_DashBoard_Activity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("GoToMarket", "Yes");
                    context.startActivity(intent);
                }
                else if(taskInfo.getClassName().equals("ems.millionmind.sipl.com.millionmindems.baseclassess.Login_Method_Activity"))
                {
                    Intent intent = new Intent(context, Login_Method_Activity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("GoToMarket", "Yes");
                    context.startActivity(intent);
                }
                else if(taskInfo.getClassName().equals("ems.millionmind.sipl.com.millionmindems.baseclassess.Splash_Screen_Activity"))
                {
                    Intent intent = new Intent(context, Splash_Screen_Activity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("GoToMarket", "Yes");
                    context.startActivity(intent);
                }
                }
        } catch (Exception e) {
            // Any failure, such as an empty task list or a missing service, is swallowed with an
            // empty log entry.
            Log.d("","");
        }
    }
    /**
     * Creates the queue on first use, from the application context, so it outlives any single
     * activity.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {

        // The request gets a 50000 ms initial timeout and one retry, and the multiplier of 1.0
        // keeps the retry's timeout at 50000 ms. A null or empty tag falls back to TAG.
        req.setRetryPolicy(new DefaultRetryPolicy(50000,1,1.0f));
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);

    }

    /**
     * Unlike the two-argument overload, this keeps the request's own retry policy and always tags
     * it with TAG.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    /**
     * Does nothing if no request has ever been queued, because the queue is created lazily.
     */
    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);

        }
    }



}
