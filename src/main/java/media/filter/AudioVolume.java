/*
 * Describes a volume node that always emits its volume argument, which stays 0.0 unless setVolume
 * or the field assigns a value.
 */
package media.filter;

import java.util.ArrayList;

public class AudioVolume extends FilterNode {
    public AudioVolume() {
        super("volume");
    }

    public float volume;

    @Override
    public Object[] getArguments() {
        ArrayList<Object> args=new ArrayList<>();
        args.add("volume");
        args.add(volume);
        return args.toArray();
    }

    public void setVolume(float volume){
        this.volume=volume;
    }

}
