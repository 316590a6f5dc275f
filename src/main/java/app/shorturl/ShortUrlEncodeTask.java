/*
 * Runs short-URL encoding on an AsyncTask background thread. The URL, type and timeout are held in
 * public fields and handed to ShortUrlHelper.encodeShortUrlByTimeOutAction, whose return value
 * becomes the task result.
 */
package app.shorturl;

import android.os.AsyncTask;

import app.shorturl.service.ShortUrlHelper;

public class ShortUrlEncodeTask extends AsyncTask<Object, Object, Object> {

    public String url;

    public Integer type;

    public Long timeOut;

    public ShortUrlEncodeTask(final String url, final Integer type, final Long timeOut) {
        this.url = url;
        this.type = type;
        this.timeOut = timeOut;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public Integer getType() {
        return type;
    }

    public void setType(final Integer type) {
        this.type = type;
    }

    public Long getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(final Long timeOut) {
        this.timeOut = timeOut;
    }

    @Override
    public Object doInBackground(Object... params) {
        // Arguments passed to execute() are ignored and the fields are read here on the background
        // thread, so set them before execute(). The helper takes timeout before type.
        return ShortUrlHelper.encodeShortUrlByTimeOutAction(url, timeOut, type);
    }

}
