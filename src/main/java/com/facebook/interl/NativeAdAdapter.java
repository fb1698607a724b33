/*
 * Loads one MoPub native ad for the ad unit id held by an AdNetworkEntry and reports the outcome
 * through the Listener interface declared at the end. loadAd creates a MoPubNative with its
 * network listener already attached, fills a ViewBinder from the caller's view ids, and then hands
 * both to requestAds, which registers a static renderer and sends the request. On success,
 * attachEventListener wraps the ad in a NativeAdView, passes it to onAdLoaded and forwards later
 * clicks. On failure, onNativeFail turns the MoPub error code into a numbered AdError. Log and
 * error texts are built at runtime by small static methods, each from its own char table.
 */
package com.facebook.interl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.adkit.nativeads.res.R;
import com.facebook.ads.interl.AdError;
import com.facebook.interl.AdConfig.AdNetworkEntry;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Keeps only the Context and the ad source given at construction. Each loadAd call creates a new
 * MoPubNative and a new network listener, so one adapter can serve several requests, each
 * reporting to the Listener passed with it.
 */
public class NativeAdAdapter {
    /**
     * Used to construct MoPubNative in loadAd and handed to every NativeAdView this adapter
     * creates, so ad views are built with this same context.
     */
    private Context context;
    /**
     * Supplies the ad unit id for the MoPubNative request and the id appended to each failure log
     * line.
     */
    private AdNetworkEntry adSource;

    /**
     * Nothing is checked here; a null adSource only fails later, when loadAd reads its ad unit id.
     */
    public NativeAdAdapter(Context context, AdNetworkEntry adSource) {
        this.context = context;
        this.adSource = adSource;
    }

    /**
     * Builds the text logged when an ad loads. Each of the 27 entries of text becomes one output
     * char through its own operation with a fixed constant: the constant minus the entry, integer
     * division of the constant by the entry, or the constant XOR the entry. The table and the
     * expression list must stay in step index by index. Changing an entry without its expression
     * changes that char, and a shorter table throws ArrayIndexOutOfBoundsException.
     */
    public static String loadedLogMessage() {
        char[] text = {(char) 144, (char) 162, (char) 209, (char) 188, (char) 155, (char) 210, (char) 172, (char) 244, (char) 219, (char) 129, (char) 198, (char) 219, (char) 218, (char) 203, (char) 186, (char) 254, (char) 210, (char) 211, (char) 198, (char) 237, (char) 183, (char) 249, (char) 132, (char) 252, (char) 162, (char) 215, (char) 245};
        return String.valueOf(new char[] {
                (char) (253 - text[0]),
                (char) (17982 / text[1]),
                (char) (23408 / text[2]),
                (char) (305 - text[3]),
                (char) (15190 / text[4]),
                (char) (242 ^ text[5]),
                (char) (194 ^ text[6]),
                (char) (149 ^ text[7]),
                (char) (175 ^ text[8]),
                (char) (13545 / text[9]),
                (char) (316 - text[10]),
                (char) (320 - text[11]),
                (char) (250 - text[12]),
                (char) (21924 / text[13]),
                (char) (297 - text[14]),
                (char) (159 ^ text[15]),
                (char) (182 ^ text[16]),
                (char) (6752 / text[17]),
                (char) (181 ^ text[18]),
                (char) (354 - text[19]),
                (char) (212 ^ text[20]),
                (char) (348 - text[21]),
                (char) (233 - text[22]),
                (char) (28980 / text[23]),
                (char) (209 ^ text[24]),
                (char) (247 - text[25]),
                (char) (7840 / text[26])});
    }

