/*
 * Shows the programs of one wedding for one side, bride or groom, as pages of a ViewPager. start
 * packs three ints into the intent, and onCreate reads them back. onCreate runs the groom query
 * when groom_bride is 1 and the bride query otherwise. Each query copies the matching ProgramsBean
 * records out of Realm before closing it, then hands the list to VpProgramsAdapter. An empty
 * result shows a text view instead of pages.
 */
package in.cynetro.wedlock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.cynetro.wedlock.adapter.VpProgramsAdapter;
import in.cynetro.wedlock.apimodel.ProgramsBean;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class ActivityPrograms extends ActivityBase {

    @BindView(R.id.vp_programsSlider)
    ViewPager vpProgramsSlider;
    @BindView(R.id.tv_emptyPrograms)
    TextView tvEmptyPrograms;
    @BindView(R.id.cl_activityPrograms)
    ConstraintLayout clActivityPrograms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_programs);
        ButterKnife.bind(this);

        // in case the device does not have a permanent menu key (eg. when we have onscreen navigation)
        if (!ViewConfiguration.get(this).hasPermanentMenuKey()) {
            // Bottom padding in pixels, as setPadding takes it; the other three sides are set to
            // 0.
            clActivityPrograms.setPadding(0, 0, 0, 120);
        }

        // -1 marks an absent extra. start always puts all three, so -1 appears only when the
        // screen is opened some other way or a caller passed -1 itself.
        int groom_bride = getIntent().getIntExtra("groom_bride", -1);
        int wedding_id = getIntent().getIntExtra("wedding_id", -1);
        int groom_bride_id = getIntent().getIntExtra("groom_bride_id", -1);

        if (groom_bride == -1 || wedding_id == -1 || groom_bride_id == -1) {
            finish();
        }

        // Any value other than 1, including 0, takes the bride path.
        if (groom_bride == 1) {
            getAndSetGroomPrograms(wedding_id, groom_bride_id);
        } else {
            getAndSetBridePrograms(wedding_id, groom_bride_id);
        }
    }

    /**
     * Keeps programs whose wedding_id and bride_id both match. Each result is copied with
     * copyFromRealm so the list can still be read after realm.close() below.
     */
    private void getAndSetBridePrograms(int wedding_id, int bride_id) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<ProgramsBean> rr = realm.where(ProgramsBean.class)
                .equalTo("wedding_id", wedding_id)
                .equalTo("bride_id", bride_id)
                .findAll();

        List<ProgramsBean> programsList = new ArrayList<>();
        for (ProgramsBean program : rr) {
            programsList.add(realm.copyFromRealm(program));
        }
        realm.close();

        PagerAdapter adapter = new VpProgramsAdapter(getSupportFragmentManager(), programsList);
        vpProgramsSlider.setAdapter(adapter);

        // The empty message is only ever made visible here; nothing in this class hides it again.
        if (adapter.getCount() == 0) {
            tvEmptyPrograms.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as the bride query, but the filter is on groom_id.
     */
    private void getAndSetGroomPrograms(int wedding_id, int groom_id) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<ProgramsBean> rr = realm.where(ProgramsBean.class)
                .equalTo("wedding_id", wedding_id)
                .equalTo("groom_id", groom_id)
                .findAll();

        List<ProgramsBean> programsList = new ArrayList<>();
        for (ProgramsBean program : rr) {
            programsList.add(realm.copyFromRealm(program));
        }
        realm.close();

        PagerAdapter adapter = new VpProgramsAdapter(getSupportFragmentManager(), programsList);
        vpProgramsSlider.setAdapter(adapter);

        if (adapter.getCount() == 0) {
            tvEmptyPrograms.setVisibility(View.VISIBLE);
        }
    }


    /**
     * groom_bride picks the query (1 for groom, anything else for bride), and groom_bride_id is
     * matched against that side's id column.
     */
    public static void start(Context context, int groom_bride, int wedding_id, int groom_bride_id) {
        Intent intent = new Intent(context, ActivityPrograms.class);
        intent.putExtra("groom_bride", groom_bride);
        intent.putExtra("wedding_id", wedding_id);
        intent.putExtra("groom_bride_id", groom_bride_id);
        context.startActivity(intent);
    }

}
