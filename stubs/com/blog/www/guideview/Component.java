// Stand-in for GuideView (com.blog.www.guideview.Component): the unobfuscated name of b.
package com.blog.www.guideview;

public interface Component extends b {
}
