/*
 * Maps Android layout resources and their root-view tags to data-binding classes, and maps
 * binding-variable ids to their names. A call to getDataBinder first turns a layout resource id
 * into a local index from 1 to 36 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root
 * view's tag is the expected "layout/<name>_0" string and builds the matching binding. getLayoutId
 * goes the other way, from tag string to resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString reads names from InnerBrLookup. These tables are filled only in static
 * initialisers, and the layout table, the tag switch and the tag map must list the same layouts
 * with the same strings, or lookups return null or 0 or throw.
 */
package com.solrario.yunguo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solrario.yunguo.databinding.ActivityOnlineMallBindingImpl;
import com.solrario.yunguo.databinding.ActivityUserLoginBindingImpl;
import com.solrario.yunguo.databinding.DialogGoodsTypesBindingImpl;
import com.solrario.yunguo.databinding.DialogSelectCategoryBindingImpl;
import com.solrario.yunguo.databinding.FragmentCategoryAddBindingImpl;
import com.solrario.yunguo.databinding.FragmentGoodsAttrBindingImpl;
import com.solrario.yunguo.databinding.FragmentGoodsAttrListBindingImpl;
import com.solrario.yunguo.databinding.FragmentGoodsSelectBindingImpl;
import com.solrario.yunguo.databinding.FragmentGoodsTypeListBindingImpl;
import com.solrario.yunguo.databinding.FragmentGoodsTypeManagerBindingImpl;
import com.solrario.yunguo.databinding.FragmentMallHomeBindingImpl;
import com.solrario.yunguo.databinding.FragmentWxStoreGoodsAddBindingImpl;
import com.solrario.yunguo.databinding.FragmentWxStoreGoodsBankBindingImpl;
import com.solrario.yunguo.databinding.FragmentWxStoreGoodsListBindingImpl;
import com.solrario.yunguo.databinding.FragmentWxStoreGoodsListMainBindingImpl;
import com.solrario.yunguo.databinding.FragmentWxStoreGoodsListSearchBindingImpl;
import com.solrario.yunguo.databinding.ItemGoodsAttrBindingImpl;
import com.solrario.yunguo.databinding.ItemGoodsAttrChildBindingImpl;
import com.solrario.yunguo.databinding.ItemGoodsAttrListBindingImpl;
import com.solrario.yunguo.databinding.ItemGoodsGaojiSettingLayoutBindingImpl;
import com.solrario.yunguo.databinding.ItemGoodsListControlPanelBindingImpl;
import com.solrario.yunguo.databinding.ItemGoodsListHeadBindingImpl;
import com.solrario.yunguo.databinding.ItemGoodsListLayoutBindingImpl;
import com.solrario.yunguo.databinding.ItemGoodsListSelectBindingImpl;
import com.solrario.yunguo.databinding.ItemGoodsListTagPanelBindingImpl;
import com.solrario.yunguo.databinding.ItemGoodsListUnitBindingImpl;
import com.solrario.yunguo.databinding.ItemGoodsTypeListBindingImpl;
import com.solrario.yunguo.databinding.ItemGoodsTypeManagerBindingImpl;
import com.solrario.yunguo.databinding.ItemGoodsTypeNodeLayoutBindingImpl;
import com.solrario.yunguo.databinding.ItemMallHomeMenuBindingImpl;
import com.solrario.yunguo.databinding.ItemMallHomeMenuTitleBindingImpl;
import com.solrario.yunguo.databinding.ItemSalesWayLayoutBindingImpl;
import com.solrario.yunguo.databinding.ItemSelectImageBindingImpl;
import com.solrario.yunguo.databinding.LayoutRefreshListViewBindingImpl;
import com.solrario.yunguo.databinding.LayoutRefreshListViewNotPullBindingImpl;
import com.solrario.yunguo.databinding.ViewGoodsBaseinfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the DataBinderMapper lookups for this package's layouts. It chains to the
 * baseAdapters mapper through collectDependencies. It holds no instance state, so every instance
 * behaves the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout indexes run 1 to 36 with no gaps or repeats. None may be 0, because 0 is what
   * INTERNAL_LAYOUT_ID_LOOKUP returns for an unknown key, and getDataBinder treats 0 as "not
   * mine".
   */
  private static final int LAYOUT_ACTIVITYONLINEMALL = 1;

  private static final int LAYOUT_ACTIVITYUSERLOGIN = 2;

  private static final int LAYOUT_DIALOGGOODSTYPES = 3;

  private static final int LAYOUT_DIALOGSELECTCATEGORY = 4;

  private static final int LAYOUT_FRAGMENTCATEGORYADD = 5;

  private static final int LAYOUT_FRAGMENTGOODSATTR = 6;

  private static final int LAYOUT_FRAGMENTGOODSATTRLIST = 7;

  private static final int LAYOUT_FRAGMENTGOODSSELECT = 8;

  private static final int LAYOUT_FRAGMENTGOODSTYPELIST = 9;

  private static final int LAYOUT_FRAGMENTGOODSTYPEMANAGER = 10;

  private static final int LAYOUT_FRAGMENTMALLHOME = 11;

  private static final int LAYOUT_FRAGMENTWXSTOREGOODSADD = 12;

  private static final int LAYOUT_FRAGMENTWXSTOREGOODSBANK = 13;

  private static final int LAYOUT_FRAGMENTWXSTOREGOODSLIST = 14;

  private static final int LAYOUT_FRAGMENTWXSTOREGOODSLISTMAIN = 15;

  private static final int LAYOUT_FRAGMENTWXSTOREGOODSLISTSEARCH = 16;

  private static final int LAYOUT_ITEMGOODSATTR = 17;

  private static final int LAYOUT_ITEMGOODSATTRCHILD = 18;

  private static final int LAYOUT_ITEMGOODSATTRLIST = 19;

  private static final int LAYOUT_ITEMGOODSGAOJISETTINGLAYOUT = 20;

  private static final int LAYOUT_ITEMGOODSLISTCONTROLPANEL = 21;

  private static final int LAYOUT_ITEMGOODSLISTHEAD = 22;

  private static final int LAYOUT_ITEMGOODSLISTLAYOUT = 23;

  private static final int LAYOUT_ITEMGOODSLISTSELECT = 24;

  private static final int LAYOUT_ITEMGOODSLISTTAGPANEL = 25;

  private static final int LAYOUT_ITEMGOODSLISTUNIT = 26;

  private static final int LAYOUT_ITEMGOODSTYPELIST = 27;

  private static final int LAYOUT_ITEMGOODSTYPEMANAGER = 28;

  private static final int LAYOUT_ITEMGOODSTYPENODELAYOUT = 29;

  private static final int LAYOUT_ITEMMALLHOMEMENU = 30;

  private static final int LAYOUT_ITEMMALLHOMEMENUTITLE = 31;

  private static final int LAYOUT_ITEMSALESWAYLAYOUT = 32;

  private static final int LAYOUT_ITEMSELECTIMAGE = 33;

  private static final int LAYOUT_LAYOUTREFRESHLISTVIEW = 34;

  private static final int LAYOUT_LAYOUTREFRESHLISTVIEWNOTPULL = 35;

  private static final int LAYOUT_VIEWGOODSBASEINFO = 36;

  /**
   * Keys are R.layout resource ids and values are the local indexes above. The capacity of 36
   * equals the number of put calls in the static block, so the array never grows.
   * SparseIntArray.get returns 0 for an absent key, which is why the local indexes start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

  static {
    // Each layout is registered once here; a layout left out is never bound by getDataBinder, even
    // when its tag is correct.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_online_mall, LAYOUT_ACTIVITYONLINEMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_login, LAYOUT_ACTIVITYUSERLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_goods_types, LAYOUT_DIALOGGOODSTYPES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_category, LAYOUT_DIALOGSELECTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category_add, LAYOUT_FRAGMENTCATEGORYADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_goods_attr, LAYOUT_FRAGMENTGOODSATTR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_goods_attr_list, LAYOUT_FRAGMENTGOODSATTRLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_goods_select, LAYOUT_FRAGMENTGOODSSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_goods_type_list, LAYOUT_FRAGMENTGOODSTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_goods_type_manager, LAYOUT_FRAGMENTGOODSTYPEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mall_home, LAYOUT_FRAGMENTMALLHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wx_store_goods_add, LAYOUT_FRAGMENTWXSTOREGOODSADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wx_store_goods_bank, LAYOUT_FRAGMENTWXSTOREGOODSBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wx_store_goods_list, LAYOUT_FRAGMENTWXSTOREGOODSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wx_store_goods_list_main, LAYOUT_FRAGMENTWXSTOREGOODSLISTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wx_store_goods_list_search, LAYOUT_FRAGMENTWXSTOREGOODSLISTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_attr, LAYOUT_ITEMGOODSATTR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_attr_child, LAYOUT_ITEMGOODSATTRCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_attr_list, LAYOUT_ITEMGOODSATTRLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_gaoji_setting_layout, LAYOUT_ITEMGOODSGAOJISETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_list_control_panel, LAYOUT_ITEMGOODSLISTCONTROLPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_list_head, LAYOUT_ITEMGOODSLISTHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_list_layout, LAYOUT_ITEMGOODSLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_list_select, LAYOUT_ITEMGOODSLISTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_list_tag_panel, LAYOUT_ITEMGOODSLISTTAGPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_list_unit, LAYOUT_ITEMGOODSLISTUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_type_list, LAYOUT_ITEMGOODSTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_type_manager, LAYOUT_ITEMGOODSTYPEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_type_node_layout, LAYOUT_ITEMGOODSTYPENODELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mall_home_menu, LAYOUT_ITEMMALLHOMEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mall_home_menu_title, LAYOUT_ITEMMALLHOMEMENUTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sales_way_layout, LAYOUT_ITEMSALESWAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_image, LAYOUT_ITEMSELECTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_refresh_list_view, LAYOUT_LAYOUTREFRESHLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_refresh_list_view_not_pull, LAYOUT_LAYOUTREFRESHLISTVIEWNOTPULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_goods_baseinfo, LAYOUT_VIEWGOODSBASEINFO);
  }

  /**
   * Builds the binding for a single-root layout in three stages. It resolves the local index,
   * requires a non-null tag, then lets the switch pick the binding class whose tag string matches.
   * Example: layoutId = R.layout.item_goods_attr gives index 17. The tag must equal
   * "layout/item_goods_attr_0", and then a new ItemGoodsAttrBindingImpl(component, view) is
   * returned. Any other tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that was never registered reads back as 0 here. That skips the whole block and returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Tag checks happen only for layouts this mapper knows. An unknown layout with an untagged
    // view returns null instead of throwing.
    if(localizedLayoutId > 0) {
      // The tag is compared with String.equals against a literal, so a tag that is not a String,
      // or a String with different text, fails every case.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is an error. It throws rather than returning
      // null, so the caller cannot mistake it for an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case below follows the same pattern: an exact tag match builds the binding, and
      // anything else throws. A new layout needs a case here plus entries in both lookup tables.
      switch(localizedLayoutId) {
        // The index and the tag literal must name the same layout. If they are crossed, a view
        // could be bound with the wrong binding class or rejected despite a correct tag.
        case  LAYOUT_ACTIVITYONLINEMALL: {
          if ("layout/activity_online_mall_0".equals(tag)) {
            return new ActivityOnlineMallBindingImpl(component, view);
          }
          // The message includes the received tag so the layout whose root carries an unexpected
          // tag can be found.
          throw new IllegalArgumentException("The tag for activity_online_mall is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERLOGIN: {
          if ("layout/activity_user_login_0".equals(tag)) {
            return new ActivityUserLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGOODSTYPES: {
          if ("layout/dialog_goods_types_0".equals(tag)) {
            return new DialogGoodsTypesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_goods_types is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTCATEGORY: {
          if ("layout/dialog_select_category_0".equals(tag)) {
            return new DialogSelectCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORYADD: {
          if ("layout/fragment_category_add_0".equals(tag)) {
            return new FragmentCategoryAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category_add is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOODSATTR: {
          if ("layout/fragment_goods_attr_0".equals(tag)) {
            return new FragmentGoodsAttrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goods_attr is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOODSATTRLIST: {
          if ("layout/fragment_goods_attr_list_0".equals(tag)) {
            return new FragmentGoodsAttrListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goods_attr_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOODSSELECT: {
          if ("layout/fragment_goods_select_0".equals(tag)) {
            return new FragmentGoodsSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goods_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOODSTYPELIST: {
          if ("layout/fragment_goods_type_list_0".equals(tag)) {
            return new FragmentGoodsTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goods_type_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOODSTYPEMANAGER: {
          if ("layout/fragment_goods_type_manager_0".equals(tag)) {
            return new FragmentGoodsTypeManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goods_type_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMALLHOME: {
          if ("layout/fragment_mall_home_0".equals(tag)) {
            return new FragmentMallHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mall_home is invalid. Received: " + tag);
        }
        // The wx_store_goods cases run through index 16. Their tags differ only by suffix, such as
        // "_list_0" and "_list_main_0", so the whole literal must match, not a prefix.
        case  LAYOUT_FRAGMENTWXSTOREGOODSADD: {
          if ("layout/fragment_wx_store_goods_add_0".equals(tag)) {
            return new FragmentWxStoreGoodsAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wx_store_goods_add is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWXSTOREGOODSBANK: {
          if ("layout/fragment_wx_store_goods_bank_0".equals(tag)) {
            return new FragmentWxStoreGoodsBankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wx_store_goods_bank is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWXSTOREGOODSLIST: {
          if ("layout/fragment_wx_store_goods_list_0".equals(tag)) {
            return new FragmentWxStoreGoodsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wx_store_goods_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWXSTOREGOODSLISTMAIN: {
          if ("layout/fragment_wx_store_goods_list_main_0".equals(tag)) {
            return new FragmentWxStoreGoodsListMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wx_store_goods_list_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWXSTOREGOODSLISTSEARCH: {
          if ("layout/fragment_wx_store_goods_list_search_0".equals(tag)) {
            return new FragmentWxStoreGoodsListSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wx_store_goods_list_search is invalid. Received: " + tag);
        }
        // Indexes 17 to 33 are the item_ layouts. They use the same exact-match rule as the
        // screens above.
        case  LAYOUT_ITEMGOODSATTR: {
          if ("layout/item_goods_attr_0".equals(tag)) {
            return new ItemGoodsAttrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_attr is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSATTRCHILD: {
          if ("layout/item_goods_attr_child_0".equals(tag)) {
            return new ItemGoodsAttrChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_attr_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSATTRLIST: {
          if ("layout/item_goods_attr_list_0".equals(tag)) {
            return new ItemGoodsAttrListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_attr_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSGAOJISETTINGLAYOUT: {
          if ("layout/item_goods_gaoji_setting_layout_0".equals(tag)) {
            return new ItemGoodsGaojiSettingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_gaoji_setting_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSLISTCONTROLPANEL: {
          if ("layout/item_goods_list_control_panel_0".equals(tag)) {
            return new ItemGoodsListControlPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_list_control_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSLISTHEAD: {
          if ("layout/item_goods_list_head_0".equals(tag)) {
            return new ItemGoodsListHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_list_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSLISTLAYOUT: {
          if ("layout/item_goods_list_layout_0".equals(tag)) {
            return new ItemGoodsListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSLISTSELECT: {
          if ("layout/item_goods_list_select_0".equals(tag)) {
            return new ItemGoodsListSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_list_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSLISTTAGPANEL: {
          if ("layout/item_goods_list_tag_panel_0".equals(tag)) {
            return new ItemGoodsListTagPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_list_tag_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSLISTUNIT: {
          if ("layout/item_goods_list_unit_0".equals(tag)) {
            return new ItemGoodsListUnitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_list_unit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSTYPELIST: {
          if ("layout/item_goods_type_list_0".equals(tag)) {
            return new ItemGoodsTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_type_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSTYPEMANAGER: {
          if ("layout/item_goods_type_manager_0".equals(tag)) {
            return new ItemGoodsTypeManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_type_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSTYPENODELAYOUT: {
          if ("layout/item_goods_type_node_layout_0".equals(tag)) {
            return new ItemGoodsTypeNodeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_type_node_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMALLHOMEMENU: {
          if ("layout/item_mall_home_menu_0".equals(tag)) {
            return new ItemMallHomeMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mall_home_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMALLHOMEMENUTITLE: {
          if ("layout/item_mall_home_menu_title_0".equals(tag)) {
            return new ItemMallHomeMenuTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mall_home_menu_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSALESWAYLAYOUT: {
          if ("layout/item_sales_way_layout_0".equals(tag)) {
            return new ItemSalesWayLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sales_way_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTIMAGE: {
          if ("layout/item_select_image_0".equals(tag)) {
            return new ItemSelectImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_image is invalid. Received: " + tag);
        }
        // The two refresh-list layouts have separate indexes (34 and 35) and distinct tags. A view
        // tagged for one is rejected when passed with the other's id.
        case  LAYOUT_LAYOUTREFRESHLISTVIEW: {
          if ("layout/layout_refresh_list_view_0".equals(tag)) {
            return new LayoutRefreshListViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_refresh_list_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREFRESHLISTVIEWNOTPULL: {
          if ("layout/layout_refresh_list_view_not_pull_0".equals(tag)) {
            return new LayoutRefreshListViewNotPullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_refresh_list_view_not_pull is invalid. Received: " + tag);
        }
        // The last case, index 36, matches the highest value in the table. Any index outside 1 to
        // 36 is impossible here because only these values were put.
        case  LAYOUT_VIEWGOODSBASEINFO: {
          if ("layout/view_goods_baseinfo_0".equals(tag)) {
            return new ViewGoodsBaseinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_goods_baseinfo is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP, because every matched
    // case either returns or throws.
    return null;
  }

  /**
   * Multi-root overload. A null or empty array gives null. For a registered layout only views[0]
   * is checked, and a missing tag throws. With a tag present, or for an unregistered layout, the
   * result is null, because no case builds a binding here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard comes before views[0] is read, so an empty array cannot cause an
    // ArrayIndexOutOfBoundsException below.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload, with 0 meaning an unregistered layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is inspected. Tags on views[1] and beyond are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null.
    return null;
  }

  /**
   * Converts a root-view tag string back into its R.layout id through InnerLayoutIdLookup.
   * Example: "layout/fragment_mall_home_0" returns R.layout.fragment_mall_home. A null tag or any
   * string not in the map returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Tested first so the HashMap lookup is skipped for null. The result for null is 0, the same
    // as for an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed before unboxing. A bare return of tmpVal would throw
    // NullPointerException for an unknown tag instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding-variable id in InnerBrLookup. Example: 36 gives "viewModel",
   * and 0 gives "_all". Ids outside 0 to 43 get null, because SparseArray.get returns null for a
   * missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No default name is substituted, so callers receive null for unregistered ids.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Names the other mappers this one relies on. Each call builds a new single-element list, so a
   * caller that changes the list does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The baseAdapters mapper is created fresh on every call; no instance is cached here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table in its own nested class. Java initialises a class on its first
   * active use, so the table is filled only when convertBrIdToString first reads sKeys, not when
   * the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 44 covers ids 0 to 43, which are contiguous, so each id from 0 up to 43 has
     * exactly one name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(44);

    static {
      // Id 0 is reserved for "_all". The remaining ids 1 to 43 are listed in alphabetical order of
      // name, with camelCase and snake_case names interleaved.
      sKeys.put(0, "_all");
      sKeys.put(1, "attrContent");
      sKeys.put(2, "attr_name");
      sKeys.put(3, "baseGoodsUnit");
      sKeys.put(4, "card_price");
      sKeys.put(5, "cate_name");
      sKeys.put(6, "cate_shop_name");
      sKeys.put(7, "cost_price");
      sKeys.put(8, "distribution_type");
      sKeys.put(9, "distribution_value");
      sKeys.put(10, "editSelect");
      sKeys.put(11, "extend_type");
      sKeys.put(12, "goodsAttr");
      sKeys.put(13, "goodsInfo");
      sKeys.put(14, "goodsQTY");
      sKeys.put(15, "goodsType");
      sKeys.put(16, "goodsUnit");
      sKeys.put(17, "goods_name_alias");
      sKeys.put(18, "goods_stock");
      sKeys.put(19, "isEdit");
      sKeys.put(20, "isEditModel");
      sKeys.put(21, "is_visible");
      sKeys.put(22, "loginViewModel");
      sKeys.put(23, "menuItemBean");
      sKeys.put(24, "mould_name");
      sKeys.put(25, "new_price");
      sKeys.put(26, "node");
      sKeys.put(27, "open");
      sKeys.put(28, "package_price");
      sKeys.put(29, "position");
      sKeys.put(30, "sale_price");
      sKeys.put(31, "sale_unit_number");
      sKeys.put(32, "select");
      sKeys.put(33, "sort");
      sKeys.put(34, "stock_type");
      sKeys.put(35, "unitOpen");
      sKeys.put(36, "viewModel");
      sKeys.put(37, "vip_price");
      sKeys.put(38, "virtual_order");
      sKeys.put(39, "visible");
      sKeys.put(40, "volume");
      sKeys.put(41, "vv_stock");
      sKeys.put(42, "weight");
      // The highest id is 43. A new variable name added here needs a new id and a matching
      // capacity in the constructor above.
      sKeys.put(43, "yunMedia");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: tag string to R.layout id. Loaded lazily like
   * InnerBrLookup, on the first getLayoutId call. Every key must equal, character for character,
   * the literal tested in the matching switch case.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap(36) sizes its table to 64, giving a resize threshold of 48 at the default load
     * factor of 0.75. The 36 entries below therefore fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // Tags all follow "layout/" plus the layout name plus "_0". A key missing or misspelt here
      // makes getLayoutId return 0 for that tag, even though getDataBinder could still bind it.
      sKeys.put("layout/activity_online_mall_0", R.layout.activity_online_mall);
      sKeys.put("layout/activity_user_login_0", R.layout.activity_user_login);
      sKeys.put("layout/dialog_goods_types_0", R.layout.dialog_goods_types);
      sKeys.put("layout/dialog_select_category_0", R.layout.dialog_select_category);
      sKeys.put("layout/fragment_category_add_0", R.layout.fragment_category_add);
      sKeys.put("layout/fragment_goods_attr_0", R.layout.fragment_goods_attr);
      sKeys.put("layout/fragment_goods_attr_list_0", R.layout.fragment_goods_attr_list);
      sKeys.put("layout/fragment_goods_select_0", R.layout.fragment_goods_select);
      sKeys.put("layout/fragment_goods_type_list_0", R.layout.fragment_goods_type_list);
      sKeys.put("layout/fragment_goods_type_manager_0", R.layout.fragment_goods_type_manager);
      sKeys.put("layout/fragment_mall_home_0", R.layout.fragment_mall_home);
      sKeys.put("layout/fragment_wx_store_goods_add_0", R.layout.fragment_wx_store_goods_add);
      sKeys.put("layout/fragment_wx_store_goods_bank_0", R.layout.fragment_wx_store_goods_bank);
      sKeys.put("layout/fragment_wx_store_goods_list_0", R.layout.fragment_wx_store_goods_list);
      sKeys.put("layout/fragment_wx_store_goods_list_main_0", R.layout.fragment_wx_store_goods_list_main);
      sKeys.put("layout/fragment_wx_store_goods_list_search_0", R.layout.fragment_wx_store_goods_list_search);
      sKeys.put("layout/item_goods_attr_0", R.layout.item_goods_attr);
      sKeys.put("layout/item_goods_attr_child_0", R.layout.item_goods_attr_child);
      sKeys.put("layout/item_goods_attr_list_0", R.layout.item_goods_attr_list);
      sKeys.put("layout/item_goods_gaoji_setting_layout_0", R.layout.item_goods_gaoji_setting_layout);
      sKeys.put("layout/item_goods_list_control_panel_0", R.layout.item_goods_list_control_panel);
      sKeys.put("layout/item_goods_list_head_0", R.layout.item_goods_list_head);
      sKeys.put("layout/item_goods_list_layout_0", R.layout.item_goods_list_layout);
      sKeys.put("layout/item_goods_list_select_0", R.layout.item_goods_list_select);
      sKeys.put("layout/item_goods_list_tag_panel_0", R.layout.item_goods_list_tag_panel);
      sKeys.put("layout/item_goods_list_unit_0", R.layout.item_goods_list_unit);
      sKeys.put("layout/item_goods_type_list_0", R.layout.item_goods_type_list);
      sKeys.put("layout/item_goods_type_manager_0", R.layout.item_goods_type_manager);
      sKeys.put("layout/item_goods_type_node_layout_0", R.layout.item_goods_type_node_layout);
      sKeys.put("layout/item_mall_home_menu_0", R.layout.item_mall_home_menu);
      sKeys.put("layout/item_mall_home_menu_title_0", R.layout.item_mall_home_menu_title);
      sKeys.put("layout/item_sales_way_layout_0", R.layout.item_sales_way_layout);
      sKeys.put("layout/item_select_image_0", R.layout.item_select_image);
      sKeys.put("layout/layout_refresh_list_view_0", R.layout.layout_refresh_list_view);
      sKeys.put("layout/layout_refresh_list_view_not_pull_0", R.layout.layout_refresh_list_view_not_pull);
      // The final entry brings the map to 36 keys, one for each case in getDataBinder's switch and
      // each entry in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/view_goods_baseinfo_0", R.layout.view_goods_baseinfo);
    }
  }
}
