/*
 * Shown after a photo is saved. It previews the image whose Uri arrives in the "intent_uri" extra
 * and shows a native ad in ad_layout. "Continue" finishes with RESULT_OK. The back button and the
 * back key finish with RESULT_CANCELED. All three ask AdPreloader for an interstitial. start packs
 * the Uri and launches for a result.
 */
package com.minebex.maker.photoeditor.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.interl.AdError;
import com.facebook.ads.interl.NativeAd;
import com.facebook.ads.interl.NativeAdLoadListener;
import com.minebex.maker.photoeditor.R;
import com.minebex.maker.photoeditor.app.BaseActivity;
import com.minebex.maker.photoeditor.utils.AdPreloader;

import java.io.IOException;

public class PhotoSaveCompleteActivity extends BaseActivity {
    private ImageView previewImage;
    private LinearLayout adLayout;
    private TextView continueButton;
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
        setContentView(R.layout.sava_complete_activity);
        // initViews must run first: loadImage writes into previewImage, and the ad callback uses
        // adLayout, and both are assigned there.
        initViews();
        loadImage();
        initAds();
        AdPreloader.getInstance().loadNative(adListener);
    }

    private void loadImage() {
        Intent intent=getIntent();
        if(intent!=null){
            // The key must match the one written in start. With no Uri, the preview stays empty.
            Uri imageUri=(Uri)intent.getParcelableExtra("intent_uri");
            if(imageUri!=null){
                try {
                    // Reads and decodes the whole image through the content resolver. On
                    // IOException the trace is printed, the preview stays blank, and the screen
                    // still works.
                    Bitmap previewBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    previewImage.setImageBitmap(previewBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initViews() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
                AdPreloader.getInstance().showInterstitial();
            }
        });
        previewImage=(ImageView)findViewById(R.id.img);
        adLayout=(LinearLayout)findViewById(R.id.ad_layout);
        continueButton=(TextView)findViewById(R.id.continueBT);
        // Continue reports RESULT_OK so the caller can tell it apart from the back paths, which
        // report RESULT_CANCELED.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
                AdPreloader.getInstance().showInterstitial();
            }
        });
    }

    private void initAds() {
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
        AdPreloader.getInstance().showInterstitial();
    }

    /**
     * The Uri travels as a Parcelable extra, and loadImage reads it back under the same
     * "intent_uri" key.
     */
    public static void start(Activity activity,Uri uri, int requestCode){
        Intent intent=new Intent(activity,PhotoSaveCompleteActivity.class);
        intent.putExtra("intent_uri",uri);
        activity.startActivityForResult(intent,requestCode);
    }
}
