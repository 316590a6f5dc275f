/*
 * Drives UserFieldEditPopup against Source, an in-memory FieldDataSource that answers fetchData at
 * once with its data and records the list passed to commit. The popup is shown on a Robolectric
 * activity and the main looper is idled so loading completes. The test then checks the selected
 * count and hint, reset to the defaults, and commit. Commit must hand the popup's own list both to
 * the source and to the update listener.
 */
package app.userfield;

import android.app.Activity;
import android.widget.TextView;

import com.taobao.kepler.R;
import com.taobao.kepler2.common.base.RequestCallback;
import com.taobao.kepler2.framework.net.response.BaseResponse;
import com.taobao.kepler2.framework.net.response.report.UserFieldCustomBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserFieldEditPopupTest {

    /**
     * isSelect and isHidden are ints, and the test treats 1 as set.
     */
    static UserFieldCustomBean.UserFieldBean field(String name, int select, int hidden) {
        UserFieldCustomBean.UserFieldBean b = new UserFieldCustomBean.UserFieldBean();
        b.name = name;
        b.isSelect = select;
        b.isHidden = hidden;
        return b;
    }

    /**
     * Both callbacks succeed at once on the caller's thread, so no waiting is needed after them.
     */
    static class Source extends FieldDataSource {
        final UserFieldCustomBean data = new UserFieldCustomBean();
        List<UserFieldCustomBean.UserFieldBean> committed;

        @Override
        public void fetchData(RequestCallback<UserFieldCustomBean> callback) {
            callback.onSuccess(data);
        }

        @Override
        public void commit(List<UserFieldCustomBean.UserFieldBean> items, RequestCallback<BaseResponse> callback) {
            committed = items;
            callback.onSuccess(new BaseResponse());
        }

        @Override
        public UserFieldCustomBean getFieldData() {
            return data;
        }
    }

    @Test
    public void loadsCountsResetsAndCommitsFields() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Source source = new Source();
        source.data.min = 1;
        source.data.max = 2;
        // A mutable ArrayList holds the product list, while defaultProductList is a fixed-size
        // Arrays.asList.
        source.data.productList = new ArrayList<>(Arrays.asList(field("a", 1, 0), field("b", 1, 0), field("c", 0, 0)));
        source.data.defaultProductList = Arrays.asList(field("a", 1, 0), field("gone", 1, 1));

        UserFieldEditPopup popup = UserFieldEditPopup.create(activity, "title", "sub");
        popup.setModel(source);
        popup.show(activity.getWindow().getDecorView());
        // Runs work the popup posted to the main looper before anything is asserted.
        ShadowLooper.idleMainLooper();
        // Two fields, a and b, have isSelect 1; c has 0.
        assertEquals(2, popup.selectedCount);
        TextView hint = popup.binding.getRoot().findViewById(R.id.tv_field_hint);
        // The hint is formatted from 1, 2 and 2, the values that min, max and the selected count
        // hold.
        assertEquals(activity.getString(R.string.user_field_sort_edit_bottom_hint1, 1, 2, 2), hint.getText().toString());

        // The reset and ensure buttons must show these exact label texts.
        assertEquals("重置", popup.binding.tvReset.getText().toString());
        assertEquals("确定", popup.binding.tvEnsure.getText().toString());
        popup.reset();
        // The defaults hold a and the hidden gone, and only a is expected after reset, so hidden
        // defaults are left out.
        assertEquals(1, popup.fields.size());
        assertEquals("a", popup.fields.get(0).name);

        final List<Object> updated = new ArrayList<>();
        // Every list the popup reports as updated is collected here.
        popup.setOnListUpdatedListener(updated::add);
        popup.commit();
        // assertSame requires the very list instance, not a copy.
        assertSame(popup.fields, source.committed);
        assertSame(popup.fields, updated.get(0));
    }
}
