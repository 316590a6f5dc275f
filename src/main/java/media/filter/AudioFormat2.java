/*
 * Describes an aformat node that restricts sample rates, sample formats and channel layouts;
 * integer codes are turned into names through FfAudioUtils before they are emitted, while string
 * lists are passed as given.
 */
package media.filter;

import com.taobao.taopai.media.ff.FfAudioUtils;

import java.util.ArrayList;

public class AudioFormat2 extends FilterNode {
    public AudioFormat2() {
        super("aformat");
    }

    public String[] sampleFormatList;
    public String[] channelLayoutList;
    public int[] sampleRateList;

    /**
     * When non-null, these take precedence over the matching string lists above.
     */
    public int[] isampleFormatList;
    public long[] ichannelLayoutList;

    @Override
    public Object[] getArguments() {
        ArrayList<Object> list = new ArrayList<>();

        if (sampleRateList != null) {
            list.add("sample_rates");
            list.add(sampleRateList);
        }

        if (isampleFormatList != null) {
            // Converting here means the emitted sample_fmts value is always a String array,
            // whichever field supplied it.
            String[] arr = FfAudioUtils.toSampleFormatName(isampleFormatList);

            list.add("sample_fmts");
            list.add(arr);
        } else if (sampleFormatList != null) {
            list.add("sample_fmts");
            list.add(sampleFormatList);
        }

        if (ichannelLayoutList != null) {
            String[] arr = FfAudioUtils.toChannelLayoutName(ichannelLayoutList);

            list.add("channel_layouts");
            list.add(arr);
        } else if (channelLayoutList != null) {
            list.add("channel_layouts");
            list.add(channelLayoutList);
        }
        return list.toArray();
    }
}
