package res;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class IdRes {
    public static final int action_clear_configuration = R.id.action_clear_configuration;
    public static final int mock_configuration_checkbox = R.id.mock_configuration_checkbox;
    public static final int mock_configuration_comment_text = R.id.mock_configuration_comment_text;
    public static final int mock_configuration_empty_view = R.id.mock_configuration_empty_view;
    public static final int mock_configuration_fuzz_checkbox = R.id.mock_configuration_fuzz_checkbox;
    public static final int mock_configuration_list = R.id.mock_configuration_list;
    public static final int registerrMessage = R.id.registerrMessage;
}
