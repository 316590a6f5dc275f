// Stand-in for the mini-app kit's title-bar role "shows a tag image and subtitle beside the title".
package actions;

import android.view.View;

public interface TagAction {
    void setTag(String url);

    void setOnTagClickListener(View.OnClickListener listener);

    void setSubTitle(String subTitle, String url);
}
