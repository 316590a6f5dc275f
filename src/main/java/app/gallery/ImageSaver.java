/*
 * Writes image data into new rows of the external MediaStore images collection and asks the media
 * scanner to pick them up. Each save first inserts a row whose name and date come from the current
 * time in milliseconds. It then opens that row's URI read-write, streams the data in and closes
 * the descriptor. A scan intent is broadcast only if the write succeeded. Raw bytes go in through
 * the copy helpers under a JPEG MIME type; writeBitmap compresses a Bitmap straight onto the
 * descriptor.
 */
package app.gallery;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Save an image to the device's Pictures gallery
 */
public class ImageSaver {

    public static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 4 KB chunks until read returns -1. Each pass writes only the bytes actually
        // read, so a short final chunk is not padded. Neither stream is closed here.
        byte[] buf = new byte[4 * 1024];
        int bytesRead;
        while ((bytesRead = in.read(buf)) != -1) {
            out.write(buf, 0, bytesRead);
        }
    }

    public static boolean createImageInMediaStore(Context context, byte[] imageData) {
        Uri imageUri = insertImageIntoMediaStore(context, "image/jpeg");
        ParcelFileDescriptor pfd = null;
        try {
            // If the row cannot be opened, the exception is printed, pfd stays null and the method
            // returns false without writing or broadcasting.
            pfd = context.getContentResolver().openFileDescriptor(imageUri, "rw");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        boolean success = false;
        if (pfd != null) {
            // Copy the image content from the byte array into the MediaStore content URI
            try {
                copy(pfd, imageData);
                success = true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    // The descriptor is closed whether or not the copy failed; a close error is
                    // printed but does not undo success.
                    pfd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (success) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(imageUri);
            context.sendBroadcast(intent);
        }

        return success;
    }

    public static Uri insertImageIntoMediaStore(Context context, String mimeType) {
        ContentValues values = new ContentValues();
        // DISPLAY_NAME and DATE_TAKEN each read the clock separately, so the two values can differ
        // by a millisecond.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        return context.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values);
    }

    /**
     * A null bitmap is ignored. The bitmap is written as PNG into a row whose MIME type says PNG.
     * Errors are only printed.
     */
    public static void writeBitmap(Context context, Bitmap bitmap){
        if(bitmap != null){
            Uri imageUri = insertImageIntoMediaStore(context, "image/png");
            FileOutputStream fos = null;
            ParcelFileDescriptor pfd = null;
            boolean written = false;
            try {
                pfd = context.getContentResolver()
                        .openFileDescriptor(imageUri, "rw");
                fos = new FileOutputStream(pfd.getFileDescriptor());
                // The quality argument has no effect for PNG because the format is lossless;
                // written records whether compress reported success.
                written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                // The stream is flushed and closed before the scan broadcast. The broadcast
                // is sent only when the bitmap was compressed successfully.
                try {
                    if(fos != null){
                        fos.flush();
                        fos.close();
                        if (written) {
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(imageUri);
                            context.sendBroadcast(intent);
                        }
                    }
                    if(pfd != null){
                        pfd.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void copy(ParcelFileDescriptor pfd, byte[] sourceBytes)
            throws IOException {
        InputStream in = new ByteArrayInputStream(sourceBytes);
        try {
            // The nested finally blocks close out before in, each one even if the copy throws.
            OutputStream out = new FileOutputStream(pfd.getFileDescriptor());
            try {
                copy(in, out);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
