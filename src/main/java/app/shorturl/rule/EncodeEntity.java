/*
 * Describes one encode rule keyed by the URL formed from domain plus uri. Type "id" matches it as
 * a plain substring, and any other type treats it as a regular expression. The pattern is compiled
 * eagerly only for type "pattern" and lazily otherwise. isPatternMatch searches within the input,
 * while isUrlMatch needs the whole input to match. idName, stringformat, converName and paramkeys
 * are only stored here.
 */
package app.shorturl.rule;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EncodeEntity {
	
	public String domain ;
	public String uri ;
	/**
	 * 匹配类型. id:根据id匹配, pattern:根据uri pattern匹配
	 */
	public String type ;
	
	/**
	 * 如果类型为id,则这里为id的名字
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
	
	/**
	 * The constructor does not set this, so it stays null until setConverName is called.
	 */
	public String converName ;
	/**
	 * 参数key名字
	 */
	public String[] paramkeys ;

	public EncodeEntity(String domain , String uri ,
			String type ,String idName , String stringformat ,
			String[] paramkeys){
		super();
		this.domain = domain ;
		this.uri = uri ;
		this.type = type ;
		this.idName = idName ;
		this.stringformat = stringformat ;
		this.paramkeys = paramkeys ;
		// type is dereferenced here, so a null type throws NullPointerException. The comparison
		// ignores case, so "Pattern" also compiles eagerly.
		if(type.equalsIgnoreCase("pattern")){
			this.matchPattern = Pattern.compile(getUrl());
		}
	}
	
	/**
	 * 使用matchPattern去匹配itemURL
	 */
	public boolean isPatternMatch(String itemURL){
		if(itemURL == null || itemURL == ""){
			return false ;
		}
		// For other types the expression built from getUrl is compiled on first use and then
		// reused, so later setDomain or setUri calls do not change it.
		if(matchPattern == null){
			matchPattern = Pattern.compile(getUrl());
		}
		Matcher m = this.matchPattern.matcher(itemURL);
		if(m.find()){
			return true ;
		}
		return false ;
	}
	
	/**
	 * 判断itemURL是否匹配
	 */
	public boolean isUrlMatch(String itemURL){
		if(itemURL == null || itemURL == ""){
			return false ;
		}
		if(this.type.equalsIgnoreCase("id")){
			// For id rules this is a literal substring test. With domain "a.com" and uri "/item",
			// any input containing "a.com/item" matches.
			return itemURL.indexOf(getUrl()) >= 0 ;
		}else{
			if(matchPattern == null){
				matchPattern = Pattern.compile(getUrl());
			}
			Matcher m = this.matchPattern.matcher(itemURL);
			// matches requires the whole input to fit the expression, unlike find in
			// isPatternMatch.
			if(m.matches()){
				return true ;
			}
		}
		return false ;
	}
	
	public String getConverName() {
		return converName;
	}

	public String getDomain() {
		return domain;
	}

	public String getIdName() {
		return idName;
	}

	public Pattern getMatchPattern() {
		return matchPattern;
	}

	public String[] getParamkeys() {
		return paramkeys;
	}

	public String getStringformat() {
		return stringformat;
	}
	
	public String getType() {
		return type;
	}

	public String getUri() {
		return uri;
	}
	
	/**
	 * A null domain leaves just uri. Otherwise the two are concatenated, so "a.com" and "/item"
	 * give "a.com/item".
	 */
	public String getUrl(){
		return domain == null ? uri : domain + uri ;
	}

	public void setConverName(String converName) {
		this.converName = converName;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setIdName(String idName) {
		this.idName = idName;
	}

	public void setParamkeys(String[] paramkeys) {
		this.paramkeys = paramkeys;
	}

	public void setStringformat(String stringformat) {
		this.stringformat = stringformat;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}
	
}
