/*
 * A question-and-answer chat screen. A RecyclerView shows a header followed by history fetched
 * page by page from GameServices on each pull-to-refresh, then messages the user sends as text or
 * as a picked image. All rows live in mItems, which the MultiTypeAdapter holds by reference, so
 * every change is a mutation of mItems followed by notifyDataSetChanged on the main thread.
 * Requests run on the io scheduler and deliver on the main thread, and mPage and mLoadAll carry
 * the paging state from one refresh to the next. ListData rows are routed to one of three view
 * binders by their from and type values, and the nested holders handle clicks in the header and on
 * sent pictures.
 */
package com.torlelia.sdk.fragment;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torlelia.butterknife.BindView;
import com.torlelia.butterknife.ButterKnife;
import com.torlelia.butterknife.OnClick;
import com.torlelia.butterknife.internal.Utils;
import com.torlelia.core.instant.virtualapk.Systems;
import com.torlelia.framework.impl.DelegateSdk;
import com.torlelia.framework.util.DeviceUtils;
import com.torlelia.framework.util.DimenUtills;
import com.torlelia.framework.util.MapUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.squareup.picasso.Picasso;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import com.torlelia.sdk.activity.PictureActivity;
import com.torlelia.sdk.bean.BeanClient;
import com.torlelia.sdk.bean.BeanJson;
import com.torlelia.sdk.http.GameServices;
import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import com.torlelia.sdk.refresh.SwipeRefreshLayout;
import com.torlelia.sdk.result.ActivityResult;
import com.torlelia.sdk.result.RxActivityResult;
import com.torlelia.sdk.util.BitmapUtil;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientFragment extends BaseFragment {

    @BindView("R.id.recyclerView")
    RecyclerView mRecyclerView;

    @BindView("R.id.swipeRefreshLayout")
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView("R.id.questionTextEdit")
    EditText mQuestionTextEdit;

    /**
     * Index 0 holds the header once the first history response or error arrives; after it come
     * history rows, and messages sent in this session are appended at the end.
     */
    private ClientItems mItems = new ClientItems();
    private MultiTypeAdapter mAdapter = new MultiTypeAdapter();

    /**
     * The next history page to request; it advances only when the server reports a next page URL.
     */
    private int mPage = 1;
    /**
     * Set once a response has no next page URL; after that, a pull only stops the spinner.
     */
    private boolean mLoadAll = false;

    @OnClick("R.id.sendQuestionText")
    void onSendQuestionTextClicked() {

        // The text is trimmed, so a blank or whitespace-only input sends nothing.
        final String text = mQuestionTextEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {


            final MapUtils mapUtils = MapUtils.create()
                    .putDevicesInfo(getActivity())
                    .put("content", text)
                    .put("appId", DeviceUtils.getAppId(getActivity()))
                    .putHeader("token", DelegateSdk.delegate().getUserInfo().getToken());

            // The request goes out on the io scheduler, and both callbacks run on the main thread,
            // where touching the views is allowed.
            GameServices.gameApi()
                    .sendQuestionText(mapUtils.buildHeader(), mapUtils.buildBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BeanJson>() {
                        @Override
                        public void accept(BeanJson beanJson) throws Exception {
                            // A response that is not a success does nothing, so the typed text
                            // stays in the box.
                            if (BeanJson.isSuccess(beanJson)) {
                                try {
                                    // This row differs from the uploaded-image row only in its
                                    // last argument: 1 here and 2 there.
                                    BeanClient.ListData listData = new BeanClient.ListData(1, text, 1);
                                    // Appended after any history; the list then scrolls to this
                                    // new last position.
                                    mItems.add(listData);
                                    mAdapter.notifyDataSetChanged();
                                    mRecyclerView.scrollToPosition(mItems.size() - 1);
                                    mQuestionTextEdit.setText("");
                                } catch (Exception e) {
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Any error from the request only shows a toast, and the input text is
                            // kept so it can be sent again.
                            Toast.makeText(Systems.getContext(), "发送失败", Toast.LENGTH_SHORT).show();
                        }
                    });


        }
    }

    @OnClick("R.id.openAlbum")
    void onOpenAlbumClicked() {
        // ACTION_PICK over the external images collection lets the user choose one picture.
        Intent intentToPickPic = new Intent(Intent.ACTION_PICK, null);
        intentToPickPic.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The request code is checked again in the result, so only this pick leads to an upload.
        RxActivityResult.startActivityForResult(getActivity(), intentToPickPic, 0x00002001)
                .subscribe(new Consumer<ActivityResult>() {
                    @Override
                    public void accept(ActivityResult activityResult) throws Exception {
                        if (activityResult != null && activityResult.isOk() && activityResult.getData() != null) {
                            if (activityResult.getRequestCode() == 0x00002001) {
                                try {
                                    // Turns the returned content URI into a file path; an empty
                                    // path or any exception ends in the same failure toast, with
                                    // no upload.
                                    String image = BitmapUtil.getUriPath(getActivity(), activityResult.getData().getData());
                                    if (TextUtils.isEmpty(image)) {
                                        Toast.makeText(Systems.getContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
                                    } else {
                                        uploadImage(image);
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(Systems.getContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
                                }


                            }
                        }
                    }
                });
    }


    /**
     * Uploads a picture as one multipart request and, on success, shows it as the user's own
     * picture row.
     */
    private void uploadImage(final String image) {

        // Unlike the text message, the body here carries only the device id and app id, with the
        // token as a header.
        final MapUtils mapUtils = MapUtils.create()
                .put("deviceUuid", DeviceUtils.getDeviceId(getActivity()))
                .put("appId", DeviceUtils.getAppId(getActivity()))
                .putHeader("token", DelegateSdk.delegate().getUserInfo().getToken());

        // The uploaded file is the one at the path compressImage returns, while the row added on
        // success points at the original image path.
        File file = new File(BitmapUtil.compressImage(image));
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);

        // Each plain body field becomes its own text/plain part, so it can travel in the same
        // multipart request as the image.
        Map<String, RequestBody> map = new HashMap<>();
        Map<String, String> hash = mapUtils.buildBody();
        for (String key : hash.keySet()) {
            String value = hash.get(key);
            map.put(key, RequestBody.create(MediaType.parse("text/plain"), value));
        }
        // The part name carries a filename so the image is sent as a file part
        map.put("image\"; filename=\"question.jpg\"", requestFile);
        GameServices.gameApi()
                .sendQuestionImage(mapUtils.buildHeader(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanJson>() {
                    @Override
                    public void accept(BeanJson beanJson) throws Exception {
                        if (BeanJson.isSuccess(beanJson)) {
                            try {
                                // Uri.fromFile yields a file-scheme URI of the original image,
                                // which UserImageViewBinder hands to Picasso for local loading.
                                BeanClient.ListData listData = new BeanClient.ListData(1, Uri.fromFile(new File(image)).toString(), 2);
                                mItems.add(listData);
                                mAdapter.notifyDataSetChanged();
                                mRecyclerView.scrollToPosition(mItems.size() - 1);
                            } catch (Exception e) {
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(Systems.getContext(), "发送失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @Override
    protected boolean unbinder() {
        return false;
    }


    @Override
    protected String getLayoutId() {
        // Returns a resource name string rather than an int id, in the same form used with
        // Utils.id elsewhere in this file.
        return "R.layout.fragment_com_torlelia_sdk_connect_client";
    }

    @Override
    protected void onCreateViewFirst() {
        super.onCreateViewFirst();
        initRecyclerView();
        // Shows the refresh spinner once the list and its listener are set up.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initRecyclerView() {

        mSwipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED,
                Color.YELLOW, Color.GREEN);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // HeaderItem is a plain marker type, so the adapter can map it to the header layout.
        mAdapter.register(HeaderItem.class, new HeaderViewBinder());
        // One item class feeds three layouts, and the linker picks one per row. from 1 with type 2
        // gives UserImageViewBinder, and from 1 with any other type gives UserTextViewBinder.
        // Every other from value gives ClientTextViewBinder; for example, from 0 with type 2 still
        // shows as client text.
        mAdapter.register(BeanClient.ListData.class).to(
                new ClientTextViewBinder(),
                new UserImageViewBinder(),
                new UserTextViewBinder()).withClassLinker(new ClassLinker<BeanClient.ListData>() {
            @Override
            public Class<? extends ItemViewBinder<BeanClient.ListData, ?>> index(int position, BeanClient.ListData listData) {
                if (listData.getFrom() == 1) {
                    if (listData.getType() == 2) {
                        return UserImageViewBinder.class;
                    }
                    return UserTextViewBinder.class;
                }
                return ClientTextViewBinder.class;
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The adapter keeps this same list, so later edits to mItems show up after
        // notifyDataSetChanged.
        mAdapter.setItems(mItems);

        mSwipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED,
                Color.YELLOW, Color.GREEN);
        // Each pull loads the next page of history instead of reloading from the start.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doLoadMore();
            }
        });
        mSwipeRefreshLayout.setRefreshing(true);

    }

    private void doLoadMore() {

        // Once every page is loaded, a pull just dismisses the spinner and sends no request.
        if (mLoadAll) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }


        final MapUtils mapUtils = MapUtils.create()
                .put("page", "" + mPage)
                .putDevicesInfo(getActivity())
                .put("appId", DeviceUtils.getAppId(getActivity()))
                .putHeader("token", DelegateSdk.delegate().getUserInfo().getToken());


        // Fetches the history page for mPage; the success and error paths both stop the spinner
        // first.
        GameServices.gameApi()
                .questionHistroy(mapUtils.buildHeader(), mapUtils.buildBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanClient>() {
                    @Override
                    public void accept(BeanClient beanClient) throws Exception {
                        mSwipeRefreshLayout.setRefreshing(false);

                        // The header is added only while the list is empty, so it goes in once and
                        // sits at index 0.
                        if (mItems.size() == 0) {
                            mItems.add(new HeaderItem());
                        }

                        if (beanClient.getData() != null && beanClient.getData().getData().size() > 0) {
                            // Page rows are inserted after the header, and addFirstAll reverses
                            // them in place first. For example, items [H, x] and page [a, b, c]
                            // become [H, c, b, a, x].
                            mItems.addFirstAll(beanClient.getData().getData());
                        }

                        mAdapter.notifyDataSetChanged();
                        // mPage still holds the page just loaded at this point, so only the first
                        // response jumps to the end of the list; later pages do not scroll.
                        if (mPage == 1) {
                            mRecyclerView.scrollToPosition(mItems.size() - 1);
                        }

                        // With no data object, neither the flag nor the page changes, so the next
                        // pull asks for the same page again.
                        if (beanClient.getData() != null) {
                            // An empty next page URL marks the last page. For example, if page 3
                            // returns none, mLoadAll is set and mPage stays at 3.
                            if (TextUtils.isEmpty(beanClient.getData().getNextPageUrl())) {
                                mLoadAll = true;
                            } else {
                                mPage += 1;
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mSwipeRefreshLayout.setRefreshing(false);

                        // The header is added on failure too, so its actions are available even
                        // when no history loads.
                        if (mItems.size() == 0) {
                            mItems.add(new HeaderItem());
                        }

                        mAdapter.notifyDataSetChanged();
                    }
                });


    }


    /**
     * Both inserts go to index 1, just behind the header, so they expect the header to be present
     * already; on an empty list, add(1, ...) throws.
     */
    public class ClientItems extends Items {

        void addFirst(Object object) {
            add(1, object);
        }

        void addFirstAll(List list) {
            // Reverses the caller's list in place before inserting, so the passed list is changed
            // as well.
            Collections.reverse(list);
            addAll(1, list);
        }

    }


    public class HeaderViewBinder extends ItemViewBinder<HeaderItem, HeaderHolder> {

        @Override
        protected HeaderHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            View root = inflater.inflate(Utils.id(parent.getContext(), "R.layout.item_com_torlelia_sdk_adapter_connect_client_question_header"), parent, false);
            return new HeaderHolder(root);
        }

        /**
         * Nothing to bind, because the header carries no per-item data.
         */
        @Override
        protected void onBindViewHolder(HeaderHolder holder, HeaderItem item) {

        }
    }

    public class HeaderItem {

    }


    /**
     * This is a non-static inner class, so its handlers run against the enclosing fragment;
     * ButterKnife.bind in the constructor fills its views and click handlers.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView("R.id.quectionLayout")
        View mQuestionLayout;

        @OnClick("R.id.openClientQQ")
        void onOpenClientQQClicked(View view) {
            try {
                Context context = view.getContext();
                String qqUrl = "mqqwpa://im/chat?chat_type=crm&uin=10000001&version=1&src_type=web&web_src=http:://wpa.b.qq.com";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(Systems.getContext(), "请安装手机QQ", Toast.LENGTH_SHORT).show();
            }
        }

        @OnClick("R.id.openClientWechat")
        void onOpenClientWechatClicked(View view) {
            try {
                Context context = view.getContext();
                String wechatAccount = "support_account";
                // The account text is copied before the launch, so it stays on the clipboard even
                // if the launch fails.
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(wechatAccount);
                Intent intent = new Intent();
                // Starts that package's launcher activity through an explicit component; if the
                // package is missing, startActivity throws and the catch shows a toast.
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // NEW_TASK lets the start succeed even when the view's context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                context.startActivity(intent);
                Toast.makeText(Systems.getContext(), "客服微信号已复制到剪切板，请打开微信后到搜索页面粘贴搜索", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(Systems.getContext(), "请安装微信", Toast.LENGTH_SHORT).show();
            }
        }

        @OnClick("R.id.showConnectClientQuestion")
        void onShowQuestionsClicked() {
            // INVISIBLE counts as not visible, so the first tap turns it VISIBLE; a VISIBLE layout
            // toggles to GONE.
            if (mQuestionLayout.getVisibility() != View.VISIBLE) {
                mQuestionLayout.setVisibility(View.VISIBLE);
            } else {
                mQuestionLayout.setVisibility(View.GONE);
            }
        }


    }


    /**
     * The left-side text row, used for every ListData whose from is not 1.
     */
    public class ClientTextViewBinder extends ItemViewBinder<BeanClient.ListData, ClientTextHolder> {


        @Override
        protected ClientTextHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            View root = inflater.inflate(Utils.id(parent.getContext(), "R.layout.item_com_torlelia_sdk_adapter_connect_client_left_text"), parent, false);
            return new ClientTextHolder(root);
        }

        @Override
        protected void onBindViewHolder(ClientTextHolder holder, BeanClient.ListData item) {
            holder.textView.setText(item.getContent());
        }
    }

    public class ClientTextHolder extends RecyclerView.ViewHolder {

        public ClientTextHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView("R.id.clientTextView")
        TextView textView;


    }


    /**
     * The right-side text row, used for the user's own text messages.
     */
    public class UserTextViewBinder extends ItemViewBinder<BeanClient.ListData, UserTextHolder> {


        @Override
        protected UserTextHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            View root = inflater.inflate(Utils.id(parent.getContext(), "R.layout.item_com_torlelia_sdk_adapter_connect_client_right_text"), parent, false);
            return new UserTextHolder(root);
        }

        @Override
        protected void onBindViewHolder(UserTextHolder holder, BeanClient.ListData item) {
            holder.mTextView.setText(item.getContent());
        }
    }

    public class UserTextHolder extends RecyclerView.ViewHolder {

        public UserTextHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView("R.id.rightTextQuestion")
        TextView mTextView;

    }


    /**
     * The right-side picture row; content holds the image URI or URL that is loaded into it.
     */
    public class UserImageViewBinder extends ItemViewBinder<BeanClient.ListData, UserImageHolder> {


        @Override
        protected UserImageHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            View root = inflater.inflate(Utils.id(parent.getContext(), "R.layout.item_com_torlelia_sdk_adapter_connect_client_right_picture"), parent, false);
            return new UserImageHolder(root);
        }

        @Override
        protected void onBindViewHolder(UserImageHolder holder, BeanClient.ListData item) {
            // The image is decoded in RGB_565, two bytes per pixel instead of four, and
            // center-cropped to a square of DimenUtills.dp(100) per side. If that gives 300
            // pixels, the bitmap takes 300 × 300 × 2 = 180,000 bytes.
            Picasso.with(getActivity())
                    .load(item.getContent())
                    .config(Bitmap.Config.RGB_565)
                    .resize(DimenUtills.dp(100.0F), DimenUtills.dp(100.0F))
                    .centerCrop()
                    .into(holder.imageView);
            // The tag carries this row's content to the click handler, since a recycled holder
            // shows different rows over time.
            holder.imageView.setTag(item.getContent());
        }
    }

    public class UserImageHolder extends RecyclerView.ViewHolder {

        public UserImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView("R.id.imageView")
        ImageView imageView;

        @OnClick("R.id.imageView")
        void showLargeImageClicked() {
            // Only a String tag opens the viewer, and the instanceof test also rejects null.
            Object obj = imageView.getTag();
            if (obj != null && obj instanceof String) {
                try {
                    // The holder is an inner class, so getActivity and startActivity here belong
                    // to the fragment.
                    Intent intent = new Intent(getActivity(), PictureActivity.class);
                    // The full-size viewer receives the same URI or URL under the extra
                    // intentPicture.
                    intent.putExtra("intentPicture", (String) obj);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
