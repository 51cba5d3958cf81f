/*
 * Shows one wedding, chosen by the api_key extra, to a signed-in guest. The cached copy in Realm
 * is bound first; then the server copy is fetched and, when its error_code is 0, it replaces the
 * cache and is bound again. Both paths go through the shared wedding field, and notificationShown
 * makes sure only the first of them posts a notification per activity instance. Without a Firebase
 * user the screen only hands off to phone sign-in. Once a wedding is loaded, tapping the bride or
 * groom photo asks the guest to confirm a side and opens ActivityGroomBride with code 0 for bride
 * or 1 for groom.
 */
package in.cynetro.wedlock;

import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.auth.FirebaseAuth;

import de.hdodenhof.circleimageview.CircleImageView;

import in.cynetro.wedlock.api.Api;
import in.cynetro.wedlock.api.RetrofitCallback;
import in.cynetro.wedlock.apimodel.Wedding;
import in.cynetro.wedlock.apimodel.WeddingBean;
import in.cynetro.wedlock.auth.ActivityPhoneAuth;
import in.cynetro.wedlock.utils.Notification;
import in.cynetro.wedlock.utils.SharedPreferences;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Response;

public class ActivityHome extends ActivityBase {

    @BindView(R.id.tv_weddingName) TextView tvWeddingName;
    @BindView(R.id.iv_bride) ImageView ivBride;
    @BindView(R.id.iv_groom) ImageView ivGroom;
    @BindView(R.id.tv_brideName) TextView tvBrideName;
    @BindView(R.id.tv_groomName) TextView tvGroomName;
    @BindView(R.id.iv_couplePhoto) CircleImageView ivCouplePhoto;
    @BindView(R.id.cl_activityHome) ConstraintLayout clActivityHome;
    /**
     * Pending server request, kept so that onDestroy can cancel it.
     */
    private Call<Wedding> call;

    /**
     * Current wedding, held as an unmanaged copy so it stays readable after its Realm is closed.
     * It is null until the cache or the server supplies one, and onViewClicked ignores taps while
     * it is null.
     */
    WeddingBean wedding;
    /**
     * Set by the first showNotification call, so a cache hit followed by a server answer posts
     * only one notification.
     */
    private boolean notificationShown=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        boolean hasMenuKey=ViewConfiguration.get(ActivityHome.this).hasPermanentMenuKey();
        // Bottom padding of 143 px is added only on devices without a permanent menu key; other
        // devices keep the layout's own padding.
        if(!hasMenuKey){
            clActivityHome.setPadding(0,0,0,143);
        }

