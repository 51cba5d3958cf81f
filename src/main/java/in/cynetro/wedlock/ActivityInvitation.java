/*
 * Shows one side's invitation for a cached wedding. The three int extras written by start select
 * it, and any missing one finishes the screen. getInvitationFromRealm reads the WeddingBean by id
 * from Realm and loads both face images. It changes the button text for bride or groom guests and
 * shows the groom's message when groom_bride is 1, otherwise the bride's. Everything comes from
 * the local cache; no network request is made here.
 */
package in.cynetro.wedlock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import in.cynetro.wedlock.apimodel.WeddingBean;

import io.realm.Realm;

public class ActivityInvitation extends ActivityBase {
    @BindView(R.id.iv_groom2) CircleImageView ivGroom2;
    @BindView(R.id.iv_bride2) CircleImageView ivBride2;
    @BindView(R.id.tv_invitationMessage) TextView tvInvitationMessage;
    @BindView(R.id.btn_wishTheCouple) Button btnWishTheCouple;
    @BindView(R.id.cl_activityInvitation) ConstraintLayout clActivityInvitation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        ButterKnife.bind(this);

        boolean hasMenuKey=ViewConfiguration.get(ActivityInvitation.this).hasPermanentMenuKey();
        if(!hasMenuKey){
            clActivityInvitation.setPadding(0,0,0,120);
        }

        // -1 marks an absent extra, so a real value of -1 is also treated as missing.
        int groom_bride=getIntent().getIntExtra("groom_bride",-1);
        int wedding_id=getIntent().getIntExtra("wedding_id",-1);
        int groom_bride_id=getIntent().getIntExtra("groom_bride_id",-1);

        if(groom_bride==-1 || wedding_id==-1 || groom_bride_id==-1) {
            finish();
            return;
        }

        getInvitationFromRealm(groom_bride,wedding_id,groom_bride_id);
    }

    /**
     * Fields are copied from the managed object into views before realm.close, and nothing managed
     * is kept afterwards.
     */
    private void getInvitationFromRealm(int groom_bride,int wedding_id,int groom_bride_id) {
        Realm realm = Realm.getDefaultInstance();
        WeddingBean beanWedding = realm.where(WeddingBean.class).equalTo("id", wedding_id).findFirst();
        // Guests marked as bride or groom see "View Wishes" in place of the layout's button text.
        if(beanWedding.getGuest().isBride() || beanWedding.getGuest().isGroom())
            btnWishTheCouple.setText("View Wishes");
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.groom);
        requestOptions.error(R.drawable.groom);
        Glide.with(ActivityInvitation.this)
                .setDefaultRequestOptions(requestOptions)
                .load("http://couples-portal.example/" + beanWedding.getGroom().getFace_image_url())
                .into(ivGroom2);
        // The same RequestOptions object is reused; its placeholder and error are set to the bride
        // drawable before the second load.
        requestOptions.placeholder(R.drawable.bride);
        requestOptions.error(R.drawable.bride);
        Glide.with(ActivityInvitation.this)
                .setDefaultRequestOptions(requestOptions)
                .load("http://couples-portal.example/" + beanWedding.getBride().getFace_image_url())
                .into(ivBride2);
        // A side without an invitation leaves the layout's message text unchanged.
        if(groom_bride==1) {
            if(beanWedding.getGroom().getInvitation()!=null)
                tvInvitationMessage.setText(beanWedding.getGroom().getInvitation().getInvitation_message());
        }
        else {
            if(beanWedding.getBride().getInvitation()!=null)
                tvInvitationMessage.setText(beanWedding.getBride().getInvitation().getInvitation_message());
        }
        realm.close();
    }

    /**
     * All three values must differ from -1, or onCreate finishes the screen.
     */
    public static void start(Context context, int groom_bride,int wedding_id,int groom_bride_id) {
        Intent starter = new Intent(context, ActivityInvitation.class);
        starter.putExtra("groom_bride",groom_bride);
        starter.putExtra("wedding_id",wedding_id);
        starter.putExtra("groom_bride_id",groom_bride_id);
        context.startActivity(starter);
    }
}
