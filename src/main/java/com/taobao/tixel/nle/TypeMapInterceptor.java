package com.taobao.tixel.nle;

import com.alibaba.fastjson.parser.ParserConfig;

import java.util.Map;

/**
 * Maps declared (interface) types to the classes that fastjson builds for them.
 */
public class TypeMapInterceptor {

    public final Map<Class, Class> typeMap;

    public TypeMapInterceptor(Map<Class, Class> typeMap) {
        this.typeMap = typeMap;
    }

    /** Registers, for each declared type, the deserializer of its mapped class. */
    public void apply(ParserConfig config) {
        for (Map.Entry<Class, Class> entry : typeMap.entrySet()) {
            config.putDeserializer(entry.getKey(), config.getDeserializer(entry.getValue()));
        }
    }
}
