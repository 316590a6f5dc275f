package com.taobao.taopai.business.session;

/**
 * The part of a mission a session serves; it decides the session's usage hint.
 */
public enum SubMission {
    RECORE,
    CLIPLOCAL,
    IMPORT,
    VIDEOEDIT,
    VIDEOMERGE,
    IMAGEEDIT,
    IMAGEMERGE,
    PUBLISH
}
