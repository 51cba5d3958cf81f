/*
 * Robolectric tests for the programs slider and the RSVP members list of one wedding side. A guest
 * answers going or not going, and the answers are checked in the fake server's snapshot, in Realm
 * and on a freshly built or recreated screen. The bride sees counts and a member list instead of
 * answer buttons. Her list refreshes through pull(), which fires SwipeRefreshLayout's private
 * listener by reflection after starting the spinner. Tests first join a side through
 * HomeTest.joinSide, which fixes who the signed-in user is.
 */
package in.cynetro.wedlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import in.cynetro.wedlock.api.ApiClient;
import in.cynetro.wedlock.api.ApiInterface;
import in.cynetro.wedlock.apimodel.ProgramsBean;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Programs and RSVP members.
 */
public class ProgramsTest extends AppTest {

    /**
     * Opens the programs screen for wedding 1 with the given side flag and side id; side 0 with id
     * 11 has two programs, while side 1 with id 99 has none.
     */
    private static ActivityPrograms programs(int side, int sideId) {
        return launch(ActivityPrograms.class, new Intent().putExtra("groom_bride", side)
                .putExtra("wedding_id", 1).putExtra("groom_bride_id", sideId));
    }

    /** The page of the program with that name. */
    private static View page(ActivityPrograms activity, String name) {
        // Each slider page is a fragment; a page is matched by the text of its program-name view,
        // not by position.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            View view = fragment.getView();
            if (name.equals(((TextView) view.findViewById(R.id.tv_programName)).getText().toString())) return view;
        }
        throw new AssertionError("no page for " + name);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Pulls the list down: the layout starts its spinner and tells the screen's listener. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // The listener is a private field, so it is read by reflection; a rename in the support
        // library breaks this helper.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /**
     * Answers on the fake server are keyed by a string such as "53:101", where 101 is the program
     * id queried in Realm below.
     */
    private static JsonObject answer(String key) {
        return server.snapshot().getAsJsonObject("answers").getAsJsonObject(key);
    }

