// Stand-in for the image SDK's single-picture output task (pissarro ImageTask): the picked picture as a result image,
// made the way CompressManager makes each one, off the main thread.
package com.taobao.android.pissarro.task;

import android.content.Context;
import android.os.AsyncTask;

import com.taobao.android.pissarro.external.Image;
import com.taobao.taopai.business.image.edit.entities.MediaImage;

public class ImageTask extends AsyncTask<MediaImage, Void, Image> {
    protected final Context context;

    public ImageTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected Image doInBackground(MediaImage... images) {
        return CompressManager.compress(context, images[0]);
    }

    @Override
    public void onPostExecute(Image image) {
    }
}