    /**
     * Called from onNativeLoad with the ad MoPub returned. A null ad returns at once with no log
     * and no callback, so in that case the caller gets neither a load nor a failure. Otherwise the
     * order is: log, report the ad through onAdLoaded, then attach the event listener that
     * forwards clicks. listener is final because the anonymous event listener below captures it.
     */
    private void attachEventListener(NativeAd nativeAd, final Listener listener) {
        if (nativeAd == null) {
            return;
        }

        Logger.log(loadedLogMessage());

        // The NativeAdView wraps this adapter's context and the loaded ad; the caller builds the
        // actual View later through createView.
        listener.onAdLoaded(new NativeAdView(context, nativeAd));
        // Only clicks reach the outer Listener; impressions are received and dropped.
        nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
            // Builds the text logged on each click, using the same per-index scheme as
            // loadedLogMessage over a 20-entry table that must match its 20 expressions.
            public static String clickedLogMessage() {
                char[] text = {(char) 228, (char) 141, (char) 232, (char) 189, (char) 228, (char) 186, (char) 216, (char) 240, (char) 178, (char) 238, (char) 207, (char) 127, (char) 201, (char) 207, (char) 254, (char) 181, (char) 209, (char) 166, (char) 168, (char) 151};
                return String.valueOf(new char[] {
                        (char) (337 - text[0]),
                        (char) (226 ^ text[1]),
                        (char) (152 ^ text[2]),
                        (char) (200 ^ text[3]),
                        (char) (326 - text[4]),
                        (char) (5952 / text[5]),
                        (char) (23760 / text[6]),
                        (char) (23280 / text[7]),
                        (char) (20648 / text[8]),
                        (char) (135 ^ text[9]),
                        (char) (325 - text[10]),
                        (char) (228 - text[11]),
                        (char) (233 - text[12]),
                        (char) (20493 / text[13]),
                        (char) (27432 / text[14]),
                        (char) (19005 / text[15]),
                        (char) (20691 / text[16]),
                        (char) (273 - text[17]),
                        (char) (136 ^ text[18]),
                        (char) (183 ^ text[19])});
            }

            // Empty on purpose as written: impressions are neither logged nor forwarded, and
            // Listener has no callback for them.
            @Override
            public void onImpression(View view) {
            }

            @Override
            public void onClick(View view) {
                // Logs before notifying. The listener here is the one given to the loadAd call
                // that produced this ad.
                Logger.log(clickedLogMessage());
                listener.onAdClicked();
            }
        });
    }

    /**
     * Calls build() on the builder here, so loadAd must have set every optional view id before
     * calling this. The renderer is registered before makeRequest so that the returned ad can be
     * rendered with the layout and ids from the builder.
     */
    private void requestAds( ViewBinder.Builder builder, MoPubNative moPubNative ) {
        // The static renderer's ViewBinder decides which layout createAdView inflates and which
        // child views renderAdView fills in NativeAdView.createView.
        moPubNative.registerAdRenderer(new MoPubStaticNativeAdRenderer(builder.build()));

        // The same six assets are requested on every call, whatever view ids the caller supplied.
        // STAR_RATING has no view id in the builder at all.
        List desiredAssets = new ArrayList();
        desiredAssets.add(RequestParameters.NativeAdAsset.MAIN_IMAGE);
        desiredAssets.add(RequestParameters.NativeAdAsset.ICON_IMAGE);
        desiredAssets.add(RequestParameters.NativeAdAsset.TITLE);
        desiredAssets.add(RequestParameters.NativeAdAsset.TEXT);
        desiredAssets.add(RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);
        desiredAssets.add(RequestParameters.NativeAdAsset.STAR_RATING);

        // EnumSet.copyOf throws IllegalArgumentException on an empty plain collection; this list
        // always holds six entries, so that case cannot arise here.
        EnumSet desiredAssetsSet = EnumSet.copyOf(desiredAssets);
        // The request is asynchronous. Its result arrives at onNativeLoad or onNativeFail of the
        // listener created in loadAd.
        moPubNative.makeRequest(new RequestParameters.Builder()
                .desiredAssets(desiredAssetsSet).build());
    }

    /**
     * Entry point for a request. It creates the MoPubNative with its listener first, then binds
     * view ids, then requests. For each optional id, a negative value means the view is absent and
     * is skipped, while zero counts as present; layoutId is used without a check. The
     * NativeAdViewIds passed to NativeAdView.createView later is not read there, so only the ids
     * given here shape the view.
     */
    public void loadAd(NativeAdViewIds nativeAdViewIds, final Listener listener) {
        // The anonymous network listener captures listener and reads adSource from the enclosing
        // adapter at failure time; each loadAd call gets its own.
        MoPubNative moPubNative = new MoPubNative(context, adSource.getAdUnitId(), new MoPubNative.MoPubNativeNetworkListener() {
            // Builds the start of the failure log line; onNativeFail appends the error code, the
            // text of failedLogSeparator and the ad unit id, in that order.
            public static String failedLogPrefix() {
                // Same per-index scheme as the outer loadedLogMessage. This array has 21 entries
                // and must match the 21 expressions below it.
                char[] text = {(char) 154, (char) 158, (char) 252, (char) 239, (char) 132, (char) 165, (char) 190, (char) 187, (char) 162, (char) 247, (char) 203, (char) 144, (char) 165, (char) 240, (char) 252, (char) 238, (char) 227, (char) 158, (char) 243, (char) 176, (char) 183};
                return String.valueOf(new char[] {
                        (char) (247 ^ text[0]),
                        (char) (241 ^ text[1]),
                        (char) (28224 / text[2]),
                        (char) (356 - text[3]),
                        (char) (230 ^ text[4]),
                        (char) (197 - text[5]),
                        (char) (208 ^ text[6]),
                        (char) (218 ^ text[7]),
                        (char) (278 - text[8]),
                        (char) (158 ^ text[9]),
                        (char) (23954 / text[10]),
                        (char) (14544 / text[11]),
                        (char) (133 ^ text[12]),
                        (char) (24480 / text[13]),
                        (char) (157 ^ text[14]),
                        (char) (343 - text[15]),
                        (char) (335 - text[16]),
                        (char) (15958 / text[17]),
                        (char) (24300 / text[18]),
                        (char) (234 - text[19]),
                        (char) (215 - text[20])});
            }

            // A six-entry table decoded with the same per-index operations. It sits between the
            // error code and the ad unit id in the failure log line.
            public static String failedLogSeparator() {
                char[] text = {(char) 235, (char) 157, (char) 191, (char) 195, (char) 147, (char) 180};
                return String.valueOf(new char[] {
                        (char) (7520 / text[0]),
                        (char) (262 - text[1]),
                        (char) (219 ^ text[2]),
                        (char) (6240 / text[3]),
                        (char) (174 ^ text[4]),
                        (char) (148 ^ text[5])});
            }

            // Message for code 31, used only by the default branch, that is, for a NativeErrorCode
            // constant not named in the switch.
            public static String unknownErrorMessage() {
                char[] text = {(char) 202, (char) 251, (char) 157, (char) 159, (char) 180, (char) 232, (char) 135, (char) 187, (char) 219, (char) 249, (char) 141, (char) 218, (char) 172, (char) 185, (char) 185};
                return String.valueOf(new char[] {
                        (char) (22018 / text[0]),
                        (char) (148 ^ text[1]),
                        (char) (237 ^ text[2]),
                        (char) (18603 / text[3]),
                        (char) (214 ^ text[4]),
                        (char) (200 ^ text[5]),
                        (char) (14850 / text[6]),
                        (char) (18139 / text[7]),
                        (char) (335 - text[8]),
                        (char) (354 - text[9]),
                        (char) (259 - text[10]),
                        (char) (191 ^ text[11]),
                        (char) (5504 / text[12]),
                        (char) (216 ^ text[13]),
                        (char) (18500 / text[14])});
            }

            // Message paired with code 16 for EMPTY_AD_RESPONSE; a 15-entry table with the same
            // per-index scheme as the others.
            public static String emptyAdResponseMessage() {
                char[] text = {(char) 234, (char) 187, (char) 181, (char) 183, (char) 225, (char) 186, (char) 137, (char) 180, (char) 201, (char) 175, (char) 254, (char) 153, (char) 129, (char) 140, (char) 207};
                return String.valueOf(new char[] {
                        (char) (25506 / text[0]),
                        (char) (298 - text[1]),
                        (char) (293 - text[2]),
                        (char) (21411 / text[3]),
                        (char) (323 - text[4]),
                        (char) (218 - text[5]),
                        (char) (247 - text[6]),
                        (char) (213 ^ text[7]),
                        (char) (189 ^ text[8]),
                        (char) (198 ^ text[9]),
                        (char) (372 - text[10]),
                        (char) (15453 / text[11]),
                        (char) (161 ^ text[12]),
                        (char) (13580 / text[13]),
                        (char) (20700 / text[14])});
            }

            // Message paired with code 17 for INVALID_RESPONSE.
            public static String invalidResponseMessage() {
                char[] text = {(char) 215, (char) 231, (char) 131, (char) 189, (char) 236, (char) 238, (char) 183, (char) 150, (char) 240, (char) 170, (char) 170, (char) 240, (char) 188, (char) 177, (char) 156};
                return String.valueOf(new char[] {
                        (char) (324 - text[0]),
                        (char) (136 ^ text[1]),
                        (char) (243 - text[2]),
                        (char) (22113 / text[3]),
                        (char) (23128 / text[4]),
                        (char) (270 - text[5]),
                        (char) (293 - text[6]),
                        (char) (247 ^ text[7]),
                        (char) (356 - text[8]),
                        (char) (17850 / text[9]),
                        (char) (20060 / text[10]),
                        (char) (149 ^ text[11]),
                        (char) (156 ^ text[12]),
                        (char) (17169 / text[13]),
                        (char) (256 - text[14])});
            }

            // Message paired with code 18 for IMAGE_DOWNLOAD_FAILURE.
            public static String imageDownloadFailureMessage() {
                char[] text = {(char) 192, (char) 190, (char) 186, (char) 151, (char) 136, (char) 207, (char) 164, (char) 182, (char) 135, (char) 157, (char) 227, (char) 151, (char) 247, (char) 184, (char) 208};
                return String.valueOf(new char[] {
                        (char) (301 - text[0]),
                        (char) (301 - text[1]),
                        (char) (298 - text[2]),
                        (char) (226 ^ text[3]),
                        (char) (234 - text[4]),
                        (char) (239 ^ text[5]),
                        (char) (274 - text[6]),
                        (char) (215 ^ text[7]),
                        (char) (243 ^ text[8]),
                        (char) (262 - text[9]),
                        (char) (149 ^ text[10]),
                        (char) (242 ^ text[11]),
                        (char) (279 - text[12]),
                        (char) (281 - text[13]),
                        (char) (308 - text[14])});
            }

            // Message paired with code 19 for INVALID_REQUEST_URL.
            public static String invalidRequestUrlMessage() {
                char[] text = {(char) 241, (char) 131, (char) 233, (char) 162, (char) 237, (char) 143, (char) 211, (char) 142, (char) 168, (char) 220, (char) 128, (char) 214, (char) 212, (char) 224, (char) 189};
                return String.valueOf(new char[] {
                        (char) (350 - text[0]),
                        (char) (14541 / text[1]),
                        (char) (26096 / text[2]),
                        (char) (215 ^ text[3]),
                        (char) (335 - text[4]),
                        (char) (175 ^ text[5]),
                        (char) (321 - text[6]),
                        (char) (13774 / text[7]),
                        (char) (19488 / text[8]),
                        (char) (181 ^ text[9]),
                        (char) (246 ^ text[10]),
                        (char) (315 - text[11]),
                        (char) (244 ^ text[12]),
                        (char) (21728 / text[13]),
                        (char) (217 ^ text[14])});
            }

            // Message paired with code 20 for UNEXPECTED_RESPONSE_CODE.
            public static String unexpectedResponseCodeMessage() {
                char[] text = {(char) 235, (char) 251, (char) 177, (char) 196, (char) 139, (char) 182, (char) 193, (char) 129, (char) 217, (char) 167, (char) 190, (char) 174, (char) 142, (char) 244, (char) 234};
                return String.valueOf(new char[] {
                        (char) (25615 / text[0]),
                        (char) (148 ^ text[1]),
                        (char) (19824 / text[2]),
                        (char) (177 ^ text[3]),
                        (char) (233 ^ text[4]),
                        (char) (214 - text[5]),
                        (char) (303 - text[6]),
                        (char) (12513 / text[7]),
                        (char) (173 ^ text[8]),
                        (char) (17535 / text[9]),
                        (char) (308 - text[10]),
                        (char) (275 - text[11]),
                        (char) (174 - text[12]),
                        (char) (23668 / text[13]),
                        (char) (142 ^ text[14])});
            }

            // Message paired with code 21 for SERVER_ERROR_RESPONSE_CODE.
            public static String serverErrorResponseCodeMessage() {
                char[] text = {(char) 246, (char) 188, (char) 180, (char) 241, (char) 211, (char) 185, (char) 233, (char) 158, (char) 223, (char) 243, (char) 247, (char) 241, (char) 160, (char) 137, (char) 179};
                return String.valueOf(new char[] {
                        (char) (155 ^ text[0]),
                        (char) (211 ^ text[1]),
                        (char) (292 - text[2]),
                        (char) (132 ^ text[3]),
                        (char) (309 - text[4]),
                        (char) (217 - text[5]),
                        (char) (343 - text[6]),
                        (char) (255 - text[7]),
                        (char) (171 ^ text[8]),
                        (char) (154 ^ text[9]),
                        (char) (365 - text[10]),
                        (char) (148 ^ text[11]),
                        (char) (192 - text[12]),
                        (char) (13289 / text[13]),
                        (char) (17900 / text[14])});
            }

            // Message paired with code 22 for CONNECTION_ERROR.
            public static String connectionErrorMessage() {
                char[] text = {(char) 148, (char) 210, (char) 150, (char) 233, (char) 185, (char) 184, (char) 224, (char) 133, (char) 252, (char) 195, (char) 155, (char) 167, (char) 211, (char) 169, (char) 211};
                return String.valueOf(new char[] {
                        (char) (249 ^ text[0]),
                        (char) (23310 / text[1]),
                        (char) (262 - text[2]),
                        (char) (156 ^ text[3]),
                        (char) (18130 / text[4]),
                        (char) (152 ^ text[5]),
                        (char) (334 - text[6]),
                        (char) (230 - text[7]),
                        (char) (368 - text[8]),
                        (char) (170 ^ text[9]),
                        (char) (273 - text[10]),
                        (char) (194 ^ text[11]),
                        (char) (6752 / text[12]),
                        (char) (266 - text[13]),
                        (char) (21100 / text[14])});
            }

            // Message paired with code 23 for NETWORK_INVALID_REQUEST.
            public static String networkInvalidRequestMessage() {
                char[] text = {(char) 227, (char) 208, (char) 176, (char) 201, (char) 205, (char) 129, (char) 206, (char) 187, (char) 218, (char) 252, (char) 165, (char) 183, (char) 132, (char) 199, (char) 149};
                return String.valueOf(new char[] {
                        (char) (24743 / text[0]),
                        (char) (319 - text[1]),
                        (char) (19712 / text[2]),
                        (char) (318 - text[3]),
                        (char) (303 - text[4]),
                        (char) (161 ^ text[5]),
                        (char) (160 ^ text[6]),
                        (char) (284 - text[7]),
                        (char) (25288 / text[8]),
                        (char) (26460 / text[9]),
                        (char) (211 ^ text[10]),
                        (char) (210 ^ text[11]),
                        (char) (4224 / text[12]),
                        (char) (166 ^ text[13]),
                        (char) (241 ^ text[14])});
            }

            // Message paired with code 24 for NETWORK_TIMEOUT.
            public static String networkTimeoutMessage() {
                char[] text = {(char) 144, (char) 180, (char) 148, (char) 153, (char) 147, (char) 128, (char) 160, (char) 163, (char) 225, (char) 133, (char) 241, (char) 249, (char) 207, (char) 163, (char) 251};
                return String.valueOf(new char[] {
                        (char) (15696 / text[0]),
                        (char) (19980 / text[1]),
                        (char) (260 - text[2]),
                        (char) (270 - text[3]),
                        (char) (241 ^ text[4]),
                        (char) (160 - text[5]),
                        (char) (270 - text[6]),
                        (char) (15811 / text[7]),
                        (char) (26100 / text[8]),
                        (char) (238 - text[9]),
                        (char) (359 - text[10]),
                        (char) (25149 / text[11]),
                        (char) (239 - text[12]),
                        (char) (260 - text[13]),
                        (char) (351 - text[14])});
            }

            // Message paired with code 25 for NETWORK_NO_FILL.
            public static String networkNoFillMessage() {
                char[] text = {(char) 140, (char) 225, (char) 201, (char) 213, (char) 253, (char) 255, (char) 178, (char) 154, (char) 219, (char) 146, (char) 166, (char) 150, (char) 192, (char) 157, (char) 221};
                return String.valueOf(new char[] {
                        (char) (15260 / text[0]),
                        (char) (142 ^ text[1]),
                        (char) (185 ^ text[2]),
                        (char) (24921 / text[3]),
                        (char) (351 - text[4]),
                        (char) (8160 / text[5]),
                        (char) (19580 / text[6]),
                        (char) (14938 / text[7]),
                        (char) (25404 / text[8]),
                        (char) (251 - text[9]),
                        (char) (208 ^ text[10]),
                        (char) (15150 / text[11]),
                        (char) (224 ^ text[12]),
                        (char) (252 ^ text[13]),
                        (char) (321 - text[14])});
            }

            // Message paired with code 26 for NETWORK_INVALID_STATE.
            public static String networkInvalidStateMessage() {
                char[] text = {(char) 174, (char) 164, (char) 231, (char) 246, (char) 232, (char) 163, (char) 236, (char) 150, (char) 202, (char) 200, (char) 201, (char) 127, (char) 199, (char) 168, (char) 185};
                return String.valueOf(new char[] {
                        (char) (195 ^ text[0]),
                        (char) (18204 / text[1]),
                        (char) (343 - text[2]),
                        (char) (131 ^ text[3]),
                        (char) (330 - text[4]),
                        (char) (131 ^ text[5]),
                        (char) (25960 / text[6]),
                        (char) (14550 / text[7]),
                        (char) (23432 / text[8]),
                        (char) (305 - text[9]),
                        (char) (191 ^ text[10]),
                        (char) (228 - text[11]),
                        (char) (231 ^ text[12]),
                        (char) (16296 / text[13]),
                        (char) (18500 / text[14])});
            }

            // Message paired with code 27 for NATIVE_RENDERER_CONFIGURATION_ERROR.
            public static String nativeRendererConfigurationErrorMessage() {
                char[] text = {(char) 250, (char) 166, (char) 217, (char) 149, (char) 248, (char) 185, (char) 149, (char) 247, (char) 175, (char) 243, (char) 194, (char) 133, (char) 229, (char) 127, (char) 200};
                return String.valueOf(new char[] {
                        (char) (27250 / text[0]),
                        (char) (277 - text[1]),
                        (char) (329 - text[2]),
                        (char) (17433 / text[3]),
                        (char) (154 ^ text[4]),
                        (char) (153 ^ text[5]),
                        (char) (16390 / text[6]),
                        (char) (150 ^ text[7]),
                        (char) (20300 / text[8]),
                        (char) (154 ^ text[9]),
                        (char) (22892 / text[10]),
                        (char) (13433 / text[11]),
                        (char) (197 ^ text[12]),
                        (char) (12319 / text[13]),
                        (char) (172 ^ text[14])});
            }

            // Message paired with code 28 for NATIVE_ADAPTER_CONFIGURATION_ERROR.
            public static String nativeAdapterConfigurationErrorMessage() {
                char[] text = {(char) 209, (char) 229, (char) 214, (char) 143, (char) 205, (char) 224, (char) 135, (char) 231, (char) 129, (char) 253, (char) 241, (char) 169, (char) 177, (char) 129, (char) 194};
                return String.valueOf(new char[] {
                        (char) (22781 / text[0]),
                        (char) (138 ^ text[1]),
                        (char) (326 - text[2]),
                        (char) (250 ^ text[3]),
                        (char) (303 - text[4]),
                        (char) (192 ^ text[5]),
                        (char) (245 - text[6]),
                        (char) (22407 / text[7]),
                        (char) (245 ^ text[8]),
                        (char) (148 ^ text[9]),
                        (char) (359 - text[10]),
                        (char) (270 - text[11]),
                        (char) (209 - text[12]),
                        (char) (226 - text[13]),
                        (char) (294 - text[14])});
            }

            // Message paired with code 29 for NATIVE_ADAPTER_NOT_FOUND.
            public static String nativeAdapterNotFoundMessage() {
                char[] text = {(char) 136, (char) 190, (char) 163, (char) 212, (char) 218, (char) 190, (char) 200, (char) 200, (char) 168, (char) 174, (char) 245, (char) 157, (char) 151, (char) 225, (char) 127};
                return String.valueOf(new char[] {
                        (char) (14824 / text[0]),
                        (char) (21090 / text[1]),
                        (char) (211 ^ text[2]),
                        (char) (161 ^ text[3]),
                        (char) (316 - text[4]),
                        (char) (158 ^ text[5]),
                        (char) (310 - text[6]),
                        (char) (297 - text[7]),
                        (char) (284 - text[8]),
                        (char) (279 - text[9]),
                        (char) (28910 / text[10]),
                        (char) (248 ^ text[11]),
                        (char) (183 ^ text[12]),
                        (char) (21825 / text[13]),
                        (char) (27 ^ text[14])});
            }

            // Message paired with code 30 for UNSPECIFIED.
            public static String unspecifiedMessage() {
                char[] text = {(char) 228, (char) 144, (char) 151, (char) 231, (char) 143, (char) 182, (char) 143, (char) 189, (char) 234, (char) 182, (char) 209, (char) 238, (char) 132, (char) 239, (char) 160};
                return String.valueOf(new char[] {
                        (char) (337 - text[0]),
                        (char) (255 ^ text[1]),
                        (char) (16912 / text[2]),
                        (char) (27027 / text[3]),
                        (char) (237 ^ text[4]),
                        (char) (214 - text[5]),
                        (char) (253 - text[6]),
                        (char) (220 ^ text[7]),
                        (char) (158 ^ text[8]),
                        (char) (19110 / text[9]),
                        (char) (167 ^ text[10]),
                        (char) (24038 / text[11]),
                        (char) (4224 / text[12]),
                        (char) (23183 / text[13]),
                        (char) (196 ^ text[14])});
            }

            // Success path: all handling, including ignoring a null ad, is in attachEventListener.
            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                attachEventListener(nativeAd, listener);
            }

            // Failure path: logs, maps the code to an AdError, and calls onAdFailed exactly once
            // per callback.
            @Override
            public void onNativeFail(NativeErrorCode nativeErrorCode) {
                // Logging comes before the switch, so every failure, known code or not, leaves a
                // line with the error code's string form and the ad unit id.
                Logger.log(failedLogPrefix() + nativeErrorCode + failedLogSeparator() + adSource.getAdUnitId());
                // The null start value never reaches onAdFailed, because every branch, the default
                // included, assigns adError.
                AdError adError = null;
                // The 15 named codes map to consecutive numbers 16 through 30 in the order listed,
                // and anything else maps to 31. For example, NETWORK_TIMEOUT, the ninth case,
                // gives 16 + 8 = 24. A null nativeErrorCode would throw NullPointerException at
                // this switch, after it has been logged.
                switch (nativeErrorCode) {
                    case EMPTY_AD_RESPONSE:
                        adError = new AdError(16, emptyAdResponseMessage());
                        break;
                    case INVALID_RESPONSE:
                        adError = new AdError(17, invalidResponseMessage());
                        break;
                    case IMAGE_DOWNLOAD_FAILURE:
                        adError = new AdError(18, imageDownloadFailureMessage());
                        break;
                    case INVALID_REQUEST_URL:
                        adError = new AdError(19, invalidRequestUrlMessage());
                        break;
                    case UNEXPECTED_RESPONSE_CODE:
                        adError = new AdError(20, unexpectedResponseCodeMessage());
                        break;
                    case SERVER_ERROR_RESPONSE_CODE:
                        adError = new AdError(21, serverErrorResponseCodeMessage());
                        break;
                    case CONNECTION_ERROR:
                        adError = new AdError(22, connectionErrorMessage());
                        break;
                    case NETWORK_INVALID_REQUEST:
                        adError = new AdError(23, networkInvalidRequestMessage());
                        break;
                    case NETWORK_TIMEOUT:
                        adError = new AdError(24, networkTimeoutMessage());
                        break;
                    case NETWORK_NO_FILL:
                        adError = new AdError(25, networkNoFillMessage());
                        break;
                    case NETWORK_INVALID_STATE:
                        adError = new AdError(26, networkInvalidStateMessage());
                        break;
                    case NATIVE_RENDERER_CONFIGURATION_ERROR:
                        adError = new AdError(27, nativeRendererConfigurationErrorMessage());
                        break;
                    case NATIVE_ADAPTER_CONFIGURATION_ERROR:
                        adError = new AdError(28, nativeAdapterConfigurationErrorMessage());
                        break;
                    case NATIVE_ADAPTER_NOT_FOUND:
                        adError = new AdError(29, nativeAdapterNotFoundMessage());
                        break;
                    case UNSPECIFIED:
                        adError = new AdError(30, unspecifiedMessage());
                        break;
                    // Reached by any enum constant not named above; such codes still produce an
                    // AdError, with number 31.
                    default:
                        adError = new AdError(31, unknownErrorMessage());
                }

                // adError is non-null here, so the caller always receives a numbered error with
                // its message.
                listener.onAdFailed(adError);
            }
        });

        // The layout id is used without a range check, unlike the optional ids below; the renderer
        // inflates this layout in createView.
        ViewBinder.Builder builder = new ViewBinder.Builder(nativeAdViewIds.layoutId);

        // The check reads the caller's mainImageId, but the builder is given the fixed resource
        // nad_native_ad_media_image. The caller's value only decides whether a main image is bound
        // at all. NativeAdView.createView looks up that same fixed id to make the image visible.
        if (nativeAdViewIds.mainImageId >= 0) {
            builder.mainImageId(R.id.nad_native_ad_media_image);
        }

        // The remaining ids pass through as given; a negative value leaves that asset unbound, and
        // zero is bound as a real id.
        if (nativeAdViewIds.iconImageId >= 0) {
            builder.iconImageId(nativeAdViewIds.iconImageId);
        }

        if (nativeAdViewIds.titleId >= 0) {
            builder.titleId(nativeAdViewIds.titleId);
        }

        if (nativeAdViewIds.textId >= 0) {
            builder.textId(nativeAdViewIds.textId);
        }

        if (nativeAdViewIds.callToActionId >= 0) {
            builder.callToActionId(nativeAdViewIds.callToActionId);
        }

        // Must come after all builder calls, since requestAds builds the ViewBinder once from this
        // builder.
        requestAds( builder, moPubNative );
    }

    /**
     * Wraps one loaded NativeAd so the caller can build its view when ready. As a non-static inner
     * class it also holds a reference to the enclosing adapter. Its context field shadows the
     * adapter's, but attachEventListener passes the same value.
     */
    public class NativeAdView extends NativeViewBinder<View> {
        private Context context;
        private NativeAd nativeAd;

        public NativeAdView(Context context, NativeAd nativeAd) {
            this.context = context;
            this.nativeAd = nativeAd;
        }

        /**
         * The nativeAdViewIds argument is not used; layout and ids come from the renderer
         * registered in requestAds.
         */
        @Override
        public View createView(ViewGroup container, NativeAdViewIds nativeAdViewIds) {
            // attachEventListener never builds a NativeAdView with a null ad, so this return only
            // matters if the class is constructed elsewhere with null.
            if (nativeAd == null) {
                return null;
            }
            // The order matters: createAdView inflates the renderer's layout under container,
            // renderAdView fills in the assets, and prepare registers the view with MoPub for
            // impression and click tracking. That tracking is what leads to onClick in
            // attachEventListener.
            View view = nativeAd.createAdView(context, container);
            nativeAd.renderAdView(view);
            nativeAd.prepare(view);

            // The cast assumes the view with this id is an ImageView and throws ClassCastException
            // otherwise. The null check covers layouts that lack the id.
            ImageView mainImage = (ImageView) view.findViewById(R.id.nad_native_ad_media_image);
            if (mainImage != null) {
                // Forces the main image visible whatever visibility the layout or renderer left on
                // it.
                mainImage.setVisibility(View.VISIBLE);
            }
            return view;
        }
    }

    /**
     * Callbacks for one loadAd call: onAdLoaded or onAdFailed once, but neither when MoPub reports
     * a null ad, and onAdClicked zero or more times after a load. onAdLoaded receives a
     * NativeAdView typed as the raw NativeViewBinder.
     */
    public interface Listener {
        void onAdLoaded(NativeViewBinder nativeAdView);

        void onAdFailed(AdError adError);

        void onAdClicked();
    }
}
