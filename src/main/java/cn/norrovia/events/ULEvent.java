/*
 * Carries event data; stopImmediatePropagation skips every later listener, even one at the same
 * priority.
 */
package cn.norrovia.events;

public class ULEvent {

    public Object data;

    boolean stopped;

    public void stopImmediatePropagation() {
        stopped = true;
    }

    public interface EventCallBack {
        void callEvent(ULEvent ulEvent);
    }
}
