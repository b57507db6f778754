package org.cydelix.java;

/**
 * One internet radio station: its name, the address of its stream and its image.
 */
public class RadioStation {

    private final String name;
    private final String url;
    private final int image;

    public RadioStation(String name, String url, int image) {
        this.name = name;
        this.url = url;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getImage() {
        return image;
    }
}
