package org.cydelix.java;

/**
 * One feed entry shown by RssfeedAdapter: a title and the URL of its image.
 */
public class RssFeedDetails {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
