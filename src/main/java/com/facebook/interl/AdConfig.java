/*
 * Holds the slot configuration that Gson fills from JSON. The configuration is a list of slots,
 * and each slot has an id and an ordered sequence flow of network entries, where each entry gives
 * a DSP name and an ad unit id. findSlot picks one slot by id. isValid checks the whole tree: the
 * config is valid only if it has at least one slot, every slot has a non-empty id, and every entry
 * in each flow has both strings set.
 */
package com.facebook.interl;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Ad slot configuration.
 */
public class AdConfig implements Serializable {

    /**
     * Starts as an empty list when the object is built through its constructor, so findSlot and
     * isValid can iterate it without a null check when slot_list is absent.
     */
    @SerializedName("slot_list")
    public ArrayList<AdSlot> slots = new ArrayList<>();

    /**
     * Returns the first slot whose id equals slotId. Null slots and null ids are skipped. Returns
     * null when none match, including when slotId is null.
     */
    public AdSlot findSlot(String slotId) {
        Iterator<AdSlot> it = this.slots.iterator();
        while (it.hasNext()) {
            AdSlot slot = it.next();
            if (!(slot == null || slot.getSlotId() == null || !slot.getSlotId().equals(slotId))) {
                return slot;
            }
        }
        return null;
    }

    /**
     * Requires at least one slot, and each slot must be non-null and valid. For example, one slot
     * with id "a" and no sequence_flow returns true, and an empty slot list returns false.
     */
    public boolean isValid() {
        if (this.slots.isEmpty()) {
            return false;
        }
        Iterator<AdSlot> it = this.slots.iterator();
        while (it.hasNext()) {
            AdSlot slot = it.next();
            if (slot == null || !slot.isValid()) {
                return false;
            }
        }
        return true;
    }

    public class AdNetworkEntry {

        @SerializedName("dsp_name")
        public String dspName;

        @SerializedName("ad_unit_id")
        public String adUnitId;

        public String getDspName() {
            return this.dspName;
        }

        public String getAdUnitId() {
            return this.adUnitId;
        }

        /**
         * TextUtils.isEmpty treats null and "" the same way, so a missing JSON field and an empty
         * string both make the entry incomplete.
         */
        public boolean isComplete() {
            if (TextUtils.isEmpty(this.dspName) || TextUtils.isEmpty(this.adUnitId)) {
                return false;
            }
            return true;
        }
    }

    public class AdSlot {

        @SerializedName("slot_id")
        public String slotId;

        @SerializedName("sequence_flow")
        public ArrayList<AdNetworkEntry> sequenceFlow;

        /**
         * Goes through getSequenceFlow, so a slot whose config has no sequence_flow still counts
         * as valid if its id is set. Any null or incomplete entry makes the whole slot invalid.
         */
        public boolean isValid() {
            if (TextUtils.isEmpty(this.slotId)) {
                return false;
            }
            Iterator<AdNetworkEntry> it = getSequenceFlow().iterator();
            while (it.hasNext()) {
                AdNetworkEntry adNetworkEntry = it.next();
                if (adNetworkEntry == null || !adNetworkEntry.isComplete()) {
                    return false;
                }
            }
            return true;
        }

        public String getSlotId() {
            return this.slotId;
        }

        /**
         * A slot whose config has no sequence_flow has an empty flow.
         */
        public ArrayList<AdNetworkEntry> getSequenceFlow() {
            // When the field is set, callers get that same list, so changes to it change the
            // config. When it is null they get a fresh list each time, and changes to it are not
            // kept.
            return this.sequenceFlow == null ? new ArrayList<AdNetworkEntry>() : this.sequenceFlow;
        }
    }
}
