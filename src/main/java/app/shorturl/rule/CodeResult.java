/*
 * Carries one parse outcome: the source URL, an integer parse type and the URL produced from it.
 * Fields are set through the constructor or setters, and toString renders them as a bracketed
 * string.
 */
package app.shorturl.rule;

public class CodeResult {
	
	public String srcUrl;// 原始url 
	public Integer parseType;//解析类型
	public String itemUrl;// 解析后的url
	
	public CodeResult(){
	}
	
	/**
	 * The first argument is stored as srcUrl. Nothing is validated, so any argument may be null.
	 */
	public CodeResult(String pageUrl, Integer parseType,String itemUrl){
		this.srcUrl = pageUrl;
		this.parseType = parseType;
		this.itemUrl = itemUrl;
	}
	
	public String getItemUrl() {
		return itemUrl;
	}

	public Integer getParseType() {
		return parseType;
	}

	public String getSrcUrl() {
		return srcUrl;
	}

	public void setItemUrl(String itemUrl) {
		this.itemUrl = itemUrl;
	}

	public void setParseType(Integer parseType) {
		this.parseType = parseType;
	}

	public void setSrcUrl(String srcUrl) {
		this.srcUrl = srcUrl;
	}

	public String toString(){
		return "CodeResult ["+"srcUrl="+srcUrl+", parseType="+parseType+", itemUrl="+itemUrl+"]";
	}
	
}
