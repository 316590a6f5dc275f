// Stand-in for the media SDK's media input type (MediaInput): a source of media data that players and readers open.
package com.taobao.tixel.media;

public interface MediaInput {
}
