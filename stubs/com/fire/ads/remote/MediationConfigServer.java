/*
 * Stand-in for the ad mediation's remote config service (an ad service, not rebuilt): it answers the
 * app's three ad slots, each with a sequence flow of the networks the mediation handles and made-up
 * ad unit ids. The networks are named through the mediation's own keys. A test may set answer to
 * make the service answer that text instead.
 */
package com.fire.ads.remote;

import com.facebook.interl.BannerAdLoader2;
import com.facebook.interl.SlotNativeAdLoader;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class MediationConfigServer {
    /** The text the service answers instead of its slots; null, unless a test sets it. */
    public static String answer;

    public static String fetchConfigJson() {
        if (answer != null) {
            return answer;
        }
        JsonArray slots = new JsonArray();
        slots.add(slot("710001", BannerAdLoader2.getGoogleDspName(), BannerAdLoader2.getMoPubDspName()));
        slots.add(slot("720001", SlotNativeAdLoader.decodeGoogleDspName(), SlotNativeAdLoader.decodeNativeAdLoaderDspName(), SlotNativeAdLoader.decodeMoPubDspName()));
        slots.add(slot("730001", BannerAdLoader2.getGoogleDspName(), BannerAdLoader2.getAudienceNetworkDspName(), BannerAdLoader2.getMoPubDspName()));
        JsonObject config = new JsonObject();
        config.add("slot_list", slots);
        return config.toString();
    }

    private static JsonObject slot(String slotId, String... networks) {
        JsonArray flow = new JsonArray();
        for (int i = 0; i < networks.length; i++) {
            JsonObject entry = new JsonObject();
            entry.addProperty("dsp_name", networks[i]);
            entry.addProperty("ad_unit_id", "unit-" + slotId + "-" + (i + 1));
            flow.add(entry);
        }
        JsonObject slot = new JsonObject();
        slot.addProperty("slot_id", slotId);
        slot.add("sequence_flow", flow);
        return slot;
    }
}
