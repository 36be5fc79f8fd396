/*
 * Carries the content of one share; the constructor sets only title and link, so description,
 * paths, URLs and imageData stay null until assigned.
 */
package com.cf.awevfx.sdk.share.wxapi.share;

public final class ShareParams {
    public String description;
    public String imagePath;
    public String link;
    public String title;
    public String musicUrl;
    public String webUrl;
    public byte[] imageData;

    public ShareParams(String title, String link) {
        this.title = title;
        this.link = link;
    }
}
