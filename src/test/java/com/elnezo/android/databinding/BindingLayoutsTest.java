/*
 * Checks, under Robolectric, that every layout with a generated binding class inflates through
 * that class with all of its public fields filled. It also checks that the app's
 * DataBinderMapperImpl turns each inflated root's tag back into the same layout id and binding
 * type. boundLayouts builds the list both tests walk, by reflection over R.layout. Both tests
 * share one themed LayoutInflater.
 */
package com.elnezo.android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elnezo.android.DataBinderMapperImpl;
import com.elnezo.android.R;
import com.google.android.material.tabs.TabItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /**
     * Themed with R.style.AppTheme so that views reading theme attributes while they inflate can
     * resolve them.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    /**
     * Every layout with a binding class, as {layout id, binding class}. activity_new_activity is
     * left to ActiveTrackActivity: its fragment tag needs an activity with a recording.
     */
    private static List<Object[]> boundLayouts() throws IllegalAccessException {
        List<Object[]> result = new ArrayList<>();
        // getFields gives the public static fields of R.layout, one int resource id per layout, in
        // no fixed order.
        for (Field layout : R.layout.class.getFields()) {
            StringBuilder name = new StringBuilder(BindingLayoutsTest.class.getPackage().getName()).append('.');
            // Each underscore-separated part gets its first letter upper-cased, so a field named
            // item_field_row becomes ItemFieldRowBinding in this test's package.
            for (String part : layout.getName().split("_")) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            try {
                // getInt(null) reads the static id; a layout with no generated class falls into
                // the catch and is simply not listed.
                if (layout.getInt(null) != R.layout.activity_new_activity) {
                    result.add(new Object[] {layout.getInt(null), Class.forName(name + "Binding")});
                }
            } catch (ClassNotFoundException e) {
                // not a data binding layout
            }
        }
        return result;
    }

    @Test
    public void eachBindingInflatesItsLayoutWithEveryViewItMaps() throws Exception {
        List<Object[]> layouts = boundLayouts();
        // The lower bound makes the test fail if the name mapping stops finding classes, since the
        // loops below would otherwise pass with nothing to check.
        assertTrue(layouts.size() > 90);
        for (Object[] layout : layouts) {
            Class<?> bindingClass = (Class<?>) layout[1];
            // Each class is driven through its static inflate(LayoutInflater) overload, so a class
            // without that overload fails with NoSuchMethodException.
            ViewDataBinding binding = (ViewDataBinding) bindingClass.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(binding.getRoot());
            // getDeclaredFields also returns private and static fields; only public ones are
            // checked, and a null one fails with the message Class.field.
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

    @Test
    public void mapperResolvesEachLayoutTagToItsBinding() throws Exception {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        for (Object[] layout : boundLayouts()) {
            // Plain inflation creates no binding, so the root keeps its String tag, which the cast
            // below needs and getLayoutId must map back to this id.
            View root = inflater.inflate((Integer) layout[0], null, false);
            assertEquals(layout[0], mapper.getLayoutId((String) root.getTag()));
            // With a null component, the mapper must return an instance of the expected binding
            // class for this root and id.
            assertTrue(((Class<?>) layout[1]).isInstance(mapper.getDataBinder(null, root, (Integer) layout[0])));
        }
    }
}
