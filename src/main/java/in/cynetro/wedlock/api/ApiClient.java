/*
 * Builds the app's single Retrofit lazily on first use and returns that same instance afterwards.
 */
package in.cynetro.wedlock.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import in.cynetro.wedlock.App;
import in.cynetro.wedlock.R;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app. Its base address is the api_base_url string resource.
 */
public class ApiClient {

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        // The first call reads a string resource through App.getContext, so it must come after
        // App.onCreate.
        if (retrofit == null) {
            // Gson reads date fields in year-month-day hour:minute:second form, so the server's
            // dates must use that form.
            retrofit = new Retrofit.Builder()
                    .baseUrl(App.getContext().getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create(
                            new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()))
                    // Answers reach the callbacks on the main thread, where they touch the views.
                    .callbackExecutor(new Executor() {
                        private final Handler mainThread = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable command) {
                            // Each callback is posted to the main looper in arrival order.
                            mainThread.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
