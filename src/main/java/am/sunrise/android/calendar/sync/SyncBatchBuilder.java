/*
 * Turns a list of connections into one insert operation per connection on the provider's
 * connections Uri, ready to be applied together as a batch.
 */
package am.sunrise.android.calendar.sync;

import am.sunrise.android.calendar.api.models.datas.Connection;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class SyncBatchBuilder {
    public static ArrayList<ContentProviderOperation> buildConnectionOps(Context context, List<Connection> connections) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        for (Connection connection : connections) {
            // Each operation sets only the id column; the provider's replace-on-conflict insert
            // collapses repeated ids into one row.
            ops.add(ContentProviderOperation.newInsert(Uri.parse("content://am.sunrise.android.calendar/connections")).withValue("id", connection.id).build());
        }
        return ops;
    }
}
