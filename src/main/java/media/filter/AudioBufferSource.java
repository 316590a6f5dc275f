/*
 * Describes an abuffer source node with a single sample rate, format, channel count and layout,
 * set from JSON or from code; getArguments emits only the values that differ from their unset
 * markers.
 */
package media.filter;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;

import java.util.ArrayList;

@JSONType(typeName = AudioBufferSource.NAME)
public class AudioBufferSource extends FilterNode {
    public final static String NAME="abuffer";

    public AudioBufferSource(){
        super(NAME);
    }

    @JSONField(name="channel_layout")
    public String channelLayout;
    @JSONField(name="sample_rate")
    public int sampleRate;
    @JSONField(name="channels")
    public int channelCount;
    @JSONField(name="sample_fmt")
    public String sampleFormat;

    /**
     * -1 marks the format code as unset, so a code of 0 is still emitted; when it is unset, the
     * sampleFormat string is used if present.
     */
    public int isampleFormat=-1;
    public long ichannelLayout;

    @Override
    public Object[] getArguments() {
        ArrayList<Object> args = new ArrayList<>();
        // A zero sample rate or channel count is omitted.
        if(0!=sampleRate){
            args.add("sample_rate");
            args.add(sampleRate);
        }

        if(-1!=isampleFormat){
            args.add("sample_fmt");
            args.add(isampleFormat);
        }else if(null!=sampleFormat){
            args.add("sample_fmt");
            args.add(sampleFormat);
        }

        if(0!=channelCount){
            args.add("channels");
            args.add(channelCount);
        }

        // A zero layout counts as unset and falls back to the string, e.g. 0 with "stereo" yields
        // channel_layout=stereo.
        if(0L!=ichannelLayout){
            args.add("channel_layout");
            args.add(ichannelLayout);
        }else if(null!=channelLayout){
            args.add("channel_layout");
            args.add(channelLayout);
        }

        return args.toArray();
    }

}
