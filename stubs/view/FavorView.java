// Stand-in for the mini-app kit's favourite-button contract: the bar sets its click and switches the
// shown follow state.
package view;

import android.view.View;

public interface FavorView {
    void setOnClickListener(View.OnClickListener onClickListener);

    void switchFavorStatus(boolean favor);
}
