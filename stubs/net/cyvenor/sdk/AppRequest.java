// Stand-in for the net.cyvenor offer-wall SDK (only the members CyvenorFactory, SampleActivity and
// RewardReceiver call); its ad server is the cyvenor/ part of the stand-in server (stubs/standin).
// A GET to the ad server carrying the app id and the user id.
package net.cyvenor.sdk;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.cyvenor.util.ServerMaintenanceException;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class AppRequest {
	private final AppInformation info;

	AppRequest(AppInformation info) {
		this.info = info;
	}

	String createGetUrl(String url, List<NameValuePair> params) {
		List<NameValuePair> all = new ArrayList<NameValuePair>(params);
		all.add(new BasicNameValuePair("app_id", info.getApplicationId()));
		all.add(new BasicNameValuePair("cuid", info.getEndUserId()));
		StringBuilder query = new StringBuilder(url);
		for (int i = 0; i < all.size(); i++) {
			String value = all.get(i).getValue();
			try {
				query.append(i == 0 ? '?' : '&').append(all.get(i).getName()).append('=')
						.append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
			} catch (java.io.UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
		return query.toString();
	}

	String get(String url, List<NameValuePair> params) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(createGetUrl(url, params)).openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		try {
			if (connection.getResponseCode() == 503) {
				throw new ServerMaintenanceException("The ad server is in maintenance.");
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				body.write(buffer, 0, n);
			}
			return body.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
