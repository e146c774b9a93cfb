/*
 * Makes upstream work subscribe on the IO scheduler and deliver on the Android main thread, then
 * wraps that stream with ApiClient.bind using the stored context before handing it downstream.
 */
package app.network;

import android.content.Context;

import app.api.ApiClient;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class ApiTransformer<T> implements ObservableTransformer<T, T> {
    public final Context context;

    public ApiTransformer(Context context) {
        this.context = context;
    }

    @Override
    public ObservableSource<T> apply(final Observable<T> upstream) {
        return ApiClient.bind(context, upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()));
    }
}
