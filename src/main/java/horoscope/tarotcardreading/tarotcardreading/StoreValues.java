/*
 * Static helpers that store and read strings in MainActivity.mainActivity's activity-private
 * SharedPreferences, so that activity field must be set before any call.
 */
package horoscope.tarotcardreading.tarotcardreading;

import android.content.Context;
import android.content.SharedPreferences;

public class StoreValues {
    public static void SavePreferences(String key, String value)
    {
        SharedPreferences settings = MainActivity.mainActivity.getPreferences(Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key,value );
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }
    public static String LoadPreferences(String key)
    {
        SharedPreferences settings = MainActivity.mainActivity.getPreferences(Context.MODE_PRIVATE);
        // A missing key returns an empty string; the overload below lets the caller choose the
        // default.
        return settings.getString(key, "");
    }
    public static String LoadPreferences(String key,String DefVal)
    {
        SharedPreferences settings = MainActivity.mainActivity.getPreferences(Context.MODE_PRIVATE);
        return settings.getString(key, DefVal);
    }
}
