/*
 * Keeps one shared Retrofit instance for the app's HTTP calls, so every service interface is built
 * over the same OkHttp client and Jackson converter. The private constructor does all setup once,
 * getInstance creates it lazily under a lock, and create turns an annotated service interface into
 * a callable implementation.
 */
package kr.co.ixvarex.hug.core;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class ApiClient {

    private static ApiClient instance = null;
    private Retrofit retrofit;

    private ApiClient() {

        // Logging Interceptor setting
        HttpLoggingInterceptor loggingInterceptor =
                new HttpLoggingInterceptor();
        // BASIC logs only the request and response lines, not headers or bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // HTTP client setting
        final OkHttpClient.Builder httpClient =
                new OkHttpClient().newBuilder();

        httpClient.addInterceptor(loggingInterceptor);
        OkHttpClient client = httpClient.build();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("http://www.portal-guarantee.example/");
        builder.client(client);
        builder.addConverterFactory(JacksonConverterFactory.create());
        retrofit = builder.build();

    }

    /**
     * Synchronized so two threads calling at the same time cannot build two clients.
     */
    public static synchronized ApiClient getInstance() {
        if(instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Each call returns a new proxy, but all proxies share the one configured client.
     */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
