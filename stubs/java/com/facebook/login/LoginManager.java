// Stand-in for Facebook's com.facebook.login.LoginManager. There is no Facebook log-in screen here: the
// stand-in user always grants the asked permissions, and the answer comes back a moment later, as the
// screen's result would, through the CallbackManager last registered (its onActivityResult).
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

    private static LoginManager instance;
    private CallbackManager callbackManager;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.set_login_callback(callback);
        this.callbackManager = callbackManager;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        log_in();
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        log_in();
    }

    private void log_in() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callbackManager != null) {
                    callbackManager.onActivityResult(CallbackManager.LOGIN_REQUEST_CODE, Activity.RESULT_OK, null);
                }
            }
        });
    }
}
