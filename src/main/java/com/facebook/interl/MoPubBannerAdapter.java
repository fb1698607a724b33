/*
 * Loads one MoPub banner per loadBanner call, for the ad unit named in the adapter's config entry,
 * and reports the outcome through a BannerListener. loadBanner creates the view, attaches an
 * anonymous MoPubView.BannerAdListener, sets the unit id and starts the load; the SDK's later
 * callbacks log a line and forward to the listener. A successful load hands the view to the
 * listener wrapped in a BannerAdWrapper, whose createView returns that same view. A failure maps
 * the MoPubErrorCode to an AdError with a numeric code and a text, destroys the view and calls
 * onError. The log and error texts come from static methods in the listener, which rebuild each
 * string from a char table on every call.
 */
package com.facebook.interl;

import android.content.Context;
import android.view.View;

import com.facebook.ads.interl.AdError;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class MoPubBannerAdapter {
    /**
     * Set once by the constructor and read at callback time: getAdUnitId is called once to
     * configure the view and again when a failure is logged, so both calls see the same entry
     * unless the entry itself changes.
     */
    private AdConfig.AdNetworkEntry adConfig;
    /**
     * Used only to construct each new MoPubView, so it must be a Context the view can be built
     * with, and it stays referenced for as long as the adapter lives.
     */
    private Context context;

    /**
     * Stores both arguments without checks; a null adNetworkEntry only surfaces later, when
     * loadBanner calls getAdUnitId on it.
     */
    public MoPubBannerAdapter(Context context, AdConfig.AdNetworkEntry adNetworkEntry) {
        this.context = context;
        this.adConfig = adNetworkEntry;
    }

    /**
     * Returns as soon as the load is started; the result arrives later through the listener
     * callbacks below. The listener is captured by the anonymous class, so each call reports to
     * the listener passed to that call, even when several loads overlap.
     */
    public void loadBanner(final BannerListener listener) {
        // Each call builds a new MoPubView, so views from earlier calls are never reused. The caller
        // owns whatever view reaches onLoaded; a view whose load failed is destroyed.
        final MoPubView mopubBanner = new MoPubView(this.context);
        // The listener is attached before setAdUnitId and loadAd run, so it is in place before the
        // request starts. It reaches the adapter's config through MoPubBannerAdapter.this and the
        // caller's listener through the captured final parameter.
        mopubBanner.setBannerAdListener(new MoPubView.BannerAdListener() {

            @Override // com.mopub.mobileads.MoPubView.BannerAdListener
            public void onBannerLoaded(MoPubView moPubView) {
                // Logs first and then notifies, so the log line appears even if the listener's
                // onLoaded throws.
                Logger.log(loadedLogMessage());
                // Hands over the view that the SDK passes to this callback, wrapped so callers can
                // obtain it through ViewProvider.createView.
                listener.onLoaded(new BannerAdWrapper(moPubView));
            }

            @Override // com.mopub.mobileads.MoPubView.BannerAdListener
            public void onBannerFailed(MoPubView moPubView, MoPubErrorCode moPubErrorCode) {
                AdError adError;
                // The log line is the prefix text, the error code's string form, a separator text
                // and the ad unit id, in that order. It is written before the switch, so a failure
                // is logged even for codes that reach the default branch.
                Logger.log(failedLogPrefix() + moPubErrorCode + failedLogSeparator() + MoPubBannerAdapter.this.adConfig.getAdUnitId());
                // Switching on an enum dereferences it, so a null moPubErrorCode would throw
                // NullPointerException here, after the log line has been written and before the
                // view is destroyed or the listener is told.
                switch (moPubErrorCode) {
                    case NO_FILL:
                        // Each listed constant maps to one fixed number and one fixed text. For
                        // example, NO_FILL gives AdError(33, noFillMessage()), and the listener
                        // can tell it apart from any other failure by the 33 alone.
                        adError = new AdError(33, noFillMessage());
                        break;
                    case WARMUP:
                        adError = new AdError(34, warmupMessage());
                        break;
                    case SERVER_ERROR:
                        adError = new AdError(35, serverErrorMessage());
                        break;
                    case INTERNAL_ERROR:
                        adError = new AdError(36, internalErrorMessage());
                        break;
                    case CANCELLED:
                        adError = new AdError(37, cancelledMessage());
                        break;
                    case NO_CONNECTION:
                        adError = new AdError(38, noConnectionMessage());
                        break;
                    case ADAPTER_NOT_FOUND:
                        adError = new AdError(39, adapterNotFoundMessage());
                        break;
                    case ADAPTER_CONFIGURATION_ERROR:
                        adError = new AdError(40, adapterConfigurationErrorMessage());
                        break;
                    case NETWORK_TIMEOUT:
                        // The three NETWORK_ constants use 24, 25 and 26 rather than continuing
                        // the 33-to-47 run, so the numbers do not follow the order of the cases.
                        // NETWORK_TIMEOUT, for instance, yields 24 while the CANCELLED case above
                        // yields 37.
                        adError = new AdError(24, networkTimeoutMessage());
                        break;
                    case NETWORK_NO_FILL:
                        adError = new AdError(25, networkNoFillMessage());
                        break;
                    case NETWORK_INVALID_STATE:
                        adError = new AdError(26, networkInvalidStateMessage());
                        break;
                    case MRAID_LOAD_ERROR:
                        adError = new AdError(41, mraidLoadErrorMessage());
                        break;
                    case VIDEO_CACHE_ERROR:
                        adError = new AdError(42, videoCacheErrorMessage());
                        break;
                    case VIDEO_DOWNLOAD_ERROR:
                        adError = new AdError(43, videoDownloadErrorMessage());
                        break;
                    case VIDEO_NOT_AVAILABLE:
                        adError = new AdError(44, videoNotAvailableMessage());
                        break;
                    case VIDEO_PLAYBACK_ERROR:
                        adError = new AdError(45, videoPlaybackErrorMessage());
                        break;
                    case REWARDED_CURRENCIES_PARSING_ERROR:
                        adError = new AdError(46, rewardedCurrenciesParsingErrorMessage());
                        break;
                    case REWARD_NOT_SELECTED:
                        adError = new AdError(47, rewardNotSelectedMessage());
                        break;
                    case UNSPECIFIED:
                        // UNSPECIFIED gets its own number, 30, with a fixed text, which keeps it
                        // apart from the catch-all 31 below.
                        adError = new AdError(30, unspecifiedMessage());
                        break;
                    default:
                        // Any constant not listed above lands here with number 31. Its text is
                        // unhandledErrorPrefix() followed by the code's string form, so this is
                        // the one error text that says which code caused it.
                        adError = new AdError(31, unhandledErrorPrefix() + moPubErrorCode);
                        break;
                }
                // onError receives exactly one AdError per failure callback, since every switch
                // branch, including the default, assigns adError. The failed view is destroyed.
                moPubView.destroy();
                // The listener receives only the AdError and no reference to the view, which by
                // this point has already been destroyed.
                listener.onError(adError);
            }

            @Override // com.mopub.mobileads.MoPubView.BannerAdListener
            public void onBannerClicked(MoPubView moPubView) {
                Logger.log(clickedLogMessage());
                // Clicks are logged and forwarded with no arguments, so the listener cannot tell
                // from this call which banner was clicked.
                listener.onClicked();
            }

            // Expansion is ignored: no log line is written and no listener method exists for it.
            @Override // com.mopub.mobileads.MoPubView.BannerAdListener
            public void onBannerExpanded(MoPubView moPubView) {
            }

            // Collapse is ignored in the same way as expansion, so the listener never learns that
            // a banner returned to its normal size.
            @Override // com.mopub.mobileads.MoPubView.BannerAdListener
            public void onBannerCollapsed(MoPubView moPubView) {
            }

            // The methods below build obfuscated log and error texts at runtime.
            public static String clickedLogMessage() {
                // Each builder fills a char array and then computes every output char from the one
                // element at the same index and one constant, using XOR, subtraction from the
                // constant, or integer division of the constant by the element. The result has as
                // many chars as the array, here 24.
                char[] cs = new char[24];
                cs[0] = (char) 245;
                cs[1] = (char) 129;
                cs[2] = (char) 240;
                cs[3] = (char) 171;
                cs[4] = (char) 249;
                // Each shared local keeps a value that a later index reuses: index 23 repeats
                // index 5, 14 repeats 9 and 20 repeats 16. Changing one of these assignments
                // therefore changes two output chars.
                char shared5 = cs[5] = (char) 193;
                cs[6] = (char) 127;
                cs[7] = (char) 216;
                cs[8] = (char) 128;
                char shared9 = cs[9] = (char) 228;
                cs[10] = (char) 209;
                cs[11] = (char) 136;
                cs[12] = (char) 172;
                cs[13] = (char) 174;
                cs[14] = shared9;
                cs[15] = (char) 173;
                char shared16 = cs[16] = (char) 130;
                cs[17] = (char) 191;
                cs[18] = (char) 147;
                cs[19] = (char) 211;
                cs[20] = shared16;
                cs[21] = (char) 151;
                cs[22] = (char) 148;
                cs[23] = shared5;
                // Every element is set to a non-zero constant before this line runs, so none of
                // the divisions can divide by zero. The integer division truncates, so the
                // constant and the divisor have to be chosen together for the char they yield.
                return String.valueOf(new char[]{(char) (26705 / cs[0]), (char) (cs[1] ^ 0xee), (char) (cs[2] ^ 0x80),
                        (char) (20007 / cs[3]), (char) (cs[4] ^ 0x9b), (char) (-cs[5] + 225), (char) (cs[6] ^ 0x1d),
                        (char) (cs[7] ^ 0xb9), (char) (14080 / cs[8]), (char) (-cs[9] + 338), (char) (-cs[10] + 310),
                        (char) (15504 / cs[11]), (char) (cs[12] ^ 0x8c), (char) (18792 / cs[13]),
                        (char) (-cs[14] + 339), (char) (-cs[15] + 270), (char) (13000 / cs[16]), (char) (-cs[17] + 223),
                        (char) (-cs[18] + 246), (char) (-cs[19] + 319), (char) (-cs[20] + 235), (char) (-cs[21] + 250),
                        (char) (-cs[22] + 255), (char) (cs[23] ^ 0xe1)});
            }

            // Builds the 21-char text that starts the failure log line. Indices 13, 14 and 15
            // reuse the values stored at 11, 6 and 7.
            public static String failedLogPrefix() {
                char[] cs = new char[21];
                cs[0] = (char) 234;
                cs[1] = (char) 202;
                cs[2] = (char) 199;
                cs[3] = (char) 134;
                cs[4] = (char) 239;
                cs[5] = (char) 172;
                char shared6 = cs[6] = (char) 186;
                char shared7 = cs[7] = (char) 173;
                cs[8] = (char) 253;
                cs[9] = (char) 235;
                cs[10] = (char) 195;
                char shared11 = cs[11] = (char) 236;
                cs[12] = (char) 217;
                cs[13] = shared11;
                cs[14] = shared6;
                cs[15] = shared7;
                cs[16] = (char) 223;
                cs[17] = (char) 127;
                cs[18] = (char) 225;
                cs[19] = (char) 216;
                cs[20] = (char) 157;
                // No output char depends on another output char; each one uses a single element
                // and a single constant. An edit to one table entry therefore changes only the
                // char at that index.
                return String.valueOf(new char[]{(char) (-cs[0] + 343), (char) (-cs[1] + 313), (char) (cs[2] ^ 0xb7),
                        (char) (15678 / cs[3]), (char) (cs[4] ^ 0x8d), (char) (-cs[5] + 204), (char) (-cs[6] + 284),
                        (char) (cs[7] ^ 0xcc), (char) (27830 / cs[8]), (char) (-cs[9] + 345), (char) (-cs[10] + 296),
                        (char) (-cs[11] + 350), (char) (-cs[12] + 249), (char) (-cs[13] + 338), (char) (18042 / cs[14]),
                        (char) (cs[15] ^ 0xc4), (char) (-cs[16] + 331), (char) (cs[17] ^ 0x1a), (char) (-cs[18] + 325),
                        (char) (12528 / cs[19]), (char) (5024 / cs[20])});
            }

            // Builds the 6-char text placed between the error code and the ad unit id in the
            // failure log. It uses a literal array because no value repeats.
            public static String failedLogSeparator() {
                char[] cs = {(char) 224, (char) 136, (char) 245, (char) 134, (char) 168, (char) 143};
                return String.valueOf(new char[]{(char) (cs[0] ^ 0xc0), (char) (14280 / cs[1]), (char) (-cs[2] + 345),
                        (char) (-cs[3] + 166), (char) (cs[4] ^ 0x95), (char) (-cs[5] + 175)});
            }

            // Builds the 25-char prefix that is used only in the default branch of the switch.
            // Index 24 reuses index 9 and index 19 reuses index 10.
            public static String unhandledErrorPrefix() {
                char[] cs = new char[25];
                cs[0] = (char) 230;
                cs[1] = (char) 162;
                cs[2] = (char) 142;
                cs[3] = (char) 168;
                cs[4] = (char) 165;
                cs[5] = (char) 229;
                cs[6] = (char) 156;
                cs[7] = (char) 188;
                cs[8] = (char) 245;
                char shared9 = cs[9] = (char) 219;
                char shared10 = cs[10] = (char) 155;
                cs[11] = (char) 135;
                cs[12] = (char) 249;
                cs[13] = (char) 185;
                cs[14] = (char) 206;
                cs[15] = (char) 253;
                cs[16] = (char) 254;
                cs[17] = (char) 232;
                cs[18] = (char) 233;
                cs[19] = shared10;
                cs[20] = (char) 153;
                cs[21] = (char) 236;
                cs[22] = (char) 174;
                cs[23] = (char) 239;
                cs[24] = shared9;
                // Integer division is used at indices 2, 4, 5, 9, 14, 18, 19, 23 and 24; the rest
                // use XOR or subtraction from a constant.
                return String.valueOf(new char[]{(char) (cs[0] ^ 0x8b), (char) (-cs[1] + 273), (char) (15904 / cs[2]),
                        (char) (cs[3] ^ 0xdd), (char) (16170 / cs[4]), (char) (7328 / cs[5]), (char) (-cs[6] + 267),
                        (char) (-cs[7] + 304), (char) (cs[8] ^ 0x9d), (char) (22119 / cs[9]), (char) (cs[10] ^ 0xe9),
                        (char) (-cs[11] + 167), (char) (cs[12] ^ 0x9b), (char) (-cs[13] + 282), (char) (22660 / cs[14]),
                        (char) (cs[15] ^ 0x93), (char) (cs[16] ^ 0x9b), (char) (cs[17] ^ 0x9a), (char) (7456 / cs[18]),
                        (char) (15655 / cs[19]), (char) (-cs[20] + 267), (char) (-cs[21] + 350), (char) (-cs[22] + 285),
                        (char) (27246 / cs[23]), (char) (7008 / cs[24])});
            }

            // Like every error text chosen in the switch, this one is 12 chars long, built from a
            // 12-element literal array.
            public static String noFillMessage() {
                char[] cs = {(char) 249, (char) 203, (char) 202, (char) 153, (char) 149, (char) 159, (char) 220,
                        (char) 169, (char) 243, (char) 151, (char) 142, (char) 241};
                return String.valueOf(new char[]{(char) (cs[0] ^ 0x94), (char) (cs[1] ^ 0xa4), (char) (22624 / cs[2]),
                        (char) (17901 / cs[3]), (char) (cs[4] ^ 0xf7), (char) (-cs[5] + 191), (char) (cs[6] ^ 0xbe),
                        (char) (cs[7] ^ 0xc8), (char) (cs[8] ^ 0x9d), (char) (-cs[9] + 261), (char) (14342 / cs[10]),
                        (char) (cs[11] ^ 0x83)});
            }

            // Index 9 reuses the value stored at index 4 through the shared local, so those two
            // table entries must stay equal.
            public static String warmupMessage() {
                char[] cs = new char[12];
                cs[0] = (char) 172;
                cs[1] = (char) 140;
                cs[2] = (char) 178;
                cs[3] = (char) 209;
                char shared4 = cs[4] = (char) 149;
                cs[5] = (char) 200;
                cs[6] = (char) 161;
                cs[7] = (char) 201;
                cs[8] = (char) 133;
                cs[9] = shared4;
                cs[10] = (char) 188;
                cs[11] = (char) 127;
                return String.valueOf(new char[]{(char) (18748 / cs[0]), (char) (15540 / cs[1]), (char) (cs[2] ^ 0xc2),
                        (char) (cs[3] ^ 0xa4), (char) (cs[4] ^ 0xf7), (char) (6400 / cs[5]), (char) (15778 / cs[6]),
                        (char) (-cs[7] + 298), (char) (-cs[8] + 243), (char) (-cs[9] + 259), (char) (cs[10] ^ 0xd9),
                        (char) (-cs[11] + 241)});
            }

            // The chained assignment stores one value at both index 5 and index 6; the two output
            // chars still differ because index 5 is subtracted from a constant and index 6 is
            // XORed with one.
            public static String serverErrorMessage() {
                char[] cs = new char[12];
                cs[0] = (char) 164;
                cs[1] = (char) 185;
                cs[2] = (char) 166;
                cs[3] = (char) 177;
                cs[4] = (char) 139;
                cs[6] = cs[5] = (char) 217;
                cs[7] = (char) 181;
                cs[8] = (char) 161;
                cs[9] = (char) 238;
                cs[10] = (char) 142;
                cs[11] = (char) 192;
                return String.valueOf(new char[]{(char) (-cs[0] + 273), (char) (cs[1] ^ 0xd6), (char) (18592 / cs[2]),
                        (char) (20709 / cs[3]), (char) (cs[4] ^ 0xe9), (char) (-cs[5] + 249), (char) (cs[6] ^ 0xbb),
                        (char) (17557 / cs[7]), (char) (17710 / cs[8]), (char) (cs[9] ^ 0x80), (char) (cs[10] ^ 0xeb),
                        (char) (-cs[11] + 306)});
            }

            // Built from a literal table; the divisions at indices 2, 6, 7 and 8 use divisors that
            // are all non-zero constants.
            public static String internalErrorMessage() {
                char[] cs = {(char) 203, (char) 252, (char) 226, (char) 153, (char) 224, (char) 127, (char) 140,
                        (char) 167, (char) 166, (char) 254, (char) 227, (char) 162};
                return String.valueOf(new char[]{(char) (-cs[0] + 312), (char) (cs[1] ^ 0x93), (char) (25312 / cs[2]),
                        (char) (cs[3] ^ 0xec), (char) (-cs[4] + 322), (char) (-cs[5] + 159), (char) (13720 / cs[6]),
                        (char) (16199 / cs[7]), (char) (18260 / cs[8]), (char) (cs[9] ^ 0x90), (char) (cs[10] ^ 0x86),
                        (char) (cs[11] ^ 0xd0)});
            }

            // Indices 8 and 11 reuse the values at 6 and 7. The XORs at indices 2 and 3 put the
            // constant first, which gives the same result as putting it second.
            public static String cancelledMessage() {
                char[] cs = new char[12];
                cs[0] = (char) 229;
                cs[1] = (char) 154;
                cs[2] = (char) 234;
                cs[3] = (char) 144;
                cs[4] = (char) 241;
                cs[5] = (char) 168;
                char shared6 = cs[6] = (char) 191;
                char shared7 = cs[7] = (char) 246;
                cs[8] = shared6;
                cs[9] = (char) 248;
                cs[10] = (char) 240;
                cs[11] = shared7;
                return String.valueOf(new char[]{(char) (24961 / cs[0]), (char) (-cs[1] + 265), (char) (0x9a ^ cs[2]),
                        (char) (0xe5 ^ cs[3]), (char) (-cs[4] + 339), (char) (cs[5] ^ 0x88), (char) (-cs[6] + 289),
                        (char) (23862 / cs[7]), (char) (-cs[8] + 301), (char) (-cs[9] + 358), (char) (-cs[10] + 341),
                        (char) (28044 / cs[11])});
            }

            // Index 6 reuses index 0, and the chained assignment gives indices 2 and 3 the same
            // value; those pairs are turned into output chars by different operations or
            // constants.
            public static String noConnectionMessage() {
                char[] cs = new char[12];
                char shared0 = cs[0] = (char) 149;
                cs[1] = (char) 184;
                cs[3] = cs[2] = (char) 245;
                cs[4] = (char) 183;
                cs[5] = (char) 234;
                cs[6] = shared0;
                cs[7] = (char) 189;
                cs[8] = (char) 195;
                cs[9] = (char) 239;
                cs[10] = (char) 177;
                cs[11] = (char) 163;
                return String.valueOf(new char[]{(char) (cs[0] ^ 0xf8), (char) (-cs[1] + 295), (char) (cs[2] ^ 0x85),
                        (char) (cs[3] ^ 0x80), (char) (cs[4] ^ 0xd5), (char) (7488 / cs[5]), (char) (14602 / cs[6]),
                        (char) (cs[7] ^ 0xdc), (char) (-cs[8] + 305), (char) (-cs[9] + 349), (char) (17877 / cs[10]),
                        (char) (18582 / cs[11])});
            }

            // Built from a literal 12-element table, so every output char is fixed by the literal
            // at its index and the constant applied there.
            public static String adapterNotFoundMessage() {
                char[] cs = {(char) 128, (char) 197, (char) 166, (char) 218, (char) 169, (char) 140, (char) 146,
                        (char) 135, (char) 168, (char) 145, (char) 249, (char) 216};
                return String.valueOf(new char[]{(char) (cs[0] ^ 0xed), (char) (cs[1] ^ 0xaa), (char) (cs[2] ^ 0xd6),
                        (char) (-cs[3] + 335), (char) (16562 / cs[4]), (char) (4480 / cs[5]), (char) (cs[6] ^ 0xf0),
                        (char) (cs[7] ^ 0xe6), (char) (18480 / cs[8]), (char) (-cs[9] + 255), (char) (cs[10] ^ 0x9c),
                        (char) (cs[11] ^ 0xaa)});
            }

            // Index 3 reuses the value at index 0: that value is divided at index 0 and XORed at
            // index 3.
            public static String adapterConfigurationErrorMessage() {
                char[] cs = new char[12];
                char shared0 = cs[0] = (char) 183;
                cs[1] = (char) 247;
                cs[2] = (char) 202;
                cs[3] = shared0;
                cs[4] = (char) 152;
                cs[5] = (char) 176;
                cs[6] = (char) 252;
                cs[7] = (char) 138;
                cs[8] = (char) 148;
                cs[9] = (char) 129;
                cs[10] = (char) 144;
                cs[11] = (char) 171;
                return String.valueOf(new char[]{(char) (19947 / cs[0]), (char) (0x98 ^ cs[1]), (char) (-cs[2] + 314),
                        (char) (cs[3] ^ 0xc2), (char) (14896 / cs[4]), (char) (cs[5] ^ 0x90), (char) (-cs[6] + 350),
                        (char) (-cs[7] + 235), (char) (16280 / cs[8]), (char) (14190 / cs[9]), (char) (14544 / cs[10]),
                        (char) (cs[11] ^ 0xd9)});
            }

            // A new array is allocated and the text rebuilt on each call; nothing is cached
            // between failures.
            public static String networkTimeoutMessage() {
                char[] cs = {(char) 154, (char) 220, (char) 199, (char) 184, (char) 171, (char) 198, (char) 206,
                        (char) 166, (char) 228, (char) 235, (char) 144, (char) 173};
                return String.valueOf(new char[]{(char) (16786 / cs[0]), (char) (24420 / cs[1]), (char) (-cs[2] + 311),
                        (char) (-cs[3] + 301), (char) (-cs[4] + 269), (char) (-cs[5] + 230), (char) (cs[6] ^ 0xac),
                        (char) (-cs[7] + 263), (char) (cs[8] ^ 0x8a), (char) (-cs[9] + 345), (char) (14544 / cs[10]),
                        (char) (-cs[11] + 287)});
            }

            // Built from a literal 12-element table using all three operations; division appears
            // at indices 2, 3, 6 and 11.
            public static String networkNoFillMessage() {
                char[] cs = {(char) 155, (char) 160, (char) 198, (char) 244, (char) 185, (char) 213, (char) 193,
                        (char) 136, (char) 230, (char) 176, (char) 190, (char) 183};
                return String.valueOf(new char[]{(char) (-cs[0] + 264), (char) (cs[1] ^ 0xcf), (char) (22176 / cs[2]),
                        (char) (28548 / cs[3]), (char) (cs[4] ^ 0xdb), (char) (-cs[5] + 245), (char) (18914 / cs[6]),
                        (char) (-cs[7] + 233), (char) (0x88 ^ cs[8]), (char) (-cs[9] + 286), (char) (-cs[10] + 291),
                        (char) (20862 / cs[11])});
            }

            // Built from a literal table; the XOR at index 0 puts the constant first, which yields
            // the same value as the reverse order.
            public static String networkInvalidStateMessage() {
                char[] cs = {(char) 207, (char) 160, (char) 215, (char) 151, (char) 229, (char) 148, (char) 226,
                        (char) 236, (char) 162, (char) 177, (char) 172, (char) 203};
                return String.valueOf(new char[]{(char) (0xa2 ^ cs[0]), (char) (17760 / cs[1]), (char) (24080 / cs[2]),
                        (char) (-cs[3] + 268), (char) (22442 / cs[4]), (char) (cs[5] ^ 0xb4), (char) (-cs[6] + 324),
                        (char) (22892 / cs[7]), (char) (-cs[8] + 272), (char) (-cs[9] + 287), (char) (-cs[10] + 273),
                        (char) (cs[11] ^ 0xb9)});
            }

            // Built from a literal 12-element table; the divisions at indices 0, 3, 7 and 9 divide
            // by positive constants, so none can fail.
            public static String mraidLoadErrorMessage() {
                char[] cs = {(char) 206, (char) 174, (char) 242, (char) 244, (char) 215, (char) 230, (char) 164,
                        (char) 239, (char) 182, (char) 157, (char) 173, (char) 200};
                return String.valueOf(new char[]{(char) (22454 / cs[0]), (char) (cs[1] ^ 0xc1), (char) (-cs[2] + 354),
                        (char) (28548 / cs[3]), (char) (-cs[4] + 313), (char) (-cs[5] + 262), (char) (cs[6] ^ 0xc6),
                        (char) (23183 / cs[7]), (char) (-cs[8] + 292), (char) (17270 / cs[9]), (char) (-cs[10] + 274),
                        (char) (cs[11] ^ 0xba)});
            }

            // Built from a literal table mixing division, subtraction and XOR; each output char
            // depends only on its own index.
            public static String videoCacheErrorMessage() {
                char[] cs = {(char) 229, (char) 173, (char) 152, (char) 163, (char) 133, (char) 234, (char) 180,
                        (char) 236, (char) 156, (char) 138, (char) 154, (char) 186};
                return String.valueOf(new char[]{(char) (24961 / cs[0]), (char) (-cs[1] + 284), (char) (-cs[2] + 264),
                        (char) (cs[3] ^ 0xd6), (char) (cs[4] ^ 0xe7), (char) (-cs[5] + 266), (char) (17640 / cs[6]),
                        (char) (-cs[7] + 333), (char) (cs[8] ^ 0xf2), (char) (cs[9] ^ 0xe4), (char) (-cs[10] + 255),
                        (char) (cs[11] ^ 0xc8)});
            }

            // Built from a literal 12-element table; division is used at indices 0, 1, 6, 8 and
            // 11.
            public static String videoDownloadErrorMessage() {
                char[] cs = {(char) 130, (char) 200, (char) 134, (char) 195, (char) 242, (char) 238, (char) 228,
                        (char) 183, (char) 148, (char) 254, (char) 167, (char) 223};
                return String.valueOf(new char[]{(char) (14170 / cs[0]), (char) (22200 / cs[1]), (char) (-cs[2] + 246),
                        (char) (cs[3] ^ 0xb6), (char) (cs[4] ^ 0x90), (char) (-cs[5] + 270), (char) (22344 / cs[6]),
                        (char) (-cs[7] + 280), (char) (16280 / cs[8]), (char) (cs[9] ^ 0x90), (char) (cs[10] ^ 0xc2),
                        (char) (25422 / cs[11])});
            }

            // Index 9 reuses the value at index 0 through the shared local; the two are then
            // turned into chars by division and by XOR respectively.
            public static String videoNotAvailableMessage() {
                char[] cs = new char[12];
                char shared0 = cs[0] = (char) 139;
                cs[1] = (char) 197;
                cs[2] = (char) 226;
                cs[3] = (char) 138;
                cs[4] = (char) 252;
                cs[5] = (char) 251;
                cs[6] = (char) 241;
                cs[7] = (char) 237;
                cs[8] = (char) 202;
                cs[9] = shared0;
                cs[10] = (char) 146;
                cs[11] = (char) 216;
                return String.valueOf(new char[]{(char) (15151 / cs[0]), (char) (-cs[1] + 308), (char) (0x92 ^ cs[2]),
                        (char) (cs[3] ^ 0xff), (char) (-cs[4] + 350), (char) (cs[5] ^ 0xdb), (char) (cs[6] ^ 0x93),
                        (char) (cs[7] ^ 0x8c), (char) (cs[8] ^ 0xa4), (char) (cs[9] ^ 0xe5), (char) (cs[10] ^ 0xf7),
                        (char) (24624 / cs[11])});
            }

            // The chained assignment stores one value at indices 8 and 9; one of them is divided
            // into a constant and the other is XORed.
            public static String videoPlaybackErrorMessage() {
                char[] cs = new char[12];
                cs[0] = (char) 241;
                cs[1] = (char) 221;
                cs[2] = (char) 157;
                cs[3] = (char) 162;
                cs[4] = (char) 228;
                cs[5] = (char) 223;
                cs[6] = (char) 247;
                cs[7] = (char) 208;
                cs[9] = cs[8] = (char) 227;
                cs[10] = (char) 134;
                cs[11] = (char) 206;
                return String.valueOf(new char[]{(char) (-cs[0] + 350), (char) (cs[1] ^ 0xb2), (char) (cs[2] ^ 0xed),
                        (char) (cs[3] ^ 0xd7), (char) (0x86 ^ cs[4]), (char) (-cs[5] + 255), (char) (cs[6] ^ 0x95),
                        (char) (cs[7] ^ 0xb1), (char) (24970 / cs[8]), (char) (cs[9] ^ 0x8d), (char) (13534 / cs[10]),
                        (char) (-cs[11] + 320)});
            }

            // Built from a literal 12-element table; each output char uses only the entry at its
            // own index.
            public static String rewardedCurrenciesParsingErrorMessage() {
                char[] cs = {(char) 243, (char) 186, (char) 210, (char) 182, (char) 206, (char) 250, (char) 194,
                        (char) 253, (char) 131, (char) 146, (char) 227, (char) 232};
                return String.valueOf(new char[]{(char) (26487 / cs[0]), (char) (cs[1] ^ 0xd5), (char) (23520 / cs[2]),
                        (char) (21294 / cs[3]), (char) (-cs[4] + 304), (char) (8000 / cs[5]), (char) (-cs[6] + 292),
                        (char) (-cs[7] + 350), (char) (14410 / cs[8]), (char) (-cs[9] + 256), (char) (22927 / cs[10]),
                        (char) (cs[11] ^ 0x9a)});
            }

            // Index 4 reuses the value at index 1 through the shared local; one copy is XORed and
            // the other is subtracted from a constant.
            public static String rewardNotSelectedMessage() {
                char[] cs = new char[12];
                cs[0] = (char) 142;
                char shared1 = cs[1] = (char) 136;
                cs[2] = (char) 146;
                cs[3] = (char) 150;
                cs[4] = shared1;
                cs[5] = (char) 196;
                cs[6] = (char) 201;
                cs[7] = (char) 232;
                cs[8] = (char) 223;
                cs[9] = (char) 192;
                cs[10] = (char) 129;
                cs[11] = (char) 191;
                return String.valueOf(new char[]{(char) (cs[0] ^ 0xe3), (char) (cs[1] ^ 0xe7), (char) (-cs[2] + 258),
                        (char) (cs[3] ^ 0xe3), (char) (-cs[4] + 234), (char) (6272 / cs[5]), (char) (-cs[6] + 299),
                        (char) (22504 / cs[7]), (char) (cs[8] ^ 0xb1), (char) (-cs[9] + 302), (char) (13029 / cs[10]),
                        (char) (-cs[11] + 305)});
            }

            // Index 4 reuses the value at index 1, which is XORed at one index and subtracted from
            // a constant at the other, so the two output chars differ.
            public static String unspecifiedMessage() {
                char[] cs = new char[12];
                cs[0] = (char) 173;
                char shared1 = cs[1] = (char) 197;
                cs[2] = (char) 184;
                cs[3] = (char) 170;
                cs[4] = shared1;
                cs[5] = (char) 215;
                cs[6] = (char) 208;
                cs[7] = (char) 250;
                cs[8] = (char) 133;
                cs[9] = (char) 189;
                cs[10] = (char) 176;
                cs[11] = (char) 235;
                return String.valueOf(new char[]{(char) (cs[0] ^ 0xc0), (char) (cs[1] ^ 0xaa), (char) (20608 / cs[2]),
                        (char) (-cs[3] + 287), (char) (-cs[4] + 295), (char) (cs[5] ^ 0xf7), (char) (20384 / cs[6]),
                        (char) (24250 / cs[7]), (char) (0xeb ^ cs[8]), (char) (-cs[9] + 299), (char) (cs[10] ^ 0xd5),
                        (char) (-cs[11] + 349)});
            }

            // Builds the 26-char line logged on a successful load. Indices 17, 18 and 21 reuse the
            // values stored at 2, 12 and 11.
            public static String loadedLogMessage() {
                char[] cs = new char[26];
                cs[0] = (char) 195;
                cs[1] = (char) 136;
                char shared2 = cs[2] = (char) 192;
                cs[3] = (char) 254;
                cs[4] = (char) 162;
                cs[5] = (char) 221;
                cs[6] = (char) 171;
                cs[7] = (char) 198;
                cs[8] = (char) 242;
                cs[9] = (char) 165;
                cs[10] = (char) 207;
                char shared11 = cs[11] = (char) 248;
                char shared12 = cs[12] = (char) 228;
                cs[13] = (char) 253;
                cs[14] = (char) 247;
                cs[15] = (char) 217;
                cs[16] = (char) 251;
                cs[17] = shared2;
                cs[18] = shared12;
                cs[19] = (char) 164;
                cs[20] = (char) 216;
                cs[21] = shared11;
                cs[22] = (char) 145;
                cs[23] = (char) 220;
                cs[24] = (char) 226;
                cs[25] = (char) 229;
                return String.valueOf(new char[]{(char) (21255 / cs[0]), (char) (15096 / cs[1]), (char) (cs[2] ^ 0xb0),
                        (char) (-cs[3] + 371), (char) (15876 / cs[4]), (char) (7072 / cs[5]), (char) (-cs[6] + 269),
                        (char) (-cs[7] + 295), (char) (26620 / cs[8]), (char) (cs[9] ^ 0xcb), (char) (20907 / cs[10]),
                        (char) (28272 / cs[11]), (char) (7296 / cs[12]), (char) (cs[13] ^ 0x91), (char) (cs[14] ^ 0x98),
                        (char) (cs[15] ^ 0xb8), (char) (-cs[16] + 351), (char) (cs[17] ^ 0xe0), (char) (cs[18] ^ 0x97),
                        (char) (19188 / cs[19]), (char) (-cs[20] + 315), (char) (24552 / cs[21]),
                        (char) (cs[22] ^ 0xf4), (char) (25300 / cs[23]), (char) (-cs[24] + 341), (char) (-cs[25] + 261)});
            }
        });
        // Reads the unit id from the config entry on every call, so a change to the entry affects
        // the next load but not one already started.
        mopubBanner.setAdUnitId(this.adConfig.getAdUnitId());
        // Starts the request only after the listener and unit id are both set; nothing here waits
        // for the result.
        mopubBanner.loadAd();
    }

    /**
     * Callbacks reach this interface from the SDK listener above: onLoaded on a successful load,
     * onError with a mapped AdError on a failure, and onClicked on a click.
     */
    public interface BannerListener {
        void onClicked();

        /**
         * The AdError carries the number chosen in the switch (24 to 26, 30, 31 or 33 to 47) and
         * the matching text.
         */
        void onError(AdError adError);

        /**
         * The wrapped view belongs to the caller from here on; the adapter keeps no reference to
         * it.
         */
        void onLoaded(BannerAdWrapper bannerAdWrapper);
    }

    /**
     * An inner, non-static class, so each wrapper also holds a reference to the adapter that
     * created it.
     */
    public class BannerAdWrapper extends ViewProvider {
        private MoPubView view;

        public BannerAdWrapper(MoPubView moPubView) {
            this.view = moPubView;
        }

        /**
         * Returns the stored view itself, not a copy or a new view.
         */
        public MoPubView getView() {
            return this.view;
        }

        @Override // com.facebook.interl.ViewProvider
        public View createView() {
            return getView();
        }
    }
}
