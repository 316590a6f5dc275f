/*
 * Creates a media node for a given media context; creation may throw any Throwable.
 */
package media.pipeline;

import com.taobao.taopai.mediafw.MediaContext;
import com.taobao.taopai.mediafw.MediaNode;

public interface MediaNodeFactory<N extends MediaNode> {
    N newMediaNode(MediaContext context) throws Throwable;
}
