package app.net.callback;

import android.text.TextUtils;

import app.config.ApiConfig;
import app.model.LocationInfo;

import h.F;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import k.b.q;
import k.w;

public class ApiClient {
    public static F createSslClient() {
        try {
            // default platform trust managers and hostname verification
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, null, new SecureRandom());
            SSLSocketFactory sslFactory = ctx.getSocketFactory();

            F.a_2 b = new F().z();
            b.a(sslFactory);
            return b.a();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public interface ApiService {
        @k.b.d_2
        @k.b.i_2("Accept: application/json")
        @k.b.l("/")
        k.b_2<Void> submitTrace(@k.b.b_2("param") String str);

        @k.b.d_2
        @k.b.i_2("Accept: application/json")
        @k.b.l("/")
        k.b_2<Void> submitEvent(@k.b.b_2("param") String str);

        @k.b.d_2
        @k.b.i_2("Accept: application/json")
        @k.b.l("/")
        k.b_2<String> fetchSettingsJson(@k.b.b_2("param") String str);

        @k.b.e_2("check")
        @k.b.i_2("Accept: application/json")
        k.b_2<LocationInfo> fetchCheckResult(@q("access_key") String str);

        @k.b.d_2
        @k.b.i_2("Accept: application/json")
        @k.b.l("/")
        k.b_2<String> queryAdvertise(@k.b.b_2("param") String str);

        @k.b.d_2
        @k.b.i_2("Accept: application/json")
        @k.b.l("/")
        k.b_2<Void> submitReport(@k.b.b_2("param") String str);

        @k.b.d_2
        @k.b.i_2("Accept: application/json")
        @k.b.l("/")
        k.b_2<String> fetchServerList(@k.b.b_2("param") String str);

        @k.b.d_2
        @k.b.i_2("Accept: application/json")
        @k.b.l("/")
        k.b_2<String> fetchServerInfo(@k.b.b_2("param") String str);

        @k.b.d_2
        @k.b.i_2("Accept: application/json")
        @k.b.l("/")
        k.b_2<String> fetchLocationInfo(@k.b.b_2("param") String str);

        @k.b.d_2
        @k.b.i_2("Accept: application/json")
        @k.b.l("/")
        k.b_2<String> submitDeviceInfo(@k.b.b_2("param") String str);

        @k.b.d_2
        @k.b.i_2("Accept: application/json")
        @k.b.l("/")
        k.b_2<Void> submitFeedback(@k.b.b_2("param") String str);
    }


    public static ApiService createApiService(String url) {
        k.w retrofit = buildRetrofit(TextUtils.isEmpty(url) ? ApiConfig.getKey() : url);
        return retrofit.a(ApiService.class);
    }

    public static ApiService createServiceForUrl(String url) {
        k.w retrofit = buildRetrofitForUrl(url);
        return retrofit.a(ApiService.class);
    }


    private static k.w buildRetrofit(String baseUrl) {
        h.b.a_2 logging = new h.b.a_2();
        logging.a(h.b.a_2.a_3.BODY);

        F.a_2 builder = new F.a_2();
        builder.a(logging);
        builder.a((long) 60, TimeUnit.SECONDS);
        builder.b((long) 60, TimeUnit.SECONDS);
        builder.c((long) 60, TimeUnit.SECONDS);
        F client = builder.a();

        w.a_2 retroBuilder = new w.a_2();
        retroBuilder.a(baseUrl);
        retroBuilder.a(client);
        retroBuilder.a(createSslClient());
        retroBuilder.a(k.a.b.k_2.a());
        retroBuilder.a(k.a.a.a_2.a());
        return retroBuilder.a();
    }

    private static k.w buildRetrofitForUrl(String url) {
        h.b.a_2 logging = new h.b.a_2();
        logging.a(h.b.a_2.a_3.BODY);

        F.a_2 builder = new F.a_2();
        builder.a(logging);
        builder.a((long) 60, TimeUnit.SECONDS);
        builder.b((long) 60, TimeUnit.SECONDS);
        builder.c((long) 60, TimeUnit.SECONDS);
        F client = builder.a();

        w.a_2 retroBuilder = new w.a_2();
        retroBuilder.a(url);
        retroBuilder.a(client);
        retroBuilder.a(createSslClient());
        retroBuilder.a(k.a.b.k_2.a());
        retroBuilder.a(k.a.a.a_2.a());
        return retroBuilder.a();
    }
}
