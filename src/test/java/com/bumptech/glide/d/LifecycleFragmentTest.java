package com.bumptech.glide.d;

import com.garvavia.hugo.volunteer.AppTestCase;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.bumptech.glide.h_2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class LifecycleFragmentTest extends AppTestCase {

    @SuppressWarnings("unchecked")
    private static Set<n> registered(n root) throws Exception {
        Field children = n.class.getDeclaredField("U");
        children.setAccessible(true);
        return (Set<n>) children.get(root);
    }

    @Test
    public void registersWithTheRootOfItsFragmentManagerUntilDetached() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FragmentManager fm = activity.getSupportFragmentManager();
        n child = new n();
        fm.beginTransaction().add(child, "child").commitNow();
        ShadowLooper.idleMainLooper();

        n root = k.a().a(fm);
        assertSame(root, fm.findFragmentByTag(k.FRAGMENT_TAG));
        assertTrue(registered(root).contains(child));
        assertFalse(registered(root).contains(root));

        fm.beginTransaction().remove(child).commitNow();
        assertTrue(registered(root).isEmpty());
    }

    @Test
    public void lifecycleAndLowMemoryReachTheirObjects() {
        final StringBuilder calls = new StringBuilder();
        n fragment = new n(new a() {
            @Override
            public void a() {
                calls.append("started ");
            }

            @Override
            public void b() {
                calls.append("stopped ");
            }

            @Override
            public void c() {
                calls.append("destroyed ");
            }
        });
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        fragment.onLowMemory();
        fragment.a(new h_2() {
            @Override
            public void a() {
                calls.append("low-memory ");
            }
        });
        fragment.onLowMemory();
        controller.pause().stop().destroy();
        assertEquals("started low-memory stopped destroyed", calls.toString().trim());
    }
}
