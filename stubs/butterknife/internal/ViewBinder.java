// Stands in for butterknife.internal.ViewBinder of ButterKnife 8.0-8.3 (not in the served 10.x
// runtime): a generated *_ViewBinder binds a target's views from a source through a Finder.
package butterknife.internal;

import butterknife.Unbinder;

public interface ViewBinder<T> {
    Unbinder bind(Finder finder, T target, Object source);
}
