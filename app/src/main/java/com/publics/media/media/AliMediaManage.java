package com.publics.media.media;

/**
 * The app's shared audio player: one per process, its state in MediaHandler, its controls in MediaOperation.
 */
public class AliMediaManage {

    private static final AliMediaManage INSTANCE = new AliMediaManage();
    private final MediaHandler mediaHandler = new MediaHandler();
    private final MediaOperation mediaOperation = new MediaOperation(mediaHandler);

    public static AliMediaManage getInstance() {
        return INSTANCE;
    }

    public MediaHandler getMediaHandler() {
        return mediaHandler;
    }

    public MediaOperation getMediaOperation() {
        return mediaOperation;
    }
}
