/*
 * Shows one program's name, date, venue, address and instructions in a dialog with no title. For
 * guests marked as bride or groom, it also fetches that program's RSVP counts and shows them.
 * onCreate reads the current guest from Realm and closes the dialog if none is stored. It then
 * picks the bride or groom request from the guest's flag, App.getGroomBride and whether the
 * program is common. The pending request is kept so onStop can cancel it, and a canceled request
 * shows no error toast.
 */
package in.cynetro.wedlock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.cynetro.wedlock.App;
import in.cynetro.wedlock.R;
import in.cynetro.wedlock.api.Api;
import in.cynetro.wedlock.apimodel.Guest;
import in.cynetro.wedlock.apimodel.ProgramsBean;
import in.cynetro.wedlock.apimodel.RsvpStatus;
import in.cynetro.wedlock.utils.Calendar;
import in.cynetro.wedlock.utils.Map;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProgramDetails extends Dialog {

    @BindView(R.id.tv_pdProgramName)
    TextView tvPdProgramName;
    @BindView(R.id.tv_pdProgramDate)
    TextView tvPdProgramDate;
    @BindView(R.id.tv_pdProgramLocation)
    TextView tvPdProgramLocation;
    @BindView(R.id.tv_pdProgramAddress)
    TextView tvPdProgramAddress;
    @BindView(R.id.tv_pdProgramInstruction)
    TextView tvPdProgramInstruction;
    @BindView(R.id.tv_rsvpNotComing)
    TextView tvRsvpNotComing;
    @BindView(R.id.tv_rsvpComing)
    TextView tvRsvpComing;
    @BindView(R.id.tv_rsvpPending)
    TextView tvRsvpPending;
    @BindView(R.id.ll_pdRsvpStatus)
    LinearLayout llPdRsvpStatus;
    /**
     * Holds the most recent RSVP request so onStop can cancel it; only cancelCall resets it to
     * null.
     */
    private Call<RsvpStatus> call;
    ProgramsBean program;

    public ProgramDetails(@NonNull Context context, int themeResId, ProgramsBean programsBean) {
        super(context, themeResId);
        this.program = programsBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.program_details);
        // Binding has to follow setContentView, since the annotated fields are looked up in the
        // layout it inflates.
        ButterKnife.bind(this);

        tvPdProgramName.setText(program.getProgram_name());
        tvPdProgramDate.setText(program.getDateTime(false));
        tvPdProgramLocation.setText(program.getVenue());
        tvPdProgramAddress.setText(program.getFullAddress());
        tvPdProgramInstruction.setText(program.getInstructions());

        Realm realm = Realm.getDefaultInstance();
        Guest guest = realm.where(Guest.class).equalTo("id", App.getGuestId()).findFirst();
        // copyFromRealm makes a detached copy, so the guest can still be read after realm.close on
        // the next line.
        if (guest != null) guest = realm.copyFromRealm(guest);
        realm.close();
        // With no stored guest there is nothing to show RSVP data for, so the dialog closes as
        // soon as it opens.
        if (guest == null) {
            dismiss();
            return;
        }

        // Example: a bride guest with getGroomBride 0 always sees the bride counts, and with
        // getGroomBride 1 sees them only for common programs. Any other value leaves the RSVP row
        // at its layout visibility. The groom branch mirrors this with 1 and 0 swapped.
        if (guest.isBride()) {
            if (App.getGroomBride() == 0) {
                llPdRsvpStatus.setVisibility(View.VISIBLE);
                getRsvpStatusBride();
            } else if (App.getGroomBride() == 1 && program.isCommonProgram()) {
                llPdRsvpStatus.setVisibility(View.VISIBLE);
                getRsvpStatusBride();
            }
        } else if (guest.isGroom()) {
            if (App.getGroomBride() == 1) {
                llPdRsvpStatus.setVisibility(View.VISIBLE);
                getRsvpStatusGroom();
            } else if (App.getGroomBride() == 0 && program.isCommonProgram()) {
                llPdRsvpStatus.setVisibility(View.VISIBLE);
                getRsvpStatusGroom();
            }
        }
    }

    /**
     * Requests the groom-side counts. A non-zero error_code in the body shows the server's message
     * instead, and an unsuccessful HTTP response is ignored without any message.
     */
    private void getRsvpStatusGroom() {
        call = Api.Guest.getRsvpStatusGroom(App.getApiKey(), program.getWedding_id(), program.getId(), App.getGuestId(), new Callback<RsvpStatus>() {
            @Override
            public void onResponse(@NonNull Call<RsvpStatus> call, @NonNull Response<RsvpStatus> response) {
                if (response.isSuccessful()) {
                    if (response.body().getResponse().getError().getError_code() == 0) {
                        bindResponseToUi(response.body());
                    } else Toast.makeText(getContext(), response.body().getResponse().getError().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<RsvpStatus> call, @NonNull Throwable t) {
                // cancelCall in onStop leads here with a canceled call, so that case returns
                // without showing a toast over a stopped dialog.
                if (call.isCanceled()) return;
                Toast.makeText(getContext(), "Unable to get RSVP status", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Writes the coming, not-coming and pending counts from the response into the three RSVP text
     * views.
     */
    private void bindResponseToUi(RsvpStatus body) {
        tvRsvpComing.setText(body.getResponse().getRsvp_status().getComing() + "");
        tvRsvpNotComing.setText(body.getResponse().getRsvp_status().getNot_coming() + "");
        tvRsvpPending.setText(body.getResponse().getRsvp_status().getPending() + "");
    }

    /**
     * Works like getRsvpStatusGroom but uses the bride-side endpoint. Both store their request in
     * call, so a later request replaces the earlier reference.
     */
    private void getRsvpStatusBride() {
        call = Api.Guest.getRsvpStatusBride(App.getApiKey(), program.getWedding_id(), program.getId(), App.getGuestId(), new Callback<RsvpStatus>() {
            @Override
            public void onResponse(@NonNull Call<RsvpStatus> call, @NonNull Response<RsvpStatus> response) {
                if (response.isSuccessful()) {
                    if (response.body().getResponse().getError().getError_code() == 0) {
                        bindResponseToUi(response.body());
                    } else Toast.makeText(getContext(), response.body().getResponse().getError().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<RsvpStatus> call, @NonNull Throwable t) {
                if (call.isCanceled()) return;
                Toast.makeText(getContext(), "Unable to get RSVP status", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * One handler serves all three clickable views and chooses its action from the id of the
     * tapped view.
     */
    @OnClick({R.id.btn_pdClose, R.id.ll_pdNavigate, R.id.ll_pdSetReminder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pdClose:
                dismiss();
                break;
            case R.id.ll_pdSetReminder:
                Calendar.addReminder(getContext(), program.getProgram_name(), program.getVenue(), program.getStartTime());
                break;
            case R.id.ll_pdNavigate:
                // A zero latitude or longitude counts as no location. For example, lat 12.5 with
                // lng 0 shows the toast. Otherwise the map opens with a "lat,lng" string such as
                // "12.5,77.6".
                if (program.getLocation_lng() == 0.f || program.getLocation_lat() == 0.f) {
                    Toast.makeText(getContext(), "Location Not Found.", Toast.LENGTH_SHORT).show();
                } else Map.openMap(getContext(), program.getLocation_lat() + "," + program.getLocation_lng());
                break;
        }
    }

    @Override
    protected void onStop() {
        // The request is canceled before super.onStop, so a late response fails as canceled
        // instead of updating the UI.
        cancelCall();
        super.onStop();
    }

    private void cancelCall() {
        if (call != null) {
            // The guard skips cancel on a call that is already canceled. The field is cleared
            // either way, so a second onStop does nothing.
            if (!call.isCanceled())
                call.cancel();
            call = null;
        }
    }
}
