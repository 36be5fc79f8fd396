// Stand-in for the Klevin ad SDK (com.tencent.klevin): a cached web template (a row of its table).
package com.tencent.klevin.db;

public class WebTemplate {
    private final int id;
    private final String url;
    private final String content;
    private final String etag;
    private final long contentSize;

    public WebTemplate(int id, String url, String content, String etag, long contentSize) {
        this.id = id;
        this.url = url;
        this.content = content;
        this.etag = etag;
        this.contentSize = contentSize;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getEtag() {
        return etag;
    }

    public long getContentSize() {
        return contentSize;
    }
}
