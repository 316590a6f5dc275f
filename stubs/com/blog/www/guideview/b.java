// Stand-in for the unserved GuideView library's component type under its short name (com.blog.www.guideview.b).
package com.blog.www.guideview;

public interface b extends Component {
}
