package kr.co.ixvarex.hug.core;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static ApiClient instance = null;
    private Retrofit retrofit;

    private ApiClient() {

        // Logging Interceptor setting
        HttpLoggingInterceptor loggingInterceptor =
                new HttpLoggingInterceptor();
        loggingInterceptor.d(HttpLoggingInterceptor.Level.BODY);

        // HTTP client setting
        final OkHttpClient.Builder httpClient =
                new OkHttpClient().t();

        httpClient.a(loggingInterceptor);
        OkHttpClient client = httpClient.b();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("http://www.portal-guarantee.example/");
        builder.client(client);
        builder.addConverterFactory(GsonConverterFactory.d());
        retrofit = builder.d();

    }

    public static synchronized ApiClient getInstance() {
        if(instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
