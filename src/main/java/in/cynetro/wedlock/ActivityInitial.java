/*
 * Start-up screen that asks for location and camera permission and, once granted, resolves a
 * Firebase Dynamic Link from the launch intent. Every outcome posts a navigation to handler that
 * runs 1800 ms later. Users who are not signed in go to phone sign-in, with any link key saved
 * through SharedPreferences. Signed-in users go to ActivityHome when the link has a key query
 * parameter, and to ActivityWeddings otherwise. A denied permission finishes the activity, and the
 * back key does nothing here.
 */
package in.cynetro.wedlock;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.ViewConfiguration;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.appinvite.FirebaseAppInvite;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import in.cynetro.wedlock.auth.ActivityPhoneAuth;
import in.cynetro.wedlock.utils.SharedPreferences;

import java.util.ArrayList;

public class ActivityInitial extends ActivityBase {

    @BindView(R.id.cl_activityInitial) ConstraintLayout clActivityInitial;
    /** Runs the delayed navigation; onDestroy drops what is still waiting. */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initial);
        ButterKnife.bind(this);

        boolean hasMenuKey=ViewConfiguration.get(ActivityInitial.this).hasPermanentMenuKey();
        // Bottom padding of 120 px is applied only when the device has no permanent menu key.
        if(!hasMenuKey){
            clActivityInitial.setPadding(0,0,0,120);
        }

        // Navigation waits on this check. onPermissionGranted starts getDynamicLink, and
        // onPermissionDenied finishes the screen after the library's denied title and message.
        TedPermission.with(this)
                .setPermissionListener(new TedPermissionListener())
                .setDeniedTitle("Please Allow Permissions")
                .setDeniedMessage("If you reject permission,you can not use this service\n\n" + "Please turn on permissions at [Setting] > [Permission]")
                .setPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.CAMERA)
                .check();
    }

    /**
     * The listeners are registered with this activity, so the Tasks API removes them when the
     * activity stops, and a result arriving after that is not delivered.
     */
    private void getDynamicLink(){
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)
                        if (pendingDynamicLinkData != null) {
                            // Declared final so the delayed runnable can still read its key
                            // parameter.
                            final Uri deepLink = pendingDynamicLinkData.getLink();
                            Log.i("WDL ","deep link: "+deepLink.toString());
                            // An invitation id, when present, is only shown as a toast and logged;
                            // it does not affect routing.
                            FirebaseAppInvite invite = FirebaseAppInvite.getInvitation(pendingDynamicLinkData);
                            if (invite != null) {
                                String invitationId = invite.getInvitationId();
                                Toast.makeText(ActivityInitial.this, invitationId, Toast.LENGTH_SHORT).show();
                                Log.i("WDL ",invitationId);
                            }

                            // The sign-in check runs when the runnable fires, 1.8 s later, not
                            // when the link resolves.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(FirebaseAuth.getInstance().getCurrentUser()==null){
                                        // A user who is not signed in cannot open the wedding yet,
                                        // so the key is stored for after sign-in.
                                        if(deepLink.getQueryParameter("key")!=null)
                                            SharedPreferences.saveWeddingInvitationKey(ActivityInitial.this,deepLink.getQueryParameter("key"));
                                        ActivityPhoneAuth.start(ActivityInitial.this);
                                    }
                                    else{
                                        // Example: a link with ?key=abc opens ActivityHome with
                                        // "abc"; a link without key shows the wedding list.
                                        if(deepLink.getQueryParameter("key")!=null)
                                            ActivityHome.start(ActivityInitial.this,deepLink.getQueryParameter("key"));
                                        else
                                            ActivityWeddings.start(ActivityInitial.this);
                                    }
                                }
                            },1800);
                        }
                        else{
                            Log.i("WDL ","no dynamic link.....");
                            // Without a link, the routing is the same but no key is involved.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(FirebaseAuth.getInstance().getCurrentUser()==null){
                                        ActivityPhoneAuth.start(ActivityInitial.this);
                                    }
                                    else{
                                        ActivityWeddings.start(ActivityInitial.this);
                                    }
                                }
                            },1800);
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e("WDL ", "getDynamicLink:onFailure", e);
                        // A failed lookup routes like a missing link, so start-up still moves on.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(FirebaseAuth.getInstance().getCurrentUser()==null){
                                    ActivityPhoneAuth.start(ActivityInitial.this);
                                }
                                else{
                                    ActivityWeddings.start(ActivityInitial.this);
                                }
                            }
                        },1800);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending runnable, so a queued navigation cannot start a
        // screen after this one is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The back press is swallowed, so this screen cannot be closed with the back key.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Inner, not static, so it can call getDynamicLink and finish on the enclosing activity.
     */
    class TedPermissionListener implements PermissionListener{

        @Override
        public void onPermissionGranted() {
            getDynamicLink();
        }

        @Override
        public void onPermissionDenied(ArrayList<String> deniedPermissions) {
            finish();
        }
    }
}