    @Test
    public void aGuestAnswersGoingAndNotGoingAndSeesTheDetails() throws Exception {
        HomeTest.joinSide("+919000000003", "AR2026KEY", 0);
        ActivityPrograms activity = programs(0, 11);
        assertEquals(2, activity.vpProgramsSlider.getAdapter().getCount());

        final View mehendi = page(activity, "Mehendi");
        mehendi.findViewById(R.id.btn_going).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The label changes only after the server replies, so the test polls rather than checking
        // at once.
        waitFor(() -> text(mehendi, R.id.btn_going).equals("You Are Going"));
        assertEquals(1, answer("53:101").get("is_going").getAsInt());
        // The answer is also written to the local Realm copy of program 101.
        assertEquals(1, Realm.getDefaultInstance().where(ProgramsBean.class).equalTo("id", 101).findFirst().getIs_going());

        final View ceremony = page(activity, "Wedding Ceremony");
        ceremony.findViewById(R.id.btn_notGoing).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.dialog_et_reason)).setText("Exams that week");
        // Lets the typed reason settle before the dialog's button is pressed.
        idle();
        reason.findViewById(R.id.dialog_btn_notGoing).performClick();
        waitFor(() -> text(ceremony, R.id.btn_notGoing).equals("You Are Not Going"));
        assertEquals("Exams that week", answer("53:103").get("reason").getAsString());

        // A new screen reads the stored answer and shows "You are going", in a different case from
        // the label set right after the click.
        assertEquals("You are going", text(page(programs(0, 11), "Mehendi"), R.id.btn_going));
        // A page that the system rebuilds, as after a rotation, shows its program again.
        ActivityPrograms rebuilt = Robolectric.buildActivity(ActivityPrograms.class, activity.getIntent()).setup().recreate().get();
        assertEquals("You are going", text(page(rebuilt, "Mehendi"), R.id.btn_going));

        // A guest gets no member list, and a pull's spinner stops at once.
        ActivityRsvpMembers members = launch(ActivityRsvpMembers.class, new Intent().putExtra("wedding_id", 1)
                .putExtra("program_id", 101).putExtra("program_name", "Mehendi"));
        // The guest's refresh finds no list to load, and the spinner must be off straight after
        // the call.
        pull(members.srlRefreshRsvpMembers);
        assertFalse(members.srlRefreshRsvpMembers.isRefreshing());

        mehendi.findViewById(R.id.iv_programImage).performClick();
        idle();
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("Mehendi", text(details, R.id.tv_pdProgramName));
        // A guest's details dialog hides the RSVP counts row.
        assertEquals(View.GONE, details.findViewById(R.id.ll_pdRsvpStatus).getVisibility());
        details.findViewById(R.id.ll_pdNavigate).performClick();
        // Mehendi has no location, so navigating only shows a toast.
        assertEquals("Location Not Found.", ShadowToast.getTextOfLatestToast());
        idle();
        details.findViewById(R.id.ll_pdSetReminder).performClick();
        idle();
        // Setting a reminder starts an ACTION_INSERT intent titled with the program name.
        Intent reminder = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, reminder.getAction());
        assertEquals("Mehendi", reminder.getStringExtra("title"));

        ceremony.findViewById(R.id.tv_programAddress).performClick();
        // The address opens a geo URI that repeats the coordinates as the query, so a map app
        // drops a pin there.
        assertEquals("geo:26.8983,75.808?q=26.8983,75.808", shadowOf(activity).getNextStartedActivity().getDataString());

        // A side with no programs shows the empty text.
        assertEquals(View.VISIBLE, programs(1, 99).tvEmptyPrograms.getVisibility());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void theBrideSeesTheCountsAndTheMembersOfHerSide() throws Exception {
        // This number belongs to the bride, so the screen shows her view of side 0.
        HomeTest.joinSide("+919000000001", "AR2026KEY", 0);
        ActivityPrograms activity = programs(0, 11);
        View ceremony = page(activity, "Wedding Ceremony");
        // The bride cannot answer for herself; the going button is hidden.
        assertEquals(View.GONE, ceremony.findViewById(R.id.btn_going).getVisibility());

        ceremony.findViewById(R.id.iv_programImage).performClick();
        final Dialog details = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_pdRsvpStatus).getVisibility());
        // Counts load after the dialog opens: one coming, one not coming, none pending.
        waitFor(() -> text(details, R.id.tv_rsvpComing).equals("1"));
        assertEquals("1", text(details, R.id.tv_rsvpNotComing));
        assertEquals("0", text(details, R.id.tv_rsvpPending));
        details.dismiss();
        idle();

        ceremony.findViewById(R.id.btn_rsvpStatus).performClick();
        // The RSVP status button opens the members list for that program.
        final ActivityRsvpMembers members = (ActivityRsvpMembers) follow(activity, ActivityRsvpMembers.class);
        waitFor(() -> members.rvRsvpMembers.getAdapter().getItemCount() == 2);
        RecyclerView list = members.rvRsvpMembers;
        // A RecyclerView makes no child rows until it is measured and laid out; 480 by 800 fits
        // both rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View arjun = list.getChildAt(0);
        View kavya = list.getChildAt(1);
        assertEquals("Coming", text(arjun, R.id.tv_memberRsvpStatus));
        assertEquals("Not Coming", text(kavya, R.id.tv_memberRsvpStatus));
        assertEquals("Travelling abroad", text(kavya, R.id.tv_memberNotComingReason));
        // Marks member 59 as going to program 103 straight through the API, behind the screen's
        // back, so only a refresh can show it.
        ApiClient.getClient().create(ApiInterface.Wedding.class).goingIntoProgram("AR2026KEY", 59, 1, 103, 1, "").execute();
        // Records adapter insertions from here on; the refresh must insert rows 0 and 1.
        List<Integer> inserted = insertions(members.rvRsvpMembers.getAdapter());
        pull(members.srlRefreshRsvpMembers);
        waitFor(() -> !members.srlRefreshRsvpMembers.isRefreshing());
        assertEquals(Arrays.asList(0, 1), inserted);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // After the refresh the second member reads Coming.
        assertEquals("Coming", text(list.getChildAt(1), R.id.tv_memberRsvpStatus));
        // Neither row keeps a not-coming reason once both are coming, so the old "Travelling
        // abroad" must be cleared.
        for (int i = 0; i < 2; i++) assertEquals("", text(list.getChildAt(i), R.id.tv_memberNotComingReason));

        // Kavya has no number, so calling only shows a toast.
        kavya.findViewById(R.id.iv_callMember).performClick();
        assertEquals("Contact No not available", ShadowToast.getTextOfLatestToast());
        idle();
        // With CALL_PHONE granted, calling goes through a confirm dialog and then dials.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        arjun.findViewById(R.id.iv_callMember).performClick();
        android.app.AlertDialog call = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Make a phone call?", shadowOf(call).getTitle().toString());
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("tel:9000000004", shadowOf(members).getNextStartedActivity().getDataString());
    }
}
