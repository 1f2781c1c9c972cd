/*
 * Reads the master tables filled by the Insert handler and turns them into lists and maps for the
 * screens. Each method gets a readable database, runs one query and copies the rows into a
 * collection. It then closes the cursor and the database before returning. Several list methods
 * put a prompt string at index 0, so real entries start at index 1. An exception while rows are
 * being read is caught, and the method returns whatever it collected up to that point. In the
 * methods that call rawQuery before their try block, a failing query reaches the caller instead.
 */
package ems.millionmind.sipl.com.millionmindems.databases;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ems.millionmind.sipl.com.millionmindems.Properties.City;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class DataBaseHandlerSelect extends DataBaseHandler {

    public DataBaseHandlerSelect(Context context) {
        super(context);
    }

    /**
     * Returns the row count of the named table, or 0 if the query throws; the name is pasted into
     * the SQL text, so it must be a real table name such as "StateMaster".
     */
    public int getTableSize(String table) {
        SQLiteDatabase database = this.getReadableDatabase();
        int count = 0;
        String selectQuery = "SELECT COUNT(*) FROM " + table;

        Cursor cursor = null;
        try {
            cursor = database.rawQuery(selectQuery, null);

            // COUNT(*) always yields exactly one row, so the loop body runs once and count ends up
            // as that value.
            if (cursor.moveToFirst()) {
                do {
                    count = cursor.getInt(0);

                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
        }

        // The null check covers the case where rawQuery threw inside the try, leaving cursor
        // unassigned.
        if (cursor != null)
            cursor.close();
        database.close();

        return count;

    }

    /**
     * Returns reason texts whose ReasonType equals the argument, preceded by the prompt "Select
     * Leave Reason"; with no matches the list holds just that prompt.
     */
    public List<String> getLeaveReason(String reason) {
        List<String> list = new ArrayList<String>();
        list.add("Select Leave Reason");
        SQLiteDatabase database = this.getReadableDatabase();
        // IFNULL turns a null ReasonType into '', so passing an empty string selects the rows
        // stored without a type.
        String selectQuery = "SELECT ReasonID,Reason FROM ReasonMaster WHERE IFNULL(ReasonType,'')=?";
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(reason)});

            if (cursor.moveToFirst()) {
                do {
                    // Only column 1, the reason text, is kept; ReasonID is selected but not used.
                    String s = cursor.getString(1);
                    list.add(s);
                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
        }

        if (cursor != null)
            cursor.close();
        database.close();

        return list;
    }

    /**
     * Lists every QueryType text after the prompt "Select Query Type", in whatever order SQLite
     * returns the rows.
     */
    public List<String> getQueryType() {
        List<String> list = new ArrayList<String>();
        list.add("Select Query Type");
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT QueryType FROM QueryTypeMaster";
        Cursor cursor = database.rawQuery(selectQuery, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    String s = cursor.getString(0);
                    list.add(s);
                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
        }

        if (cursor != null)
            cursor.close();
        database.close();

        return list;
    }

    /**
     * Maps a query type text to its ID, returning "0" when nothing matches; if several rows share
     * the text, the loop leaves the last one's ID.
     */
    public String getQueryTypeMasterID(String queryType) {
        String QueryTypeMasterID = "0";
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT QueryTypeMasterID FROM QueryTypeMaster WHERE QueryType=?";
        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(queryType)});
        try {
            if (cursor.moveToFirst()) {
                do {
                    QueryTypeMasterID = cursor.getString(0);
                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
        }

        if (cursor != null)
            cursor.close();
        database.close();

        return QueryTypeMasterID;
    }

    /**
     * Builds a map from state name to state code, the reverse of the column order, so lookups go
     * from a displayed name to its code; a repeated name keeps the code of the last row read.
     */
    public HashMap<String, String> getState() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT StateCode,StateName FROM StateMaster";

        Cursor cursor = database.rawQuery(selectQuery, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    String stateCode = cursor.getString(0);
                    String stateName = cursor.getString(1);

                    hashMap.put(stateName, stateCode);

                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
        }

        if (cursor != null)
            cursor.close();
        database.close();

        return hashMap;
    }

    /**
     * A LinkedHashMap keeps the ORDER BY RecruiterName order, so iterating the map lists
     * recruiters alphabetically, keyed by RecruiterID.
     */
    public HashMap<String, String> getRecruiterDetails() {
        HashMap<String, String> map = new LinkedHashMap<String, String>();
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT RecruiterID,RecruiterName FROM Recruiters ORDER BY RecruiterName ASC ";
        Cursor cursor = database.rawQuery(selectQuery, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    String statusID = cursor.getString(0);
                    String statusName = cursor.getString(1);

                    map.put(statusID, statusName);

                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
        }

        if (cursor != null)
            cursor.close();
        database.close();

        return map;
    }

    /**
     * Maps KeySkillID to KeySkill text; a plain HashMap, so iteration order does not follow the
     * table.
     */
    public HashMap<String, String> getKeySkills() {
        HashMap<String, String> map = new HashMap<String, String>();
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT KeySkillID,KeySkill FROM KeySkills";
        Cursor cursor = database.rawQuery(selectQuery, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    String keySkillID = cursor.getString(0);
                    String keySkill = cursor.getString(1);

                    map.put(keySkillID, keySkill);

                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
        }

        if (cursor != null)
            cursor.close();
        database.close();

        return map;
    }

    /**
     * Rebuilds a City object per row with name, code and state code, with no prompt entry.
     */
    public List<City> getCity() {
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT CityName,CityCode,StateCode FROM CityMaster";
        Cursor cursor = database.rawQuery(selectQuery, null);
        List<City> list = new ArrayList<City>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    City city = new City();
                    city.CITY_NAME = cursor.getString(0);
                    city.CITY_CODE = cursor.getString(1);
                    city.STATE_CODE = cursor.getString(2);
                    list.add(city);
                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
        }

        if (cursor != null)
            cursor.close();
        database.close();

        return list;
    }

    /**
     * Returns city names only, with no prompt entry; an error is printed to the stack trace
     * instead of being dropped silently.
     */
    public List<String> getCityForReference() {
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT CityName FROM CityMaster";
        Cursor cursor = database.rawQuery(selectQuery, null);
        List<String> list = new ArrayList<String>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    list.add(cursor.getString(0));
                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();
        database.close();

        return list;
    }

    /**
     * Column 0 is the Relation text and column 1 the RelationID, so the map's keys are RelationID
     * values and its values are relation texts, despite the local variable names.
     */
    public HashMap<String, String> getRelation() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT Relation,RelationID FROM RelationMaster";
        Cursor cursor = database.rawQuery(selectQuery, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    String RelationID = cursor.getString(0);
                    String Relation = cursor.getString(1);
                    hashMap.put(Relation, RelationID);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        }

        if (cursor != null)
            cursor.close();
        database.close();
        return hashMap;
    }

    /**
     * Bank names follow the prompt "Select Bank Name*", so a picker's index 0 is the prompt rather
     * than a bank.
     */
    public List<String> getBankName() {
        List<String> hashMap = new ArrayList<>();
        hashMap.add("Select Bank Name*");
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT BankName FROM BankMaster";
        Cursor cursor = database.rawQuery(selectQuery, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    hashMap.add(cursor.getString(0));
                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
        }

        if (cursor != null)
            cursor.close();
        database.close();

        return hashMap;
    }

    /**
     * Document type names follow the prompt "Select Doc Type*".
     */
    public List<String> getDocumentList() {
        List<String> hashMap = new ArrayList<>();
        hashMap.add("Select Doc Type*");
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT DocumentType FROM DocumentMaster";
        Cursor cursor = database.rawQuery(selectQuery, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    hashMap.add(cursor.getString(0));
                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
        }

        if (cursor != null)
            cursor.close();
        database.close();

        return hashMap;
    }

    /**
     * Lists the sub-type names for one parent type after the same "Select Doc Type*" prompt used
     * by getDocumentList.
     */
    public List<String> getSubDocumentList(String docTypeID) {
        List<String> hashMap = new ArrayList<>();
        hashMap.add("Select Doc Type*");
        SQLiteDatabase database = this.getReadableDatabase();
        // docTypeID is appended unquoted, so it must be text SQLite reads as a value, for example
        // "3" from getDocumentID.
        String selectQuery = "SELECT DocumentSubType FROM SubDocumentMaster Where DocumentTypeID="+docTypeID;
        Cursor cursor = database.rawQuery(selectQuery, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    hashMap.add(cursor.getString(0));
                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
        }

        if (cursor != null)
            cursor.close();
        database.close();

        return hashMap;
    }

    /**
     * Looks up a DocumentTypeID when type is "Document" and a DocSubTypeID when type is
     * "SubDocument", matching the name; the result stays "0" when no row matches, and a repeated
     * name yields the last row's ID.
     */
    public String getDocumentID(String type,String name) {
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery="";
        String[] selectionArgs = null;
        if (type.equals("Document")) {
         selectQuery = "SELECT DocumentTypeID FROM DocumentMaster Where DocumentType=?";
         selectionArgs = new String[]{String.valueOf(name)};
        } else if (type.equals("SubDocument")) {
            selectQuery = "SELECT DocSubTypeID FROM SubDocumentMaster Where DocumentSubType=?";
            selectionArgs = new String[]{String.valueOf(name)};
        }

        Cursor cursor = database.rawQuery(selectQuery, selectionArgs);
        String hashMap="0";
        try {
            if (cursor.moveToFirst()) {
                do {
                    hashMap=cursor.getString(0);
                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
        }

        if (cursor != null)
            cursor.close();
        database.close();

        return hashMap;
    }
}
