/*
 * Loads a stored wedding from Realm, picks the bride or groom from the side passed in the intent,
 * and shows that person's name, photo and key persons. It then asks the server to register the
 * stored guest on that side. Only an accepted answer writes the guest id, side and wedding api key
 * into App, which other screens read. The buttons pass the side and ids on to the side's screens,
 * and a pending registration is cancelled when the screen is destroyed.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import in.cynetro.wedlock.adapter.RvKeyPersonsAdapter;
import in.cynetro.wedlock.api.Api;
import in.cynetro.wedlock.api.RetrofitCallback;
import in.cynetro.wedlock.apimodel.KeyPersonsBean;
import in.cynetro.wedlock.apimodel.SimpleResponse;
import in.cynetro.wedlock.apimodel.WeddingBean;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The hub of one side of a stored wedding (0 bride, 1 groom). It registers the guest on that side,
 * lists the side's key persons and opens the side's screens.
 */
public class ActivityGroomBride extends ActivityBase {

    @BindView(R.id.iv_person)
    CircleImageView ivPerson;
    @BindView(R.id.tv_personName)
    TextView tvPersonName;
    @BindView(R.id.rv_keyPersons)
    RecyclerView rvKeyPersons;
    /**
     * Detached copy of the stored wedding, still readable after the Realm instance is closed in
     * onCreate.
     */
    WeddingBean wedding;
    private int groomBride;
    /**
     * Id of this side's bride or groom, used both to filter key persons and in the registration
     * request.
     */
    private int groomBrideId;
    /**
     * The pending registration, kept so onDestroy can cancel it.
     */
    private Call<SimpleResponse> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groom_bride);
        ButterKnife.bind(this);

        // -1 marks a missing extra and closes the screen below.
        groomBride = getIntent().getIntExtra("groom_bride", -1);
        Realm realm = Realm.getDefaultInstance();
        // findFirst returns null when no stored wedding has the id, and that also closes the
        // screen.
        WeddingBean weddingBean = realm.where(WeddingBean.class).equalTo("id", getIntent().getIntExtra("wedding_id", -1)).findFirst();
        if (weddingBean != null) {
            // copyFromRealm detaches the wedding so its fields stay readable after realm.close();
            // a managed object cannot be read once its instance is closed.
            wedding = realm.copyFromRealm(weddingBean);
        }
        // The Realm is closed before finish, and return keeps the rest of onCreate from reading a
        // null wedding.
        if (wedding == null || groomBride == -1) {
            realm.close();
            finish();
            return;
        }

        String name;
        String faceImageUrl;
        int placeholder;
        // Any value other than 1 takes the bride branch.
        if (groomBride == 1) {
            groomBrideId = wedding.getGroom().getId();
            name = wedding.getGroom().getName();
            faceImageUrl = wedding.getGroom().getFace_image_url();
            placeholder = R.drawable.groom;
        } else {
            groomBrideId = wedding.getBride().getId();
            name = wedding.getBride().getName();
            faceImageUrl = wedding.getBride().getFace_image_url();
            placeholder = R.drawable.bride;
        }
        tvPersonName.setText(name);
        // The side's drawable serves as placeholder both while loading and when loading fails; the
        // face image path is appended to a fixed base address.
        Glide.with(this)
                .setDefaultRequestOptions(new RequestOptions().placeholder(placeholder).error(placeholder))
                .load("http://couples-portal.example/" + faceImageUrl)
                .into(ivPerson);

        RvKeyPersonsAdapter adapter = new RvKeyPersonsAdapter(this);
        // Key persons are filtered by wedding and by the side's id column. On the groom side (1)
        // the query is groom_id equal to the groom's id; otherwise it is bride_id equal to the
        // bride's id.
        for (KeyPersonsBean keyPerson : realm.where(KeyPersonsBean.class)
                .equalTo("wedding_id", wedding.getId())
                .equalTo(groomBride == 1 ? "groom_id" : "bride_id", groomBrideId)
                .findAll()) {
            // Each row is copied out because the Realm closes right after the loop.
            adapter.addKeyPerson(realm.copyFromRealm(keyPerson));
        }
        realm.close();
        rvKeyPersons.setLayoutManager(new LinearLayoutManager(this));
        rvKeyPersons.setAdapter(adapter);

        // Registration runs on every onCreate, so a recreated screen sends it again.
        registerGuest();
    }

    /**
     * Only an accepted registration makes this side the current one; a refusal is told and the
     * screen closes.
     */
    private void registerGuest() {
        // Reads the name set above, so it must run after the name is shown.
        showProgressDialog("Joining " + tvPersonName.getText() + "'s side...", "Please wait...");
        RetrofitCallback<SimpleResponse> callback = new RetrofitCallback<SimpleResponse>(this) {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                super.onResponse(call, response);
                hideProgressDialog();
                // On an unsuccessful HTTP status RetrofitCallback has already shown the code; the
                // screen then stays open and App keeps its earlier values.
                if (response.isSuccessful()) {
                    // Error code 0 means accepted; any other code is a refusal whose message is
                    // shown before the screen closes.
                    if (response.body().getResponse().getError().getError_code() == 0) {
                        // The three values are set together here, so they name the same side of
                        // one wedding.
                        App.setGuestId(wedding.getGuest().getId());
                        App.setGroomBride(groomBride);
                        App.setApiKey(wedding.getApi_key());
                    } else {
                        Toast.makeText(ActivityGroomBride.this, response.body().getResponse().getError().getMsg(), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                super.onFailure(call, t);
                // A network failure only hides the dialog: the screen stays open and App is left
                // unchanged.
                hideProgressDialog();
            }
        };
        // Both requests carry the wedding api key, guest id, wedding id and the side person's id;
        // the side picks the endpoint. The returned call is kept for onDestroy.
        if (groomBride == 1)
            call = Api.Wedding.registerGuestOnGroomSide(wedding.getApi_key(), wedding.getGuest().getId(), wedding.getId(), groomBrideId, callback);
        else
            call = Api.Wedding.registerGuestOnBrideSide(wedding.getApi_key(), wedding.getGuest().getId(), wedding.getId(), groomBrideId, callback);
    }

    @OnClick({R.id.btn_invitation, R.id.btn_programs, R.id.btn_albums, R.id.btn_vendor, R.id.btn_profile})
    public void onViewClicked(View view) {
        // Invitation, programs and albums get the side and both ids. The vendor screen needs only
        // the wedding, and the profile only the stored guest's id.
        switch (view.getId()) {
            case R.id.btn_invitation:
                ActivityInvitation.start(this, groomBride, wedding.getId(), groomBrideId);
                break;
            case R.id.btn_programs:
                ActivityPrograms.start(this, groomBride, wedding.getId(), groomBrideId);
                break;
            case R.id.btn_albums:
                ActivityAlbums.start(this, groomBride, wedding.getId(), groomBrideId);
                break;
            case R.id.btn_vendor:
                ActivityAboutVendor.start(this, wedding.getId());
                break;
            case R.id.btn_profile:
                ActivityProfile.start(this, wedding.getGuest().getId());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a registration that is still in flight when the screen goes away.
        if (call != null)
            call.cancel();
        super.onDestroy();
    }

    /**
     * groomBride is 0 for the bride side and 1 for the groom side.
     */
    public static void start(Context context, int weddingId, int groomBride) {
        // The extra keys must match the ones onCreate reads.
        Intent intent = new Intent(context, ActivityGroomBride.class);
        intent.putExtra("wedding_id", weddingId);
        intent.putExtra("groom_bride", groomBride);
        context.startActivity(intent);
    }
}
