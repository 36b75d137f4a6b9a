/*
 * Connects a view to the model. Each request method passes the URL and target class to the
 * IModelImplements created in the constructor, along with a callback that relays the response
 * object or error string back to the view. Both callbacks read the shared mIView field, so results
 * arriving after onDetached find no view.
 */
package com.jalsaren.homelibrary.base;

import java.util.Map;

public class IPresenterImplements implements IPresenters {
    public IModelImplements mIModelImplement;
    private IViews mIView;

    public IPresenterImplements(IViews mIView) {
        this.mIView = mIView;
        mIModelImplement = new IModelImplements();

    }

    @Override
    public void onGetDatas(String url, Class mClass) {
        mIModelImplement.onGetData(url, mClass, new MyCallBacks() {
            @Override
            public void onSuccess(Object response) {
                // Results can arrive after onDetached has cleared the view, so a null view drops
                // the response.
                if (mIView == null) return;
                mIView.onISuccess(response);

            }

            @Override
            public void onFailed(String error) {
                if (mIView == null) return;
                // A null error reaches the view as an empty string, so the view is always given a
                // non-null message.
                if (error == null)
                    mIView.onIFailed("");
                else {
                    mIView.onIFailed(error);

                }
            }
        });
    }

    @Override
    public void onPostss(String url, Map<String, Object> params, Class mClass) {
        mIModelImplement.onPosts(url, params, mClass, new MyCallBack() {
            @Override
            public void onSuccess(Object response) {

                if (mIView == null) return;
                mIView.onISuccess(response);
            }

            @Override
            public void onFailed(String error) {
                // Any exception thrown while notifying the view is printed and not passed back to
                // the model.
                try {
                    if (error == null) {
                        mIView.onIFailed("");

                    } else {
                        mIView.onIFailed(error);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
    }

    /**
     * Clears both references so that pending callbacks find a null view.
     */
    public void onDetached() {

        if (mIModelImplement != null) {
            mIModelImplement = null;
        }
        if (mIView != null) {
            mIView = null;
        }

    }
}
