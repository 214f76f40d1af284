/*
 * Mutable holder passed into the background task and returned, carrying a request's inputs,
 * result, error text and retry flag.
 */
package uk.co.rentanix.util;

class ServerRequestInfo {
    public String url;
    public String params;
    public int requestId;
    public boolean isReconnect;
    public String result;
    public boolean errorOccurred;
    public String errorMessage;
    public boolean shouldRetry;
}
