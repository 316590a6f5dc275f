package musiclike;

/** Told when a music's like state changed on one list, so other lists can follow. */
public interface MusicLikeListener {
    void onMusicLikeChanged(String id, boolean hasLike);
}
