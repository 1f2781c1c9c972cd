/*
 * Loads lists of lookup records downloaded for the app into the master tables of the local SQLite
 * database, one method per table. Each method gets a writable database from the parent handler and
 * inserts every list element inside one transaction, reusing a single ContentValues. It then
 * closes the database and returns the row ID of the last insert. An exception inside the loop is
 * caught and dropped, so the caller sees only the last value stored in result. The Select handler
 * in this package reads these same tables back for display.
 */
package ems.millionmind.sipl.com.millionmindems.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import ems.millionmind.sipl.com.millionmindems.Properties.BankDetailInfo;
import ems.millionmind.sipl.com.millionmindems.Properties.City;
import ems.millionmind.sipl.com.millionmindems.Properties.DocumentSubType;
import ems.millionmind.sipl.com.millionmindems.Properties.DocumentType;
import ems.millionmind.sipl.com.millionmindems.Properties.KeySkills;
import ems.millionmind.sipl.com.millionmindems.Properties.QueryType;
import ems.millionmind.sipl.com.millionmindems.Properties.Reason;
import ems.millionmind.sipl.com.millionmindems.Properties.Recruiter;
import ems.millionmind.sipl.com.millionmindems.Properties.Relationinfo;
import ems.millionmind.sipl.com.millionmindems.Properties.State;

import java.util.List;

/**
 * Holds only write methods; the database object comes from the inherited getWritableDatabase, so
 * the table layout is whatever DataBaseHandler creates.
 */
public class DataBaseHandlerInsert extends DataBaseHandler {

    public DataBaseHandlerInsert(Context context) {
        super(context);
    }

    /**
     * Inserts every State as one StateMaster row and returns the row ID of the last insert, or -1
     * if the list is empty or that last insert failed; for three states given row IDs 1, 2 and 3
     * the result is 3, so a failure of the first or second row does not show in the return value.
     */
    public long insertState(List<State> states) {

        SQLiteDatabase database = this.getWritableDatabase();
        // One ContentValues serves every row; each put overwrites the same keys, so each insert
        // sees only the current element's values and nothing left over from the previous one.
        ContentValues values = new ContentValues();
        long result = -1;
        try {
            // Running the loop in one transaction commits the whole batch together instead of once
            // per insert; if an exception is thrown, setTransactionSuccessful is skipped and the
            // catch leaves result at its last value.
            database.beginTransaction();
            for (State s : states) {
                values.put("StateCode", s.STATE_CODE);
                values.put("StateName", s.STATE_NAME);
                // SQLiteDatabase.insert reports a constraint or SQL error by returning -1 rather
                // than throwing, so the loop continues past a failed row and only the final row's
                // outcome reaches result.
                result = database.insert("StateMaster", null, values);
            }
            // Marking success before endTransaction is what makes endTransaction commit; with
            // these two lines swapped the batch would be rolled back.
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
        }
        // Runs after both the normal path and the caught-exception path, so each call opens and
        // closes its own connection.
        database.close();
        return result;
    }

