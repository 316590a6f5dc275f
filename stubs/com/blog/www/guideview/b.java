// Stand-in for GuideView's obfuscated component type (com.blog.www.guideview.b): a Component that also names its target.
package com.blog.www.guideview;

public interface b extends Component {
    int getTarget();
}
