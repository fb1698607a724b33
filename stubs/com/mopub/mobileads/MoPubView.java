/*
 * Stand-in for MoPub's banner MoPubView (an ad service, not rebuilt). A load fills it with a
 * placeholder: a solid orange strip with the word Ad, the network and the ad unit id it was asked
 * for. A click on it reports onBannerClicked.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mopub.common.MoPub;

public class MoPubView extends TextView {
    private String adUnitId;
    private BannerAdListener listener;

    public MoPubView(Context context) {
        super(context);
        setMinHeight(Math.round(50 * getResources().getDisplayMetrics().density));
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        final MoPubErrorCode failure = MoPub.loadFailure;
        MoPub.postToMain(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    listener.onBannerFailed(MoPubView.this, failure);
                    return;
                }
                setText("Ad · MoPub · " + adUnitId);
                setBackgroundColor(Color.rgb(230, 81, 0));
                setTextColor(Color.WHITE);
                setGravity(Gravity.CENTER);
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onBannerClicked(MoPubView.this);
                    }
                });
                listener.onBannerLoaded(MoPubView.this);
            }
        });
    }

    /** Lets go of the listener; the view reports nothing more. */
    public void destroy() {
        listener = null;
    }

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }
}
