/*
 * Maps this module's data-binding layouts to their binding classes. The static layoutIds table
 * turns a layout resource id into an index from 1 to 5. getDataBinder switches on that index,
 * checks the root view's tag against the one string expected for that layout, and builds the
 * matching binding. getLayoutId runs the other way, from a tag string to a layout id, through a
 * holder class whose map is filled only on first use. collectDependencies adds the base-adapters
 * mapper so that bindings from that library resolve as well.
 */
package me.pelvato.custom.aim.crosshair;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.AlphaBindingImpl;
import app.ui.binding.AppFilterBindingImpl;
import app.ui.binding.OffsetBinding2;
import app.ui.binding.RotationBinding;
import app.ui.binding.ScaleBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to a binding index. SparseIntArray.get returns 0 for an id never
     * put here, and getDataBinder treats that 0 as a layout it does not handle.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(5);

    /**
     * A nested holder, so the tag map is built the first time getLayoutId reads it and not when
     * the mapper class itself loads.
     */
    private static class LayoutIdHolder {
        static final HashMap<String, Integer> tagToId = new HashMap<>(5);

        static {
            tagToId.put("layout/fragment_option_alpha_0", R.layout.fragment_alpha);
            tagToId.put("layout/fragment_option_appfilter_0", R.layout.fragment_app_filter);
            tagToId.put("layout/fragment_option_offset_0", R.layout.fragment_offset);
            tagToId.put("layout/fragment_option_rotation_0", R.layout.fragment_rotation);
            tagToId.put("layout/fragment_option_scale_0", R.layout.fragment_scale);
        }
    }

    public DataBinderMapperImpl() {
    }

    static {
        layoutIds.put(R.layout.fragment_alpha, 1);
        layoutIds.put(R.layout.fragment_app_filter, 2);
        layoutIds.put(R.layout.fragment_offset, 3);
        layoutIds.put(R.layout.fragment_rotation, 4);
        layoutIds.put(R.layout.fragment_scale, 5);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        int index = layoutIds.get(layoutId);
        if (index > 0) {
            Object tag = view.getTag();
            // A view with no tag throws, unlike an unknown layout id, which just yields null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only one exact tag. For example, fragment_offset has index 3 and
            // needs "layout/fragment_option_offset_0"; any other tag throws
            // IllegalArgumentException.
            switch (index) {
                case 1:
                    if ("layout/fragment_option_alpha_0".equals(tag)) {
                        return new AlphaBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_option_alpha is invalid. Received: " + tag);
                case 2:
                    if ("layout/fragment_option_appfilter_0".equals(tag)) {
                        return new AppFilterBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_option_appfilter is invalid. Received: " + tag);
                case 3:
                    if ("layout/fragment_option_offset_0".equals(tag)) {
                        return new OffsetBinding2(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_option_offset is invalid. Received: " + tag);
                case 4:
                    if ("layout/fragment_option_rotation_0".equals(tag)) {
                        return new RotationBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_option_rotation is invalid. Received: " + tag);
                case 5:
                    if ("layout/fragment_option_scale_0".equals(tag)) {
                        return new ScaleBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_option_scale is invalid. Received: " + tag);
            }
        }
        // Reached only for a layout id that is absent from layoutIds, whose index is 0.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0.
        if (tag != null) {
            Integer id = LayoutIdHolder.tagToId.get(tag);
            if (id != null) {
                return id.intValue();
            }
            return 0;
        }
        return 0;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // No layout here has a merge root, so no binding is built from several root views.
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Variable ids: 0 is "_all", 1 the view model every layout binds.
        return localId == 0 ? "_all" : localId == 1 ? "viewModel" : null;
    }
}
