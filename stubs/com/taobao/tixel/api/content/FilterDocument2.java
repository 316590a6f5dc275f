// Stand-in for the media SDK's filter document type (api.content.FilterDocument2): a filter material the parser reads.
package com.taobao.tixel.api.content;

import filter.ParsedFilter;

public interface FilterDocument2 extends ParsedFilter {
}
