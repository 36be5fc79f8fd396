// Stand-in for the Klevin ad SDK (com.tencent.klevin): a row of the ad_info table (the app an ad
// offers and the URLs to call when it is downloaded and installed).
package com.tencent.klevin.db;

import java.util.ArrayList;
import java.util.List;

public class AdInfo {
    private int id;
    private String packageName;
    private String appName;
    private String imageUrl;
    private List<String> downloadTrackUrls = new ArrayList<>();
    private List<String> installTrackUrls = new ArrayList<>();

    public void setId(int id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<String> getDownloadTrackUrls() {
        return downloadTrackUrls;
    }

    public void setDownloadTrackUrls(List<String> urls) {
        downloadTrackUrls = urls;
    }

    public List<String> getInstallTrackUrls() {
        return installTrackUrls;
    }

    public void setInstallTrackUrls(List<String> urls) {
        installTrackUrls = urls;
    }
}
