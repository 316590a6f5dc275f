/*
 * Lets fastjson turn a JSON value, read as a String, into an object through a per-class conversion
 * function. apply registers this single instance as the deserializer for every key class of the
 * map. On each value the exact requested type is looked up first, and for a parameterized type its
 * raw class next.
 */
package com.taobao.tixel.nle;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

import com.alibaba.fastjson.parser.JSONToken;
import java.util.function.Function;

public class ConverterDeserializer implements ObjectDeserializer {

	/**
	 * Target class to converter; read on every deserialization, but only classes present when
	 * apply ran are registered with the config.
	 */
	public Map<Class, Function<String, ?>> converters;

	public ConverterDeserializer(Map<Class, Function<String, ?>> converters) {
		this.converters = converters;
	}

	public void apply(ParserConfig config) {
		Set<Map.Entry<Class, Function<String, ?>>> entries = this.converters.entrySet();
		for (Map.Entry<Class, Function<String, ?>> entry : entries) {
			config.putDeserializer(entry.getKey(), this);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
		// The value is read as a String before the lookup, so the token is consumed whichever
		// converter is chosen.
		String text = parser.parseObject(String.class);
		Function<String, ?> converter = this.converters.get(type);
		if (converter == null) {
			// For example a requested List<String> finds no entry and falls back to the converter
			// for List.
			if (type instanceof ParameterizedType) {
				ParameterizedType parameterizedType = (ParameterizedType) type;
				type = parameterizedType.getRawType();
				converter = this.converters.get(type);
			}
		}
		return (T) converter.apply(text);
	}

	@Override
	public int getFastMatchToken() {
		// Tells fastjson to expect a string literal for fields handled here.
		return JSONToken.LITERAL_STRING;
	}

}
