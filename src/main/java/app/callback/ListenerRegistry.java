/*
 * Holds AdSlot callbacks through weak references, so each callback can still be garbage collected,
 * alongside a volatile state, a count and a label.
 */
package app.callback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ListenerRegistry {

    public final List<WeakReference<AdSlot>> listeners;
    public volatile int state;
    public int count;
    public String label;

    public ListenerRegistry() {
        listeners = new ArrayList<>();
        state = 0;
        count = 0;
        label = "";
    }
}
