// Stand-in for the ThinkingData analytics SDK (cn.thinkingdata.android): disableList names the properties left out of every event.
package cn.thinkingdata.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TDPresetProperties {
    public static final List<String> disableList = new CopyOnWriteArrayList<>();
}
