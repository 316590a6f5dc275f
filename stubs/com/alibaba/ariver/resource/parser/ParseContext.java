// Stand-in for the mini-app container's package parse context (com.alibaba.ariver.resource.parser.ParseContext).
package com.alibaba.ariver.resource.parser;

public class ParseContext {
    public String appId;
    public String mainFileName;
    public String packagePath;
    public String onlineHost;
}
