/*
 * Lists AlbumImagesBean photos in a RecyclerView. addPhoto appends one photo and reports a single
 * insert, while removeImage drops a photo by index and renumbers the photos after it. Every row
 * holder is created with the same ImageDeletionCallback that was given to the constructor, and
 * VhPhoto.bind fills it with the photo at its position.
 */
package in.cynetro.wedlock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import in.cynetro.wedlock.apimodel.AlbumImagesBean;
import in.cynetro.wedlock.veiwholder.VhPhoto;

import java.util.ArrayList;
import java.util.List;

public class RvPhotosAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List<AlbumImagesBean> imagesBeanList;
    /**
     * Passed unchanged to each VhPhoto holder that this adapter creates.
     */
    private final VhPhoto.ImageDeletionCallback imageDeletionCallback;

    public RvPhotosAdapter(Context context, VhPhoto.ImageDeletionCallback imageDeletionCallback) {
        this.context = context;
        this.imageDeletionCallback = imageDeletionCallback;
        this.imagesBeanList = new ArrayList<>();
    }

    public void addPhoto(AlbumImagesBean imagesBean) {
        imagesBeanList.add(imagesBean);
        this.notifyItemInserted(imagesBeanList.size() - 1);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return VhPhoto.create(context, parent, imageDeletionCallback);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VhPhoto.bind((VhPhoto) holder, imagesBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        return imagesBeanList.size();
    }

    /**
     * For an index outside the list, nothing is removed and nothing is refreshed. The exception
     * goes to Crashlytics and a short toast is shown instead.
     */
    public void removeImage(int index) {
        try {
            // With four photos, removing index 1 renumbers the old third and fourth photos to 1
            // and 2, and the first keeps its number.
            imagesBeanList.remove(index);
            // The photos behind the removed one take their new positions as their numbers, and
            // the whole list is refreshed so every row is rebound.
            for (int i = index; i < imagesBeanList.size(); i++) imagesBeanList.get(i).setImageNo(i);
            this.notifyDataSetChanged();
        }catch (IndexOutOfBoundsException e){
            Crashlytics.logException(e);
            Toast.makeText(context, "Index out of bound", Toast.LENGTH_SHORT).show();
        }

    }
}
