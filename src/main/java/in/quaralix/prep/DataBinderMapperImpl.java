/*
 * Maps layout resource ids to the data binding classes built for them. A static SparseIntArray
 * turns each of six layout ids into a local constant. getDataBinder switches on that constant and
 * then on the root view's tag to choose the class, and ivs_player_controls gets one class for its
 * landscape variant and another for its default variant. getLayoutId does the reverse lookup from
 * tag to layout id, convertBrIdToString names binding variable ids, and collectDependencies lists
 * the library's base adapters mapper.
 */
package in.quaralix.prep;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BroadcastDataBinding;
import app.binding.OptionItemBindingImpl;
import app.binding.PlayerControlsBindingImpl;
import app.binding.PlayerControlsBinding2;
import app.binding.TokenJoinBinding;
import app.binding.VideoCallBinding2;
import app.binding.PlayerControlsBinding3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0
   * can mean "not one of these layouts".
   */
  private static final int LAYOUT_IVSPLAYERCONTROLS = 1;

  private static final int LAYOUT_IVSVIDEOPLAYERACTIVITY = 2;

  private static final int LAYOUT_SELECTORLISTITEM = 3;

  private static final int LAYOUT_VIDEOCALLACTIVITYSTAGE = 4;

  private static final int LAYOUT_VIDEOCALLSTAGEBROADCASTOPTIONVIEW = 5;

  private static final int LAYOUT_VIDEOCALLSTAGEOPTIONVIEW = 6;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ivs_player_controls, LAYOUT_IVSPLAYERCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ivs_video_player_activity, LAYOUT_IVSVIDEOPLAYERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selector_list_item, LAYOUT_SELECTORLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.videocall_activity_stage, LAYOUT_VIDEOCALLACTIVITYSTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.videocall_stage_broadcast_option_view, LAYOUT_VIDEOCALLSTAGEBROADCASTOPTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.videocall_stage_option_view, LAYOUT_VIDEOCALLSTAGEOPTIONVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.selector_list_item gives 3 and binding continues, while a layout id
    // this mapper does not list gives 0 and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag records which resource variant the view came from. Without it the binding class
      // cannot be chosen, so a known layout with no tag throws.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_IVSPLAYERCONTROLS: {
          // Tag "layout-land/ivs_player_controls_0" yields PlayerControlsBindingImpl, and
          // "layout/ivs_player_controls_0" yields PlayerControlsBinding2.
          if ("layout-land/ivs_player_controls_0".equals(tag)) {
            return new PlayerControlsBindingImpl(component, view);
          }
          if ("layout/ivs_player_controls_0".equals(tag)) {
            return new PlayerControlsBinding2(component, view);
          }
          // A known layout with an unexpected tag throws rather than returning null.
          throw new IllegalArgumentException("The tag for ivs_player_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_IVSVIDEOPLAYERACTIVITY: {
          if ("layout/ivs_video_player_activity_0".equals(tag)) {
            return new PlayerControlsBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for ivs_video_player_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTORLISTITEM: {
          if ("layout/selector_list_item_0".equals(tag)) {
            return new OptionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for selector_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOCALLACTIVITYSTAGE: {
          if ("layout/videocall_activity_stage_0".equals(tag)) {
            return new VideoCallBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for videocall_activity_stage is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOCALLSTAGEBROADCASTOPTIONVIEW: {
          if ("layout/videocall_stage_broadcast_option_view_0".equals(tag)) {
            return new BroadcastDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for videocall_stage_broadcast_option_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOCALLSTAGEOPTIONVIEW: {
          if ("layout/videocall_stage_option_view_0".equals(tag)) {
            return new TokenJoinBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for videocall_stage_option_view is invalid. Received: " + tag);
        }
      }
    }
    // Null here means this mapper does not handle the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked: a known layout whose first view has no tag throws,
      // and otherwise null is returned for every id because no multi-view binding is built here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Both ivs_player_controls tags map to the same layout id. An unknown tag gives 0, the same
    // "absent" value the SparseIntArray lookup uses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The data binding library's base adapters mapper is the only dependency listed.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable ids to names: 0 is "_all" and 1 is "itemData".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "itemData");
    }
  }

  /**
   * Holds seven tags for six layouts, because ivs_player_controls has both a landscape tag and a
   * default tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout-land/ivs_player_controls_0", R.layout.ivs_player_controls);
      sKeys.put("layout/ivs_video_player_activity_0", R.layout.ivs_video_player_activity);
      sKeys.put("layout/selector_list_item_0", R.layout.selector_list_item);
      sKeys.put("layout/videocall_activity_stage_0", R.layout.videocall_activity_stage);
      sKeys.put("layout/videocall_stage_broadcast_option_view_0", R.layout.videocall_stage_broadcast_option_view);
      sKeys.put("layout/ivs_player_controls_0", R.layout.ivs_player_controls);
      sKeys.put("layout/videocall_stage_option_view_0", R.layout.videocall_stage_option_view);
    }
  }
}
