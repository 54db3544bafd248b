/*
 * Builds and sends one HTTP request with Apache HttpClient and keeps the outcome in fields. A
 * caller creates it with a base URL, adds parameters and headers and optionally a JSON body, then
 * calls Execute; afterwards the getters return the status code, reason phrase, and either the text
 * or the decoded image. Parameters and headers accumulate and are never cleared, so reusing an
 * instance sends them again. Network and protocol failures are rethrown instead of being recorded
 * in the fields.
 */
package com.brisaro.platform;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

public class RestClient {

	public enum RequestMethod {
		GET,POST,POST_JSON
	}

	private ArrayList<NameValuePair> params;
	private ArrayList<NameValuePair> headers;
	/**
	 * Read only by POST_JSON, which sends it as the request body.
	 */
	private String jsonBody;

	private String url;

	/**
	 * Set only once a response arrives; if the first call fails it stays 0 and errorMessage stays
	 * null.
	 */
	private int responseCode;
	private String errorMessage;

	/**
	 * Neither this nor bitmap is reset between calls, so a reused instance can still hold the
	 * result of an earlier request.
	 */
	private String response;
	private Bitmap bitmap;

	public String getResponse() {
		return response;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public RestClient(String url) {
		this.url = url;
		params = new ArrayList<NameValuePair>();
		headers = new ArrayList<NameValuePair>();
	}

	public void AddParam(String name, String value) {
		params.add(new BasicNameValuePair(name, value));
	}

	public void AddHeader(String name, String value) {
		headers.add(new BasicNameValuePair(name, value));
	}

	public void SetJson(String json) {
		this.jsonBody = json;
	}

	public void Execute(RequestMethod method) {
		Execute(method, 3000);
	}

	public void Execute(RequestMethod method, int timeout) {
		try {
			switch (method) {
				case GET: {

					String combinedParams = "";
					if (!params.isEmpty()) {
						combinedParams += "?";
						for (NameValuePair p : params) {
							String paramString;

							// Only the value is URL-encoded and names go in as given, so params
							// a=1 and b="x y" give "?a=1&b=x+y"; a null value makes encode throw.
							paramString=p.getName() + "=" + URLEncoder.encode(p.getValue(), "UTF-8");

							// A length above 1 means at least one pair already follows the "?", so
							// each later pair is preceded by "&".
							if (combinedParams.length() > 1) {
								combinedParams += "&" + paramString;
							} else {
								combinedParams += paramString;
							}
						}
					}

					HttpGet request = new HttpGet(url + combinedParams);
					//add headers 
					for (NameValuePair h : headers) {
						request.addHeader(h.getName(), h.getValue());
					}

					executeRequest(request, timeout);
					break;
				}
				case POST: {
					HttpPost request=new HttpPost(url);
					//add headers 
					for (NameValuePair h : headers) {
						request.addHeader(h.getName(), h.getValue());
					}

					if (!params.isEmpty()) {
						// Unlike GET, POST sends params as a UTF-8 form body; with no params it
						// sends no body.
						request.setEntity(new UrlEncodedFormEntity(params,HTTP.UTF_8));
					}

					executeRequest(request, timeout);
					break;
				}
				case POST_JSON: {
					String combinedParams = "";
					if (!params.isEmpty()) {
						combinedParams += "?";
						for (NameValuePair p : params) {
							String paramString;

							paramString=p.getName() + "=" + URLEncoder.encode(p.getValue(), "UTF-8");

							if (combinedParams.length() > 1) {
								combinedParams += "&" + paramString;
							} else {
								combinedParams += paramString;
							}
						}
					}

					// POST_JSON builds the query string exactly as GET does and sends jsonBody as
					// the body.
					HttpPost request = new HttpPost(url + combinedParams);

					//add headers 
					for (NameValuePair h : headers) {
						request.addHeader(h.getName(), h.getValue());
					}

					// This one-argument constructor uses the library's default charset and content
					// type, so a JSON Content-Type has to be added through AddHeader.
					StringEntity s=new StringEntity(jsonBody);

					request.setEntity(s);
					executeRequest(request, timeout);
					break;
				}
			}
		} catch (Throwable t) {
			// The original exception, an IOException for example, reaches the caller unwrapped
			// even though Execute declares no checked exception.
			throw RestClient.<RuntimeException>rethrow(t);
		}
	}

	// Passes checked exceptions on to the caller without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Erasure turns the cast into a no-op, so the argument itself is thrown; the
		// RuntimeException return type exists only so callers can write throw.
		throw (T) thrown;
	}

	private void executeRequest(HttpUriRequest request, int timeout) throws IOException {
		HttpParams httpParameters = new BasicHttpParams();

		HttpConnectionParams.setConnectionTimeout(httpParameters, timeout);
		// The same millisecond value limits connecting and each wait for data.
		HttpConnectionParams.setSoTimeout(httpParameters, timeout);

		HttpClient client = new DefaultHttpClient(httpParameters);
		HttpResponse httpResponse;

		try {
			httpResponse = client.execute(request);
			// Non-2xx statuses are not exceptions; callers read getResponseCode. A network failure
			// is thrown on to the caller.
			responseCode = httpResponse.getStatusLine().getStatusCode();
			errorMessage = httpResponse.getStatusLine().getReasonPhrase();

			HttpEntity entity = httpResponse.getEntity();

			if (entity != null) {
				InputStream instream = entity.getContent();

				Header contentType = httpResponse.getEntity().getContentType();
				// The whole header must match one of these five types, so a value with parameters
				// such as "image/png; charset=x" is read as text.
				if(contentType != null && contentType.getValue().matches("image/jpeg|image/tiff|image/png|image/bmp|image/gif")){
					bitmap = BitmapFactory.decodeStream(instream);
				}else{
					response = readStream(instream);
				}

				// On the text path readStream has already closed the stream.
				instream.close();
			}
		} catch (ClientProtocolException e)  {
			// Protocol and IO errors go on to the caller, which tells a timeout from no network.
			client.getConnectionManager().shutdown();
			throw e;
		} catch (IOException e) {
			client.getConnectionManager().shutdown();
			throw e;
		}
	}

	/**
	 * Decodes with the default charset and appends "\n" after every line, so "\r\n" endings become
	 * "\n"; a read error is printed and the text read so far is returned.
	 */
	private static String readStream(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			}catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
}
