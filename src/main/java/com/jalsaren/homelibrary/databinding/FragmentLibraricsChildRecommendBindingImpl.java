/*
 * Concrete binding for fragment_librarics_child_recommend. Its constructor locates the views
 * through a static id-to-index table, passes them to the abstract parent and marks the binding
 * dirty. The layout has no binding expressions here, so executeBindings only clears the dirty
 * flags, and the vm variable is stored without refreshing any view.
 */
package com.jalsaren.homelibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalsaren.homelibrary.BR;
import com.jalsaren.homelibrary.R;

public class FragmentLibraricsChildRecommendBindingImpl extends FragmentLibraricsChildRecommendBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is the root and slots 1 to 10
    // follow this table, which is why mapBindings is given 11 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.smart_refresh_layout, 1);
    sViewsWithIds.put(R.id.scrollView, 2);
    sViewsWithIds.put(R.id.main_layout, 3);
    sViewsWithIds.put(R.id.banner, 4);
    sViewsWithIds.put(R.id.img_sort_1, 5);
    sViewsWithIds.put(R.id.img_sort_2, 6);
    sViewsWithIds.put(R.id.imgSort3, 7);
    sViewsWithIds.put(R.id.imgSort4, 8);
    sViewsWithIds.put(R.id.imgSort5, 9);
    sViewsWithIds.put(R.id.llLinear, 10);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  /**
   * Dirty bits, guarded by synchronized(this); -1 sets every bit, and the constructor replaces
   * that with 0x2 through invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public FragmentLibraricsChildRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root's tree and fills an 11-element array; for example, bindings[4] is
    // the view with R.id.banner because the table maps that id to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentLibraricsChildRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable local fields are tracked, so onFieldChange has nothing to react to and
    // returns false.
    super(bindingComponent, root, 0
        , (com.zhouwei.mzbanner.MZBannerView) bindings[4]
        , (com.jalsaren.homelibrary.util.RoundImageView8dp) bindings[5]
        , (com.jalsaren.homelibrary.util.RoundImageView8dp) bindings[6]
        , (com.jalsaren.homelibrary.util.RoundImageView8dp) bindings[7]
        , (com.jalsaren.homelibrary.util.RoundImageView8dp) bindings[8]
        , (com.jalsaren.homelibrary.util.RoundImageView8dp) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.core.widget.NestedScrollView) bindings[2]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag, then setRootTag associates the root view with this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only dirty bit set, so hasPendingBindings reports true until executeBindings
        // zeroes the flags.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // 1 is the id of the "vm" variable
      if (BR.vm == variableId) {
        setVm((com.jalsaren.homelibrary.familylibraries.randombook.LibraryChildRecommendFragment.LibraryChildRecommendViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  /**
   * Only stores the reference: no dirty bit is set and no rebind is requested, so setting vm
   * leaves the views as they are.
   */
  public void setVm(@Nullable com.jalsaren.homelibrary.familylibraries.randombook.LibraryChildRecommendFragment.LibraryChildRecommendViewModel Vm) {
    this.mVm = Vm;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
