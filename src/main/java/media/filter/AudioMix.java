/*
 * Describes an amix node that reports its input count, an optional duration mode and optional
 * per-input weights aligned with the order in which inputs were connected.
 */
package media.filter;

import java.util.ArrayList;
import java.util.HashMap;

public class AudioMix extends FilterNode {

    public static String DURATION_LONGEST = "longest";
    public static String DURATION_SHORTEST = "shortest";
    public static String DURATION_FIRST = "first";

    public AudioMix() {
        super("amix");
    }

    /**
     * Keys are the connected input nodes; FilterNode does not override equals, so lookups match by
     * identity.
     */
    public final HashMap<FilterNode,Float> weight=new HashMap<>();

    public String duration;

    @Override
    public Object[] getArguments() {
        ArrayList<Object> args = new ArrayList<Object>();
        args.add("inputs");
        args.add(inputs.size());
        if (duration != null) {
            args.add("duration");
            args.add(duration);
        }

        if(!weight.isEmpty()){
            int size =inputs.size();
            // Weights follow the inputs order, and an input with no entry gets 0, e.g. inputs [a,
            // b] with only b set to 0.5 gives weights=0.0 0.5.
            float []wz=new float[size];
            for(int i=0;i<size;i++){
                FilterNode node=inputs.get(i);
                if(weight.containsKey(node)){
                    wz[i]=weight.get(node);
                }else{
                    wz[i]=0;
                }
            }
            args.add("weights");
            args.add(wz);
        }

        return args.toArray();
    }

    public void setWeight(FilterNode node,float weight){
        this.weight.put(node,weight);
    }

}
