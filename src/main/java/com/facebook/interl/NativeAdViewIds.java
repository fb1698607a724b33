package com.facebook.interl;

/**
 * The layout of a native ad and the ids of its views, under the name each network's binder reads.
 */
public class NativeAdViewIds {
    public final int layoutId;
    // The title text.
    public final int headlineId;
    public final int titleId;
    public final int advertiserViewId;
    // The subtitle text.
    public final int bodyId;
    public final int textId;
    public final int bodyViewId;
    // The call-to-action text.
    public final int callToActionId;
    public final int titleViewId;
    // The media container.
    public final int mediaId;
    public final int mediaViewId;
    public final int mainImageId;
    // The icon.
    public final int logoId;
    public final int iconImageId;
    public final int iconViewId;
    public final int adChoicesViewId;
    public final int callToActionViewId;

    /**
     * Eight ids fan out to the aliases, e.g. titleId fills headlineId, titleId and
     * advertiserViewId with the same value.
     */
    public NativeAdViewIds(int layoutId, int titleId, int bodyId, int callToActionId, int mediaId, int iconId, int adChoicesId, int callToActionViewId) {
        this.layoutId = layoutId;
        this.headlineId = this.titleId = this.advertiserViewId = titleId;
        this.bodyId = this.textId = this.bodyViewId = bodyId;
        // The call-to-action text id also fills titleViewId; callToActionViewId comes only from
        // its own argument.
        this.callToActionId = this.titleViewId = callToActionId;
        this.mediaId = this.mediaViewId = this.mainImageId = mediaId;
        this.logoId = this.iconImageId = this.iconViewId = iconId;
        this.adChoicesViewId = adChoicesId;
        this.callToActionViewId = callToActionViewId;
    }
}
