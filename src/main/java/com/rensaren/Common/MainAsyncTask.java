package com.rensaren.Common;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.rensaren.UtilityService;

/**
 * One GET to the API off the UI thread, through UtilityService.getResponseFromURL, with an optional
 * progress dialog. The listener gets the body and whether the request got an answer.
 */
public class MainAsyncTask extends AsyncTask<Void, Void, String> {

    Context context;
    String url;
    MainAsynListener<String> listener;
    boolean showdialog;
    CommonFunctions commonFunctions = new CommonFunctions();

    public MainAsyncTask(Context context, String url, MainAsynListener<String> listener, boolean showdialog) {
        this.context = context;
        this.url = url;
        this.listener = listener;
        this.showdialog = showdialog;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (showdialog) {
            commonFunctions.show_dialog(context);
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        Log.e("url", url);
        return UtilityService.getResponseFromURL(url);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (showdialog) {
            commonFunctions.hide_dialog();
        }
        // getResponseFromURL answers null when the request failed
        listener.onPostSuccess(result == null ? "" : result, result != null);
    }
}
