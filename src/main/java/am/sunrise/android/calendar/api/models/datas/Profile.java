/*
 * The profile payload decoded from the API; the size of its connections list becomes the activity
 * title.
 */
package am.sunrise.android.calendar.api.models.datas;

import java.util.List;

public class Profile {
    public List<Connection> connections;
}
