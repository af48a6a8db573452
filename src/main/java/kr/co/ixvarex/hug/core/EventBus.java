/*
 * Holds one process-wide Otto bus that senders and subscribers share.
 */
package kr.co.ixvarex.hug.core;

import com.squareup.otto.Bus;

public class EventBus {
    /**
     * A default Bus enforces the main thread for register, unregister and post.
     */
    private static final Bus bus = new Bus();
    public static Bus getBus(){
        return bus;
    }
}
