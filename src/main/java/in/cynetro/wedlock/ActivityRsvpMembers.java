/*
 * Lists the guests who answered RSVP for one program of a wedding, fetched from the server and
 * refreshable by pull. onCreate reads the wedding, program and common-program flag from the intent
 * and loads the current guest from Realm. getRsvpMembers then decides whether a request is allowed
 * and sends the bride or groom variant. Only one request is kept in the call field: each new fetch
 * and onDestroy cancel the previous one first. A successful reply with error code 0 replaces the
 * adapter's contents.
 */
package in.cynetro.wedlock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.cynetro.wedlock.adapter.RvRsvpMembers;
import in.cynetro.wedlock.api.Api;
import in.cynetro.wedlock.apimodel.Guest;
import in.cynetro.wedlock.apimodel.RsvpBean;
import in.cynetro.wedlock.apimodel.RsvpMembers;

import io.realm.Realm;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityRsvpMembers extends ActivityBase {
    private int weddingId;
    private int programId;
    /**
     * Passed in by start; decides whether a guest of the other side may load the list.
     */
    private boolean isCommonProgram;
    /**
     * Detached copy of the stored guest, read by getRsvpMembers to pick the bride or groom
     * request.
     */
    private Guest guest;

    /**
     * The request in flight, if any; cancelApiCall cancels it and sets it back to null.
     */
    private Call<RsvpMembers> call;

    private RvRsvpMembers adapter;

    @BindView(R.id.rv_rsvpMembers)
    RecyclerView rvRsvpMembers;
    @BindView(R.id.tv_rsvpProgramName)
    TextView tvRsvpProgramName;
    @BindView(R.id.srl_refreshRsvpMembers)
    SwipeRefreshLayout srlRefreshRsvpMembers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rsvp_members);
        ButterKnife.bind(this);

        // Missing extras fall back to 0 for the ids and false for the flag; the screen does not
        // stop for them.
        weddingId = getIntent().getIntExtra("wedding_id", 0);
        programId = getIntent().getIntExtra("program_id", 0);
        isCommonProgram = getIntent().getBooleanExtra("is_common_program", false);
        tvRsvpProgramName.setText(getIntent().getStringExtra("program_name"));

        Realm realm = Realm.getDefaultInstance();
        Guest g = realm.where(Guest.class).equalTo("id", App.getGuestId()).findFirst();
        // Without a stored record for the current guest id, the screen cannot decide which list to
        // request, so it closes. The copy stays readable after the instance is closed.
        if (g != null) {
            guest = realm.copyFromRealm(g);
            realm.close();
        } else {
            realm.close();
            finish();
            return;
        }

        srlRefreshRsvpMembers.setColorSchemeColors(getResources().getColor(R.color.goldenYellow));
        srlRefreshRsvpMembers.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getRsvpMembers();
            }
        });

        // The first load runs without a pull; the refresh listener above calls the same method.
        getRsvpMembers();

        rvRsvpMembers.setLayoutManager(new LinearLayoutManager(this));
        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip a
        // full relayout.
        rvRsvpMembers.setHasFixedSize(true);

        adapter = new RvRsvpMembers(this);
        rvRsvpMembers.setAdapter(adapter);
    }

    /**
     * Cancelling first means a reply to an older request cannot overwrite the list after a newer
     * pull.
     */
    private void getRsvpMembers() {
        cancelApiCall();

        // A guest sees members for their own side's programs (bride with 0, groom with 1), and the
        // other side's only for common programs. In every other case no request is made, and the
        // spinner that a pull started stops here.
        srlRefreshRsvpMembers.setRefreshing(false);
        // Example: isBride() true, getGroomBride() 1 and isCommonProgram false reach no request,
        // so the spinner stays off and the list keeps what it showed. A guest who is neither bride
        // nor groom also sends nothing.
        if (guest.isBride()) {
            if (App.getGroomBride() == 0) {
                // show members
                srlRefreshRsvpMembers.setRefreshing(true);
                getRsvpMembersBride();
            } else if (App.getGroomBride() == 1) {
                // show only if common program
                if (isCommonProgram) {
                    srlRefreshRsvpMembers.setRefreshing(true);
                    getRsvpMembersBride();
                }
            }
        } else if (guest.isGroom()) {
            if (App.getGroomBride() == 1) {
                // show members
                srlRefreshRsvpMembers.setRefreshing(true);
                getRsvpMembersGroom();
            } else if (App.getGroomBride() == 0) {
                // show only if common program
                if (isCommonProgram) {
                    srlRefreshRsvpMembers.setRefreshing(true);
                    getRsvpMembersGroom();
                }
            }
        }
    }

    private void getRsvpMembersBride() {
        // The returned call is stored so a later fetch or onDestroy can cancel it. Error code 0 in
        // the body means success; any other code shows the server's message as a toast and leaves
        // the list unchanged.
        call = Api.Guest.getRsvpMembersBride(App.getApiKey(), weddingId, programId, App.getGuestId(), new Callback<RsvpMembers>() {
            @Override
            public void onResponse(Call<RsvpMembers> call, Response<RsvpMembers> response) {
                if (response.isSuccessful()) {
                    if (response.body().getResponse().getError().getError_code() == 0) {
                        bindResponseToUi(response.body().getResponse().getRsvp());
                    } else {
                        Toast.makeText(ActivityRsvpMembers.this, response.body().getResponse().getError().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                // Runs for every reply, including unsuccessful HTTP ones, which bind nothing and
                // show no message.
                srlRefreshRsvpMembers.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<RsvpMembers> call, Throwable t) {
                // A cancelled call also lands here, as expected after cancelApiCall, so it stops
                // the spinner without a toast.
                if (!call.isCanceled()) {
                    Toast.makeText(ActivityRsvpMembers.this, "Unable to get RSVP Members", Toast.LENGTH_SHORT).show();
                }

                srlRefreshRsvpMembers.setRefreshing(false);
            }
        });
    }

    /**
     * Replaces the whole list: clear first, then add each member in the order the server sent.
     */
    private void bindResponseToUi(List<RsvpBean> members) {
        adapter.clear();
        for (RsvpBean member : members) {
            adapter.addMember(member);
        }
    }

    private void getRsvpMembersGroom() {
        // Handles the reply the same way as the bride request; only the endpoint differs.
        call = Api.Guest.getRsvpMembersGroom(App.getApiKey(), weddingId, programId, App.getGuestId(), new Callback<RsvpMembers>() {
            @Override
            public void onResponse(Call<RsvpMembers> call, Response<RsvpMembers> response) {
                if (response.isSuccessful()) {
                    if (response.body().getResponse().getError().getError_code() == 0) {
                        bindResponseToUi(response.body().getResponse().getRsvp());
                    } else {
                        Toast.makeText(ActivityRsvpMembers.this, response.body().getResponse().getError().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                srlRefreshRsvpMembers.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<RsvpMembers> call, Throwable t) {
                if (!call.isCanceled()) {
                    Toast.makeText(ActivityRsvpMembers.this, "Unable to get RSVP Members", Toast.LENGTH_SHORT).show();
                }

                srlRefreshRsvpMembers.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super, so a pending request ends as cancelled and shows no toast.
        cancelApiCall();
        super.onDestroy();
    }

    /**
     * Does nothing when no call is stored. Otherwise it cancels the call unless it is already
     * cancelled, then drops the reference so the next fetch starts from null.
     */
    private void cancelApiCall() {
        if (call != null) {
            if (!call.isCanceled()) {
                call.cancel();
            }
            call = null;
        }
    }


    /**
     * programName is only shown as the title; the two ids are what the request sends.
     */
    public static void start(Context context, int weddingId, int programId, String programName, boolean isCommonProgram) {
        Intent intent = new Intent(context, ActivityRsvpMembers.class);
        intent.putExtra("wedding_id", weddingId);
        intent.putExtra("program_id", programId);
        intent.putExtra("program_name", programName);
        intent.putExtra("is_common_program", isCommonProgram);
        context.startActivity(intent);
    }
}
