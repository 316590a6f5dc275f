// Stand-in for the image SDK's camera posture entry (PostureItem): one pose guide the camera page offers.
package sdk.pissarro.internal.core.media.entity;

import java.io.Serializable;

public class PostureItem implements Serializable {
}
