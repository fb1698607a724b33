/*
 * Loads a banner ad by working down an ordered list of network entries, taken from the config slot
 * for this placement id, one entry at a time. loadAd fetches the list, and loadAdAtIndex matches
 * each entry's name against strings built by the static getters to pick one of three loaders. Each
 * loader's failure callback calls loadAdAtIndex again with index + 1, so the next entry starts
 * only after the previous one fails. Load and click callbacks go to the shared adListener field,
 * and running past the last entry reports onError with a message built at runtime.
 */
package com.facebook.interl;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.interl.AdError;
import com.facebook.ads.interl.BannerAd;
import com.facebook.ads.interl.BannerAdLoadListener;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;

import java.util.ArrayList;

public class BannerAdLoader2 {

    private Context context;
    private String placementId;
    /**
     * Replaced by a no-op listener in loadAd when null, so the onError call at the end of the
     * chain needs no null check; the load and click callbacks still test it.
     */
    private BannerAdLoadListener adListener;


    /**
     * Only stores the arguments; nothing is fetched or loaded until loadAd is called.
     */
    public BannerAdLoader2(Context context, String placementId, BannerAdLoadListener adListener) {
        this.context = context;
        this.placementId = placementId;
        this.adListener = adListener;
    }

    /**
     * Nothing is reported to the listener when the config, the slot or its entry list is missing
     * or empty; the call simply does nothing. Once entries were tried and none loaded, the
     * listener receives onError.
     */
    public void loadAd() {
        // The config is read on each call, so each load uses whatever ConfigStore holds at that
        // moment.
        AdConfig config = ConfigStore.getInstance().getConfig();
        if (adListener == null) {
            // The no-op listener is installed before any loading starts, so every later callback
            // in the chain sees a non-null adListener.
            this.adListener = new BannerAdLoadListener() {
                @Override
                public void onAdLoaded(BannerAd ad) {}

                @Override
                public void onError(AdError error) {}

                @Override
                public void onAdClicked() {}
            };
        }
        if (config != null) {
            AdConfig.AdSlot slot = config.findSlot(placementId);
            if (slot != null) {
                ArrayList<AdConfig.AdNetworkEntry> networkList = slot.getSequenceFlow();
                // Starting at index 0 makes list order the priority order; with entries A, B, C, B
                // is tried only if A fails, and C only if B fails.
                if (!networkList.isEmpty()) {
                    loadAdAtIndex(context, 0, networkList);
                }
            }
        }
    }

