package ems.millionmind.sipl.com.millionmindems.databases;

import android.content.Context;

/**
 * Subclass that only passes the context on to DataBaseHandler's constructor.
 */
public class DataBaseHandlerUpdate extends DataBaseHandler {
    public DataBaseHandlerUpdate(Context context) {
        super(context);
    }
}
