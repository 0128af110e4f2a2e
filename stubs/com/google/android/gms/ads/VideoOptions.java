// Stand-in for the AdMob SDK (not served here): the video options and their builder; they carry
// nothing.
package com.google.android.gms.ads;

public class VideoOptions {
    private VideoOptions() {
    }

    public static class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
