package kr.co.ixvarex.hug.core;

public class EventBus {
    private static final d.d.a.b_2 bus = new d.d.a.b_2();
    public static d.d.a.b_2 getBus(){
        return bus;
    }
}
