/*
 * A connection record decoded from the API; its id becomes the stored row key.
 */
package am.sunrise.android.calendar.api.models.datas;

public class Connection {
    public String id;
}
