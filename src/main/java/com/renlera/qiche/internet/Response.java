/*
 * Keeps the raw reply text and parses it on demand. Each asJSONObject call parses again, and a
 * JSON error becomes SystemException.
 */
package com.renlera.qiche.internet;

import com.renlera.qiche.SystemException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器的应答正文
 */
public class Response {
	private String body;

	public Response(String body) {
		this.body = body;
	}

	public JSONObject asJSONObject() throws SystemException {
		try {
			return new JSONObject(body);
		} catch (JSONException e) {
			throw new SystemException(e);
		}
	}
}
