/*
 * Inflates the subclass's layout once, by resource name, and returns that same root view whenever
 * the view is recreated. When unbinder() returns false, ButterKnife binds only on the first
 * creation and onDestroyView keeps the binding. Otherwise it binds on every creation and unbinds
 * on every destroy.
 */
package com.torlelia.sdk.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlelia.butterknife.ButterKnife;
import com.torlelia.butterknife.Unbinder;
import com.torlelia.butterknife.internal.Utils;

/***
 * Fragment基类
 */

public abstract class BaseFragment extends Fragment {


    private Unbinder mBinder;
    private View mRootView;

    /***
     * 获取布局
     */
    protected abstract String getLayoutId();

    /***
     * 首次加载才会执行
     */
    protected void onCreateViewFirst() {
    }
    /***
     *
     * @return  true 自动释放 ,false 不需要自动释放
     */
    protected boolean unbinder(){
        return true;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        boolean first = false;
        if (mRootView == null) {
            first = true;
            // The view is inflated with no parent so that the same instance can be returned again
            // later.
            mRootView = inflater.inflate(Utils.id(getActivity(), getLayoutId()), null);
        }
        // A reused root may still be attached to its old container, and a view cannot have two
        // parents, so it is detached before it is returned.
        if(mRootView.getParent()!=null){
            ((ViewGroup)mRootView.getParent()).removeView(mRootView);
        }
        if (unbinder() || first) {
            mBinder = ButterKnife.bind(this, mRootView);
        }
        if(first){
            onCreateViewFirst();
        }
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBinder != null && unbinder()) {
            mBinder.unbind();
            mBinder = null;
        }
    }

}
