/*
 * Builds Retrofit clients that share one OkHttp setup: a network interceptor, 60-second connect,
 * read and write timeouts, a scalars converter followed by a Gson converter, and an RxJava2 call
 * adapter. Two lazily created singletons are kept, a primary and a secondary, and each is bound to
 * the base URL of its first request. createService turns an API interface into a working
 * implementation.
 */
package app.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitClient {
    public Retrofit retrofit;
    public static RetrofitClient instance = null;
    public static RetrofitClient secondaryInstance = null;

    public RetrofitClient(String baseUrl) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(new NetworkInterceptor())
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitClient getInstance(String baseUrl) {
        // baseUrl only matters on the first call; later calls with another URL still return the
        // existing client. The method is synchronized so concurrent first calls cannot build two
        // clients.
        if (instance == null) {
            instance = new RetrofitClient(baseUrl);
        }
        return instance;
    }

    public static synchronized RetrofitClient getSecondaryInstance(String baseUrl) {
        if (secondaryInstance == null) {
            secondaryInstance = new RetrofitClient(baseUrl);
        }
        return secondaryInstance;
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
