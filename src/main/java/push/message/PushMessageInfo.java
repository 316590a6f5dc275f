/*
 * Holds four push-message identifiers and serializes them to JSON. Callers normally go
 * newBuilder(), then setters, then build(). The constructor then turns each null or empty builder
 * value into an empty string. toJson writes the fields under snake_case keys.
 */
package push.message;

import android.text.TextUtils;

import push.json.JsonObjectBuilder;

public class PushMessageInfo {
    public String taskId;
    public String seqId;
    public String pushTimestamp;
    public String deviceId;


    /**
     * The setters return this so calls can be chained. build() can be called repeatedly, and each
     * call makes a new instance from the builder's current values.
     */
    public static class Builder {
        public String taskId;
        public String seqId;
        public String pushTimestamp;
        public String deviceId;

        /**
         * These static accessors read the builder's fields. The PushMessageInfo(Builder)
         * constructor uses them.
         */
        public static String getTaskId(Builder builder) {
            return builder.taskId;
        }

        public static String getSeqId(Builder builder) {
            return builder.seqId;
        }

        public static String getPushTimestamp(Builder builder) {
            return builder.pushTimestamp;
        }

        public static String getDeviceId(Builder builder) {
            return builder.deviceId;
        }

        public Builder setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder setSeqId(String seqId) {
            this.seqId = seqId;
            return this;
        }

        public Builder setPushTimestamp(String pushTimestamp) {
            this.pushTimestamp = pushTimestamp;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }


        public PushMessageInfo build() {
            return new PushMessageInfo(this);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * This constructor leaves every field null, unlike the builder path, which stores "" for any
     * unset value. toJson then passes those nulls to put.
     */
    public PushMessageInfo() {
    }

    public PushMessageInfo(Builder builder) {
        // TextUtils.isEmpty treats both null and "" as empty. For example, setTaskId(null) and
        // setTaskId("") both leave taskId as "".
        this.taskId = !TextUtils.isEmpty(Builder.getTaskId(builder)) ? Builder.getTaskId(builder) : "";
        this.seqId = !TextUtils.isEmpty(Builder.getSeqId(builder)) ? Builder.getSeqId(builder) : "";
        this.pushTimestamp = !TextUtils.isEmpty(Builder.getPushTimestamp(builder)) ? Builder.getPushTimestamp(builder) : "";
        this.deviceId = !TextUtils.isEmpty(Builder.getDeviceId(builder)) ? Builder.getDeviceId(builder) : "";
    }

    /**
     * Example: a builder with only setTaskId("t1") produces task_id "t1" and "" for seq_id,
     * push_timestamp and device_id.
     */
    public String toJson(){
        JsonObjectBuilder builder = new JsonObjectBuilder();
        builder.put("task_id",taskId);
        builder.put("seq_id",seqId);
        builder.put("push_timestamp",pushTimestamp);
        builder.put("device_id",deviceId);
        return builder.toString();
    }

    public String getTaskId() {
        return taskId;
    }

    public String getSeqId() {
        return seqId;
    }

    public String getPushTimestamp() {
        return pushTimestamp;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
