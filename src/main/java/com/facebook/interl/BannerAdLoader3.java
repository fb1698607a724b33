/*
 * Loads one Audience Network banner for the configured placement and reports the outcome through a
 * caller-supplied BannerListener. Each call to loadBannerAd builds a fresh AdView and attaches a
 * listener that logs each event and forwards it. SDK error codes are translated into the library's
 * own AdError codes 9 to 15, and a loaded view is handed back wrapped in a BannerHolder. The log
 * and error texts are built on demand by private static helpers, which compute each character from
 * a seed array by subtraction, XOR or integer division.
 */
package com.facebook.interl;

import android.content.Context;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * Holds only the context and the placement entry, so one instance can serve repeated loads; no
 * AdView is kept between calls.
 */
public class BannerAdLoader3 {

    /**
     * Passed straight to each new AdView, so it must stay valid for as long as the banner lives.
     */
    private Context context;
    /**
     * Read on every load and in every log line, so the unit id is fetched from it at the moment of
     * use rather than cached.
     */
    private AdConfig.AdNetworkEntry adConfig;

    public BannerAdLoader3(Context context, AdConfig.AdNetworkEntry adConfig) {
        this.context = context;
        this.adConfig = adConfig;
    }

    /**
     * Returns at once; the result arrives later through exactly one of onBannerLoaded or
     * onBannerFailed, plus onBannerClicked for each click. Calling it twice creates two
     * independent AdViews, each with its own callbacks to the same listener.
     */
    public void loadBannerAd(BannerListener listener) {
        // The banner size is fixed at the 50-dp-high format; the placement entry only supplies the
        // unit id.
        final AdView adView = new AdView(context, adConfig.getAdUnitId(), AdSize.BANNER_HEIGHT_50);

        // The listener is attached before loadAd, so no load or error callback can fire without a
        // receiver.
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError fbError) {
                // The line is assembled as prefix text, SDK error code, label text, SDK message,
                // placement text and then the unit id, so the numeric code and unit id stay
                // readable in the log.
                Logger.log(errorPrefix() + fbError.getErrorCode() + errorMessageLabel() + fbError.getErrorMessage() + placementSuffix() + adConfig.getAdUnitId());

                com.facebook.ads.interl.AdError error;
                // Known SDK codes map one-to-one onto library codes. For example, SDK code 1002
                // becomes AdError(11) carrying the no-fill text, and 3001 becomes AdError(14) with
                // the timeout text.
                switch (fbError.getErrorCode()) {
                    case 1000:
                        error = new com.facebook.ads.interl.AdError(9, internalErrorMessage());
                        break;
                    case 1001:
                        error = new com.facebook.ads.interl.AdError(10, invalidRequestMessage());
                        break;
                    case 1002:
                        error = new com.facebook.ads.interl.AdError(11, noFillMessage());
                        break;
                    case 2000:
                        error = new com.facebook.ads.interl.AdError(12, networkErrorMessage());
                        break;
                    case 2001:
                        error = new com.facebook.ads.interl.AdError(13, mediationErrorMessage());
                        break;
                    case 3001:
                        error = new com.facebook.ads.interl.AdError(14, timeoutMessage());
                        break;
                    default:
                        // Any unlisted code, such as 9999, becomes AdError(15). The SDK error
                        // object is appended via its string form, so the original details survive
                        // in the message.
                        error = new com.facebook.ads.interl.AdError(15, unknownErrorMessage() + fbError);
                        break;
                }

                // Runs for every error path, because each switch branch assigns error before
                // break.
                listener.onBannerFailed(error);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Logger.log(loadedMessage() + adConfig.getAdUnitId());
                // The same AdView that loaded is wrapped, so the caller receives a view that
                // already holds the ad.
                listener.onBannerLoaded(new BannerHolder(adView));
            }

            @Override
            public void onAdClicked(Ad ad) {
                Logger.log(clickedMessage());
                // Forwarded on every click, with no check on whether the banner was first reported
                // as loaded.
                listener.onBannerClicked();
            }

