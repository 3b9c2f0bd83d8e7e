package com.elnezo.android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeNoException;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;
import com.google.android.material.tabs.TabItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingLayoutsTest {

    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    /** Every layout with a binding class in the build, as {layout id, binding class}. */
    private static List<Object[]> boundLayouts() throws IllegalAccessException {
        List<Object[]> result = new ArrayList<>();
        for (Field layout : R.layout.class.getFields()) {
            StringBuilder name = new StringBuilder(BindingLayoutsTest.class.getPackage().getName()).append('.');
            for (String part : layout.getName().split("_")) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            try {
                result.add(new Object[] {layout.getInt(null), Class.forName(name + "Binding")});
            } catch (ClassNotFoundException e) {
                // not a data binding layout, or its binding waits for classes not yet built
            }
        }
        return result;
    }

    @Test
    public void eachLayoutHoldsEveryViewItsBindingMaps() throws Exception {
        List<Object[]> layouts = boundLayouts();
        assertTrue(layouts.size() > 50);
        for (Object[] layout : layouts) {
            Class<?> bindingClass = (Class<?>) layout[1];
            View root = inflater.inflate((Integer) layout[0], null, false);
            // The mapper creates the Impl (PortImpl for a layout-port variant) from the root's tag.
            String impl = ((String) root.getTag()).startsWith("layout-port/") ? "PortImpl" : "Impl";
            Class<?> implClass = Class.forName(bindingClass.getName() + impl);
            Field includes = implClass.getDeclaredField("sIncludes");
            includes.setAccessible(true);
            if (includes.get(null) != null && !mapperBuilt()) {
                continue; // included layouts are bound through DataBinderMapperImpl
            }
            ViewDataBinding binding = (ViewDataBinding) implClass
                    .getConstructor(DataBindingComponent.class, View.class).newInstance(null, root);
            assertEquals(root, binding.getRoot());
            for (Field field : bindingClass.getDeclaredFields()) {
                // A TabLayout takes its TabItems as tabs, not as child views.
                if (Modifier.isPublic(field.getModifiers()) && field.getType() != TabItem.class) {
                    assertNotNull(bindingClass.getSimpleName() + "." + field.getName(), field.get(binding));
                }
            }
        }
        // runs the rebinds the new bindings asked for
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean mapperBuilt() {
        try {
            Class.forName("com.elnezo.android.DataBinderMapperImpl");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Test
    public void mapperResolvesEachLayoutTagToItsBinding() throws Exception {
        DataBinderMapper mapper = null;
        try {
            mapper = (DataBinderMapper) Class.forName("com.elnezo.android.DataBinderMapperImpl")
                    .getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            assumeNoException("DataBinderMapperImpl is not in the build yet", e);
        }
        for (Object[] layout : boundLayouts()) {
            View root = inflater.inflate((Integer) layout[0], null, false);
            assertEquals(layout[0], mapper.getLayoutId((String) root.getTag()));
            assertTrue(((Class<?>) layout[1]).isInstance(mapper.getDataBinder(null, root, (Integer) layout[0])));
        }
    }
}
