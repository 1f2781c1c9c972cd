/*
 * Builds SOAP 1.1 requests with ksoap2, posts them to the configured URL, and returns the
 * service's reply as a string. Each method follows the same sequence: create a SoapObject named
 * after the operation, add Token and CCode, add the optional properties, register MarshalBase64,
 * set the envelope's output, call with the action namespace plus operation, and read the reply as
 * a SoapPrimitive. Every method writes its result into the one static JSONRESPONSE and returns it.
 * Transport or cast failures return the exception message in place of service data.
 */
package ems.millionmind.sipl.com.millionmindems.webservices;

import android.util.Log;

import ems.millionmind.sipl.com.millionmindems.applicationurl.ApplicationConfiguration;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServiceCall {
	/**
	 * These values are read once, when the class initialises; later changes in
	 * ApplicationConfiguration are not seen.
	 */
	private static String NAMESPACE = ApplicationConfiguration.GetNameSpace();
	private static String URL = ApplicationConfiguration.GetURL();
    /**
     * The SOAP action is this namespace with the operation name appended, for example namespace +
     * "login".
     */
    private static String SOAP_ACTION = ApplicationConfiguration.GetNameSpace();
	private static String AppVersion = ApplicationConfiguration.getAppVersion();
	/**
	 * Shared by all methods and all calls, so it holds the result of the most recent request.
	 */
	private static String JSONRESPONSE = "";

	/**
	 * Generic driver for the GetJSON operations. Operation names the server method, and
	 * ProcedureName together with the optional key, value and image arrays travel as request
	 * properties.
	 */
	public static String WebServiceOperation(String Operation, String Token, String CCode, String ProcedureName, String[] ParameterKey, String[] ParamterKeyValue, String[] ParameterImageKey, String[] ParamterImageKeyValue) {
		try {
			SoapObject soapOperationRequest = new SoapObject(NAMESPACE, Operation);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			// Switches ksoap2 into its .NET-compatible encoding, which this service style
			// requires.
			envelope.dotNet = true;
			PropertyInfo ppi = new PropertyInfo();
			ppi.setName("Token");
			ppi.setValue(Token);
			ppi.setType(String.class);
			// Token, CCode and ProcedureName are always sent first, ahead of any array.
			soapOperationRequest.addProperty(ppi);

			PropertyInfo ppi3 = new PropertyInfo();
			ppi3.setName("CCode");
			ppi3.setValue(CCode);
			ppi3.setType(String.class);
			soapOperationRequest.addProperty(ppi3);

			PropertyInfo ppi1 = new PropertyInfo();
			ppi1.setName("ProcedureName");
			ppi1.setValue(ProcedureName);
			ppi1.setType(String.class);
			soapOperationRequest.addProperty(ppi1);

			// Each array becomes a nested SoapObject with one "string" child per element, in array
			// order; for example {"Id","Date"} gives two children. A null array omits the element
			// entirely, while an empty array sends it with no children.
			if (ParameterKey != null) {
				SoapObject soapOperationRequestArrayKeyString = new SoapObject(NAMESPACE, "ParamKey");
				for (String smth : ParameterKey) {
					ppi = new PropertyInfo();
					ppi.setName("string");
					ppi.setValue(smth);
					ppi.setType(String.class);
					soapOperationRequestArrayKeyString.addProperty(ppi);
				}
				soapOperationRequest.addSoapObject(soapOperationRequestArrayKeyString);
				ppi = new PropertyInfo();
				ppi.setName("ParamKey");
				ppi.setValue(soapOperationRequestArrayKeyString);
				ppi.setType(String.class);
				soapOperationRequest.addProperty(ppi);
			}

			// Values are sent as a separate list from the keys, and this method does not check
			// that the two arrays have equal lengths.
			if (ParamterKeyValue != null) {
				SoapObject soapOperationRequestArrayKeyValueString = new SoapObject(NAMESPACE, "ParamKValue");
				for (String smth : ParamterKeyValue) {
					ppi = new PropertyInfo();
					ppi.setName("string");
					ppi.setValue(smth);
					ppi.setType(String.class);
					soapOperationRequestArrayKeyValueString.addProperty(ppi);
				}
				soapOperationRequest.addSoapObject(soapOperationRequestArrayKeyValueString);
				ppi = new PropertyInfo();
				ppi.setName("ParamKValue");
				ppi.setValue(soapOperationRequestArrayKeyValueString);
				ppi.setType(String.class);
				soapOperationRequest.addProperty(ppi);
			}
			/************** Soap Object for Image  ******************************/
			if (ParameterImageKey != null) {
				SoapObject soapOperationRequestArrayImageKeyString = new SoapObject(NAMESPACE, "ParamImageKey");
				for (String smth : ParameterImageKey) {
					ppi = new PropertyInfo();
					ppi.setName("string");
					ppi.setValue(smth);
					ppi.setType(String.class);
					soapOperationRequestArrayImageKeyString.addProperty(ppi);
				}
				soapOperationRequest.addSoapObject(soapOperationRequestArrayImageKeyString);
				ppi = new PropertyInfo();
				ppi.setName("ParamImageKey");
				ppi.setValue(soapOperationRequestArrayImageKeyString);
				ppi.setType(String.class);
				soapOperationRequest.addProperty(ppi);
			}

			if (ParamterImageKeyValue != null) {

				SoapObject soapOperationRequestArrayImageKeyValueString = new SoapObject(NAMESPACE, "ParamImageKeyValue");
				for (String smth : ParamterImageKeyValue) {
					ppi = new PropertyInfo();
					ppi.setName("string");
					ppi.setValue(smth);
					ppi.setType(String.class);
					soapOperationRequestArrayImageKeyValueString.addProperty(ppi);
				}
				soapOperationRequest.addSoapObject(soapOperationRequestArrayImageKeyValueString);
				ppi = new PropertyInfo();
				ppi.setName("ParamImageKeyValue");
				ppi.setValue(soapOperationRequestArrayImageKeyValueString);
				ppi.setType(String.class);
				soapOperationRequest.addProperty(ppi);
			}
			// Lets ksoap2 serialise byte arrays as base64.
			new MarshalBase64().register(envelope);

			envelope.setOutputSoapObject(soapOperationRequest);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			try {
				// This is a blocking network call, so on Android it must run off the main thread
				// or it throws NetworkOnMainThreadException.
				androidHttpTransport.call(SOAP_ACTION + Operation, envelope);
				// If the reply is not a primitive, the cast throws ClassCastException. The catch
				// below handles it, and the message becomes the return value.
				JSONRESPONSE = ((SoapPrimitive) envelope.getResponse()).toString();
			} catch (Exception e) {
				// A transport error, a SOAP fault or a cast failure all return the message text in
				// place of JSON.
				JSONRESPONSE = e.getMessage();
				Log.e("WebServiceOperation", e.getMessage());
			}
		} catch (Exception e) {
			// Reached only when building the request fails. The return value is then the
			// exception text.
			JSONRESPONSE = e.getMessage();
			Log.i("WebServiceOperation", e.getMessage());
		}
		return JSONRESPONSE;
	}


	/**
	 * IMEINo must be non-null, because calling equalsIgnoreCase on null throws and ends up in the
	 * outer catch. An empty IMEINo is simply left out of the request.
	 */
	public static String getEncryptedCredential(String Token, String CCode, String ProcedureName,String IMEINo) {
		try
		{
			SoapObject soapOperationRequest = new SoapObject(NAMESPACE, "GetEncryptedUserCredentials");
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;

			PropertyInfo ppi = new PropertyInfo();
			ppi.setName("Token");
			ppi.setValue(Token);
			ppi.setType(String.class);
			soapOperationRequest.addProperty(ppi);

			PropertyInfo ppi1 = new PropertyInfo();
			ppi1.setName("CCode");
			ppi1.setValue(CCode);
			ppi1.setType(String.class);
			soapOperationRequest.addProperty(ppi1);

			PropertyInfo ppi2 = new PropertyInfo();
			ppi2.setName("ProcedureName");
			ppi2.setValue(ProcedureName);
			ppi2.setType(String.class);
			soapOperationRequest.addProperty(ppi2);

			if(!IMEINo.equalsIgnoreCase(""))
			{
				PropertyInfo ppi3 = new PropertyInfo();
				ppi3.setName("IMEINo");
				ppi3.setValue(IMEINo);
				ppi3.setType(String.class);
				soapOperationRequest.addProperty(ppi3);
			}

			// An empty AppVersion is omitted. Otherwise it is sent under the spelling
			// "Appversion".
			if(!AppVersion.equalsIgnoreCase(""))
			{
				PropertyInfo ppi4 = new PropertyInfo();
				ppi4.setName("Appversion");
				ppi4.setValue(AppVersion);
				ppi4.setType(String.class);
				soapOperationRequest.addProperty(ppi4);
			}

			new MarshalBase64().register(envelope);
			envelope.setOutputSoapObject(soapOperationRequest);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			try
			{
				androidHttpTransport.call(SOAP_ACTION + "GetEncryptedUserCredentials", envelope);
				JSONRESPONSE = ((SoapPrimitive) envelope.getResponse()).toString();
			}
			catch (Exception e)
			{
				JSONRESPONSE = e.getMessage();
				Log.e("WebServiceOperation", e.getMessage());
			}
		}
		catch (Exception e)
		{
			// This catch does not assign JSONRESPONSE, so the method returns whatever the previous
			// call in this class left there.
			Log.i("WebServiceOperation", e.getMessage());
		}
		return JSONRESPONSE;
	}
	/**
	 * Calls the "sendSMSS" operation. Each null argument is left out of the request rather than
	 * sent as empty.
	 */
	public static String sendSMS(String Token, String CCode, String MobNo,String OTPNo,String smsType)
	{
		try
		{
			SoapObject soapOperationRequest = new SoapObject(NAMESPACE, "sendSMSS");
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			PropertyInfo ppi = new PropertyInfo();
			ppi.setName("Token");
			ppi.setValue(Token);
			ppi.setType(String.class);
			soapOperationRequest.addProperty(ppi);

			PropertyInfo ppi1 = new PropertyInfo();
			ppi1.setName("CCode");
			ppi1.setValue(CCode);
			ppi1.setType(String.class);
			soapOperationRequest.addProperty(ppi1);

			if(MobNo!=null)
			{
				PropertyInfo ppi2 = new PropertyInfo();
				ppi2.setName("MobNo");
				ppi2.setValue(MobNo);
				ppi2.setType(String.class);
				soapOperationRequest.addProperty(ppi2);
			}

			if(OTPNo!=null)
			{
				PropertyInfo ppi3 = new PropertyInfo();
				ppi3.setName("OTPNo");
				ppi3.setValue(OTPNo);
				ppi3.setType(String.class);
				soapOperationRequest.addProperty(ppi3);
			}

			if(smsType!=null)
			{
				PropertyInfo ppi4 = new PropertyInfo();
				ppi4.setName("smsType");
				ppi4.setValue(smsType);
				ppi4.setType(String.class);
				soapOperationRequest.addProperty(ppi4);
			}

			new MarshalBase64().register(envelope);
			envelope.setOutputSoapObject(soapOperationRequest);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			try
			{
				androidHttpTransport.call(SOAP_ACTION + "sendSMSS", envelope);
				JSONRESPONSE = ((SoapPrimitive) envelope.getResponse()).toString();
			}
			catch (Exception e)
			{
				JSONRESPONSE = e.getMessage();
				Log.e("WebServiceOperation", e.getMessage());
			}
		}
		catch (Exception e)
		{
			// As in getEncryptedCredential, a failure while building the request returns the
			// previous JSONRESPONSE.
			Log.i("WebServiceOperation", e.getMessage());
		}
		return JSONRESPONSE;
	}
	/**
	 * Null userCode or password values are omitted from the request, not sent as empty strings.
	 */
	public static String login(String Token, String CCode, String userCode,String password)
	{
		try
		{
			SoapObject soapOperationRequest = new SoapObject(NAMESPACE, "login");
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;

			PropertyInfo ppi = new PropertyInfo();
			ppi.setName("Token");
			ppi.setValue(Token);
			ppi.setType(String.class);
			soapOperationRequest.addProperty(ppi);

			PropertyInfo ppi1 = new PropertyInfo();
			ppi1.setName("CCode");
			ppi1.setValue(CCode);
			ppi1.setType(String.class);
			soapOperationRequest.addProperty(ppi1);

			if(userCode!=null)
			{
				PropertyInfo ppi2 = new PropertyInfo();
				ppi2.setName("userCode");
				ppi2.setValue(userCode);
				ppi2.setType(String.class);
				soapOperationRequest.addProperty(ppi2);
			}

			if(password!=null)
			{
				PropertyInfo ppi3 = new PropertyInfo();
				ppi3.setName("password");
				ppi3.setValue(password);
				ppi3.setType(String.class);
				soapOperationRequest.addProperty(ppi3);
			}
			new MarshalBase64().register(envelope);
			envelope.setOutputSoapObject(soapOperationRequest);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			try
			{
				androidHttpTransport.call(SOAP_ACTION + "login", envelope);
				JSONRESPONSE = ((SoapPrimitive) envelope.getResponse()).toString();
			}
			catch (Exception e)
			{
				JSONRESPONSE = e.getMessage();
				Log.e("WebServiceOperation", e.getMessage());
			}
		}
		catch (Exception e)
		{
			Log.i("WebServiceOperation", e.getMessage());
		}
		return JSONRESPONSE;
	}
	/**
	 * Null arguments are omitted. Note that empId travels under the property name "empID".
	 */
	public static String changePassword(String Token, String CCode,String empCode, String empId,String oldPassword,String newPassword)
	{
		try
		{
			SoapObject soapOperationRequest = new SoapObject(NAMESPACE, "changePassword");
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;

			PropertyInfo ppi = new PropertyInfo();
			ppi.setName("Token");
			ppi.setValue(Token);
			ppi.setType(String.class);
			soapOperationRequest.addProperty(ppi);

			PropertyInfo ppi1 = new PropertyInfo();
			ppi1.setName("CCode");
			ppi1.setValue(CCode);
			ppi1.setType(String.class);
			soapOperationRequest.addProperty(ppi1);

			if(empCode!=null)
			{
				PropertyInfo ppi2 = new PropertyInfo();
				ppi2.setName("empCode");
				ppi2.setValue(empCode);
				ppi2.setType(String.class);
				soapOperationRequest.addProperty(ppi2);
			}

			if(empId!=null)
			{
				PropertyInfo ppi3 = new PropertyInfo();
				ppi3.setName("empID");
				ppi3.setValue(empId);
				ppi3.setType(String.class);
				soapOperationRequest.addProperty(ppi3);
			}

			if(oldPassword!=null)
			{
				PropertyInfo ppi4 = new PropertyInfo();
				ppi4.setName("oldPassword");
				ppi4.setValue(oldPassword);
				ppi4.setType(String.class);
				soapOperationRequest.addProperty(ppi4);
			}

			if(newPassword!=null)
			{
				PropertyInfo ppi5 = new PropertyInfo();
				ppi5.setName("newPassword");
				ppi5.setValue(newPassword);
				ppi5.setType(String.class);
				soapOperationRequest.addProperty(ppi5);
			}

			new MarshalBase64().register(envelope);
			envelope.setOutputSoapObject(soapOperationRequest);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			try
			{
				androidHttpTransport.call(SOAP_ACTION + "changePassword", envelope);
				JSONRESPONSE = ((SoapPrimitive) envelope.getResponse()).toString();
			}
			catch (Exception e)
			{
				JSONRESPONSE = e.getMessage();
				Log.e("WebServiceOperation", e.getMessage());
			}
		}
		catch (Exception e)
		{
			// A failure while building the request leaves JSONRESPONSE unchanged, so the previous
			// call's result is returned.
			Log.i("WebServiceOperation", e.getMessage());
		}
		return JSONRESPONSE;
	}
}
