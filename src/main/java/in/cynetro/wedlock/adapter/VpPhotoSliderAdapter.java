package in.cynetro.wedlock.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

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
    /** The pages that the pager holds now, by position. */
    private final SparseArray<FragmentPhotoSlide> pages = new SparseArray<>();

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
    public Object instantiateItem(ViewGroup container, int position) {
        FragmentPhotoSlide page = (FragmentPhotoSlide) super.instantiateItem(container, position);
        pages.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return photosList.size();
    }

    /**
     * Sets the listener on the page at this position, if the pager holds it. It is also stored so
     * that pages built later by getItem receive it too.
     */
    public void setClickListener(View.OnClickListener clickListener, int position) {
        if (pages.get(position) != null)
            pages.get(position).setClickListener(clickListener);
        this.clickListener = clickListener;
    }
}
