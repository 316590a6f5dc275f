/*
 * Plain holder for two LiveInfo lists, exposed as public fields.
 */
package app.live;

import app.model.LiveInfo;

import java.util.List;

public class LiveDtoLists {
    public List<LiveInfo> onLiveDTOList;
    public List<LiveInfo> preLiveDTOList;
}
