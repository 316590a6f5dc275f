// Stand-in for the mini-app kit's title bar (the page's navigation bar contract that the kit's bars implement):
// it attaches to a page, shows title, logo and buttons, follows the page's window style and hands out its view.
package titlebar;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.alibaba.triver.kit.api.model.NavigatorBarAnimType;

import java.util.Map;

import wa.Page2;

/**
 * Declares the title-bar contract that a page drives: attach to a page, set its title, logo,
 * background, style and translucency, add left and right buttons, clear buttons by panel, show or
 * hide the bar, and receive onShow, onHide and onDestroy.
 */
public interface TitleBar extends ITitleBar {
    void attachPage(Page2 page);

    void resetTitle(Page2 page);

    boolean setTitle(String title, String scheme, String name, String description);

    boolean setTitle(String title, String scheme, Drawable icon, String description);

    boolean setBackButton(String value);

    boolean setStyle(String style);

    boolean addRightText(String text, Map<String, Object> params);

    boolean setTranslucent(boolean value);

    boolean setBorderBottomColor(String value);

    boolean hideTitleBar(NavigatorBarAnimType anim);

    boolean showTitleBar(NavigatorBarAnimType anim);

    boolean setLogo(String url);

    boolean setLogo(Drawable logo);

    boolean setAlpha(int alpha);

    void reset();

    void setTitleBarBgDrawable(String imageUrl);

    void setTitleBarBgDrawable(Drawable value);

    void setTitleBarBgColor(String color);

    void resetBackground();

    View getContentView();

    int getBarHeight();

    View getDivider();

    boolean hideBackButton();

    boolean hideShareMenu();

    boolean showBackButton();

    boolean hideBackHome();

    boolean isTranslucent();

    boolean showBackToHomepage();

    boolean addLeftButton(String title, View.OnClickListener listener);

    boolean addLeftButton(Drawable normalDrawable, View.OnClickListener listener);

    boolean addLeftText(String title, View.OnClickListener listener);

    boolean addRightButton(String title, View.OnClickListener listener);

    boolean addRightButton(Drawable normalDrawable, View.OnClickListener listener);

    boolean addRightText(String title, View.OnClickListener listener);

    void clearCenterButtons();

    void clearLeftButtons();

    void clearRightButtons();

    void clearBottomButtons();

    void removeAction(Action action);

    <T> T getAction(Class<T> clazz);

    void enableFavor();

    long getTitleColor();

    void onShow();

    void onHide();

    void onDestroy();
}
