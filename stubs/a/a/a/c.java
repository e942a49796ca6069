// Stand-in: the event bus under its shrunk name, handing on to EventBus.
package a.a.a;

import de.greenrobot.event.EventBus;

public class c {
    private static final c BUS = new c();

    public static c a() {
        return BUS;
    }

    public void c(Object event) {
        EventBus.getDefault().post(event);
    }
}
