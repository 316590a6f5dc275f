/*
 * Holds one decode rule: a regular expression in shortUri, plus a type, id name and format string
 * that are only stored for callers. The expression is compiled once in the constructor, and
 * isPatternMatch searches an input for it.
 */
package app.shorturl.rule;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecodeEntity {
	
	public String shortUri ;
	/**
	 * 匹配类型
	 */
	public String type ;
	
	/**
	 * id的名字
	 */
	public String idName ;
	/**
	 * 字符串格式化表达式
	 */
	public String stringformat ;
	/**
	 * UrlPattern
	 */
	public Pattern matchPattern  = null;

	public DecodeEntity(String shortUri ,String type ,
			String idName ,String stringformat ){
		super();
		this.shortUri = shortUri ;
		this.type = type ;
		this.idName = idName ;
		this.stringformat = stringformat ;
		// Compiling here means an invalid expression fails at construction with a
		// PatternSyntaxException, and a null shortUri throws as well.
		this.matchPattern = Pattern.compile(shortUri);
	}
	
	public boolean isPatternMatch(String itemURL){
		if(itemURL == null || itemURL == ""){
			return false ;
		}
		// Recompiles from shortUri only when matchPattern is null, so calling setShortUri alone
		// does not replace a pattern that is already compiled.
		if(matchPattern == null){
			matchPattern = Pattern.compile(this.shortUri);
			
		}
		
		Matcher m = this.matchPattern.matcher(itemURL);
		if(m.find()){
			return true ;
		}
		return false ;
	}
	
	public String getIdName() {
		return idName;
	}

	public Pattern getMatchPattern() {
		return matchPattern;
	}

	public String getShortUri() {
		return shortUri;
	}

	public String getStringformat() {
		return stringformat;
	}
	
	public String getType() {
		return type;
	}

	public void setIdName(String idName) {
		this.idName = idName;
	}

	public void setShortUri(String shortUri) {
		this.shortUri = shortUri;
	}

	public void setStringformat(String stringformat) {
		this.stringformat = stringformat;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	
	
}
