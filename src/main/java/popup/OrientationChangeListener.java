package popup;

import android.content.res.Configuration;

import org.jetbrains.annotations.NotNull;

/**
 * @Desc 横竖屏监听
 */
public interface OrientationChangeListener {

    /**
     *
     * @param orientation 横竖屏类型
     * @param configuration 配置
     */
    void onOrientationChange(int orientation, @NotNull Configuration configuration);
}
