/*
 * Robolectric tests for the wedding home, side hub, invitation and vendor screens. openHome
 * launches the home screen for a wedding key and waits until the wedding has loaded and the
 * progress dialog has closed. joinSide chains signIn, openHome, the side confirmation and the hub,
 * and the album tests reuse it. Tests check that each screen's actions reached both the server
 * snapshot and Realm.
 */
package in.cynetro.wedlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import in.cynetro.wedlock.adapter.RvKeyPersonsAdapter;
import in.cynetro.wedlock.apimodel.KeyPersonsBean;
import in.cynetro.wedlock.apimodel.WeddingBean;

import io.realm.Realm;

import java.net.URI;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.cynetro.wedlock.server.WeddingServer;

/**
 * Wedding home, side hub, invitation and vendor.
 */
public class HomeTest extends AppTest {

    static ActivityHome openHome(String key) throws Exception {
        final ActivityHome home = launch(ActivityHome.class, new Intent().putExtra("api_key", key));
        waitFor(() -> home.wedding != null && !home.progressDialog.isShowing());
        return home;
    }

    /** Signs in, loads the wedding and joins one side (0 bride, 1 groom) through the side hub. */
    static ActivityGroomBride joinSide(String phone, String key, int side) throws Exception {
        signIn(phone);
        ActivityHome home = openHome(key);
        // Any side other than 1 taps the bride image.
        home.findViewById(side == 1 ? R.id.iv_groom : R.id.iv_bride).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the looper lets the confirmation start the hub before follow reads the started
        // intent.
        idle();
        final ActivityGroomBride hub = (ActivityGroomBride) follow(home, ActivityGroomBride.class);
        // The hub either registers the guest and sets the app's key, or finishes when it refuses,
        // as it does for a guest already on the other side. Waiting for either outcome means a
        // refusal does not run into the timeout.
        waitFor(() -> App.getApiKey() != null || hub.isFinishing());
        return hub;
    }

