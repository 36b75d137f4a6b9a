/* Small working replacement for the previewlibrary (ZoomPreviewPicture) library (not served here): the full-screen pager dialog GPreviewBuilder.start() shows. */
package com.previewlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.List;

/** Black full-screen dialog: a ViewPager of Glide-loaded ImageViews plus a position indicator. */
final class PreviewDialog extends Dialog {
    private final List<IThumbViewInfo> mItems;
    private final boolean mSingleFling;
    private final ViewPager mPager;
    private final DragFrame mRoot;
    private TextView mNumber;
    private LinearLayout mDots;

    PreviewDialog(Activity activity, List<IThumbViewInfo> items, int index, boolean singleFling,
                  boolean drag, GPreviewBuilder.IndicatorType type) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mItems = items;
        mSingleFling = singleFling;
        Context context = getContext();

        mRoot = new DragFrame(context, drag);
        mRoot.setBackgroundColor(0xFF000000);
        mPager = new ViewPager(context);
        mPager.setId(View.generateViewId());
        mPager.setAdapter(new Adapter());
        mRoot.addView(mPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (items.size() > 1) {
            if (type == GPreviewBuilder.IndicatorType.Number) {
                mNumber = new TextView(context);
                mNumber.setTextColor(0xFFFFFFFF);
                mNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                lp.topMargin = dp(24);
                mRoot.addView(mNumber, lp);
            } else {
                mDots = new LinearLayout(context);
                mDots.setOrientation(LinearLayout.HORIZONTAL);
                for (int i = 0; i < items.size(); i++) {
                    View dot = new View(context);
                    LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(dp(7), dp(7));
                    dlp.leftMargin = dlp.rightMargin = dp(4);
                    mDots.addView(dot, dlp);
                }
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                lp.bottomMargin = dp(32);
                mRoot.addView(mDots, lp);
            }
        }
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
        mPager.setCurrentItem(index, false);
        updateIndicator(index);
        setContentView(mRoot);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private int dp(float v) {
        return (int) (v * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private void updateIndicator(int position) {
        if (mNumber != null) mNumber.setText((position + 1) + "/" + mItems.size());
        if (mDots != null) {
            for (int i = 0; i < mDots.getChildCount(); i++) {
                android.graphics.drawable.GradientDrawable d = new android.graphics.drawable.GradientDrawable();
                d.setShape(android.graphics.drawable.GradientDrawable.OVAL);
                d.setColor(i == position ? 0xFFFFFFFF : 0x66FFFFFF);
                mDots.getChildAt(i).setBackground(d);
            }
        }
    }

    private final class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            // Each page is a plain ImageView scaled with FIT_CENTER, so it has no pinch-zoom,
            // unlike the library, whose preview pages can be zoomed.
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            String url = mItems.get(position).getUrl();
            // Only the url is read: the item's getBounds() is never used, so the dialog opens and
            // closes without the library's zoom transition from the thumbnail. getVideoUrl() is
            // ignored too.
            if (url != null) Glide.with(image).load(url).into(image);
            image.setOnClickListener(v -> {
                if (mSingleFling) dismiss();
            });
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /** Lets a vertical drag move the pager and closes the dialog when it is dragged far enough. */
    private final class DragFrame extends FrameLayout {
        private final boolean mEnabled;
        private final int mSlop;
        private float mDownX;
        private float mDownY;
        private boolean mDragging;

        DragFrame(Context context, boolean enabled) {
            super(context);
            mEnabled = enabled;
            mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!mEnabled) return false;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getRawX();
                    mDownY = ev.getRawY();
                    mDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getRawX() - mDownX;
                    float dy = ev.getRawY() - mDownY;
                    if (Math.abs(dy) > mSlop && Math.abs(dy) > Math.abs(dx) * 1.5f) {
                        mDragging = true;
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!mDragging) return super.onTouchEvent(ev);
            float dy = ev.getRawY() - mDownY;
            int h = Math.max(1, getHeight());
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    mPager.setTranslationY(dy);
                    float fraction = Math.min(1f, Math.abs(dy) / h);
                    getBackground().setAlpha((int) (255 * (1f - fraction)));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mDragging = false;
                    if (Math.abs(dy) > h / 6f) {
                        dismiss();
                    } else {
                        mPager.animate().translationY(0).setDuration(150).start();
                        getBackground().setAlpha(255);
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
