/* Small working replacement for the MZBannerView library (not served here): only the members this app calls. */
package com.zhouwei.mzbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: a ViewPager with one page per item (each built by an MZViewHolder from the creator)
 * and a row of indicator dots at the bottom that follows the current page. Pages change only when
 * swiped or set through getViewPager().
 */
public class MZBannerView extends FrameLayout {
    private final ViewPager viewPager;
    private final LinearLayout indicatorContainer;
    private final List<ImageView> indicators = new ArrayList<>();
    private int indicatorUnselectedRes;
    private int indicatorSelectedRes;

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicatorContainer, lp);
        indicatorContainer.setVisibility(View.GONE);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
            }
        });
    }

    /** Shows one page per item; each page's view comes from a holder made by the creator. */
    public <T> void setPages(List<T> datas, MZHolderCreator<? extends MZViewHolder<T>> creator) {
        final List<T> items = datas == null ? new ArrayList<>() : new ArrayList<>(datas);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                MZViewHolder<T> holder = creator.createViewHolder();
                View view = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, items.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        buildIndicators(items.size());
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Drawables for the dots of the other pages and of the current page. */
    public void setIndicatorRes(int unselectedRes, int selectedRes) {
        indicatorUnselectedRes = unselectedRes;
        indicatorSelectedRes = selectedRes;
        updateIndicators(viewPager.getCurrentItem());
    }

    /**
     * Stops automatic paging. This replacement never pages by itself (the app never calls start),
     * so there is nothing to stop.
     */
    public void pause() {
    }

    private void buildIndicators(int count) {
        indicatorContainer.removeAllViews();
        indicators.clear();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicatorContainer.addView(dot, lp);
            indicators.add(dot);
        }
        updateIndicators(viewPager.getCurrentItem());
    }

    private void updateIndicators(int current) {
        for (int i = 0; i < indicators.size(); i++) {
            int res = i == current ? indicatorSelectedRes : indicatorUnselectedRes;
            if (res != 0) {
                indicators.get(i).setImageResource(res);
            } else {
                indicators.get(i).setImageDrawable(null);
            }
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
