/*
 * Abstract base for the bottom-bar main layout bindings. It holds the four views that each variant
 * exposes, plus the listener and presenter fields that subclasses fill through the abstract
 * setters.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.ui.main.MainViewModel;
import com.garbeno.abssstations.view.ARBottomView;
import com.garbeno.abssstations.view.TopBarListener;
import com.garbeno.abssstations.view.TopBarView;

public abstract class MainBottomBaseBinding extends ViewDataBinding {

    @NonNull
    public final ARBottomView arBottomView;
    @NonNull
    public final LinearLayout bottomView;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final TopBarView topBarView;
    protected TopBarListener listener;
    protected MainViewModel presenter;

    /**
     * localFieldCount is the number of observable slots the subclass registers; MainBottomBinding
     * passes 2 for its two flows.
     */
    protected MainBottomBaseBinding(Object bindingComponent, View root, int localFieldCount, ARBottomView arBottomView, LinearLayout bottomView, FrameLayout frameContainer, TopBarView topBarView) {
        super(bindingComponent, root, localFieldCount);
        this.arBottomView = arBottomView;
        this.bottomView = bottomView;
        this.frameContainer = frameContainer;
        this.topBarView = topBarView;
    }

    public abstract void setListener(@Nullable TopBarListener listener);

    public abstract void setPresenter(@Nullable MainViewModel presenter);
}
