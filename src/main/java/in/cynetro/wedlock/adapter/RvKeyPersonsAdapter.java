/*
 * Holds KeyPersonsBean entries for a RecyclerView in a list that starts empty and grows one entry
 * per addKeyPerson call. Each row is built by VhKeyPerson.create and filled by VhKeyPerson.bind
 * with the entry at its position.
 */
package in.cynetro.wedlock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import in.cynetro.wedlock.apimodel.KeyPersonsBean;
import in.cynetro.wedlock.veiwholder.VhKeyPerson;

import java.util.ArrayList;
import java.util.List;

public class RvKeyPersonsAdapter extends RecyclerView.Adapter {
    final Context context;
    final List<KeyPersonsBean> keyPersonsList;

    public RvKeyPersonsAdapter(Context context) {

        this.context = context;
        this.keyPersonsList = new ArrayList<>();
    }

    public void addKeyPerson(KeyPersonsBean keyPerson){
        keyPersonsList.add(keyPerson);
        // This is the index of the entry just appended; for example, the third add reports
        // position 2.
        this.notifyItemInserted(keyPersonsList.size() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return VhKeyPerson.create(context, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VhKeyPerson.bind((VhKeyPerson) holder, keyPersonsList.get(position));
    }

    @Override
    public int getItemCount() {
        return keyPersonsList.size();
    }
}