        // Without a signed-in user, the phone-auth screen is started and nothing is loaded. This
        // activity is not finished on that path.
        if(FirebaseAuth.getInstance().getCurrentUser()==null){
            Toast.makeText(this, "You are not Logged In. Please Login.", Toast.LENGTH_SHORT).show();
            ActivityPhoneAuth.start(ActivityHome.this);
        }
        else{
            checkApiKey(getIntent().getStringExtra("api_key"));
        }
    }

    /**
     * A missing api_key closes the screen before any Realm or network work. Otherwise the
     * cache-then-server load starts.
     */
    private void checkApiKey(final String api_key){
        if(api_key==null) {
            finish();
            return;
        }
        getWeddingDetailsFromRealm(api_key);
    }

    private void showNotification(){
        if(!notificationShown) {
            notificationShown=true;
            // The intent reopens this activity with the same api_key. CLEAR_TOP removes any
            // activities above an existing instance in the task.
            Intent intentWedding = new Intent(ActivityHome.this, ActivityHome.class);
            intentWedding.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentWedding.putExtra("api_key", wedding.getApi_key());

            // The wedding id is the request code here and the notification id below, so each
            // wedding has one entry. FLAG_UPDATE_CURRENT puts the new extras into an existing
            // matching PendingIntent, and FLAG_ONE_SHOT lets it fire only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(ActivityHome.this,
                    wedding.getId(),
                    intentWedding,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);
            // A guest marked as bride or groom gets "Welcome to your wedding"; any other guest
            // gets the wedding name in the text.
            if (wedding.getGuest().isBride() || wedding.getGuest().isGroom())
                Notification.showBigNotification(ActivityHome.this, wedding.getId(), "Hi, " + wedding.getGuest().getName(), "Welcome to your wedding", pendingIntent);
            else
                Notification.showBigNotification(ActivityHome.this, wedding.getId(), "Hi, " + wedding.getGuest().getName(), "Welcome to the wedding of " + wedding.getName(), pendingIntent);
        }
    }

    /**
     * Sends the key, the saved guest name and the last 10 digits of the phone number. Every answer
     * hides the dialog; only a response with error_code 0 replaces the wedding, stores it, rebinds
     * the UI and notifies.
     */
    private void getWeddingDetails(String key){
        showProgressDialog("Getting Wedding...","Please wait...");
        // The phone argument comes from getContactNo, so this call needs a signed-in user who has
        // a phone number.
        call= Api.Wedding.getWedding(key,
                SharedPreferences.getGuestName(ActivityHome.this),
                getContactNo(),
                new RetrofitCallback<Wedding>(ActivityHome.this){
                    @Override
                    public void onResponse(Call<Wedding> call, Response<Wedding> response) {
                        super.onResponse(call, response);
                        hideProgressDialog();
                        if(response.isSuccessful()){
                            // A body with a non-zero error_code is dropped without a message, and
                            // whatever the cache bound stays on screen.
                            if(response.body().getResponse().getError().getError_code()==0){
                                wedding=response.body().getResponse().getWedding();
                                // The answer is stored first; the same object is then bound and
                                // used for the notification, which is skipped if the cache already
                                // posted one.
                                saveResponseToRealm();
                                bindDetailsToUi();
                                showNotification();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Wedding> call, Throwable t) {
                        super.onFailure(call, t);
                        // A cancel from onDestroy also arrives here. It is excluded so that a
                        // closed screen shows no offline toast. Any cached data stays shown.
                        if(!call.isCanceled())
                            Toast.makeText(ActivityHome.this, "You are viewing offline!", Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                    }
                });
    }

    /**
     * Keeps the last 10 characters of the Firebase phone number. For example, '+' plus a two-digit
     * country code plus ten digits is 13 characters, and substring(3, 13) returns the ten digits.
     * A number shorter than 10 characters makes substring throw.
     */
    private String getContactNo(){
        String phoneNo = FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber();
        return phoneNo.substring(phoneNo.length()-10,phoneNo.length());
    }

    /**
     * Always binds on the UI thread; runOnUiThread runs the block at once if the caller is already
     * there. Each image shows its own drawable while loading and on error, and its URL is the
     * wedding's relative path appended to a fixed base.
     */
    private void bindDetailsToUi(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.couple);
                requestOptions.error(R.drawable.couple);
                Glide.with(ActivityHome.this)
                        .setDefaultRequestOptions(requestOptions)
                        .load("http://couples-portal.example/"+ wedding.getCouple_photo_url())
                        .into(ivCouplePhoto);

                tvWeddingName.setText(wedding.getName());
                String bride_name=wedding.getBride().getName();
                String groom_name=wedding.getGroom().getName();
                // Names are written only when non-empty; otherwise the layout's text remains.
                // onViewClicked puts this text into the confirmation dialog.
                if(bride_name!=null && !bride_name.isEmpty())
                    tvBrideName.setText(bride_name);
                if(groom_name!=null && !groom_name.isEmpty())
                    tvGroomName.setText(groom_name);

                RequestOptions requestOptions2 = new RequestOptions();
                requestOptions2.placeholder(R.drawable.bride);
                requestOptions2.error(R.drawable.bride);
                Glide.with(ActivityHome.this)
                        .setDefaultRequestOptions(requestOptions2)
                        .load("http://couples-portal.example/"+ wedding.getBride().getFace_image_url())
                        .into(ivBride);

                RequestOptions requestOptions3 = new RequestOptions();
                requestOptions3.placeholder(R.drawable.groom);
                requestOptions3.error(R.drawable.groom);
                Glide.with(ActivityHome.this)
                        .setDefaultRequestOptions(requestOptions3)
                        .load("http://couples-portal.example/"+ wedding.getGroom().getFace_image_url())
                        .into(ivGroom);
            }
        });

    }

    /**
     * Binds the cached wedding at once, so the screen fills before the network answers.
     * copyFromRealm detaches the object because the Realm is closed below, and managed objects
     * stop working once it is closed. The server request is made whether or not a cached row
     * exists.
     */
    private void getWeddingDetailsFromRealm(String api_key){
        Realm realm=Realm.getDefaultInstance();
        final WeddingBean beanWedding = realm.where(WeddingBean.class).equalTo("api_key",api_key).findFirst();
        if(beanWedding != null) {
            wedding = realm.copyFromRealm(beanWedding);
            bindDetailsToUi();
            showNotification();
        }

        realm.close();
        getWeddingDetails(api_key);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the callback from binding views or writing Realm after the activity is
        // gone.
        if(call!=null)
            call.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.iv_bride, R.id.iv_groom})
    public void onViewClicked(View view) {
        // Taps before any wedding has loaded are ignored.
        if(wedding==null)
            return;
        switch (view.getId()) {
            case R.id.iv_bride:
                showConfirmationDialog(tvBrideName.getText().toString(),0);
                break;
            case R.id.iv_groom:
                showConfirmationDialog(tvGroomName.getText().toString(),1);
                break;
        }
    }

    /**
     * A groom_bride of 1 is titled groom side, and any other value bride side. CONTINUE starts
     * ActivityGroomBride only for 0 or 1, passing the wedding id and the same code. CANCEL has no
     * listener and only dismisses the dialog.
     */
    private void showConfirmationDialog(final String person_name, final int groom_bride){
        String target = groom_bride==1? "Groom Side" : "Bride Side";
        final AlertDialog.Builder builder = new AlertDialog.Builder(ActivityHome.this,R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle("Confirm "+target)
                .setMessage("Are you sure you belong to "+person_name+". "+"Once you select, you won't be able to change it again.")
                .setPositiveButton("CONTINUE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if(groom_bride==1)
                            ActivityGroomBride.start(ActivityHome.this, wedding.getId(),1);
                        else if(groom_bride==0)
                            ActivityGroomBride.start(ActivityHome.this, wedding.getId(),0);
                    }
                })
                .setNegativeButton("CANCEL", null).show();
    }

    /**
     * First removes the stored wedding through WeddingBean.deleteFullWedding, using the wedding id
     * and vendor id. Then it writes the new object graph in one transaction, where
     * copyToRealmOrUpdate inserts or replaces rows by primary key.
     */
    private void saveResponseToRealm() {
        WeddingBean.deleteFullWedding(wedding.getId(),wedding.getVendor().getId());
        Realm realm=Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(wedding);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * The apiKey becomes the api_key extra; if it is null, checkApiKey finishes the new screen.
     */
    public static void start(Context context,String apiKey){
        Intent intent= new Intent(context,ActivityHome.class);
        intent.putExtra("api_key",apiKey);
        context.startActivity(intent);
    }
}
