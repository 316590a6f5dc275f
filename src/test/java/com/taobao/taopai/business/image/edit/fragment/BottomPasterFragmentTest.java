/*
 * Checks that a sticker request which fails after its fragment has been added and removed still
 * ends with an answer delivered, while nothing reaches RxJava's global error handler. A subscribe
 * hook wraps every Single observer to count delivered results. The test waits for one such result,
 * resets the hooks, and then requires the collected error list to be empty.
 */
package com.taobao.taopai.business.image.edit.fragment;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.kepler.host.LocalMtop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class BottomPasterFragmentTest {

    /** A sticker load that fails after the picker was closed ends quietly. */
    @Test
    public void aLoadFailingAfterThePickerLeftEndsQuietly() throws Exception {
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        AtomicInteger answered = new AtomicInteger();
        // RxJava sends errors it cannot deliver, such as an onError after dispose, to this
        // handler, so collecting them here lets the final assertion see them.
        RxJavaPlugins.setErrorHandler(errors::add);
        // counts the answers after the loader has handled them
        RxJavaPlugins.setOnSingleSubscribe((single, observer) -> new SingleObserver<Object>() {
            public void onSubscribe(Disposable d) { observer.onSubscribe(d); }
            // The count rises only after the real observer returns, so a positive count means the
            // loader's own callback has finished.
            public void onSuccess(Object value) { observer.onSuccess(value); answered.incrementAndGet(); }
            public void onError(Throwable e) { observer.onError(e); answered.incrementAndGet(); }
        });
        // The reply's ret code is a business failure, so the sticker request ends in onError;
        // try-with-resources closes the server before the final check.
        try (LocalMtop mtop = new LocalMtop("{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"FAIL_BIZ_DOWN::down\"],\"data\":{}}")) {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            BottomPasterFragment fragment = new BottomPasterFragment();
            Bundle args = new Bundle();
            args.putSerializable("pissaro_drabelor_param", new DrabelorParams());
            fragment.setArguments(args);
            // Adding and then removing with commitNow runs the fragment's start synchronously and
            // tears it down at once, so the failing answer comes to a fragment already removed.
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
            LocalMtop.waitUntil(() -> answered.get() > 0);
            // The recorded requests form the failure message, showing what was asked if no answer
            // came.
            assertTrue(mtop.requests.toString(), answered.get() > 0);
        } finally {
            // This runs even when an assertion throws, so the hooks do not stay installed for
            // later tests in the same JVM.
            RxJavaPlugins.reset();
        }
        // This is checked after the reset: any error routed to the global handler during the run
        // fails the test and is listed in the message.
        assertTrue(errors.toString(), errors.isEmpty());
    }
}
