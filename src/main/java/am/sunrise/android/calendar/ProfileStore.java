/*
 * Serialises a Profile to JSON with Gson and keeps it under key "profile" in private preferences,
 * written asynchronously by apply().
 */
package am.sunrise.android.calendar;

import am.sunrise.android.calendar.api.models.datas.Profile;

import android.content.Context;

import com.google.gson.Gson;

public class ProfileStore {
    public static void save(Context context, Profile profile) {
        context.getSharedPreferences("profile", Context.MODE_PRIVATE).edit().putString("profile", new Gson().toJson(profile)).apply();
    }
}
