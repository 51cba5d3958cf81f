/*
 * Supplies a RecyclerView with WeddingInvitationBean rows from a list that starts empty.
 * addWedding appends one invitation and reports a single insert at the end, while clear empties
 * the list and refreshes everything. Rows come from VhWedding.create and are filled by
 * VhWedding.bind with the invitation at that position.
 */
package in.cynetro.wedlock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import in.cynetro.wedlock.apimodel.WeddingInvitationBean;
import in.cynetro.wedlock.veiwholder.VhWedding;

import java.util.ArrayList;
import java.util.List;

public class RvWeddingsAdapter extends RecyclerView.Adapter {

    final Context context;
    final List<WeddingInvitationBean> weddingInvitationBeanList;

    public RvWeddingsAdapter(Context context) {

        this.context = context;
        this.weddingInvitationBeanList = new ArrayList<>();
    }

    public void addWedding(WeddingInvitationBean weddingInvitationBean) {
        weddingInvitationBeanList.add(weddingInvitationBean);
        this.notifyItemInserted(weddingInvitationBeanList.size() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return VhWedding.create(context, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VhWedding.bind((VhWedding) holder, weddingInvitationBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        return weddingInvitationBeanList.size();
    }

    public void clear() {
        weddingInvitationBeanList.clear();
        // Without this the view would keep rows that no longer exist, even though getItemCount now
        // returns zero.
        this.notifyDataSetChanged();
    }
}
