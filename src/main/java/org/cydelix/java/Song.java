package org.cydelix.java;

/**
 * A local music file: its title and its path, which is played through Uri.parse.
 */
public class Song {

    private String title;
    private String uri;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
