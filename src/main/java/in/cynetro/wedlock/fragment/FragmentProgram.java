/*
 * Shows one wedding program as a page: name, venue, date and image, with RSVP buttons whose set
 * depends on who the stored guest is. onCreateView reads the program from the arguments, looks the
 * guest up in Realm, and labels the buttons from the program's going state. Going and not-going
 * clicks lead through a confirm or reason dialog to updateProgramInvitationStatus. That method
 * keeps one request at a time in the shared call field and, on success, updates the labels and
 * saves the program to Realm. cancelCall runs in onStop and onDestroyView, so a pending request is
 * dropped before the views are unbound.
 */
package in.cynetro.wedlock.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import in.cynetro.wedlock.ActivityRsvpMembers;
import in.cynetro.wedlock.App;
import in.cynetro.wedlock.R;
import in.cynetro.wedlock.api.Api;
import in.cynetro.wedlock.apimodel.Guest;
import in.cynetro.wedlock.apimodel.ProgramsBean;
import in.cynetro.wedlock.apimodel.SimpleResponse;
import in.cynetro.wedlock.apimodel.WeddingBean;
import in.cynetro.wedlock.dialog.NotGoingReason;
import in.cynetro.wedlock.dialog.ProgramDetails;
import in.cynetro.wedlock.utils.Calendar;
import in.cynetro.wedlock.utils.Map;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentProgram extends Fragment {

    @BindView(R.id.iv_programImage)
    CircleImageView ivProgramImage;
    @BindView(R.id.tv_programName)
    TextView tvProgramName;
    @BindView(R.id.tv_programAddress)
    TextView tvProgramAddress;
    @BindView(R.id.tv_programDate)
    TextView tvProgramDate;
    @BindView(R.id.btn_going)
    Button btnGoing;
    @BindView(R.id.btn_notGoing)
    Button btnNotGoing;
    @BindView(R.id.btn_rsvpStatus)
    Button btnRsvpStatus;
    Unbinder unbinder;
    @BindView(R.id.v_left)
    View vLeft;
    @BindView(R.id.v_right)
    View vRight;

    ProgramsBean program;


    /**
     * Position flag from newInstance: -1 hides vLeft, 1 hides vRight, 0 shows both, and any other
     * value hides both.
     */
    int firstLast = 0;


    private Call<SimpleResponse> call;
    NotGoingReason dialog;


    /**
     * program and firstLast also go in the arguments, so a fragment that the system recreates gets
     * them back in onCreateView.
     */
    public static FragmentProgram newInstance(ProgramsBean program, int firstLast) {

        Bundle args = new Bundle();
        args.putSerializable("program", program);
        args.putInt("first_last", firstLast);
        FragmentProgram fragment = new FragmentProgram();
        fragment.setArguments(args);
        fragment.program = program;
        fragment.firstLast = firstLast;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_program, container, false);
        unbinder = ButterKnife.bind(this, view);
        program = (ProgramsBean) getArguments().getSerializable("program");
        firstLast = getArguments().getInt("first_last");

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.programs)
                .error(R.drawable.programs);

        if (firstLast == -1) {
            vLeft.setVisibility(View.GONE);
        } else if (firstLast == 1) {
            vRight.setVisibility(View.GONE);
        } else if (firstLast == 0) {
            vLeft.setVisibility(View.VISIBLE);
            vRight.setVisibility(View.VISIBLE);
        } else {
            vLeft.setVisibility(View.GONE);
            vRight.setVisibility(View.GONE);
        }

        tvProgramName.setText(program.getProgram_name());
        tvProgramAddress.setText(program.getVenue());
        tvProgramDate.setText(program.getDateTime(true));
        // The program's image path is appended to the server base URL; the placeholder also stands
        // in on error.
        Glide.with(getActivity()).setDefaultRequestOptions(options).load("http://app-server.example/" + program.getProgram_image_url())
                .into(ivProgramImage);


        // getGroomBride(): 0 = bride side, 1 = groom side
        Realm realm = Realm.getDefaultInstance();
        Guest guest = realm.where(Guest.class).equalTo("id", App.getGuestId()).findFirst();
        // The guest is copied out of Realm before the instance closes, since a managed object
        // cannot be read after close.
        if (guest != null) guest = realm.copyFromRealm(guest);
        realm.close();
        if (guest != null) {
            // A bride or groom never gets the going and not-going buttons. They see the RSVP list
            // button for programs of their own side, and for common programs of the other side.
            // Any other guest, or no stored guest, keeps the response buttons.
            if(guest.isBride()){
                hideRsvpResponseButtons();
                if(App.getGroomBride() == 0){
                    showRsvpListButton();
                }else if(App.getGroomBride() == 1 && program.isCommonProgram()){
                    showRsvpListButton();
                }
            }else if(guest.isGroom()){
                hideRsvpResponseButtons();
                if(App.getGroomBride() == 1){
                    showRsvpListButton();
                }else if(App.getGroomBride() == 0 && program.isCommonProgram()){
                    showRsvpListButton();
                }
            }
        }

        // getIs_going(): 1 = going, -1 = not going
        if (program.getIs_going() == 1) {
            btnGoing.setText("You are going");
        } else if (program.getIs_going() == -1) {
            btnNotGoing.setText("You are not going");
        }

        return view;
    }

    private void hideRsvpResponseButtons() {
        btnGoing.setEnabled(false);
        btnGoing.setVisibility(View.GONE);
        btnNotGoing.setEnabled(false);
        btnNotGoing.setVisibility(View.GONE);
    }

    private void showRsvpListButton(){
        hideRsvpResponseButtons();
        btnRsvpStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        cancelCall();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        cancelCall();
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The image opens the fullscreen ProgramDetails dialog, the date adds a calendar reminder from
     * the start time, and the name does nothing.
     */
    @OnClick({R.id.iv_programImage, R.id.tv_programName, R.id.tv_programAddress,
            R.id.tv_programDate, R.id.btn_going, R.id.btn_notGoing, R.id.btn_rsvpStatus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_programImage:
                new ProgramDetails(getActivity(), android.R.style.Theme_Light_NoTitleBar_Fullscreen, program).show();
                break;
            case R.id.tv_programName:
                break;
            case R.id.tv_programAddress:
                // The map opens only when both coordinates are non-zero, passed as "lat,lng"; a
                // single zero coordinate counts as no location.
                if (program.getLocation_lng() != 0d && program.getLocation_lat() != 0d) {
                    Map.openMap(getActivity(), program.getLocation_lat() + "," + program.getLocation_lng());
                } else {
                    Toast.makeText(getActivity(), "Location Not Found.", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case R.id.tv_programDate:
                Calendar.addReminder(getActivity(), program.getProgram_name(), program.getVenue(), program.getStartTime());

                break;
            case R.id.btn_going:
                // Re-choosing the current answer returns early, so no duplicate request is sent.
                if (program.getIs_going() == 1) return;
                showConfirmDialog();
                break;
            case R.id.btn_notGoing:
                if (program.getIs_going() == -1) return;
                showReasonDialog();
                break;
            case R.id.btn_rsvpStatus:
                ActivityRsvpMembers.start(getActivity(), program.getWedding_id(), program.getId(), program.getProgram_name(), program.isCommonProgram());
                break;
        }
    }

    private void showConfirmDialog() {
        new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setTitle("You are Going")
                .setMessage("Are you going in this program?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming sends going = 1 with an empty reason.
                        updateProgramInvitationStatus(1, "");
                    }
                })
                .setNegativeButton("cancel", null)
                .show();
    }

    private void updateProgramInvitationStatus(final int going, final String reason) {

        // getIs_going() == -1 Not Going Into Program

        Realm realm = Realm.getDefaultInstance();
        // The wedding row supplies the API key and guest id that the request needs, and it is
        // copied out before the Realm closes.
        WeddingBean weddingBean = realm.where(WeddingBean.class).equalTo("id", program.getWedding_id()).findFirst();
        if (weddingBean != null) {
            weddingBean = realm.copyFromRealm(weddingBean);
        }
        realm.close();

        if (weddingBean == null) {
            Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
            return;
        }

        // Any earlier request is cancelled first, so the call field only ever tracks the latest
        // one.
        cancelCall();
        call = Api.Wedding.goingIntoProgram(weddingBean.getApi_key(), weddingBean.getGuest().getId(),
                weddingBean.getId(), program.getId(), going, reason, new Callback<SimpleResponse>() {
                    @Override
                    public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                        if (response.code() == 200) {
                            // Changes apply only for HTTP 200 with error code 0. A non-zero error
                            // code shows the server message, while other HTTP codes and onFailure
                            // leave the program and labels unchanged.
                            if (response.body().getResponse().getError().getError_code() == 0) {
                                program.setReason(reason);
                                if (going == 1) {
                                    program.setIs_going(1);
                                    btnGoing.setText("You Are Going");
                                    btnNotGoing.setText("not going");
                                } else if (going == -1) {
                                    program.setIs_going(-1);
                                    btnGoing.setText("Going");
                                    btnNotGoing.setText("You Are Not Going");
                                }
                                // The new going state and reason are written back to Realm so
                                // later reads see them.
                                updateRealmProgramObject();
                            } else {
                                Toast.makeText(getActivity(), response.body().getResponse().getError().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SimpleResponse> call, Throwable t) {

                    }
                });
    }

    private void cancelCall() {
        if (call != null) {
            // A call that was already cancelled is just dropped; the field is reset either way.
            if (!call.isCanceled()) {
                Log.i(App.TAG, "CANCELLING CALL.........................................");
                call.cancel();
            }
            call = null;
        }
    }

    private void showReasonDialog() {
        // The dialog is kept in a field so the callback can dismiss it. It closes as soon as the
        // request is sent, without waiting for the answer.
        dialog = new NotGoingReason(getActivity(), new NotGoingReason.OnNotGoingButtonClicked() {
            @Override
            public void notGoingClicked(String reason) {
                updateProgramInvitationStatus(-1, reason);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void updateRealmProgramObject() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // copyToRealmOrUpdate inserts the program or overwrites the stored one with the same
        // primary key, inside the transaction that Realm requires for writes.
        realm.copyToRealmOrUpdate(program);
        realm.commitTransaction();
        realm.close();
    }
}
