/*
 * Performs an HTTP GET for the native side and reports the outcome through two native callbacks,
 * one with the response bytes and one with an error message. serverRequestStart checks
 * connectivity, fills a ServerRequestInfo and posts to the main looper an AsyncTask. The task's
 * background step reads up to responseMaxLength characters. Its onPostExecute, on the main thread,
 * either retries after an EOF or delivers the result. The retry counter is static, so every
 * request shares it.
 */
package uk.co.rentanix.util;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

public class CLserverRequest {
    private static final String TAG = "rentanix";

    private static final int MAX_SERVER_REQUEST_RETRY_NUM = 3;
    /**
     * Shared by all requests and reset to 0 whenever any request reaches a final outcome.
     */
    private static int numServerRequestRetries = 0;

    private static native void nativeServerRequestDidFinishLoading(int requestID, boolean isReconnect, byte[] buffer);

    private static native void nativeServerRequestDidFailWithError(int requestID, String error);

    /**
     * params is stored, logged and passed on retries, but it is not added to the request itself.
     */
    public static void serverRequestStart(String url, String params, int requestId, final int responseMaxLength, boolean isReconnect) {
        if (!CLutil.isNetworkConnected()) {
            // With no network the failure is reported at once on the calling thread, and no task
            // is created.
            nativeServerRequestDidFailWithError(requestId, "There is no network connection available");
        }
        else {
            CLlog.i(TAG, "CLserverRequest.serverRequestStart, url " + url + " params " + params + " request Id " + requestId);

            final ServerRequestInfo info = new ServerRequestInfo();

            info.url = url;
            info.params = params;
            info.requestId = requestId;
            info.isReconnect = isReconnect;
            info.result = null;
            info.errorOccurred = false;
            info.errorMessage = null;
            info.shouldRetry = false;

            // The AsyncTask is built inside a Runnable posted to the main looper, so
            // serverRequestStart can be called from any thread while the task's callbacks still
            // run on the main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    new AsyncTask<ServerRequestInfo, Void, ServerRequestInfo>() {
                        protected ServerRequestInfo doInBackground(ServerRequestInfo... info) {

                            HttpURLConnection urlConnection = null;


                            try {
                                URL url = new URL(info[0].url);
                                urlConnection = (HttpURLConnection) url.openConnection();
                                urlConnection.setUseCaches(false);
                                urlConnection.setRequestMethod("GET");
                                urlConnection.connect();

                                InputStream in = new BufferedInputStream(urlConnection.getInputStream());

                                Reader reader = new InputStreamReader(in, "UTF-8");

                                // The response is capped at responseMaxLength characters. For
                                // example, with a cap of 1024 a 1500-character body yields its
                                // first 1024. A cap of 0 skips the loop and gives an empty result.
                                char[] buffer = new char[responseMaxLength];
                                int result;
                                boolean finishedReading = false;
                                int readPosition = 0;

                                // Stop once the buffer is full, as further reads would return 0
                                while (!finishedReading && readPosition < responseMaxLength) {

                                    // Each read fills the remaining space from readPosition, so
                                    // partial reads accumulate in order.
                                    result = reader.read(buffer, readPosition, responseMaxLength - readPosition);

                                    if (result == -1) {
                                        finishedReading = true;
                                        CLlog.i(TAG, "CLserverRequest.serverRequestStart Read result -1 - finished reading from input stream");
                                    }
                                    else {
                                        readPosition += result;
                                        CLlog.i(TAG, "CLserverRequest.serverRequestStart: read " + result + " chars from buffer");
                                    }
                                }

                                info[0].result = new String(buffer, 0, readPosition);

                                // The status code is only logged. HttpURLConnection.getInputStream
                                // already throws an IOException for error statuses, which the
                                // IOException branch handles.
                                int responseCode = urlConnection.getResponseCode();
                                CLlog.e(TAG, "CLserverRequest.serverRequestStart - response code was " + responseCode);
                            }
                            catch (MalformedURLException e) {
                                CLlog.e(TAG, "CLserverRequest.serverRequestStart - MalformedURLException " + e.getLocalizedMessage());
                                info[0].errorOccurred = true;
                                info[0].errorMessage = "An unknown error occurred";
                                if (e.getLocalizedMessage() != null) {
                                    info[0].errorMessage = e.getLocalizedMessage();
                                }
                            }
                            catch (EOFException e) {
                                CLlog.e(TAG, "CLserverRequest.serverRequestStart - EOFException " + e.getMessage());
                                info[0].errorOccurred = true;
                                info[0].shouldRetry = true;
                                info[0].errorMessage = "An unknown error occurred";
                                if (e.getLocalizedMessage() != null) {
                                    info[0].errorMessage = e.getLocalizedMessage();
                                }
                            }
                            catch (IOException e) {
                                if (e instanceof SocketTimeoutException) {
                                    CLlog.e(TAG, "CLserverRequest.serverRequestStart - SocketTimeoutException " + e.getMessage());
                                }
                                else {
                                    CLlog.e(TAG, "CLserverRequest.serverRequestStart - IOException " + e.getMessage());
                                }
                                info[0].errorOccurred = true;
                                info[0].errorMessage = "An unknown error occurred";
                                if (e.getLocalizedMessage() != null) {
                                    info[0].errorMessage = e.getLocalizedMessage();
                                }
                            }
                            finally {
                                // The connection is released on success and on every caught
                                // failure.
                                if (urlConnection != null) {
                                    urlConnection.disconnect();
                                }
                            }
                            return info[0];
                        }

                        protected void onPostExecute(ServerRequestInfo info) {

                            // Three EOFs in a row raise the counter to 1, 2 and 3. A fourth fails
                            // the check, resets the counter and reports the EOF message as a
                            // failure. Each retry re-runs the whole flow, network check included,
                            // with the same request id.
                            if ((info.shouldRetry) && (numServerRequestRetries < MAX_SERVER_REQUEST_RETRY_NUM)) {
                                ++numServerRequestRetries;
                                CLlog.i(TAG, "CLserverRequest.serverRequestStart - EOF error, RETRY CONNECTION (num retries now " + numServerRequestRetries + ")");
                                serverRequestStart(info.url, info.params, info.requestId, responseMaxLength, info.isReconnect);
                            }
                            else {

                                numServerRequestRetries = 0;

                                if (!info.errorOccurred) {

                                    if (info.result != null) {

                                        // getBytes encodes with the platform default charset.
                                        nativeServerRequestDidFinishLoading(info.requestId, info.isReconnect, info.result.getBytes());
                                    }
                                    else {
                                        // Reports a failure with a null message when there is no
                                        // error and also no result.
                                        nativeServerRequestDidFailWithError(info.requestId, null);
                                    }
                                }
                                else {
                                    nativeServerRequestDidFailWithError(info.requestId, info.errorMessage);
                                }
                            }
                        }
                    }.execute(info);
                }
            });
        }
    }
}
