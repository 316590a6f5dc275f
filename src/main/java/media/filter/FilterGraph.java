/*
 * Builds an audio filter graph in memory and renders it as an FFmpeg-style filtergraph string. The
 * add helpers configure a node and register it through addNode, which sets its index; connect
 * records each link on both ends. getString walks nodes in insertion order and asks each one for
 * its flat key/value arguments.
 */
package media.filter;

import android.media.MediaFormat;

import androidx.annotation.Nullable;

import app.media.format.MediaFormatUtils;
import com.taobao.taopai.media.ff.FfAudioUtils;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class FilterGraph {
    public final ArrayList<FilterNode> nodes = new ArrayList<>();
    /**
     * When true, each filter name gets an @ suffix: the node's id, or its index if id is null.
     */
    public boolean appendSuffix;

    public FilterGraph(){
    }

    public AudioMix addAudioMix(@Nullable String duration){
        AudioMix mixer= new AudioMix();
        mixer.duration=duration;
        return addNode(mixer);
    }

    public AudioNullSource addAudioNullSource(int sampleRate,int ichannelLayout){
        AudioNullSource src=new AudioNullSource();
        src.sampleRate=sampleRate;
        src.channelLayout=ichannelLayout;
        return addNode(src);
    }

    public AudioFormat2 addAudioOutputFormat(int sampleRate,int isamplefmt,long ichannelLayout){
        AudioFormat2 fmt2=new AudioFormat2();
        // A zero rate, a -1 format or a zero layout leaves that property unconstrained, so no list
        // is created for it.
        if(0!=sampleRate){
            fmt2.sampleRateList=new int[]{sampleRate};
        }
        if(-1!=isamplefmt){
            fmt2.isampleFormatList=new int[]{isamplefmt};
        }
        if(0!=ichannelLayout){
            fmt2.ichannelLayoutList=new long[]{ichannelLayout};
        }
        return addNode(fmt2);
    }

    public AudioBufferSink addAudioSink(){
        AudioBufferSink sink=new AudioBufferSink();
        return addNode(sink);
    }
    public AudioBufferSource addAudioSource(int sampleRate,int isamplefmt,long channelLayout,int channels){
        AudioBufferSource src=new AudioBufferSource();
        src.sampleRate=sampleRate;
        src.isampleFormat=isamplefmt;
        src.ichannelLayout=channelLayout;
        src.channelCount=channels;
        return addNode(src);
    }

    /**
     * Reads the sample encoding, rate and channel count from an Android MediaFormat and converts
     * the encoding to an FfAudioUtils sample-format code before delegating.
     */
    public AudioBufferSource addAudioSource(MediaFormat chunk) {
        int sampleFmt = MediaFormatUtils.getAudioSampleEncoding(chunk);
        MediaFormatUtils.getAudioChannelMask(chunk);

        int srcFrameRate = chunk.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int srcNbChannels = chunk.getInteger(MediaFormat.KEY_CHANNEL_COUNT);

        // the channel layout is always derived from the channel count
        return addAudioSource(srcFrameRate,FfAudioUtils.fromAndroidSampleFormat(sampleFmt),FfAudioUtils.getDefaultChannelLayout(srcNbChannels),srcNbChannels);
    }
    public AudioVolume addAudioVolume(float volume){
        AudioVolume af=new AudioVolume();
        af.setVolume(volume);
        return addNode(af);
    }

    public <T extends FilterNode> T addNode(T node) {
        // The index is the node's position in nodes; getString uses it in link labels and in the
        // default suffix.
        node.index = nodes.size();
        nodes.add(node);
        return node;
    }

    /**
     * Each call appends to the lists, so the order of connects into one node sets its input order,
     * which AudioMix weights follow.
     */
    public void connect(FilterNode src,FilterNode dst){
        src.addOut(dst);
        dst.addIn(src);
    }

    public String getString(){
        // The builder is created at the first node, so commas are written only between nodes.
        StringBuilder builder=null;
        for(FilterNode node:nodes){
            if(null==builder){
                builder=new StringBuilder();
            }else{
                builder.append(",");
            }
            for(FilterNode in:node.inputs){
                // Labels name both ends of a link, e.g. a link from node 0 to node 2 is [P0_2],
                // written after node 0's arguments and before node 2's name.
                builder.append("["+"P"+in.index+"_"+node.index+"]");
            }
            builder.append(node.name);
            if(appendSuffix){
                builder.append("@");
                String id=node.id;
                if(null!=id){
                    builder.append(id);
                }else{
                    builder.append(node.index);
                }
            }
            builder.append("=");
            Object []arguments=node.getArguments();
            if(null!=arguments){
                // Arguments are read as pairs, with the key at each even position and the value
                // after it; array elements are each followed by a space, and every pair ends with
                // a colon, e.g. sample_rates=44100 48000 :.
                for(int i=0;i<arguments.length;i+=2){
                    String key=(String)arguments[i];
                    Object value=arguments[i+1];
                    builder.append(key);
                    builder.append("=");
                    if(value.getClass().isArray()){
                        int length=Array.getLength(value);
                        for(int j=0;j<length;j++){
                            builder.append(Array.get(value,j));
                            builder.append(" ");
                        }
                    }else{
                        builder.append(value);
                    }
                    builder.append(":");
                }
            }
            for(FilterNode out:node.outputs){
                builder.append("["+"P"+node.index+"_"+out.index+"]");
            }
        }
        return builder.toString();
    }

    public void setAppendSuffix(boolean appendSuffix) {
        this.appendSuffix = appendSuffix;
    }

}
