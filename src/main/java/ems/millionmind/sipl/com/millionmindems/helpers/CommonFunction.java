package ems.millionmind.sipl.com.millionmindems.helpers;

import android.widget.Spinner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ems.millionmind.sipl.com.millionmindems.BaseActivities.BasicInfoActivity;

/**
 * Spinner and date rules shared by the screens. Dates are "dd-MMM-yyyy" with English months.
 */
public class CommonFunction {
    /** How many days back a leave may start. */
    public static final int LEAVE_PERMITTED_DAYS_BACK = 30;

    public static int getIndex(Spinner spinner, String myString) {
        return BasicInfoActivity.getIndex(spinner, myString);
    }

    /** Days from fromDate to toDate; negative when toDate is before fromDate. */
    public static long getDateDifference(String fromDate, String toDate) {
        try {
            return TimeUnit.MILLISECONDS.toDays(parse(toDate).getTime() - parse(fromDate).getTime());
        } catch (ParseException e) {
            return -1;
        }
    }

    /** True when the leave's from-date lies further back than the permitted days, or is unreadable. */
    public static boolean getFromDateDifference(String fromDate) {
        Calendar permitted = Calendar.getInstance();
        permitted.add(Calendar.DAY_OF_MONTH, -LEAVE_PERMITTED_DAYS_BACK);
        permitted.set(Calendar.HOUR_OF_DAY, 0);
        permitted.set(Calendar.MINUTE, 0);
        permitted.set(Calendar.SECOND, 0);
        permitted.set(Calendar.MILLISECOND, 0);
        try {
            return parse(fromDate).before(permitted.getTime());
        } catch (ParseException e) {
            return true;
        }
    }

    private static Date parse(String date) throws ParseException {
        return new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).parse(date);
    }
}
