/*
 * Keeps the ad configuration in a file under the app's files directory and refreshes it from a URL
 * built from the package name. scheduleFetch posts fetchConfig to the main looper after 15
 * seconds. fetchConfig asks RateLimiter before any network call, then sends an asynchronous OkHttp
 * GET request. A 200 response with a body is written to the file, the fetch time is stored under
 * the rate-limit key, and the file is loaded into ConfigStore. A network failure loads the
 * existing file instead, and other status codes load nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ConfigLoader {

    public static ConfigLoader instance;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void loadCachedConfig(Context context) {
        // Passes whatever the file holds to ConfigStore.load; this runs both after a download and
        // after a failed request.
        final String extract = FileStore.read(new File(getConfigPath(context)));
        ConfigStore.load(extract);
    }

    public static String getConfigPath(Context context) {
        // The path is the files dir, then the separator, then CONFIG_FILE_NAME followed by CONFIG_EXT.
        return context.getFilesDir().getAbsolutePath()
                + File.separator + AdConstants.CONFIG_FILE_NAME + AdConstants.CONFIG_EXT;
    }

    public static ConfigLoader getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new ConfigLoader();
        }
        return instance;
    }

    /**
     * The 15 seconds are converted to milliseconds for postDelayed. Any exception from posting is
     * swallowed, so a failed schedule means no fetch happens.
     */
    public void scheduleFetch(final Context context) {
        try {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchConfig(context);
                }
            }, TimeUnit.SECONDS.toMillis(15));
        } catch (Exception ignored) {
        }
    }

    private void fetchConfig(final Context context) {
        // RateLimiter.allow is asked with the same key that a successful download stamps with
        // RateLimiter.currentTime(). When it refuses, neither the network nor the cached file is
        // touched.
        if (!RateLimiter.allow(AdConstants.RATE_LIMIT_KEY, 60)) {
            return;
        }
        try {
            final OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new HeaderInterceptor())
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .build();

            final String url = getConfigUrl(context);
            final Request request = new Request.Builder()
                    .url(url)
                    .header(AdConstants.HEADER_NAME, AdConstants.HEADER_VALUE)
                    .get()
                    .build();
            // enqueue returns at once, and OkHttp runs these callbacks on its own threads, not on
            // the main thread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    loadCachedConfig(context);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // Only HTTP 200 is handled; other codes neither write nor reload the file.
                        if (response.code() == HttpURLConnection.HTTP_OK) {
                            final ResponseBody responseBody = response.body();
                            if (responseBody != null) {
                                // string() reads the whole body. An IOException here is caught by
                                // the outer catch, which skips both the write and the reload.
                                final String result = responseBody.string();
                                try {
                                    FileStore.write(getConfigPath(context), result);
                                    PreferenceStore.getInstance().putLong(AdConstants.RATE_LIMIT_KEY, RateLimiter.currentTime());
                                } catch (Exception ignored) {
                                } finally {
                                    // The cached copy is reloaded whether or not saving succeeded
                                    loadCachedConfig(context);
                                }
                            }
                        }
                    } catch (IOException ignored) {
                    } finally {
                        // Closing in finally releases every response, including those that are not
                        // 200.
                        response.close();
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    private String getConfigUrl(Context context) {
        // The URL is CONFIG_URL_BASE, then the package name with each PACKAGE_DOT replaced by
        // PACKAGE_UNDERSCORE, then CONFIG_EXT.
        final String packageName = context.getPackageName()
                .replace(AdConstants.PACKAGE_DOT, AdConstants.PACKAGE_UNDERSCORE);
        return AdConstants.CONFIG_URL_BASE + packageName + AdConstants.CONFIG_EXT;
    }

}
