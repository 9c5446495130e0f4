/*
 * Wraps a billing response code and a readable message, where code 0 counts as success and any
 * other code counts as failure.
 */
package com.android.inapp;

public class IabResult {
    int mResponse;
    String mMessage;
    
    public IabResult(int response, String message) {
        mResponse = response;
        // A null or blank message falls back to IabHelper's description of the code alone.
        if (message == null || message.trim().length() == 0) {
            mMessage = IabHelper.getResponseDesc(response);
        }
        else {
            mMessage = message + " (response: " + IabHelper.getResponseDesc(response) + ")";
        }
    }
    public int getResponse() {return mResponse;}
    public String getMessage() {return mMessage;}
    public boolean isSuccess() {return mResponse == 0;}
    public boolean isFailure() {return !isSuccess();}
    public String toString() {return "IabResult: " + getMessage();}
}
