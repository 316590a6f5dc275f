// Stand-in for the video SDK's animation-template parameter (template.animation.AnimationParameter): the kinds of
// value a template parameter takes.
package com.taobao.taopai.business.template.animation;

public class AnimationParameter {
    public enum Type {
        STRING,
        COLOR
    }
}
