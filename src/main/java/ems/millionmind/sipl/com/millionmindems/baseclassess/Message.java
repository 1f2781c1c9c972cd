/*
 * Holds fixed user-facing texts as public static strings that other classes read directly, without
 * an instance. The first group covers runtime permission prompts for camera, storage write,
 * storage read, profile image and phone state. Most of these come in three forms: a rationale, a
 * denial notice, and a notice for denial with never ask again. The second group holds titles and
 * messages for the connection, exit confirmation, unauthorized device and reimbursement dialogs.
 */
package ems.millionmind.sipl.com.millionmindems.baseclassess;

public class Message {

    /**
     * None of these fields is final, so an assignment anywhere changes the text that every later
     * reader sees.
     */
    public static String PERMISSION="App Permission";
    public static String MULTIPLE_PERMISSION_CAMERA_AND_WRITE_RATIONAL="This functionality requires camera and write permission.";
    public static String MULTIPLE_PERMISSION_CAMERA_AND_WRITE_EXTERNAL_DENIED="Camera and write permission denied.";
    public static String MULTIPLE_PERMISSION_CAMERA_AND_WRITE_EXTERNAL_NEVER_ASK_AGAIN="This functionality requires camera and write permission, but user denied with never ask again.";
    public static String CAMERA_PERMISSION_RATIONAL="Camera permission required to take picture.";
    public static String CAMERA_DENIED="Camera permission denied.";
    public static String CAMERA_DENIED_NEVER_ASK_AGAIN="Camera permission denied with never ask again.";
    public static String WRITE_EXTERNAL_STORAGE_PERMISSION_RATIONAL="External storage write permission required to write content to internal storage.";
    public static String WRITE_EXTERNAL_STORAGE_PERMISSION_DENIED="External storage write permission denied.";
    public static String WRITE_EXTERNAL_PERMISSION_DENIED_NEVER_ASK_AGAIN="External storage write permission denied with never ask again.";
    public static String EXTERNAL_STORAGE_PERMISSION_RATIONAL="External storage read permission required to read content from sdcard.";
    public static String EXTERNAL_STORAGE_PERMISSION_DENIED="External storage read permission denied.";
    public static String EXTERNAL_STORAGE_PERMISSION_DENIED_NEVER_ASK_AGAIN="External storage read permission denied with never ask again.";
    /**
     * The profile image texts come as a rationale and a never-ask-again form only, with no plain
     * denial form.
     */
    public static String PROFILE_IMAGE_PERMISSION_NEVER_ASK_AGAIN="You need to grant permission in order to get profile picture to your sdcard.";
    public static String PROFILE_IMAGE_PERMISSION_RATIONALE="You need to grant permission in order to set profile picture.";
    public static String READ_PHONE_STATE_PERMISSION_RATIONAL="This application need to read phone state.";
    public static String READ_PHONE_STATE_PERMISSION_DENIED="Read phone state permission denied.";
    public static String READ_PHONE_STATE_PERMISSION_DENIED_NEVER_ASK_AGAIN="Read phone state permission denied with never ask again.";

    /**
     * Titles pair with their messages by name, for example InternetConnectionTitle with
     * InternetConnectionMessage and DEVICE_UNAUTHORIZED_TITLE with DEVICE_UNAUTHORIZED_MESSAGE.
     * The two groups use different naming styles, so look through both before adding a new text.
     */
    public static String InternetConnectionMessage="Internet connection not found, Please enable and try again";
    public static String InternetConnectionTitle="Internet Connection";
    public static String ApplicationExitFromApplication="Exit From Application?";
    public static String ApplicationExitTitle="Confirmation";
    public static String DEVICE_UNAUTHORIZED_TITLE = "Device unauthorized";
    public static String DEVICE_UNAUTHORIZED_MESSAGE = "This Device is not authorized to run this application.";
    public static String SAVE_REIMBURSEMENT_TITLE = "Reimbursement Status";
}
