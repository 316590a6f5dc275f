/*
 * Base of AdgroupInfo and CrowdInfo, carrying orderBy and sortField strings.
 */
package kepler.dto;

public class SortableQuery {
	public String orderBy ;
	public String sortField ;//排序字段

}
