/*
 * Robolectric tests for the album list, photo grid, photo slider and profile screens. Each test
 * starts from a guest who joined side 0 through HomeTest.joinSide against the reseeded back end.
 * Helpers lay out RecyclerView rows so their views exist, and write picture files then drive the
 * real file picker to return a result. Other helpers count an album's images both in the server's
 * snapshot and in Realm, so each test can check that the screen, local storage and server agree.
 */
package in.cynetro.wedlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;

import droidninja.filepicker.FilePickerActivity;

import in.cynetro.wedlock.apimodel.Album;
import in.cynetro.wedlock.apimodel.AlbumImagesBean;
import in.cynetro.wedlock.apimodel.Guest;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Albums, photos, photo slider and profile.
 */
public class AlbumsTest extends AppTest {

    /**
     * RecyclerView creates child views only during layout, so the list is measured and laid out at
     * a fixed 480 by 1600 size before the row is looked up. A position outside that area has no
     * view and comes back null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Holds a finger on the view for as long as a long press takes, then lifts it. */
    private static void longPress(View view) {
        // Both touch events share the same down time, as one real gesture does, and touch the view
        // at point 5,5 inside its bounds.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Advancing the main looper past the system long-press timeout runs the pending long-press
        // callback while the finger is still down.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        // The finger lifts only after the long press has fired. The caller checks that this
        // release does not count as a tap as well.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        // Runs the main-thread work that the release posted.
        idle();
    }

