/*
 * Shows the signed-in user's recharge order history as a paged list with pull-to-refresh. A footer
 * row stays while more pages may exist, and an empty row appears when nothing came back. doRefresh
 * replaces the list with page 1, and doLoadmore appends the page in mPage once the list is
 * scrolled to its end; both send the same order history request and handle the reply on the main
 * thread. They share mItems, mPage and mIsLoadAll. mIsLoading marks a running load-more and the
 * spinner marks a running refresh, so neither starts while the other runs. Tapping a record copies
 * its summary to the clipboard.
 */
package com.torlelia.sdk.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlelia.butterknife.BindView;
import com.torlelia.butterknife.ButterKnife;
import com.torlelia.butterknife.OnClick;
import com.torlelia.butterknife.internal.Utils;
import com.torlelia.framework.impl.DelegateSdk;
import com.torlelia.framework.util.DeviceUtils;
import com.torlelia.framework.util.MapUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import com.torlelia.sdk.activity.UserActivity;
import com.torlelia.sdk.bean.BeanRecharge;
import com.torlelia.sdk.component.user.UserContract;
import com.torlelia.sdk.http.GameServices;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import com.torlelia.sdk.refresh.SwipeRefreshLayout;

/**
 * 充值记录
 */
public class RechargeFragment extends BaseFragment {

    @Override
    protected String getLayoutId() {
        return "R.layout.fragment_com_torlelia_sdk_recharge_histroy";
    }

    @BindView("R.id.recyclerView")
    RecyclerView mRecyclerView;
    @BindView("R.id.swipeRefreshLayout")
    SwipeRefreshLayout mSwipeRefreshLayout;

    @OnClick("R.id.backToUserCenter")
    void backToUserCenterClicked() {
        ((UserActivity) getActivity()).showFragment(UserActivity.FRAG_USER_CENTER);
    }

    /**
     * Becomes true after a load-more page of other than 15 rows, or after a refresh that gave no
     * rows or no further page. Once it is true, the scroll listener stops asking for more.
     */
    private boolean mIsLoadAll = false;
    /**
     * Next page number for doLoadmore. A refresh with a full page sets it to 2, and each full
     * load-more page adds one.
     */
    private int mPage = 1;
    /**
     * Backing list handed to the adapter. It holds the record rows and at most one footer, which
     * addFooter keeps last.
     */
    private RechargeItems mItems = new RechargeItems();
    private MultiTypeAdapter mAdapter = new MultiTypeAdapter();
    /**
     * True only while a load-more request is in flight; both of its callbacks reset it.
     */
    private boolean mIsLoading = false;
    /**
     * One instance is reused for every footer insert and removal. FooterItem has no equals
     * override, so contains and remove match this exact object.
     */
    private FooterItem mFooterItem = new FooterItem();

    public class RechargeItems extends Items {
        // 添加FooterView
        public void addFooter(Object footerItem) {
            // Removing a present footer before appending keeps a single footer at the end, after
            // any rows just added with addAll.
            if (contains(footerItem))
                remove(footerItem);
            add(footerItem);
        }
    }


    @Override
    protected boolean unbinder() {
        return false;
    }

