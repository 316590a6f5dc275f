/*
 * Represents one endpoint of a named message channel. Constructing it registers it with the
 * process-wide MessageChannelManager. postMessage asks the manager to deliver a message to the
 * other endpoints with the same name, and incoming messages reach the current listener through
 * onMessage. close unregisters at most once, guarded by the active flag, and finalize calls it
 * again as a fallback.
 */
package app.messaging;

import android.content.Context;

public class MessageChannel {
    public final String channel;
    public final Context context;
    public MessageListener callback;
    public boolean active;

    public MessageChannel(Context context, String source, MessageListener callback) {
        this.context = context;
        this.channel = source;
        this.callback = callback;
        this.active = true;
        MessageChannelManager.getInstance(context).register(this);
    }

    public void close() {
        if (this.active) {
            MessageChannelManager.getInstance(this.context).unregister(this);
            this.active = false;
        }
    }

    @Override
    public void finalize() throws Throwable {
        close();
        super.finalize();
    }

    public final void onMessage(Object message) {
        // Reads the callback into a local once, so a concurrent setCallback(null) between the
        // check and the call cannot cause a null dereference.
        MessageListener cb = this.callback;
        if (cb != null) {
            cb.onMessage(message);
        }
    }

    public String getChannel() {
        return this.channel;
    }

    public void postMessage(Object message) {
        MessageChannelManager.getInstance(this.context).sendToOthers(this, message);
    }

    public void setCallback(MessageListener callback) {
        this.callback = callback;
    }
}
