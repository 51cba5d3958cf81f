/*
 * Feeds a RecyclerView from a list of Album objects that starts empty and grows only through
 * addAlbum. VhAlbum.create builds each row, and VhAlbum.bind fills it with the album at that row's
 * position.
 */
package in.cynetro.wedlock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import in.cynetro.wedlock.apimodel.Album;
import in.cynetro.wedlock.veiwholder.VhAlbum;

import java.util.ArrayList;
import java.util.List;

public class RvAlbumsAdapter extends RecyclerView.Adapter {

    final Context context;
    final List<Album> albumList;

    public RvAlbumsAdapter(Context context) {
        this.context = context;
        this.albumList = new ArrayList<>();
    }

    public void addAlbum(Album album){
        albumList.add(album);
        // The new album is always last, so its index is the list size minus one. Reporting just
        // that one insert lets the view add a single row instead of rebinding every row.
        this.notifyItemInserted(albumList.size() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return VhAlbum.create(context, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VhAlbum.bind((VhAlbum) holder, albumList.get(position));
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