    @Override
    protected void onCreateViewFirst() {
        super.onCreateViewFirst();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter picks a binder by each item's class, so every kind of object put into mItems
        // needs a registration here.
        mAdapter.register(EmptyItem.class, new EmptyItemViewBinder());
        mAdapter.register(BeanRecharge.RechargeItem.class, new RechargeItemViewBinder());
        mAdapter.register(FooterItem.class, new FooterItemViewBinder());
        mRecyclerView.setAdapter(mAdapter);
        // Later code changes mItems in place and calls notifyDataSetChanged instead of passing a
        // new list.
        mAdapter.setItems(mItems);

        mSwipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW,
                Color.GREEN);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefresh();
            }
        });
        // The spinner starts on, which also stops doLoadmore from sending until a refresh reply or
        // error turns it off.
        mSwipeRefreshLayout.setRefreshing(true);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 上拉加载
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();

                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItemPosition = lm.findLastVisibleItemPosition();
                // With an empty list, findLastVisibleItemPosition gives -1 and totalItemCount - 1
                // is also -1, so the child count check is what stops a load from an empty screen.
                // For example, 15 rows plus the footer make 16 items, and load-more fires when
                // position 15 is visible as scrolling stops.
                int visibleItemCount = recyclerView.getChildCount();

                // 滚动停止
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition == totalItemCount - 1 && visibleItemCount > 0) {
                    //滑到底部就加载
                    if (!mIsLoadAll) {
                        // Skipped once everything is loaded. doLoadmore itself also refuses while
                        // busy or refreshing.
                        doLoadmore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    /**
     * Requests page mPage and appends it; nothing is sent while a refresh runs. A page of exactly
     * 15 means more may follow, so the footer stays last and mPage advances. Any other non-empty
     * size marks everything loaded and drops the footer. An empty page changes nothing, so the
     * next scroll to the bottom asks for the same page.
     */
    private void doLoadmore() {
        if (!mIsLoading && !mSwipeRefreshLayout.isRefreshing()) {
            // Set before the request so that repeated idle scroll events do not send duplicates.
            mIsLoading = true;
            // The user's token goes into the header map; page, channelId and appId go into the
            // body map.
            MapUtils mapUtils = MapUtils.create()
                    .put("page", mPage+"")
                    .put("channelId", DeviceUtils.getChannelId(getActivity()))
                    .putDevicesInfo(getActivity())
                    .put("appId", DeviceUtils.getAppId(getActivity()))
                    .putHeader("token", DelegateSdk.delegate().getUserInfo().getToken());
            GameServices.gameApi()
                    .orderHistroy(mapUtils.buildHeader(), mapUtils.buildBody())
                    // execute in IO thread
                    .subscribeOn(Schedulers.io())
                            // Android main thread
                    .observeOn(AndroidSchedulers.mainThread())
                            // 指定两个Observer，一个接受的是正常数据，一个是Throwable
                    .subscribe(new Consumer<BeanRecharge>() {
                        @Override
                        public void accept(BeanRecharge beanRecharge) throws Exception {
                            // Cleared first, so any reply, even an error code or null data, lets a
                            // later scroll try again.
                            mIsLoading = false;
                            // A non-zero code changes nothing else and leaves the list as it was.
                            if (beanRecharge.getCode() == 0) {
                                if (beanRecharge.getData() == null) {
                                    return;
                                }
                                if(beanRecharge.getData().getData().size() > 0){
                                    mItems.addAll(beanRecharge.getData().getData());
                                    if (beanRecharge.getData().getData().size() != 15) {
                                        mIsLoadAll = true;
                                        mItems.remove(mFooterItem);
                                    } else {
                                        mIsLoadAll = false;
                                        mItems.addFooter(mFooterItem);
                                        mPage++;
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed request only clears the flag. mPage is unchanged, so the
                            // next scroll to the bottom retries the same page.
                            mIsLoading = false;
                        }
                    });
        }
    }


    /**
     * Reloads from page 1 and rebuilds the list. While a load-more is in flight it only stops the
     * spinner, so the pull is dropped, not queued. For example, 15 rows with a non-empty next page
     * URL leave 15 rows, a footer and mPage 2. Fifteen rows with an empty URL, or 9 rows, set
     * mIsLoadAll and show no footer.
     */
    private void doRefresh() {
        if (mIsLoading) {
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            // This is the same request as doLoadmore, but with the page fixed at 1. mIsLoading is
            // not set here, because the spinner marks the refresh as running.
            MapUtils mapUtils = MapUtils.create()
                    .put("page", "1")
                    .put("channelId", DeviceUtils.getChannelId(getActivity()))
                    .putDevicesInfo(getActivity())
                    .put("appId", DeviceUtils.getAppId(getActivity()))
                    .putHeader("token", DelegateSdk.delegate().getUserInfo().getToken());
            GameServices.gameApi()
                    .orderHistroy(mapUtils.buildHeader(), mapUtils.buildBody())
                    // execute in IO thread
                    .subscribeOn(Schedulers.io())
                            // Android main thread
                    .observeOn(AndroidSchedulers.mainThread())
                            // 指定两个Observer，一个接受的是正常数据，一个是Throwable
                    .subscribe(new Consumer<BeanRecharge>() {
                        @Override
                        public void accept(BeanRecharge beanRecharge) throws Exception {
                            // The spinner stops on every reply, before the code is checked.
                            mSwipeRefreshLayout.setRefreshing(false);
                            if (beanRecharge.getCode() == 0) {
                                if (beanRecharge.getData() == null) {
                                    return;
                                }

                                // Clearing also drops any old footer and empty row, so only the
                                // branches below add them back.
                                mItems.clear();

                                if (beanRecharge.getData().getData().size() == 0) {
                                    mItems.add(new EmptyItem());
                                    mIsLoadAll = true;
                                } else {
                                    mItems.addAll(beanRecharge.getData().getData());
                                    // This path needs both a full page and a next page URL,
                                    // whereas load-more needs only a full page.
                                    if (beanRecharge.getData().getData().size() == 15 && !TextUtils.isEmpty(beanRecharge.getData().getNextPageUrl())) {
                                        mIsLoadAll = false;
                                        // Resets and then increments, so the next load-more asks
                                        // for page 2.
                                        mPage = 1;
                                        mItems.addFooter(mFooterItem);
                                        mPage++;
                                    } else {
                                        mIsLoadAll = true;
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On failure the old rows stay; an empty row is added only when the
                            // list holds nothing at all.
                            mSwipeRefreshLayout.setRefreshing(false);
                            if( mItems.size() == 0){
                                mItems.add(new EmptyItem());
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });
        }
    }


    /**
     * Casts the host activity to UserContract.View for toasts, so the host must implement it.
     */
    private UserContract.View view() {
        return (UserContract.View) getActivity();
    }


    public class EmptyItem {
    }

    public class EmptyItemViewBinder extends ItemViewBinder<EmptyItem, EmptyItemHolder> {
        @Override
        protected EmptyItemHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            // Inflated against the parent with attachToRoot false, since RecyclerView attaches
            // item views itself.
            return new EmptyItemHolder(inflater.inflate(Utils.id(getActivity(), "R.layout.item_com_torlelia_sdk_empty_data"), parent, false));
        }

        @Override
        protected void onBindViewHolder(EmptyItemHolder holder, EmptyItem item) {
        }
    }

    public class EmptyItemHolder extends RecyclerView.ViewHolder {
        public EmptyItemHolder(View itemView) {
            super(itemView);
        }
    }


    /******************************************
     *******************RechargeItem************
     ******************************************/
    public class RechargeItemViewBinder extends ItemViewBinder<BeanRecharge.RechargeItem, RechargeItemHolder> {
        @Override
        protected RechargeItemHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            return new RechargeItemHolder(inflater.inflate(Utils.id(getActivity(), "R.layout.item_com_torlelia_sdk_adapter_recharge_histroy"), parent, false));
        }

        @Override
        protected void onBindViewHolder(RechargeItemHolder holder, final BeanRecharge.RechargeItem item) {
            holder.orderId.setText("订单号:" + item.getOrderId());
            holder.orderTime.setText("交易时间:" + item.getCreateAt());
            // The status text and its colour both come from the record.
            holder.orderState.setText(item.getStatus());
            holder.orderPrice.setText("￥" + item.getFee());
            holder.orderState.setTextColor(item.getStatusColor());
            // A new listener is set on every bind, so a recycled holder copies the record it now
            // shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // The copied text puts order number, time, amount and status on lines
                    // separated by CRLF.
                    String text = "订单号:" + item.getOrderId() + "\r\n" + "交易时间:" + item.getCreateAt() + "\r\n金额:￥" +
                            item.getFee() + "\r\n状态:" + item.getStatus();
                    clipboard.setText(text);
                    view().toast("订单号复制成功");
                }
            });
        }
    }


    /**
     * Its four TextViews are package-private and are filled by ButterKnife.bind in the
     * constructor, through RechargeFragment$RechargeItemHolder_ViewBinding.
     */
    public class RechargeItemHolder extends RecyclerView.ViewHolder {
        @BindView("R.id.orderId")
        TextView orderId;
        @BindView("R.id.orderTime")
        TextView orderTime;
        @BindView("R.id.orderState")
        TextView orderState;
        @BindView("R.id.orderPrice")
        TextView orderPrice;
        public RechargeItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /******************************************
     *******************Footer Item************
     ******************************************/


    public class FooterItem {
    }

    public class FooterItemViewBinder extends ItemViewBinder<FooterItem, FooterItemHolder> {
        @Override
        protected FooterItemHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            return new FooterItemHolder(inflater.inflate(Utils.id(getActivity(), "R.layout.item_com_torlelia_sdk_recharge_histroy_footer"), parent, false));
        }

        @Override
        protected void onBindViewHolder(FooterItemHolder holder, FooterItem item) {

        }
    }

    public class FooterItemHolder extends RecyclerView.ViewHolder {
        public FooterItemHolder(View itemView) {
            super(itemView);
        }
    }
}