    /**
     * The completion callback does nothing, so the MoPub load that follows initializeSdk is
     * started without waiting for initialization to finish.
     */
    private SdkInitializationListener createInitListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
            }
        };
    }

    // Tries the network at the given index; each failure moves on to the next entry in the list.
    private void loadAdAtIndex(Context context, final int index, final ArrayList<AdConfig.AdNetworkEntry> networkList) {
        // The end of the list is reached here after the last entry fails. The message is logged
        // and handed to the listener's onError.
        if (index < 0 || index >= networkList.size()) {
            String message = getIndexErrorMessage();
            Logger.log(message);
            adListener.onError(new AdError(0, message));
            return;
        }
        // The name from getDspName picks the loader, and the whole entry is passed on so the
        // chosen loader can read its own settings.
        AdConfig.AdNetworkEntry entry = networkList.get(index);
        String network = entry.getDspName();
        // An entry with an empty or unmatched network name is skipped, and the next entry is
        // tried.
        if (!TextUtils.isEmpty(network)) {
            Logger.log(getLogPrefix() + network);
            // Names are compared with equals, so a match must be exact and case-sensitive; the
            // comparison strings are rebuilt on every call.
            if (network.equals(getGoogleDspName())) {
                // A new loader is created for each attempt, so a retry of the same entry on a
                // later loadAd call starts from a fresh object.
                final BannerAdLoader loader = new BannerAdLoader(context, entry);
                loadAdWithBannerLoader(context, index, loader, networkList);
            } else if (network.equals(getAudienceNetworkDspName())) {
                final BannerAdLoader3 loader = new BannerAdLoader3(context, entry);
                loadAdWithBannerLoader3(context, index, loader, networkList);
            } else if (network.equals(getMoPubDspName())) {
                MoPubBannerAdapter adapter = new MoPubBannerAdapter(context, entry);
                // The SDK is initialized only if it is not already, so its configuration uses the
                // ad unit id of the first MoPub entry reached, and later entries reuse it.
                if (!MoPub.isSdkInitialized()) {
                    SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(entry.getAdUnitId()).build();
                    MoPub.initializeSdk(context, sdkConfiguration, createInitListener());
                }
                // Runs straight after initializeSdk in the same call, regardless of whether
                // initialization has finished.
                loadAdWithMoPubAdapter(context, index, adapter, networkList);
            } else {
                // A name that is non-empty but matches none of the three strings moves the chain
                // on without any callback.
                loadAdAtIndex(context, index + 1, networkList);
            }
        } else {
            loadAdAtIndex(context, index + 1, networkList);
        }
    }

    /**
     * Turns BannerAdLoader callbacks into the public listener's: a loaded wrapper becomes a
     * BannerAd, a failure continues the chain, and leaving the application is reported as a click.
     */
    private void loadAdWithBannerLoader(Context context, final int index, BannerAdLoader loader, final ArrayList<AdConfig.AdNetworkEntry> networkList) {
        loader.loadBanner(new BannerAdLoader.BannerListener() {
            @Override
            public void onLoaded(BannerAdLoader.BannerAdWrapper bannerAdWrapper) {
                if (adListener != null) {
                    BannerAd bannerAd = new BannerAd(bannerAdWrapper);
                    adListener.onAdLoaded(bannerAd);
                }
            }

            @Override
            public void onLoadFailed(AdError error) {
                // Advancing here is what drives the chain: with two entries that both fail, index
                // 0 leads to 1, then to 2, which equals the size and triggers onError.
                loadAdAtIndex(context, index + 1, networkList);
            }

            @Override
            public void onLeftApplication() {
                // Leaving the application is reported through onAdClicked, since the public
                // listener has no separate callback for it.
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        });
    }

    /**
     * Same mapping as loadAdWithBannerLoader, for BannerAdLoader3, whose holder object is wrapped
     * into the BannerAd.
     */
    private void loadAdWithBannerLoader3(Context context, final int index, BannerAdLoader3 loader, final ArrayList<AdConfig.AdNetworkEntry> networkList) {
        loader.loadBannerAd(new BannerAdLoader3.BannerListener() {
            @Override
            public void onBannerLoaded(BannerAdLoader3.BannerHolder bannerHolder) {
                if (adListener != null) {
                    BannerAd bannerAd = new BannerAd(bannerHolder);
                    adListener.onAdLoaded(bannerAd);
                }
            }

            @Override
            public void onBannerFailed(AdError adError) {
                // A failure passes control to the next entry, or to onError after the last one.
                loadAdAtIndex(context, index + 1, networkList);
            }

            @Override
            public void onBannerClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        });
    }

    /**
     * Same mapping for the MoPub adapter; a null adapter returns without advancing the chain, so
     * no later entry is tried and no error is reported.
     */
    private void loadAdWithMoPubAdapter(Context context, final int index, MoPubBannerAdapter adapter, final ArrayList<AdConfig.AdNetworkEntry> networkList) {
        if (adapter == null) {
            return;
        }
        adapter.loadBanner(new MoPubBannerAdapter.BannerListener() {
            @Override
            public void onLoaded(MoPubBannerAdapter.BannerAdWrapper bannerAdWrapper) {
                if (adListener != null) {
                    BannerAd bannerAd = new BannerAd(bannerAdWrapper);
                    adListener.onAdLoaded(bannerAd);
                }
            }

            @Override
            public void onError(AdError adError) {
                // The error is not passed on; only the final onError at the end of the list
                // reaches the caller.
                loadAdAtIndex(context, index + 1, networkList);
            }

            @Override
            public void onClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        });

    }

    /**
     * Builds the 34-character message used when the chain runs out of entries. It fills a char
     * array with fixed values, some copied from earlier slots (index 19 reuses index 1), then
     * turns each slot into one output char by subtracting from, XORing with or dividing a
     * constant. Every input is fixed, so the result is the same on each call.
     */
    public static String getIndexErrorMessage() {
        char[] chars = new char[34];
        chars[0] = (char) 202;
        char charAt1 = chars[1] = (char) 206;
        chars[2] = (char) 195;
        chars[3] = (char) 177;
        char charAt4 = chars[4] = (char) 220;
        chars[5] = (char) 189;
        chars[6] = (char) 141;
        chars[7] = (char) 134;
        chars[8] = (char) 181;
        chars[9] = (char) 191;
        chars[10] = (char) 146;
        chars[11] = (char) 183;
        chars[12] = (char) 252;
        chars[13] = (char) 179;
        chars[14] = (char) 208;
        char charAt15 = chars[15] = (char) 162;
        chars[16] = (char) 247;
        chars[17] = (char) 246;
        chars[18] = (char) 251;
        chars[19] = charAt1;
        chars[20] = (char) 198;
        chars[21] = (char) 159;
        chars[22] = (char) 237;
        chars[23] = (char) 165;
        chars[24] = (char) 244;
        chars[25] = charAt15;
        chars[26] = (char) 212;
        chars[27] = (char) 228;
        chars[28] = charAt4;
        chars[29] = (char) 230;
        chars[30] = (char) 167;
        chars[31] = (char) 133;
        chars[32] = (char) 137;
        chars[33] = (char) 176;
        // Output char i depends only on chars[i], and the integer division truncates, so changing
        // one table value or constant alters exactly one character.
        return String.valueOf(new char[]{(char) (-chars[0] + 304), (char) (chars[1] ^ 0xa2), (char) (21645 / chars[2]),
                (char) (21063 / chars[3]), (char) (chars[4] ^ 0xfc), (char) (chars[5] ^ 0xd4), (char) (-chars[6] + 256),
                (char) (-chars[7] + 166), (char) (19548 / chars[8]), (char) (chars[9] ^ 0xd0), (char) (chars[10] ^ 0xe5),
                (char) (-chars[11] + 215), (char) (-chars[12] + 363), (char) (-chars[13] + 293), (char) (6656 / chars[14]),
                (char) (-chars[15] + 259), (char) (chars[16] ^ 0x9b), (char) (-chars[17] + 354), (char) (8032 / chars[18]),
                (char) (-chars[19] + 308), (char) (21384 / chars[20]), (char) (17649 / chars[21]), (char) (chars[22] ^ 0x9a),
                (char) (5280 / chars[23]), (char) (-chars[24] + 349), (char) (chars[25] ^ 0xd1), (char) (-chars[26] + 244),
                (char) (25080 / chars[27]), (char) (chars[28] ^ 0xb3), (char) (7360 / chars[29]), (char) (17034 / chars[30]),
                (char) (13965 / chars[31]), (char) (14796 / chars[32]), (char) (-chars[33] + 284)});
    }

    /**
     * Builds the 25-character prefix logged before each network name, using the same per-slot
     * arithmetic as getIndexErrorMessage, with slots 13, 14 and 19 reusing earlier values.
     */
    public static String getLogPrefix() {
        char[] chars = new char[25];
        chars[0] = (char) 177;
        chars[1] = (char) 148;
        chars[2] = (char) 226;
        chars[3] = (char) 138;
        chars[4] = (char) 158;
        char charAt5 = chars[5] = (char) 253;
        char charAt6 = chars[6] = (char) 211;
        chars[7] = (char) 161;
        char charAt8 = chars[8] = (char) 220;
        chars[9] = (char) 218;
        chars[10] = (char) 236;
        chars[11] = (char) 163;
        chars[12] = (char) 222;
        chars[13] = charAt6;
        chars[14] = charAt5;
        chars[15] = (char) 209;
        chars[16] = (char) 179;
        chars[17] = (char) 245;
        chars[18] = (char) 239;
        chars[19] = charAt8;
        chars[20] = (char) 176;
        chars[21] = (char) 233;
        chars[22] = (char) 231;
        chars[23] = (char) 204;
        chars[24] = (char) 229;
        // Every divisor comes from a non-zero table value, so none of these divisions can throw.
        return String.valueOf(new char[]{(char) (20178 / chars[0]), (char) (-chars[1] + 249), (char) (25538 / chars[2]),
                (char) (chars[3] ^ 0xff), (char) (15958 / chars[4]), (char) (29095 / chars[5]), (char) (-chars[6] + 327),
                (char) (chars[7] ^ 0x81), (char) (21560 / chars[8]), (char) (-chars[9] + 315), (char) (25960 / chars[10]),
                (char) (17930 / chars[11]), (char) (-chars[12] + 323), (char) (-chars[13] + 325), (char) (chars[14] ^ 0xdd),
                (char) (20900 / chars[15]), (char) (chars[16] ^ 0xc0), (char) (-chars[17] + 357), (char) (18642 / chars[18]),
                (char) (21340 / chars[19]), (char) (19184 / chars[20]), (char) (23533 / chars[21]), (char) (7392 / chars[22]),
                (char) (chars[23] ^ 0xf1), (char) (-chars[24] + 261)});
    }

    /**
     * Builds the 12-character name compared against entry names to choose BannerAdLoader; slots 5
     * and 11 reuse slots 2 and 7.
     */
    public static String getGoogleDspName() {
        char[] chars = new char[12];
        chars[0] = (char) 242;
        chars[1] = (char) 205;
        char charAt2 = chars[2] = (char) 190;
        chars[3] = (char) 151;
        chars[4] = (char) 228;
        chars[5] = charAt2;
        chars[6] = (char) 225;
        char charAt7 = chars[7] = (char) 200;
        chars[8] = (char) 193;
        chars[9] = (char) 210;
        chars[10] = (char) 211;
        chars[11] = charAt7;
        return String.valueOf(new char[]{(char) (15730 / chars[0]), (char) (20500 / chars[1]), (char) (-chars[2] + 267),
                (char) (chars[3] ^ 0xf8), (char) (-chars[4] + 326), (char) (-chars[5] + 285), (char) (14850 / chars[6]),
                (char) (chars[7] ^ 0xa9), (char) (-chars[8] + 303), (char) (chars[9] ^ 0xbc), (char) (chars[10] ^ 0xb6),
                (char) (22800 / chars[11])});
    }

    /**
     * Builds the 9-character name that selects BannerAdLoader3; slot 6 reuses slot 3.
     */
    public static String getAudienceNetworkDspName() {
        char[] chars = new char[9];
        chars[0] = (char) 133;
        chars[1] = (char) 185;
        chars[2] = (char) 169;
        char charAt3 = chars[3] = (char) 255;
        chars[4] = (char) 173;
        chars[5] = (char) 157;
        chars[6] = charAt3;
        chars[7] = (char) 223;
        chars[8] = (char) 140;
        return String.valueOf(new char[]{(char) (chars[0] ^ 0xc3), (char) (-chars[1] + 251), (char) (chars[2] ^ 0xf6),
                (char) (chars[3] ^ 0xbd), (char) (chars[4] ^ 0xcc), (char) (17270 / chars[5]), (char) (28050 / chars[6]),
                (char) (-chars[7] + 324), (char) (15960 / chars[8])});
    }

    /**
     * Builds the 12-character name that selects the MoPub adapter, filling the table with an array
     * initializer instead of indexed assignments.
     */
    public static String getMoPubDspName() {
        char[] chars = {(char) 191, (char) 177, (char) 240, (char) 172, (char) 212, (char) 217, (char) 187, (char) 206,
                (char) 170, (char) 202, (char) 186, (char) 135};
        return String.valueOf(new char[]{(char) (chars[0] ^ 0xf2), (char) (19647 / chars[1]), (char) (19200 / chars[2]),
                (char) (20124 / chars[3]), (char) (20776 / chars[4]), (char) (chars[5] ^ 0x86), (char) (12342 / chars[6]),
                (char) (19982 / chars[7]), (char) (chars[8] ^ 0xc4), (char) (22220 / chars[9]), (char) (-chars[10] + 287),
                (char) (chars[11] ^ 0xf5)});
    }

}
