// Stand-in for the mini-app kit's launch record (com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData):
// named time points (ms) and extras in insertion order, plus the launch error; parcelable so the main
// process can hand it on in a Bundle.
package com.alibaba.triver.kit.api.appmonitor;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class LaunchMonitorData implements Parcelable {
    private final LinkedHashMap<String, String> data = new LinkedHashMap<>();
    private final LinkedHashMap<String, String> points = new LinkedHashMap<>();
    private String errorCode;
    private String errorMessage;

    public LaunchMonitorData() {
    }

    public synchronized void addPoint(String name) {
        addPoint(name, System.currentTimeMillis());
    }

    public synchronized void addPoint(String name, long time) {
        data.put(name, String.valueOf(time));
        points.put(name, String.valueOf(time));
    }

    public synchronized void addPoint(String name, Long time) {
        addPoint(name, time == null ? System.currentTimeMillis() : time);
    }

    public synchronized void addExtra(String key, Object value) {
        data.put(key, String.valueOf(value));
    }

    public synchronized void addExtras(JSONObject extras) {
        if (extras != null) {
            for (Map.Entry<String, Object> entry : extras.entrySet()) {
                addExtra(entry.getKey(), entry.getValue());
            }
        }
    }

    public synchronized boolean containsKey(String key) {
        return data.containsKey(key);
    }

    public synchronized String get(String key) {
        return data.get(key);
    }

    public synchronized void remove(String key) {
        data.remove(key);
        points.remove(key);
    }

    public synchronized Map<String, String> getData() {
        return new LinkedHashMap<>(data);
    }

    /** The last time point recorded, skipping the one named except. */
    public synchronized String findLastStage(String except) {
        String last = null;
        for (String name : points.keySet()) {
            if (!name.equals(except)) {
                last = name;
            }
        }
        return last;
    }

    /** Adds the other record's entries that this one lacks. */
    public synchronized void merge(LaunchMonitorData other) {
        if (other == null) {
            return;
        }
        for (Map.Entry<String, String> entry : other.getData().entrySet()) {
            if (!data.containsKey(entry.getKey())) {
                data.put(entry.getKey(), entry.getValue());
                if (other.points.containsKey(entry.getKey())) {
                    points.put(entry.getKey(), entry.getValue());
                }
            }
        }
        if (errorCode == null) {
            errorCode = other.errorCode;
            errorMessage = other.errorMessage;
        }
    }

    /** Adds all of the other record's entries, overwriting this one's. */
    public synchronized void mergeAppend(LaunchMonitorData other) {
        if (other != null) {
            data.putAll(other.getData());
            points.putAll(other.points);
        }
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /** Memory figures of the launch; none are sampled in this build. */
    public Map<String, String> getMemDetail() {
        return new LinkedHashMap<>();
    }

    public synchronized String performanceMarksToString() {
        return new JSONObject(new LinkedHashMap<String, Object>(points)).toJSONString();
    }

    @Override
    public synchronized String toString() {
        return new JSONObject(new LinkedHashMap<String, Object>(data)).toJSONString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public synchronized void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(data);
        dest.writeSerializable(points);
        dest.writeString(errorCode);
        dest.writeString(errorMessage);
    }

    @SuppressWarnings("unchecked")
    protected LaunchMonitorData(Parcel in) {
        data.putAll((Map<String, String>) in.readSerializable());
        points.putAll((Map<String, String>) in.readSerializable());
        errorCode = in.readString();
        errorMessage = in.readString();
    }

    public static final Creator<LaunchMonitorData> CREATOR = new Creator<LaunchMonitorData>() {
        @Override
        public LaunchMonitorData createFromParcel(Parcel in) {
            return new LaunchMonitorData(in);
        }

        @Override
        public LaunchMonitorData[] newArray(int size) {
            return new LaunchMonitorData[size];
        }
    };
}
