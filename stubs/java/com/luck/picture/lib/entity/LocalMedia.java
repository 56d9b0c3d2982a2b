// Stand-in for PictureSelector's LocalMedia: one picked file. The stand-in neither compresses nor crops, so the
// compressed and cut paths are the file's own path.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isCompressed() {
        // Always false here. The real LocalMedia tells whether the picker compressed the file.
        return false;
    }

    public String getCompressPath() {
        return path;
    }

    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return path;
    }
}
