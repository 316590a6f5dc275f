/*
 * Base type for graph nodes: it holds the filter name, the input and output links, an optional id
 * and the index that FilterGraph assigns; subclasses override getArguments to return alternating
 * keys and values.
 */
package media.filter;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;

import java.util.ArrayList;

@JSONType(seeAlso = {AudioBufferSource.class, AudioBufferSink.class}, typeKey = "name")
abstract public class FilterNode {
    public final String name;
    public final ArrayList<FilterNode> outputs = new ArrayList<>();
    public final ArrayList<FilterNode> inputs = new ArrayList<>();
    public String id;
    public int index;

    public FilterNode(String name) {
        this.name = name;
    }

    // Accepts and ignores the JSON name property, which only selects the subclass; name stays as
    // the subclass constructor set it.
    @JSONField(name = "name")
    public void setNameJSON(String name) {

    }

    @Nullable
    public Object [] getArguments(){
        return null;
    }

    public final void addIn(FilterNode node){
        inputs.add(node);
    }

    public final void addOut(FilterNode node){
        outputs.add(node);
    }

    public String getParsedName(){
        return String.format("Parsed_"+name+"_"+index);
    }
}
