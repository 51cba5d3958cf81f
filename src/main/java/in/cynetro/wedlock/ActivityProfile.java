/*
 * Shows a guest's profile photo and name and lets them be changed and saved. onCreate takes a
 * detached copy of the guest with the intent's id out of Realm and fills the views. Tapping the
 * photo asks for storage permission, opens a picker for one image and previews it; the save button
 * sends the name, the ids and any chosen image in a multipart request. After a successful reply
 * the detached copy is updated, written back to Realm and shown again.
 */
package in.cynetro.wedlock;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import de.hdodenhof.circleimageview.CircleImageView;

import droidninja.filepicker.FilePickerBuilder;

import in.cynetro.wedlock.api.Api;
import in.cynetro.wedlock.api.RetrofitCallback;
import in.cynetro.wedlock.apimodel.Guest;
import in.cynetro.wedlock.apimodel.SimpleResponse;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class ActivityProfile extends ActivityBase implements PermissionListener {

    @BindView( R.id.iv_profilePhoto )
    CircleImageView ivProfilePhoto;
    @BindView( R.id.et_userName )
    AppCompatEditText etUserName;
    @BindView( R.id.cl_activityProfile )
    ConstraintLayout clActivityProfile;
    /**
     * A detached copy of the stored guest; edits to it reach Realm only through updateRealmObject.
     */
    Guest guest;
    /**
     * Holds at most one path. When not empty it is both previewed and sent on save, and a save
     * does not clear it, so a later save sends the same file again.
     */
    ArrayList<String> photoPaths = new ArrayList<>();
    private Call< SimpleResponse > call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_profile );
        ButterKnife.bind( this );

        int guestId = getIntent().getIntExtra( "guest_id", -1 );
        if ( guestId == -1 ) finish();

        boolean hasMenuKey = ViewConfiguration.get( this ).hasPermanentMenuKey();
        if ( !hasMenuKey ) clActivityProfile.setPadding( 0, 0, 0, 120 );

        // A short-lived Realm is enough here because the object from copyFromRealm stays usable
        // after the instance is closed.
        Realm realm = Realm.getDefaultInstance();
        Guest g = realm.where( Guest.class ).equalTo( "id", guestId ).findFirst();
        if ( g != null ) {
            guest = realm.copyFromRealm( g );
        }
        realm.close();
        // No guest is stored under this id, so there is nothing to show or edit.
        if ( guest == null ) {
            finish();
            return;
        }

        bindDataToUi();


    }

    /**
     * The face image path is appended to a fixed server address and shown center-cropped, with the
     * launcher icon while loading and on error. It runs again after a save to show the new values.
     */
    private void bindDataToUi(){
        RequestOptions options = new RequestOptions()
                .placeholder( R.mipmap.ic_launcher_round )
                .error( R.mipmap.ic_launcher_round )
                .centerCrop();
        Glide.with( this )
                .setDefaultRequestOptions( options )
                .load( "http://api-server.example/" + guest.getFace_image_url() )
                .into( ivProfilePhoto );
        etUserName.setText( guest.getName() );
    }

    public static void start( Context context, int guestId ) {
        Intent starter = new Intent( context, ActivityProfile.class );
        starter.putExtra( "guest_id", guestId );
        context.startActivity( starter );
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        switch ( requestCode ) {
            // photo picker request
            case 233:
                // Only the first selected path is used, since the picker allows one; it is
                // previewed from the local file and uploaded only on save.
                if ( resultCode == Activity.RESULT_OK && data != null ) {
                    photoPaths = new ArrayList<>();
                    photoPaths.addAll( data.getStringArrayListExtra( "SELECTED_PHOTOS" ) );
                    Log.i( "WDL ", "IMAGE PATH: " + photoPaths.get( 0 ) );
                    RequestOptions options = new RequestOptions()
                            .placeholder( R.mipmap.ic_launcher_round )
                            .error( R.mipmap.ic_launcher_round )
                            .centerCrop();
                    Glide.with( this ).setDefaultRequestOptions( options )
                            .load( photoPaths.get( 0 ) )
                            .into( ivProfilePhoto );
                }
                break;
        }
    }

    private void uploadFileToServer() {
        // Stays null when no photo was picked, so only the text fields are built.
        MultipartBody.Part body = null;
        if ( photoPaths.size() > 0 ) {
            File file = new File( photoPaths.get( 0 ) );
            RequestBody requestBody = RequestBody.create( MediaType.parse( "image/*" ), file );
            body = MultipartBody.Part.createFormData( "user_image", file.getName(), requestBody );
        }

        // The name is sent exactly as typed, including an empty string.
        RequestBody name = RequestBody.create( MediaType.parse( "text/plain" ), etUserName.getText().toString() );
        RequestBody guest_id = RequestBody.create( MediaType.parse( "text/plain" ), String.valueOf( guest.getId() ) );
        RequestBody wedding_id = RequestBody.create( MediaType.parse( "text/plain" ), String.valueOf( guest.getWedding_id() ) );

        // The previous save request is cancelled first, so repeated saves leave only the latest
        // one pending.
        cancelCall();
        call = Api.User.updateUserProfile( body, name, guest_id, wedding_id, new RetrofitCallback< SimpleResponse >( this ) {
            @Override
            public void onResponse( Call< SimpleResponse > call, Response< SimpleResponse > response ) {
                super.onResponse( call, response );
                if ( response.isSuccessful() ) {
                    if ( response.body().getResponse().getError().getError_code() == 0 ) {
                        Toast.makeText( ActivityProfile.this, "Profile updated successfully", Toast.LENGTH_SHORT ).show();
                        // When a photo was sent, the reply's msg text is stored as the new face
                        // image path that bindDataToUi then loads.
                        if ( photoPaths.size() > 0 ) guest.setFace_image_url( response.body().getResponse().getError().getMsg() );
                        guest.setName( etUserName.getText().toString() );
                        updateRealmObject();
                        bindDataToUi();
                    } else {
                        Toast.makeText( ActivityProfile.this, response.body().getResponse().getError().getMsg(), Toast.LENGTH_SHORT ).show();
                    }

                }
                // The progress dialog opened in onViewClicked is closed for every response status
                // and on failure.
                hideProgressDialog();
            }

            @Override
            public void onFailure( Call< SimpleResponse > call, Throwable t ) {
                super.onFailure( call, t );
                hideProgressDialog();
            }
        } );
    }

    /**
     * Writes the whole detached guest over the stored object with the same primary key, with its
     * own Realm instance because the one from onCreate is already closed.
     */
    private void updateRealmObject() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate( guest );
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void onPermissionGranted() {
        // The current selection is passed back so the picker shows it as chosen; only one photo
        // can be picked.
        FilePickerBuilder.getInstance()
                .setMaxCount( 1 )
                .setSelectedFiles( photoPaths )
                .setActivityTheme( R.style.AppTheme )
                .pickPhoto( this );
    }

    @Override
    public void onPermissionDenied( ArrayList< String > deniedPermissions ) {

    }

    @OnClick( { R.id.iv_profilePhoto, R.id.fab_saveProfile } )
    public void onViewClicked( View view ) {
        // The photo starts the permission check and picker, while save shows the progress dialog
        // before it starts the request.
        switch ( view.getId() ) {
            case R.id.iv_profilePhoto:
                TedPermission.with( this )
                        .setPermissionListener( this )
                        .setDeniedTitle( "Please Allow Permissions" )
                        .setDeniedMessage( "If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]" )
                        .setPermissions( Manifest.permission.READ_EXTERNAL_STORAGE )
                        .check();
                break;
            case R.id.fab_saveProfile:
                showProgressDialog( "Updating Profile...", "Please Wait..." );
                uploadFileToServer();
                break;
        }
    }

    /**
     * The field is also cleared, so the next save starts with no call kept.
     */
    private void cancelCall(){
        if ( call != null ){
            if ( !call.isCanceled() ) call.cancel();
            call = null;
        }
    }

    @Override
    protected void onDestroy() {
        cancelCall();
        super.onDestroy();
    }
}
