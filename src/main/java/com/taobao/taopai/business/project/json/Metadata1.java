package com.taobao.taopai.business.project.json;

import com.taobao.tixel.dom.Metadata;
import com.taobao.tixel.dom.v1.TixelDocument;

/**
 * Extra data the editing document carries: its draft, where its video came from and the edit
 * settings that apply to the whole document.
 */
public class Metadata1 implements Metadata<TixelDocument> {

    public String draftKey;

    public String templateId;

    public long videoId;

    public String orgVideoPath;

    public boolean isImportVideoEdited;

    public boolean fromLocalToPublish;

    public boolean isMergeByOriginalVideo;

    public boolean cutDelete;

    public int ration;

    public int speedLevel;
}
