package com.taobao.drabelor.business.image.album.loader;

import android.content.Context;
import android.provider.MediaStore;

/**
 * The album rows from Android Q on, where paths can't be read: the pictures' buckets with each
 * cover given by its media-store address.
 */
public class AlbumCursorLoaderFor29 extends AlbumCursorLoader {

    public AlbumCursorLoaderFor29(Context context) {
        super(context, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, true);
    }
}