    /**
     * Same batch pattern as insertState; each city row also carries StateCode, which getCity later
     * reads back so a city can be matched to a StateMaster row.
     */
    public long insertCity(List<City> list) {

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        long result = -1;
        try {
            database.beginTransaction();
            for (City city : list) {
                values.put("CityCode", city.CITY_CODE);
                values.put("CityName", city.CITY_NAME);
                values.put("StateCode", city.STATE_CODE);
                result = database.insert("CityMaster", null, values);
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
        }
        database.close();
        return result;
    }

    /**
     * Loads KeySkills rows as ID and name pairs; getKeySkills reads them back as an ID-to-name
     * map.
     */
    public long insertKeySkills(List<KeySkills> list) {

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        long result = -1;
        try {
            database.beginTransaction();
            for (KeySkills keySkills : list) {
                values.put("KeySkillID", keySkills.KEY_SKILL_ID);
                values.put("KeySkill", keySkills.KEY_SKILL);
                result = database.insert("KeySkills", null, values);
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
        }
        database.close();
        return result;
    }

    /**
     * Stores ID, code and name for each recruiter, though getRecruiterDetails later reads back
     * only the ID and the name.
     */
    public long insertRecruiter(List<Recruiter> list) {

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        long result = -1;
        try {
            database.beginTransaction();
            for (Recruiter recruiter : list) {
                values.put("RecruiterID", recruiter.RECRUITER_ID);
                values.put("RecruiterCode", recruiter.RECRUITER_CODE);
                values.put("RecruiterName", recruiter.RECRUITER_NAME);
                result = database.insert("Recruiters", null, values);
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
        }
        database.close();
        return result;
    }

    /**
     * ReasonType is stored per row so getLeaveReason can filter on it; a row whose ReasonType is
     * null is later matched by an empty-string filter.
     */
    public long insertReason(List<Reason> list) {

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        long result = -1;
        try {
            database.beginTransaction();
            for (Reason reason : list) {
                values.put("ReasonID", reason.REASON_ID);
                values.put("Reason", reason.REASON);
                values.put("ReasonType", reason.REASON_TYPE);
                result = database.insert("ReasonMaster", null, values);
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
        }
        database.close();
        return result;
    }

    /**
     * Stores each query type with its QueryTypeMasterID so getQueryTypeMasterID can map a chosen
     * text back to its ID.
     */
    public long insertQueryType(List<QueryType> list) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        long result = -1;
        try {
            database.beginTransaction();
            for (QueryType queryType : list) {
                values.put("QueryTypeMasterID", queryType.QUERY_TYPE_MASTER_ID);
                values.put("QueryType", queryType.QUERY_TYPE);
                result = database.insert("QueryTypeMaster", null, values);
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
        }
        database.close();
        return result;
    }

    /**
     * Fills RelationMaster from the RelationID and Relation fields, one row per element.
     */
    public long insertRelationType(List<Relationinfo> RelationType) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        long result = -1;
        try {
            database.beginTransaction();
            for (Relationinfo relationinfo : RelationType) {
                values.put("RelationID", relationinfo.RelationID);
                values.put("Relation", relationinfo.Relation);
                result = database.insert("RelationMaster", null, values);
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
        }
        database.close();
        return result;
    }

    /**
     * The DocumentTypeID written here is what getDocumentID returns for a type name and what
     * getSubDocumentList is given to find that type's sub-types.
     */
    public long insertDocumentType(List<DocumentType> docs) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        long result = -1;
        try {
            database.beginTransaction();
            for (DocumentType doc : docs) {
                values.put("DocumentTypeID", doc.DOCUMENT_TYPE_ID);
                values.put("DocumentType", doc.DOCUMENT_TYPE);
                result = database.insert("DocumentMaster", null, values);
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
        }
        database.close();
        return result;
    }

    /**
     * Each sub-type row repeats its parent DocumentTypeID, the column getSubDocumentList filters
     * on, next to its own DocSubTypeID.
     */
    public long insertSubDocumentType(List<DocumentSubType> docSubs) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        long result = -1;
        try {
            database.beginTransaction();
            for (DocumentSubType doc : docSubs) {
                values.put("DocumentTypeID", doc.DOCUMENT_TYPE_ID);
                values.put("DocSubTypeID", doc.DOCUMENT_SUB_TYPE_ID);
                values.put("DocumentSubType", doc.DOCUMENT_SUB_TYPE);
                result = database.insert("SubDocumentMaster", null, values);
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
        }
        database.close();
        return result;
    }

    /**
     * Writes four columns per bank including IFSCCode; getBankName reads back only BankName.
     */
    public long insertBankMaster(List<BankDetailInfo> bankInfo) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        long result = -1;
        try {
            database.beginTransaction();
            for (BankDetailInfo bank : bankInfo) {
                values.put("BankID", bank.BANK_ID);
                values.put("BankCode", bank.BANK_CODE);
                values.put("BankName", bank.BankName);
                values.put("IFSCCode", bank.IFSCCode);
                result = database.insert("BankMaster", null, values);
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
        }
        database.close();
        return result;
    }
}
