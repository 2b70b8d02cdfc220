package com.renlera.qiche.helper;

import com.renlera.qiche.SystemException;
import com.renlera.qiche.internet.HttpClient;
import com.renlera.qiche.internet.PostParameter;

import java.util.List;

import org.json.JSONObject;

/**
 * 管理http请求，并提供json返回值
 */
public class BusinessHelper {
	protected HttpClient httpClient = new HttpClient();

	protected static final String BASE_URL = "http://api.app.carhelp.example/";

	public JSONObject call(String model,String method, List<PostParameter> parameters) throws SystemException {
		return httpClient.post(BASE_URL +model+"/"+method+".json", parameters
				.toArray(new PostParameter[parameters.size()]))
				.asJSONObject();
	}
	
	public JSONObject download(List<PostParameter> parameters) throws SystemException {
		return httpClient.post("http://app.carhelp.example/app!download.action", parameters
				.toArray(new PostParameter[parameters.size()]))
				.asJSONObject();
	}

}
