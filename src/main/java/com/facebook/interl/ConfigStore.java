package com.facebook.interl;

import com.fire.ads.remote.MediationConfigServer;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * The ad slots and their network order, as the mediation's config service answers them.
 */
public class ConfigStore {
    private static ConfigStore instance;

    /**
     * Created on first use, without locking.
     */
    public static ConfigStore getInstance() {
        if (instance == null)
            instance = new ConfigStore();
        return instance;
    }

    /**
     * Returns null when the answer does not parse or the config it holds is not valid.
     */
    public AdConfig getConfig() {
        try {
            // Fetched and parsed again on every call, nothing is cached; a null answer makes Gson
            // return null, which also gives null here.
            AdConfig config = new Gson().fromJson(MediationConfigServer.fetchConfigJson(), AdConfig.class);
            return config != null && config.isValid() ? config : null;
        } catch (JsonParseException e) {
            Logger.log(e.toString());
            return null;
        }
    }
}
