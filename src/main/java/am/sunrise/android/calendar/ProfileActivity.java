/*
 * Shows a profile's connection count as the activity title. onCreate starts loader 0.
 * onCreateLoader builds a ProfileLoader from the "profileId" intent extra, and onLoadFinished
 * turns the loaded response into the title.
 */
package am.sunrise.android.calendar;

import am.sunrise.android.calendar.api.models.datas.Profile;
import am.sunrise.android.calendar.api.models.responses.SimpleResponse;
import am.sunrise.android.calendar.loader.ProfileLoader;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

public class ProfileActivity extends Activity implements LoaderManager.LoaderCallbacks<SimpleResponse<Profile>> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<SimpleResponse<Profile>> onCreateLoader(int id, Bundle args) {
        // Without a "profileId" extra, getStringExtra returns null, and that null is passed to the
        // loader unchanged.
        return new ProfileLoader(this, getIntent().getStringExtra("profileId"));
    }

    @Override
    public void onLoadFinished(Loader<SimpleResponse<Profile>> loader, SimpleResponse<Profile> response) {
        // A null response gives "No profile". Otherwise data and its connections list must be
        // non-null: two connections give "2 connections".
        setTitle(response == null ? "No profile" : response.data.connections.size() + " connections");
    }

    @Override
    public void onLoaderReset(Loader<SimpleResponse<Profile>> loader) {}
}