    /** Picks the named files in the photo picker that the activity opened, and hands the result back. */
    private static void pick(Activity activity, String... names) throws Exception {
        // The files are written to the public pictures folder, with contents that differ per name.
        // mkdirs makes sure the folder exists before writing.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(pictures, name))) {
                out.write(("photo " + name).getBytes());
            }
        }
        // The activity's own picker request is taken and launched as a real FilePickerActivity, so
        // that picker's selection logic and result code are the ones tested.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        FilePickerActivity picker = launch(FilePickerActivity.class, request);
        // The picker's views are reached by position. Under the content root, child 1 is the file
        // list and child 0 is the control clicked to confirm the choice.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(1);
        for (int i = 0; i < list.getCount(); i++) {
            // Only names[0] and names[1] are matched against each item's text ending, so a call
            // selects at most two of the given files.
            if (list.getItemAtPosition(i).toString().endsWith(names[0]) || (names.length > 1 && list.getItemAtPosition(i).toString().endsWith(names[1])))
                list.performItemClick(null, i, i);
        }
        root.getChildAt(0).performClick();
        // The picker's result code and intent are handed to the requesting activity as its
        // activity result.
        shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static int imagesOnServer(int albumId) {
        int count = 0;
        // Walks the server's album_images table and counts the entries whose album_id matches, for
        // example 4 for album 301 after two uploads.
        for (JsonElement image : server.snapshot().getAsJsonArray("album_images")) {
            if (image.getAsJsonObject().get("album_id").getAsInt() == albumId) count++;
        }
        return count;
    }

    private static int imagesInRealm(int albumId) {
        // Counts the album's images stored locally in Realm, to compare with the server count.
        return Realm.getDefaultInstance().where(AlbumImagesBean.class).equalTo("album_id", albumId).findAll().size();
    }

    @Test
    public void albumsOfTheSideOpenTheirPhotos() throws Exception {
        // Signs in and joins side 0, so the album list of side id 11 loads for a registered guest.
        HomeTest.joinSide("+919000000003", "AR2026KEY", 0);
        ActivityAlbums albums = launch(ActivityAlbums.class, new Intent().putExtra("groom_bride", 0)
                .putExtra("wedding_id", 1).putExtra("groom_bride_id", 11));
        // The seeded side starts with two albums.
        assertEquals(2, albums.adapter.getItemCount());
        // Insertions are recorded from here on, so only the album added next is counted.
        List<Integer> inserted = insertions(albums.adapter);
        albums.adapter.addAlbum(Realm.getDefaultInstance().where(Album.class).equalTo("album_id", 302).findFirst());
        // A third album is appended at position 2, the end of the two-item list, and the adapter
        // reports it with one insertion event.
        assertEquals(Collections.singletonList(2), inserted);
        View album = row(albums.rvAlbums, 0);
        assertEquals("Mehendi Moments", ((TextView) album.findViewById(R.id.tv_albumName)).getText().toString());
        // The count line reflects the album's two seeded images.
        assertEquals("2 Photos", ((TextView) album.findViewById(R.id.tv_albumPhotoCount)).getText().toString());
        album.performClick();
        // Tapping the album must start ActivityPhotos, which follow then launches with the same
        // intent.
        ActivityPhotos photos = (ActivityPhotos) follow(albums, ActivityPhotos.class);
        assertEquals("Mehendi Moments", photos.tvPhotoAlbumName.getText().toString());
        assertEquals(2, photos.adapter.getItemCount());

        // Side id 99 has no albums, so the list stays empty and the empty-state text shows.
        ActivityAlbums none = launch(ActivityAlbums.class, new Intent().putExtra("groom_bride", 1)
                .putExtra("wedding_id", 1).putExtra("groom_bride_id", 99));
        assertEquals(View.VISIBLE, none.tvEmptyAlbums.getVisibility());
    }

    @Test
    public void aGuestUploadsPhotosAndDeletesOnlyTheirOwn() throws Exception {
        HomeTest.joinSide("+919000000003", "AR2026KEY", 0);
        final ActivityPhotos photos = launch(ActivityPhotos.class, new Intent().putExtra("groom_bride", 0)
                .putExtra("album_id", 301).putExtra("album_name", "Mehendi Moments").putExtra("wedding_id", 1));
        // A guest on this side is offered the upload button.
        assertEquals(View.VISIBLE, photos.fabUploadPhotos.getVisibility());
        // The read permission is granted before the click, so the click goes straight on to the
        // picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        photos.fabUploadPhotos.performClick();
        idle();
        // Picks two files, so the confirmation text below counts 2 photos.
        pick(photos, "sunset.jpg", "cake.jpg");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Upload 2 photos to Mehendi Moments Album?",
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        List<Integer> inserted = insertions(photos.adapter);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Uploads finish off the main thread, so the test polls until the two seeded photos and
        // the two new ones are listed.
        waitFor(() -> photos.adapter.getItemCount() == 4);
        // Each uploaded photo is appended by its own insertion event, first at position 2 and then
        // at 3.
        assertEquals(Arrays.asList(2, 3), inserted);
        assertEquals("Photos updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(4, imagesInRealm(301));
        // The local store and the server now both hold the two seeded images and the two uploads.
        assertEquals(4, imagesOnServer(301));

        // Lifting the finger after a long press opens no photo.
        shadowOf(photos).clearNextStartedActivities();
        // Row 0 is a seeded photo. A long press on it asks for confirmation to delete it, and must
        // not also open the photo.
        longPress(row(photos.rvPhotos, 0));
        assertNull(shadowOf(photos).getNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting a photo this guest did not upload is refused, and the app says why.
        waitFor(() -> "You can delete only the photos that you uploaded.".equals(ShadowToast.getTextOfLatestToast()));

        // Row 2 holds the first upload. Deleting it twice removes both uploads, because the second
        // upload moves up into position 2, and the count drops from 4 to 3 and then to 2.
        for (int left = 3; left >= 2; left--) {
            // The loop counter is copied into a final local so the waitFor lambda can capture it.
            final int count = left;
            row(photos.rvPhotos, 2).performLongClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> photos.adapter.getItemCount() == count);
        }
        // Both stores are back to the two seeded images.
        assertEquals(2, imagesInRealm(301));
        assertEquals(2, imagesOnServer(301));

        final ActivityPhotos empty = launch(ActivityPhotos.class, new Intent().putExtra("groom_bride", 0)
                .putExtra("album_id", 305).putExtra("album_name", "Guest Clicks").putExtra("wedding_id", 1));
        // Album 305 starts with no photos, so its empty text shows. The text is hidden once a
        // single upload lands.
        assertEquals(View.VISIBLE, empty.tvEmptyPhotos.getVisibility());
        empty.fabUploadPhotos.performClick();
        idle();
        pick(empty, "sunset.jpg");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> empty.adapter.getItemCount() == 1);
        assertEquals(View.GONE, empty.tvEmptyPhotos.getVisibility());
    }

    @Test
    @Config(shadows = LegacyStorageDownloadRequest.class)
    public void sliderOpensAtTheTappedPhotoAndDownloadsIt() throws Exception {
        HomeTest.joinSide("+919000000003", "AR2026KEY", 0);
        ActivityPhotos photos = launch(ActivityPhotos.class, new Intent().putExtra("groom_bride", 0)
                .putExtra("album_id", 301).putExtra("album_name", "Mehendi Moments").putExtra("wedding_id", 1));
        // Tapping row 1 starts the slider with image_no set to that row's position.
        row(photos.rvPhotos, 1).performClick();
        Intent open = shadowOf(photos).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("image_no", -1));

        // The same intent is relaunched with image_no 0, so the first page and its download are
        // checked.
        ActivityPhotoSlider slider = launch(ActivityPhotoSlider.class, open.putExtra("image_no", 0));
        // Running the main looper for 200 ms lets the pager settle and its page fragments create
        // their views.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(0, slider.vpPhotoSlider.getCurrentItem());
        View page = slider.getSupportFragmentManager().getFragments().get(0).getView();
        TextView caption = page.findViewById(R.id.tv_photoCaption);
        assertEquals(View.VISIBLE, caption.getVisibility());
        // The first page's caption is long enough to be cut short and end with the View More link.
        assertTrue(caption.getText().toString().endsWith("View More"));
        // A caption of a few short lines keeps its first lines before the link.
        TextView shortLines = slider.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.tv_photoCaption);
        // A caption made of short lines is cut after its first two lines, and the link is appended
        // after a newline.
        assertEquals("1\n2\n View More", shortLines.getText().toString());

        // The download button starts hidden and appears once the photo itself is tapped.
        assertEquals(View.GONE, slider.fabDownloadPhoto.getVisibility());
        page.findViewById(R.id.myZoomageView).performClick();
        assertEquals(View.VISIBLE, slider.fabDownloadPhoto.getVisibility());
        final boolean[] tapped = {false};
        // After a click listener is set on the adapter, taps on the photo reach that listener.
        slider.adapter.setClickListener(view -> tapped[0] = true, 0);
        page.findViewById(R.id.myZoomageView).performClick();
        assertTrue(tapped[0]);
        // With the write permission granted, pressing download queues exactly one download manager
        // request, for the server address of the photo at position 0.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        slider.fabDownloadPhoto.performClick();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("http://app-server.example/uploads/1001/301/401.jpg",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void profileSavesANewNameAndPhoto() throws Exception {
        HomeTest.joinSide("+919000000003", "AR2026KEY", 0);
        // Guest id 53 is the seeded guest who joined the side at the start of this test.
        ActivityProfile profile = launch(ActivityProfile.class, new Intent().putExtra("guest_id", 53));
        assertEquals("Neha", profile.etUserName.getText().toString());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        profile.ivProfilePhoto.performClick();
        idle();
        // The picked file's name carries into the stored path, after the guest id.
        pick(profile, "me.jpg");
        profile.etUserName.setText("Neha Kapoor");
        profile.findViewById(R.id.fab_saveProfile).performClick();
        // Saving runs in the background, so the test waits for the success toast before reading
        // the stores.
        waitFor(() -> "Profile updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        Guest stored = Realm.getDefaultInstance().where(Guest.class).equalTo("id", 53).findFirst();
        assertEquals("Neha Kapoor", stored.getName());
        assertEquals("uploads/profile/53_me.jpg", stored.getFace_image_url());
        // The new name must also reach the server, where this guest is entry 2 of the guests
        // table.
        assertEquals("Neha Kapoor", server.snapshot().getAsJsonArray("guests").get(2).getAsJsonObject().get("name").getAsString());
    }
}
