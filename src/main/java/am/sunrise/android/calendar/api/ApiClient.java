/*
 * Builds the Retrofit service for the profile endpoint and the query map it takes. getService
 * reads the base URL from the "api.endpoint" system property on every call, so that property must
 * be set first.
 */
package am.sunrise.android.calendar.api;

import am.sunrise.android.calendar.api.models.datas.Profile;
import am.sunrise.android.calendar.api.models.responses.SimpleResponse;

import java.util.Collections;
import java.util.Map;

import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class ApiClient {
    public interface Service {
        @GET("/profile")
        SimpleResponse<Profile> getProfile(@QueryMap Map<String, String> params);
    }

    public static Service getService() {
        return new RestAdapter.Builder().setEndpoint(System.getProperty("api.endpoint")).build().create(Service.class);
    }

    public static Map<String, String> buildRequestParam(String profileId) {
        // A one-entry map, so profile id "p1" becomes the request /profile?id=p1.
        return Collections.singletonMap("id", profileId);
    }
}
