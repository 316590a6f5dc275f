/*
 * Describes an anullsrc node; a zero sample rate or channel layout is omitted, so with both unset
 * the arguments array is empty and getString writes just anullsrc= before any output labels.
 */
package media.filter;

import java.util.ArrayList;

public class AudioNullSource extends FilterNode {
    public AudioNullSource(){
        super("anullsrc");
    }

    public int channelLayout;
    public int sampleRate;

    @Override
    public Object[] getArguments() {
        ArrayList<Object> args = new ArrayList<>();
        if(0!=sampleRate){
            args.add("sample_rate");
            args.add(sampleRate);
        }
        if(0!=channelLayout){
            args.add("channel_layout");
            args.add(channelLayout);
        }

        return args.toArray();
    }
}
