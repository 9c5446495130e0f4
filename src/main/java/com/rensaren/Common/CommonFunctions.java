package com.rensaren.Common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.rensaren.Login_Signup_Section.Login_Signup;
import com.rensaren.Login_Signup_Section.Splash_Screen;
import com.rensaren.UtilityService;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Helpers shared by the screens: dialogs, the guest check, language, dates and a plain download.
 */
public class CommonFunctions {

    // Tells ImageSelect whether the chosen photo goes to Edit_Profile (true) or Signup (false).
    public static boolean isfromeditpaee = false;

    // Match times come from the server in UTC in this format, e.g. "2024-05-18 15:00:00".
    static final String SERVER_DATETIME = "yyyy-MM-dd HH:mm:ss";

    ProgressDialog progressDialog;

    public void show_dialog(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void hide_dialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static void No_Internet(Context context) {
        Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }

    public void Alert_Dialog(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("OK", null).show();
    }

    /**
     * Tells a guest (user type "4") that the feature needs an account, and offers the sign-up
     * screen.
     */
    public static void Signup_Alert_Dialog(final Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("Sign Up", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, Login_Signup.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("Cancel", null).show();
    }

    // False for a guest, who may only read.
    public static boolean check_user_type(Context context) {
        return !"4".equals(new Shared_Pref(context).get_user_data().get("user_type"));
    }

    public static String generate_device_id(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "unknown" : id;
    }

    // "1" <-> "0" for the push setting toggles.
    public static String invert_value(String value) {
        return "1".equals(value) ? "0" : "1";
    }

    public static void Restart_App(Context context) {
        Intent intent = new Intent(context, Splash_Screen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public void change_language(Context context, String code) {
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    // Index stored by Profile_Settings (Italian, English, Spanish, Russian) -> locale code.
    public String get_language_code(String index) {
        if (index.equals("0")) {
            return "it";
        } else if (index.equals("2")) {
            return "es";
        } else if (index.equals("3")) {
            return "ru";
        }
        return "en";
    }

    // Index stored by Profile_Settings -> the server's languageID: 1 Italian, 2 English, 3 Spanish,
    // 4 Russian.
    public static String get_language_server_id(String index) {
        if (index.equals("0")) {
            return "1";
        } else if (index.equals("2")) {
            return "3";
        } else if (index.equals("3")) {
            return "4";
        }
        return "2";
    }

    // month is 0-based.
    public int get_month_days(int month, int year) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.YEAR, year);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    // Short weekday name ("sun", "mon", ...) -> 0 for Sunday to 6 for Saturday.
    public int get_name_day(String name) {
        String[] days = new DateFormatSymbols().getShortWeekdays();
        for (int i = 1; i < days.length; i++) {
            if (days[i].equalsIgnoreCase(name)) {
                return i - 1;
            }
        }
        return 0;
    }

    // 0 Sunday .. 6 Saturday, counting on past Saturday: 7 is Sunday again.
    public String get_day_name(int day) {
        return new DateFormatSymbols().getShortWeekdays()[day % 7 + 1];
    }

    // "yyyy-M-d" -> that day.
    public Date get_date_from_string(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    // Kick-off in UTC -> local time of day, e.g. "17:00".
    public String get_time_zone(String datetime) {
        return convert_from_utc(datetime, "HH:mm");
    }

    // Kick-off in UTC -> local date and time, e.g. "18 May 2024, 17:00".
    public static String get_time_zone_full_month(String datetime) {
        return convert_from_utc(datetime, "dd MMMM yyyy, HH:mm");
    }

    static String convert_from_utc(String datetime, String pattern) {
        SimpleDateFormat utc = new SimpleDateFormat(SERVER_DATETIME);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return new SimpleDateFormat(pattern).format(utc.parse(datetime));
        } catch (ParseException e) {
            return datetime;
        }
    }

    // Scroll x that brings the column of day (1-based) to the middle of the screen. The strip holds
    // a column and a spacer per day.
    public static int get_scrolling(Activity activity, int day, LinearLayout strip, int total_days) {
        View column = strip.getChildAt((day - 1) * 2);
        if (column == null) {
            return 0;
        }
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        return Math.max(0, column.getLeft() - (width - column.getWidth()) / 2);
    }

    // Opens url; null when it cannot be reached.
    public InputStream connectionEstablished(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url.replaceAll(" ", "%20")).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            return connection.getInputStream();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // The whole stream as text; "" for a null stream.
    public String converResponseToString(InputStream stream) {
        if (stream == null) {
            return "";
        }
        return UtilityService.inputStreamToString(stream).toString();
    }

    public void show_keyboard(Context context, EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hide_keyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
