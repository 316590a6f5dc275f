/*
 * Shows the music dialog fragment over a bare FragmentActivity for one 20000-long piece of music,
 * with entry params parsed from a page URL that carries max_duration. Every music info handed to
 * the registered callback, null included, is collected in a list. The test confirms once and
 * checks that the saved music carries a non-empty range and that the dialog closes. It then opens
 * a fresh dialog, presses remove, and checks that null was handed back and that the add-music
 * layout replaced the edit layout.
 */
package com.taobao.taopai.business.module.music;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.kepler.R;
import com.taobao.taopai.business.music2.request.list.MusicInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** tp-11: the music sheet shows the picked music, confirm hands back its trimmed range, remove hands back none. */
@RunWith(RobolectricTestRunner.class)
public class TPMusicDialogFragmentTest {

    private static TPMusicDialogFragment open(FragmentActivity host, List<MusicInfo> saved) {
        MusicInfo music = new MusicInfo();
        music.musicId = "m1";
        music.name = "Rain Song";
        music.duration = 20000;
        Bundle args = new Bundle();
        args.putSerializable(TPMusicDialogFragment.TP_MUSIC_MUSIC_INFO, music);
        args.putSerializable("drabelor_enter_param", DrabelorParams.from(android.net.Uri.parse("http://h5.app.example/drabelor/music.html?max_duration=15")));
        TPMusicDialogFragment dialog = new TPMusicDialogFragment();
        dialog.setArguments(args);
        // The callback ignores the time query and records only the info, null included, so the
        // test can read the last call.
        dialog.registerTpMusicFragment((info, timeQuery) -> saved.add(info));
        dialog.show(host.getSupportFragmentManager(), "tp");
        // show commits asynchronously; idling the main looper runs the commit, so getView is
        // non-null when this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void confirmHandsBackTheMusicWithItsRangeAndRemoveHandsBackNone() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<MusicInfo> saved = new ArrayList<>();
        TPMusicDialogFragment dialog = open(host, saved);
        View sheet = dialog.getView();
        String title = ((TextView) sheet.findViewById(R.id.fragment_dealmusic_title)).getText().toString();
        // The check uses endsWith because the title may carry text before the music name.
        assertTrue(title, title.endsWith("Rain Song"));

        sheet.findViewById(R.id.fragment_dealmusic_confim_textview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MusicInfo last = saved.get(saved.size() - 1);
        assertEquals("Rain Song", last.name);
        // An out greater than in means the confirmed music carries a non-empty range, and both
        // values are printed on failure.
        assertTrue(last.musicAttr.out + " " + last.musicAttr.in, last.musicAttr.out > last.musicAttr.in);
        // A dialog that is still being removed or is already detached both count as closed, since
        // dismissal may not have finished.
        assertTrue(dialog.isRemoving() || !dialog.isAdded());

        // The list is cleared so that the second dialog's calls are read on their own.
        saved.clear();
        TPMusicDialogFragment again = open(host, saved);
        // The back text view acts as remove: it hands back null and swaps the edit layout for the
        // add-music layout.
        again.getView().findViewById(R.id.fragment_dealmusic_back_textview).performClick();
        assertNull(saved.get(saved.size() - 1));
        assertEquals(View.VISIBLE, again.getView().findViewById(R.id.fragment_addmusic_layout).getVisibility());
        assertEquals(View.GONE, again.getView().findViewById(R.id.fragment_dealmusic_layout).getVisibility());
    }
}
