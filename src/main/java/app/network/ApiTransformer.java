package app.network;

import android.content.Context;

import app.api.ApiClient;

import c.a.l;
import c.a.q;
import c.a.r;

public final class ApiTransformer implements r {
    public final Context context;

    public ApiTransformer(Context context) {
        this.context = context;
    }

    @Override
    public q apply(final l upstream) {
        l t = upstream.subscribeOn(c.a.e0.b_2.b()).observeOn(c.a.x.b.a_2.a());
        return ApiClient.bind(context, t);
    }
}
