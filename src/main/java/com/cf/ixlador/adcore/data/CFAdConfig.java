/*
 * Data object for one ad slot's settings, mapped to and from JSON by Gson through the snake_case
 * SerializedName keys, with Keep stopping it from being removed or renamed by shrinking.
 * segmentId, ecpm and adPlatform have no SerializedName, so by default Gson matches them by their
 * field names. setAdId, setAdSource and setAdType return this so they can be chained, while the
 * other setters return nothing.
 */
package com.cf.ixlador.adcore.data;

import androidx.annotation.Keep;

import com.cf.ixlador.adcore.CFAdPlatform;

import com.google.gson.annotations.SerializedName;

@Keep
public class CFAdConfig {
    @SerializedName("pos_id")
    private String posId;         //广告位
    @SerializedName("pos_desc")
    private String posDesc;       //广告位描述
    @SerializedName("ad_type")
    private String adType;        //广告类型
    @SerializedName("ad_source")
    private String adSource;      //广告来源类型
    @SerializedName("ad_id")
    private String adId;
    /**
     * Defaults to an empty string when the JSON omits the key, because Gson builds the object
     * through the no-argument constructor, so the initializer runs; an explicit JSON null still
     * replaces it.
     */
    @SerializedName("scene_id")
    private String sceneId = "";
    private String segmentId = "";
    private float ecpm;

    /**
     * Mapped from timeout_ms and exposed as getTimeoutMs and setTimeoutMs; it stays 0 when the key
     * is missing.
     */
    @SerializedName("timeout_ms")
    private long loadTimeoutMS;
    //平台信息
    private CFAdPlatform adPlatform;

    public String getAdId() {
        return adId;
    }

    public CFAdPlatform getAdPlatform() {
        return adPlatform;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getAdType() {
        return adType;
    }

    public float getEcpm() {
        return this.ecpm;
    }

    public String getPosDesc() {
        return posDesc;
    }

    public String getPosId() {
        return posId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getSegmentId() {
        return segmentId;
    }

    public long getTimeoutMs() {
        return loadTimeoutMS;
    }

    /**
     * Returning this lets calls such as setAdId(a).setAdSource(b).setAdType(c) be chained on one
     * config.
     */
    public CFAdConfig setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public void setAdPlatform(CFAdPlatform adPlatform) {
        this.adPlatform = adPlatform;
    }

    public CFAdConfig setAdSource(String adSource) {
        this.adSource = adSource;
        return this;
    }

    public CFAdConfig setAdType(String adType) {
        this.adType = adType;
        return this;
    }

    public void setEcpm(float pice) {
        this.ecpm = pice;
    }

    public void setPosDesc(String posDesc) {
        this.posDesc = posDesc;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setSceneId(String id) {
        this.sceneId = id;
    }

    public void setSegmentId(String segmentId) {
        this.segmentId = segmentId;
    }

    public void setTimeoutMs(long timeout) {
        this.loadTimeoutMS = timeout;
    }
}
