/*
 * OkHttp interceptor that passes each request on unchanged and writes one debug line per completed
 * exchange.
 */
package app.network;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 打印每个请求的方法、地址和返回码
 */
public class NetworkInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // proceed runs first so the response code is known; if it throws, nothing is logged and
        // the IOException propagates.
        Response response = chain.proceed(request);
        Log.d("NetworkInterceptor", request.method() + " " + request.url() + " -> " + response.code());
        return response;
    }
}
