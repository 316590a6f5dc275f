/*
 * Declares a page tracker that extends ReadReporter with page lifecycle hooks, span access, and
 * stage and property records aimed at a target. It holds declarations only.
 */
package app.rendato;

import com.taobao.themis.kernel.extension.page.ReadReporter;
import com.taobao.themis.kernel.extension.page.rum.TMSEmbedPresentModeType;
import com.taobao.themis.kernel.extension.page.rum.TMSRumTarget;
import com.taobao.themis.kernel.page.ITMSPage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RumPageTracker extends ReadReporter {
    void allowFinishSpan(boolean b);

    void allowFinishSpanInPause(boolean b);

    /**
     * The embed present mode type, which must not be null, is passed to both the begin and the
     * finish calls for adding a view.
     */
    void beginAddView(@NotNull TMSEmbedPresentModeType embedPresentModeType);

    void finishAddView(@NotNull TMSEmbedPresentModeType embedPresentModeType);

    void setRenderType(@NotNull String renderType);

    void commitRendaTo();

    void commitPopFinish();

    void onViewAppear();

    /**
     * Spans are typed as Object and may be null, so callers must check and cast them.
     */
    @Nullable
    Object getPageSpan();

    @Nullable
    Object getCustomSpan();

    @Nullable
    String getPageSpanFalcoId();

    @Override
    void onRegister(@NotNull ITMSPage page);

    @Override
    void onBindContext();

    @Override
    void onUnRegister();

    /**
     * Stage time is a long, and every argument here is marked not-null.
     */
    void addStage(@NotNull String stageType, long stageTime, @NotNull TMSRumTarget target);
    void addProperty(@NotNull String tag, @NotNull Object value, @NotNull TMSRumTarget target);
}
