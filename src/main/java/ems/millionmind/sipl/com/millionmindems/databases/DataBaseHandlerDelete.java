/*
 * Empties one table of the helper's database by name and returns the number of rows deleted, or -1
 * if the delete throws.
 */
package ems.millionmind.sipl.com.millionmindems.databases;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DataBaseHandlerDelete extends DataBaseHandler {

    public DataBaseHandlerDelete(Context context) {
        super(context);
    }

    public int deleteByTableName(String tbl_Name) {
        SQLiteDatabase db = this.getWritableDatabase();
        int intResult = -1;
        try {
            intResult = db.delete(tbl_Name, null, null);
        } catch (Exception ex) {

        }
        // The database is closed whether or not the delete succeeded.
        db.close();
        return intResult;
    }
}
