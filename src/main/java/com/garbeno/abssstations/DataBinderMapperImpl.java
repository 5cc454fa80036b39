/*
 * Maps Android layout resource ids and view tags to the data-binding classes that wrap inflated
 * views, and maps binding-variable ids back to their names. A layout id is first turned into a
 * local number from 1 to 20 through layoutIds. The view's tag, which names the layout folder and
 * file, then picks the binding class, so portrait and landscape folders of one layout can yield
 * different classes. getLayoutId goes the other way, from tag to layout id, and
 * convertBrIdToString turns a variable id into its name. All tables are static and filled once
 * when their class is first loaded, so no state changes between calls.
 */
package com.garbeno.abssstations;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ConstraintWebViewBinding;
import app.binding.FrameBinding;
import app.binding.ButtonContainerBinding;
import app.binding.HomeBinding;
import binding.HomeFragmentBinding;
import binding.HomeSingleFragmentBinding;
import binding.HomeVideoFragmentBinding;
import binding.HomeVideoLandFragmentBinding;
import app.binding.InfoFrameBindingImpl;
import app.binding.LiveStreamItemBinding;
import app.binding.MainBottomBinding;
import app.binding.MainBottomRelativeBinding;
import app.binding.MainDrawerBinding;
import app.binding.MainDrawerBindingImpl;
import app.binding.MainToolbarBindingImpl;
import app.binding.MiniPlayerAudioBindingImpl;
import app.binding.RadioItemBinding;
import app.binding.SideMenuItemBindingImpl;
import app.binding.StationItemBinding;
import app.binding.StationRowBinding;
import app.binding.TextFieldBinding;
import app.binding.TopBarLabelsBindingImpl;
import app.binding.TopBarRightViewBinding;
import app.binding.VideoFrameBinding;
import app.binding.WebViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mz.radio.miramar.BR;
import mz.radio.miramar.R;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Sends each layout resource id bound here to a small number that selects a case in the
   * getDataBinder switches. SparseIntArray.get returns 0 for a missing key, and no entry maps to
   * 0, so 0 means "not handled here".
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(20);

  static {
    layoutIds.put(R.layout.activity_main, 1);
    layoutIds.put(R.layout.activity_side_menu, 2);
    layoutIds.put(R.layout.activity_single_main, 3);
    layoutIds.put(R.layout.activity_test_video, 4);
    layoutIds.put(R.layout.email_field, 5);
    layoutIds.put(R.layout.fragment_send_email_fields, 6);
    layoutIds.put(R.layout.fragment_video_main, 7);
    layoutIds.put(R.layout.home_bolivia_fragment, 8);
    layoutIds.put(R.layout.home_fragment, 9);
    layoutIds.put(R.layout.home_single_fragment, 10);
    layoutIds.put(R.layout.home_video_fragment, 11);
    layoutIds.put(R.layout.home_with_video_fragment, 12);
    layoutIds.put(R.layout.home_with_video_fragment_original, 13);
    layoutIds.put(R.layout.mini_player_audio, 14);
    layoutIds.put(R.layout.side_menu_item, 15);
    layoutIds.put(R.layout.top_bar_labels, 16);
    layoutIds.put(R.layout.top_bar_left_view, 17);
    layoutIds.put(R.layout.top_bar_right_view, 18);
    layoutIds.put(R.layout.top_bar_two_icons_no_button, 19);
    layoutIds.put(R.layout.top_bar_with_menu_view, 20);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Declares one further mapper, the data-binding library's base-adapters mapper, as the only
    // dependency; the list is sized for that single entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is required because one layout id can come from more than one resource folder, and
      // only the tag shows which variant was inflated.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag strings for its own layout. Any other value throws
      // IllegalArgumentException naming the layout and the tag received, rather than returning
      // null.
      switch(localizedLayoutId) {
        case  1: {
          // Here the folder decides the class: layout/activity_main_0 gives MainBottomBinding,
          // while layout-land/activity_main_0 gives MainBottomRelativeBinding for the same layout
          // id. Cases 2, 11 and 12 follow the same two-folder pattern.
          if ("layout/activity_main_0".equals(tag)) {
            return new MainBottomBinding(component, view);
          }
          if ("layout-land/activity_main_0".equals(tag)) {
            return new MainBottomRelativeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_side_menu_0".equals(tag)) {
            return new MainDrawerBinding(component, view);
          }
          if ("layout-land/activity_side_menu_0".equals(tag)) {
            return new MainDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_side_menu is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_single_main_0".equals(tag)) {
            return new InfoFrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_single_main is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_test_video_0".equals(tag)) {
            return new MainToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_video is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/email_field_0".equals(tag)) {
            return new TextFieldBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for email_field is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_send_email_fields_0".equals(tag)) {
            return new ButtonContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_send_email_fields is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_video_main_0".equals(tag)) {
            return new VideoFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_main is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/home_bolivia_fragment_0".equals(tag)) {
            return new HomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_bolivia_fragment is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/home_single_fragment_0".equals(tag)) {
            return new HomeSingleFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_single_fragment is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/home_video_fragment_0".equals(tag)) {
            return new HomeVideoFragmentBinding(component, view);
          }
          if ("layout-land/home_video_fragment_0".equals(tag)) {
            return new HomeVideoLandFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_video_fragment is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/home_with_video_fragment_0".equals(tag)) {
            return new WebViewBinding(component, view);
          }
          if ("layout-land/home_with_video_fragment_0".equals(tag)) {
            return new FrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_with_video_fragment is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/home_with_video_fragment_original_0".equals(tag)) {
            return new ConstraintWebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_with_video_fragment_original is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/mini_player_audio_0".equals(tag)) {
            // This binding class takes an array of root views, so the single view is wrapped in a
            // one-element array. The array overload below reaches the same constructor with all
            // its roots.
            return new MiniPlayerAudioBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for mini_player_audio is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/side_menu_item_0".equals(tag)) {
            return new SideMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for side_menu_item is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/top_bar_labels_0".equals(tag)) {
            return new TopBarLabelsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_bar_labels is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/top_bar_left_view_0".equals(tag)) {
            return new StationItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for top_bar_left_view is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/top_bar_right_view_0".equals(tag)) {
            return new StationRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for top_bar_right_view is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/top_bar_two_icons_no_button_0".equals(tag)) {
            return new RadioItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for top_bar_two_icons_no_button is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/top_bar_with_menu_view_0".equals(tag)) {
            return new LiveStreamItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for top_bar_with_menu_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in layoutIds, because every local number 1 to 20 has
    // a case that either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array yields null before any lookup, which guarantees that views[0] below
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only mini_player_audio is handled for several root views. Any other known layout id finds
      // no case and falls through to the null return, even when its tag is valid.
      switch(localizedLayoutId) {
        case  14: {
          if ("layout/mini_player_audio_0".equals(tag)) {
            return new MiniPlayerAudioBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for mini_player_audio is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The tag is "layout/<name>_0" or "layout-land/<name>_0"; both variants share one layout id.
    if (tag == null) {
      // A null tag gives 0, the same result as an unknown tag.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag finds no entry, and the ternary turns that null into 0 instead of unboxing
    // it, which would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that was never put, so an unknown variable id gives a
    // null name rather than an exception.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * As a nested holder class, this table is built the first time convertBrIdToString touches it,
   * not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.firstColor, "firstColor");
      sKeys.put(BR.errorText, "errorText");
      sKeys.put(BR.clickListener, "clickListener");
      sKeys.put(BR.secondColor, "secondColor");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.menuItem, "menuItem");
      sKeys.put(BR.selectedIndex, "selectedIndex");
      sKeys.put(BR.viewModel, "viewModel");
      sKeys.put(BR.text, "text");
      sKeys.put(BR.listener, "listener");
      sKeys.put(BR.presenter, "presenter");
    }
  }

  /**
   * Holder for the tag-to-layout table, built on the first getLayoutId call with a non-null tag.
   * Layouts with a landscape variant have two keys pointing at one resource id, which is why there
   * are more keys than layouts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout-land/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_side_menu_0", R.layout.activity_side_menu);
      sKeys.put("layout-land/activity_side_menu_0", R.layout.activity_side_menu);
      sKeys.put("layout/activity_single_main_0", R.layout.activity_single_main);
      sKeys.put("layout/activity_test_video_0", R.layout.activity_test_video);
      sKeys.put("layout/email_field_0", R.layout.email_field);
      sKeys.put("layout/fragment_send_email_fields_0", R.layout.fragment_send_email_fields);
      sKeys.put("layout/fragment_video_main_0", R.layout.fragment_video_main);
      sKeys.put("layout/home_bolivia_fragment_0", R.layout.home_bolivia_fragment);
      sKeys.put("layout/home_fragment_0", R.layout.home_fragment);
      sKeys.put("layout/home_single_fragment_0", R.layout.home_single_fragment);
      sKeys.put("layout/home_video_fragment_0", R.layout.home_video_fragment);
      sKeys.put("layout-land/home_video_fragment_0", R.layout.home_video_fragment);
      sKeys.put("layout/home_with_video_fragment_0", R.layout.home_with_video_fragment);
      sKeys.put("layout-land/home_with_video_fragment_0", R.layout.home_with_video_fragment);
      sKeys.put("layout/home_with_video_fragment_original_0", R.layout.home_with_video_fragment_original);
      sKeys.put("layout/mini_player_audio_0", R.layout.mini_player_audio);
      sKeys.put("layout/side_menu_item_0", R.layout.side_menu_item);
      sKeys.put("layout/top_bar_labels_0", R.layout.top_bar_labels);
      sKeys.put("layout/top_bar_left_view_0", R.layout.top_bar_left_view);
      sKeys.put("layout/top_bar_right_view_0", R.layout.top_bar_right_view);
      sKeys.put("layout/top_bar_two_icons_no_button_0", R.layout.top_bar_two_icons_no_button);
      sKeys.put("layout/top_bar_with_menu_view_0", R.layout.top_bar_with_menu_view);
    }
  }
}
