package ems.millionmind.sipl.com.millionmindems.GPSTracker;

import android.content.Context;

/**
 * The location tracker the dashboards keep: the last one created.
 */
public class GPSTracker {
    private static GPSTracker instance;

    public GPSTracker(Context context) {
        instance = this;
    }

    public static GPSTracker getInstanse() {
        return instance;
    }
}
