/*
 * Play and pause controls that only flip the playing flag of the MediaHandler they were built
 * with.
 */
package com.publics.media.media;

/** Controls of the shared audio player. */
public class MediaOperation {

    private final MediaHandler handler;

    MediaOperation(MediaHandler handler) {
        this.handler = handler;
    }

    public void play() {
        handler.playing = true;
    }

    public void pause() {
        handler.playing = false;
    }
}