    @Test
    public void homeLoadsStoresAndWelcomesTheGuest() throws Exception {
        signIn("+919000000003");
        ActivityHome home = openHome("AR2026KEY");
        assertEquals("Asha & Rohan", home.tvWeddingName.getText().toString());
        assertEquals("Asha", home.tvBrideName.getText().toString());
        assertEquals("Rohan", home.tvGroomName.getText().toString());
        // Loading also stores the wedding in Realm under its key, together with the signed-in
        // guest's record.
        assertEquals("Neha", Realm.getDefaultInstance().where(WeddingBean.class).equalTo("api_key", "AR2026KEY").findFirst().getGuest().getName());
        // Id 1 is the welcome notification that is posted when the wedding loads.
        Notification welcome = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("Welcome to the wedding of Asha & Rohan", welcome.extras.getString(Notification.EXTRA_TEXT));
        // Android 8+ drops a notification with no channel unless the app targets an SDK below 26.
        assertTrue(welcome.getChannelId() != null || app.getApplicationInfo().targetSdkVersion < 26);

        home.findViewById(R.id.iv_bride).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Tapping the bride image first asks for confirmation, and only the positive button starts
        // the hub.
        assertEquals("Confirm Bride Side", title(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent hub = shadowOf(home).getNextStartedActivity();
        assertEquals(1, hub.getIntExtra("wedding_id", -1));
        // The hub intent carries wedding 1 and side 0.
        assertEquals(0, hub.getIntExtra("groom_bride", -1));

        // With no api_key extra, the home screen finishes itself at once.
        assertTrue(launch(ActivityHome.class, new Intent()).isFinishing());

        // An unknown key is refused by the back end, and the progress dialog still goes away.
        final ActivityHome unknown = launch(ActivityHome.class, new Intent().putExtra("api_key", "NOSUCHKEY"));
        waitFor(() -> !unknown.progressDialog.isShowing());
    }

    @Test
    public void withTheBackEndDownTheStoredWeddingShows() throws Exception {
        signIn("+919000000003");
        openHome("AR2026KEY");
        // The port is read before the server stops. The finally block starts a fresh server on the
        // same port, so later tests, which share the static server, still have a back end.
        int port = URI.create(app.getString(R.string.api_base_url)).getPort();
        server.stop();
        try {
            // With the server down, the screen fills from the wedding stored by the earlier
            // openHome, and then shows the offline toast once the request fails.
            final ActivityHome offline = launch(ActivityHome.class, new Intent().putExtra("api_key", "AR2026KEY"));
            assertEquals("Asha & Rohan", offline.tvWeddingName.getText().toString());
            waitFor(() -> "You are viewing offline!".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server = new WeddingServer(port);
        }
    }

    @Test
    public void sideHubRegistersTheGuestAndOpensTheSideScreens() throws Exception {
        ActivityGroomBride hub = joinSide("+919000000003", "AR2026KEY", 0);
        // Registration stores the seeded guest id 53, side 0 and the wedding key in the app.
        assertEquals(53, App.getGuestId());
        assertEquals(0, App.getGroomBride());
        assertEquals("AR2026KEY", App.getApiKey());
        // Entry 2 of the server's guests table is this guest. Joining side 0 recorded the side id
        // 11 in its bride_id.
        assertEquals(11, server.snapshot().getAsJsonArray("guests").get(2).getAsJsonObject().get("bride_id").getAsInt());
        assertEquals("Asha", hub.tvPersonName.getText().toString());
        // The side has one seeded key person.
        assertEquals(1, hub.rvKeyPersons.getAdapter().getItemCount());

        // The two arrays pair each hub button with the screen it must start. Only the first three
        // are also checked for the side id extra.
        int[] buttons = {R.id.btn_invitation, R.id.btn_programs, R.id.btn_albums, R.id.btn_vendor, R.id.btn_profile};
        Class<?>[] screens = {ActivityInvitation.class, ActivityPrograms.class, ActivityAlbums.class, ActivityAboutVendor.class, ActivityProfile.class};
        for (int i = 0; i < buttons.length; i++) {
            hub.findViewById(buttons[i]).performClick();
            idle();
            Intent next = shadowOf(hub).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (i < 3) assertEquals(11, next.getIntExtra("groom_bride_id", -1));
        }

        // The key is cleared so the wait below can tell a refusal from the earlier successful
        // registration.
        App.setApiKey(null);
        // The same guest trying to join side 1 is refused. The hub finishes with a toast and does
        // not set a key.
        final ActivityGroomBride other = launch(ActivityGroomBride.class,
                new Intent().putExtra("wedding_id", 1).putExtra("groom_bride", 1));
        waitFor(other::isFinishing);
        assertEquals("You are already registered on the bride's side.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, App.getApiKey());

        RvKeyPersonsAdapter keyPersons = (RvKeyPersonsAdapter) hub.rvKeyPersons.getAdapter();
        List<Integer> inserted = insertions(keyPersons);
        // A key person added after the single seeded one is reported as an insertion at position
        // 1.
        keyPersons.addKeyPerson(Realm.getDefaultInstance().where(KeyPersonsBean.class).findFirst());
        assertEquals(Collections.singletonList(1), inserted);
    }

    @Test
    public void theCoupleSeeTheirInvitationAndViewWishes() throws Exception {
        // This number signs in as one of the couple. On their own side's invitation, the wish
        // button offers to view wishes rather than send one.
        signIn("+919000000002");
        openHome("AR2026KEY");
        ActivityInvitation invitation = launch(ActivityInvitation.class,
                new Intent().putExtra("groom_bride", 1).putExtra("wedding_id", 1).putExtra("groom_bride_id", 12));
        assertEquals("Rohan's family invites you to celebrate his wedding with Asha.", invitation.tvInvitationMessage.getText().toString());
        assertEquals("View Wishes", invitation.btnWishTheCouple.getText().toString());
    }

    @Test
    public void vendorShowsItsDetailsAndLinks() throws Exception {
        signIn("+919000000003");
        // Both weddings are loaded first, so the vendor screens below, opened only by wedding id,
        // find stored data for wedding 1 and wedding 2.
        openHome("PK2027KEY");
        openHome("AR2026KEY");
        ActivityAboutVendor second = launch(ActivityAboutVendor.class, new Intent().putExtra("wedding_id", 2));
        // Wedding 2's vendor has no Vimeo link, so that icon is hidden, while wedding 1's vendor
        // shows it.
        assertEquals(View.GONE, second.ivVimeo.getVisibility());
        // The since line shows the stored text with its casing as stored, which differs from
        // wedding 1's vendor.
        assertEquals("since 2015", second.tvVendorSince.getText().toString());
        // A link stored as a bare domain opens as a web address.
        second.ivInsta.performClick();
        idle();
        assertEquals("http://instagram.example/lotusweddings", shadowOf(second).getNextStartedActivity().getDataString());

        ActivityAboutVendor vendor = launch(ActivityAboutVendor.class, new Intent().putExtra("wedding_id", 1));
        assertEquals("Golden Frame Studio", vendor.tvVendorCompanyName.getText().toString());
        assertEquals("Vikram Rao", vendor.tvVendorName.getText().toString());
        assertEquals("Since 2010", vendor.tvVendorSince.getText().toString());
        assertEquals(View.VISIBLE, vendor.ivVimeo.getVisibility());

        vendor.ivWebsite.performClick();
        idle();
        // A link that already has a scheme opens unchanged.
        assertEquals("https://goldenframe.example", shadowOf(vendor).getNextStartedActivity().getDataString());
        vendor.ivEmail.performClick();
        idle();
        // Email is sent through a chooser rather than straight to one app.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(vendor).getNextStartedActivity().getAction());

        // CALL_PHONE is granted first, so confirming the dialog starts the call intent directly.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        vendor.ivCall.performClick();
        AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Make a phone call?", title(call));
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent dial = shadowOf(vendor).getNextStartedActivity();
        // ACTION_CALL places the call without first showing the dialer, and the number comes from
        // the vendor's stored phone.
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:9876500001", dial.getDataString());
    }
}
