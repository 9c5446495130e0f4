// Stand-in for Facebook's com.facebook.CallbackManager: the answer of Facebook's log-in screen comes back
// through onActivityResult and goes to the callback that LoginManager.registerCallback set here.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

public class CallbackManager {

    public static final int LOGIN_REQUEST_CODE = 64206;

    private FacebookCallback<LoginResult> login_callback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void set_login_callback(FacebookCallback<LoginResult> callback) {
        login_callback = callback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LOGIN_REQUEST_CODE || login_callback == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            login_callback.onSuccess(new LoginResult(new AccessToken()));
        } else {
            login_callback.onCancel();
        }
        return true;
    }
}
