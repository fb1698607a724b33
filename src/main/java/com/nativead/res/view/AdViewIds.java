/*
 * Repeats the ids of the native ad layout's views as constants of this package, each equal to its
 * R.id value, so native ad code here can name the title, subtitle, action, media, icon and choices
 * views.
 */
package com.nativead.res.view;

import com.minebex.maker.photoeditor.R;

/**
 * The views of layout_native_ad that the native ad binders fill.
 */
public class AdViewIds {
    public static final int nad_native_ad_title_text = R.id.nad_native_ad_title_text;
    public static final int nad_native_ad_subtitle_text = R.id.nad_native_ad_subtitle_text;
    public static final int nad_native_ad_action_text = R.id.nad_native_ad_action_text;
    public static final int nad_native_ad_media = R.id.nad_native_ad_media;
    public static final int nad_native_ad_icon_image = R.id.nad_native_ad_icon_image;
    public static final int nad_native_ad_choices_image = R.id.nad_native_ad_choices_image;
}
