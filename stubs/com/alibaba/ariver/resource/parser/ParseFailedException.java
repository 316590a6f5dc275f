// Stand-in for the mini-app container's package parse failure (com.alibaba.ariver.resource.parser.ParseFailedException).
package com.alibaba.ariver.resource.parser;

public class ParseFailedException extends Exception {
    private final ParseContext parseContext;

    public ParseFailedException(String message, ParseContext parseContext) {
        super(message);
        this.parseContext = parseContext;
    }

    public ParseContext getParseContext() {
        return parseContext;
    }
}
