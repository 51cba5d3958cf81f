/*
 * Lists the wedding invitations of the signed-in phone number. onCreate first checks for a
 * Firebase user and sends the user to sign-in if there is none. Otherwise it sets up the list,
 * sends the saved device token and requests the invitations, replacing the list only on an
 * accepted answer. A pending request is cancelled when the screen is destroyed.
 */
package in.cynetro.wedlock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import in.cynetro.wedlock.adapter.RvWeddingsAdapter;
import in.cynetro.wedlock.api.Api;
import in.cynetro.wedlock.api.RetrofitCallback;
import in.cynetro.wedlock.apimodel.SimpleResponse;
import in.cynetro.wedlock.apimodel.WeddingInvitation;
import in.cynetro.wedlock.apimodel.WeddingInvitationBean;
import in.cynetro.wedlock.auth.ActivityPhoneAuth;
import in.cynetro.wedlock.utils.SharedPreferences;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The weddings that the signed-in number is invited to. A row opens that wedding; the buttons open
 * the QR scanner and the about screen.
 */
public class ActivityWeddings extends ActivityBase {

    @BindView(R.id.rv_weddings)
    RecyclerView rvWeddings;
    @BindView(R.id.tv_emptyWeddings)
    TextView tvEmptyWeddings;
    /**
     * Created only when a user is signed in.
     */
    RvWeddingsAdapter adapter;
    /**
     * Kept so onDestroy can cancel it.
     */
    private Call<WeddingInvitation> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weddings);
        ButterKnife.bind(this);

        // Returns before anything that calls getContactNo, which reads the current user's number.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            Toast.makeText(this, "You are not Logged In. Please Login.", Toast.LENGTH_SHORT).show();
            ActivityPhoneAuth.start(this);
            return;
        }
        rvWeddings.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RvWeddingsAdapter(this);
        rvWeddings.setAdapter(adapter);

        // Runs on every creation, so the server gets the token again each time the list opens.
        sendDeviceToken(this);
        getWeddings();
    }

    private void getWeddings() {
        showProgressDialog("Getting Weddings...", "Please wait...");
        // The request is keyed by the 10-digit number from getContactNo.
        call = Api.Wedding.getWeddingInvitation(getContactNo(), new RetrofitCallback<WeddingInvitation>(this) {
            @Override
            public void onResponse(Call<WeddingInvitation> call, Response<WeddingInvitation> response) {
                super.onResponse(call, response);
                // Only an HTTP success with error code 0 changes the list; any other answer leaves
                // the rows and the empty text as they were.
                if (response.isSuccessful() && response.body().getResponse().getError().getError_code() == 0) {
                    // Clearing first keeps a repeated load from listing weddings twice.
                    adapter.clear();
                    for (WeddingInvitationBean wedding : response.body().getResponse().getWedding_invitation()) {
                        adapter.addWedding(wedding);
                    }
                    // The empty text shows only when the answer held no invitations.
                    tvEmptyWeddings.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                }
                // The dialog is hidden after both accepted and refused answers.
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<WeddingInvitation> call, Throwable t) {
                super.onFailure(call, t);
                hideProgressDialog();
            }
        });
    }

    /**
     * The last 10 digits of the signed-in number, as ActivityHome sends it.
     */
    private static String getContactNo() {
        String phoneNo = FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber();
        // For a 13-character number with a +91 prefix, the length minus 10 is 3, so the country
        // code is dropped.
        return phoneNo.substring(phoneNo.length() - 10);
    }

    /**
     * Sends the saved messaging token for the signed-in number; without either nothing is sent.
     */
    public static void sendDeviceToken(Context context) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        String token = SharedPreferences.getDeviceToken(context);
        if (user == null || token == null) return;
        // The plain callback only logs the answer and shows a failing HTTP status; nothing else is
        // updated.
        Api.User.updateDeviceToken(getContactNo(), token, new RetrofitCallback<SimpleResponse>(context));
    }

    @OnClick({R.id.btn_scanQrCode, R.id.btn_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both buttons only open other screens.
            case R.id.btn_scanQrCode:
                ActivityScanQrCode.start(this);
                break;
            case R.id.btn_about:
                ActivityAbout.start(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops an invitation request that is still in flight.
        if (call != null)
            call.cancel();
        super.onDestroy();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityWeddings.class);
        context.startActivity(intent);
    }
}
