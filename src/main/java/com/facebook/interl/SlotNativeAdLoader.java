/*
 * Loads a native ad for one slot by walking that slot's sequence flow in order. The config comes
 * from the ConfigStore singleton. Each entry's DSP name picks one of three loaders. If that loader
 * fails, its callback calls loadAd with the next index, and the first success goes to the listener
 * as a NativeAd that wraps the binder and the view ids. If every entry fails or is skipped, the
 * listener gets onError with code 0. After that there are no further attempts.
 */
package com.facebook.interl;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.interl.AdError;
import com.facebook.ads.interl.NativeAd;
import com.facebook.ads.interl.NativeAdLoadListener;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;

import java.util.ArrayList;

public class SlotNativeAdLoader {
    private Context context;
    private String slotId;
    private int layoutId;
    private NativeAdLoadListener listener;

    /**
     * listener may be null. loadAds replaces a null listener with a no-op one before any loading
     * starts.
     */
    public SlotNativeAdLoader(Context context, String slotId, int layoutId, NativeAdLoadListener listener) {
        this.context = context;
        this.slotId = slotId;
        this.layoutId = layoutId;
        this.listener = listener;
    }

    /**
     * Nothing at all is reported to the listener when there is no config, the slot id is not
     * found, or the slot's flow is empty. onError fires only when a non-empty flow runs out.
     */
    public void loadAds() {
        NativeAdViewIds nativeAdViewIds = createViewIds(this.layoutId);
        AdConfig config = ConfigStore.getInstance().getConfig();
        if (this.listener == null) {
            this.listener = new NativeAdLoadListener() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdLoaded(NativeAd nativeAd) {
                }

                @Override
                public void onError(AdError adError) {
                }
            };
        }
        if (config != null) {
            AdConfig.AdSlot slot = config.findSlot(this.slotId);
            if (slot != null) {
                ArrayList<AdConfig.AdNetworkEntry> sequenceFlow = slot.getSequenceFlow();
                if (!sequenceFlow.isEmpty()) {
                    // Starting at index 0 makes the flow's order the priority order: later entries
                    // are requested only after the earlier ones fail or are skipped.
                    loadAd(this.context, nativeAdViewIds, 0, sequenceFlow);
                }
            }
        }
    }

    /**
     * The action-text id is passed twice, so the same TextView both gets the call-to-action text
     * and is registered as the clickable call-to-action area.
     */
    private NativeAdViewIds createViewIds(int layoutId) {
        return new NativeAdViewIds(layoutId, com.nativead.res.view.AdViewIds.nad_native_ad_title_text, com.nativead.res.view.AdViewIds.nad_native_ad_subtitle_text, com.nativead.res.view.AdViewIds.nad_native_ad_action_text, com.nativead.res.view.AdViewIds.nad_native_ad_media, com.nativead.res.view.AdViewIds.nad_native_ad_icon_image, com.nativead.res.view.AdViewIds.nad_native_ad_choices_image, com.nativead.res.view.AdViewIds.nad_native_ad_action_text);
    }

    /**
     * For example, take a flow of [empty name, Google entry, MoPub entry]. Index 0 is skipped and
     * index 1 is tried. If Google fails, its callback calls loadAd(2). If MoPub then fails,
     * loadAd(3) finds 3 >= size and reports the error.
     */
    private void loadAd(Context ctx, NativeAdViewIds nativeAdViewIds, int index, ArrayList<AdConfig.AdNetworkEntry> networkList) {
        // Reached when the last entry has failed. It logs, hands the message to the listener's
        // onError and stops.
        if (index < 0 || index >= networkList.size()) {
            String message = decodeLogMessage();
            Logger.log(message);
            this.listener.onError(new AdError(0, message));
            return;
        }
        AdConfig.AdNetworkEntry adNetworkEntry = networkList.get(index);
        String dspName = adNetworkEntry.getDspName();
        // An empty name is skipped, and the next entry is tried.
        if (!TextUtils.isEmpty(dspName)) {
            Logger.log(decodeLogPrefix() + dspName);
            int networkType = -1;
            // The hash code only narrows the choice. The equals call that follows confirms the
            // exact name, so a different string with the same hash keeps -1.
            int hashCode = dspName.hashCode();
            if (hashCode != -780247303) {
                if (hashCode != -367215845) {
                    if (hashCode == 2128291098 && dspName.equals(decodeNativeAdLoaderDspName())) {
                        networkType = 1;
                    }
                } else if (dspName.equals(decodeMoPubDspName())) {
                    networkType = 2;
                }
            } else if (dspName.equals(decodeGoogleDspName())) {
                networkType = 0;
            }
            // An unmatched name keeps -1 and is skipped like an empty one.
            switch (networkType) {
                case 0:
                    // Each case returns here. From this point, moving to the next entry depends on
                    // the loader's failure callback calling loadAd with index + 1, not on this
                    // method.
                    loadGoogleAd(ctx, nativeAdViewIds, new GoogleNativeAdLoader(ctx, adNetworkEntry), index, networkList);
                    return;
                case 1:
                    loadNativeAdLoaderAd(ctx, nativeAdViewIds, new NativeAdLoader(ctx, adNetworkEntry), index, networkList);
                    return;
                case 2:
                    NativeAdAdapter nativeAdAdapter = new NativeAdAdapter(ctx, adNetworkEntry);
                    // Initializes the MoPub SDK with this entry's ad unit id, but only the first
                    // time. The initialization listener does nothing, so the load below starts
                    // without waiting for initialization to finish.
                    if (!MoPub.isSdkInitialized()) {
                        MoPub.initializeSdk(ctx, new SdkConfiguration.Builder(adNetworkEntry.getAdUnitId()).build(), noOpInitListener());
                    }
                    loadMoPubAd(ctx, nativeAdViewIds, nativeAdAdapter, index, networkList);
                    return;
                default:
                    break;
            }
        }
        // Skipped entries are passed over by direct recursion, so each run of consecutive skipped
        // entries adds one stack frame per entry.
        loadAd(ctx, nativeAdViewIds, index + 1, networkList);
    }

    /**
     * A successful load ends the walk, because only onFailed moves to the next index. The
     * failure's AdError is dropped, and the listener only ever sees the final code-0 error.
     */
    private void loadGoogleAd(final Context ctx, final NativeAdViewIds nativeAdViewIds, GoogleNativeAdLoader googleNativeAdLoader, final int index, final ArrayList<AdConfig.AdNetworkEntry> networkList) {
        googleNativeAdLoader.load(new GoogleNativeAdLoader.LoadCallback() {
            @Override
            public void onLoaded(NativeViewBinder nativeViewBinder) {
                if (SlotNativeAdLoader.this.listener != null) {
                    NativeAd ad = new NativeAd(nativeViewBinder, nativeAdViewIds);
                    SlotNativeAdLoader.this.listener.onAdLoaded(ad);
                }
            }

            @Override
            public void onClicked() {
                if (SlotNativeAdLoader.this.listener != null) {
                    SlotNativeAdLoader.this.listener.onAdClicked();
                }
            }

            @Override
            public void onFailed(AdError adError) {
                loadAd(ctx, nativeAdViewIds, index + 1, networkList);
            }
        });
    }

    /**
     * Works like loadGoogleAd, but this loader's failure callback is named onError and its click
     * callback is onClicked.
     */
    private void loadNativeAdLoaderAd(final Context ctx, final NativeAdViewIds nativeAdViewIds, NativeAdLoader nativeAdLoader, final int index, final ArrayList<AdConfig.AdNetworkEntry> networkList) {
        nativeAdLoader.loadAd(new NativeAdLoader.Listener() {
            @Override
            public void onLoaded(NativeViewBinder nativeViewBinder) {
                if (SlotNativeAdLoader.this.listener != null) {
                    NativeAd ad = new NativeAd(nativeViewBinder, nativeAdViewIds);
                    SlotNativeAdLoader.this.listener.onAdLoaded(ad);
                }
            }

            @Override
            public void onError(AdError adError) {
                loadAd(ctx, nativeAdViewIds, index + 1, networkList);
            }

            @Override
            public void onClicked() {
                if (SlotNativeAdLoader.this.listener != null) {
                    SlotNativeAdLoader.this.listener.onAdClicked();
                }
            }
        });
    }

    /**
     * Unlike the other two loaders, this adapter receives the view ids when loading, not only when
     * the NativeAd is built.
     */
    private void loadMoPubAd(final Context ctx, final NativeAdViewIds nativeAdViewIds, NativeAdAdapter nativeAdAdapter, final int index, final ArrayList<AdConfig.AdNetworkEntry> networkList) {
        nativeAdAdapter.loadAd(nativeAdViewIds, new NativeAdAdapter.Listener() {
            @Override
            public void onAdLoaded(NativeViewBinder nativeViewBinder) {
                if (SlotNativeAdLoader.this.listener != null) {
                    NativeAd ad = new NativeAd(nativeViewBinder, nativeAdViewIds);
                    SlotNativeAdLoader.this.listener.onAdLoaded(ad);
                }
            }

            @Override
            public void onAdFailed(AdError adError) {
                loadAd(ctx, nativeAdViewIds, index + 1, networkList);
            }

            @Override
            public void onAdClicked() {
                if (SlotNativeAdLoader.this.listener != null) {
                    SlotNativeAdLoader.this.listener.onAdClicked();
                }
            }
        });
    }

    /**
     * Passed to MoPub.initializeSdk, which loadAd calls without waiting on its result.
     */
    private SdkInitializationListener noOpInitListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
            }
        };
    }

    // Decodes an obfuscated string.
    public static String decodeNativeAdLoaderDspName() {
        // Produces the name that loadAd compares against to choose the NativeAdLoader path, which
        // is network type 1.
        char[] chars = {209, 151, 237, 174, 219, 132, 163, 238, 142};
        return String.valueOf(new char[]{(char) (-chars[0] + 279), (char) (chars[1] ^ 0xd5), (char) (22515 / chars[2]),
                (char) (-chars[3] + 252), (char) (chars[4] ^ 0xba), (char) (chars[5] ^ 0xf0), (char) (chars[6] ^ 0xca),
                (char) (28084 / chars[7]), (char) (-chars[8] + 243)});
    }

    // Decodes an obfuscated string.
    public static String decodeMoPubDspName() {
        // Produces the name that loadAd compares against to choose the NativeAdAdapter path, which
        // is network type 2 and first initializes MoPub if needed.
        char[] chars = {204, 192, 232, 178, 169, 228, 216, 214, 188, 182, 239, 129};
        return String.valueOf(new char[]{(char) (0x81 ^ chars[0]), (char) (-chars[1] + 303), (char) (18560 / chars[2]),
                (char) (chars[3] ^ 0xc7), (char) (-chars[4] + 267), (char) (21660 / chars[5]), (char) (-chars[6] + 294),
                (char) (chars[7] ^ 0xb7), (char) (21808 / chars[8]), (char) (-chars[9] + 287), (char) (-chars[10] + 357),
                (char) (chars[11] ^ 0xe4)});
    }

    // Decodes an obfuscated string.
    public static String decodeGoogleDspName() {
        // Produces the name that loadAd compares against to choose the GoogleNativeAdLoader path,
        // which is network type 0.
        char[] chars = {147, 127, 235, 212, 227, 249, 182, 147, 224, 191, 215, 241};
        return String.valueOf(new char[]{(char) (9555 / chars[0]), (char) (chars[1] ^ 0x1b), (char) (chars[2] ^ 0xa6),
                (char) (-chars[3] + 323), (char) (chars[4] ^ 0x81), (char) (23655 / chars[5]), (char) (14196 / chars[6]),
                (char) (14259 / chars[7]), (char) (chars[8] ^ 0x94), (char) (chars[9] ^ 0xd6), (char) (-chars[10] + 333),
                (char) (24341 / chars[11])});
    }

    // Decodes an obfuscated string.
    public static String decodeLogPrefix() {
        // Produces the text that loadAd logs just before each DSP name it is about to try.
        char[] chars = {212, 167, 154, 142, 135, 255, 224, 224, 141, 245, 177, 173, 221, 133, 170, 194, 178, 222, 210, 164, 228, 247, 239, 207, 245};
        return String.valueOf(new char[]{(char) (-chars[0] + 326), (char) (chars[1] ^ 0xc2), (char) (17402 / chars[2]),
                (char) (-chars[3] + 259), (char) (-chars[4] + 236), (char) (chars[5] ^ 0x8c), (char) (-chars[6] + 340),
                (char) (chars[7] ^ 0xc0), (char) (15510 / chars[8]), (char) (chars[9] ^ 0x94), (char) (chars[10] ^ 0xc5),
                (char) (18165 / chars[11]), (char) (chars[12] ^ 0xab), (char) (-chars[13] + 234), (char) (5440 / chars[14]),
                (char) (-chars[15] + 294), (char) (chars[16] ^ 0xc1), (char) (24864 / chars[17]), (char) (16380 / chars[18]),
                (char) (15908 / chars[19]), (char) (24852 / chars[20]), (char) (24947 / chars[21]), (char) (7648 / chars[22]),
                (char) (chars[23] ^ 0xf2), (char) (chars[24] ^ 0xd5)});
    }

    // Decodes an obfuscated string.
    public static String decodeLogMessage() {
        // Produces the text that is both logged and used as the code-0 AdError message once the
        // flow is exhausted.
        char[] chars = {254, 156, 249, 205, 180, 130, 201, 164, 196, 154, 207, 149, 132, 143, 221, 247, 137, 197, 155, 135, 192, 132, 132, 157, 213, 247, 131, 147, 231, 197, 253, 146};
        return String.valueOf(new char[]{(char) (chars[0] ^ 0x92), (char) (-chars[1] + 267), (char) (-chars[2] + 346),
                (char) (chars[3] ^ 0xa9), (char) (chars[4] ^ 0x94), (char) (-chars[5] + 240), (char) (chars[6] ^ 0xa8),
                (char) (chars[7] ^ 0xd0), (char) (chars[8] ^ 0xad), (char) (-chars[9] + 272), (char) (-chars[10] + 308),
                (char) (chars[11] ^ 0xb5), (char) (chars[12] ^ 0xe2), (char) (chars[13] ^ 0xee), (char) (chars[14] ^ 0xb4),
                (char) (chars[15] ^ 0x9b), (char) (-chars[16] + 238), (char) (19700 / chars[17]), (char) (chars[18] ^ 0xbb),
                (char) (5940 / chars[19]), (char) (-chars[20] + 291), (char) (chars[21] ^ 0xeb), (char) (-chars[22] + 242),
                (char) (chars[23] ^ 0xfb), (char) (22365 / chars[24]), (char) (-chars[25] + 350), (char) (-chars[26] + 163),
                (char) (chars[27] ^ 0xf6), (char) (-chars[28] + 345), (char) (22458 / chars[29]), (char) (-chars[30] + 364),
                (char) (chars[31] ^ 0xe0)});
    }
}
