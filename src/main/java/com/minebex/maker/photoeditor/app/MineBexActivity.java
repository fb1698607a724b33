/*
 * Main screen that keeps the picked photo as the source bitmap and the latest shown result
 * separately. The gallery returns a path that is decoded and shown, a filter renders the source
 * through a new GPU processor and shows its output, and save writes whatever is shown to the media
 * store. Templet taps only change the adapter's selection. The banner is requested through the ad
 * preloader once the views exist, and the results of the gallery and exit screens come back by
 * request code.
 */
package com.minebex.maker.photoeditor.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aplus.camera.android.filter.core.GPUImageFilter;
import com.facebook.ads.interl.AdError;
import com.facebook.ads.interl.BannerAd;
import com.facebook.ads.interl.BannerAdLoadListener;
import com.minebex.maker.photoeditor.R;
import com.minebex.maker.photoeditor.app.data.CollageTempletAdapter;
import com.minebex.maker.photoeditor.app.data.Decoder;
import com.minebex.maker.photoeditor.app.data.FilterItem;
import com.minebex.maker.photoeditor.other.ExitActivity;
import com.minebex.maker.photoeditor.other.PhotoSaveCompleteActivity;
import com.minebex.maker.photoeditor.utils.AdPreloader;
import com.minebex.maker.photoeditor.utils.ImageFilterProcessor;
import com.minebex.maker.photoeditor.view.AcromTextView;

/**
 * The main screen: a photo picked from the gallery, the collage templets, the filters, saving,
 * and the banner. Back goes through the exit screens.
 */
public class MineBexActivity extends BaseActivity {
    /**
     * Request codes that onActivityResult tells apart; results from the save screen are not acted
     * on.
     */
    private static final int REQUEST_GALLERY = 40001;
    private static final int REQUEST_SAVE = 40002;
    private static final int REQUEST_EXIT = 40003;

    public interface PhotoReadyListener {
        void onPhotoReady(Drawable thumbnail, Decoder.PhotoSourceBean photo);
    }

    private FrameLayout bannerLayout;
    private ImageView preview;
    private CollageTempletAdapter templetAdapter;
    private Bitmap photo;
    private Bitmap shownBitmap;
    private ImageFilterProcessor filterProcessor;
    /**
     * Only a loaded banner is acted on; errors and clicks are ignored.
     */
    private BannerAdLoadListener bannerListener = new BannerAdLoadListener() {
        @Override
        public void onAdLoaded(BannerAd ad) {
            ad.showAd(bannerLayout);
        }

        @Override
        public void onError(AdError error) {
        }

        @Override
        public void onAdClicked() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        bannerLayout = (FrameLayout) findViewById(R.id.banner_layout);
        preview = (ImageView) findViewById(R.id.preview);
        findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalleryActivity.start(MineBexActivity.this, 1, REQUEST_GALLERY);
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePhoto();
            }
        });
        RecyclerView templets = (RecyclerView) findViewById(R.id.templets);
        // The span count equals the number of templets, five, so all of them sit in one row.
        templets.setLayoutManager(new GridLayoutManager(this, CollageLayout.TEMPLETS.size()));
        templetAdapter = new CollageTempletAdapter(this, CollageLayout.TEMPLETS, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on each item view carrying its CollageLayout as its tag; any other tag
                // makes the cast throw.
                templetAdapter.setSelectedTemplet((CollageLayout) v.getTag());
            }
        });
        templets.setAdapter(templetAdapter);
        LinearLayout filters = (LinearLayout) findViewById(R.id.filters);
        for (final FilterItem filter : FilterItem.getFilters()) {
            TextView label = new AcromTextView(this);
            label.setText(filter.getLabel());
            // These padding values are pixels, not dp.
            label.setPadding(24, 16, 24, 16);
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyFilter(filter);
                }
            });
            filters.addView(label);
        }
        AdPreloader.getInstance().init(this, false, true);
        AdPreloader.getInstance().loadBanner(bannerListener);
    }

    private void showBitmap(Bitmap bitmap) {
        shownBitmap = bitmap;
        preview.setImageBitmap(bitmap);
    }

    /**
     * Renders the picked photo with the filter on the processor's GPU thread; the result is shown
     * when its frame is done.
     */
    private void applyFilter(FilterItem filter) {
        // With no photo picked yet, a tap does nothing.
        if (photo == null) {
            return;
        }
        if (filterProcessor != null) {
            // Only one processor lives at a time; the old one is destroyed before it is replaced.
            filterProcessor.destroy();
        }
        // Each filter starts from the source photo, not the shown bitmap, so filters do not stack.
        filterProcessor = new ImageFilterProcessor(photo, new ImageFilterProcessor.OnFrameDoneListener() {
            @Override
            public void onFrameDone() {
                // Posted to the UI thread because views may only be changed there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the field when the post runs, so it shows the result of whichever
                        // processor is current at that moment.
                        showBitmap(filterProcessor.getResultBitmap());
                    }
                });
            }
        }, true);
        filterProcessor.setFilter(new GPUImageFilter(filter.getPath()));
        filterProcessor.renderFrame();
    }

    private void savePhoto() {
        if (shownBitmap == null) {
            return;
        }
        // insertImage returns the new entry's URL, or null when it fails; a null then reaches the
        // save screen as a null Uri.
        String url = MediaStore.Images.Media.insertImage(getContentResolver(), shownBitmap, getString(R.string.app_name), null);
        PhotoSaveCompleteActivity.start(this, url == null ? null : Uri.parse(url), REQUEST_SAVE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK) {
            // decodeFile gives null for a file it cannot decode, which leaves the preview empty
            // and makes filters and save do nothing.
            photo = BitmapFactory.decodeFile(data.getStringExtra("photo_path"));
            showBitmap(photo);
        } else if (requestCode == REQUEST_EXIT && resultCode == RESULT_OK) {
            // An OK from the exit screen closes the main screen too.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes this screen directly; only the exit screen's OK result does.
        ExitActivity.start(this, REQUEST_EXIT);
    }
}
