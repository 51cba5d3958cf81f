/*
 * Shows one wedding album's photos in a grid and lets permitted guests upload or delete them.
 * onCreate reads the album and wedding ids from the launching intent. It then looks up the wedding
 * and album in Realm to decide whether the upload button appears, and fills the adapter from the
 * photos stored for the album. An upload goes through a permission check, the file picker, a
 * confirmation dialog and a multipart request, and the images the server returns are written to
 * Realm and appended to the grid. A deletion starts from a photo view holder callback, passes a
 * confirmation dialog and a server call, and on success removes the photo from Realm and the
 * adapter, all through the one Realm instance that onDestroy closes.
 */
package in.cynetro.wedlock;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import droidninja.filepicker.FilePickerBuilder;

import in.cynetro.wedlock.adapter.RvPhotosAdapter;
import in.cynetro.wedlock.api.Api;
import in.cynetro.wedlock.api.ProgressRequestBody;
import in.cynetro.wedlock.api.RetrofitCallback;
import in.cynetro.wedlock.apimodel.Album;
import in.cynetro.wedlock.apimodel.AlbumImagesBean;
import in.cynetro.wedlock.apimodel.AlbumImagesUpload;
import in.cynetro.wedlock.apimodel.SimpleResponse;
import in.cynetro.wedlock.apimodel.WeddingBean;
import in.cynetro.wedlock.utils.Display;
import in.cynetro.wedlock.veiwholder.VhPhoto;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is itself the permission listener given to TedPermission, the progress listener
 * given to each ProgressRequestBody, and both constructor arguments of RvPhotosAdapter.
 */
