/*
 * An OkHttp interceptor that copies each outgoing request, sets the cache header from AdConstants
 * on the copy and passes the copy down the chain.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks every config request past any cache, so a fetch always reaches the server.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any value already set under that name instead of adding a second one.
        final Request request = chain.request().newBuilder()
                .header(AdConstants.CACHE_HEADER_NAME, AdConstants.CACHE_HEADER_VALUE)
                .build();
        return chain.proceed(request);
    }
}
