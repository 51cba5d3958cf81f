/*
 * Shows the albums for the groom or the bride of one wedding as a grid. start passes three ids.
 * onCreate sizes the grid with Display.calculateNoOfColumns, runs the groom or bride query, and
 * copies each matching Album out of the default Realm into RvAlbumsAdapter before closing the
 * Realm. Last, it shows the empty-state text if nothing was added.
 */
package in.cynetro.wedlock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.cynetro.wedlock.adapter.RvAlbumsAdapter;
import in.cynetro.wedlock.apimodel.Album;
import in.cynetro.wedlock.utils.Display;

import io.realm.Realm;
import io.realm.RealmResults;

public class ActivityAlbums extends ActivityBase {

    @BindView(R.id.rv_albums)
    RecyclerView rvAlbums;
    RvAlbumsAdapter adapter;
    @BindView(R.id.tv_emptyAlbums)
    TextView tvEmptyAlbums;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_albums);
        ButterKnife.bind(this);
        int groomBride = getIntent().getIntExtra("groom_bride", -1);
        int groomBrideId = getIntent().getIntExtra("groom_bride_id", -1);
        int weddingId = getIntent().getIntExtra("wedding_id", -1);
        if (groomBride == -1 || groomBrideId == -1 || weddingId == -1) {
            finish();
        }
        int count = Display.calculateNoOfColumns(getApplicationContext());
        GridLayoutManager manager = new GridLayoutManager(this, count);
        rvAlbums.setLayoutManager(manager);
        // Tells RecyclerView that changes to the items do not change its own size, so it can skip
        // relayout when albums are added.
        rvAlbums.setHasFixedSize(true);
        adapter = new RvAlbumsAdapter(this);
        rvAlbums.setAdapter(adapter);

        // groomBride == 1 selects the groom's albums, anything else the bride's
        if (groomBride == 1) {
            getAndSetGroomAlbums(weddingId, groomBrideId);
        } else {
            getAndSetBrideAlbums(weddingId, groomBrideId);
        }
        // Loading above finishes before this line runs, so the count already includes every album
        // that was added.
        if (adapter.getItemCount() == 0) {
            tvEmptyAlbums.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Filters on both the wedding id and the bride id, so albums of another wedding are left out.
     * Each result is copied, so the adapter holds objects it can still read after close.
     */
    private void getAndSetBrideAlbums(int weddingId, int brideId) {
        Realm mRealm = Realm.getDefaultInstance();
        RealmResults<Album> albums = mRealm.where(Album.class)
                .equalTo("wedding_id",weddingId)
                .equalTo("bride_id",brideId)
                .findAll();
        for(Album album : albums) {
            adapter.addAlbum(mRealm.copyFromRealm(album));
        }
        mRealm.close();
    }

    /**
     * Same as the bride query, but filtered on groom_id.
     */
    private void getAndSetGroomAlbums(int weddingId, int groomId) {
        Realm mRealm = Realm.getDefaultInstance();
        RealmResults<Album> albums = mRealm.where(Album.class)
                .equalTo("wedding_id", weddingId)
                .equalTo("groom_id", groomId)
                .findAll();
        for(Album album : albums) {
            adapter.addAlbum(mRealm.copyFromRealm(album));
        }
        mRealm.close();
    }

    /**
     * A groomBride of 1 opens the groom's albums and any other value the bride's; groomBrideId has
     * to be the id of that same person.
     */
    public static void start(Context context, int groomBride, int wedding, int groomBrideId) {
        Intent intent = new Intent(context, ActivityAlbums.class);
        intent.putExtra("groom_bride", groomBride);
        intent.putExtra("wedding_id", wedding);
        intent.putExtra("groom_bride_id", groomBrideId);
        context.startActivity(intent);
    }
}
