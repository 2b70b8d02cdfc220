/*
 * Sends the parameters as a UTF-8 form-encoded POST body. Returns the whole reply decoded as
 * UTF-8, whatever charset the server declares. Any I/O failure is rethrown as SystemException.
 */
package com.renlera.qiche.internet;

import com.renlera.qiche.SystemException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 以表单方式POST参数，返回服务器的应答
 */
public class HttpClient {

	public Response post(String url, PostParameter[] params) throws SystemException {
		try {
			StringBuilder form = new StringBuilder();
			// Pairs are joined by '&'. For example, name note with value "a&b=车" becomes
			// note=a%26b%3D%E8%BD%A6. An empty array sends an empty body.
			for (PostParameter param : params) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// With HttpURLConnection, an error status makes getInputStream throw IOException,
			// which becomes SystemException below.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return new Response(body.toString("UTF-8"));
		} catch (IOException e) {
			throw new SystemException(e);
		}
	}
}
