/*
 * SOAP 1.1 client for the car service. Each public method passes its JSON text to call under its
 * own method name. call wraps the text in an envelope, POSTs it, and scans the reply for the first
 * element named after the method plus "Result", returning that element's text. Callers get "" both
 * on any failure and when no such element appears.
 */
package com.renlera.qiche.webservice;

import android.text.TextUtils;
import android.util.Xml;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;

/**
 * 车载服务的SOAP 1.1客户端：每个方法以JSON字符串aData调用同名服务，返回服务的JSON结果，失败时返回""
 */
public class IMyYayaservice {
	private static final String NAMESPACE = "http://tempuri.org/";
	private static final String URL = "http://app.carhelp.example/MyYayaservice.svc";

	public String Login(String aData) {
		return call("Login", aData);
	}

	public String SetEngineStart(String aData) {
		return call("SetEngineStart", aData);
	}

	public String SetEngineStall(String aData) {
		return call("SetEngineStall", aData);
	}

	public String SetSecurityOff(String aData) {
		return call("SetSecurityOff", aData);
	}

	public String SetSecurityOn(String aData) {
		return call("SetSecurityOn", aData);
	}

	public String SeekVehicle(String aData) {
		return call("SeekVehicle", aData);
	}

	public String SetTelNoOfOwners(String aData) {
		return call("SetTelNoOfOwners", aData);
	}

	public String SetTelNoOfHelp(String aData) {
		return call("SetTelNoOfHelp", aData);
	}

	private String call(String methodName, String aData) {
		// htmlEncode escapes the JSON so that quotes, & and < cannot break the XML. A double quote
		// becomes &quot;.
		String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<" + methodName + " xmlns=\"" + NAMESPACE + "\"><aData>" + TextUtils.htmlEncode(aData)
				+ "</aData></" + methodName + "></soap:Body></soap:Envelope>";
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(URL).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			// For Login, the header is NAMESPACE followed by IMyYayaservice/Login.
			conn.setRequestProperty("SOAPAction", NAMESPACE + "IMyYayaservice/" + methodName);
			OutputStream out = conn.getOutputStream();
			out.write(envelope.getBytes("UTF-8"));
			out.close();
			XmlPullParser parser = Xml.newPullParser();
			// With namespace processing on, getName returns the local name without a soap: or
			// other prefix. That lets the comparison match plain names like LoginResult.
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
			parser.setInput(conn.getInputStream(), "UTF-8");
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getName().equals(methodName + "Result")) {
					// nextText returns the element's text. A nested child element makes it throw,
					// and the catch then yields "".
					return parser.nextText();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
