// Stand-in for PictureSelector's PictureMimeType: the kind of media to pick (only images are asked for).
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