public class ActivityPhotos extends ActivityBase implements PermissionListener, ProgressRequestBody.UploadCallbacks,
        VhPhoto.ImageDeletionCallback {

    @BindView( R.id.rv_photos )
    RecyclerView rvPhotos;
    @BindView( R.id.tv_emptyPhotos )
    TextView tvEmptyPhotos;
    /**
     * Opened when the activity is constructed and used by every query and transaction in this
     * class; onDestroy closes it, so no Realm work may follow.
     */
    final Realm realm = Realm.getDefaultInstance();
    /**
     * Paths chosen in the picker; each picker result replaces this list, and it supplies the
     * upload count, the request parts and the progress text.
     */
    ArrayList<String> photoPaths = new ArrayList<>();
    private int guestId;
    /**
     * Sent as the wedding_ref form field of uploads; stays 0 when the wedding is not found in
     * Realm.
     */
    private long weddingFolderName;
    /**
     * Starts as the intent extra and is overwritten by the stored album's id when that album is
     * found; it filters the stored photos and is sent with uploads.
     */
    private int albumId;
    /**
     * Set only from the stored album, so it stays null when the album is missing; the upload
     * dialog and the album_name form part then carry the text null.
     */
    private String albumName;
    @BindView( R.id.tv_photoAlbumName )
    TextView tvPhotoAlbumName;
    @BindView( R.id.fab_uploadPhotos )
    FloatingActionButton fabUploadPhotos;
    @BindView( R.id.cl_activityPhotos )
    ConstraintLayout clActivityPhotos;
    RvPhotosAdapter adapter;
    /**
     * The pending upload; a new upload cancels it first, and so does onDestroy.
     */
    private Call<AlbumImagesUpload> call;
    /**
     * Only one deletion request is tracked, so starting another deletion cancels the previous one.
     */
    private Call< SimpleResponse > imageDeletionCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_photos );
        ButterKnife.bind( this );

        // -1 marks a missing extra; weddingId gets no such check, and an unknown id just finds no
        // wedding below.
        int groomBride = getIntent().getIntExtra( "groom_bride", -1 );
        albumId = getIntent().getIntExtra( "album_id", -1 );
        int weddingId = getIntent().getIntExtra( "wedding_id", -1 );

        if ( groomBride == -1 || albumId == -1 ) finish();

        // Without a hardware menu key the root layout gets 120 pixels of bottom padding; this call
        // also sets the other three sides to 0.
        boolean hasMenuKey = ViewConfiguration.get( this ).hasPermanentMenuKey();
        if ( !hasMenuKey ) {
            clActivityPhotos.setPadding( 0, 0, 0, 120 );
        }

        // When no wedding is found, guestId and weddingFolderName stay 0 and the upload button
        // keeps the visibility set in the layout.
        WeddingBean wedding = realm.where( WeddingBean.class ).equalTo( "id", weddingId ).findFirst();
        if ( wedding != null ) {
            guestId = wedding.getGuest().getId();
            weddingFolderName = wedding.getFolder_name();
            // The wedding's guest may upload to any album when they are the groom or the bride.
            if ( wedding.getGuest().isGroom() || wedding.getGuest().isBride() ) {
                fabUploadPhotos.setVisibility( View.VISIBLE );
            }

            Album album = realm.where( Album.class ).equalTo( "album_id", albumId ).findFirst();
            if ( album != null ) {
                albumId = album.getAlbum_id();
                albumName = album.getAlbum_name();
                // Other guests may upload only when the album allows it; the album is looked up
                // only when the wedding was found.
                if ( album.guestCanUpload() ) {
                    fabUploadPhotos.setVisibility( View.VISIBLE );
                }
            }
        }


        // The title comes from the album_name extra, not the stored album, so it shows even when
        // the album is missing from Realm.
        tvPhotoAlbumName.setText( getIntent().getStringExtra( "album_name" ) );
        int columns = Display.calculateNoOfColumns( getApplicationContext() );
        rvPhotos.setLayoutManager( new GridLayoutManager( this, columns ) );
        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip
        // laying itself out again.
        rvPhotos.setHasFixedSize( true );
        adapter = new RvPhotosAdapter( this, this );
        rvPhotos.setAdapter( adapter );

        getAndSetPhotos();

    }

    /**
     * Copies each stored photo of the album out of Realm and numbers the copies in query order, so
     * three stored photos reach the adapter as numbers 0, 1 and 2. The copies are unmanaged
     * objects and do not depend on the Realm staying open.
     */
    private void getAndSetPhotos() {
        int i = 0;
        for ( AlbumImagesBean albumImagesBean : realm.where( AlbumImagesBean.class )
                .equalTo( "album_id", albumId ).findAll() ) {
            AlbumImagesBean photo = realm.copyFromRealm( albumImagesBean );
            photo.setImageNo( i++ );
            adapter.addPhoto( photo );
        }
        // Uploaded photos hide the empty label, and deleting the last photo shows it again.
        if ( adapter.getItemCount() == 0 ) {
            tvEmptyPhotos.setVisibility( View.VISIBLE );
        }
    }

    /**
     * Puts the extras that onCreate reads into the intent; album_name only sets the title text.
     */
    public static void start( Context context, int groomBride, int albumId, String albumName, int weddingId ) {
        Intent starter = new Intent( context, ActivityPhotos.class );
        starter.putExtra( "groom_bride", groomBride );
        starter.putExtra( "album_id", albumId );
        starter.putExtra( "album_name", albumName );
        starter.putExtra( "wedding_id", weddingId );
        context.startActivity( starter );
    }

    /**
     * The picker opens only from onPermissionGranted; when permission is denied, nothing runs here
     * beyond TedPermission's own denied dialog.
     */
    @OnClick( R.id.fab_uploadPhotos )
    public void onViewClicked() {
        TedPermission.with( this )
                .setPermissionListener( this )
                .setDeniedTitle( "Please Allow Permissions" )
                .setDeniedMessage( "If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]" )
                .setPermissions( Manifest.permission.READ_EXTERNAL_STORAGE )
                .check();
    }

    @Override
    protected void onDestroy() {
        // Both requests are cancelled before the Realm is closed so that the upload's success
        // handler, which writes to the Realm, cannot run afterwards.
        cancelImageDeletionCall();
        cancelCall();
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onPermissionGranted() {
        // The old selection is cleared so the picker opens with nothing preselected; up to 10
        // photos may be chosen, and the camera option is off.
        photoPaths.clear();
        FilePickerBuilder.getInstance()
                .setMaxCount( 10 )
                .setSelectedFiles( photoPaths )
                .enableCameraSupport( false )
                .setActivityTheme( R.style.AppTheme )
                .pickPhoto( this );
    }

    @Override
    public void onPermissionDenied( ArrayList< String > deniedPermissions ) {

    }

    /**
     * Does nothing for an empty selection. Otherwise each path becomes a ProgressRequestBody
     * numbered from 1 under the repeated album_images[] field, so the second of three photos
     * reports its progress as photo 2. The guest id, wedding folder name, album name and album id
     * go as plain-text parts.
     */
    private void uploadImagesToServer() {
        if ( photoPaths.size() > 0 ) {
            showProgressDialog( "Please Wait", "Uploading " + photoPaths.size() + " photos..." );
            MultipartBody.Part[] parts = new MultipartBody.Part[photoPaths.size()];
            for ( int i = 0; i < photoPaths.size(); i++ ) {
                File file = new File( photoPaths.get( i ) );
                ProgressRequestBody body = new ProgressRequestBody( file, i + 1, this );
                parts[i] = MultipartBody.Part.createFormData( "album_images[]", file.getName(), body );
            }
            RequestBody guest_id = RequestBody.create( MediaType.parse( "text/plain" ), String.valueOf( guestId ) );
            RequestBody wedding_ref = RequestBody.create( MediaType.parse( "text/plain" ), String.valueOf( weddingFolderName ) );
            RequestBody aName = RequestBody.create( MediaType.parse( "text/plain" ), String.valueOf( albumName ) );
            RequestBody aId = RequestBody.create( MediaType.parse( "text/plain" ), String.valueOf( albumId ) );

            // Any earlier upload is cancelled first, so only the newest request's result reaches
            // the grid.
            cancelCall();
            call = Api.Album.uploadImages( parts, guest_id, wedding_ref, aName, aId, new RetrofitCallback< AlbumImagesUpload >( this ) {
                @Override
                public void onResponse( Call< AlbumImagesUpload > call, Response< AlbumImagesUpload > response ) {
                    super.onResponse( call, response );
                    if ( response.isSuccessful() ) {
                        // Only a successful status with error_code 0 stores and shows the returned
                        // images; any other code shows the server's message instead.
                        if ( response.body().getResponse().getError().getError_code() == 0 ) {
                            Toast.makeText( ActivityPhotos.this, "Photos updated successfully", Toast.LENGTH_SHORT ).show();
                            savePhotosToRealm( response.body().getResponse().getUploaded_images() );
                        } else {
                            Toast.makeText( ActivityPhotos.this, response.body().getResponse().getError().getMsg(), Toast.LENGTH_SHORT ).show();
                        }

                    }
                    // The dialog is closed after every response, including unsuccessful statuses,
                    // which get no handling here beyond the super call.
                    hideProgressDialog();
                }

                @Override
                public void onFailure( Call< AlbumImagesUpload > call, Throwable t ) {
                    super.onFailure( call, t );
                    hideProgressDialog();
                }
            } );
        }
    }

    /**
     * Writes every returned image to Realm in one transaction and appends it to the adapter. Each
     * number is the adapter's count at that moment, so with 4 photos shown the new ones get 4, 5,
     * 6, continuing the numbering from getAndSetPhotos. The adapter receives the unmanaged object,
     * not the managed copy that copyToRealmOrUpdate returns.
     */
    private void savePhotosToRealm( List< AlbumImagesUpload.ResponseBean.UploadedImagesBean > uploaded_images ) {
        realm.beginTransaction();
        for ( AlbumImagesUpload.ResponseBean.UploadedImagesBean image : uploaded_images ) {
            AlbumImagesBean photo = new AlbumImagesBean();
            photo.setAlbum_id( albumId );
            photo.setImage_id( image.getId() );
            photo.setImage_url( image.getUrl() );
            photo.setUploaded_by( guestId );
            photo.setImageNo( adapter.getItemCount() );
            realm.copyToRealmOrUpdate( photo );
            adapter.addPhoto( photo );
        }
        realm.commitTransaction();
        // The empty label is hidden whenever the reply succeeds, even if the list of returned
        // images is empty.
        tvEmptyPhotos.setVisibility( View.GONE );
    }

    /**
     * Does nothing when no upload has started yet or it is already cancelled; the field keeps the
     * old call.
     */
    private void cancelCall() {
        if ( call != null && !call.isCanceled() ) {
            call.cancel();
        }
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        // Results with any other request code are ignored; a cancelled pick or one with no data
        // leaves photoPaths as it was and shows no dialog.
        switch ( requestCode ) {
            // photo picker request
            case 233:
                if ( resultCode == Activity.RESULT_OK && data != null ) {
                    // A new list replaces the one handed to the picker, and the chosen paths are
                    // copied into it before the confirmation dialog opens.
                    photoPaths = new ArrayList<>();
                    photoPaths.addAll( data.getStringArrayListExtra( "SELECTED_PHOTOS" ) );
                    Log.i( "WDL ", "SELECTED PHOTOS: " + photoPaths.size() );
                    confirmUpload();
                }
                break;
        }
    }

    /**
     * The upload starts only from the Upload button; Cancel just closes the dialog and the
     * selection stays in photoPaths until the next pick.
     */
    private void confirmUpload() {
        new AlertDialog.Builder( this )
                .setTitle( "Upload Photos" )
                .setMessage( "Upload " + photoPaths.size() + " photos to " + albumName + " Album?" )
                .setPositiveButton( "Upload", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialogInterface, int i ) {
                        uploadImagesToServer();
                    }
                } )
                .setNegativeButton( "Cancel", null )
                .show();
    }

    @Override
    public void onProgressUpdate( int percentage, int photoNo ) {
        // Each ProgressRequestBody reports its 1-based photo number, so photo 2 of 3 at 40 percent
        // reads Uploading 2 of 3 (40%); progressDialog is inherited from ActivityBase.
        progressDialog.setMessage( "Uploading " + photoNo + " of " + photoPaths.size() +
                " (" + percentage + "%)" );
    }

    @Override
    public void onConfirmImageDeletion( int imageId, int imageNo ) {
        // Nothing is deleted until the user confirms in the dialog; imageNo is the number the
        // photo got in getAndSetPhotos or savePhotosToRealm.
        confirmDelete( imageId, imageNo );
    }

    private void confirmDelete( final int imageId, final int imageNo ) {
        new AlertDialog.Builder( this )
                .setTitle( "Delete Photo" )
                .setMessage( "Are you sure you want to delete this photo from Album?" )
                .setPositiveButton( "Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialogInterface, int i ) {
                        deleteImage( imageId, imageNo );
                    }
                } )
                .setNegativeButton( "Cancel", null )
                .show();
    }

    private void deleteImage( final int imageId, final int imageNo ) {
        cancelImageDeletionCall();
        // The server request uses App.getGuestId, not the guestId field read in onCreate. Only
        // error_code 0 removes the photo locally, first from Realm by image id and then from the
        // adapter by imageNo.
        imageDeletionCall = Api.Album.deleteImage( App.getGuestId(), imageId, new Callback< SimpleResponse >() {
            @Override
            public void onResponse( Call< SimpleResponse > call, Response< SimpleResponse > response ) {
                if ( response.isSuccessful() ){
                    if ( response.body().getResponse().getError().getError_code() == 0 ){
                        Toast.makeText( ActivityPhotos.this, "Image Deleted Successfully", Toast.LENGTH_SHORT ).show();
                        removeImageFromRealm( imageId );
                        removeImageFromAdapter( imageNo );
                    } else {
                        Toast.makeText( ActivityPhotos.this, response.body().getResponse().getError().getMsg(), Toast.LENGTH_SHORT ).show();
                    }
                } else {
                    Toast.makeText( ActivityPhotos.this, "Failed to delete image", Toast.LENGTH_SHORT ).show();
                }
            }

            @Override
            public void onFailure( Call< SimpleResponse > call, Throwable t ) {
                // A cancellation, from onDestroy or from a newer deletion, also arrives here and
                // is not shown to the user.
                if ( !call.isCanceled() ){
                    Toast.makeText( ActivityPhotos.this, "Something went wrong", Toast.LENGTH_SHORT ).show();
                }
            }
        } );
    }

    private void removeImageFromRealm( final int imageId ) {
        //delete image from realm database
        AlbumImagesBean albumImagesBean = realm.where( AlbumImagesBean.class )
                .equalTo( "image_id", imageId ).findFirst();
        // When no stored photo has this image_id, Realm is left unchanged and only the adapter
        // entry is removed.
        if ( albumImagesBean != null ) {
            realm.beginTransaction();
            albumImagesBean.deleteFromRealm();
            realm.commitTransaction();
        }
    }

    private void removeImageFromAdapter( int imageNo ){
        // How imageNo maps to a grid position is decided inside RvPhotosAdapter.
        adapter.removeImage( imageNo );
        if ( adapter.getItemCount() == 0 ) {
            tvEmptyPhotos.setVisibility( View.VISIBLE );
        }
    }

    private void cancelImageDeletionCall(){
        if ( imageDeletionCall != null && !imageDeletionCall.isCanceled() ){
            imageDeletionCall.cancel();
        }
    }

}
