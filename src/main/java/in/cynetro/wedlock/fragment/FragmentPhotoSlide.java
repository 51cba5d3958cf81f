/*
 * Shows one album photo as a zoomable page with an optional title, and a caption that folds to
 * three lines behind a "View More" link. newInstance hands over the image bean and the click
 * listener directly. The bean survives recreation through the saved state; the listener comes back
 * only through setClickListener. makeTextViewResizable and addClickablePartTextViewResizable call
 * each other to switch the caption between folded and full, keeping the full text in the view's
 * tag. downloadPhoto queues the same image with the system DownloadManager.
 */
package in.cynetro.wedlock.fragment;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import in.cynetro.wedlock.R;
import in.cynetro.wedlock.TouchImageView;
import in.cynetro.wedlock.apimodel.AlbumImagesBean;

import java.io.File;

public class FragmentPhotoSlide extends Fragment {

    @BindView(R.id.myZoomageView)
    TouchImageView myZoomageView;
    @BindView(R.id.tv_photoTitle)
    TextView tvPhotoTitle;
    @BindView(R.id.tv_photoCaption)
    TextView tvPhotoCaption;
    Unbinder unbinder;

    AlbumImagesBean imagesBean;

    View.OnClickListener clickListener;
    /**
     * The bean and the listener go into fields rather than the arguments bundle, which stays
     * empty.
     */
    public static FragmentPhotoSlide newInstance(AlbumImagesBean imagesBean, View.OnClickListener clickListener) {

        Bundle args = new Bundle();

        FragmentPhotoSlide fragment = new FragmentPhotoSlide();
        fragment.setArguments(args);
        fragment.imagesBean = imagesBean;
        fragment.clickListener = clickListener;

        return fragment;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the bean lets onCreateView restore it when the system rebuilds the fragment
        // without one; the listener is not saved.
        outState.putParcelable("IMAGE_BEAN", imagesBean);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_slide, container, false);

        if (savedInstanceState != null) {
            imagesBean = savedInstanceState.getParcelable("IMAGE_BEAN");
        }

        unbinder = ButterKnife.bind(this, view);

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.placeholder);
        options.error(R.drawable.placeholder);

        // Glide shows the placeholder while loading and on error. The host in the image URL is
        // rewritten before loading, the same way downloadPhoto does it.
        Glide.with(getActivity()).setDefaultRequestOptions(options).
                load(imagesBean.getImage_url().replace("localhost", "app-server.example"))
                .into(myZoomageView);

        // Title and caption are only made visible when they are non-empty, and their getters must
        // not return null here.
        if (!imagesBean.getImage_title().isEmpty()) {
            tvPhotoTitle.setVisibility(View.VISIBLE );
            tvPhotoTitle.setText(imagesBean.getImage_title());
        }

        if (!imagesBean.getImage_caption().isEmpty()) {
            tvPhotoCaption.setVisibility(View.VISIBLE);
            tvPhotoCaption.setText(imagesBean.getImage_caption());
            // Folds the caption to three lines. Shorter captions are left as they are, because no
            // branch of the layout listener matches them.
            makeTextViewResizable(tvPhotoCaption, 3, "View More", true);
        }

        myZoomageView.setOnClickListener(clickListener);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. After this, setClickListener only stores the listener because
        // myZoomageView is null.
        unbinder.unbind();
    }

    public void downloadPhoto(Context context) {
        // Creates the wedlock folder on external storage before the download is queued into it.
        File file = new File(Environment.getExternalStorageDirectory() + "/wedlock");
        if (!file.exists()) {
            file.mkdirs();
        }

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri Download_Uri = Uri.parse(imagesBean.getImage_url().replace("localhost", "app-server.example"));

        DownloadManager.Request request = new DownloadManager.Request(Download_Uri);

        // Downloads may use Wi-Fi or mobile data, but not while roaming.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setTitle("Downloading Photo...");
        request.setDescription("Something useful. No, really.");
        // Each file is named by the current time in milliseconds, so repeated downloads of one
        // photo get distinct names.
        request.setDestinationInExternalPublicDir("/wedlock", System.currentTimeMillis() + "");
        downloadManager.enqueue(request);
    }

    public static void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText, final boolean viewMore) {

        // The full text goes into the tag only on the first call. Later calls then restore from
        // the original and not from text that carries a link suffix.
        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        // Line layout exists only after the view is measured, so the work waits for the next
        // global layout, and the listener removes itself so it runs once.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                ViewTreeObserver obs = tv.getViewTreeObserver();
                obs.removeGlobalOnLayoutListener(this);
                // maxLine selects the mode. 0 keeps one line. A positive value folds to that many
                // lines, but only when the text reaches them. A negative value appends the link
                // after the full text.
                if (maxLine == 0) {
                    int lineEndIndex = tv.getLayout().getLineEnd(0);
                    // The line end is moved back by expandText.length() - 1 so the space and the
                    // link fit on the last kept line; a line end of 120 with "View More" (9 chars)
                    // keeps 112 chars. It never moves back past the start of that line.
                    String text = tv.getText().subSequence(0, Math.max(0, lineEndIndex - expandText.length() + 1)) + " " + expandText;
                    tv.setText(text);
                    // LinkMovementMethod is what routes taps to the ClickableSpan set below.
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    // The plain string is set first and read back, so the span is placed on the
                    // text as the view now holds it.
                    tv.setText(
                            addClickablePartTextViewResizable(new SpannedString(tv.getText()), tv, maxLine, expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                } else if (maxLine > 0 && tv.getLineCount() >= maxLine) {
                    int lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    // For maxLine 3, with the third line running from 100 to 150 and "View More",
                    // the cut is at max(100, 142) = 142.
                    String text = tv.getText().subSequence(0, Math.max(tv.getLayout().getLineStart(maxLine - 1), lineEndIndex - expandText.length() + 1)) + " " + expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(new SpannedString(tv.getText()), tv, maxLine, expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                } else if (tv.getLineCount() >= maxLine) {
                    // Used for the expanded state (maxLine -1): the whole text is kept and the
                    // link follows its last character.
                    int lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                    String text = tv.getText().subSequence(0, lineEndIndex) + " " + expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(new SpannedString(tv.getText()), tv, lineEndIndex, expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                }
            }
        });

    }

    /**
     * Puts a ClickableSpan over the first occurrence of spanableText. When the text does not
     * contain it, the builder is returned without a span.
     */
    private static SpannableStringBuilder addClickablePartTextViewResizable(final Spanned strSpanned, final TextView tv,
                                                                            final int maxLine, final String spanableText, final boolean viewMore) {
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        if (str.contains(spanableText)) {
            ssb.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {

                    // Each click restores the full text from the tag and re-runs the fold in the
                    // opposite mode. View More expands the caption with a View Less link; View
                    // Less folds it back to three lines with View More.
                    if (viewMore) {
                        tv.setLayoutParams(tv.getLayoutParams());
                        tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                        tv.invalidate();
                        makeTextViewResizable(tv, -1, "View Less", false);
                    } else {
                        tv.setLayoutParams(tv.getLayoutParams());
                        tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                        tv.invalidate();
                        makeTextViewResizable(tv, 3, "View More", true);
                    }

                }
            }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(), 0);

        }
        return ssb;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener=clickListener;
        // A page already on screen takes the new listener at once.
        if (myZoomageView != null)
            myZoomageView.setOnClickListener(clickListener);
    }
}
