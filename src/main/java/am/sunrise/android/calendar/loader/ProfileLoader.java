/*
 * Loads one user profile from the backend on a loader background thread, writes its connections
 * into the app's content provider as a single batch, saves the profile, and returns the response
 * to the loader framework. loadInBackground runs fetchProfile, and deliverResult and
 * onStartLoading both route through setResult, which caches the response so a restart can
 * redeliver it without a new request. Every failure path yields null, and an HTTP 401, whether in
 * the response meta or carried by a RetrofitError, posts an OAuth SyncError on the default
 * EventBus.
 */
package am.sunrise.android.calendar.loader;

import am.sunrise.android.calendar.ProfileStore;
import am.sunrise.android.calendar.api.ApiClient;
import am.sunrise.android.calendar.api.models.datas.Profile;
import am.sunrise.android.calendar.api.models.responses.SimpleResponse;
import am.sunrise.android.calendar.util.Logger;
import am.sunrise.android.calendar.sync.SyncBatchBuilder;
import am.sunrise.android.calendar.sync.events.SyncError;

import android.content.AsyncTaskLoader;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProfileLoader extends AsyncTaskLoader<SimpleResponse<Profile>> {
    
    private String profileId;
    
    /**
     * Last delivered response; null means nothing is cached, which makes onStartLoading start a
     * fresh load.
     */
    private SimpleResponse<Profile> result;

    public ProfileLoader(Context context, String profileId) {
        super(context);
        this.profileId = profileId;
    }

    public String getProfileId() {
        return profileId;
    }

    /**
     * Ignored once the loader is reset; otherwise cached, and handed to the framework only while
     * started, so a stopped loader keeps it until onStartLoading redelivers it.
     */
    public void setResult(SimpleResponse<Profile> result) {
        if (!isReset()) {
            this.result = result;
            if (isStarted()) {
                super.deliverResult(result);
            }
        }
    }
    
    @Override
    public void onCanceled(SimpleResponse<Profile> result) {
        // Canceled results are not cached; they only reach the onDeliver hook.
        onDeliver(result);
    }
    
    /**
     * Empty hook that a subclass can override to see canceled results.
     */
    public void onDeliver(SimpleResponse<Profile> response) {}
    
    public SimpleResponse<Profile> fetchProfile() {
        try {
            SimpleResponse<Profile> response = ApiClient.getService().getProfile(ApiClient.buildRequestParam(profileId));

            if (response == null) {
                Logger.d("ProfileLoader", "null response from backend");
                return null;
            }

            switch (response.meta.code) {
                case 200:
                    // When this list is empty, applyBatch is skipped and the profile is still
                    // saved.
                    ArrayList<ContentProviderOperation> ops = SyncBatchBuilder.buildConnectionOps(getContext(), response.data.connections);
                    if (ops.size() > 0)
                        try {
                            // A failed batch returns null before ProfileStore.save, so the profile
                            // is saved only after its connections have been applied.
                            getContext().getContentResolver().applyBatch("am.sunrise.android.calendar", ops);
                        } catch (RemoteException e) {
                            Logger.d("ProfileLoader", "Unable to apply events batch " +
                                    "(connections & calendars). Error: %s", e.getMessage());
                            return null;
                        } catch (OperationApplicationException e) {
                            Logger.d("ProfileLoader", "Unable to apply events batch " +
                                    "(connections & calendars). Error: %s", e.getMessage());
                            return null;
                        }
                    ProfileStore.save(getContext(), response.data);
                    return response;
                case 401:
                    // Unauthorized: report an OAuth sync error
                    EventBus.getDefault().post(new SyncError(SyncError.Error.OAuth));
                    // Falls through to the shared return null below the switch.
                    break;
                default:
                    Logger.d("ProfileLoader", "Error - code=%d errorMessage=%s",
                            response.meta.code, response.meta.errorMessage);
                    break;
            }
            return null;
        } catch (RuntimeException e) {
            e.printStackTrace();
            if (e instanceof RetrofitError) {
                RetrofitError error = (RetrofitError) e;
                // Network errors return here, so they skip the generic exception log at the end.
                if (error.isNetworkError()) {
                    Logger.d("ProfileLoader", "No network!");
                    return null;
                } else {
                    Response r = error.getResponse();
                    if (r != null) {
                        Logger.d("ProfileLoader", "statusCode=%d", r.getStatus());
                        if (r.getStatus() == 401) {
                            EventBus.getDefault().post(new SyncError(SyncError.Error.OAuth));
                        }
                    }
                }
            }
            Logger.d("ProfileLoader", "Exception: %s", e.getMessage());
        }
        return null;
    }

    // Background load entry point of the superclass
    @Override
    public SimpleResponse<Profile> loadInBackground() {
        return fetchProfile();
    }

    @Override
    public void deliverResult(SimpleResponse<Profile> result) {
        // Goes through setResult so the reset and started checks also apply to results from the
        // background load.
        setResult(result);
    }

    @Override
    protected void onReset() {
        super.onReset();
        // Cancels any load still in flight before the cache is cleared, so a late result is not
        // kept after the reset.
        onStopLoading();
        result = null;
    }

    @Override
    protected void onStartLoading() {
        if (result != null) {
            setResult(result);
        }
        // takeContentChanged also clears the pending change flag. With a cached result and no
        // change, the result is only redelivered and no request is made.
        if (takeContentChanged() || result == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

}
