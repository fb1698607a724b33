/*
 * Loads a MoPub interstitial for the activity currently in front and relays its load, failure,
 * click and dismissal events to a caller-supplied LoadCallback. loadInterstitial looks up the
 * activity, builds a MoPubInterstitial for the configured ad unit, attaches a listener and starts
 * the load. A ready ad goes back wrapped in MoPubInterstitialAd, whose display() shows it, while a
 * failure is turned by getAdError into an AdError with a numeric code and a message. Each message
 * and log text is assembled at run time by a static helper that computes every character from a
 * fixed char table, anew on each call.
 */
package com.facebook.interl;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.interl.AdError;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

/**
 * Keeps only the context and the ad network entry between calls; all per-load state lives in
 * locals and in the anonymous listener, so one loader can start several loads, each with its own
 * callback.
 */
public class MoPubInterstitialLoader {

    /**
     * Receives the outcome of one loadInterstitial call: either onAdLoaded or onAdFailed settles
     * the load, and onAdClicked and onAdDismissed can follow only after a loaded ad has been
     * shown.
     */
    public interface LoadCallback {

        /**
         * The argument is a MoPubInterstitialAd wrapping the ready MoPubInterstitial; calling
         * display() on it is what puts the ad on screen.
         */
        void onAdLoaded(InterstitialContent interstitial);
        /**
         * Gets code 31 when no activity is available or MoPub reports a code the switch in
         * getAdError does not list; listed codes map to 24 to 26, 30 or 33 to 47.
         */
        void onAdFailed(AdError error);
        /**
         * Fired from the listener's click event, after the click has been logged.
         */
        void onAdClicked();
        /**
         * Fired when the shown ad is closed; right after this returns, the underlying
         * MoPubInterstitial is destroyed.
         */
        void onAdDismissed();
    }

    /**
     * Stored by the constructor; loading builds the interstitial from the current activity, not
     * from this context.
     */
    private Context context;
    /**
     * Supplies the ad unit id, read once when the interstitial is created and again inside the
     * failure log line.
     */
    private AdConfig.AdNetworkEntry config;

    /**
     * Only stores both references without checking them; a null config surfaces later as a
     * NullPointerException when loadInterstitial reads the ad unit id.
     */
    public MoPubInterstitialLoader(Context context, AdConfig.AdNetworkEntry config) {

        this.context = context;

        this.config = config;
    }

    /**
     * Starts one asynchronous load: the method returns as soon as load() has been called, and the
     * result arrives later through the listener unless no activity is found, in which case the
     * callback fires before this method returns.
     */
    public void loadInterstitial(final LoadCallback callback) {

        // The interstitial is tied to whichever activity AppUtils reports as current at call time,
        // so the same loader can serve ads in different screens.
        Activity activity = AppUtils.getCurrentActivity();

        // No activity means nothing can be built: the failure is reported synchronously with code
        // 31 and no MoPub object or listener is created, so no further callback follows for this
        // call.
        if (activity == null) {

            callback.onAdFailed(new AdError(31,
                    noActivityMessage()));

            // Returning here keeps the code below from passing a null activity to the
            // MoPubInterstitial constructor.
            return;
        }

        // A fresh interstitial per call; two overlapping calls give two independent ads, each
        // reporting only to the callback passed with it.
        MoPubInterstitial interstitial = new MoPubInterstitial(activity, config.getAdUnitId());

        // The listener is attached before load() is called, so results of this load go to the
        // given callback. Each call builds its own MoPubInterstitial and listener and keeps
        // neither in a field; the interstitial is destroyed once it fails or is dismissed.
        interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {

            // Only a ready interstitial is reported; if isReady() is false, this load reaches
            // neither onAdLoaded nor onAdFailed.
            @Override
            public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {

                if (moPubInterstitial.isReady()) {

                    // The success message is logged before the caller is told, so the log line
                    // appears even if the callback throws.
                    Logger.log(loadedLogMessage());

                    // The wrapper holds the same MoPubInterstitial instance the listener later
                    // destroys on dismissal.
                    callback.onAdLoaded(new MoPubInterstitialAd(moPubInterstitial));
                }
            }

            // The failure log line is built as prefix, then the error code's string form, then the
            // separator, then the ad unit id, which ties the failure to its ad unit.
            @Override
            public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode errorCode) {

                Logger.log(failedLogPrefix() + errorCode + separator()
                        + config.getAdUnitId());

                // The callback is invoked before destroy(), so the AdError is already built from
                // the code and the caller is informed before the interstitial is released.
                callback.onAdFailed(getAdError(errorCode));
                // Releases the failed interstitial; the instance was never wrapped or handed out,
                // so nothing outside this listener refers to it.
                moPubInterstitial.destroy();
            }

            // Left empty on purpose in the shown code: showing the ad raises no LoadCallback
            // event, and callers learn of it only through click and dismissal.
            @Override
            public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {

            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {

                // Logged before forwarding, as in the other listener methods.
                Logger.log(clickedLogMessage());

                // Can fire more than once per shown ad if MoPub reports several clicks, since
                // nothing here counts them.
                callback.onAdClicked();
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {

                // Dismissal is the last event this listener forwards for a shown ad.
                Logger.log(dismissedLogMessage());

                // The caller is notified first and the interstitial destroyed second, so callback
                // code runs while the instance is still alive.
                callback.onAdDismissed();
                // After this, the MoPubInterstitialAd handed to onAdLoaded wraps a destroyed
                // interstitial; a new load is needed to show another ad.
                moPubInterstitial.destroy();
            }
        });

        // Called only after the listener is set, so a load that completes quickly still reaches
        // the callback.
        interstitial.load();
    }

