// Stand-in for Facebook's com.facebook.GraphRequest. The "me" request answers, on the main thread, with the
// profile of a stand-in user (id, name, first_name, last_name, email, birthday, gender) read from the JSON
// file named by the system property "facebook.user" (default stubs/facebook-user.json, from the project
// directory).
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final GraphJSONObjectCallback callback;

    private GraphRequest(GraphJSONObjectCallback callback) {
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback);
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String path = System.getProperty("facebook.user", "stubs/facebook-user.json");
                try {
                    JSONObject me = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), "UTF-8"));
                    callback.onCompleted(me, new GraphResponse(null));
                } catch (Exception e) {
                    callback.onCompleted(null, new GraphResponse(new FacebookException(e.toString())));
                }
            }
        });
    }
}
