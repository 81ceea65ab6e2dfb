/* Stand-in for BaseRecyclerViewAdapterHelper (BRVAH) 2.x (JitPack only; the served 3.x has another API):
   an item that tells BaseMultiItemQuickAdapter which layout it uses. */
package com.chad.library.adapter.base.entity;

/** Item of a multi-type list; the type selects the layout registered with addItemType. */
public interface MultiItemEntity {
    int getItemType();
}
