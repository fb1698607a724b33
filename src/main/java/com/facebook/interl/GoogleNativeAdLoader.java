/*
 * Requests one Google Mobile Ads native content ad for the ad unit id of a single network entry.
 * It reports the outcome through LoadCallback: onLoaded with a binder that wraps the ad,
 * onClicked, or onFailed with an AdError mapped from the SDK error code. The inner binder later
 * inflates a layout chosen by the caller into a NativeContentAdView. It fills in the headline,
 * body, call to action, logo and first image, then registers the views with the ad.
 */
package com.facebook.interl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.interl.AdError;
import com.fire.ui.NativeMediaView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

public class GoogleNativeAdLoader {
    private Context context;
    private AdConfig.AdNetworkEntry adConfig;

    public GoogleNativeAdLoader(Context context, AdConfig.AdNetworkEntry adNetworkEntry) {
        this.context = context;
        this.adConfig = adNetworkEntry;
    }

    public interface LoadCallback {
        void onLoaded(NativeViewBinder binder);
        void onClicked();
        void onFailed(AdError error);
    }

    /**
     * Each call builds a new AdLoader from the stored context and ad unit id and starts one
     * request. The callback methods run later, when the SDK invokes its listeners, not before load
     * returns.
     */
    public void load(final LoadCallback callback) {
        AdLoader.Builder builder = new AdLoader.Builder(this.context, this.adConfig.getAdUnitId());
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                Logger.log(decodeContentAdLoadedLog());
                callback.onLoaded(new NativeContentAdBinder(context, nativeContentAd));
            }
        });
        AdListener adListener = new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Logger.log(StringCatalog.nativeClickLogText());
                callback.onClicked();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // The failure log carries both the raw SDK error code and the ad unit id, so each
                // failed request can be traced to its entry.
                Logger.log(StringCatalog.nativeLoadFailedLogPrefix() + errorCode + StringCatalog.nativeLoadFailedLogSeparator() + adConfig.getAdUnitId());
                // Stays null for any code outside the four mapped cases, and onFailed then
                // receives null. For example, ERROR_CODE_NO_FILL maps to AdError code 8.
                AdError error = null;
                switch (errorCode) {
                    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                        error = new AdError(5, StringCatalog.internalErrorMessage());
                        break;
                    case AdRequest.ERROR_CODE_INVALID_REQUEST:
                        error = new AdError(6, StringCatalog.invalidRequestMessage());
                        break;
                    case AdRequest.ERROR_CODE_NETWORK_ERROR:
                        error = new AdError(7, StringCatalog.networkErrorMessage());
                        break;
                    case AdRequest.ERROR_CODE_NO_FILL:
                        error = new AdError(8, StringCatalog.noFillMessage());
                        break;
                }
                callback.onFailed(error);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        };
        // The AdListener must be attached before build, because it delivers the click and failure
        // callbacks that the content-ad listener does not.
        AdLoader adLoader = builder.withAdListener(adListener).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    // Decodes an obfuscated string.
    public static String decodeContentAdLoadedLog() {
        // Builds the log text at runtime from this table. Each output char comes from one table
        // entry by subtraction, XOR or division with a constant, so the table and the constants
        // must be changed together.
        char[] chars = {144, 127, 129, 197, 211, 129, 152, 232, 184, 148, 238, 163, 165, 130, 253, 165, 140, 236, 130, 133, 164, 144, 133, 219, 179, 168};
        return String.valueOf(new char[]{(char) (-chars[0] + 241), (char) (chars[1] ^ 0x1b), (char) (-chars[2] + 238),
                (char) (-chars[3] + 308), (char) (20678 / chars[4]), (char) (4128 / chars[5]), (char) (chars[6] ^ 0xf6),
                (char) (22504 / chars[7]), (char) (chars[8] ^ 0xcc), (char) (15540 / chars[9]), (char) (-chars[10] + 356),
                (char) (16463 / chars[11]), (char) (5280 / chars[12]), (char) (14040 / chars[13]),
                (char) (-chars[14] + 364), (char) (-chars[15] + 262), (char) (14000 / chars[16]), (char) (7552 / chars[17]),
                (char) (-chars[18] + 245), (char) (-chars[19] + 250), (char) (-chars[20] + 263), (char) (14256 / chars[21]),
                (char) (13433 / chars[22]), (char) (-chars[23] + 334), (char) (chars[24] ^ 0xc0), (char) (chars[25] ^ 0x88)});
    }


    /**
     * Wraps one loaded content ad until a caller asks for its view. mediaView is only set once
     * buildAdView has run.
     */
    class NativeContentAdBinder extends NativeViewBinder {
        private Context context;
        private NativeMediaView mediaView;
        private final NativeContentAd contentAd;

        public NativeContentAdBinder(Context context, NativeContentAd nativeContentAd) {
            this.context = context;
            this.contentAd = nativeContentAd;
        }

        /**
         * Each view is looked up by the id the caller supplied, and a lookup that finds nothing is
         * simply left unbound. Only setNativeAd, called last, ties the registered views to the ad.
         */
        public NativeContentAdView buildAdView(ViewGroup viewGroup, NativeAdViewIds nativeAdViewIds) {
            NativeContentAdView parentView = new NativeContentAdView(context);
            // Inflating with parentView as the root but attachToRoot false gives rootView layout
            // params from the layout file without adding it yet. The next steps rely on those
            // params.
            View rootView = LayoutInflater.from(this.context).inflate(nativeAdViewIds.layoutId, parentView, false);
            this.mediaView = (NativeMediaView) rootView.findViewById(nativeAdViewIds.mediaId);
            TextView callToAction = (TextView) rootView.findViewById(nativeAdViewIds.callToActionId);
            ImageView iconImage = (ImageView) rootView.findViewById(nativeAdViewIds.logoId);
            TextView titleText = (TextView) rootView.findViewById(nativeAdViewIds.headlineId);
            TextView subTitleText = (TextView) rootView.findViewById(nativeAdViewIds.bodyId);
            View actionClickView = rootView.findViewById(nativeAdViewIds.callToActionViewId);
            // Copies the inflated root's width and height onto the wrapper, so the wrapper takes
            // the size the layout declares.
            parentView.setLayoutParams(new FrameLayout.LayoutParams(rootView.getLayoutParams().width, rootView.getLayoutParams().height));
            parentView.addView(rootView);
            // Without an ad, the caller still gets the inflated layout, with no content and
            // nothing registered.
            if (this.contentAd == null) {
                return parentView;
            }
            if (this.mediaView != null) {
                ImageView previewImage = new ImageView(this.context);
                previewImage.setScaleType(ImageView.ScaleType.FIT_XY);
                // The preview fills the media view. Only the first ad image is shown, and none is set
                // when the list is null or empty.
                this.mediaView.addView(previewImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                parentView.setImageView(previewImage);
                if (this.contentAd.getImages() != null && this.contentAd.getImages().size() > 0) {
                    ((ImageView) parentView.getImageView()).setImageDrawable(this.contentAd.getImages().get(0).getDrawable());
                }
            }
            // The logo view is registered with the ad even when the ad has no logo image, in which
            // case the view keeps whatever the layout gave it.
            if (iconImage != null) {
                if (this.contentAd.getLogo() != null) {
                    iconImage.setImageDrawable(this.contentAd.getLogo().getDrawable());
                }
                parentView.setLogoView(iconImage);
            }
            if (titleText != null) {
                parentView.setHeadlineView(titleText);
                ((TextView) parentView.getHeadlineView()).setText(this.contentAd.getHeadline().toString());
            }
            if (subTitleText != null) {
                parentView.setBodyView(subTitleText);
                ((TextView) parentView.getBodyView()).setText(this.contentAd.getBody().toString());
            }
            // This only sets text. The clickable area is registered separately through
            // callToActionViewId, which may point at the same view or another one.
            if (callToAction != null)
                callToAction.setText(this.contentAd.getCallToAction().toString());
            if (actionClickView != null) {
                parentView.setCallToActionView(actionClickView);
            }
            // Must come after the set*View calls, because the ad is bound to the views registered
            // up to this point.
            parentView.setNativeAd(this.contentAd);
            return parentView;
        }

        @Override
        public View createView(ViewGroup viewGroup, NativeAdViewIds nativeAdViewIds) {
            return buildAdView(viewGroup, nativeAdViewIds);
        }
    }
}
