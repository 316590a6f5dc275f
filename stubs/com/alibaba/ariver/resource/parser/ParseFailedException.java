// Stand-in for the mini-app container's package parse failure (com.alibaba.ariver.resource.parser.ParseFailedException).
package com.alibaba.ariver.resource.parser;

public class ParseFailedException extends RuntimeException {
    private final ParseContext parseContext;
    private int code;

    public ParseFailedException(String message, ParseContext parseContext) {
        super(message);
        this.parseContext = parseContext;
    }

    public ParseFailedException(int code, String message) {
        this(message, null);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public ParseContext getParseContext() {
        return parseContext;
    }
}
