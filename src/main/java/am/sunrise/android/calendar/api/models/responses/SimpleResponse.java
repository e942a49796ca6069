/*
 * Generic API response envelope: meta holds a status code and error message, and data holds the
 * typed payload.
 */
package am.sunrise.android.calendar.api.models.responses;

public class SimpleResponse<T> {
    public Meta meta;
    public T data;

    public static class Meta {
        public int code;
        public String errorMessage;
    }
}
