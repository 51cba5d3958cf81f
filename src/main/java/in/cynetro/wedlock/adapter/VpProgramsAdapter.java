package in.cynetro.wedlock.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import in.cynetro.wedlock.apimodel.ProgramsBean;
import in.cynetro.wedlock.fragment.FragmentProgram;

import java.util.List;

public class VpProgramsAdapter extends FragmentStatePagerAdapter {

    final List<ProgramsBean> programs;

    public VpProgramsAdapter(FragmentManager fm, List<ProgramsBean> programs) {
        super(fm);
        this.programs = programs;
    }

    /**
     * Return the Fragment associated with a specified position.
     *
     * @param position page index
     */
    @Override
    public Fragment getItem(int position) {
        // page type: -1 first, 0 middle, 1 last, 3 only page
        int fragType;
        // With several programs, 4 pages give types -1, 0, 0, 1, and 2 pages give -1, 1. A single
        // program is always type 3. An empty list gives getCount 0, so getItem is never called.
        if(programs.size()>1) {
            if (position == 0) {
                fragType = -1;
            } else if (position == programs.size() - 1) {
                fragType = 1;
            } else {
                fragType = 0;
            }
        }else{
            fragType= 3;
        }

        return FragmentProgram.newInstance(programs.get(position), fragType);

    }

    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {
        return programs.size();
    }
}
