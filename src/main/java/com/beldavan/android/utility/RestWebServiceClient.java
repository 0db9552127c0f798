/*
 * Wraps HTTP calls to one base URL. webPost and webGet add a path to the base and encode the
 * name/value pairs as UTF-8 form data. They pass the opened connection to read, which checks the
 * status and returns the body as text. Each call opens and disconnects its own connection, sharing
 * open for the timeouts and encode for the pairs.
 */
package com.beldavan.android.utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

//ゲームサーバへのREST通信
//REST calls to the game's server
public class RestWebServiceClient {

	/**
	 * Milliseconds, used for both the connect and the read timeout.
	 */
	private static final int TIMEOUT = 5000;
	private final String webServiceUrl;

	public RestWebServiceClient(String serviceUrl) {
		webServiceUrl = serviceUrl;
	}

	//値をフォーム形式でPOSTし、応答を返す。届かない場合は例外
	//Posts the pairs form-encoded to url+path and returns the reply; throws when the server cannot be reached
	public String webPost(String methodName, List<NameValuePair> params) throws IOException {
		// methodName is appended with no separator, so the base must end with '/' for "version.rs"
		// to become base/version.rs.
		HttpURLConnection connection = open(webServiceUrl + methodName);
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = connection.getOutputStream();
		// The body is written before read asks for the response code, because asking for the
		// response sends the request.
		out.write(encode(params).getBytes("UTF-8"));
		out.close();
		return read(connection);
	}

	//値をクエリにしてGETし、応答を返す
	//Gets url+path with the pairs as its query and returns the reply
	public String webGet(String methodName, List<NameValuePair> params) throws IOException {
		String query = encode(params);
		// An empty list adds no "?", leaving just base plus methodName.
		HttpURLConnection connection = open(webServiceUrl + methodName + (query.length() > 0 ? "?" + query : ""));
		return read(connection);
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		return connection;
	}

	/**
	 * Joins name=value with '&'. For example, [("app_code","a b"),("x",null)] gives
	 * "app_code=a+b&x=". A null value becomes empty, and an empty list gives "".
	 */
	private static String encode(List<NameValuePair> params) throws IOException {
		StringBuilder body = new StringBuilder();
		for (NameValuePair pair : params) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=');
			body.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
		}
		return body.toString();
	}

	private static String read(HttpURLConnection connection) throws IOException {
		try {
			int code = connection.getResponseCode();
			// Any status outside 200–299, such as 404 or 500, becomes an IOException, so callers
			// handle server errors like network failures.
			if (code / 100 != 2) {
				throw new IOException("HTTP " + code);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				reply.write(buffer, 0, n);
			}
			in.close();
			return reply.toString("UTF-8");
		} finally {
			// Runs on both the normal and the failing path.
			connection.disconnect();
		}
	}
}
