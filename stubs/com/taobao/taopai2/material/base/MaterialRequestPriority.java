// Stand-in for the video SDK's material-request priority type (material.base.MaterialRequestPriority).
package com.taobao.taopai2.material.base;

public enum MaterialRequestPriority {
}
