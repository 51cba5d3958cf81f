/*
 * Shows one photo tile in an album grid and routes two gestures. A tap opens the full-screen
 * slider at that image's number. A long press hands the image id and number to the
 * ImageDeletionCallback given to create. Listeners are set once per holder in the constructor,
 * while bind replaces the model they read, so a tile always acts on the photo it currently shows.
 * create sets the callback field right after construction, before the holder is returned.
 */
package in.cynetro.wedlock.veiwholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import in.cynetro.wedlock.ActivityPhotoSlider;
import in.cynetro.wedlock.App;
import in.cynetro.wedlock.R;
import in.cynetro.wedlock.apimodel.AlbumImagesBean;

public class VhPhoto extends RecyclerView.ViewHolder {
    AlbumImagesBean model;
    final Context context;
    @BindView(R.id.vh_iv_photo)
    ImageView vhIvPhoto;
    /**
     * Supplied by the caller of create; the holder only reports the long press and does not delete
     * anything itself.
     */
    ImageDeletionCallback deletionCallback;

    private VhPhoto(final Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityPhotoSlider.start(context, App.getGroomBride(), model.getAlbum_id(), model.getImageNo());
            }
        });

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                deletionCallback.onConfirmImageDeletion(model.getImage_id(), model.getImageNo());

                // Returning true consumes the long press, so lifting the finger does not also
                // count as a tap that opens the slider.
                return true;
            }
        });


    }

    public static VhPhoto create(Context context, ViewGroup parent, ImageDeletionCallback imageDeletionCallback) {
        VhPhoto holder = new VhPhoto(context, LayoutInflater.from(context).inflate(R.layout.single_image_row, parent, false));
        holder.deletionCallback = imageDeletionCallback;

        return holder;
    }

    public static void bind(VhPhoto holder, AlbumImagesBean model) {
        holder.model = model;

        //// set photo image
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.placeholder);
        requestOptions.error(R.drawable.placeholder);
        String imageUrl = model.getImage_url();
        Glide.with(holder.context).setDefaultRequestOptions(requestOptions).load(imageUrl.replace("localhost", "app-server.example")).into(holder.vhIvPhoto);

    }

    /**
     * Receives the long-pressed image's id and its image number, both read from the bound model at
     * the moment of the press.
     */
    public interface ImageDeletionCallback {
        void onConfirmImageDeletion(int image_id, int imageNo);
    }

}
