/*
 * Reads an album's photos from Realm and shows them in a pager, starting at the tapped photo. It
 * decides once whether the current guest may download. A tap on a photo toggles the download
 * button only when downloads are allowed. The button asks for storage permission, and only once
 * permission is granted does the current page's fragment save its photo.
 */
package in.cynetro.wedlock;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import in.cynetro.wedlock.adapter.VpPhotoSliderAdapter;
import in.cynetro.wedlock.apimodel.Album;
import in.cynetro.wedlock.apimodel.AlbumImagesBean;
import in.cynetro.wedlock.apimodel.Guest;
import in.cynetro.wedlock.fragment.FragmentPhotoSlide;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored photos of one album, full size, opened at the tapped one. A tap on a photo shows or
 * hides the download button where downloading is allowed.
 */
public class ActivityPhotoSlider extends ActivityBase implements PermissionListener {

    @BindView(R.id.vp_photoSlider)
    ViewPager vpPhotoSlider;
    @BindView(R.id.fab_downloadPhoto)
    FloatingActionButton fabDownloadPhoto;
    /**
     * Kept so onPermissionGranted can reach the page being shown.
     */
    VpPhotoSliderAdapter adapter;
    /**
     * Fixed in onCreate from the guest and album rows; the tap listener reads it on every tap.
     */
    private boolean canDownload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_slider);
        ButterKnife.bind(this);

        // A missing extra gives -1, and the queries below then match only rows with that album id.
        int albumId = getIntent().getIntExtra("album_id", -1);
        Realm realm = Realm.getDefaultInstance();
        // Same query and order as ActivityPhotos, so image numbers match the pages.
        List<AlbumImagesBean> photos = new ArrayList<>();
        for (AlbumImagesBean image : realm.where(AlbumImagesBean.class).equalTo("album_id", albumId).findAll()) {
            // The copies keep the photos usable after the Realm closes.
            photos.add(realm.copyFromRealm(image));
        }
        // The couple may always download; guests only where the album allows it.
        Guest guest = realm.where(Guest.class).equalTo("id", App.getGuestId()).findFirst();
        Album album = realm.where(Album.class).equalTo("album_id", albumId).findFirst();
        // For a guest who is neither bride nor groom, an album flag of 1 allows downloads and any
        // other value forbids them. A missing guest or album row counts as no.
        canDownload = (guest != null && (guest.isBride() || guest.isGroom()))
                || (album != null && album.getGuest_can_download() == 1);
        realm.close();

        adapter = new VpPhotoSliderAdapter(getSupportFragmentManager(), photos, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When downloads are forbidden, taps do nothing, so the button keeps the
                // visibility the layout gives it.
                if (canDownload)
                    fabDownloadPhoto.setVisibility(fabDownloadPhoto.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        vpPhotoSlider.setAdapter(adapter);
        // image_no is the page index; without it the first photo opens.
        vpPhotoSlider.setCurrentItem(getIntent().getIntExtra("image_no", 0));
    }

    @OnClick(R.id.fab_downloadPhoto)
    public void onViewClicked() {
        // Each tap asks again. The listener methods below get the result; the request itself
        // downloads nothing.
        TedPermission.with(this)
                .setPermissionListener(this)
                .setDeniedTitle("Please Allow Permissions")
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
    }

    @Override
    public void onPermissionGranted() {
        // instantiateItem hands back the page already shown.
        FragmentPhotoSlide page = (FragmentPhotoSlide) adapter.instantiateItem(vpPhotoSlider, vpPhotoSlider.getCurrentItem());
        // The cast relies on the adapter building FragmentPhotoSlide pages.
        page.downloadPhoto(this);
    }

    @Override
    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
    }

    public static void start(Context context, int groomBride, int albumId, int imageNo) {
        Intent intent = new Intent(context, ActivityPhotoSlider.class);
        intent.putExtra("groom_bride", groomBride);
        // The keys match those onCreate reads.
        intent.putExtra("album_id", albumId);
        intent.putExtra("image_no", imageNo);
        context.startActivity(intent);
    }
}
