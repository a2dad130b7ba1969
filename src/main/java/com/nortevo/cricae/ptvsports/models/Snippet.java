/*
 * Holds a video's data with no setters. The nested classes mirror the reply's nesting, so the
 * thumbnail is read through getThumbnails().getMedium().getUrl() and the id through
 * getResourceId().getVideoId(). Any level of these chains may be null. Every nested class is
 * Serializable so that a whole item can be serialized.
 */
package com.nortevo.cricae.ptvsports.models;

import java.io.Serializable;

/**
 * A video's title, thumbnails and id, as a YouTube Data API playlist item's snippet.
 */
public class Snippet implements Serializable {
    private String title;
    private Thumbnails thumbnails;
    private ResourceId resourceId;

    public String getTitle() {
        return title;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }

    public ResourceId getResourceId() {
        return resourceId;
    }

    public static class Thumbnails implements Serializable {
        private Thumbnail medium;

        public Thumbnail getMedium() {
            return medium;
        }
    }

    public static class Thumbnail implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class ResourceId implements Serializable {
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }
}
