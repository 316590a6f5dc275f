// Stands in for the markdown renderer SDK's listener of taps and exposures in rendered markdown.
package listener;

import android.view.View;

import com.fluid.afm.markdown.html.SpanTextClickableSpan;

import java.util.List;
import java.util.Map;

import exposure.ExposureModel;

public interface MarkdownListener {
    void exposureSpmBehavior(List<ExposureModel> models);

    boolean onTextClickableSpanClicked(View widget, String link, String entityID,
            SpanTextClickableSpan.ClickableTextType type);

    boolean onLinkClicked(Map<String, Object> params);

    void onImageClicked(String url, String description);

    void onFootnoteClicked(String index);
}