            // Impression events are accepted but neither logged nor forwarded to the listener.
            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // Starts the asynchronous request; nothing after this point in the method depends on its
        // result.
        adView.loadAd();
    }

    /**
     * An inner class, so each holder also keeps a reference to the BannerAdLoader3 that created
     * it. It exposes the loaded AdView through the ViewProvider contract.
     */
    public class BannerHolder extends ViewProvider {

        private AdView adView;

        public BannerHolder(AdView adView) {
            this.adView = adView;
        }

        public AdView getAdView() {
            // It is null only if the holder was built with null.
            return adView;
        }

        /**
         * Returns the same AdView instance on every call rather than building a new one. A caller
         * that adds it to a second parent must first detach it from the first.
         */
        @Override
        public View createView() {
            return getAdView();
        }
    }

    /**
     * Implemented by the caller; every method here is invoked from the SDK's listener callbacks.
     */
    public interface BannerListener {
        void onBannerLoaded(BannerHolder bannerHolder);
        void onBannerFailed(com.facebook.ads.interl.AdError adError);
        void onBannerClicked();
    }

    // The following methods rebuild obfuscated texts at runtime.
    private static String errorPrefix() {
        // This helper fills 24 slots. Slot 8 copies slot 6 and slot 17 copies slot 9, so editing
        // slot 6 or slot 9 changes two output characters.
        char[] chars = new char[24];
        chars[0] = (char) 140;
        chars[1] = (char) 133;
        chars[2] = (char) 187;
        chars[3] = (char) 159;
        chars[4] = (char) 134;
        chars[5] = (char) 233;
        chars[6] = (char) 246;
        chars[7] = (char) 161;
        chars[8] = chars[6];
        chars[9] = (char) 130;
        chars[10] = (char) 203;
        chars[11] = (char) 138;
        chars[12] = (char) 244;
        chars[13] = (char) 229;
        chars[14] = (char) 249;
        chars[15] = (char) 241;
        chars[16] = (char) 197;
        chars[17] = chars[9];
        chars[18] = (char) 181;
        chars[19] = (char) 193;
        chars[20] = (char) 165;
        chars[21] = (char) 254;
        chars[22] = (char) 137;
        chars[23] = (char) 238;
        // Output character i depends only on chars[i], through one fixed operation: subtraction
        // from a constant, XOR with a mask, or integer division of a constant. Changing one seed
        // therefore changes exactly one position, unless that slot is copied elsewhere. The result
        // is rebuilt as a new String on every call.
        return String.valueOf(new char[]{(char) (-chars[0] + 242), (char) (chars[1] ^ 0xe4), (char) (-chars[2] + 286),
                (char) (-chars[3] + 260), (char) (-chars[4] + 232), (char) (-chars[5] + 344), (char) (-chars[6] + 357),
                (char) (-chars[7] + 268), (char) (chars[8] ^ 0xd6), (char) (-chars[9] + 228), (char) (-chars[10] + 300),
                (char) (15180 / chars[11]), (char) (26840 / chars[12]), (char) (chars[13] ^ 0x80),
                (char) (-chars[14] + 363), (char) (-chars[15] + 273), (char) (-chars[16] + 299), (char) (-chars[17] + 227),
                (char) (chars[18] ^ 0xdc), (char) (chars[19] ^ 0xad), (char) (chars[20] ^ 0xc0), (char) (chars[21] ^ 0x9a),
                (char) (7946 / chars[22]), (char) (7616 / chars[23])});
    }

    /**
     * Uses the same scheme as errorPrefix, but with an array literal and no copied slots, yielding
     * 11 characters. It is called on every banner error log.
     */
    private static String errorMessageLabel() {
        char[] arrc = {(char) 159, (char) 174, (char) 152, (char) 180, (char) 130, (char) 129, (char) 195,
                (char) 190, (char) 217, (char) 197, (char) 255};
        return String.valueOf(new char[]{(char) (arrc[0] ^ 0xbf), (char) (18966 / arrc[1]), (char) (-arrc[2] + 253),
                (char) (-arrc[3] + 295), (char) (-arrc[4] + 245), (char) (-arrc[5] + 226), (char) (-arrc[6] + 298),
                (char) (19190 / arrc[7]), (char) (arrc[8] ^ 0xf9), (char) (-arrc[9] + 258), (char) (-arrc[10] + 287)});
    }

    /**
     * Produces 6 characters from 6 seeds, one operation each. It completes the error log line just
     * before the unit id.
     */
    private static String placementSuffix() {
        char[] arrc = {(char) 203, (char) 210, (char) 153, (char) 143, (char) 170, (char) 237};
        return String.valueOf(new char[]{(char) (arrc[0] ^ 0xeb), (char) (22050 / arrc[1]), (char) (-arrc[2] + 253),
                (char) (arrc[3] ^ 0xaf), (char) (-arrc[4] + 231), (char) (7584 / arrc[5])});
    }

    private static String unknownErrorMessage() {
        // Uses 21 slots. Slot 16 copies slot 7 and slot 19 copies slot 17, so those seeds each
        // feed two positions.
        char[] chars = new char[21];
        chars[0] = (char) 215;
        chars[1] = (char) 182;
        chars[2] = (char) 216;
        chars[3] = (char) 153;
        chars[4] = (char) 136;
        chars[5] = (char) 248;
        chars[6] = (char) 141;
        chars[7] = (char) 175;
        chars[8] = (char) 221;
        chars[9] = (char) 181;
        chars[10] = (char) 147;
        chars[11] = (char) 208;
        chars[12] = (char) 183;
        chars[13] = (char) 162;
        chars[14] = (char) 244;
        chars[15] = (char) 154;
        chars[16] = chars[7];
        chars[17] = (char) 236;
        chars[18] = (char) 219;
        chars[19] = chars[17];
        chars[20] = (char) 145;
        // The returned text is followed directly by the SDK error object in the default switch
        // branch, so nothing separates them except what this text itself ends with.
        return String.valueOf(new char[]{(char) (-chars[0] + 317), (char) (chars[1] ^ 0xd4), (char) (chars[2] ^ 0xf8),
                (char) (-chars[3] + 264), (char) (15776 / chars[4]), (char) (chars[5] ^ 0x90), (char) (chars[6] ^ 0xe8),
                (char) (chars[7] ^ 0xdd), (char) (-chars[8] + 253), (char) (17738 / chars[9]), (char) (chars[10] ^ 0xf2),
                (char) (22880 / chars[11]), (char) (chars[12] ^ 0xd9), (char) (16362 / chars[13]),
                (char) (-chars[14] + 358), (char) (4928 / chars[15]), (char) (chars[16] ^ 0xca), (char) (-chars[17] + 350),
                (char) (-chars[18] + 333), (char) (26196 / chars[19]), (char) (chars[20] ^ 0xe3)});
    }

    private static String internalErrorMessage() {
        // Uses 9 slots, with slot 8 copying slot 4. The result becomes the message of AdError(9).
        char[] arrc = new char[9];
        arrc[0] = (char) 235;
        arrc[1] = (char) 237;
        arrc[2] = (char) 221;
        arrc[3] = (char) 205;
        arrc[4] = (char) 171;
        arrc[5] = (char) 189;
        arrc[6] = (char) 163;
        arrc[7] = (char) 218;
        arrc[8] = arrc[4];
        return String.valueOf(new char[]{(char) (23970 / arrc[0]), (char) (-arrc[1] + 335), (char) (-arrc[2] + 253),
                (char) (arrc[3] ^ 0xaf), (char) (arrc[4] ^ 0xca), (char) (20790 / arrc[5]), (char) (-arrc[6] + 273),
                (char) (22018 / arrc[7]), (char) (-arrc[8] + 285)});
    }

    private static String invalidRequestMessage() {
        // The result is the message for AdError(10). Each of the 9 output characters uses a
        // distinct seed.
        char[] arrc = {(char) 151, (char) 211, (char) 171, (char) 173, (char) 159, (char) 231, (char) 164,
                (char) 233, (char) 192};
        return String.valueOf(new char[]{(char) (15402 / arrc[0]), (char) (arrc[1] ^ 0xb1), (char) (5472 / arrc[2]),
                (char) (-arrc[3] + 271), (char) (-arrc[4] + 256), (char) (-arrc[5] + 341), (char) (-arrc[6] + 274),
                (char) (-arrc[7] + 334), (char) (21888 / arrc[8])});
    }

    private static String noFillMessage() {
        // The result is the message for AdError(11), the SDK no-fill case.
        char[] arrc = {(char) 224, (char) 233, (char) 173, (char) 144, (char) 227, (char) 148, (char) 228,
                (char) 240, (char) 146};
        return String.valueOf(new char[]{(char) (22848 / arrc[0]), (char) (arrc[1] ^ 0x8b), (char) (-arrc[2] + 205),
                (char) (arrc[3] ^ 0xf2), (char) (arrc[4] ^ 0x82), (char) (arrc[5] ^ 0xfa), (char) (25080 / arrc[6]),
                (char) (arrc[7] ^ 0x95), (char) (arrc[8] ^ 0xe0)});
    }

    private static String networkErrorMessage() {
        // The result is the message for AdError(12), produced for SDK code 2000.
        char[] arrc = {(char) 212, (char) 253, (char) 176, (char) 251, (char) 255, (char) 205, (char) 132,
                (char) 252, (char) 217};
        return String.valueOf(new char[]{(char) (-arrc[0] + 314), (char) (24794 / arrc[1]), (char) (arrc[2] ^ 0x90),
                (char) (24598 / arrc[3]), (char) (-arrc[4] + 352), (char) (arrc[5] ^ 0xa3), (char) (-arrc[6] + 242),
                (char) (arrc[7] ^ 0x99), (char) (24738 / arrc[8])});
    }

    private static String mediationErrorMessage() {
        // Slot 6 reuses slot 0's value, so both positions change if slot 0 is edited. The result
        // is the message for AdError(13).
        char[] arrc = new char[9];
        arrc[0] = (char) 183;
        arrc[1] = (char) 246;
        arrc[2] = (char) 199;
        arrc[3] = (char) 146;
        arrc[4] = (char) 193;
        arrc[5] = (char) 169;
        arrc[6] = arrc[0];
        arrc[7] = (char) 177;
        arrc[8] = (char) 139;
        return String.valueOf(new char[]{(char) (-arrc[0] + 285), (char) (-arrc[1] + 344), (char) (-arrc[2] + 231),
                (char) (14308 / arrc[3]), (char) (-arrc[4] + 290), (char) (18590 / arrc[5]), (char) (-arrc[6] + 293),
                (char) (arrc[7] ^ 0xd4), (char) (15846 / arrc[8])});
    }

    private static String timeoutMessage() {
        // Slot 4 reuses slot 2. The result is the message for AdError(14), produced for SDK code
        // 3001.
        char[] arrc = new char[9];
        arrc[0] = (char) 143;
        arrc[1] = (char) 160;
        arrc[2] = (char) 131;
        arrc[3] = (char) 171;
        arrc[4] = arrc[2];
        arrc[5] = (char) 168;
        arrc[6] = (char) 159;
        arrc[7] = (char) 235;
        arrc[8] = (char) 179;
        return String.valueOf(new char[]{(char) (-arrc[0] + 245), (char) (-arrc[1] + 258), (char) (4192 / arrc[2]),
                (char) (arrc[3] ^ 0xc9), (char) (-arrc[4] + 228), (char) (-arrc[5] + 278), (char) (arrc[6] ^ 0xf1),
                (char) (-arrc[7] + 336), (char) (-arrc[8] + 293)});
    }

    private static String loadedMessage() {
        // Uses 29 slots with six copies: slot 7 from 2, 10 from 5, 18 from 11, 26 from 24, 27 from
        // 9 and 28 from 23. Editing a source slot alters every copy's output position too.
        char[] chars = new char[29];
        chars[0] = (char) 131;
        chars[1] = (char) 136;
        chars[2] = (char) 226;
        chars[3] = (char) 153;
        chars[4] = (char) 130;
        chars[5] = (char) 174;
        chars[6] = (char) 158;
        chars[7] = chars[2];
        chars[8] = (char) 254;
        chars[9] = (char) 172;
        chars[10] = chars[5];
        chars[11] = (char) 169;
        chars[12] = (char) 151;
        chars[13] = (char) 229;
        chars[14] = (char) 231;
        chars[15] = (char) 218;
        chars[16] = (char) 225;
        chars[17] = (char) 248;
        chars[18] = chars[11];
        chars[19] = (char) 211;
        chars[20] = (char) 187;
        chars[21] = (char) 255;
        chars[22] = (char) 203;
        chars[23] = (char) 253;
        chars[24] = (char) 212;
        chars[25] = (char) 244;
        chars[26] = chars[24];
        chars[27] = chars[9];
        chars[28] = chars[23];
        // Logged together with the unit id each time a banner loads.
        return String.valueOf(new char[]{(char) (13362 / chars[0]), (char) (13192 / chars[1]), (char) (chars[2] ^ 0x81),
                (char) (-chars[3] + 254), (char) (-chars[4] + 228), (char) (-chars[5] + 285), (char) (17538 / chars[6]),
                (char) (24182 / chars[7]), (char) (8128 / chars[8]), (char) (-chars[9] + 270), (char) (-chars[10] + 271),
                (char) (chars[11] ^ 0xc7), (char) (16610 / chars[12]), (char) (chars[13] ^ 0x80),
                (char) (26334 / chars[14]), (char) (6976 / chars[15]), (char) (chars[16] ^ 0x8d),
                (char) (27528 / chars[17]), (char) (chars[18] ^ 0xc8), (char) (chars[19] ^ 0xb7), (char) (-chars[20] + 219),
                (char) (chars[21] ^ 0x8c), (char) (-chars[22] + 320), (char) (-chars[23] + 352), (char) (-chars[24] + 311),
                (char) (24644 / chars[25]), (char) (chars[26] ^ 0xa7), (char) (chars[27] ^ 0xdf), (char) (-chars[28] + 285)});
    }

    private static String clickedMessage() {
        // Uses 27 slots, where slot 8 copies slot 6 and slot 21 copies slot 10.
        char[] arrc = new char[27];
        arrc[0] = (char) 195;
        arrc[1] = (char) 227;
        arrc[2] = (char) 175;
        arrc[3] = (char) 202;
        arrc[4] = (char) 228;
        arrc[5] = (char) 236;
        arrc[6] = (char) 150;
        arrc[7] = (char) 210;
        arrc[8] = arrc[6];
        arrc[9] = (char) 130;
        arrc[10] = (char) 216;
        arrc[11] = (char) 146;
        arrc[12] = (char) 226;
        arrc[13] = (char) 243;
        arrc[14] = (char) 215;
        arrc[15] = (char) 239;
        arrc[16] = (char) 131;
        arrc[17] = (char) 240;
        arrc[18] = (char) 152;
        arrc[19] = (char) 157;
        arrc[20] = (char) 235;
        arrc[21] = arrc[10];
        arrc[22] = (char) 254;
        arrc[23] = (char) 188;
        arrc[24] = (char) 255;
        arrc[25] = (char) 217;
        arrc[26] = (char) 232;
        // Logged on every click with no placement appended, unlike the load and error lines.
        return String.valueOf(new char[]{(char) (-arrc[0] + 297), (char) (-arrc[1] + 324), (char) (17325 / arrc[2]),
                (char) (20402 / arrc[3]), (char) (-arrc[4] + 326), (char) (26196 / arrc[5]), (char) (arrc[6] ^ 0xf9),
                (char) (arrc[7] ^ 0xb9), (char) (4800 / arrc[8]), (char) (arrc[9] ^ 0xe0), (char) (arrc[10] ^ 0xb9),
                (char) (16060 / arrc[11]), (char) (-arrc[12] + 336), (char) (-arrc[13] + 344), (char) (arrc[14] ^ 0xa5),
                (char) (-arrc[15] + 271), (char) (14148 / arrc[16]), (char) (-arrc[17] + 351), (char) (-arrc[18] + 249),
                (char) (15700 / arrc[19]), (char) (7520 / arrc[20]), (char) (-arrc[21] + 315), (char) (-arrc[22] + 362),
                (char) (19740 / arrc[23]), (char) (25245 / arrc[24]), (char) (arrc[25] ^ 0xb2),
                (char) (-arrc[26] + 264)});
    }

}
