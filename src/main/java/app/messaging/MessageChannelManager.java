/*
 * Keeps a process-wide registry that maps each channel name to weak references of the
 * MessageChannel endpoints registered under it, and delivers messages to them synchronously on the
 * caller's thread. getInstance creates the single manager lazily with double-checked locking.
 * Every method that reads or changes the registry synchronizes on the channels map. Because
 * entries are weak, an endpoint that is collected without close stays as a cleared reference until
 * an unregister on the same channel prunes it; delivery skips cleared references.
 */
package app.messaging;

import android.content.Context;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MessageChannelManager {
    public static volatile MessageChannelManager instance = null;
    public static final Object lock = new Object();
    public final HashMap<String, ArrayList<WeakReference<MessageChannel>>> channels = new HashMap<>();
    public Context context;

    public MessageChannelManager(Context context) {
        this.context = context;
    }

    public static MessageChannelManager getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    // Keeps the application context rather than the caller's, so the singleton
                    // does not hold an Activity; only the context from the first call is ever
                    // used.
                    instance = new MessageChannelManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Delivers the message to every live endpoint with the sender's channel name except the sender
     * itself; a null sender or an unknown name does nothing. Listeners run while the registry lock
     * is held.
     */
    public void sendToOthers(MessageChannel sender, Object message) {
        synchronized (this.channels) {
            if (sender == null) {
                return;
            }
            String channel = sender.getChannel();
            ArrayList<WeakReference<MessageChannel>> console = this.channels.get(channel);
            if (console == null) {
                return;
            }
            try {
                Iterator<WeakReference<MessageChannel>> it = console.iterator();
                while (it.hasNext()) {
                    WeakReference<MessageChannel> cItem = it.next();
                    MessageChannel channelItem = cItem.get();
                    if (channelItem != null && channelItem != sender) {
                        channelItem.onMessage(message);
                    }
                }
            } catch (Exception e) {
                // An exception from any listener stops delivery to the remaining endpoints and is
                // only logged.
                Log.e("MessageChannelManager", e.getMessage());
            }
        }
    }

    public void register(MessageChannel channelObject) {
        synchronized (this.channels) {
            if (channelObject == null) {
                return;
            }
            ArrayList<WeakReference<MessageChannel>> channelList = this.channels.get(channelObject.getChannel());
            if (channelList == null) {
                channelList = new ArrayList<>();
                this.channels.put(channelObject.getChannel(), channelList);
            }
            // There is no duplicate check, so an endpoint registered twice gets two entries and
            // receives each message twice.
            channelList.add(new WeakReference<>(channelObject));
        }
    }

    public void unregister(MessageChannel channelObject) {
        synchronized (this.channels) {
            if (channelObject == null) {
                return;
            }
            ArrayList<WeakReference<MessageChannel>> channelList = this.channels.get(channelObject.getChannel());
            if (channelList == null) {
                return;
            }
            Iterator<WeakReference<MessageChannel>> it = channelList.iterator();
            while (it.hasNext()) {
                WeakReference<MessageChannel> cItem = it.next();
                MessageChannel o = cItem.get();
                // Removes every entry for this endpoint, duplicates included, and prunes cleared
                // references on the same channel along the way.
                if (o == null || o == channelObject) {
                    it.remove();
                }
            }
            // Drops the name once its list is empty, so a fully closed channel no longer shows up
            // in getAllChannel.
            if (channelList.size() == 0) {
                this.channels.remove(channelObject.getChannel());
            }
        }
    }

    public List<String> getAllChannel() {
        List<String> channelList;
        synchronized (this.channels) {
            // Copies the names while holding the lock, so callers can iterate the result without
            // synchronizing.
            channelList = new ArrayList<>(this.channels.size());
            for (Map.Entry<String, ArrayList<WeakReference<MessageChannel>>> arrayListEntry : this.channels.entrySet()) {
                channelList.add(arrayListEntry.getKey());
            }
        }
        return channelList;
    }

    /**
     * Unlike sendToOthers, this is addressed by name and has no sender to exclude, so every live
     * endpoint on the channel receives the message.
     */
    public void postMessageAll(String channel, Object message) {
        synchronized (this.channels) {
            ArrayList<WeakReference<MessageChannel>> console = this.channels.get(channel);
            if (console == null) {
                return;
            }
            try {
                Iterator<WeakReference<MessageChannel>> it = console.iterator();
                while (it.hasNext()) {
                    WeakReference<MessageChannel> cItem = it.next();
                    MessageChannel channelItem = cItem.get();
                    if (channelItem != null) {
                        channelItem.onMessage(message);
                    }
                }
            } catch (Exception e) {
                Log.e("MessageChannelManager", e.getMessage());
            }
        }
    }
}
