package in.cynetro.wedlock.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import in.cynetro.wedlock.apimodel.AlbumImagesBean;
import in.cynetro.wedlock.fragment.FragmentPhotoSlide;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of full-size photo slides. Every page gets the same click listener, which is passed into
 * each FragmentPhotoSlide.
 */
public class VpPhotoSliderAdapter extends FragmentStatePagerAdapter {

    private List<AlbumImagesBean> photosList = new ArrayList<>();
    private View.OnClickListener clickListener;

    public VpPhotoSliderAdapter(FragmentManager fm, List<AlbumImagesBean> photosList, View.OnClickListener clickListener) {
        super(fm);
        this.photosList = photosList;
        this.clickListener = clickListener;
    }

    @Override
    public FragmentPhotoSlide getItem(int position) {
        return FragmentPhotoSlide.newInstance(photosList.get(position), clickListener);
    }

    @Override
    public int getCount() {
        return photosList.size();
    }

    /**
     * Sets the listener on the page at this position. It is also stored so that pages built later
     * by getItem receive it too.
     */
    public void setClickListener(View.OnClickListener clickListener, int position) {
        getItem(position).setClickListener(clickListener);
        this.clickListener = clickListener;
    }
}
