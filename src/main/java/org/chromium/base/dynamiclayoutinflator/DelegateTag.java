package org.chromium.base.dynamiclayoutinflator;

/** The view tag that marks a click delegate of an inflated layout (see ClickHandler). */
public class DelegateTag {
}
