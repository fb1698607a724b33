/*
 * Loads one native ad per loadAd call from the ad unit in the given config and hands the caller a
 * binder that inflates and fills a layout with that ad. loadAd creates a fresh NativeAd and
 * attaches a listener that logs each event and maps SDK error codes onto this package's own
 * AdError codes. Once the arriving ad matches the requested one and is still valid, the listener
 * wraps it in a NativeAdView and passes it to Listener.onLoaded. The caller then calls createView
 * with a set of view ids; it finds the views, fills the text views, swaps the AdChoices
 * placeholder for the SDK's view and registers the clickable views with the ad. Log, error and
 * intent texts are built at runtime by small helper methods.
 */
package com.facebook.interl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.interl.AdConfig.AdNetworkEntry;
import com.fire.ui.NativeMediaView;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader {

	/**
	 * Only stores both references; nothing is loaded until loadAd, which uses them on every call.
	 */
	public NativeAdLoader(Context context, AdNetworkEntry adConfig) {
		this.context = context;
		this.adConfig = adConfig;
	}

	/**
	 * Exactly one of onError or onLoaded is called per load, except that loads dropped in
	 * onAdLoaded call neither; onClicked may follow any number of times.
	 */
	public interface Listener {
		/**
		 * Receives the SDK failure already translated by the load listener into this package's
		 * error type, with codes 9 through 15.
		 */
		void onError(com.facebook.ads.interl.AdError error);

		/**
		 * Gets a binder whose ad matched the requested instance and was not invalidated; no view
		 * exists until createView is called on it.
		 */
		void onLoaded(NativeViewBinder adController);

		/**
		 * Called from the SDK's click callback after it logs; carries no detail of which view was
		 * tapped.
		 */
		void onClicked();
	}

	/**
	 * Used to build each NativeAd and is handed to each NativeAdView created on a successful load.
	 */
	private Context context;

	/**
	 * Binds one loaded NativeAd to an inflated layout. The view fields at the end are set by
	 * createView and read by getClickableViews, so the clickable list reflects the views of the
	 * most recent createView call and is empty before any call.
	 */
	public class NativeAdView extends NativeViewBinder<View> {
		private Context context_;
		private NativeAd nativeAd_;

		/**
		 * Keeps its own references to context and ad; createView tolerates a null ad by returning
		 * an unbound layout.
		 */
		public NativeAdView(Context context, NativeAd nativeAd) {
			super();
			this.context_ = context;
			this.nativeAd_ = nativeAd;
		}

		/**
		 * Collects the non-null bound views in a fixed order: icon, AdChoices placeholder, media
		 * container, advertiser, body, title, then call to action. Views whose ids were missing
		 * from the layout are null and skipped, so the list may be empty.
		 */
		public List<View> getClickableViews() {
			// 将指定ICON／AdChoice／MEDIA regions添加到clickable列表
			List<View> clickableViews = new ArrayList<View>();

			if (iconView != null) {
				clickableViews.add(iconView);
			}

			if (adChoicesContainer != null) {
				clickableViews.add(adChoicesContainer);
			}

			if (mediaContainer != null) {
				clickableViews.add(mediaContainer);
			}

			// Text views are clickable too
			if (advertiserView != null) {
				clickableViews.add(advertiserView);
			}

			if (bodyView != null) {
				clickableViews.add(bodyView);
			}

			if (titleView != null) {
				clickableViews.add(titleView);
			}

			// The call-to-action view is only added when it is not the title view
			if (callToActionView != null && callToActionView != titleView) {
				// For example, if the call-to-action id and the title id resolve to the same
				// TextView, that view appears in the list once rather than twice.
				clickableViews.add(callToActionView);
			}

			// A new list is built on each call, so callers may change it without affecting the
			// fields.
			return clickableViews;
		}

		/**
		 * Puts the AdChoicesView where the placeholder sat, reusing its layout params. Nothing
		 * happens if either view is null or the placeholder has no parent, and then the
		 * placeholder stays in the layout.
		 */
		private void attachAdChoices(ImageView adChoicesContainer, AdChoicesView adChoicesView) {
			if (adChoicesContainer != null && adChoicesView != null) {
				ViewGroup parent = (ViewGroup) adChoicesContainer.getParent();
				if (parent != null) {
					ViewGroup.LayoutParams params = adChoicesContainer.getLayoutParams();

					// The new view is added at the end of the parent's children rather than at the
					// placeholder's old index, so in overlapping layouts its draw order may
					// differ.
					parent.removeView(adChoicesContainer);
					// Copying the params keeps the placeholder's size and any layout rules it
					// carried.
					adChoicesView.setLayoutParams(params);
					parent.addView(adChoicesView);
				}
			}
		}

		/**
		 * Inflates the layout and looks up each view by id; a missing id leaves that field null
		 * and the matching step below is skipped.
		 */
		@Override
		public View createView(ViewGroup parent, NativeAdViewIds ids) {
			LayoutInflater inflater = LayoutInflater.from(this.context_);

			// attachToRoot is false, so parent only supplies layout params and the caller must add
			// the returned view itself.
			View adView = inflater.inflate(ids.layoutId, parent, false);

			mediaContainer = (NativeMediaView) adView.findViewById(ids.mediaViewId);
			titleView = (TextView) adView.findViewById(ids.titleViewId);
			iconView = (ImageView) adView.findViewById(ids.iconViewId);
			advertiserView = (TextView) adView.findViewById(ids.advertiserViewId);
			bodyView = (TextView) adView.findViewById(ids.bodyViewId);
			adChoicesContainer = (ImageView) adView.findViewById(ids.adChoicesViewId);
			callToActionView = adView.findViewById(ids.callToActionViewId);

			// Without an ad the layout is returned with its views found but neither filled nor
			// registered.
			if (nativeAd_ == null) {
				return adView;
			}

			// Clears any earlier registration of this ad before binding it to the newly inflated
			// layout.
			nativeAd_.unregisterView();

			// The SDK MediaView is created only when the layout has a media container; otherwise
			// the mediaView field is left unchanged, which is null on a first call.
			if (mediaContainer != null) {
				mediaView = new MediaView(context_);
				mediaView.setGravity(13);
				mediaView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT));
				// Added with match-parent params so the media fills its container.
				mediaContainer.addView(mediaView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT));
			}

			// Text views are filled only where the layout provides them.
			if (advertiserView != null) {
				advertiserView.setText(nativeAd_.getAdvertiserName());
			}

			if (bodyView != null) {
				bodyView.setText(nativeAd_.getAdBodyText());
			}

			if (titleView != null) {
				titleView.setText(nativeAd_.getAdCallToAction());
			}

			// Replace the placeholder image with an AdChoicesView in the same
			// parent and with the same layout params.
			if (adChoicesContainer != null) {
				AdChoicesView adChoicesView = new AdChoicesView(context_, nativeAd_, true);
				attachAdChoices(adChoicesContainer, adChoicesView);
				// Setting this listener replaces any click listener the AdChoicesView had, so taps
				// go to the launch built below.
				adChoicesView.setOnClickListener(new View.OnClickListener() {

					// Builds the intent action text at runtime: each entry of the fixed array is
					// combined with a per-position constant by division, XOR or subtraction from a
					// constant, and the results are joined in order.
					public static String adChoicesActionText() {
						char[] chars = { (char) 155, (char) 140, (char) 127, (char) 134, (char) 184, (char) 234, (char) 205,
								(char) 231, (char) 147, (char) 220, (char) 220, (char) 183, (char) 168, (char) 250, (char) 130,
								(char) 212, (char) 128, (char) 144, (char) 179, (char) 135, (char) 127, (char) 141, (char) 247,
								(char) 143, (char) 203, (char) 186 };
						return String.valueOf(new char[] { (char) (15035 / chars[0]), (char) (chars[1] ^ 0xe2),
								(char) (chars[2] ^ 0x1b), (char) (15276 / chars[3]), (char) (20424 / chars[4]),
								(char) (-chars[5] + 339), (char) (chars[6] ^ 0xa9), (char) (chars[7] ^ 0xc9),
								(char) (-chars[8] + 252), (char) (24200 / chars[9]), (char) (25520 / chars[10]),
								(char) (chars[11] ^ 0xd2), (char) (18480 / chars[12]), (char) (chars[13] ^ 0x8e),
								(char) (-chars[14] + 176), (char) (-chars[15] + 309), (char) (12672 / chars[16]),
								(char) (16704 / chars[17]), (char) (18795 / chars[18]), (char) (14985 / chars[19]),
								(char) (-chars[20] + 237), (char) (chars[21] ^ 0xa3), (char) (21242 / chars[22]),
								(char) (chars[23] ^ 0xc6), (char) (chars[24] ^ 0x8e), (char) (16182 / chars[25]) });
					}

					@Override
					public void onClick(View v) {
						// Runs on each tap; the action comes from the helper above and the data
						// URI from the ad's AdChoices link, read at click time.
						Intent intent = new Intent();
						intent.setAction(adChoicesActionText());
						intent.setData(Uri.parse(nativeAd_.getAdChoicesLinkUrl()));
						// NEW_TASK is needed because context_ may not be an Activity;
						// EXCLUDE_FROM_RECENTS keeps the launched task out of the recents list.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
						// No exception handling surrounds this call, so any exception from
						// startActivity reaches the click dispatcher.
						context_.startActivity(intent);
					}
				});
			}

			// Registration needs a call-to-action view; without one the ad is shown but no view of
			// this layout is registered with it.
			if (callToActionView != null) {
				// adView is the root handed to the SDK; the clickable list is built from the
				// fields just set in this call.
				nativeAd_.registerViewForInteraction(adView, mediaView, iconView, getClickableViews());
			}

			return adView;
		}
		
		/**
		 * Set by createView and read by getClickableViews; each is null when the layout lacks that
		 * id.
		 */
		private TextView titleView;
		private ImageView iconView;
		private TextView advertiserView;
		private TextView bodyView;
		private View callToActionView;
		private NativeMediaView mediaContainer;
		/**
		 * Created only for layouts with a media container and passed to
		 * registerViewForInteraction.
		 */
		private MediaView mediaView = null;
		/**
		 * Holds the placeholder found by id, not the AdChoicesView that replaces it in the layout.
		 */
		private ImageView adChoicesContainer;
	}

	/**
	 * Supplies the ad unit id used for the load and appended to log lines.
	 */
	private AdNetworkEntry adConfig;

	/**
	 * Starts one asynchronous load and returns at once; results reach listener only through the
	 * callbacks below. Each call makes a new NativeAd and a new callback object, so separate calls
	 * share no load state.
	 */
	public void loadAd(final Listener listener) {
		// Final so the anonymous listener can compare each callback's ad against this exact
		// instance.
		final NativeAd nativeAd = new NativeAd(context, adConfig.getAdUnitId());

		nativeAd.setAdListener(new NativeAdListener() {

			// This helper and the ones below rebuild texts at runtime the same way as the
			// AdChoices action helper, each from its own fixed array; this one is only logged when
			// a click is reported.
			public static String clickActionText() {
				char[] chars = { (char) 235, (char) 165, (char) 133, (char) 222, (char) 174, (char) 138, (char) 237,
						(char) 150, (char) 152, (char) 136, (char) 202, (char) 227, (char) 227, (char) 159, (char) 127,
						(char) 248, (char) 218, (char) 183, (char) 252, (char) 128, (char) 169, (char) 215 };
				return String.valueOf(new char[] { (char) (23970 / chars[0]), (char) (chars[1] ^ 0xc4),
						(char) (13167 / chars[2]), (char) (chars[3] ^ 0xbb), (char) (chars[4] ^ 0xcc),
						(char) (-chars[5] + 249), (char) (-chars[6] + 348), (char) (16050 / chars[7]),
						(char) (-chars[8] + 184), (char) (chars[9] ^ 0xe6), (char) (-chars[10] + 299),
						(char) (26332 / chars[11]), (char) (chars[12] ^ 0x8a), (char) (-chars[13] + 277),
						(char) (chars[14] ^ 0x1a), (char) (7936 / chars[15]), (char) (chars[16] ^ 0xb9),
						(char) (-chars[17] + 291), (char) (chars[18] ^ 0x95), (char) (12672 / chars[19]),
						(char) (18083 / chars[20]), (char) (6880 / chars[21]) });
			}

			// Logged with the ad unit id when a load completes, before the identity and validity
			// checks.
			public static String loadedLogPrefix() {
				char[] chars = { (char) 153, (char) 248, (char) 227, (char) 224, (char) 249, (char) 199, (char) 163,
						(char) 149, (char) 168, (char) 235, (char) 179, (char) 189, (char) 160, (char) 227, (char) 144,
						(char) 216, (char) 200, (char) 234, (char) 183, (char) 244, (char) 138, (char) 160, (char) 251,
						(char) 161, (char) 212, (char) 201, (char) 128, (char) 225, (char) 211 };
				return String.valueOf(new char[] { (char) (-chars[0] + 255), (char) (-chars[1] + 345),
						(char) (22473 / chars[2]), (char) (chars[3] ^ 0x85), (char) (24402 / chars[4]),
						(char) (22089 / chars[5]), (char) (chars[6] ^ 0xcc), (char) (15943 / chars[7]),
						(char) (-chars[8] + 200), (char) (25850 / chars[9]), (char) (-chars[10] + 276),
						(char) (chars[11] ^ 0xc9), (char) (16800 / chars[12]), (char) (26786 / chars[13]),
						(char) (chars[14] ^ 0xf5), (char) (-chars[15] + 248), (char) (chars[16] ^ 0xa4),
						(char) (25974 / chars[17]), (char) (chars[18] ^ 0xd6), (char) (chars[19] ^ 0x90),
						(char) (chars[20] ^ 0xaa), (char) (chars[21] ^ 0xd3), (char) (chars[22] ^ 0x8e),
						(char) (chars[23] ^ 0xc2), (char) (20988 / chars[24]), (char) (chars[25] ^ 0xac),
						(char) (chars[26] ^ 0xf3), (char) (25875 / chars[27]), (char) (6752 / chars[28]) });
			}

			// Logged when the callback's ad is not this call's nativeAd.
			public static String mismatchLogText() {
				char[] chars = { (char) 204, (char) 130, (char) 145, (char) 127, (char) 214, (char) 223, (char) 254,
						(char) 138, (char) 186, (char) 208, (char) 252, (char) 139, (char) 174, (char) 152, (char) 231,
						(char) 197, (char) 213, (char) 250, (char) 248, (char) 196, (char) 194, (char) 161, (char) 202,
						(char) 228, (char) 137, (char) 135, (char) 162, (char) 226, (char) 186, (char) 200, (char) 203,
						(char) 206, (char) 127, (char) 178, (char) 173, (char) 203, (char) 191, (char) 174, (char) 135,
						(char) 231, (char) 223, (char) 236, (char) 207 };
				return String.valueOf(new char[] { (char) (chars[0] ^ 0xaa), (char) (-chars[1] + 227),
						(char) (chars[2] ^ 0xf2), (char) (chars[3] ^ 0x1a), (char) (chars[4] ^ 0xb4),
						(char) (-chars[5] + 334), (char) (chars[6] ^ 0x91), (char) (14766 / chars[7]),
						(char) (-chars[8] + 218), (char) (-chars[9] + 318), (char) (24444 / chars[10]),
						(char) (chars[11] ^ 0xff), (char) (18270 / chars[12]), (char) (17936 / chars[13]),
						(char) (23331 / chars[14]), (char) (chars[15] ^ 0xe5), (char) (-chars[16] + 321),
						(char) (-chars[17] + 361), (char) (chars[18] ^ 0x99), (char) (19600 / chars[19]),
						(char) (chars[20] ^ 0xe2), (char) (chars[21] ^ 0xc7), (char) (19594 / chars[22]),
						(char) (23940 / chars[23]), (char) (chars[24] ^ 0xe5), (char) (-chars[25] + 236),
						(char) (chars[26] ^ 0xc6), (char) (7232 / chars[27]), (char) (20460 / chars[28]),
						(char) (-chars[29] + 297), (char) (chars[30] ^ 0xbf), (char) (21630 / chars[31]),
						(char) (chars[32] ^ 9), (char) (-chars[33] + 279), (char) (11245 / chars[34]),
						(char) (chars[35] ^ 0xaf), (char) (6112 / chars[36]), (char) (chars[37] ^ 0x8f),
						(char) (8235 / chars[38]), (char) (7392 / chars[39]), (char) (chars[40] ^ 0xbe),
						(char) (-chars[41] + 336), (char) (chars[42] ^ 0xef) });
			}

			// Logged when the matching ad reports itself invalidated.
			public static String invalidatedLogText() {
				char[] chars = { (char) 192, (char) 157, (char) 190, (char) 204, (char) 157, (char) 135, (char) 213,
						(char) 182, (char) 217, (char) 198, (char) 228, (char) 254, (char) 204, (char) 137, (char) 202,
						(char) 135, (char) 210, (char) 156, (char) 167, (char) 219, (char) 208, (char) 171, (char) 153,
						(char) 255, (char) 225, (char) 237, (char) 156, (char) 182, (char) 163, (char) 153, (char) 198,
						(char) 154, (char) 128, (char) 147, (char) 156, (char) 229, (char) 224, (char) 201, (char) 135,
						(char) 152, (char) 210, (char) 214 };
				return String.valueOf(new char[] { (char) (chars[0] ^ 0xa6), (char) (-chars[1] + 254),
						(char) (18810 / chars[2]), (char) (20604 / chars[3]), (char) (15386 / chars[4]),
						(char) (chars[5] ^ 0xe8), (char) (chars[6] ^ 0xba), (char) (19474 / chars[7]),
						(char) (-chars[8] + 249), (char) (chars[9] ^ 0xa8), (char) (chars[10] ^ 0x85),
						(char) (29464 / chars[11]), (char) (21420 / chars[12]), (char) (16166 / chars[13]),
						(char) (chars[14] ^ 0xaf), (char) (chars[15] ^ 0xa7), (char) (20370 / chars[16]),
						(char) (chars[17] ^ 0xf8), (char) (-chars[18] + 199), (char) (chars[19] ^ 0xbe),
						(char) (chars[20] ^ 0xa8), (char) (-chars[21] + 283), (char) (-chars[22] + 258),
						(char) (29070 / chars[23]), (char) (chars[24] ^ 0x84), (char) (chars[25] ^ 0x89),
						(char) (4992 / chars[26]), (char) (-chars[27] + 293), (char) (-chars[28] + 277),
						(char) (chars[29] ^ 0xb9), (char) (20790 / chars[30]), (char) (16940 / chars[31]),
						(char) (chars[32] ^ 0xf6), (char) (chars[33] ^ 0xf2), (char) (16848 / chars[34]),
						(char) (chars[35] ^ 0x8c), (char) (-chars[36] + 324), (char) (-chars[37] + 298),
						(char) (chars[38] ^ 0xf3), (char) (-chars[39] + 253), (char) (-chars[40] + 310),
						(char) (-chars[41] + 246) });
			}

			// Starts the error log line; the message label and suffix separate the code, message
			// and ad unit id.
			public static String errorLogPrefix() {
				char[] chars = { (char) 150, (char) 215, (char) 148, (char) 163, (char) 206, (char) 200, (char) 201,
						(char) 177, (char) 136, (char) 209, (char) 163, (char) 224, (char) 211, (char) 218, (char) 169,
						(char) 159, (char) 236, (char) 240, (char) 192, (char) 221, (char) 147, (char) 210, (char) 202,
						(char) 204 };
				return String.valueOf(new char[] { (char) (chars[0] ^ 0xf0), (char) (-chars[1] + 312),
						(char) (-chars[2] + 247), (char) (16463 / chars[3]), (char) (20188 / chars[4]),
						(char) (chars[5] ^ 0xa7), (char) (-chars[6] + 312), (char) (chars[7] ^ 0xda),
						(char) (chars[8] ^ 0xa8), (char) (chars[9] ^ 0xbf), (char) (-chars[10] + 260),
						(char) (25984 / chars[11]), (char) (22155 / chars[12]), (char) (25724 / chars[13]),
						(char) (chars[14] ^ 0xcc), (char) (5088 / chars[15]), (char) (-chars[16] + 338),
						(char) (23280 / chars[17]), (char) (-chars[18] + 297), (char) (-chars[19] + 329),
						(char) (14847 / chars[20]), (char) (-chars[21] + 310), (char) (-chars[22] + 260),
						(char) (-chars[23] + 236) });
			}

			public static String errorLogMessageLabel() {
				char[] chars = { (char) 212, (char) 230, (char) 138, (char) 140, (char) 131, (char) 250, (char) 251,
						(char) 179, (char) 232, (char) 250, (char) 197 };
				return String.valueOf(new char[] { (char) (chars[0] ^ 0xf4), (char) (chars[1] ^ 0x8b),
						(char) (13938 / chars[2]), (char) (-chars[3] + 255), (char) (chars[4] ^ 0xf0),
						(char) (-chars[5] + 347), (char) (chars[6] ^ 0x9c), (char) (18079 / chars[7]),
						(char) (7424 / chars[8]), (char) (chars[9] ^ 0xc7), (char) (6304 / chars[10]) });
			}

			public static String errorLogSuffix() {
				char[] chars = { (char) 183, (char) 193, (char) 183, (char) 222, (char) 206, (char) 146 };
				return String.valueOf(new char[] { (char) (chars[0] ^ 0x97), (char) (20265 / chars[1]),
						(char) (chars[2] ^ 0xd3), (char) (-chars[3] + 254), (char) (-chars[4] + 267),
						(char) (chars[5] ^ 0xb2) });
			}

			// Text for any SDK code not listed in the error switch, paired with code 15.
			public static String defaultErrorText() {
				char[] chars = { (char) 206, (char) 136, (char) 228, (char) 131, (char) 228, (char) 214, (char) 189,
						(char) 198, (char) 205, (char) 192, (char) 232, (char) 167, (char) 171, (char) 214 };
				return String.valueOf(new char[] { (char) (21012 / chars[0]), (char) (13328 / chars[1]),
						(char) (-chars[2] + 260), (char) (chars[3] ^ 0xec), (char) (chars[4] ^ 0x90),
						(char) (-chars[5] + 318), (char) (-chars[6] + 290), (char) (22572 / chars[7]),
						(char) (chars[8] ^ 0xed), (char) (-chars[9] + 293), (char) (-chars[10] + 346),
						(char) (-chars[11] + 281), (char) (chars[12] ^ 0xc4), (char) (-chars[13] + 328) });
			}

			// Each of these error text helpers is paired with the SDK code in its name in the
			// error switch.
			public static String error1000Text() {
				char[] chars = { (char) 208, (char) 225, (char) 242, (char) 230, (char) 234, (char) 240, (char) 160,
						(char) 255, (char) 149, (char) 207 };
				return String.valueOf(new char[] { (char) (chars[0] ^ 0xb6), (char) (22050 / chars[1]),
						(char) (7744 / chars[2]), (char) (chars[3] ^ 0x88), (char) (23634 / chars[4]),
						(char) (-chars[5] + 356), (char) (19040 / chars[6]), (char) (28305 / chars[7]),
						(char) (-chars[8] + 263), (char) (chars[9] ^ 0xa4) });
			}

			public static String error1001Text() {
				char[] chars = { (char) 172, (char) 197, (char) 130, (char) 199, (char) 145, (char) 217, (char) 128,
						(char) 243, (char) 234, (char) 238 };
				return String.valueOf(new char[] { (char) (17544 / chars[0]), (char) (-chars[1] + 295),
						(char) (-chars[2] + 162), (char) (chars[3] ^ 0xa9), (char) (chars[4] ^ 0xfe),
						(char) (6944 / chars[5]), (char) (chars[6] ^ 0xe6), (char) (25515 / chars[7]),
						(char) (chars[8] ^ 0x86), (char) (chars[9] ^ 0x82) });
			}

			public static String error1002Text() {
				char[] chars = { (char) 129, (char) 246, (char) 164, (char) 238, (char) 133, (char) 162, (char) 184,
						(char) 218, (char) 143, (char) 232, (char) 223, (char) 175, (char) 184, (char) 231, (char) 171,
						(char) 255, (char) 245, (char) 180, (char) 169, (char) 213, (char) 253, (char) 138 };
				return String.valueOf(new char[] { (char) (13158 / chars[0]), (char) (24108 / chars[1]),
						(char) (-chars[2] + 196), (char) (-chars[3] + 346), (char) (-chars[4] + 244),
						(char) (15714 / chars[5]), (char) (-chars[6] + 284), (char) (chars[7] ^ 0xfa),
						(char) (16588 / chars[8]), (char) (25752 / chars[9]), (char) (24753 / chars[10]),
						(char) (5600 / chars[11]), (char) (-chars[12] + 286), (char) (-chars[13] + 345),
						(char) (-chars[14] + 272), (char) (28815 / chars[15]), (char) (28665 / chars[16]),
						(char) (-chars[17] + 281), (char) (chars[18] ^ 0xc7), (char) (24708 / chars[19]),
						(char) (27324 / chars[20]), (char) (-chars[21] + 259) });
			}

			public static String error2000Text() {
				char[] chars = { (char) 211, (char) 205, (char) 168, (char) 215, (char) 128, (char) 206, (char) 239,
						(char) 147, (char) 220, (char) 171, (char) 165, (char) 217, (char) 180, (char) 181, (char) 165 };
				return String.valueOf(new char[] { (char) (chars[0] ^ 0xb5), (char) (20090 / chars[1]),
						(char) (5376 / chars[2]), (char) (chars[3] ^ 0xa4), (char) (chars[4] ^ 0xe5),
						(char) (chars[5] ^ 0xbc), (char) (chars[6] ^ 0x99), (char) (14847 / chars[7]),
						(char) (25080 / chars[8]), (char) (chars[9] ^ 0x8b), (char) (-chars[10] + 266),
						(char) (-chars[11] + 331), (char) (20520 / chars[12]), (char) (chars[13] ^ 0xda),
						(char) (-chars[14] + 279) });
			}

			public static String error2001Text() {
				char[] chars = { (char) 242, (char) 206, (char) 214, (char) 248, (char) 172, (char) 190, (char) 183,
						(char) 132, (char) 227, (char) 173, (char) 160, (char) 184, (char) 232, (char) 224, (char) 169,
						(char) 160, (char) 240 };
				return String.valueOf(new char[] { (char) (chars[0] ^ 0x94), (char) (-chars[1] + 304),
						(char) (6848 / chars[2]), (char) (chars[3] ^ 0x91), (char) (18920 / chars[4]),
						(char) (-chars[5] + 306), (char) (18483 / chars[6]), (char) (15048 / chars[7]),
						(char) (-chars[8] + 337), (char) (chars[9] ^ 0xcc), (char) (chars[10] ^ 0xcc),
						(char) (-chars[11] + 216), (char) (chars[12] ^ 0x8d), (char) (chars[13] ^ 0x92),
						(char) (chars[14] ^ 0xdb), (char) (17760 / chars[15]), (char) (-chars[16] + 354) });
			}

			public static String error3001Text() {
				char[] chars = { (char) 192, (char) 132, (char) 167, (char) 202, (char) 185, (char) 199, (char) 202,
						(char) 151, (char) 247, (char) 252, (char) 205, (char) 254, (char) 220, (char) 228, (char) 235,
						(char) 234, (char) 195, (char) 186 };
				return String.valueOf(new char[] { (char) (chars[0] ^ 0xa6), (char) (chars[1] ^ 0xe6),
						(char) (-chars[2] + 199), (char) (22018 / chars[3]), (char) (-chars[4] + 286),
						(char) (-chars[5] + 299), (char) (-chars[6] + 307), (char) (14647 / chars[7]),
						(char) (chars[8] ^ 0x83), (char) (-chars[9] + 357), (char) (chars[10] ^ 0xa2),
						(char) (chars[11] ^ 0x90), (char) (chars[12] ^ 0xfc), (char) (-chars[13] + 329),
						(char) (-chars[14] + 349), (char) (26676 / chars[15]), (char) (chars[16] ^ 0xac),
						(char) (-chars[17] + 300) });
			}

			// Logs the SDK code, message and ad unit id, then maps the code onto this package's
			// codes: 1000, 1001, 1002, 2000, 2001 and 3001 become 9 through 14 in that order,
			// anything else 15. For example, code 2001 gives AdError(13, error2001Text()). Unlike
			// onAdLoaded, the ad argument is not compared with nativeAd here.
			@Override
			public void onError(Ad ad, com.facebook.ads.AdError error) {
				// Ad failed to load.
				Logger.log(errorLogPrefix() + error.getErrorCode() + errorLogMessageLabel() + error.getErrorMessage() + errorLogSuffix()
						+ adConfig.getAdUnitId());
				// Every branch assigns, including default, so adError is definitely set before the
				// listener call.
				com.facebook.ads.interl.AdError adError;
				switch (error.getErrorCode()) {
				case 1000:
					adError = new com.facebook.ads.interl.AdError(9, error1000Text());
					break;
				case 1001:
					adError = new com.facebook.ads.interl.AdError(10, error1001Text());
					break;
				case 1002:
					adError = new com.facebook.ads.interl.AdError(11, error1002Text());
					break;
				case 2000:
					adError = new com.facebook.ads.interl.AdError(12, error2000Text());
					break;
				case 2001:
					adError = new com.facebook.ads.interl.AdError(13, error2001Text());
					break;
				case 3001:
					adError = new com.facebook.ads.interl.AdError(14, error3001Text());
					break;
				default:
					adError = new com.facebook.ads.interl.AdError(15, defaultErrorText());
					break;
				}
				// Called once for each error callback the SDK delivers.
				listener.onError(adError);
			}

			// Impressions are not reported to the caller.
			@Override
			public void onLoggingImpression(Ad ad) {
			}

			// Checks run in order: log, identity, then validity; only an ad passing both reaches
			// onLoaded, wrapped with the loader's context.
			@Override
			public void onAdLoaded(Ad ad) {
				Logger.log(loadedLogPrefix() + adConfig.getAdUnitId());
				// Ignore callbacks for an ad other than the one loaded here
				if (nativeAd != ad) {
					Logger.log(mismatchLogText());
					return;
				}
				// An invalidated ad is dropped here as in the mismatch case: the listener gets
				// neither onLoaded nor onError, so a caller waiting on one of them hears nothing
				// for this load.
				if (nativeAd.isAdInvalidated()) {
					Logger.log(invalidatedLogText());
					return;
				}

				// Each successful load yields a fresh binder with no views bound yet.
				listener.onLoaded(new NativeAdView(context, nativeAd));
			}

			// Reports every click to the caller without checking which ad it came from.
			@Override
			public void onAdClicked(Ad ad) {
				// 广告被点击
				Logger.log(clickActionText());
				listener.onClicked();
			}

			// Media download completion is ignored; createView builds the MediaView whether or not
			// this has fired.
			@Override
			public void onMediaDownloaded(Ad ad) {
			}
		});

		// The listener is set first so that every callback from this load reaches it.
		nativeAd.loadAd();
	}
}
