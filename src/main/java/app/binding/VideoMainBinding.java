/*
 * Abstract binding for the fragment_video_main layout that keeps a nullable VideoViewModel for
 * subclasses and provides static inflate methods. The short inflate passes the default binding
 * component to the long one, which inflates through ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.video.VideoViewModel;

import mz.radio.miramar.R;

public abstract class VideoMainBinding extends ViewDataBinding {
    @Nullable
    protected VideoViewModel viewModel;

    @NonNull
    public static VideoMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup roots, boolean attachToRoot) {
        return inflate(inflater, roots, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_video_main, root, attachToRoot, component);
    }

    /**
     * VideoFrameBinding implements this by storing the value in viewModel only.
     */
    public abstract void setViewModel(@Nullable VideoViewModel viewModel);

    /**
     * localFieldCount goes straight to ViewDataBinding; VideoFrameBinding passes 0.
     */
    protected VideoMainBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
