/*
 * Process-wide event bus: each event type keeps its listeners in a TreeMap from the highest
 * priority down, with one list per priority in the order listeners were added. dispatchEvent calls
 * them synchronously in that order until one stops propagation.
 */
package cn.norrovia.events;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ULEventDispatcher {

    private static final ULEventDispatcher instance = new ULEventDispatcher();

    private final Map<String, TreeMap<Integer, List<ULEvent.EventCallBack>>> listeners = new HashMap<>();

    public static ULEventDispatcher getInstance() {
        return instance;
    }

    public void addEventListener(String type, int priority, ULEvent.EventCallBack callBack) {
        // Reverse order makes the TreeMap iterate from high to low, so priorities 5, 0 and -2 run
        // in that order.
        listeners.computeIfAbsent(type, k -> new TreeMap<>(Collections.reverseOrder()))
                .computeIfAbsent(priority, k -> new ArrayList<>()).add(callBack);
    }

    public void dispatchEvent(String type, Object data) {
        ULEvent event = new ULEvent();
        event.data = data;
        // An unregistered type, null included, reaches no listener.
        for (List<ULEvent.EventCallBack> callBacks : listeners.getOrDefault(type, new TreeMap<>()).values()) {
            for (int i = 0; i < callBacks.size() && !event.stopped; i++) {
                callBacks.get(i).callEvent(event);
            }
        }
    }
}
