/*
 * Process-wide event bus. send pushes any object into one shared subject, and toObservable returns
 * only the items of a given class, cast to it.
 */
package com.veldedex.kids.entity;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Rxbus
 */

public class RxBus {
    public final Subject<Object> _bus;

    public static class RxBusHolder {
        public static final RxBus instance = new RxBus();
    }

    public static synchronized RxBus getInstance() {
        return RxBusHolder.instance;
    }

    private RxBus() {
        // A PublishSubject replays nothing, so subscribers see only events sent after they
        // subscribe.
        _bus = PublishSubject.create();
    }

    public void send(Object o) {
        _bus.onNext(o);
    }

    public <T> Observable<T> toObservable(Class<T> tClass) {
        return _bus.ofType(tClass);
    }

}
