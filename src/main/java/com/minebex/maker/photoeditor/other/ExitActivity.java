/*
 * Exit prompt with a native ad loaded into ad_layout. "Yes" opens ExitConfirmActivity under
 * request code 40005 and passes that screen's outcome back to this activity's caller: RESULT_OK
 * finishes with OK, and any other result finishes with CANCELED. "No" and the back key both finish
 * with CANCELED. Each of these three paths also asks AdPreloader to show an interstitial.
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

public class ExitActivity extends BaseActivity{
    LinearLayout adLayout;
    /**
     * showAd is given adLayout, a view, so the load callback moves the work onto the main thread
     * with runOnUiThread.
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

        // Load errors are ignored, and ad_layout keeps whatever its layout defines.
        @Override
        public void onError(AdError error) {

        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_activity);
        adLayout=(LinearLayout)findViewById(R.id.ad_layout);
        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code 40005 must equal the one checked in onActivityResult, or the confirm
                // screen's answer is dropped.
                ExitConfirmActivity.start(ExitActivity.this,40005);
                AdPreloader.getInstance().showInterstitial();
            }
        });
        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
                AdPreloader.getInstance().showInterstitial();
            }
        });
        // Loading starts only after adLayout is assigned, so the callback always has a target
        // view.
        AdPreloader.getInstance().loadNative(adListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes leave this activity open.
        if(requestCode==40005){
            if(resultCode==RESULT_OK){
                setResult(RESULT_OK);
                finish();
            }else{
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
        AdPreloader.getInstance().showInterstitial();
    }

    /**
     * The caller receives RESULT_OK only when the user confirms on the second screen.
     */
    public static void start(Activity activity, int requestCode){
        Intent intent=new Intent(activity,ExitActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }
}
