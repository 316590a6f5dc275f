// Stand-in for the ijkplayer media player type (tv.danmaku.ijk.media.player.IMediaPlayer), named by listeners only.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
}
