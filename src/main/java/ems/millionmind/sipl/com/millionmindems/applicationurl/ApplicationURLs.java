/*
 * Builds the endpoint addresses of the mobile web API by appending a path segment to BASE_URL,
 * which is separate from the service address in ApplicationConfiguration. Each field is a static
 * final string made only from constants, so it is a compile-time constant copied into every class
 * that uses it, and those classes must be rebuilt after any change here.
 */
package ems.millionmind.sipl.com.millionmindems.applicationurl;

public class ApplicationURLs {

    /**
     * The trailing slash is the only separator between base and segment, so LOGIN becomes this
     * base followed directly by login; without it the last base segment would run into every path.
     */
    public static final String BASE_URL = "https://hrms.example/API/EMSWebAPI/";
    public static final String LOGIN = BASE_URL+"login";
    public static final String FORGET_PASSWORD = BASE_URL+"forgetPassword";
    public static final String CHANGE_PASSWORD = BASE_URL+"changePassword";
    /**
     * Segment casing such as DownLoad and URLS is sent exactly as written.
     */
    public static final String GET_DOWNLOAD_URLS = BASE_URL +"getDownLoadURLS";
    public static final String GET_DOCUMENT_IMAGE = BASE_URL +"getDocumentImage";
    /**
     * The segment name here differs from the constant name, so match server routes by the string
     * rather than by the constant.
     */
    public static final String GET_DATA = BASE_URL +"getEMSDataForMobile";
    public static final String SAVE_CANDIDATE_DOCUMENT_DETAILS = BASE_URL +"saveCandidateDocumentDetails";
    public static final String DELETE_DOCUMENT = BASE_URL +"deleteDocument";
    public static final String GET_USER_DOC_DETAILS = BASE_URL +"getUserDocDetails";
    public static final String SUBMIT_QUERY = BASE_URL +"submitQuery";
    public static final String GET_NOTIFICATION_DATA = BASE_URL +"getNotificationData";
    public static final String AADHAR_SCANNED_INFO = BASE_URL +"aadharScannedInfo";
    public static final String GET_AADHAR_SCANNED_INFO = BASE_URL +"getAadharScannedInfo";

    public static final String GET_VOICEOFASSOCIATE_DATA = BASE_URL +"getVoiceOfAssociateData";
    public static final String GET_LEAVE_DETAIL_REPORT = BASE_URL +"getLeaveApplictionDetailReport";
    public static final String GET_LEAVE_REPORT = BASE_URL +"getLeaveReport";
    public static final String LEAVE_ENTRY = BASE_URL +"leaveEntry";
    public static final String MARK_ATTENDANCE = BASE_URL +"markAttendance";

    public static final String SAVE_UPDATE_CANDIDATE_BASIC_INFO = BASE_URL +"saveUpdateCandidateBasicInfo";
    public static final String SAVE_EMPLOYEE_REFERENCE = BASE_URL +"saveEmployeeReference";
    public static final String SAVE_FAMILY_INFO = BASE_URL +"saveFamilyInfo";
    public static final String SAVE_BANK_INFO = BASE_URL +"saveBankInfo";
    public static final String GET_ESICPF_INFO = BASE_URL +"getESICPFInfo";
    public static final String GET_EMPLOYEE_PROFILE_PIC = BASE_URL +"getEmployeeProfilePic";
    public static final String GET_EMPLOYEE_REFERENCE_DETAIL = BASE_URL +"getEmployeeReferenceDetail";
    public static final String GET_BANK_DETAIL = BASE_URL +"getBankDetail";
    public static final String GET_STATE_CITY_LOCATION = BASE_URL +"getStateCityLocation";
    public static final String GET_DESIGNATION = BASE_URL +"getDesignation";
    public static final String GET_JOB_INFO = BASE_URL +"getJobInfo";
    public static final String UPDATE_PROFILE_PIC = BASE_URL +"updateProfilePic";
    public static final String GET_EMPLOYEE_FAMILY_DETAIL = BASE_URL +"getEmployeeFamilyDetail";
    public static final String DELETE_FAMILY_INFO = BASE_URL +"deleteFamilyInfo";
    public static final String UPLOAD_RESUME = BASE_URL +"uploadResume";
    public static final String APPLY_JOB = BASE_URL +"applyJob";

    public static final String GET_DEVICE_ID = BASE_URL + "getDeviceID";

    /**
     * This segment begins with a capital letter, unlike the others, and is appended exactly as
     * written, so the request path keeps that case.
     */
    public static final String GET_Android_Version = BASE_URL + "GetAndroidVersion";

}
