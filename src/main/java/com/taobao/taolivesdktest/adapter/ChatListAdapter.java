/*
 * Keeps chat messages in arrival order, oldest at index 0, capped at MAX_SIZE (200), and renders
 * each message in one TextView styled by its type. Only ENTER, FOLLOW and TXT messages are
 * accepted; both add paths drop any other type and trim from the front, so the oldest messages go
 * first. addItem also folds consecutive ENTER messages into one row by replacing the last row's
 * user list. The view holder animates the names in the last ENTER row through EnterUsersAnimator,
 * which reposts itself on the TextView and is stopped whenever the holder is rebound.
 */
package com.taobao.taolivesdktest.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.kepler.taolive.R;
import com.taobao.taolive.sdk.model.common.UserInfo;
import com.taobao.taolive.sdk.model.message.ChatMessage;

import java.util.ArrayList;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.MsgItemViewHolder> {
    private ArrayList<ChatMessage> mMessageList;
    private Context mContext;


    /**
     * Cap applied by both add methods; trimming always removes from index 0.
     */
    private static final int MAX_SIZE = 200;

    public ChatListAdapter(Context context) {
        mContext = context;
        mMessageList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mMessageList != null ? mMessageList.size() : 0;
    }

    private boolean isValid(ChatMessage msg) {
        // Null messages and any type other than these three are rejected.
        return msg != null && (msg.mType == ChatMessage.MessageType.ENTER || msg.mType == ChatMessage.MessageType.FOLLOW
                || msg.mType == ChatMessage.MessageType.TXT);
    }

    public void clear() {
        if (mMessageList != null) {
            mMessageList.clear();
            notifyDataSetChanged();
        }
    }

    public void addItems(ArrayList<ChatMessage> messages) {
        // Example: 198 stored plus a batch of 5 with 4 valid gives 202, and the loop removes the 2
        // oldest.
        if (messages != null && messages.size() > 0) {
            ArrayList<ChatMessage> tempList = new ArrayList<>();
            for (ChatMessage message : messages) {
                if (isValid(message)) {
                    tempList.add(message);
                }
            }

            if (tempList.size() > 0) {
                // Unlike addItem, a batch does not merge ENTER messages, so adjacent ENTER rows
                // can appear.
                mMessageList.addAll(tempList);
                if (mMessageList.size() > MAX_SIZE) {
                    while (mMessageList.size() > MAX_SIZE) {
                        mMessageList.remove(0);
                    }
                }
                notifyDataSetChanged();
            }
        }
    }

    public void addItem(ChatMessage msg) {
        //currently, only process TXT, ENTER, FOLLOW message
        if (msg != null && mMessageList != null && isValid(msg)) {
            //combine ENTER messages
            if (msg.mType == ChatMessage.MessageType.ENTER && mMessageList.size() > 0) {
                // The last row is changed in place and the incoming message is not stored. Its
                // users replace the old list rather than being added to it.
                ChatMessage lastMessage = mMessageList.get(mMessageList.size() - 1);
                if (lastMessage.mType == ChatMessage.MessageType.ENTER) {
                    lastMessage.mEnterUsers.clear();
                    lastMessage.mEnterUsers.addAll(msg.mEnterUsers);
                    notifyDataSetChanged();
                    return;
                }
            }

            mMessageList.add(msg);
            // One append can exceed the cap by at most one, so one removal from the front is
            // enough.
            if (mMessageList.size() > MAX_SIZE) {
                //remove the oldest one
                mMessageList.remove(0);
            }
            notifyDataSetChanged();
        }
    }

    public void removeItem() {
        // Drops the oldest row and calls notifyItemRemoved instead of a full refresh, so only that
        // row changes.
        if (mMessageList != null && mMessageList.size() > 0) {
            mMessageList.remove(0);
            notifyItemRemoved(0);
        }
    }

    public void removeItem(ChatMessage msg) {
        if (mMessageList != null) {
            // Finds the message with equals; a message not in the list is ignored.
            int position = mMessageList.indexOf(msg);
            if (position >= 0) {
                mMessageList.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    @Override
    public void onBindViewHolder(MsgItemViewHolder holder, int position) {
        final ChatMessage message = mMessageList.get(position);
        holder.bindData(message);
    }

    @Override
    public MsgItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the constructor's context rather than the parent's for inflation.
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        final View itemView = inflater.inflate(R.layout.taolive_msg_item, parent, false);
        MsgItemViewHolder vh = new MsgItemViewHolder(itemView);
        return vh;
    }


    public class MsgItemViewHolder extends RecyclerView.ViewHolder {
        public TextView mContent;

        /**
         * Animator now writing to mContent, if any; kept so a rebind can cancel it.
         */
        private EnterUsersAnimator mRunnable;

        public MsgItemViewHolder(View itemView) {
            super(itemView);
            mContent = (TextView) itemView.findViewById(R.id.taolive_chat_item_content);
        }

        public void bindData(ChatMessage message) {
            if (message != null) {
                // A recycled holder may now show another message, and the old animator would
                // otherwise keep overwriting its text.
                if (mRunnable != null) {
                    //stop the runnable
                    mContent.removeCallbacks(mRunnable);
                    mRunnable.stop();
                    mRunnable = null;
                }

                switch (message.mType) {
                    case FOLLOW:
                        mContent.setTextColor(mContext.getResources().getColor(R.color.taolive_chat_follow_text));
                        mContent.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.taolive_chat_msg_follow_bg));
                        mContent.setText(mContext.getResources().getString(R.string.taolive_follow_hint, message.mUserNick));
                        break;
                    case ENTER:
                        mContent.setTextColor(mContext.getResources().getColor(R.color.taolive_text_color_gray));
                        mContent.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.taolive_chat_msg_text_bg));
                        // Compares with the adapter's row count: with 10 rows only position 9
                        // animates.
                        if (getAdapterPosition() == getItemCount() - 1) {
                            //only last item can animate
                            mRunnable = new EnterUsersAnimator(mContent, message.mEnterUsers);
                            mRunnable.run();
                        } else {
                            // A row that is not last shows only the final user's name, and an
                            // empty user list here makes get(-1) throw.
                            mContent.setText(message.mEnterUsers.get(message.mEnterUsers.size() - 1).name + " 进入直播间");
                        }
                        break;
                    case TXT:
                        mContent.setTextColor(mContext.getResources().getColor(R.color.taolive_chat_txt_text));
                        mContent.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.taolive_chat_msg_text_bg));
                        // The span covers the nick and its two trailing spaces: nick "ab" gives
                        // "ab  ", so indexes 0 to 4 are colored. mNickColor is used as a color
                        // resource id.
                        String nickName = message.mUserNick + "  ";
                        String content = nickName + message.mContent;
                        SpannableString spannableString = new SpannableString(content);
                        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(message.mNickColor)),
                                0, nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mContent.setText(spannableString);
                        break;
                }
            }
        }
    }

    /**
     * Shows entering users one name at a time in a TextView, posting itself back onto that view's
     * message queue.
     */
    public static class EnterUsersAnimator implements Runnable {
        private TextView textView;
        /**
         * Position of the next user to show; it only grows, so an instance runs through its list
         * once.
         */
        private int index = 0;
        private ArrayList<UserInfo> users = new ArrayList<>();
        private boolean stopped = false;

        public EnterUsersAnimator(TextView textView, ArrayList<UserInfo> users) {
            this.textView = textView;
            // A null list leaves the empty default, so run() does nothing.
            if (users != null) {
                this.users = users;
            }
        }

        @Override
        public void run() {
            if (!stopped) {
                // Each run shows one name and reposts after 150 ms. Three users show at 0, 150 and
                // 300 ms, and the last name stays on screen.
                if (index < this.users.size()) {
                    textView.setText(users.get(index).name + " 进入直播间");
                    index++;
                    textView.postDelayed(this, 150);
                }
            } else {
                // A run after stop() posts nothing more and removes any of its callbacks still
                // pending.
                textView.removeCallbacks(this);
            }
        }

        /**
         * Only sets the flag; bindData also removes pending callbacks, so a posted run cannot
         * change the text again.
         */
        public void stop() {
            stopped = true;
        }
    }
}
