package com.video.lateststatus.navigationdrawer.model;

/**
 * One bundled video: its android.resource URI and its title.
 */
public class Video {
    private String videoUrl;
    private String tittle;

    public Video(String videoUrl, String tittle) {
        this.videoUrl = videoUrl;
        this.tittle = tittle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getTittle() {
        return tittle;
    }
}