    /**
     * Maps one MoPubErrorCode to an AdError by a fixed table: for example NO_FILL gives code 33
     * with noFillMessage(), and NETWORK_TIMEOUT gives code 24 with networkTimeoutMessage().
     */
    private AdError getAdError(MoPubErrorCode errorCode) {

        // Each branch below assigns this exactly once and breaks, so the switch never falls
        // through into the next case.
        AdError error;

        // Switching on an enum reference throws NullPointerException if errorCode is null, before
        // any case is tested.
        switch (errorCode) {

            // Codes 33 to 40 cover the general MoPub errors in declaration order here, from
            // NO_FILL up to ADAPTER_CONFIGURATION_ERROR.
            case NO_FILL:

                error = new AdError(33,
                        noFillMessage());

                break;

            case WARMUP:

                error = new AdError(34,
                        warmupMessage());

                break;

            case SERVER_ERROR:

                error = new AdError(35,
                        serverErrorMessage());

                break;

            case INTERNAL_ERROR:

                error = new AdError(36,
                        internalErrorMessage());

                break;

            case CANCELLED:

                error = new AdError(37,
                        cancelledMessage());

                break;

            case NO_CONNECTION:

                error = new AdError(38,
                        noConnectionMessage());

                break;

            case ADAPTER_NOT_FOUND:

                error = new AdError(39,
                        adapterNotFoundMessage());

                break;

            case ADAPTER_CONFIGURATION_ERROR:

                error = new AdError(40,
                        adapterConfigurationErrorMessage());

                break;

            // The three NETWORK_ cases use a separate range: NETWORK_TIMEOUT is 24,
            // NETWORK_NO_FILL is 25 and NETWORK_INVALID_STATE is 26.
            case NETWORK_TIMEOUT:

                error = new AdError(24,
                        networkTimeoutMessage());

                break;

            case NETWORK_NO_FILL:

                error = new AdError(25,
                        networkNoFillMessage());

                break;

            case NETWORK_INVALID_STATE:

                error = new AdError(26,
                        networkInvalidStateMessage());

                break;

            // Codes 41 to 47 continue the general range for the MRAID, video and reward errors.
            case MRAID_LOAD_ERROR:

                error = new AdError(41,
                        mraidLoadErrorMessage());

                break;

            case VIDEO_CACHE_ERROR:

                error = new AdError(42,
                        videoCacheErrorMessage());

                break;

            case VIDEO_DOWNLOAD_ERROR:

                error = new AdError(43,
                        videoDownloadErrorMessage());

                break;

            case VIDEO_NOT_AVAILABLE:

                error = new AdError(44,
                        videoNotAvailableMessage());

                break;

            case VIDEO_PLAYBACK_ERROR:

                error = new AdError(45,
                        videoPlaybackErrorMessage());

                break;

            case REWARDED_CURRENCIES_PARSING_ERROR:

                error = new AdError(46,
                        rewardedCurrenciesParsingErrorMessage());

                break;

            case REWARD_NOT_SELECTED:

                error = new AdError(47,
                        rewardNotSelectedMessage());

                break;

            // UNSPECIFIED gets its own code, 30, distinct from the 31 used for unmapped codes.
            case UNSPECIFIED:

                error = new AdError(30,
                        unspecifiedMessage());

                break;

            // Any code not listed above, such as one added in a newer MoPub release, gets 31, the
            // same code the no-activity path uses; the message is the prefix followed by the
            // code's string form, so the code stays visible.
            default:

                error = new AdError(31,
                        unknownErrorPrefix() + errorCode);

                break;
        }

        // Never null: each path through the switch, default included, assigns a new AdError.
        return error;
    }

    /**
     * The only public text helper, so code outside this class can read the same message reported
     * with code 31 when no activity is found. Like the private helpers below, it builds a fresh
     * String on each call and caches nothing.
     */
    public static String noActivityMessage() {

        // Eleven table entries, one per output character; entry i is read only by output position
        // i.
        char[] chars = new char[] {(char) 178, (char) 181, (char) 187, (char) 175, (char) 175, (char) 241,
                (char) 194, (char) 138, (char) 200, (char) 216, (char) 229};

        // Each output character is computed from its table entry in one of three ways: a constant
        // divided by the entry with integer division, the entry XORed with a constant, or a
        // constant minus the entry. Every result is narrowed back to char by the cast, which keeps
        // the low 16 bits of the int.
        return String.valueOf(new char[] {
                (char) (19580 / chars[0]),
                (char) (chars[1] ^ 0xda),
                (char) (-chars[2] + 219),
                (char) (-chars[3] + 272),
                (char) (-chars[4] + 274),
                (char) (-chars[5] + 357),
                (char) (20370 / chars[6]),
                (char) (chars[7] ^ 0xfc),
                (char) (chars[8] ^ 0xa1),
                (char) (25056 / chars[9]),
                (char) (27709 / chars[10])
        });
    }

    /**
     * Builds the six-character text placed between the error code and the ad unit id in the
     * failure log line.
     */
    private static String separator() {

        // Every entry in this and the other tables is a nonzero char, so none of the divisions
        // below can throw ArithmeticException.
        char[] chars = new char[] {(char) 175, (char) 223, (char) 255, (char) 253, (char) 164, (char) 153};

        // Arithmetic on a char promotes it to int, so each expression is computed as an int before
        // the cast.
        return String.valueOf(new char[] {
                (char) (chars[0] ^ 0x8f),
                (char) (chars[1] ^ 0xb6),
                (char) (chars[2] ^ 0x9b),
                (char) (-chars[3] + 285),
                (char) (0x99 ^ chars[4]),
                (char) (chars[5] ^ 0xb9)
        });
    }

    /**
     * Builds the 31-character text that getAdError's default branch puts before the string form of
     * an unmapped error code.
     */
    private static String unknownErrorPrefix() {

        // The table has exactly one entry per output character; adding an output line needs a
        // matching table entry, or the index goes past the end and throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[] {(char) 201, (char) 138, (char) 246, (char) 149, (char) 137, (char) 135,
                (char) 155, (char) 181, (char) 207, (char) 167, (char) 188, (char) 238, (char) 218, (char) 246,
                (char) 196, (char) 206, (char) 224, (char) 206, (char) 181, (char) 171, (char) 253, (char) 217,
                (char) 178, (char) 152, (char) 193, (char) 142, (char) 152, (char) 135, (char) 241, (char) 185,
                (char) 205};

