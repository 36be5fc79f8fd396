package com.cf.ixlador.adcore.data;

import androidx.annotation.Keep;

import json.JsonName;

@Keep
public class CFAdSourceData {
    @JsonName("app_id")
    public String appId;

    @JsonName("ad_source")
    public String adSourceType;

    @JsonName("app_key")
    public String appKey;

    @JsonName("local_ad_config")
    public String localAdConfig;
}
