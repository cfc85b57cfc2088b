/*
 * Drives a profile screen whose login state is a token kept through MySpUtils under the TOKEN key,
 * where an empty value means logged out. The phone row shows that token masked, or six asterisks
 * when there is none. setPhoneData refreshes the row in onActivityCreated, on every onResume, and
 * whenever the login screen started with ZSBLRECOMMENDFRAGMENTREQUESTCODE returns. The other rows
 * open the about, feedback, collection and web screens, start a share chooser, or show a toast.
 */
package com.evrobex.qingtianlibrary.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionFragment;
import com.evrobex.qingtianlibrary.R;
import com.evrobex.qingtianlibrary.ZSBLAppConst;
import com.evrobex.qingtianlibrary.activity.AboutActivity;
import com.evrobex.qingtianlibrary.activity.CollectionListActivity;
import com.evrobex.qingtianlibrary.activity.ZSBLSuggestActivity;
import com.evrobex.qingtianlibrary.activity.ZSBlLoginActivity;
import com.evrobex.qingtianlibrary.activity.ZsblWebViewActivity;
import com.evrobex.qingtianlibrary.utils.MySpUtils;
import com.evrobex.qingtianlibrary.utils.ToastUtil;

public class ZSBLRecommendFragment extends ImmersionFragment implements View.OnClickListener {
    /**
     * Preference key under which the login token is stored; an empty string stands for the
     * logged-out state.
     */
    public static String TOKEN = "TOKEN";
    /**
     * Request code used to start the login screen; onActivityResult matches on it to refresh the
     * phone row.
     */
    public static int ZSBLRECOMMENDFRAGMENTREQUESTCODE = 1010;
    private View view;
    private TextView tv_phone;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because the click listeners and tv_phone are looked up from it later, in
        // onActivityCreated.
        view = inflater.inflate(R.layout.fragment_four, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored token each time the screen comes to the front; this runs after
        // onActivityCreated, so tv_phone is already assigned.
        setPhoneData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        view.findViewById(R.id.my_tv_agreement).setOnClickListener(this);
        view.findViewById(R.id.my_tv_suggest).setOnClickListener(this);
        view.findViewById(R.id.my_tv_share).setOnClickListener(this);
        view.findViewById(R.id.my_tv_edition).setOnClickListener(this);
        view.findViewById(R.id.my_tv_clear).setOnClickListener(this);
        view.findViewById(R.id.tv_phone).setOnClickListener(this);
        view.findViewById(R.id.img_close).setOnClickListener(this);
        view.findViewById(R.id.my_tv_collection).setOnClickListener(this);
        view.findViewById(R.id.my_tv_about).setOnClickListener(this);
        // Assigned before the setPhoneData call below, which writes into it.
        tv_phone = view.findViewById(R.id.tv_phone);
        setPhoneData();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.my_tv_about) {
            startActivity(new Intent(getActivity(), AboutActivity.class));
        } else if (id == R.id.my_tv_agreement) {
            setTestData("http://203.0.113.10/myhtml/zsbl_regist.html", "协议");
        } else if (id == R.id.my_tv_suggest) {//意见反馈
            startActivity(new Intent(getActivity(), ZSBLSuggestActivity.class));
        } else if (id == R.id.my_tv_share) {//我要分享
            shareMsg(getString(R.string.app_name) + "分享", "", getString(R.string.app_name) + "http://d.7short.com/219f");
        } else if (id == R.id.my_tv_edition) {//版本说明
            ToastUtil.show("已是最新版本");
        } else if (id == R.id.my_tv_clear) {//清空缓存
            ToastUtil.show("已清除干净");
        } else if (id == R.id.tv_phone) {
            setLogin();
        } else if (id == R.id.img_close) {
            setLogin();
        } else if (id == R.id.my_tv_collection) {     //我的收藏页面
            //判断token是否有值
            String token = (String) MySpUtils.get(getContext(), TOKEN, "");
            if (TextUtils.isEmpty(token)){
                //没有登录先去登录
                startActivityForResult(new Intent(getActivity(),ZSBlLoginActivity.class),ZSBLRECOMMENDFRAGMENTREQUESTCODE);
            }else {
                //登录了直接进入
                startActivity(new Intent(getActivity(),CollectionListActivity.class));
            }
            //跳到我的收藏列表页，有登录进入没登录进入登录页
        }
    }

    /**
     * Toggles the login state. With no token it starts the login screen for a result. With a token
     * it asks for confirmation and, on confirm, stores an empty token and refreshes the phone row;
     * cancel leaves the token unchanged.
     */
    private void setLogin() {
        String token = (String) MySpUtils.get(getContext(), TOKEN, "");
        if (TextUtils.isEmpty(token)) {
            startActivityForResult(new Intent(getActivity(), ZSBlLoginActivity.class), ZSBLRECOMMENDFRAGMENTREQUESTCODE);//ZSBLRECOMMENDFRAGMENTREQUESTCODE=1010
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("提示：");
            builder.setMessage("确定要退出登陆吗？");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MySpUtils.put(getContext(), TOKEN, "");
                    setPhoneData();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts, including a cancelled login, because setPhoneData simply
        // re-reads whatever token is stored.
        if (requestCode == ZSBLRECOMMENDFRAGMENTREQUESTCODE) {
            setPhoneData();

        }
    }

    /**
     * Masks the stored token by keeping the first three characters and everything from index 7 on,
     * with four asterisks between. For example, abcdefghijk shows as abc****hijk. A non-empty
     * token needs at least seven characters for substring(7).
     */
    private void setPhoneData() {
        String token = (String) MySpUtils.get(getContext(), TOKEN, "");
        if (TextUtils.isEmpty(token)) {
            tv_phone.setText("******");
        } else {
            tv_phone.setText(token.substring(0, 3) + "****" + token.substring(7));
        }
    }

    /**
     * Opens the web view screen, passing the url and page title as extras.
     */
    private void setTestData(String testurl, String name) {
        Intent intent = new Intent(getActivity(), ZsblWebViewActivity.class);//webview
        intent.putExtra(ZSBLAppConst.WEBURL, testurl);
        intent.putExtra(ZSBLAppConst.TITLE, name);
        startActivity(intent);
    }


    /**
     * Sends plain text through the system share chooser titled activityTitle, with the subject and
     * body in the standard EXTRA_SUBJECT and EXTRA_TEXT extras.
     */
    public void shareMsg(String activityTitle, String msgTitle, String msgText) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain"); // 纯文本
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
        shareIntent.putExtra(Intent.EXTRA_TEXT, msgText);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(shareIntent, activityTitle));
    }


    @Override
    public void initImmersionBar() {
        // Pads the content below the status bar and tints the bar with the main orange colour.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.main_orange)
                .init();
    }

}
