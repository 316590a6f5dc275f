package panel;

/** The two music tabs: recommended and liked. */
public interface MusicTabListener {
    void onRecommendClick();

    void onLikeClick();
}
