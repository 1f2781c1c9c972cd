/*
 * Static wrappers over WebServiceCall that attach the token and client code from
 * ApplicationConfiguration to each request and hand back the raw response string. getJSONString
 * decides which generic service operation to call from which parameter arrays are null.
 */
package ems.millionmind.sipl.com.millionmindems.webservices;

import android.util.Log;

import ems.millionmind.sipl.com.millionmindems.applicationurl.ApplicationConfiguration;

public class ServiceRequestResponse {

    /**
     * Chooses the operation by nullness. All four arrays null gives GetJSONWithoutParam. Keys and
     * values set with both image arrays null gives GetJSONWithParam. All four set gives
     * GetJSONWithImageParam. Any other mix, such as keys set but values null, makes no call and
     * returns "".
     */
    public static String getJSONString(String ProcedureName, String[] ParameterKey, String[] ParamterKeyValue, String[] ParameterImageKey, String[] ParamterImageKeyValue)
    {
        String JResponse = "";
        try
        {
            if (ParameterKey == null && ParamterKeyValue == null && ParameterImageKey == null && ParamterImageKeyValue==null)
            {
                JResponse = WebServiceCall.WebServiceOperation("GetJSONWithoutParam", ApplicationConfiguration.GetToken(), ApplicationConfiguration.GetCCode(), ProcedureName, null, null, null, null);
            }
            else if (ParameterKey != null && ParamterKeyValue != null && ParameterImageKey == null && ParamterImageKeyValue==null )
            {
                JResponse = WebServiceCall.WebServiceOperation("GetJSONWithParam", ApplicationConfiguration.GetToken(), ApplicationConfiguration.GetCCode(), ProcedureName, ParameterKey, ParamterKeyValue, null, null);
            }
            else if (ParameterKey != null && ParamterKeyValue != null && ParameterImageKey != null && ParamterImageKeyValue != null)
            {
                JResponse = WebServiceCall.WebServiceOperation("GetJSONWithImageParam", ApplicationConfiguration.GetToken(), ApplicationConfiguration.GetCCode(), ProcedureName, ParameterKey, ParamterKeyValue, ParameterImageKey, ParamterImageKeyValue);
            }
        }
        catch (Exception ex)
        {
            // Any exception is logged and "" is returned. A failure caught inside WebServiceCall
            // instead comes back as its message text.
            Log.e("Error ", ex.getMessage());
        }
        return JResponse;
    }


    /**
     * These wrappers have no catch of their own, and they return whatever WebServiceCall returns,
     * which may be exception text rather than JSON.
     */
    public static String getJSONGetEncryptedCredential(String ProcedureName,String IMEINo) {
        String JResponse = "";
        JResponse = WebServiceCall.getEncryptedCredential(ApplicationConfiguration.GetToken(), ApplicationConfiguration.GetCCode(), ProcedureName,IMEINo);
        return JResponse;
    }

    public static String sendSMS(String MobNo, String OTPNo, String smsType) {
        String JResponse = "";
        JResponse = WebServiceCall.sendSMS(ApplicationConfiguration.GetToken(), ApplicationConfiguration.GetCCode(),MobNo,OTPNo,smsType);
        return JResponse;
    }
    public static String login(String userCode, String password) {
        String JResponse = "";
        JResponse = WebServiceCall.login(ApplicationConfiguration.GetToken(), ApplicationConfiguration.GetCCode(),userCode,password);
        return JResponse;
    }
    public static String changePassword(String empCode, String empId, String oldPassword, String newPassword) {
        String JResponse = "";
        JResponse = WebServiceCall.changePassword(ApplicationConfiguration.GetToken(), ApplicationConfiguration.GetCCode(),empCode,empId,oldPassword,newPassword);
        return JResponse;
    }
}
