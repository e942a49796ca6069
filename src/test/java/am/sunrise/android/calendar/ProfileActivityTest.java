/*
 * Robolectric tests that drive ProfileActivity against a MockWebServer. Each case queues one HTTP
 * response, points the API client at the server and launches the activity with profile id p1. It
 * then checks the title, the stored connection rows or the number of SyncError events received
 * through EventBus.
 */
package am.sunrise.android.calendar;

import static org.junit.Assert.*;

import am.sunrise.android.calendar.sync.events.SyncError;

import android.content.Intent;
import android.net.Uri;

import de.greenrobot.event.EventBus;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Counts SyncError events delivered to onEvent while this test instance is registered on the
     * default EventBus.
     */
    private int errors;

    public void onEvent(SyncError event) {
        errors++;
    }

    /**
     * Queues the response before launching so that the request finds it, and checks that the path
     * carries id=p1. It then waits and drains the main looper so onLoadFinished has run before the
     * caller asserts.
     */
    private ProfileActivity open(int status, String body) throws Exception {
        server.enqueue(new MockResponse().setResponseCode(status).setBody(body));
        // ApiClient.getService reads this property each time it builds a service, so it must be
        // set before setup().
        System.setProperty("api.endpoint", server.url("/").toString());
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, new Intent().putExtra("profileId", "p1")).setup().get();
        assertEquals("/profile?id=p1", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // The sleep gives the background load time to finish after the request arrives; idling the
        // looper then delivers its result.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void showsAndStoresProfile() throws Exception {
        ProfileActivity activity = open(200, "{meta:{code:200},data:{connections:[{id:a},{id:b}]}}");
        assertEquals("2 connections", activity.getTitle());
        assertEquals(2, activity.getContentResolver().query(Uri.parse("content://am.sunrise.android.calendar/connections"), null, null, null, null).getCount());
    }

    @Test
    public void unauthorizedPostsSyncError() throws Exception {
        EventBus.getDefault().register(this);
        open(200, "{meta:{code:401}}");
        // A second open queues an HTTP 401 with an empty body, which must leave the title at "No
        // profile". Across the two opens, two SyncError events must arrive.
        assertEquals("No profile", open(401, "").getTitle());
        assertEquals(2, errors);
    }
}
