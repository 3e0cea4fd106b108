package com.publics.media.media;

/** State of the shared audio player. */
public class MediaHandler {

    boolean playing;

    public boolean isPlaying() {
        return playing;
    }
}
