/*
 * Describes an abuffersink node whose accepted sample rates, sample formats, channel counts and
 * channel layouts come from JSON through the annotated fields or are set in code; getArguments
 * turns whichever are set into key/value pairs for FilterGraph.getString.
 */
package media.filter;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;

import java.util.ArrayList;

/**
 * Registers the type name that fastjson matches against FilterNode's name type key when it picks
 * this subclass.
 */
@JSONType(typeName = AudioBufferSink.NAME)
public class AudioBufferSink extends FilterNode {
    public final static String NAME = "abuffersink";

    public AudioBufferSink() {
        super(NAME);
    }

    @JSONField(name = "channel_layouts")
    public String[] channelLayouts;
    @JSONField(name = "channel_counts")
    public int[] channelCounts;
    @JSONField(name = "sample_rates")
    public int[] sampleRates;
    @JSONField(name = "sample_fmts")
    public String[] sampleFormats;

    /**
     * These integer codes take precedence: when set, sampleFormats and channelLayouts are ignored.
     */
    public int[] isampleFormats;
    public long[] ichannelLayouts;

    @Override
    public Object[] getArguments() {
        ArrayList<Object> args = new ArrayList<>();
        // Each null field is left out entirely; arrays are passed whole, and getString prints
        // their elements separated by spaces.
        if (null != sampleRates) {
            args.add("sample_rate");
            args.add(sampleRates);
        }

        if (null != isampleFormats) {
            args.add("sample_fmt");
            args.add(isampleFormats);
        } else {
            if (null != sampleFormats) {
                args.add("sample_fmt");
                args.add(sampleFormats);
            }
        }

        if (null != channelCounts) {
            args.add("channels");
            args.add(channelCounts);
        }

        if (null != ichannelLayouts) {
            args.add("channel_layout");
            args.add(ichannelLayouts);
        } else {
            if (null != channelLayouts) {
                args.add("channel_layout");
                args.add(channelLayouts);
            }
        }

        return args.toArray();
    }

}
