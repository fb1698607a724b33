/*
 * Second step of the exit flow, showing its own native ad in ad_layout. "Exit" finishes with
 * RESULT_OK and shows no interstitial. "Cancel" and the back key finish with RESULT_CANCELED and
 * ask AdPreloader for an interstitial. The result goes to whichever activity called start, which
 * in the exit flow is ExitActivity under request code 40005.
 */
package com.minebex.maker.photoeditor.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.interl.AdError;
import com.facebook.ads.interl.NativeAd;
import com.facebook.ads.interl.NativeAdLoadListener;
import com.minebex.maker.photoeditor.R;
import com.minebex.maker.photoeditor.app.BaseActivity;
import com.minebex.maker.photoeditor.utils.AdPreloader;

public class ExitConfirmActivity extends BaseActivity{

    LinearLayout adLayout;
    /**
     * The callback switches to the main thread before handing adLayout to showAd. An empty onError
     * leaves the layout as defined.
     */
    private NativeAdLoadListener adListener = new NativeAdLoadListener() {
        @Override
        public void onAdLoaded(final NativeAd ad) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ad.showAd(adLayout);
                }
            });
        }

        @Override
        public void onAdClicked() {

        }

        @Override
        public void onError(AdError error) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_confirm_activity);
        adLayout=(LinearLayout)findViewById(R.id.ad_layout);
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
                AdPreloader.getInstance().showInterstitial();
            }
        });
        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this path returns OK, and it skips the interstitial that the cancel paths
                // show.
                setResult(RESULT_OK);
                finish();
            }
        });
        // Called after adLayout is set, so a loaded ad has a view to go into.
        AdPreloader.getInstance().loadNative(adListener);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finish();
        AdPreloader.getInstance().showInterstitial();
    }

    public static void start(Activity activity, int requestCode){
        Intent intent=new Intent(activity,ExitConfirmActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }
}
