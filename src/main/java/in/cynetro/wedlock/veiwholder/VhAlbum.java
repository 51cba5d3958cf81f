/*
 * Shows one album row in a RecyclerView: the name, the photo count with a " Photos" suffix, and a
 * cover image loaded by Glide. create inflates the row and wires a click handler once. bind can be
 * called repeatedly to point the same holder at a new Album. The click handler reads whichever
 * model was bound last and opens that album's photo screen.
 */
package in.cynetro.wedlock.veiwholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import in.cynetro.wedlock.ActivityPhotos;
import in.cynetro.wedlock.App;
import in.cynetro.wedlock.R;
import in.cynetro.wedlock.apimodel.Album;

public class VhAlbum extends RecyclerView.ViewHolder {

    /**
     * Set by bind and read at click time, so a recycled holder opens the album it currently shows.
     */
    Album model;


    @BindView(R.id.iv_album_image)
    ImageView ivAlbumImage;
    @BindView(R.id.tv_albumName)
    TextView tvAlbumName;
    @BindView(R.id.tv_albumPhotoCount)
    TextView tvAlbumPhotoCount;
    final Context context;

    private VhAlbum(final Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityPhotos.start(context, App.getGroomBride(), model.getAlbum_id(), model.getAlbum_name(), model.getWedding_id());
            }
        });
    }

    public static VhAlbum create(Context context, ViewGroup parent){
        return new VhAlbum(context, LayoutInflater.from(context).inflate(R.layout.single_album_row, parent, false));
    }

    public static void bind(VhAlbum holder, Album model){

        holder.model = model;
        holder.tvAlbumName.setText(model.getAlbum_name());
        // The count is joined as text, e.g. a count of 12 shows "12 Photos".
        holder.tvAlbumPhotoCount.setText(model.getImage_count()+" Photos");

        //// set Album image
        RequestOptions requestOptions = new RequestOptions();
        // The same placeholder is shown while the image loads and when loading fails.
        requestOptions.placeholder(R.drawable.placeholder);
        requestOptions.error(R.drawable.placeholder);
        String imageUrl = model.getAlbum_image();
        // image URLs may point to localhost; swap in the server host
        Glide.with(holder.context).setDefaultRequestOptions(requestOptions).load(imageUrl.replace("localhost", "app-server.example")).into(holder.ivAlbumImage);


    }
}
