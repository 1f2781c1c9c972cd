/*
 * Opens the app's SQLite database, MillionMindEMSDB at version 9, and defines ten lookup tables
 * whose table and column names are public constants for other classes. Each table gets an
 * auto-increment ID key plus source IDs or codes and text values. onUpgrade simply reruns
 * onCreate, and every CREATE uses IF NOT EXISTS, so an upgrade adds missing tables but leaves
 * existing ones, their columns and their rows as they were.
 */
package ems.millionmind.sipl.com.millionmindems.databases;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHandler extends SQLiteOpenHelper {

    // All Static variables

    // Database Version
    private static final int DATABASE_VERSION = 9;

    // Database Name
    private static final String DATABASE_NAME = "MillionMindEMSDB";

    // Table names
    public static final String TABLE_STATE_MASTER = "StateMaster";
    /**
     * City rows carry a StateCode column with the same name as in StateMaster, so a city can be
     * matched to its state on that value.
     */
    public static final String TABLE_CITY_MASTER = "CityMaster";

    public static final String TABLE_KEY_SKILLS = "KeySkills";
    public static final String TABLE_KEY_RECRUITERS = "Recruiters";
    public static final String TABLE_KEY_REASON_MASTER = "ReasonMaster";
    public static final String TABLE_KEY_QUERY_TYPE_MASTER = "QueryTypeMaster";
    public static final String TABLE_KEY_RELATION_MASTER = "RelationMaster";
    public static final String TABLE_DOCUMENT_MASTER = "DocumentMaster";
    public static final String TABLE_SUBDOCUMENT_MASTER = "SubDocumentMaster";
    public static final String TABLE_BANK_MASTER = "BankMaster";

    // State Master Table Columns names
    public static final String SM_ID = "ID";
    public static final String SM_STATE_CODE = "StateCode";
    public static final String SM_STATE_NAME = "StateName";

    // City Master Table Columns names
    public static final String CM_ID = "ID";
    public static final String CM_CITY_CODE = "CityCode";
    public static final String CM_CITY_NAME = "CityName";
    public static final String CM_STATE_CODE = "StateCode";

    /**
     * Every table names its key column ID, so several constants here hold the same string.
     */
    public static final String KS_ID = "ID";
    public static final String KS_KEY_SKILL_ID = "KeySkillID";
    public static final String KS_KEY_SKILL = "KeySkill";

    public static final String R_ID = "ID";
    public static final String R_RECRUITER_ID = "RecruiterID";
    public static final String R_RECRUITER_CODE = "RecruiterCode";
    public static final String R_RECRUITER_NAME = "RecruiterName";

    public static final String RM_ID = "ID";
    public static final String RM_REASON_ID = "ReasonID";
    public static final String RM_REASON = "Reason";
    public static final String RM_REASON_TYPE = "ReasonType";

    public static final String QT_ID = "ID";
    /**
     * Pairs an INTEGER query type ID with its TEXT label, kept apart from the local ID key.
     */
    public static final String QT_QUERY_TYPE_MASTER_ID = "QueryTypeMasterID";
    public static final String QT_QUERY_TYPE = "QueryType";

    public static final String REL_MAS_ID = "ID";
    public static final String REL_MAS_RELATION_ID = "RelationID";
    public static final String REL_MAS_RELATION = "Relation";

    public static final String DOC_ID = "ID";
    public static final String DOC_TYPE_ID = "DocumentTypeID";
    public static final String DOC_TYPE = "DocumentType";

    public static final String SUB_DOC_ID = "ID";
    /**
     * Uses the same column name as DOC_TYPE_ID, so a sub-document row can be matched to its
     * DocumentMaster row on DocumentTypeID.
     */
    public static final String SUB_DOC_TYPE_ID = "DocumentTypeID";
    public static final String SUB_SUB_ID = "DocSubTypeID";
    public static final String SUB_DOC_TYPE = "DocumentSubType";

    /**
     * Bank rows store an INTEGER BankID plus code, name and IFSC code as TEXT.
     */
    public static final String BANK_ID = "ID";
    public static final String BANK_BANKID = "BankID";
    public static final String BANK_CODE = "BankCode";
    public static final String BANK_NAME = "BankName";
    public static final String BANK_IFSC = "IFSCCode";


    /**
     * SQLiteOpenHelper calls onCreate on first open and onUpgrade when the stored version is lower
     * than DATABASE_VERSION.
     */
    public DataBaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS keeps this statement harmless when onUpgrade reruns onCreate on a database
        // that already has the table.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_STATE_MASTER + " ( "
                + SM_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + SM_STATE_CODE + " TEXT, "
                + SM_STATE_NAME + " TEXT )";
        db.execSQL(CREATE_CONTACTS_TABLE);


        String CREATE_CITY_MASTER = "CREATE TABLE IF NOT EXISTS " + TABLE_CITY_MASTER + " ( "
                + CM_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + CM_CITY_CODE + " TEXT, "
                + CM_CITY_NAME + " TEXT,"
                + CM_STATE_CODE + " TEXT )";
        db.execSQL(CREATE_CITY_MASTER);


        // Key skill IDs are TEXT, while the recruiter, reason, query type, relation, document and
        // bank IDs below are INTEGER.
        String CREATE_KEY_SKILL_MASTER = "CREATE TABLE IF NOT EXISTS " + TABLE_KEY_SKILLS + " ( "
                + KS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KS_KEY_SKILL_ID + " TEXT, "
                + KS_KEY_SKILL + " TEXT  )";
        db.execSQL(CREATE_KEY_SKILL_MASTER);


        String CREATE_RECRUITER_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_KEY_RECRUITERS + " ( "
                + R_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + R_RECRUITER_ID + " INTEGER, "
                + R_RECRUITER_CODE + " TEXT, "
                + R_RECRUITER_NAME + " TEXT  )";
        db.execSQL(CREATE_RECRUITER_TABLE);


        String CREATE_REASON_MASTER = "CREATE TABLE IF NOT EXISTS " + TABLE_KEY_REASON_MASTER + " ( "
                + RM_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + RM_REASON_ID + " INTEGER, "
                + RM_REASON + " TEXT, "
                + RM_REASON_TYPE + " TEXT  )";
        db.execSQL(CREATE_REASON_MASTER);


        String CREATE_QUERY_MASTER = "CREATE TABLE IF NOT EXISTS " + TABLE_KEY_QUERY_TYPE_MASTER + " ( "
                + QT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + QT_QUERY_TYPE_MASTER_ID + " INTEGER, "
                + QT_QUERY_TYPE + " TEXT  )";
        db.execSQL(CREATE_QUERY_MASTER);


        String CREATE_RELATION_TYPE_MASTER = "CREATE TABLE IF NOT EXISTS " + TABLE_KEY_RELATION_MASTER + " ( "
                + REL_MAS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + REL_MAS_RELATION_ID + " INTEGER, "
                + REL_MAS_RELATION + " TEXT  )";
        db.execSQL(CREATE_RELATION_TYPE_MASTER);


        String CREATE_DOCUMENT_MASTER = "CREATE TABLE IF NOT EXISTS " + TABLE_DOCUMENT_MASTER + " ( "
                + DOC_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + DOC_TYPE_ID + " INTEGER, "
                + DOC_TYPE + " TEXT  )";
        db.execSQL(CREATE_DOCUMENT_MASTER);


        // Sub-documents carry both the parent DocumentTypeID and their own DocSubTypeID.
        String CREATE_SUB_DOCUMENT_MASTER = "CREATE TABLE IF NOT EXISTS " + TABLE_SUBDOCUMENT_MASTER + " ( "
                + SUB_DOC_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + SUB_DOC_TYPE_ID + " INTEGER, "
                + SUB_SUB_ID + " INTEGER, "
                + SUB_DOC_TYPE + " TEXT  )";
        db.execSQL(CREATE_SUB_DOCUMENT_MASTER);

        String CREATE_BANK_MASTER = "CREATE TABLE IF NOT EXISTS " + TABLE_BANK_MASTER + " ( "
                + BANK_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + BANK_BANKID + " INTEGER, "
                + BANK_CODE + " TEXT, "
                + BANK_NAME + " TEXT, "
                + BANK_IFSC + " TEXT  )";
        // All ten tables are created in this one method, so a new table needs its statement here
        // and a raised DATABASE_VERSION for existing installs to get it through onUpgrade.
        db.execSQL(CREATE_BANK_MASTER);


    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Create tables again
        onCreate(db);
    }

}
