package com.veldedex.kids.entity;

import c.a.f0.b_2;
import c.a.f0.d_2;
import c.a.l;

/**
 * Rxbus
 */

public class RxBus {
    public final d_2<Object> _bus;

    /**
     * The holder class is loaded on the first getInstance call, so the single RxBus is built
     * lazily and only once.
     */
    public static class RxBusHolder {
        public static final RxBus instance = new RxBus();
    }

    public static synchronized RxBus getInstance() {
        return RxBusHolder.instance;
    }

    private RxBus() {
        _bus = new b_2<Object>();
    }

    public void send(Object o) {
        _bus.onNext(o);
    }

    public <T> l<T> toObservable(Class<T> tClass) {
        return _bus.ofType(tClass);
    }

}
