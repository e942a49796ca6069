// Stand-in: the support AsyncTaskLoader under its shrunk name, handing on to the platform's.
package android.support.v4.a;

import android.content.AsyncTaskLoader;
import android.content.Context;

public abstract class a<D> extends AsyncTaskLoader<D> {
    public a(Context context) {
        super(context);
    }

    public abstract D c();

    public void a(D data) {}

    public boolean d() {
        return cancelLoad();
    }

    @Override
    public D loadInBackground() {
        return c();
    }

    @Override
    public void onCanceled(D data) {
        a(data);
    }
}
