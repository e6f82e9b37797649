package com.solrario.yunguo.modular_main.Adapter;

import android.widget.BaseExpandableListAdapter;

/**
 * The remaining-uses groups of RemainFragment, which declares this adapter and builds none.
 */
public abstract class MemberInfoAdapter extends BaseExpandableListAdapter {
}
