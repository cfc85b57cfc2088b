/*
 * Shows one page of book entries fetched from the server in a vertical list. onCreateView inflates
 * the layout and captures the RecyclerView, and onActivityCreated attaches a layout manager and
 * the current adapter. setSelect is called from outside with a page number; it requests that page
 * through Retrofit and swaps in a fresh HomeTabAdapter when the reply arrives. The adapter field
 * stays null until the first successful reply, so a view created before then shows an empty list.
 */
package com.evrobex.qingtianlibrary.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.components.ImmersionFragment;
import com.evrobex.qingtianlibrary.R;
import com.evrobex.qingtianlibrary.adapter.HomeTabAdapter;
import com.evrobex.qingtianlibrary.info.HomelistBook;
import com.evrobex.qingtianlibrary.retrofit.HttpClientApi;
import com.evrobex.qingtianlibrary.retrofit.HttpParamsHelper;
import com.evrobex.qingtianlibrary.utils.ToastUtil;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeTabFragment extends ImmersionFragment {


    /**
     * Assigned in onCreateView; both initData and setSelect use it, so they need the view to exist
     * first.
     */
    RecyclerView homeRecy;

    // Kept with the fragment, so a new view shows the products again
    private HomeTabAdapter adapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    protected void initData(){
        // The override makes the manager always report that vertical scrolling is possible,
        // whatever its own checks would say.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        homeRecy.setLayoutManager(layoutManager);
        homeRecy.setAdapter(adapter);
    }

    public void setSelect(int selectPage){
        // The page number is sent as text, so page 2 goes out as "2". The call is asynchronous,
        // and on Android Retrofit delivers the callback on the main thread, which lets it touch
        // the RecyclerView directly.
        HttpClientApi.getCommonClientApi().homeList2(HttpParamsHelper.getListBook(selectPage+""))
                .enqueue(new Callback<HomelistBook>() {
                    @Override
                    public void onResponse(Call<HomelistBook> call, Response<HomelistBook> response) {
                        // Each response swaps in a new adapter, so the new page replaces what was
                        // shown rather than being appended. A failed status has no body.
                        if (!response.isSuccessful()) {
                            onFailure(call, new IOException(response.message()));
                            return;
                        }
                        List<HomelistBook.DataBean> list=response.body().getData();
                        adapter=new HomeTabAdapter(list);
                        homeRecy.setAdapter(adapter);
                    }

                    @Override
                    public void onFailure(Call<HomelistBook> call, Throwable t) {
                        // Network errors and non-successful statuses both end here, showing only
                        // the message as a toast and leaving the current list as it was.
                        ToastUtil.show(t.getMessage());
                    }
                });
    }

    @Override
    public void initImmersionBar() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with no parent, so no container supplies layout parameters for the root at this
        // point.
        View view = inflater.inflate(R.layout.fragment_home_tab, null);
        homeRecy=view.findViewById(R.id.home_recy);
        return view;
    }
}
