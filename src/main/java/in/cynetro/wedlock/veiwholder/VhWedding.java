/*
 * Shows one wedding the user is linked to: its name, the user's role in it and a round couple
 * photo. A tap opens that wedding's home screen. The click listener is set once in the constructor
 * and reads the model bound last, passing its api key to ActivityHome.start. A recycled row
 * therefore always opens the wedding it displays.
 */
package in.cynetro.wedlock.veiwholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import in.cynetro.wedlock.ActivityHome;
import in.cynetro.wedlock.R;
import in.cynetro.wedlock.apimodel.WeddingInvitationBean;

public class VhWedding extends RecyclerView.ViewHolder {

    WeddingInvitationBean model;
    final Context context;
    @BindView(R.id.vh_iv_weddingImage)
    CircleImageView vhIvWeddingImage;
    @BindView(R.id.vh_tv_weddingName)
    TextView vhTvWeddingName;
    @BindView(R.id.vh_tv_personType)
    TextView vhTvPersonType;

    private VhWedding(final Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityHome.start(context, model.getApi_key());
            }
        });

    }

    public static VhWedding create(Context context, ViewGroup parent) {
        return new VhWedding(context, LayoutInflater.from(context).inflate(R.layout.single_wedding_row, parent, false));
    }

    public static void bind(VhWedding holder, WeddingInvitationBean model) {

        holder.model = model;
        holder.vhTvWeddingName.setText(model.getName());

        // Role codes: 1 groom, 2 bride, 3 key person, 4 guest. Any other value, e.g. 0, shows Demo
        // Wedding.
        if (model.getPerson_type() == 1)
            holder.vhTvPersonType.setText("You are groom");
        else if (model.getPerson_type() == 2)
            holder.vhTvPersonType.setText("You are bride");
        else if (model.getPerson_type() == 3)
            holder.vhTvPersonType.setText("You are key person");
        else if (model.getPerson_type() == 4)
            holder.vhTvPersonType.setText("You are guest");
        else
            holder.vhTvPersonType.setText("Demo Wedding");


        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.couple);
        requestOptions.error(R.drawable.couple);
        // The photo field is always treated as a path under the server base, e.g. a value c/1.jpg
        // loads the base followed by c/1.jpg. The couple drawable fills in while loading or when
        // loading fails.
        String imageUrl = "http://app-server.example/" + model.getCouple_photo_url();
        Glide.with(holder.context).setDefaultRequestOptions(requestOptions).load(imageUrl).into(holder.vhIvWeddingImage);

    }
}
