package com.prisavia.nav.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import com.prisavia.nav.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import central.AppContext;

/** The bindings that no screen test inflates: each inflates its layout and binds it. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyLayoutInflatesThroughItsBinding() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        // Inflated under AppTheme so the theme attributes the layouts use resolve.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
        // A parent with attach false gives the roots their layout params without adding them.
        FrameLayout parent = new FrameLayout(inflater.getContext());
        Class<?>[] bindings = {
                ActivityAboutUsBinding.class, DialogToastBinding.class, ItemAddAddressLayoutBinding.class,
        };
        for (Class<?> type : bindings) {
            // Each binding class must have the static inflate(LayoutInflater, ViewGroup, boolean);
            // otherwise getMethod throws.
            ViewBinding binding = (ViewBinding) type
                    .getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
            assertNotNull(type.getSimpleName(), binding.getRoot());
            if (binding instanceof ViewDataBinding) {
                // A data binding must be the one tagged on its root; its pending bindings then run
                // its expressions once.
                assertSame(type.getSimpleName(), binding, DataBindingUtil.getBinding(binding.getRoot()));
                ((ViewDataBinding) binding).executePendingBindings();
            }
        }
    }
}
