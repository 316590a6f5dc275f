// Stand-in for the media SDK's time-range edit (edit.TimeRangeEdit): keeps the part of a track between two times.
package edit;

public interface TimeRangeEdit extends TimeEdit {
    float getRangeEnd();

    float getRangeStart();

    void setRangeEnd(float rangeEnd);

    void setRangeStart(float rangeStart);
}
