/*
 * Shared by every request. Subclasses extend both methods, and ActivityWeddings.sendDeviceToken
 * uses it bare, so that request gets only the log and the toast.
 */
package in.cynetro.wedlock.api;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import in.cynetro.wedlock.App;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs every answer and failure, and tells the user of an unsuccessful HTTP status. Subclasses call
 * super first, then read the body.
 */
public class RetrofitCallback<T> implements Callback<T> {

    /**
     * Needed only for the toast.
     */
    private final Context context;

    public RetrofitCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Log.i(App.TAG, call.request().url() + " -> " + response.code());
        // Any status outside 200-299 counts as unsuccessful, so a 404 is logged and shows "Server
        // error 404".
        if (!response.isSuccessful())
            Toast.makeText(context, "Server error " + response.code(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Failures such as no network or a cancelled call are only logged; the user sees nothing
        // here.
        Log.e(App.TAG, call.request().url() + " failed", t);
    }
}
