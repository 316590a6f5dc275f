/*
 * Single-method contract shared by both visibility algorithms, each returning a VisibilityResult.
 */
package page.visibility;

public interface Calculator {

    /**
     * @return 当前视图占屏幕的有效内容占比
     */
    VisibilityResult calculate();

}
