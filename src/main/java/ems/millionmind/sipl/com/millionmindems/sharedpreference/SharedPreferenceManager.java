/*
 * Stores one candidate's profile, an OTP mobile entry and an attendance status in three private
 * SharedPreferences files named "Candidate", "OTPMobileNo" and "Attendance", and reads them back.
 * Within this class, parseJsonResult is the only method that writes the candidate file: it wipes
 * the file, copies fields from a JSON response, and sets the flags that
 * getSharedPreferenceExistence and getIsCandidateBasicInfoUpdateStatus test. Each getter reopens
 * its file by name through the stored Context. When a key is absent, a getter returns "", false
 * for flags, or "OUT" for attendance. Every write goes through commit(), so it reaches storage
 * before the method returns.
 */
package ems.millionmind.sipl.com.millionmindems.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class SharedPreferenceManager {
    /**
     * The public keys are visible to other classes. CANDIDATE_TYPE, CANDIDATE_ID and
     * APPOINTMENT_URL name entries in the "Candidate" file, while TAG_MOBILE_NO and TAG_OTP_CLEAR
     * are read from the "OTPMobileNo" file.
     */
    public static final String CANDIDATE_TYPE = "CandidateType";
    public static final String CANDIDATE_ID = "CandidateID";
    private static final String CANDIDATE_ID_EMS = "CandidateID_EMS";
    public static final String TAG_MOBILE_NO = "MobileNo";
    public static final String TAG_OTP_CLEAR = "OTPClear";
    public static final String APPOINTMENT_URL = "AppointmentURL";
    /**
     * This key lives in the separate "Attendance" file, not in PREF_NAME.
     */
    private static final String PREF_ATTENDANCE = "attend";
    /**
     * Every method opens its preferences through this Context, so it must be non-null before any
     * call.
     */
    private Context context;
    /**
     * This is the file name for all candidate data. The candidate getters, removeSharedPreference
     * and parseJsonResult all depend on it, so renaming it would hide data already stored under
     * the old name.
     */
    private static final String PREF_NAME = "Candidate";
    /**
     * parseJsonResult sets this flag to true only when it runs to a commit; clearing the file
     * removes it again.
     */
    private static final String CANDIDATE_INITIALIZATION_STATUS = "Initialized";
    private static final String BASIC_INFO_UPDATE_STATUS = "BasicInfoUpdateStatus";
    private static final String CANDIDATE_CODE = "CandidateCode";
    private static final String CANDIDATE_NAME = "CandidateName";
    private static final String CANDIDATE_FATHER_NAME = "FatherName";
    private static final String CANDIDATE_DOB = "DOB";
    private static final String CANDIDATE_GENDER = "Gender";
    private static final String CANDIDATE_EMAIL = "Email";
    private static final String CANDIDATE_ADDRESS_LINE1 = "Address1";
    private static final String CANDIDATE_ADDRESS_LINE2 = "Address2";
    private static final String CANDIDATE_STATE_CODE = "StateCode";
    private static final String CANDIDATE_CITY_CODE = "CityCode";
    private static final String CANDIDATE_PINCODE = "Pincode";
    private static final String CANDIDATE_CONTACT_NO = "ContactNo";
    private static final String CANDIDATE_AADHAR_STATUS = "isAadharCardScanned";
    private static final String CANDIDATE_AADHAR_NUMBER = "AadharNumber";
    private static final String CANDIDATE_PERMANENT_ADDRESS1 = "PermanentAddress1";
    private static final String CANDIDATE_PERMANENT_ADDRESS2 = "PermanentAddress2";
    private static final String CANDIDATE_PERMANENT_PINCODE = "PermanentPincode";
    private static final String CANDIDATE_PERMANENT_PHONE_NO  = "PermanentPhoneNo";
    private static final String CANDIDATE_PRESENT_ADDRESS = "PresentAddress";
    private static final String CANDIDATE_PRESENT_LANDMARK = "PresentLandmark";
    private static final String CANDIDATE_PRESENT_PINCODE = "PresentPincode";
    private static final String CANDIDATE_PERMANENT_LANDMARK = "PermanentLandmark";
    private static final String  CANDIDATE_ALTERNATE_CONTACT_NO = "AlternateContactNo";
    private static final String  CORRESPONDENCE_CITY = "CorrespondenceCity";
    private static final String  CORRESPONDENCE_STATE = "CorrespondenceState";
    private static final String  CLIENT_CODE = "ClientCode";

    /**
     * Despite the PREF_NAME_ prefix, these are keys inside the "Candidate" file. Of them,
     * parseJsonResult fills only RecruiterID and DLNo.
     */
    private static final String PREF_NAME_CITY_HIRING = "CityOfHiring";
    private static final String PREF_NAME_RECRUITER_ID = "RecruiterID";
    private static final String PREF_NAME_KEY_SKILL = "KeySkillIDs";
    private static final String PREF_NAME_DL_NO = "DLNo";
    private static final String PREF_NAME_DL_EXPIRY_DATE = "DLExpiryDate";

    public SharedPreferenceManager(Context context) {
        this.context = context;
    }


    /**
     * Returns true only after parseJsonResult has committed a response that has no "Error" key. A
     * cleared or never-written file gives false.
     */
    public boolean getSharedPreferenceExistence() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(CANDIDATE_INITIALIZATION_STATUS, false);
    }

    /**
     * Tests whether the key exists, not its value, so even a stored false would count as true.
     * parseJsonResult only ever stores true here.
     */
    public boolean getIsCandidateBasicInfoUpdateStatus() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.contains(BASIC_INFO_UPDATE_STATUS);
    }


    /**
     * The string getters that follow all return "" for a missing key, so a caller cannot tell an
     * unset field from one stored as an empty string.
     */
    public String getCandidateCode() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(CANDIDATE_CODE, "");
    }

    /**
     * The value is stored as text: parseJsonResult converts the JSON int, so 1234 is stored as
     * "1234".
     */
    public String getCandidateID() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(CANDIDATE_ID, "");
    }

    public String getCandidateName() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(CANDIDATE_NAME, "");
    }


    public String getCandidateFatherName() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(CANDIDATE_FATHER_NAME, "");
    }


    public String getCandidateDOB() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(CANDIDATE_DOB, "");
    }


    public String getCandidateGender() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(CANDIDATE_GENDER, "");
    }

    public String getCandidateEmail() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(CANDIDATE_EMAIL, "");
    }

    /**
     * parseJsonResult never writes Address1, Address2, Pincode or PermanentAddress2, so right
     * after a parse these getters return "".
     */
    public String getCandidateAddress1() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(CANDIDATE_ADDRESS_LINE1, "");
    }

    public String getCandidateAddress2() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(CANDIDATE_ADDRESS_LINE2, "");
    }

    public String getCandidateStateCode() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(CANDIDATE_STATE_CODE, "");
    }

    public String getCandidateCityCode() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(CANDIDATE_CITY_CODE, "");
    }

    /**
     * Holds the response's "AppointmentURL" field unchanged.
     */
    public String getAppointmentURL() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(APPOINTMENT_URL, "");
    }
    public String getCandidatePincode() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(CANDIDATE_PINCODE, "");
    }

    public String getCandidateContactNo() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(CANDIDATE_CONTACT_NO, "");
    }

    /**
     * Filled from the response's "CorrespondencePhoneNo". The response's "Mobile" goes to
     * ContactNo instead.
     */
    public String getCandidateAlternateContactNo() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(CANDIDATE_ALTERNATE_CONTACT_NO, "");
    }

    public String getCandidatePermanentAddress1() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(CANDIDATE_PERMANENT_ADDRESS1, "");
    }
    public String getCandidatePermanentAddress2() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(CANDIDATE_PERMANENT_ADDRESS2, "");
    }

    public String getCandidatePermanentPincode() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(CANDIDATE_PERMANENT_PINCODE, "");
    }

    public String getCandidatePermanentPhoneNo() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(CANDIDATE_PERMANENT_PHONE_NO, "");
    }

    /**
     * Holds the response's "PermanentAddress2" field, stored under the landmark key.
     */
    public String getCandidatePermanentLandmark() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(CANDIDATE_PERMANENT_LANDMARK, "");
    }


    /**
     * The Present* keys take the response's Correspondence fields: Address1 as the address,
     * Address2 as the landmark, and Pincode as the pincode.
     */
    public String getCandidatePresentAddress() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(CANDIDATE_PRESENT_ADDRESS, "");
    }

    public String getCandidatePresentPincode() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(CANDIDATE_PRESENT_PINCODE, "");
    }

    public String getCandidatePresentLandmark() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(CANDIDATE_PRESENT_LANDMARK, "");
    }

    /**
     * Reads the response's "CorrespondenceCity", which is kept apart from CityCode.
     */
    public String getCorrespondemceCity() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(CORRESPONDENCE_CITY, "");
    }

    public String getCorrespondemceState() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(CORRESPONDENCE_STATE, "");
    }

    public String getClientCode() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(CLIENT_CODE, "");
    }

    /**
     * parseJsonResult does not write CityOfHiring, KeySkillIDs or DLExpiryDate, so these return ""
     * after a parse.
     */
    public String getCandidateCityOfHiring() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(PREF_NAME_CITY_HIRING, "");
    }

    public String getCandidateRecruiterID() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(PREF_NAME_RECRUITER_ID, "");
    }

    public String getCandidateKeySkillIDs() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(PREF_NAME_KEY_SKILL, "");
    }

    public String getCandidateDLNo() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(PREF_NAME_DL_NO, "");
    }

    public String getCandidateDLExpiryDate() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(PREF_NAME_DL_EXPIRY_DATE, "");
    }

    public String getCandidateType() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(CANDIDATE_TYPE, "");
    }

    /**
     * A second integer identifier, converted to text the same way as CandidateID.
     */
    public String getCandidateID_EMS() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(CANDIDATE_ID_EMS, "");
    }

    /**
     * Reads the "OTPMobileNo" file, not "Candidate". removeSharedPreference therefore leaves this
     * value in place; only removeOTPMobileNoSharedPreference clears it.
     */
    public String getOTPNo() {
        SharedPreferences sp = context.getSharedPreferences("OTPMobileNo", Context.MODE_PRIVATE);
        return sp.getString(TAG_MOBILE_NO, "");
    }

    public String getClearOTP() {
        SharedPreferences sp = context.getSharedPreferences("OTPMobileNo", Context.MODE_PRIVATE);
        return sp.getString(TAG_OTP_CLEAR, "");
    }

    /**
     * parseJsonResult does not set this flag, so it reads false after a fresh parse.
     */
    public boolean isAadharCardScanned() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(CANDIDATE_AADHAR_STATUS, false);
    }

    public String getAadharNumber() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(CANDIDATE_AADHAR_NUMBER, "");
    }

    /**
     * Clears every key in "Candidate", including the Initialized flag, so
     * getSharedPreferenceExistence returns false afterwards. The OTP and attendance files are
     * untouched.
     */
    public void removeSharedPreference() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        spe.clear();
        spe.commit();
    }

    public void removeOTPMobileNoSharedPreference() {
        SharedPreferences sp = context.getSharedPreferences("OTPMobileNo", Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        spe.clear();
        spe.commit();
    }

    /**
     * Replaces the stored candidate with the fields of one JSON object. Each response key is
     * mapped to a preference key, and the flags are set so the existence checks report true.
     */
    public void parseJsonResult(String jsonResult) {
        try
        {
            // The file is cleared before parsing starts. A malformed string, a response with an
            // "Error" key, or a missing field therefore leaves the candidate file empty rather
            // than still holding the previous candidate.
            removeSharedPreference();
            JSONObject jsonObject = new JSONObject(jsonResult);
            // Only the presence of an "Error" key decides the outcome; its value is never read.
            if(!jsonObject.has("Error"))
            {
                SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor spe = sp.edit();
                // The flags share the same editor as the fields, so they reach storage only at the
                // commit, after every field has been read successfully.
                spe.putBoolean(CANDIDATE_INITIALIZATION_STATUS, true);
                spe.putBoolean(BASIC_INFO_UPDATE_STATUS, true);

                // On Android's org.json, getString coerces non-string values to text and throws
                // JSONException for a missing key. One missing key therefore abandons the whole
                // edit, because commit is never reached.
                spe.putString(CANDIDATE_CODE, jsonObject.getString("CandidateCode"));
                // getInt throws JSONException when the value cannot be read as a number, and that
                // aborts the edit in the same way.
                spe.putString(CANDIDATE_ID, String.valueOf(jsonObject.getInt("CandidateID")));
                spe.putString(CANDIDATE_ID_EMS, String.valueOf(jsonObject.getInt("CandidateID_EMS")));
                spe.putString(CANDIDATE_NAME, jsonObject.getString("CandidateName"));
                spe.putString(CANDIDATE_FATHER_NAME, jsonObject.getString("FatherName"));
                spe.putString(CANDIDATE_DOB, jsonObject.getString("DOB"));
                spe.putString(CANDIDATE_GENDER, jsonObject.getString("Gender"));
                spe.putString(CANDIDATE_EMAIL, jsonObject.getString("EMail"));
                spe.putString(CANDIDATE_PRESENT_ADDRESS, jsonObject.getString("CorrespondenceAddress1"));
                spe.putString(CANDIDATE_PRESENT_LANDMARK, jsonObject.getString("CorrespondenceAddress2"));
                spe.putString(CANDIDATE_STATE_CODE, jsonObject.getString("StateCode"));
                spe.putString(CANDIDATE_CITY_CODE, jsonObject.getString("CityCode"));
                spe.putString(CANDIDATE_PRESENT_PINCODE, jsonObject.getString("CorrespondencePincode"));
                // The response's "Mobile" field is stored as ContactNo.
                spe.putString(CANDIDATE_CONTACT_NO, jsonObject.getString("Mobile"));
                spe.putString(CANDIDATE_TYPE, jsonObject.getString("CandidateType"));
                spe.putString(APPOINTMENT_URL, jsonObject.getString("AppointmentURL"));
                spe.putString(CANDIDATE_AADHAR_NUMBER, jsonObject.getString("AadharNumber"));
                spe.putString(CANDIDATE_PERMANENT_ADDRESS1, jsonObject.getString("PermanentAddress1"));
                spe.putString(CANDIDATE_PERMANENT_LANDMARK, jsonObject.getString("PermanentAddress2"));
                spe.putString(CANDIDATE_PERMANENT_PINCODE, jsonObject.getString("PermanentPincode"));
                spe.putString(CANDIDATE_PERMANENT_PHONE_NO, jsonObject.getString("PermanentPhone"));
                spe.putString(CANDIDATE_ALTERNATE_CONTACT_NO, jsonObject.getString("CorrespondencePhoneNo"));

                // The response's "ActualRecruiterID" is stored under the RecruiterID key.
                spe.putString(PREF_NAME_RECRUITER_ID, jsonObject.getString("ActualRecruiterID"));
                spe.putString(CORRESPONDENCE_CITY, jsonObject.getString("CorrespondenceCity"));
                spe.putString(CORRESPONDENCE_STATE, jsonObject.getString("CorrespondenceState"));
                spe.putString(PREF_NAME_DL_NO, jsonObject.getString("DrivingLicense"));
                spe.putString(CLIENT_CODE, jsonObject.getString("ClientCode"));

                spe.commit();
            }
        }
        catch(JSONException ex)
        {
            // Only JSONException is caught. The caller gets no return value to signal failure, but
            // getSharedPreferenceExistence will report false.
            ex.printStackTrace();
        }
    }


    /**
     * Returns "OUT" when nothing is stored, which includes the state after
     * removeAttendanceSharedPreference.
     */
    public String getAttendance() {
        SharedPreferences sp = context.getSharedPreferences("Attendance", Context.MODE_PRIVATE);
        return sp.getString(PREF_ATTENDANCE, "OUT");
    }

    /**
     * A null status is ignored and the previous value stays. Any other string, including an empty
     * one, is stored exactly as given.
     */
    public void setAttendance(String status) {
        if (status != null) {
            SharedPreferences sp = context.getSharedPreferences("Attendance", Context.MODE_PRIVATE);
            SharedPreferences.Editor spe = sp.edit();

            spe.putString(PREF_ATTENDANCE, status);
            spe.commit();
        }
    }

    /**
     * After this clear, getAttendance falls back to "OUT".
     */
    public void removeAttendanceSharedPreference() {
        SharedPreferences sp = context.getSharedPreferences("Attendance", Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        spe.clear();
        spe.commit();
    }

}
