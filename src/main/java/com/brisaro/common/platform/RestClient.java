/*
 * Wraps one synchronous HTTP exchange over the application's shared OkHttp client. Callers add
 * parameters, call Execute with GET or POST, then read the outcome from the public fields or
 * getters. Execute turns the parameter map into either a URL query string (combineParams) or a
 * form body (makePostParams) and passes the built Request to executeRequest. executeRequest sorts
 * the reply by Content-Type into a Bitmap, an open stream with its length, or a text body.
 * responseCode stays 0 when executeRequest catches a failure before reading the status, so 0 means
 * no reply arrived.
 */
package com.brisaro.common.platform;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brisaro.common.CommonApplication;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.Logger;

public class RestClient {
    public static String TAG = "RestClient";
    public String url;
    /**
     * Request parameters keyed by name. Because this is a HashMap, the order in which they appear
     * in the query string or form body is not fixed.
     */
    public Map<String, String> params;
    public String response;
    public Bitmap bitmap;
    public InputStream inputStream;
    public long length;
    public int responseCode;
    /**
     * When true, POST sends the parameters only as a url-encoded form body. When false, POST puts
     * them both in the URL query string and in the form body.
     */
    public boolean postDataFormType;

    public RestClient(String url) {
        this.params = new HashMap<String, String>();
        this.postDataFormType = true;
        this.url = url;
    }

    /**
     * Ignores the pair if either the name or the value is null, so the map never holds null
     * entries. A repeated name replaces the earlier value.
     */
    public void AddParam(String name, String value) {
        if (name != null && value != null) {
            params.put(name, value);
        }
    }

    /**
     * The result is stored in this object's fields instead of being returned, so read it through
     * the getters after this call.
     */
    public void Execute(RequestMethod method, final int timeOut) {
        Request request = null;
        switch (method) {
            case GET:
                Logger.info(TAG, "GET call: " + url);
                request = new Request.Builder().url(url + combineParams()).get().build();
                break;
            case POST:
                if (postDataFormType) {
                    Logger.info(TAG, "POST call: " + url);
                    request = new Request.Builder().url(url).addHeader("content-type", "application/x-www-form-urlencoded;charset=utf-8").post(makePostParams()).build();
                } else {
                    Logger.info(TAG, "POST  call: " + url);
                    request = new Request.Builder().url(url + combineParams()).post(makePostParams()).build();
                }
                break;
        }
        if (request != null) {
            executeRequest(request, timeOut);
        } else {
            Logger.error(TAG, "null Request! ");
        }
    }

    /**
     * Runs the call synchronously through the shared client, with Firebase Performance wrapping it
     * to record the network trace, then stores the result according to Content-Type. Every
     * exception is logged and swallowed, so on failure any field not yet assigned keeps its
     * earlier value.
     */
    public final void executeRequest(Request request, final int timeOut) {
        try {
            final Response _response = FirebasePerfOkHttpClient.execute(CommonApplication.getInstance().getHttpClient().newCall(request));

            if (_response.body().contentType() != null) {
                // String.matches needs the whole header to match. "image/png" goes to the bitmap
                // branch, while "image/png; charset=x" falls through to the text branch.
                if (_response.headers() != null && _response.header("Content-Type").matches("image/jpeg|image/tiff|image/png|image/bmp|image/gif|image/jpg")) {
                    bitmap = BitmapFactory.decodeStream(_response.body().byteStream());
                    if (CommonApplication.getInstance().debugBuild)
                        Logger.info(TAG, "\n--Response is image");
                } else if (_response.headers() != null && _response.header("Content-Type").matches("application/zip|audio/ogg")) {
                    // The body stream is handed to the caller unread. contentLength is -1 when the
                    // server sends no length.
                    inputStream = _response.body().byteStream();
                    length = _response.body().contentLength();
                    if (CommonApplication.getInstance().debugBuild)
                        Logger.info(TAG, "\n--Response is file, zip, audio, etc");
                    // The response stays open so the caller can read the stream
                    responseCode = _response.code();
                    return;
                } else {
                    // Any other typed reply, such as JSON, is read fully as a string. In the image
                    // branch, response is left untouched.
                    response = _response.body().string();
                    if (CommonApplication.getInstance().debugBuild)
                        Logger.info(TAG, "\n--Response: " + response);
                }
            } else {
                response = _response.body().string();
                if (CommonApplication.getInstance().debugBuild)
                    Logger.info(TAG, "\n--Response: " + response + " ");
            }
            // Reached for bitmap and text replies. The status is read after the body, so a failure
            // while reading the body leaves responseCode unset.
            responseCode = _response.code();
            _response.close();
        } catch (SocketTimeoutException ex) {
            ex.printStackTrace();
            Logger.error(TAG, request + "\nexecuteRequest.SocketTimeoutException: ");
        } catch (InterruptedIOException ex) {
            ex.printStackTrace();
            Logger.error(TAG, request + "\nexecuteRequest.InterruptedIOException: ");
        } catch (IOException ex) {
            ex.printStackTrace();
            Logger.error(TAG, request + "\nexecuteRequest.IOException: ", ex);
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            Logger.error(TAG, request + "\nexecuteRequest.IllegalStateException: ", ex);
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.error(TAG, request + "\nexecuteRequest.Exception: ", ex);
        }

    }

    /**
     * Copies each parameter into a url-encoded form body. If adding fails, the error is logged and
     * the body holds only the entries added so far.
     */
    public final RequestBody makePostParams() {
        FormBody.Builder builder = new FormBody.Builder();
        try {
            for (Map.Entry<String, String> p : params.entrySet()) {
                builder.add(p.getKey(), p.getValue());
            }
        } catch (Exception e) {
            Logger.error(TAG, "makePostParams ex: ", e);
        } catch (Error e) {
            Logger.error(TAG, "makePostParams ex: ", e);
        }
        return builder.build();
    }

    /**
     * Builds the query string with values URL-encoded as UTF-8 and keys left as given. For
     * example, {name="a b", id="7"} yields "?name=a+b&id=7" (or the reverse order), and an empty
     * map yields "". Comparing the length with the lone "?" decides whether an "&" separator is
     * needed.
     */
    public String combineParams() {
        if (!params.isEmpty()) {
            String combinedParams = "";
            combinedParams += ("?");
            for (Map.Entry<String, String> p : params.entrySet()) {
                try {
                    String paramString = p.getKey() + "=" + URLEncoder.encode(p.getValue(), "UTF-8");
                    if (combinedParams.length() > 1) {
                        combinedParams += ("&" + paramString);
                    } else {
                        combinedParams += (paramString);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            return combinedParams;
        }
        return "";
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public long getLength() {
        return length;
    }

    public String getResponse() {
        return response;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Shortcut that passes a timeOut of 5000.
     */
    public void Execute(RequestMethod method) {
        Execute(method, 5000);
    }

    public enum RequestMethod {
        GET, POST;

        /**
         * Returns a new array holding GET and POST on each call.
         */
        public static RequestMethod[] all() {
            return new RequestMethod[]{GET, POST};
        }

    }

}
