// Stand-in for an obfuscated drawable holder of the image SDK (d.z.f.j.e): the drawables its album views read,
// taken from the app's generated R.
package d.z.f.j;

import com.taobao.kepler.R;

public final class e {
    public static final int pissarro_check = R.drawable.pissarro_check;
    public static final int pissarro_checked_bg = R.drawable.pissarro_checked_bg;
}
