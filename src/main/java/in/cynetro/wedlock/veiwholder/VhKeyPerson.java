/*
 * Shows one key person row: the name, the relation text and a round face image loaded by Glide.
 * create inflates the row layout. bind sets the texts and starts the image load each time the
 * holder is reused for another KeyPersonsBean. No click handling is attached to this row.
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

import in.cynetro.wedlock.R;
import in.cynetro.wedlock.apimodel.KeyPersonsBean;

public class VhKeyPerson extends RecyclerView.ViewHolder {
    KeyPersonsBean model;
    final Context context;
    @BindView(R.id.vh_iv_keyPerson)
    CircleImageView vhIvKeyPerson;
    @BindView(R.id.vh_tv_keyPersonName)
    TextView vhTvKeyPersonName;
    @BindView(R.id.vh_tv_keyPersonRelation)
    TextView vhTvKeyPersonRelation;

    private VhKeyPerson(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
    }

    public static VhKeyPerson create(Context context, ViewGroup parent){
        return new VhKeyPerson(context, LayoutInflater.from(context).inflate(R.layout.single_key_person_row, parent, false));
    }

    public static void bind(VhKeyPerson holder, KeyPersonsBean model){

        holder.model = model;
        holder.vhTvKeyPersonName.setText(model.getName());
        holder.vhTvKeyPersonRelation.setText(model.getRelation_name());

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.key_person);
        requestOptions.error(R.drawable.key_person);
        // The stored value is always treated as a path under the fixed server base, e.g. a value
        // img/a.jpg loads the base followed by img/a.jpg. This differs from the RSVP row, which
        // keeps values that already contain http.
        String imageUrl = "http://app-server.example/"+model.getFace_image_url();
        Glide.with(holder.context).setDefaultRequestOptions(requestOptions).load(imageUrl).into(holder.vhIvKeyPerson);

    }
}
