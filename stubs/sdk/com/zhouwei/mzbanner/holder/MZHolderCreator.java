/* Small working replacement for the MZBannerView library (not served here): only the members this app calls. */
package com.zhouwei.mzbanner.holder;

/** Makes a new MZViewHolder for each banner page. */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
