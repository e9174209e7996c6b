/*
 * Receives the nearby-recommend response for one page request. A success goes to handleListResult.
 * A failure ends the list indicators and picks which placeholder images to show.
 */
package com.dorvafen.vipcard.fragment;

import android.util.Log;
import android.view.View;

import com.dorvafen.vipcard.R;

import net.tsz.afinal.http.AjaxCallBack;

class HomeLoadCallback extends AjaxCallBack<Object> {
    /**
     * Kept only for the failure log.
     */
    private final int page;
    final HomePageFragment fragment;

    HomeLoadCallback(HomePageFragment homePageFragment, int pageIndex) {
        fragment = homePageFragment;
        page = pageIndex;
    }

    @Override
    public void onSuccess(Object t) {
        super.onSuccess(t);
        Log.e("-----首页----", "-----" + t);
        fragment.handleListResult(t);

    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        Log.e("-----首页问题----", "----首页问题----" + t + "," + this.page + "---集合list.size()="
                + fragment.items.size());
        // Both the refresh and the load-more indicator are ended, since the failed request may
        // have been either kind.
        fragment.shopListView.setRefreshFail("加载失败"); // 通知加载失败
        fragment.shopListView.setLoadMoreSuccess();
        // The empty placeholder appears only when nothing is loaded yet, so earlier pages stay
        // visible after a failed load more.
        if (fragment.items.size() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.emptyView.setBackgroundResource(R.drawable.dorvafen_loadding_no_merch);
            fragment.shopAdapter.setShops(fragment.items, fragment.firstSectionFlag);
        }else{
            fragment.emptyView.setVisibility(View.GONE);
        }
        // With no ad URLs, the pager keeps the default banner image as its background.
        if (fragment.adUrls.size() == 0) {
            fragment.bannerPager.setBackgroundResource(R.drawable.ad_image_default);
        }
    }

    @Override
    public void onLoading(long count,
                          long current) {
        super.onLoading(count, current);
    }
}
