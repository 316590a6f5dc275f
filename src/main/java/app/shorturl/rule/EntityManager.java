/*
 * Picks the encode or decode rule that applies to a URL, using rule lists held by a shared
 * singleton. setEnMEntities splits encode rules into id rules, grouped by their URL, and pattern
 * rules, keyed by URL in insertion order. getEncodeMatchEntity first looks up the
 * parameter-stripped URL among the id groups and falls back to the pattern rules only when no
 * group exists. Decode rules are scanned in list order, and the first match wins.
 */
package app.shorturl.rule;

import app.shorturl.service.UrlUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class EntityManager {

	public static EntityManager INSTANCE = new EntityManager() ;

	public LinkedList<EncodeEntity> enMEntities = null ;
	public LinkedList<DecodeEntity> deMEntities = null ;
	
	public Map< String , List<EncodeEntity> > idEntityMap = new HashMap<>();
	public LinkedHashMap<String, EncodeEntity> urlEntityMap = new  LinkedHashMap<>();

	/**
	 * Returns the first entity in the list whose idName occurs in url, or null, so list order
	 * decides between several candidates.
	 */
	public final EncodeEntity matchIdEntity(List<EncodeEntity> tempEntitys , String url){
		if(tempEntitys != null && !tempEntitys.isEmpty() 
				&& url != null && url != ""){
			for(EncodeEntity entity : tempEntitys){
				if(url.indexOf(entity.getIdName()) >= 0 ){
					return entity;
				}
			}
		}
		return null;
	}
	
	public DecodeEntity getDecodeMatchEntity(String url){
		
		if(this.deMEntities == null || this.deMEntities.isEmpty()){
			return null ;
		}
		for(DecodeEntity entity : deMEntities){
			
			if(entity.isPatternMatch(url)){
				return entity ;
			}
		}
		return null;
	}
	
	public EncodeEntity getEncodeMatchEntity(String url){
		
		if(enMEntities == null || enMEntities.isEmpty()){
			return null ;
		}
		// The id lookup key is whatever UrlUtils2.getURLWitchOutParam returns for url. The full
		// url is still used for the idName and pattern tests.
		String basePNUrl = UrlUtils2.getURLWitchOutParam(url);
		if(basePNUrl != null && basePNUrl != "" ){
			if(idEntityMap != null ){
				List<EncodeEntity> tempEntitys = idEntityMap.get(basePNUrl);
				if(tempEntitys != null ){
					// id based entities for this url decide the result alone
					return matchIdEntity(tempEntitys, url);
				}
			}
			
			// The LinkedHashMap keeps rules in first-insertion order, so the earliest added
			// pattern that finds a match wins. A later rule with the same URL replaces the earlier
			// entity but keeps its position.
			Iterator<Entry<String, EncodeEntity>> iter = urlEntityMap.entrySet().iterator();
			while(iter.hasNext()){
				Entry<String, EncodeEntity> entry = iter.next();
				EncodeEntity entity = entry.getValue();
				if(entity.isPatternMatch(url)){
					return entity ;
				}
			}
		}
		
		return null;
	}

	public static EntityManager getInstance(){

		return INSTANCE ;
	}

	public LinkedList<DecodeEntity> getDeMEntities() {
		return deMEntities;
	}
	
	public LinkedList<EncodeEntity> getEnMEntities() {
		return enMEntities;
	}

	public void setDeMEntities(LinkedList<DecodeEntity> deMEntities) {
		this.deMEntities = deMEntities;
	}
	
	public void setEnMEntities(LinkedList<EncodeEntity> enMEntities) {
		this.enMEntities = enMEntities;
		// A null or empty list only replaces enMEntities and leaves the maps holding the previous
		// rules. getEncodeMatchEntity still returns null, because it checks enMEntities first.
		if( enMEntities == null || enMEntities.isEmpty()){
			return;
		}
		idEntityMap.clear();
		urlEntityMap.clear();
		for(EncodeEntity entity : enMEntities){
			if(entity.getType().equalsIgnoreCase("id")){
				// Rules with the same URL accumulate in one list in input order, and matchIdEntity
				// later scans that list in the same order.
				List<EncodeEntity> tempEntitys = idEntityMap.get(entity.getUrl());
				if(tempEntitys == null ){
					tempEntitys = new ArrayList<>();
				}
				tempEntitys.add(entity);
				idEntityMap.put(entity.getUrl(), tempEntitys);
			}else{
				//pattern based url
				urlEntityMap.put(entity.getUrl(), entity) ;
			}
		}
	}
}
