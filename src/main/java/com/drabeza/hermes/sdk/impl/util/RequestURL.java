/*
 * Sends GET, POST and PUT requests with Apache HttpClient and returns the response body as one
 * string. Each request first passes through toServer, which can redirect it via a system property,
 * then runs on a new client from createHttpClient that is shut down in a finally block. Socket
 * errors become HermesServerException, unknown-host errors do so only when the message names one
 * specific host, and other I/O errors are logged and yield null. GET takes a timeout in seconds;
 * POST and PUT use a fixed 100000 ms.
 */
package com.drabeza.hermes.sdk.impl.util;

import android.util.Log;

import com.drabeza.hermes.sdk.exceptions.HermesServerException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.SocketException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class RequestURL {

	public final static String URL_ENCODED_HEADER = "application/x-www-form-urlencoded; charset=utf-8";

	public final static String URL_JSON_HEADER = "application/json; charset=utf-8";
	
	public final static String URL_TEXT_PLAIN = "text/plain; charset=UTF-8";
	
	/**
	 * In seconds; doHttpGet multiplies it by 1000.
	 */
	private static final int DEFAULT_TIMEOUT = 15;

	/**
	 * Do HTTP GET with default timeout of 15 seconds
	 * @param url
	 * @return response body or null
	 * @throws Exception
	 */
	public static String doHttpGet(String url) throws Exception {
		return doHttpGet(url, DEFAULT_TIMEOUT);
	}

	/**
	 * Do HTTP GET
	 * @param url
	 * @param timeOutSeconds
	 * @return response body or null
	 * @throws HermesServerException
	 */
	public static String doHttpGet(String url, Integer timeOutSeconds) throws HermesServerException {

		StringBuilder sb = new StringBuilder(80);
		try {

			// Wrapped before headers are set, so the possibly rewritten URI is the one executed.
			HttpGet httpGet = toServer(new HttpGet(url));
			httpGet.setHeader("Accept", "application/json");
			HttpParams httpParameters = new BasicHttpParams();
			// The connection and socket timeouts are set, e.g. 15 seconds becomes 15000 ms.
			int timeoutInMillis = timeOutSeconds * 1000;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutInMillis);
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutInMillis);
			
			HttpClient httpClient = createHttpClient(httpParameters);
			try {
				HttpResponse response = httpClient.execute(httpGet);

				// The body is decoded as UTF-8 whatever the response declares, and readLine drops
				// line breaks, so "a\nb" comes back as "ab".
				BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));

				String line;
				while ((line = rd.readLine()) != null)
					sb.append(line);
				rd.close();

				return sb.toString();
			} finally {
				// Each call builds its own client and connection manager, so shutting it down here
				// on success or failure releases that call's connections.
				httpClient.getConnectionManager().shutdown();
			}
		} catch (SocketException sex) {
			
			// Caught before IOException because SocketException is a subclass; socket failures
			// always reach the caller as HermesServerException.
			Log.e("Hermes",
					"Exception occurred while doing a HTTP GET request (socket exception): "
							+ sex.getMessage());		
			
			 throw new HermesServerException();			
		} catch (UnknownHostException uex) {
			
			Log.e("Hermes",
					"Exception occurred while doing a HTTP GET request (UnknownHostException exception): "
							+ uex.getMessage());		
			
			// Rethrown only when the message contains that quoted host name; any other unknown
			// host falls through and the method returns null.
			if (uex.getMessage().contains("\"ads.sdkvendor.example\"")) {
				throw new HermesServerException();				
			}
		} catch (IOException ioex) {
			Log.e("Hermes",
					"Exception occurred while doing a HTTP GET request (I/O): "
							+ ioex.getMessage());
		}

		// Reached only after an unknown-host error for another host or an I/O error.
		return null;
	}

	/**
	 * Delegates with an empty header map, so only the default Accept and Content-type headers are
	 * sent.
	 */
	public static String doHttpPost(String url, String content, String contentType) throws HermesServerException {
		return doHttpPost(url, content, contentType, new HashMap<String, String>());
	}
	
	public static String doHttpPost(String url, String content, String contentType, Map<String, String> headers) throws HermesServerException {
		

		StringBuilder sb = new StringBuilder(80);
		try {

			HttpPost postWebService = toServer(new HttpPost(url));
			postWebService.setEntity(new StringEntity(content, "utf-8"));
			postWebService.setHeader("Accept", "application/json");
			// The caller's contentType, e.g. URL_JSON_HEADER, describes the utf-8 encoded body set
			// above.
			postWebService.setHeader("Content-type", contentType);
			
			if(headers != null) {
				// Applied after the defaults; setHeader replaces a header of the same name, so a
				// caller's Accept or Content-type overrides them.
				Iterator<Entry<String, String>> iterator = headers.entrySet().iterator();
				while(iterator.hasNext()) {
					Entry<String, String> header = iterator.next();
					postWebService.setHeader(header.getKey(), header.getValue());
				}
			}

			HttpParams httpParameters = new BasicHttpParams();

			// 100000 ms is 100 seconds, independent of DEFAULT_TIMEOUT.
			int timeoutConnection = 100000; // milliseconds
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutConnection);

			HttpClient httpClient = createHttpClient(httpParameters);
			try {
				HttpResponse response = httpClient.execute(postWebService);

				BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));

				String line;
				while ((line = rd.readLine()) != null)
					sb.append(line);
				rd.close();

				return sb.toString();
			} finally {
				httpClient.getConnectionManager().shutdown();
			}

		} catch (SocketException sex) {
			Log.e("Hermes",
							"Exception occurred while doing a HTTP POST request (socket exception): "
									+ sex.getMessage());			   
			throw new HermesServerException();					
		} catch (UnknownHostException uex) {
			
			Log.e("Hermes",
					"Exception occurred while doing a HTTP POST request (UnknownHostException exception): "
							+ uex.getMessage());	
			
			if (uex.getMessage().contains("\"ads.sdkvendor.example\"")) {
				throw new HermesServerException();						
			}	
		} catch (IOException ioex) {
			Log.e("Hermes", "Exception occurred while doing a HTTP POST request (I/O): " + ioex.getMessage());
		}

		return null;
	}

	/**
	 * Same flow as doHttpPost but with no caller headers.
	 */
	public static String doHttpPut(String url, String content, String contentType) throws HermesServerException {

		StringBuilder sb = new StringBuilder(80);
		try {

			HttpPut putWebService = toServer(new HttpPut(url));
			putWebService.setEntity(new StringEntity(content, "utf-8"));
			putWebService.setHeader("Accept", "application/json");
			putWebService.setHeader("Content-type", contentType);

			HttpParams httpParameters = new BasicHttpParams();

			int timeoutConnection = 100000; // milliseconds
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutConnection);

			HttpClient httpClient = createHttpClient(httpParameters);
			try {
				HttpResponse response = httpClient.execute(putWebService);

				BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));

				String line;
				while ((line = rd.readLine()) != null)
					sb.append(line);
				rd.close();

				return sb.toString();
			} finally {
				httpClient.getConnectionManager().shutdown();
			}

		} catch (SocketException sex) {
			
			Log.e("Hermes",
							"Exception occurred while doing a HTTP PUT request (socket exception): "
									+ sex.getMessage());			  
			 throw new HermesServerException();					
		} catch (UnknownHostException uex) {
			Log.e("Hermes",
					"Exception occurred while doing a HTTP PUT request (UnknownHostException exception): "
							+ uex.getMessage());
			
			if (uex.getMessage().contains("\"ads.sdkvendor.example\"")) {
				 throw new HermesServerException();					
			}	
		} catch (IOException ioex) {
			Log.e("Hermes", "Exception occurred while doing a HTTP PUT request (I/O): " + ioex.getMessage());
		}

		return null;
	}

	/**
	 * -Dsuperplayer.server=http://127.0.0.1:PORT sends the request to that server; Host keeps the host named in the URL.
	 */
	public static <T extends HttpRequestBase> T toServer(T request) {
		// Without the property the request is returned unchanged.
		String server = System.getProperty("superplayer.server");
		if (server != null) {
			URI uri = request.getURI();
			// The original authority is kept as the Host header so the target server still sees
			// the host named in the URL.
			request.setHeader("Host", uri.getRawAuthority());
			// Only the raw path and query are kept, e.g. path "/v1/events" with query "x=1" gives
			// the property value followed by "/v1/events?x=1"; scheme and authority come from the
			// property.
			request.setURI(URI.create(server + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery())));
		}
		return request;
	}

	private static HttpClient createHttpClient(HttpParams params) {
 
        // HTTP/1.1 with ISO-8859-1 as the default content charset and Expect: 100-continue
        // enabled; the request methods set their bodies to utf-8 themselves.
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, HTTP.ISO_8859_1);
        HttpProtocolParams.setUseExpectContinue(params, true); 
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        // Plain sockets on port 80 for http and the default SSL socket factory on port 443 for
        // https.
        schemeRegistry.register(new Scheme("http", PlainSocketFactory
                .getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory
                .getSocketFactory(), 443));
 
        // A new thread-safe connection manager per client, which the request methods shut down
        // after each call.
        ClientConnectionManager ccm = new ThreadSafeClientConnManager(params,
                schemeRegistry);
 
        return new DefaultHttpClient(ccm, params);
    }
}
