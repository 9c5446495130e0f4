package com.rensaren.Common;

/**
 * Receives the answer of a MainAsyncTask on the UI thread: the body, and false when the request
 * failed (then the body is "").
 */
public interface MainAsynListener<T> {

    void onPostSuccess(T result, boolean isSucess);
}
