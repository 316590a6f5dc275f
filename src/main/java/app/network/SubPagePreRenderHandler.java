/*
 * Instance extension for pre-rendering sub pages. After onRegister binds it to a TMSInstance,
 * callers can ask whether pre-rendering is allowed, start it for a page, report success, take a
 * finished page by URL (removing it), or clear them all.
 */
package app.network;

import com.taobao.themis.kernel.page.ITMSPage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.taobao.themis.kernel.extension.instance.InstanceExtension;

import tms.TMSInstance;

public interface SubPagePreRenderHandler extends InstanceExtension {

    public boolean canIPreRenderSubPage();

    public void clearPreRenderSubPage();

    @Nullable
    public ITMSPage getAndRemovePreRenderSubPage(@NotNull String url);

    @Override
    public void onRegister(@NotNull TMSInstance instance);

    @Override
    public void onUnRegister();

    public boolean startSubPagePreRender(@NotNull ITMSPage page);

    public void subPagePreRenderSuccess(@NotNull ITMSPage page);
}
