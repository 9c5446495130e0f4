// Stand-in for Facebook's com.facebook.FacebookCallback: the outcome of a Facebook log-in.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
