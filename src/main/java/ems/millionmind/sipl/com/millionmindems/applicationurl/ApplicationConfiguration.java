/*
 * Holds app-wide settings in static fields: a web service address, its namespace, a connection
 * code, a token, the app version and four SMS sender names. Each value is read through a static
 * getter, and only the third sender name has a setter, so it alone can change at run time.
 */
package ems.millionmind.sipl.com.millionmindems.applicationurl;

public class ApplicationConfiguration {
    private static String URL = "https://hrms.example/HRMgmtWebService/EMSWebService.asmx";
    private static String NAMESPACE = "http://vendor.example/";
    private static String CCode = "ConnectionStringName";
    private static String Token = "YOUR_API_TOKEN";
    private static String AppVersion = "1.0.1.1";
    public static String getSMSSenderName3() {
        return SMSSenderName3;
    }

    /**
     * Because the field is static, every later caller of getSMSSenderName3 in the process sees the
     * new value, and null is stored as given.
     */
    public static void setSMSSenderName3(String SMSSenderName) {
        SMSSenderName3 = SMSSenderName;
    }

    private static String SMSSenderName3 = "IM-MMHRMS";

    private static String SMSSenderName1 = "AM-MMHRMS";
    private static String SMSSenderName2 = "AD-MMHRMS";
    private static String SMSSenderName4 = "MMHRMS";

    public static String GetNameSpace() {
        return NAMESPACE;
    }
    public static String GetURL() {
        return URL;
    }
    public static String GetCCode() {
        return CCode;
    }
    public static String GetToken() {
        return Token;
    }
    public static String getAppVersion() {
        return AppVersion;
    }
    public static String getSMSSenderName1() {
        return SMSSenderName1;
    }
    public static String getSMSSenderName2() {
        return SMSSenderName2;
    }
    public static String getSMSSenderName4() {
        return SMSSenderName4;
    }
}
