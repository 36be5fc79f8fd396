/*
 * Gson-mapped record of an ad source's app id, source type, app key and local config string; all
 * fields are public and stay null when their keys are absent.
 */
package com.cf.ixlador.adcore.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class CFAdSourceData {
    @SerializedName("app_id")
    public String appId;

    @SerializedName("ad_source")
    public String adSourceType;

    @SerializedName("app_key")
    public String appKey;

    @SerializedName("local_ad_config")
    public String localAdConfig;
}
