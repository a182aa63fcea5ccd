package com.drabeza.hermes.sdk.impl.util.tracker.util;

import com.drabeza.hermes.sdk.impl.util.RequestURL;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Plain HTTP for the tracker, through the same client and server setting as RequestURL.
 */
public class HttpUtil {

	private static final int TIMEOUT_IN_MILLIS = 15000;

	/**
	 * Posts a JSON body and returns the body of the answer (of an error answer too).
	 */
	public static String post(String url, String body) throws IOException {
		HttpPost post = RequestURL.toServer(new HttpPost(url));
		post.setEntity(new StringEntity(body, "UTF-8"));
		post.setHeader("Content-Type", "application/json; charset=utf-8");
		post.setHeader("Accept", "application/json");
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_IN_MILLIS);
		HttpConnectionParams.setSoTimeout(params, TIMEOUT_IN_MILLIS);
		DefaultHttpClient client = new DefaultHttpClient(params);
		try {
			HttpResponse response = client.execute(post);
			return response.getEntity() == null ? null : EntityUtils.toString(response.getEntity(), "UTF-8");
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
