/*
 * Checks the data-binding mapper under Robolectric. Each of its 12 layout ids must inflate to a
 * binding class named after the layout, with every public field set and a root tag that maps back
 * to the same id. Wrong or missing tags, and layouts the mapper does not bind, must give null,
 * zero or the exact exception messages asserted here.
 */
package com.veldedex.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    @Test
    public void everyLayoutInflatesToItsOwnBinding() throws Exception {
        // Pins the mapper to exactly twelve layouts, so adding or removing a layout fails here
        // first.
        assertEquals(12, DataBinderMapperImpl.layoutIds.size());
        for (int i = 0; i < DataBinderMapperImpl.layoutIds.size(); i++) {
            int layout = DataBinderMapperImpl.layoutIds.keyAt(i);
            String name = context.getResources().getResourceEntryName(layout);
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layout, null, false);
            StringBuilder expected = new StringBuilder();
            // Builds the expected class name from the resource entry name by capitalising the
            // first letter of each underscore-separated part, so item_app would give
            // ItemAppBindingImpl.
            for (String part : name.split("_")) {
                expected.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            assertEquals(expected + "BindingImpl", binding.getClass().getSimpleName());
            // getFields returns only public fields, so this checks that inflation filled in every
            // public reference of the binding.
            for (Field field : binding.getClass().getFields()) {
                assertNotNull(name + "." + field.getName(), field.get(binding));
            }
            // The root tag is the string the binding carries after inflation, and getLayoutId must
            // map it back to the same layout id.
            assertEquals(layout, mapper.getLayoutId((String) binding.getRoot().getTag()));
        }
    }

    @Test
    public void wrongTagsAndUnknownLayouts() {
        View view = new View(context);
        // For item_app the mapper gives no binder, and its tag form maps to 0, the same result a
        // null tag gets.
        assertNull(mapper.getDataBinder(null, view, R.layout.item_app));
        assertEquals(0, mapper.getLayoutId("layout/item_app_0"));
        assertEquals(0, mapper.getLayoutId(null));
        // For a mapped layout, an untagged view fails with a plain RuntimeException. A tag
        // belonging to another layout fails with IllegalArgumentException, and the message names
        // both the layout and the received tag.
        try {
            mapper.getDataBinder(null, view, R.layout.dialog_float);
            fail();
        } catch (RuntimeException e) {
            assertEquals("view must have a tag", e.getMessage());
        }
        view.setTag("layout/dialog_yinsi_layout_0");
        try {
            mapper.getDataBinder(null, view, R.layout.dialog_float);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("The tag for dialog_float is invalid. Received: layout/dialog_yinsi_layout_0", e.getMessage());
        }
    }
}
