/*
 * Binds home_single_fragment through HomeFragmentBinding's constructor, inheriting its one-bit
 * dirty tracking and empty binding pass unchanged.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for home_single_fragment: like home_fragment, the root view alone, with no variables and
 * no bound expressions.
 */
public class HomeSingleFragmentBinding extends HomeFragmentBinding {

    public HomeSingleFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
