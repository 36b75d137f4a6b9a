/*
 * Shows the user's book footprints as a paged list with pull-to-refresh and load-more. initData
 * reads the saved token, connects the RecyclerView to a BookFootAdapter over the fragment's own
 * list, and starts an automatic refresh. Refresh and load-more each post a signed request to
 * user/get_footsteps with the current page, step_from 2 and limit 20. Replies arrive in
 * netSuccess, which appends non-empty pages and installs the click handler that opens the book
 * detail screen. netFailed undoes the page step of a failed load-more, and onDestroyView releases
 * the view binding made in initView.
 */
package com.jalsaren.homelibrary.my.footsteps;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalsaren.homelibrary.R;
import com.jalsaren.homelibrary.base.BaseFragment;
import com.jalsaren.homelibrary.bean.FootBean;
import com.jalsaren.homelibrary.familylibraries.TheBookDetailsActivity;
import com.jalsaren.homelibrary.util.ParamsUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BookFragment extends BaseFragment {

   private static final String TAG = "BookFragment";
   @BindView(R.id.rl)
   RecyclerView rl;
   /**
    * Returned by ButterKnife.bind in initView and released in onDestroyView.
    */
   Unbinder unbinder;
   @BindView(R.id.SmartRefreshLayout)
   SmartRefreshLayout SmartRefreshLayout;
   private BookFootAdapter bookFootAdapter;
   private String token;
   /**
    * Zero-based page index sent with each request: refresh resets it to 0 and load-more raises it
    * before sending.
    */
   private int page;
   /**
    * True only between a load-more request and its reply, so netFailed can tell whether the page
    * counter needs rolling back.
    */
   private boolean loadingMore;
   /**
    * The same list object the adapter displays; it is cleared on refresh and grows as pages
    * arrive.
    */
   private ArrayList<FootBean.Data> data;


   @Override
   protected void initView(View view) {

      unbinder = ButterKnife.bind(this, view);
   }

   @Override
   public void initData() {

      // Falls back to an empty token when none has been saved under "user".
      SharedPreferences user = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
      token = user.getString("token", "");



      rl.setLayoutManager(new LinearLayoutManager(getContext()));
         data = new ArrayList<>();
         bookFootAdapter = new BookFootAdapter(data , getContext());
         rl.setAdapter(bookFootAdapter);
      SmartRefreshLayout.setEnableRefresh(true);
      SmartRefreshLayout.autoRefresh();
      SmartRefreshLayout.setOnRefreshListener(new OnRefreshListener(){
         @Override
         public void onRefresh(RefreshLayout refreshLayout) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", token);
            map.put("page",0);
            map.put("step_from",2);
            map.put("limit",20);
            map.put("timestamp", ParamsUtils.getTimeStamp());
            // The sign is computed from the map after the timestamp is added, so it covers all
            // five parameters before it. It must stay the last entry put.
            map.put("sign", ParamsUtils.getSign(map));

            doPostDatas("user/get_footsteps", map, FootBean.class);
            SmartRefreshLayout.finishRefresh();
            // Clears the list and resets the paging state after the request is issued; the new
            // first page is added to the list later in netSuccess.
            data.clear();
            page=0;
            loadingMore = false;
            bookFootAdapter.notifyDataSetChanged();
         }
      }). setOnLoadMoreListener(new OnLoadMoreListener() {//上拉加载
         @Override
         public void onLoadMore(RefreshLayout refreshLayout) {
            // Advances the page before sending. For example, after a refresh (page 0) the first
            // load-more asks for page 1, and netFailed puts it back to 0 if that request fails.
            page++;
            loadingMore = true;
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", token);
            map.put("page",page);
            map.put("step_from",2);
            map.put("limit",20);
            map.put("timestamp", ParamsUtils.getTimeStamp());
            map.put("sign", ParamsUtils.getSign(map));

            doPostDatas("user/get_footsteps", map, FootBean.class);
            // Ends the load-more animation as soon as the request is issued, without waiting for
            // the reply.
            SmartRefreshLayout.finishLoadMore();

            bookFootAdapter.notifyDataSetChanged();
         }
      });


   }

   @Override
   public int getLayoutId() {
      return R.layout.fragment_book;
   }

   @Override
   protected void netSuccess(Object response) {

      // Replies of any other type are ignored here.
      if (response instanceof FootBean) {
         loadingMore = false;
         List<FootBean.Data> footBeanResponse = ((FootBean) response).getResponse();

         Log.d(TAG, "netSuccess: " + footBeanResponse.size());
         // An empty page adds nothing, so repeated load-more at the end of the data leaves the
         // list unchanged.
         if (footBeanResponse.size() > 0) {
            SmartRefreshLayout.setEnableRefresh(true);
            data.addAll(footBeanResponse);
            bookFootAdapter.notifyDataSetChanged();
         }

         // The handler is set again on every FootBean reply. It reads the clicked entry from the
         // list the adapter passes in.
         bookFootAdapter.setOnItemClick(new BookFootAdapter.OnItemClick() {
            @Override
            public void onClickListener(int position, List<FootBean.Data> data) {

               // Passes the entry's cntindex, cover, short description and author to the detail
               // screen as extras.
               Intent intent = new Intent(getContext(),TheBookDetailsActivity.class);
               intent.putExtra("cntindex",data.get(position).getCntindex());
               intent.putExtra("image",data.get(position).getIcon_file());
               intent.putExtra("brief_introduction",data.get(position).getShortdesc());
               intent.putExtra("Authorname",data.get(position).getAuthorname());
               startActivity(intent);
            }
         });
      }
   }

   @Override
   protected void netFailed(Object response) {
      // Only load-more failures roll back; a failed refresh leaves page at 0.
      if (loadingMore) {
         loadingMore = false;
         page--;
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      unbinder.unbind();
   }
}
