/*
 * Backs a RecyclerView of RsvpBean members kept in a list that starts empty, grows by one with
 * each addMember call, and is emptied by clear. VhRsvpMember.create builds each row, and
 * VhRsvpMember.bind fills it with the member at its position.
 */
package in.cynetro.wedlock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import in.cynetro.wedlock.apimodel.RsvpBean;
import in.cynetro.wedlock.veiwholder.VhRsvpMember;

import java.util.ArrayList;
import java.util.List;

public class RvRsvpMembers extends RecyclerView.Adapter {

    private final Context context;
    private final List<RsvpBean> rsvpMemberList;

    public RvRsvpMembers(Context context) {
        this.context = context;
        this.rsvpMemberList = new ArrayList<>();
    }

    public void addMember(RsvpBean rsvp){
        rsvpMemberList.add(rsvp);
        this.notifyItemInserted(rsvpMemberList.size() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return VhRsvpMember.create(context, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VhRsvpMember.bind((VhRsvpMember) holder, rsvpMemberList.get(position));
    }

    @Override
    public int getItemCount() {
        return rsvpMemberList.size();
    }

    public void clear() {
        // Every row goes at once, so the whole data set is reported as changed rather than as
        // separate removals.
        rsvpMemberList.clear();
        this.notifyDataSetChanged();
    }
}
