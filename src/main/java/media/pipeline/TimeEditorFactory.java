/*
 * Builds a looping AudioRangeRepeater for an audio track whose time edit is a TimeRangeEdit with
 * start before end. It returns null for any other edit and for an empty or reversed range.
 */
package media.pipeline;

import com.taobao.taopai.mediafw.impl.AudioRangeRepeater;
import com.taobao.taopai.mediafw.impl.TimeEditor;
import com.taobao.tixel.dom.v1.AudioTrack;

import edit.TimeEdit;
import edit.TimeRangeEdit;

public class TimeEditorFactory
{

    public static TimeEditor newSeekingTimeEditor(AudioTrack track)
    {
        final TimeEdit timeEdit = track.getTimeEdit();
        if (timeEdit instanceof TimeRangeEdit) {
            final TimeRangeEdit rangeEdit = (TimeRangeEdit)timeEdit;
            if (rangeEdit.getRangeStart() < rangeEdit.getRangeEnd()) {
                // Bounds are scaled by one million and truncated to int, e.g. 1.5 and 3.25 give
                // 1500000 and 3250000.
                int startTime = (int)(rangeEdit.getRangeStart() * 1.0e6f);
                int endTime = (int)(rangeEdit.getRangeEnd() * 1.0e6f);
                final AudioRangeRepeater.Builder builder = new AudioRangeRepeater.Builder();
                builder.setRange(startTime, endTime);
                builder.setUseSampleTimestamp(true);
                builder.setLooping(true);
                return builder.get();
            }
        }
        return null;
    }
}