        // The order of the expressions fixes the order of characters in the result; reordering
        // either the table or these lines alone changes the text.
        return String.valueOf(new char[] {
                (char) (chars[0] ^ 0xa4),
                (char) (-chars[1] + 249),
                (char) (chars[2] ^ 0x86),
                (char) (chars[3] ^ 0xe0),
                (char) (13426 / chars[4]),
                (char) (-chars[5] + 167),
                (char) (-chars[6] + 266),
                (char) (20996 / chars[7]),
                (char) (-chars[8] + 311),
                (char) (-chars[9] + 268),
                (char) (chars[10] ^ 0xce),
                (char) (7616 / chars[11]),
                (char) (-chars[12] + 323),
                (char) (-chars[13] + 356),
                (char) (-chars[14] + 312),
                (char) (chars[15] ^ 0xab),
                (char) (-chars[16] + 338),
                (char) (chars[17] ^ 0xbd),
                (char) (chars[18] ^ 0xc1),
                (char) (-chars[19] + 276),
                (char) (chars[20] ^ 0x89),
                (char) (22785 / chars[21]),
                (char) (chars[22] ^ 0xd3),
                (char) (16416 / chars[23]),
                (char) (chars[24] ^ 0xe1),
                (char) (-chars[25] + 243),
                (char) (chars[26] ^ 0xea),
                (char) (15390 / chars[27]),
                (char) (26751 / chars[28]),
                (char) (-chars[29] + 299),
                (char) (chars[30] ^ 0xed)
        });
    }

    /**
     * Builds the 27-character start of the log line written when a load fails; the error code
     * follows it directly, with no added space.
     */
    private static String failedLogPrefix() {

        // Positions in this table pair one-to-one with the expressions below, so both lists must
        // be edited together.
        char[] chars = new char[] {(char) 218, (char) 234, (char) 203, (char) 232, (char) 218, (char) 237,
                (char) 220, (char) 230, (char) 168, (char) 246, (char) 227, (char) 209, (char) 178, (char) 144,
                (char) 189, (char) 234, (char) 136, (char) 255, (char) 137, (char) 233, (char) 181, (char) 245,
                (char) 168, (char) 217, (char) 134, (char) 147, (char) 196};

        // The constants differ per position, so two equal table entries can still yield different
        // characters.
        return String.valueOf(new char[] {
                (char) (23762 / chars[0]),
                (char) (chars[1] ^ 0x85),
                (char) (chars[2] ^ 0xbb),
                (char) (-chars[3] + 349),
                (char) (chars[4] ^ 0xb8),
                (char) (-chars[5] + 269),
                (char) (chars[6] ^ 0x95),
                (char) (-chars[7] + 340),
                (char) (19488 / chars[8]),
                (char) (-chars[9] + 347),
                (char) (25878 / chars[10]),
                (char) (24035 / chars[11]),
                (char) (-chars[12] + 294),
                (char) (-chars[13] + 249),
                (char) (21924 / chars[14]),
                (char) (-chars[15] + 339),
                (char) (-chars[16] + 233),
                (char) (-chars[17] + 363),
                (char) (chars[18] ^ 0xa9),
                (char) (chars[19] ^ 0x8f),
                (char) (chars[20] ^ 0xd4),
                (char) (chars[21] ^ 0x9c),
                (char) (-chars[22] + 276),
                (char) (chars[23] ^ 0xbc),
                (char) (13400 / chars[24]),
                (char) (8526 / chars[25]),
                (char) (-chars[26] + 228)
        });
    }

    /**
     * Builds the 26-character text logged each time MoPub reports a click on a shown interstitial.
     */
    private static String clickedLogMessage() {

        // A new table array is allocated on every call, so concurrent calls never share state.
        char[] chars = new char[] {(char) 253, (char) 161, (char) 170, (char) 186, (char) 147, (char) 196,
                (char) 248, (char) 195, (char) 177, (char) 240, (char) 249, (char) 185, (char) 252, (char) 243,
                (char) 235, (char) 238, (char) 208, (char) 228, (char) 234, (char) 134, (char) 240, (char) 200,
                (char) 168, (char) 134, (char) 214, (char) 237};

        // Only the division form depends on truncation: the integer quotient is kept and any
        // remainder dropped.
        return String.valueOf(new char[] {
                (char) (27577 / chars[0]),
                (char) (chars[1] ^ 0xce),
                (char) (19040 / chars[2]),
                (char) (21762 / chars[3]),
                (char) (14406 / chars[4]),
                (char) (6272 / chars[5]),
                (char) (chars[6] ^ 0xb1),
                (char) (21450 / chars[7]),
                (char) (20532 / chars[8]),
                (char) (24240 / chars[9]),
                (char) (28386 / chars[10]),
                (char) (-chars[11] + 300),
                (char) (-chars[12] + 368),
                (char) (-chars[13] + 348),
                (char) (27260 / chars[14]),
                (char) (-chars[15] + 343),
                (char) (-chars[16] + 305),
                (char) (chars[17] ^ 0x88),
                (char) (chars[18] ^ 0xca),
                (char) (-chars[19] + 233),
                (char) (-chars[20] + 348),
                (char) (21000 / chars[21]),
                (char) (-chars[22] + 267),
                (char) (chars[23] ^ 0xed),
                (char) (6848 / chars[24]),
                (char) (-chars[25] + 269)
        });
    }

    /**
     * Builds the 33-character text logged once a loaded interstitial reports itself ready, just
     * before onAdLoaded.
     */
    private static String loadedLogMessage() {

        // Thirty-three entries, matching the thirty-three expressions in the array below.
        char[] chars = new char[] {(char) 207, (char) 228, (char) 221, (char) 168, (char) 144, (char) 237,
                (char) 163, (char) 190, (char) 145, (char) 239, (char) 230, (char) 221, (char) 240, (char) 174,
                (char) 211, (char) 181, (char) 252, (char) 150, (char) 204, (char) 163, (char) 167, (char) 241,
                (char) 254, (char) 140, (char) 248, (char) 148, (char) 255, (char) 169, (char) 201, (char) 161,
                (char) 224, (char) 136, (char) 210};

        // String.valueOf copies the char array into a new String, so the temporary array is not
        // kept.
        return String.valueOf(new char[] {
                (char) (-chars[0] + 316),
                (char) (25308 / chars[1]),
                (char) (chars[2] ^ 0xad),
                (char) (chars[3] ^ 0xdd),
                (char) (14112 / chars[4]),
                (char) (chars[5] ^ 0xcd),
                (char) (11899 / chars[6]),
                (char) (chars[7] ^ 0xd0),
                (char) (16820 / chars[8]),
                (char) (-chars[9] + 340),
                (char) (chars[10] ^ 0x94),
                (char) (-chars[11] + 336),
                (char) (chars[12] ^ 0x84),
                (char) (18270 / chars[13]),
                (char) (24476 / chars[14]),
                (char) (19005 / chars[15]),
                (char) (-chars[16] + 349),
                (char) (chars[17] ^ 0xfa),
                (char) (-chars[18] + 236),
                (char) (-chars[19] + 271),
                (char) (18537 / chars[20]),
                (char) (23377 / chars[21]),
                (char) (chars[22] ^ 0x9a),
                (char) (4480 / chars[23]),
                (char) (28520 / chars[24]),
                (char) (-chars[25] + 265),
                (char) (25245 / chars[26]),
                (char) (chars[27] ^ 0xca),
                (char) (20301 / chars[28]),
                (char) (chars[29] ^ 0xd2),
                (char) (-chars[30] + 339),
                (char) (-chars[31] + 168),
                (char) (chars[32] ^ 0xf2)
        });
    }

    /**
     * Builds the 29-character text logged when a shown interstitial is dismissed, before
     * onAdDismissed and destroy().
     */
    private static String dismissedLogMessage() {

        // As in the other helpers, entry i feeds only the expression at position i.
        char[] chars = new char[] {(char) 223, (char) 130, (char) 153, (char) 173, (char) 143, (char) 230,
                (char) 205, (char) 231, (char) 197, (char) 160, (char) 148, (char) 175, (char) 243, (char) 193,
                (char) 156, (char) 252, (char) 185, (char) 174, (char) 184, (char) 203, (char) 204, (char) 172,
                (char) 181, (char) 225, (char) 163, (char) 197, (char) 172, (char) 150, (char) 217};

        // Subtraction results are taken as given by the cast; the helper does no range check on
        // the computed values.
        return String.valueOf(new char[] {
                (char) (-chars[0] + 332),
                (char) (chars[1] ^ 0xed),
                (char) (-chars[2] + 265),
                (char) (-chars[3] + 290),
                (char) (chars[4] ^ 0xed),
                (char) (-chars[5] + 262),
                (char) (14965 / chars[6]),
                (char) (chars[7] ^ 0x89),
                (char) (-chars[8] + 313),
                (char) (chars[9] ^ 0xc5),
                (char) (-chars[10] + 262),
                (char) (-chars[11] + 290),
                (char) (chars[12] ^ 0x87),
                (char) (-chars[13] + 298),
                (char) (-chars[14] + 272),
                (char) (-chars[15] + 357),
                (char) (17945 / chars[16]),
                (char) (chars[17] ^ 0xc2),
                (char) (chars[18] ^ 0x98),
                (char) (chars[19] ^ 0xaa),
                (char) (-chars[20] + 304),
                (char) (chars[21] ^ 0x8c),
                (char) (-chars[22] + 280),
                (char) (chars[23] ^ 0x8d),
                (char) (chars[24] ^ 0xcc),
                (char) (22655 / chars[25]),
                (char) (17372 / chars[26]),
                (char) (chars[27] ^ 0xb6),
                (char) (-chars[28] + 249)
        });
    }

    /**
     * Builds the 18-character message paired with code 33 for NO_FILL.
     */
    private static String noFillMessage() {

        // Eighteen entries, like every per-error message table from here down.
        char[] chars = new char[] {(char) 243, (char) 179, (char) 212, (char) 130, (char) 164, (char) 205,
                (char) 232, (char) 207, (char) 251, (char) 254, (char) 232, (char) 228, (char) 181, (char) 157,
                (char) 228, (char) 211, (char) 141, (char) 233};

        // Same three-way scheme as the other helpers, with constants chosen per position.
        return String.valueOf(new char[] {
                (char) (26487 / chars[0]),
                (char) (-chars[1] + 290),
                (char) (chars[2] ^ 0xa4),
                (char) (15210 / chars[3]),
                (char) (-chars[4] + 262),
                (char) (-chars[5] + 237),
                (char) (24360 / chars[6]),
                (char) (-chars[7] + 317),
                (char) (chars[8] ^ 0x8f),
                (char) (25654 / chars[9]),
                (char) (26448 / chars[10]),
                (char) (chars[11] ^ 0x97),
                (char) (20996 / chars[12]),
                (char) (16485 / chars[13]),
                (char) (chars[14] ^ 0x90),
                (char) (22155 / chars[15]),
                (char) (chars[16] ^ 0xec),
                (char) (chars[17] ^ 0x85)
        });
    }

    /**
     * Builds the 18-character message paired with code 34 for WARMUP.
     */
    private static String warmupMessage() {

        char[] chars = new char[] {(char) 167, (char) 230, (char) 132, (char) 249, (char) 158, (char) 208,
                (char) 154, (char) 227, (char) 164, (char) 186, (char) 144, (char) 212, (char) 239, (char) 145,
                (char) 196, (char) 209, (char) 221, (char) 222};

        // The result depends only on the literals in this method, so it is the same on every call.
        return String.valueOf(new char[] {
                (char) (chars[0] ^ 0xca),
                (char) (chars[1] ^ 0x89),
                (char) (14784 / chars[2]),
                (char) (chars[3] ^ 0x8c),
                (char) (15484 / chars[4]),
                (char) (chars[5] ^ 0xf0),
                (char) (chars[6] ^ 0xf3),
                (char) (chars[7] ^ 0x8d),
                (char) (19024 / chars[8]),
                (char) (chars[9] ^ 0xdf),
                (char) (-chars[10] + 258),
                (char) (-chars[11] + 327),
                (char) (chars[12] ^ 0x9b),
                (char) (15225 / chars[13]),
                (char) (-chars[14] + 312),
                (char) (-chars[15] + 314),
                (char) (chars[16] ^ 0xbc),
                (char) (23976 / chars[17])
        });
    }

    /**
     * Builds the 18-character message paired with code 35 for SERVER_ERROR.
     */
    private static String serverErrorMessage() {

        char[] chars = new char[] {(char) 215, (char) 155, (char) 188, (char) 202, (char) 245, (char) 161,
                (char) 245, (char) 175, (char) 223, (char) 129, (char) 159, (char) 217, (char) 239, (char) 188,
                (char) 243, (char) 202, (char) 164, (char) 163};

        // Most positions here use the division form; integer truncation applies to each of them.
        return String.valueOf(new char[] {
                (char) (23435 / chars[0]),
                (char) (17205 / chars[1]),
                (char) (-chars[2] + 300),
                (char) (23634 / chars[3]),
                (char) (24010 / chars[4]),
                (char) (5152 / chars[5]),
                (char) (25725 / chars[6]),
                (char) (chars[7] ^ 0xc1),
                (char) (-chars[8] + 339),
                (char) (13029 / chars[9]),
                (char) (-chars[10] + 273),
                (char) (24955 / chars[11]),
                (char) (27724 / chars[12]),
                (char) (19740 / chars[13]),
                (char) (-chars[14] + 359),
                (char) (chars[15] ^ 0xa3),
                (char) (chars[16] ^ 0xc5),
                (char) (17604 / chars[17])
        });
    }

    /**
     * Builds the 18-character message paired with code 36 for INTERNAL_ERROR.
     */
    private static String internalErrorMessage() {

        char[] chars = new char[] {(char) 190, (char) 163, (char) 229, (char) 196, (char) 156, (char) 190,
                (char) 214, (char) 128, (char) 204, (char) 135, (char) 244, (char) 138, (char) 187, (char) 222,
                (char) 192, (char) 158, (char) 134, (char) 179};

        // Editing a single constant changes only the character at that position.
        return String.valueOf(new char[] {
                (char) (chars[0] ^ 0xd3),
                (char) (-chars[1] + 274),
                (char) (-chars[2] + 341),
                (char) (-chars[3] + 313),
                (char) (15288 / chars[4]),
                (char) (-chars[5] + 222),
                (char) (-chars[6] + 319),
                (char) (14080 / chars[7]),
                (char) (-chars[8] + 320),
                (char) (13635 / chars[9]),
                (char) (-chars[10] + 358),
                (char) (15870 / chars[11]),
                (char) (21692 / chars[12]),
                (char) (chars[13] ^ 0xb7),
                (char) (-chars[14] + 308),
                (char) (16590 / chars[15]),
                (char) (12998 / chars[16]),
                (char) (-chars[17] + 287)
        });
    }

    /**
     * Builds the 18-character message paired with code 37 for CANCELLED.
     */
    private static String cancelledMessage() {

        // Two adjacent entries are equal here; each is read by its own expression, so they need
        // not produce the same character.
        char[] chars = new char[] {(char) 146, (char) 155, (char) 199, (char) 177, (char) 243, (char) 139,
                (char) 245, (char) 132, (char) 185, (char) 238, (char) 219, (char) 127, (char) 127, (char) 251,
                (char) 179, (char) 221, (char) 174, (char) 155};

        return String.valueOf(new char[] {
                (char) (15914 / chars[0]),
                (char) (chars[1] ^ 0xf4),
                (char) (-chars[2] + 311),
                (char) (20709 / chars[3]),
                (char) (-chars[4] + 341),
                (char) (4448 / chars[5]),
                (char) (25725 / chars[6]),
                (char) (chars[7] ^ 0xea),
                (char) (chars[8] ^ 0xcd),
                (char) (chars[9] ^ 0x8b),
                (char) (24966 / chars[10]),
                (char) (14605 / chars[11]),
                (char) (14732 / chars[12]),
                (char) (chars[13] ^ 0x92),
                (char) (chars[14] ^ 0xc7),
                (char) (23205 / chars[15]),
                (char) (-chars[16] + 271),
                (char) (chars[17] ^ 0xf7)
        });
    }

    /**
     * Builds the 18-character message paired with code 38 for NO_CONNECTION.
     */
    private static String noConnectionMessage() {

        char[] chars = new char[] {(char) 249, (char) 209, (char) 157, (char) 156, (char) 179, (char) 246,
                (char) 151, (char) 218, (char) 223, (char) 251, (char) 253, (char) 143, (char) 190, (char) 154,
                (char) 144, (char) 171, (char) 248, (char) 154};

        // Each line reads only its own index, so positions can be checked one at a time.
        return String.valueOf(new char[] {
                (char) (chars[0] ^ 0x94),
                (char) (23199 / chars[1]),
                (char) (chars[2] ^ 0xed),
                (char) (chars[3] ^ 0xe9),
                (char) (chars[4] ^ 0xd1),
                (char) (-chars[5] + 278),
                (char) (chars[6] ^ 0xfe),
                (char) (-chars[7] + 328),
                (char) (chars[8] ^ 0xab),
                (char) (25351 / chars[9]),
                (char) (-chars[10] + 367),
                (char) (-chars[11] + 258),
                (char) (22040 / chars[12]),
                (char) (chars[13] ^ 0xf3),
                (char) (-chars[14] + 260),
                (char) (chars[15] ^ 0xc2),
                (char) (chars[16] ^ 0x99),
                (char) (chars[17] ^ 0xf6)
        });
    }

    /**
     * Builds the 18-character message paired with code 39 for ADAPTER_NOT_FOUND.
     */
    private static String adapterNotFoundMessage() {

        char[] chars = new char[] {(char) 188, (char) 173, (char) 211, (char) 156, (char) 127, (char) 129,
                (char) 231, (char) 253, (char) 223, (char) 217, (char) 165, (char) 164, (char) 188, (char) 208,
                (char) 192, (char) 157, (char) 151, (char) 138};

        // The cast after each operation is what turns the int result back into a char for the
        // array.
        return String.valueOf(new char[] {
                (char) (chars[0] ^ 0xd1),
                (char) (-chars[1] + 284),
                (char) (-chars[2] + 323),
                (char) (chars[3] ^ 0xe9),
                (char) (-chars[4] + 225),
                (char) (-chars[5] + 161),
                (char) (-chars[6] + 336),
                (char) (-chars[7] + 363),
                (char) (-chars[8] + 339),
                (char) (-chars[9] + 318),
                (char) (18810 / chars[10]),
                (char) (18860 / chars[11]),
                (char) (chars[12] ^ 0xc8),
                (char) (21840 / chars[13]),
                (char) (22272 / chars[14]),
                (char) (chars[15] ^ 0xf4),
                (char) (14647 / chars[16]),
                (char) (14904 / chars[17])
        });
    }

    /**
     * Builds the 18-character message paired with code 40 for ADAPTER_CONFIGURATION_ERROR.
     */
    private static String adapterConfigurationErrorMessage() {

        char[] chars = new char[] {(char) 246, (char) 166, (char) 231, (char) 189, (char) 217, (char) 186,
                (char) 159, (char) 183, (char) 140, (char) 237, (char) 255, (char) 162, (char) 170, (char) 168,
                (char) 166, (char) 201, (char) 241, (char) 237};

        // Division, XOR and subtraction forms are mixed per position without a fixed pattern.
        return String.valueOf(new char[] {
                (char) (chars[0] ^ 0x9b),
                (char) (18426 / chars[1]),
                (char) (25872 / chars[2]),
                (char) (chars[3] ^ 0xc8),
                (char) (chars[4] ^ 0xbb),
                (char) (chars[5] ^ 0x9a),
                (char) (16695 / chars[6]),
                (char) (-chars[7] + 293),
                (char) (-chars[8] + 256),
                (char) (-chars[9] + 338),
                (char) (-chars[10] + 369),
                (char) (18630 / chars[11]),
                (char) (19720 / chars[12]),
                (char) (chars[13] ^ 0xc1),
                (char) (19256 / chars[14]),
                (char) (chars[15] ^ 0xa0),
                (char) (chars[16] ^ 0x90),
                (char) (25596 / chars[17])
        });
    }

    /**
     * Builds the 18-character message paired with code 24 for NETWORK_TIMEOUT.
     */
    private static String networkTimeoutMessage() {

        char[] chars = new char[] {(char) 138, (char) 216, (char) 130, (char) 181, (char) 137, (char) 182,
                (char) 254, (char) 162, (char) 139, (char) 143, (char) 219, (char) 151, (char) 193, (char) 153,
                (char) 159, (char) 194, (char) 164, (char) 191};

        // Built with the same table-and-expression pairing as the other helpers.
        return String.valueOf(new char[] {
                (char) (-chars[0] + 247),
                (char) (-chars[1] + 327),
                (char) (14560 / chars[2]),
                (char) (21177 / chars[3]),
                (char) (-chars[4] + 235),
                (char) (-chars[5] + 214),
                (char) (-chars[6] + 359),
                (char) (17820 / chars[7]),
                (char) (-chars[8] + 255),
                (char) (chars[9] ^ 0xea),
                (char) (chars[10] ^ 0xa9),
                (char) (chars[11] ^ 0xe4),
                (char) (22388 / chars[12]),
                (char) (chars[13] ^ 0xf0),
                (char) (18444 / chars[14]),
                (char) (-chars[15] + 299),
                (char) (-chars[16] + 261),
                (char) (20628 / chars[17])
        });
    }

    /**
     * Builds the 18-character message paired with code 25 for NETWORK_NO_FILL.
     */
    private static String networkNoFillMessage() {

        char[] chars = new char[] {(char) 137, (char) 247, (char) 165, (char) 161, (char) 127, (char) 178,
                (char) 240, (char) 178, (char) 240, (char) 190, (char) 217, (char) 140, (char) 226, (char) 237,
                (char) 159, (char) 127, (char) 138, (char) 194};

        // XOR with a small constant, as at position 15, changes only the low bits of the entry.
        return String.valueOf(new char[] {
                (char) (-chars[0] + 246),
                (char) (chars[1] ^ 0x98),
                (char) (chars[2] ^ 0xd5),
                (char) (chars[3] ^ 0xd4),
                (char) (12446 / chars[4]),
                (char) (chars[5] ^ 0x92),
                (char) (chars[6] ^ 0x99),
                (char) (-chars[7] + 288),
                (char) (chars[8] ^ 0x84),
                (char) (-chars[9] + 291),
                (char) (24738 / chars[10]),
                (char) (-chars[11] + 255),
                (char) (-chars[12] + 342),
                (char) (chars[13] ^ 0x84),
                (char) (18444 / chars[14]),
                (char) (chars[15] ^ 0x16),
                (char) (13386 / chars[16]),
                (char) (-chars[17] + 302)
        });
    }

    /**
     * Builds the 18-character message paired with code 26 for NETWORK_INVALID_STATE.
     */
    private static String networkInvalidStateMessage() {

        char[] chars = new char[] {(char) 134, (char) 194, (char) 177, (char) 146, (char) 161, (char) 132,
                (char) 152, (char) 186, (char) 196, (char) 156, (char) 235, (char) 252, (char) 202, (char) 168,
                (char) 223, (char) 138, (char) 171, (char) 152};

        // The output length equals the number of expressions, eighteen, not the length of the
        // table.
        return String.valueOf(new char[] {
                (char) (chars[0] ^ 0xeb),
                (char) (chars[1] ^ 0xad),
                (char) (19824 / chars[2]),
                (char) (-chars[3] + 263),
                (char) (15778 / chars[4]),
                (char) (chars[5] ^ 0xa4),
                (char) (chars[6] ^ 0xf1),
                (char) (-chars[7] + 296),
                (char) (chars[8] ^ 0xb0),
                (char) (15756 / chars[9]),
                (char) (-chars[10] + 349),
                (char) (chars[11] ^ 0x8f),
                (char) (chars[12] ^ 0xbe),
                (char) (chars[13] ^ 0xc1),
                (char) (-chars[14] + 339),
                (char) (chars[15] ^ 0xe3),
                (char) (16587 / chars[16]),
                (char) (16416 / chars[17])
        });
    }

    /**
     * Builds the 18-character message paired with code 41 for MRAID_LOAD_ERROR.
     */
    private static String mraidLoadErrorMessage() {

        char[] chars = new char[] {(char) 218, (char) 141, (char) 158, (char) 178, (char) 129, (char) 167,
                (char) 198, (char) 164, (char) 199, (char) 195, (char) 253, (char) 239, (char) 218, (char) 243,
                (char) 189, (char) 249, (char) 213, (char) 215};

        // Positions 0 and 14 reuse divisor constants seen in other helpers; each value still
        // depends on its own table entry.
        return String.valueOf(new char[] {
                (char) (23762 / chars[0]),
                (char) (chars[1] ^ 0xe2),
                (char) (chars[2] ^ 0xee),
                (char) (20826 / chars[3]),
                (char) (-chars[4] + 227),
                (char) (5344 / chars[5]),
                (char) (chars[6] ^ 0xaf),
                (char) (chars[7] ^ 0xca),
                (char) (23084 / chars[8]),
                (char) (19695 / chars[9]),
                (char) (chars[10] ^ 0x8f),
                (char) (chars[11] ^ 0x9c),
                (char) (-chars[12] + 334),
                (char) (-chars[13] + 348),
                (char) (21924 / chars[14]),
                (char) (26145 / chars[15]),
                (char) (chars[16] ^ 0xb4),
                (char) (23220 / chars[17])
        });
    }

    /**
     * Builds the 18-character message paired with code 42 for VIDEO_CACHE_ERROR.
     */
    private static String videoCacheErrorMessage() {

        char[] chars = new char[] {(char) 176, (char) 182, (char) 253, (char) 172, (char) 152, (char) 151,
                (char) 210, (char) 231, (char) 205, (char) 224, (char) 241, (char) 194, (char) 194, (char) 190,
                (char) 127, (char) 139, (char) 253, (char) 201};

        // Built on each getAdError call that reaches this case, not ahead of time.
        return String.valueOf(new char[] {
                (char) (19184 / chars[0]),
                (char) (-chars[1] + 293),
                (char) (28336 / chars[2]),
                (char) (-chars[3] + 289),
                (char) (14896 / chars[4]),
                (char) (4832 / chars[5]),
                (char) (-chars[6] + 315),
                (char) (-chars[7] + 341),
                (char) (-chars[8] + 321),
                (char) (chars[9] ^ 0x85),
                (char) (chars[10] ^ 0x83),
                (char) (22310 / chars[11]),
                (char) (chars[12] ^ 0xb6),
                (char) (19950 / chars[13]),
                (char) (chars[14] ^ 0xb),
                (char) (chars[15] ^ 0xe2),
                (char) (chars[16] ^ 0x9c),
                (char) (-chars[17] + 309)
        });
    }

    /**
     * Builds the 18-character message paired with code 43 for VIDEO_DOWNLOAD_ERROR.
     */
    private static String videoDownloadErrorMessage() {

        char[] chars = new char[] {(char) 219, (char) 206, (char) 185, (char) 185, (char) 130, (char) 185,
                (char) 190, (char) 206, (char) 135, (char) 159, (char) 209, (char) 245, (char) 225, (char) 159,
                (char) 246, (char) 148, (char) 135, (char) 246};

        // Repeated table values at several positions are combined with different constants.
        return String.valueOf(new char[] {
                (char) (23871 / chars[0]),
                (char) (chars[1] ^ 0xa1),
                (char) (-chars[2] + 297),
                (char) (-chars[3] + 302),
                (char) (chars[4] ^ 0xe0),
                (char) (-chars[5] + 217),
                (char) (chars[6] ^ 0xd7),
                (char) (chars[7] ^ 0xa0),
                (char) (chars[8] ^ 0xf3),
                (char) (16059 / chars[9]),
                (char) (23826 / chars[10]),
                (char) (28175 / chars[11]),
                (char) (-chars[12] + 341),
                (char) (-chars[13] + 264),
                (char) (chars[14] ^ 0x82),
                (char) (15540 / chars[15]),
                (char) (-chars[16] + 232),
                (char) (-chars[17] + 354)
        });
    }

    /**
     * Builds the 18-character message paired with code 44 for VIDEO_NOT_AVAILABLE.
     */
    private static String videoNotAvailableMessage() {

        char[] chars = new char[] {(char) 162, (char) 244, (char) 241, (char) 255, (char) 170, (char) 171,
                (char) 145, (char) 248, (char) 159, (char) 185, (char) 212, (char) 165, (char) 237, (char) 184,
                (char) 157, (char) 127, (char) 224, (char) 142};

        // Same scheme; each character is independent of every other.
        return String.valueOf(new char[] {
                (char) (17658 / chars[0]),
                (char) (-chars[1] + 355),
                (char) (26992 / chars[2]),
                (char) (29835 / chars[3]),
                (char) (chars[4] ^ 0xc8),
                (char) (-chars[5] + 203),
                (char) (-chars[6] + 250),
                (char) (-chars[7] + 358),
                (char) (-chars[8] + 275),
                (char) (18685 / chars[9]),
                (char) (24168 / chars[10]),
                (char) (18975 / chars[11]),
                (char) (27492 / chars[12]),
                (char) (chars[13] ^ 0xd1),
                (char) (chars[14] ^ 0xe9),
                (char) (chars[15] ^ 0x16),
                (char) (chars[16] ^ 0x81),
                (char) (15336 / chars[17])
        });
    }

    /**
     * Builds the 18-character message paired with code 45 for VIDEO_PLAYBACK_ERROR.
     */
    private static String videoPlaybackErrorMessage() {

        char[] chars = new char[] {(char) 129, (char) 148, (char) 158, (char) 130, (char) 153, (char) 138,
                (char) 240, (char) 128, (char) 180, (char) 239, (char) 155, (char) 247, (char) 221, (char) 236,
                (char) 143, (char) 177, (char) 144, (char) 212};

        // The method has no inputs, so the result is fixed entirely by the literals in this
        // method.
        return String.valueOf(new char[] {
                (char) (14061 / chars[0]),
                (char) (chars[1] ^ 0xfb),
                (char) (chars[2] ^ 0xee),
                (char) (chars[3] ^ 0xf7),
                (char) (14994 / chars[4]),
                (char) (chars[5] ^ 0xaa),
                (char) (-chars[6] + 345),
                (char) (chars[7] ^ 0xee),
                (char) (chars[8] ^ 0xc0),
                (char) (-chars[9] + 340),
                (char) (-chars[10] + 269),
                (char) (28405 / chars[11]),
                (char) (25636 / chars[12]),
                (char) (chars[13] ^ 0x85),
                (char) (16588 / chars[14]),
                (char) (chars[15] ^ 0xd8),
                (char) (chars[16] ^ 0xf1),
                (char) (-chars[17] + 320)
        });
    }

    /**
     * Builds the 18-character message paired with code 46 for REWARDED_CURRENCIES_PARSING_ERROR.
     */
    private static String rewardedCurrenciesParsingErrorMessage() {

        char[] chars = new char[] {(char) 144, (char) 127, (char) 225, (char) 252, (char) 142, (char) 139,
                (char) 231, (char) 196, (char) 144, (char) 142, (char) 241, (char) 189, (char) 209, (char) 173,
                (char) 136, (char) 213, (char) 175, (char) 160};

        // Each expression reads one entry, with no carry between positions.
        return String.valueOf(new char[] {
                (char) (-chars[0] + 253),
                (char) (chars[1] ^ 0x10),
                (char) (-chars[2] + 337),
                (char) (29484 / chars[3]),
                (char) (13916 / chars[4]),
                (char) (chars[5] ^ 0xab),
                (char) (24255 / chars[6]),
                (char) (-chars[7] + 306),
                (char) (chars[8] ^ 0xe4),
                (char) (-chars[9] + 243),
                (char) (-chars[10] + 355),
                (char) (-chars[11] + 304),
                (char) (-chars[12] + 325),
                (char) (18165 / chars[13]),
                (char) (chars[14] ^ 0xfc),
                (char) (22365 / chars[15]),
                (char) (chars[16] ^ 0xce),
                (char) (17280 / chars[17])
        });
    }

    /**
     * Builds the 18-character message paired with code 47 for REWARD_NOT_SELECTED.
     */
    private static String rewardNotSelectedMessage() {

        char[] chars = new char[] {(char) 237, (char) 184, (char) 152, (char) 220, (char) 143, (char) 247,
                (char) 164, (char) 148, (char) 191, (char) 137, (char) 205, (char) 228, (char) 189, (char) 251,
                (char) 145, (char) 199, (char) 244, (char) 200};

        // Same pairing of table entry and constant as in the helpers above.
        return String.valueOf(new char[] {
                (char) (25833 / chars[0]),
                (char) (chars[1] ^ 0xd7),
                (char) (17024 / chars[2]),
                (char) (-chars[3] + 337),
                (char) (14014 / chars[4]),
                (char) (7904 / chars[5]),
                (char) (17220 / chars[6]),
                (char) (-chars[7] + 258),
                (char) (-chars[8] + 307),
                (char) (-chars[9] + 238),
                (char) (23370 / chars[10]),
                (char) (26220 / chars[11]),
                (char) (21924 / chars[12]),
                (char) (chars[13] ^ 0x92),
                (char) (chars[14] ^ 0xe5),
                (char) (-chars[15] + 304),
                (char) (chars[16] ^ 0x95),
                (char) (-chars[17] + 308)
        });
    }

    /**
     * Builds the 18-character message paired with code 30 for UNSPECIFIED.
     */
    private static String unspecifiedMessage() {

        char[] chars = new char[] {(char) 253, (char) 194, (char) 162, (char) 165, (char) 189, (char) 228,
                (char) 161, (char) 208, (char) 145, (char) 216, (char) 133, (char) 226, (char) 187, (char) 161,
                (char) 158, (char) 232, (char) 248, (char) 139};

        // Like every helper here, it returns a newly created String each time it is called.
        return String.valueOf(new char[] {
                (char) (27577 / chars[0]),
                (char) (21534 / chars[1]),
                (char) (18144 / chars[2]),
                (char) (chars[3] ^ 0xd0),
                (char) (chars[4] ^ 0xdf),
                (char) (chars[5] ^ 0xc4),
                (char) (16905 / chars[6]),
                (char) (chars[7] ^ 0xbe),
                (char) (16820 / chars[8]),
                (char) (21816 / chars[9]),
                (char) (-chars[10] + 247),
                (char) (chars[11] ^ 0x91),
                (char) (-chars[12] + 303),
                (char) (chars[13] ^ 0xc8),
                (char) (18328 / chars[14]),
                (char) (-chars[15] + 337),
                (char) (-chars[16] + 345),
                (char) (15012 / chars[17])
        });
    }

    /**
     * A non-static inner class, so each instance also keeps a reference to the loader that created
     * it; onAdLoaded is the only place it is constructed in the shown code.
     */
    public class MoPubInterstitialAd extends InterstitialContent {

        /**
         * The same object the load listener destroys on failure or dismissal; the wrapper does not
         * copy or own it separately.
         */
        private MoPubInterstitial interstitial;

        public MoPubInterstitialAd(MoPubInterstitial interstitial) {

            this.interstitial = interstitial;
        }

        /**
         * Shows the wrapped interstitial as it is, with no readiness check here; readiness was
         * checked once before the wrapper was created.
         */
        @Override
        public void display() {

            interstitial.show();
        }
    }
}
