package kr.co.ixvarex.hug.core;

public class EventBus {
    private static final com.squareup.otto.Bus bus = new com.squareup.otto.Bus();
    public static com.squareup.otto.Bus getBus(){
        return bus;
    }
}
